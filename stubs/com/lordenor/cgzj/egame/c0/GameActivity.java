// Stand-in for the game engine's own activity (not rebuilt), the manifest's PSTART target: it loads
// the Dianxin channel plugin as the host would and offers its pay, more-games and exit calls.
package com.lordenor.cgzj.egame.c0;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.u8.sdk.DianxinPay;
import com.u8.sdk.DianxinUser;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;

public class GameActivity extends Activity implements U8SDK.PayListener, View.OnClickListener {

    DianxinUser user;
    DianxinPay pay;
    TextView shown;
    Button payButton;
    Button moreButton;
    Button exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        U8SDK.getInstance().init(this, this);
        user = new DianxinUser(this);
        pay = new DianxinPay(this);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        payButton = addButton(layout, "Pay");
        moreButton = addButton(layout, "More games");
        exitButton = addButton(layout, "Exit");
        shown = new TextView(this);
        layout.addView(shown);
        setContentView(layout);
    }

    private Button addButton(LinearLayout layout, String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(this);
        layout.addView(button);
        return button;
    }

    public void onClick(View v) {
        if (v == payButton && pay.isSupportMethod("pay")) {
            PayParams params = new PayParams();
            params.setProductId("1001");
            params.setProductName("100 gold");
            params.setExtension("{\"dx_code\":\"TOOL1\"}");
            pay.pay(params);
        } else if (v == moreButton && user.isSupportMethod("showAccountCenter")) {
            user.showAccountCenter();
        } else if (v == exitButton && user.isSupportMethod("exit")) {
            user.exit();
        }
    }

    public void onPayResult(PayResult result) {
        Log.i("GameActivity", "pay result " + result);
        shown.setText(result.toString());
    }
}
