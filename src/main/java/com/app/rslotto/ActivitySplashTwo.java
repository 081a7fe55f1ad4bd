/*
 * Shows the second splash layout and waits for a tap anywhere on its root container, then opens
 * splash_activity and closes itself.
 */
package com.app.rslotto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class ActivitySplashTwo extends Activity {

    private ProgressDialog progressDialog;
    private static int SPLASH_TIME_OUT = 3000;
    LinearLayout linearSplashTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_two);

        linearSplashTwo = (LinearLayout) findViewById(R.id.linearSplashTwo);

        // The whole layout acts as one button, and nothing here moves on by itself on a timer.
        linearSplashTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(ActivitySplashTwo.this,splash_activity.class);
                startActivity(i);
                // finish() after startActivity drops this screen from the back stack, so Back from
                // the next screen does not come here.
                finish();
            }
        });

    }
}
