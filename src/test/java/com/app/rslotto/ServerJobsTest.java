/*
 * Runs activities and tasks against a ResultsServer on loopback and checks what they display. Each
 * test gets a new server on a free port reading DEFAULT_DATA, and its url goes into the static
 * DatabaseConnection.weburl that every request uses; so a test that changes weburl affects only
 * itself, because the next @Before resets it. The server answers on its own threads and the app
 * handles answers on the main looper, so each step that sends a request is followed by
 * awaitLoaded. Utils' names and FirebaseMessaging's topics are static and persist between steps.
 */
package com.app.rslotto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.sync.DatabaseConnection;
import com.app.util.NetworkCallback;
import com.app.util.Utils;
import com.dalvetec.task.GetLotoTask;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import resultsserver.ResultsServer;

/** The jobs that talk to the results server: game list, result, day stepping, back, draws by date; against its stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    private ResultsServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() reads back the port actually bound.
        server = new ResultsServer(0, Paths.get(ResultsServer.DEFAULT_DATA));
        DatabaseConnection.weburl = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls for up to 10,000 ms: it idles the main looper first, so posted callbacks run before
     * done is checked, then sleeps 10 ms and tries again, failing the test when time runs out.
     */
    private static void await(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("no answer from the server");
    }

    /** Waits until every progress dialog is dismissed, i.e. the answer is handled. */
    static void awaitLoaded() {
        // Looks at every dialog shown so far and passes once none is a progress dialog still
        // showing. It returns at once if no progress dialog was shown, so it relies on the click
        // or setup having shown its dialog before the call.
        await(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /**
     * Assumes an alert dialog has been shown; the latest one is the one checked.
     */
    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void gameListLoadsSortedAndReloadsAndSplashOneMovesOn() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        awaitLoaded();
        String[] games = {"Daily Five", "Evening Draw", "Mega Seven"};
        // The array is expected in alphabetical order, whatever order the server lists the games
        // in.
        assertArrayEquals(games, Utils.getNames());
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(List.of("news", "newResults")));

        // Emptying the list first means the check after the reload passes only if the reload
        // filled it again.
        Utils.setNames(new String[0]);
        ((ViewGroup) main.findViewById(R.id.linearSplashOne)).getChildAt(0).performClick();
        awaitLoaded();
        assertArrayEquals(games, Utils.getNames());

        ScreensTest.tapOpens(main, R.id.linearSplashOne, ActivitySplashTwo.class);
    }

    @Test
    public void emptyListAndBadAnswerShowTheirMessages() throws Exception {
        // An empty data file gives the server no draws, so getGames.php answers an empty array.
        File empty = File.createTempFile("draws", ".csv");
        empty.deleteOnExit();
        ResultsServer emptyServer = new ResultsServer(0, empty.toPath());
        try {
            DatabaseConnection.weburl = emptyServer.url();
            Robolectric.setupActivity(MainActivity.class);
            awaitLoaded();
            assertEquals(0, Utils.getNames().length);
            assertEquals("No Record Found", dialogMessage());
        } finally {
            emptyServer.stop();
        }
        // The server has no page under this prefix, so the request fails and MainActivity shows
        // its connection message rather than "No Record Found".
        DatabaseConnection.weburl = server.url() + "missing/";
        Robolectric.setupActivity(MainActivity.class);
        awaitLoaded();
        assertEquals("Please check the Connection, Unable to get Data from server", dialogMessage());
    }

    /**
     * Passes game and date as the "GameName" and "Date" extras, then waits for the first result to
     * load.
     */
    private static FinalResultActivity openResult(String game, String date) {
        Intent intent = new Intent().putExtra("GameName", game).putExtra("Date", date);
        FinalResultActivity screen = Robolectric.buildActivity(FinalResultActivity.class, intent).setup().get();
        awaitLoaded();
        return screen;
    }

    private static LinearLayout row(FinalResultActivity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * Each ball is a ViewGroup whose first child is the number's TextView; the numbers are joined
     * with hyphens, for example six balls give "5-17-42-63-88-99".
     */
    private static String numbers(LinearLayout row) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            out.append(i == 0 ? "" : "-").append(((TextView) ((ViewGroup) row.getChildAt(i)).getChildAt(0)).getText());
        }
        return out.toString();
    }

    @Test
    public void drawShowsABallPerNumberColouredByBand() {
        FinalResultActivity screen = openResult("Mega Seven", "2026-12-14");
        assertEquals("5-17-42-63-88-99", numbers(row(screen, R.id.result)));
        assertEquals("3-19-28-45-71", numbers(row(screen, R.id.lastFive)));
        assertEquals("104-8", numbers(row(screen, R.id.extraSix)));
        assertEquals("33-56", numbers(row(screen, R.id.extraSeven)));
        // This draw has extra numbers, so the extra rows are shown; the draw for Dec 16 has none,
        // and its rows are hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tableRow3).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll).getVisibility());
        assertEquals("Mega Seven", ((TextView) screen.findViewById(R.id.gameName)).getText().toString());

        // The second ball holds 17. Its inner view's drawable resource is checked through the
        // shadow, and its outer border colour is read from the drawable's private gradient state,
        // because the public API offers no getter for a stroke colour.
        ViewGroup ball = (ViewGroup) row(screen, R.id.result).getChildAt(1);
        assertEquals(R.drawable.rounded_background_two,
                shadowOf(ball.getChildAt(0).getBackground()).getCreatedFromResId());
        Object border = ReflectionHelpers.getField(ball.getBackground(), "mGradientState");
        assertEquals(screen.getResources().getColor(R.color.light_green),
                ((ColorStateList) ReflectionHelpers.getField(border, "mStrokeColors")).getDefaultColor());
        // The first extra-six ball holds 104, and the test expects it to get a different
        // background from 17's.
        ball = (ViewGroup) row(screen, R.id.extraSix).getChildAt(0);
        assertEquals(R.drawable.rounded_background_eleven,
                shadowOf(ball.getChildAt(0).getBackground()).getCreatedFromResId());
    }

    @Test
    public void dayButtonsLoadTheDayBeforeAndAfter() {
        FinalResultActivity screen = openResult("Mega Seven", "2026-12-15");
        TextView label = screen.findViewById(R.id.txtDate);
        // The label shows the weekday, short month, day and year of the "Date" extra, for example
        // 2026-12-15 gives "Tue, Dec 15, 2026".
        assertEquals("Tue, Dec 15, 2026", label.getText().toString());

        screen.findViewById(R.id.imgNext).performClick();
        awaitLoaded();
        assertEquals("Wed, Dec 16, 2026", label.getText().toString());
        assertEquals("2-14-27-38-66-79", numbers(row(screen, R.id.result)));
        assertEquals(View.GONE, screen.findViewById(R.id.tableRow3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tableRow4).getVisibility());

        // Two steps back from Dec 16 go through Dec 15 to Dec 14, whose numbers must match the
        // ones checked in drawShowsABallPerNumberColouredByBand.
        screen.findViewById(R.id.imgPre).performClick();
        awaitLoaded();
        screen.findViewById(R.id.imgPre).performClick();
        awaitLoaded();
        assertEquals("Mon, Dec 14, 2026", label.getText().toString());
        assertEquals("5-17-42-63-88-99", numbers(row(screen, R.id.result)));
    }

    @Test
    public void emptyOrBadAnswerClearsTheRowsAndShowsNoRecordFound() {
        FinalResultActivity screen = openResult("Mega Seven", "2026-12-16");
        assertEquals(6, row(screen, R.id.result).getChildCount());
        // Stepping forward asks for Mega Seven on Dec 17, a date on which the server lists only
        // other games, so the answer is an empty array.
        screen.findViewById(R.id.imgNext).performClick();
        awaitLoaded();
        assertEquals("No Record Found", dialogMessage());
        assertEquals(0, row(screen, R.id.result).getChildCount());

        // The dialog is kept so the test can confirm that the failed request below shows a new
        // dialog and does not just leave the old one visible.
        android.app.AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        // From here on requests fail; unlike MainActivity, this screen shows "No Record Found" for
        // a failed request as well.
        DatabaseConnection.weburl += "missing/";
        screen.findViewById(R.id.imgPre).performClick();
        awaitLoaded();
        assertTrue(first != ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("No Record Found", dialogMessage());
        assertEquals(0, row(screen, R.id.lastFive).getChildCount());
    }

    @Test
    public void backButtonFinishesTheResultScreen() {
        FinalResultActivity screen = openResult("Daily Five", "2026-12-16");
        screen.findViewById(R.id.imgBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void getLotoTaskHandsOnTheDrawsOfItsDate() {
        // A one-element array lets the anonymous callback store the answer in a local variable;
        // await polls until either callback has set it.
        String[] answer = {null};
        new GetLotoTask().getResult("2026-12-17", new NetworkCallback() {
            public void success(String s) { answer[0] = s; }
            public void fail() { answer[0] = "fail"; }
        });
        await(() -> answer[0] != null);
        // With no game name, the server returns every game's draw for the date, and each entry
        // carries its name.
        assertEquals("[{\"name\":\"Daily Five\",\"winning_number\":\"3-16-30-55-76\",\"last_five\":\"10-20-40-60-80\"},"
                + "{\"name\":\"Evening Draw\",\"winning_number\":\"7-28-41-53-70-86\",\"last_five\":\"2-33-50-64-77\"}]",
                answer[0]);
    }
}
