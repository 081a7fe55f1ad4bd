/*
 * Entry screen: it loads the list of game names from getGames.php as soon as it is created and
 * stores them in Utils, where DisplayResult's spinner reads them. It also subscribes to two
 * Firebase Cloud Messaging topics. Tapping the splash image moves on to ActivitySplashTwo.
 */
package com.app.rslotto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;
import com.app.util.Utils;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private ProgressDialog progressDialog;
    private static int SPLASH_TIME_OUT = 3000;
    LinearLayout linearSplashOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);
        // The progress dialog shown by loadData covers the splash until one of the callbacks
        // dismisses it.
        loadData();


        linearSplashOne = (LinearLayout) findViewById(R.id.linearSplashOne);
        linearSplashOne.setBackgroundResource(R.drawable.img_splash_new_one);
        // Bitmap filtering smooths the image when it is scaled to the layout's size.
        linearSplashOne.getBackground().setFilterBitmap(true);



        linearSplashOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(MainActivity.this,ActivitySplashTwo.class);
                startActivity(i);
                // Finishing here means Back from later screens does not return to this splash.
                finish();
            }
        });

        // Both subscriptions run every time this screen is created.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        FirebaseMessaging.getInstance().subscribeToTopic("newResults");
    }


    /**
     * A public handler with one View argument, the form an XML onClick needs; it sends the same
     * request again.
     */
    public void login(View v) {
        loadData();
    }

    /**
     * Opens ActivitySplashTwo without finishing this screen.
     */
    void next() {
        startActivity(new Intent(this, ActivitySplashTwo.class));
    }

    private void loadData() {
        String url = "getGames.php";

        // This endpoint takes no query parameters, so null is passed to NetworkTask.
        String[][] values = null;
        progressDialog = ProgressDialog.show(this, "Loading", "Please Waiting ....");
        NetworkTask task = new NetworkTask(url, values, new NetworkCallback() {
            @Override
            public void success(String s) {
                try {
                    progressDialog.dismiss();
                    JSONArray array = new JSONArray(s);
                    // The array is sized from the reply, so the names keep the server's order. An
                    // empty reply stores an empty array before the error dialog appears.
                    String[] names = new String[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        // A missing "name" key throws JSONException, and setNames is then skipped.
                        names[i] = object.getString("name");

                    }
                    Utils.setNames(names);
                   if(array.length()==0){
                       Utils.showDialog(MainActivity.this, "Error", "No Record Found");
                   }
                } catch (JSONException e) {
                    Utils.showDialog(MainActivity.this, "Error", "Please check the Connection, Unable to get Data from server");
                }
            }

            @Override
            public void fail() {
                progressDialog.dismiss();
                Utils.showDialog(MainActivity.this, "Error", "Please check the Connection, Unable to get Data from server");
            }
        });
        task.execute();
    }
}
