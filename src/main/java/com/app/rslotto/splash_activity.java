/*
 * Third splash screen in the chain. It shows the rules layout, and on a tap anywhere on it opens
 * DisplayResult and finishes itself, so Back from DisplayResult does not return to the splash
 * screens.
 */
package com.app.rslotto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class splash_activity extends Activity {
    public LinearLayout linearSplashRules;
    private static int SPLASH_TIME_OUT = 3000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

        linearSplashRules = (LinearLayout) findViewById(R.id.linearSplashRules);

        linearSplashRules.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(splash_activity.this,DisplayResult.class);
                startActivity(i);
                // Finishing here leaves DisplayResult on top, with nothing from this chain of
                // screens behind it.
                finish();
            }
        });
	}

}
