/*
 * Tests the helpers in com.app.util and LoginTask directly, with no server. The callbacks write
 * into a list or a one-element array, so each test can check afterwards what was called and in
 * what order. Log output is read back from Robolectric's ShadowLog under Log.TAG.
 */
package com.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.dalvetec.task.LoginTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Login check, dialogs and connectivity, logging. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void loginSucceedsOnlyForTheNamedPair() {
        List<String> calls = new ArrayList<>();
        NetworkCallback record = new NetworkCallback() {
            public void success(String s) { calls.add(s); }
            public void fail() { calls.add("fail"); }
        };
        new LoginTask().login("abcd", "1234", record);
        new LoginTask().login("abcd", "12345", record);
        // The calls are checked as soon as login returns, with no waiting, so LoginTask must call
        // back synchronously; only "abcd" with "1234" succeeds, with response "true".
        assertEquals(List.of("true", "fail"), calls);
    }

    @Test
    public void dialogShowsItsTextAndOkCallsClose() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        boolean[] closed = {false};
        Utils.showDialog(activity, "Error", "No Record Found", () -> closed[0] = true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(dialog).getTitle().toString());
        // Reads the text from the dialog's message view, so the test checks the text that is
        // actually displayed.
        assertEquals("No Record Found", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The OK click's handling is posted to the main looper, so the looper is idled before the
        // test checks that close ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closed[0]);
        // The three-argument overload takes no callback.
        Utils.showDialog(activity, "Title", "plain");
        assertEquals("plain", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void isConnectedFollowsTheActiveNetwork() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Robolectric's default active network is connected; a disconnected Wi-Fi network then
        // makes isConnected false.
        assertTrue(Utils.isConnected(activity));
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Utils.isConnected(activity));
    }

    @Test
    public void logFormatsClassesAndCausesAndHonoursItsFlags() {
        // Clears the log so only this test's entries are counted.
        ShadowLog.clear();
        Log.info(UtilTest.class, "started");
        Log.error(new RuntimeException("outer", new IllegalStateException("inner")));
        Log.debug("DEBUGLOG", "payload");
        Log.info((Object) null);
        Log.debug("DEBUGLOG", null);
        // DEBUG is static and is set back in finally, so a failure here cannot affect later tests;
        // "hidden" must not be logged.
        Log.DEBUG = false;
        try {
            Log.debug("hidden");
        } finally {
            Log.DEBUG = true;
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Log.TAG);
        // The six logging calls that run give seven entries, because a debug call with a tag logs
        // twice: once formatted ("...]: DEBUGLOG\npayload") and once raw ("payload"). The same
        // holds for the null message, whose raw entry at index 6 is "null", while the null info
        // call gives "<null>".
        assertEquals(7, logs.size());
        assertEquals(android.util.Log.INFO, logs.get(0).type);
        // Format: level, a bracketed field whose content is not checked, then the simple class
        // name and the message.
        assertTrue(logs.get(0).msg.matches("INFO \\[.+\\]: UtilTest: started"));
        String error = logs.get(1).msg;
        assertTrue(error.startsWith("ERROR ["));
        // Stack frames follow the exception line, each indented by two spaces, and a "caused by:"
        // line introduces the cause.
        assertTrue(error.contains("java.lang.RuntimeException: outer\n  com.app.util.UtilTest."));
        assertTrue(error.contains("caused by:\njava.lang.IllegalStateException: inner\n"));
        assertTrue(logs.get(2).msg.endsWith("]: DEBUGLOG\npayload"));
        assertEquals("payload", logs.get(3).msg);
        assertTrue(logs.get(4).msg.endsWith("]: <null>"));
        assertEquals("null", logs.get(6).msg);
    }
}
