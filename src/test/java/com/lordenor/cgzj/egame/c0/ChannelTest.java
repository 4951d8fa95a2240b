/*
 * Robolectric tests that open a fresh GameActivity before each test and drive its Dianxin user and
 * pay plugins through its buttons or directly. Each check reads the newest line that the Egame
 * stub logged under the "EgamePay" tag, or the pay result text that GameActivity shows. That stub
 * answers every pay as unpaid, so the paid path uses the PaidEgamePay shadow.
 */
package com.lordenor.cgzj.egame.c0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The Dianxin channel plugin, as the game activity loads and calls it. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    /**
     * Rebuilt before every test, so no pay result or log line from one test's activity is read as
     * this one's.
     */
    private GameActivity game;

    @Before
    public void openGame() {
        // setup() runs the activity's onCreate, so U8SDK.init has run and both plugins exist
        // before any test body starts.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Takes the newest entry under the stub's tag; if nothing was logged, calls.get(-1) throws and
     * the test fails there.
     */
    private static String lastEgameCall() {
        List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("EgamePay");
        return calls.get(calls.size() - 1).msg;
    }

    /**
     * The expected line prints a HashMap holding the same two entries, so the test follows
     * HashMap's key order instead of hard-coding one.
     */
    private static String payCall(String toolsAlias) {
        Map<String, String> sent = new HashMap<>();
        sent.put("toolsAlias", toolsAlias);
        sent.put("priority", "sms");
        return "pay " + sent;
    }

    @Test
    public void openingTheGameInitsEgameWithIt() {
        // EgamePay.init logs "init " plus the activity, so this equality shows the plugin handed
        // Egame this very activity.
        assertEquals("init " + game, lastEgameCall());
        assertSame(game, U8SDK.getInstance().getContext());
    }

    @Test
    public void payHandsEgameTheDxCodeAndTheGameShowsTheResult() {
        game.payButton.performClick();
        assertEquals(payCall("TOOL1"), lastEgameCall());
        // The stub answers with payFailed, and the result echoes the id, name and extension that
        // onClick set, followed by "not paid".
        assertEquals("1001 100 gold {\"dx_code\":\"TOOL1\"} not paid", game.shown.getText().toString());
    }

    /** Egame as it answers an order that was paid. */
    @Implements(EgamePay.class)
    public static class PaidEgamePay {
        @Implementation
        protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
            listener.paySuccess(params);
        }
    }

    @Test
    @Config(shadows = PaidEgamePay.class)
    public void paidOrderReachesTheGameAsPaid() {
        game.payButton.performClick();
        assertEquals("1001 100 gold {\"dx_code\":\"TOOL1\"} paid", game.shown.getText().toString());
    }

    @Test
    public void extensionThatIsNotJsonStillPaysWithEmptyToolsAlias() {
        PayParams params = new PayParams();
        params.setProductId("7");
        params.setProductName("key");
        // An extension that is not JSON still reaches Egame, with an empty toolsAlias, and comes
        // back unchanged in the result.
        params.setExtension("dx_code=TOOL1");
        game.pay.pay(params);
        assertEquals(payCall(""), lastEgameCall());
        assertEquals("7 key dx_code=TOOL1 not paid", game.shown.getText().toString());
    }

    @Test
    public void exitAsksFirstAndCancelKeepsTheGameOpen() {
        game.exitButton.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work that the button click posted to the main looper, including the dialog's
        // dismissal, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        // Cancel goes to the exit listener's cancel, which leaves the activity running.
        assertFalse(game.isFinishing());
    }

    @Test
    public void moreGamesOpensOnTheActivityU8SdkHoldsAndReturnsFalse() {
        game.moreButton.performClick();
        assertEquals("moreGame " + game, lastEgameCall());
        // showAccountCenter reports false even though it opened more-games on the activity that
        // U8SDK holds.
        assertFalse(game.user.showAccountCenter());
    }

    @Test
    public void pluginsSupportOnlyTheirListedMethods() {
        assertTrue(game.user.isSupportMethod("exit"));
        assertTrue(game.user.isSupportMethod("showAccountCenter"));
        assertFalse(game.user.isSupportMethod("login"));
        assertTrue(game.pay.isSupportMethod("pay"));
        assertFalse(game.pay.isSupportMethod("exit"));
    }
}
