package com.app.rslotto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens that need no server: J2 splash flow, J4 rules help, J8 login screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static void tapOpens(Activity screen, int view, Class<?> next) {
        screen.findViewById(view).performClick();
        assertEquals(next.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachSplashTapOpensTheNextScreenAndFinishes() {
        tapOpens(Robolectric.setupActivity(ActivitySplashTwo.class), R.id.linearSplashTwo, splash_activity.class);
        tapOpens(Robolectric.setupActivity(splash_activity.class), R.id.linearSplashRules, DisplayResult.class);
    }

    @Test
    public void helpShowsTheRulesAndATapHidesThem() {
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
    public void loginScreenOpens() {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(screen.getSupportActionBar() != null && !screen.isFinishing());
    }
}
