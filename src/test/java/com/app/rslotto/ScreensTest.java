/*
 * Drives the screens that need no results server under Robolectric: each test sets up an activity,
 * clicks a view and checks what follows, such as the intent started next, a view's visibility or
 * the dialog shown. The tapOpens helper checks both the next activity and that the tapped screen
 * finishes, and ServerJobsTest reuses it. Tests that open DisplayResult first fill the static game
 * list in Utils.
 */
package com.app.rslotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The screens that need no server: splash flow, date picker, rules help, login screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Clicks the view with id view, then asserts that the next started activity is next and that
     * screen is finishing; getNextStartedActivity takes that intent off the queue, so a later call
     * sees only activities started afterwards.
     */
    static void tapOpens(Activity screen, int view, Class<?> next) {
        screen.findViewById(view).performClick();
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachSplashTapOpensTheNextScreenAndFinishes() {
        // The two taps together cover the splash chain ActivitySplashTwo, then splash_activity,
        // then DisplayResult, each from a freshly set-up activity.
        tapOpens(Robolectric.setupActivity(ActivitySplashTwo.class), R.id.linearSplashTwo, splash_activity.class);
        tapOpens(Robolectric.setupActivity(splash_activity.class), R.id.linearSplashRules, DisplayResult.class);
    }

    @Test
    public void helpShowsTheRulesAndATapHidesThem() {
        // The names must be set before setup so the screen has a list to build from.
        com.app.util.Utils.setNames(new String[] {"B", "A"});
        DisplayResult screen = Robolectric.setupActivity(DisplayResult.class);
        View rules = screen.findViewById(R.id.imgRules);
        assertEquals(View.GONE, rules.getVisibility());
        screen.findViewById(R.id.imgHelp).performClick();
        assertEquals(View.VISIBLE, rules.getVisibility());
        rules.performClick();
        assertEquals(View.GONE, rules.getVisibility());
    }

    @Test
    public void choosingADateOpensTheResultForTheSelectedGame() {
        com.app.util.Utils.setNames(new String[] {"Mega Seven", "Daily Five"});
        DisplayResult screen = Robolectric.setupActivity(DisplayResult.class);
        ((Spinner) screen.findViewById(R.id.games)).setSelection(1);
        screen.findViewById(R.id.fromdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MARCH is 2, zero-based, and the expected extra "2026-03-05" shows the month
        // turned one-based and zero-padded.
        picker.updateDate(2026, Calendar.MARCH, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the button click posted to the main looper before the started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FinalResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mega Seven", next.getStringExtra("GameName"));
        assertEquals("2026-03-05", next.getStringExtra("Date"));
    }

    @Test
    public void loginScreenOpens() {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        // Passes only if the screen set up a support action bar and did not finish itself during
        // setup.
        assertTrue(screen.getSupportActionBar() != null && !screen.isFinishing());
    }
}
