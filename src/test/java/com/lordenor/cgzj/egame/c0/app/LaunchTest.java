/*
 * Robolectric tests of the launch path. StartActivity unpacks pack.txt into the app's data folder
 * and the external obb folder, records that in the "ccdata" preference "state", and opens
 * WelcomeActivity; the welcome badge then counts down or is tapped to open GameActivity. Both
 * folders are deleted before each test, and launch() waits until StartActivity hands off, so each
 * test begins from an unpacked-nothing state.
 */
package com.lordenor.cgzj.egame.c0.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lordenor.cgzj.egame.c0.GameActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start: StartActivity, then WelcomeActivity, then the PSTART game activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The app's private data folder, checked by absolute path.
     */
    private final File data = new File("/data/data/" + app.getPackageName() + "/data");
    private final File obb = new File(Environment.getExternalStorageDirectory(), "obb");

    @Before
    public void removeUnpacked() {
        delete(data);
        delete(obb);
    }

    /**
     * Deletes the children first because File.delete fails on a folder that is not empty.
     * listFiles gives null for a plain file or a missing path, so the same call also handles
     * those.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Launches StartActivity and waits for the activity it opens when unpacking ends. */
    private Intent launch() throws InterruptedException {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        // Tries up to 200 times with 50 ms sleeps, about 10 seconds, because the handoff comes
        // only after unpacking ends. If nothing has started by then, the asserts below fail.
        for (int i = 0; next == null && i < 200; i++) {
            Thread.sleep(50);
            // Runs what the unpacking posted to the main thread, such as starting the next
            // activity.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(start).getNextStartedActivity();
        }
        assertTrue(start.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static TextView badge(Activity welcome) {
        ViewGroup content = welcome.findViewById(android.R.id.content);
        // Assumes the first child of the content view is the welcome layout and that its first
        // child is the countdown TextView.
        return (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static Intent assertOpensGame(Activity welcome) {
        Intent game = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return game;
    }

    @Test
    public void firstLaunchUnpacksThePacksThenWelcomeOpensTheGame() throws Exception {
        Intent welcome = launch();
        // The progress dialog that was shown while unpacking.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(new File(data, "pack.txt").isFile());
        assertTrue(new File(obb, "pack.txt").isFile());
        assertTrue(app.getSharedPreferences("ccdata", Context.MODE_PRIVATE).getBoolean("state", false));

        Activity shown = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        // Three seconds are enough for the 3s countdown to reach zero and start the game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Robolectric.buildActivity(GameActivity.class, assertOpensGame(shown)).setup();
    }

    @Test
    public void unpackingLeavesExistingFilesAsTheyAre() throws Exception {
        data.mkdirs();
        Files.writeString(new File(data, "pack.txt").toPath(), "kept");
        launch();
        // Unpacking leaves an existing file in place instead of overwriting it, yet still fills
        // the obb folder.
        assertEquals("kept", Files.readString(new File(data, "pack.txt").toPath()));
        assertTrue(new File(obb, "pack.txt").isFile());
    }

    @Test
    public void failedUnpackingIsTriedAgainOnTheNextLaunch() throws Exception {
        data.getParentFile().mkdirs();
        // A plain file in the data folder's place makes the first unpacking fail. The second
        // launch succeeds only because the failure did not set "state".
        Files.writeString(data.toPath(), "a file where the pack's folder goes");
        launch();
        data.delete();
        launch();
        assertTrue(new File(data, "pack.txt").isFile());
    }

    @Test
    public void laterLaunchGoesStraightToWelcome() throws Exception {
        // With "state" already true, StartActivity skips unpacking entirely.
        app.getSharedPreferences("ccdata", Context.MODE_PRIVATE).edit().putBoolean("state", true).commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(data.exists());
        assertFalse(obb.exists());
    }

    @Test
    public void badgeCountsDownASecondApartThenOpensTheGame() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        for (int second = 0; second < 3; second++) {
            shown.add(badge(welcome).getText().toString());
            // peek leaves the intent queued, so if one were started early, assertOpensGame would
            // still see it later.
            assertNull(shadowOf(welcome).peekNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        shown.add(badge(welcome).getText().toString());
        // One label per second from 3s to 0s, with no activity started before zero.
        assertEquals(List.of("3s", "2s", "1s", "0s"), shown);
        assertOpensGame(welcome);
    }

    @Test
    public void tapOnTheBadgeOpensTheGameAtOnce() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        badge(welcome).performClick();
        assertOpensGame(welcome);
    }
}
