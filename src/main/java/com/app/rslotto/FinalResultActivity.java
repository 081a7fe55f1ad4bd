/*
 * Shows one game's draw result for one day and lets the user step a day back or forward. The game
 * name and a yyyy-MM-dd date arrive as intent extras, and the date is shown in a longer display
 * pattern. The previous and next buttons parse that displayed text, shift it and convert it back
 * to the server pattern before each request. loadData sends the name and date to get_number.php
 * through NetworkTask, and on a reply it clears the four number rows and rebuilds them. setNumbers
 * turns a dash-separated string into coloured chips, and setDrawable and setDrawableTint pick each
 * chip's colours from the number's tens bucket.
 */
package com.app.rslotto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.util.NetworkCallback;
import com.app.util.NetworkTask;
import com.app.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinalResultActivity extends Activity {

    private ProgressDialog progressDialog;

    LinearLayout result;
    private LinearLayout ll;
    private TextView gameName;
    /**
     * The extraSix and extraSeven containers are not hidden directly; loadData shows or hides them
     * through the enclosing rows tableRow3 and tableRow4.
     */
    private LinearLayout lastFive, extraSix, extraSeven;
    /**
     * Strings from the latest parsed response. An empty string means the matching row is not
     * drawn.
     */
    protected String winningNumber = "";
    protected String lastFiveDigits = "";
    protected String extraSixDigit = "";
    protected String extraSevenDigit = "";
    protected Intent dataIntent;
    private TextView txtDate;
    protected ImageView imgNext, imgPre, imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.final_result);

        dataIntent = getIntent();

        ll = (LinearLayout) findViewById(R.id.ll);
        result = (LinearLayout) findViewById(R.id.result);
        gameName = (TextView) findViewById(R.id.gameName);
        txtDate = (TextView) findViewById(R.id.txtDate);
        imgPre = (ImageView) findViewById(R.id.imgPre);
        imgNext = (ImageView) findViewById(R.id.imgNext);


        String date = dataIntent.getStringExtra("Date");
        Log.e("Taken Date", date);
        // intentFormatter must match what DisplayResult writes. formatter is the on-screen pattern
        // and is reused by both button handlers below, so the label text has to keep this exact
        // pattern for them to parse it.
        SimpleDateFormat intentFormatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter = new SimpleDateFormat("E, MMM d, yyyy");

        try {
            // If parsing fails, the date label and game name stay unset, but loadData below still
            // runs with the raw extras.
            Date parsedDate = intentFormatter.parse(date);
            date = formatter.format(parsedDate);
            txtDate.setText(date);
            gameName.setText(dataIntent.getStringExtra("GameName"));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        imgPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The label is the only record of the current day. It is parsed with
                    // formatter, moved back one day by getPreviousDate and written again.
                    // getPreviousDate formats with the default locale as formatter does, so the
                    // new text parses again on the next tap.
                    txtDate.setText(getPreviousDate(formatter.parse(txtDate.getText().toString())));
                    SimpleDateFormat formatterServer = new SimpleDateFormat("yyyy-MM-dd");
                    // The label is parsed a second time to get a Date for the server pattern,
                    // because the query needs yyyy-MM-dd while the label uses the display pattern.
                    Date date = formatter.parse(txtDate.getText().toString());
                    String serverDate = formatterServer.format(date);
                    String[][] values = {{"name", dataIntent.getStringExtra("GameName")}, {"date",
                            serverDate}};
                    loadData(values);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Same steps as the previous-day handler, but one day forward.
                    txtDate.setText(getNextDate(formatter.parse(txtDate.getText().toString())));
                    SimpleDateFormat formatterServer = new SimpleDateFormat("yyyy-MM-dd");
                    Date date = formatter.parse(txtDate.getText().toString());
                    String serverDate = formatterServer.format(date);
                    String[][] values = {{"name", dataIntent.getStringExtra("GameName")}, {"date",
                            serverDate}};
                    loadData(values);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
        lastFive = (LinearLayout) findViewById(R.id.lastFive);
        extraSix = (LinearLayout) findViewById(R.id.extraSix);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        extraSeven = (LinearLayout) findViewById(R.id.extraSeven);

        // The first load uses the extras unchanged, since the Date extra is already in the server
        // pattern.
        String[][] values = {{"name", dataIntent.getStringExtra("GameName")}, {"date",
                dataIntent.getStringExtra("Date")}};
        loadData(values);

    }

    /**
     * values[0][1] is the game name and values[1][1] the date. Both are placed into the query
     * string as they are, and the same array is also handed to NetworkTask. The progress dialog
     * shown here is dismissed in both callbacks.
     */
    private void loadData(String[][] values) {
        progressDialog = ProgressDialog.show(this, "Loading", "Please Waiting ....");
        String url = "get_number.php?name=" + values[0][1] + "&date=" + values[1][1];
        NetworkTask task = new NetworkTask(url, values, new NetworkCallback() {
            @Override
            public void success(String s) {
                // The rows are cleared first so that changing the day does not add new chips after
                // the previous day's chips.
                removeAllViews();
                try {
                    // The dialog is dismissed before parsing, so it also closes when the reply
                    // throws JSONException.
                    progressDialog.dismiss();
                    JSONArray array = new JSONArray(s);
                    // Each object overwrites the fields, so with several objects only the last
                    // one's numbers are drawn. Rows 3 and 4 follow whether that object has
                    // extra_six or extra_seven.
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = (JSONObject) array.get(i);
                        // getString throws JSONException if winning_number or last_five is
                        // missing, which leads to the "No Record Found" branch below.
                        winningNumber = object.getString("winning_number");
                        lastFiveDigits = object.getString("last_five");
                        if (object.has("extra_six")) {
                            extraSixDigit = object.getString("extra_six");
                            findViewById(R.id.tableRow3).setVisibility(View.VISIBLE);
                        } else
                            findViewById(R.id.tableRow3).setVisibility(View.GONE);
                        if (object.has("extra_seven")) {
                            extraSevenDigit = object.getString("extra_seven");
                            findViewById(R.id.tableRow4).setVisibility(View.VISIBLE);
                        } else
                            findViewById(R.id.tableRow4).setVisibility(View.GONE);
                        gameName.setText(dataIntent.getStringExtra("GameName"));

                        ll.setVisibility(View.VISIBLE);

                    }

                    // These guards matter because setNumbers on an empty string would split it
                    // into one empty piece and fail to parse it as an integer.
                    if (!extraSixDigit.equalsIgnoreCase(""))
                        setNumbers(extraSixDigit, extraSix);
                    if (!extraSevenDigit.equalsIgnoreCase(""))
                        setNumbers(extraSevenDigit, extraSeven);
                    if (!lastFiveDigits.equalsIgnoreCase(""))
                        setNumbers(lastFiveDigits, lastFive);
                    if (!winningNumber.equalsIgnoreCase(""))
                        setNumbers(winningNumber, result);

                    // An empty array leaves the fields as they were, so the setNumbers calls above
                    // may have drawn values from an earlier reply; this second clear removes them
                    // before the message is shown.
                    if(array.length()==0){
                        removeAllViews();
                        Utils.showDialog(FinalResultActivity.this, "Error", "No Record Found");
                        }
                } catch (JSONException e) {
                    removeAllViews();
                    Utils.showDialog(FinalResultActivity.this, "Error", "No Record Found");
                }
            }

            @Override
            public void fail() {
                // A network failure is reported with the same message as an empty result.
                progressDialog.dismiss();
                removeAllViews();
                Utils.showDialog(FinalResultActivity.this, "Error", "No Record Found");
            }
        });
        task.execute();
    }


    /**
     * Shifts the date by one calendar day and returns it in the display pattern, not the server
     * pattern. Calendar handles the rollover, so the first of a month becomes the last day of the
     * month before.
     */
    public String getPreviousDate(Date date) {

        SimpleDateFormat displayFormat = new SimpleDateFormat("E, MMM d, yyyy", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -1);

        return displayFormat.format(calendar.getTime());

    }

    public String getNextDate(Date date) {

        SimpleDateFormat displayFormat = new SimpleDateFormat("E, MMM d, yyyy", Locale.getDefault());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, 1);

        return displayFormat.format(calendar.getTime());

    }

    /**
     * Picks a filled background by tens: 7 gets one, 23 gets three and 105 gets eleven. Negative
     * numbers take the first branch. At 110 and above no branch matches, and the view keeps its
     * old background. num must parse as an integer, or Integer.valueOf throws
     * NumberFormatException.
     */
    public void setDrawable(TextView txtNum, String num) {
        if (Integer.valueOf(num) < 10) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_one));
        } else if (10 <= Integer.valueOf(num) && Integer.valueOf(num) < 20) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_two));
        } else if (20 <= Integer.valueOf(num) && Integer.valueOf(num) < 30) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_three));
        } else if (30 <= Integer.valueOf(num) && Integer.valueOf(num) < 40) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_four));
        } else if (40 <= Integer.valueOf(num) && Integer.valueOf(num) < 50) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_five));
        } else if (50 <= Integer.valueOf(num) && Integer.valueOf(num) < 60) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_six));
        } else if (60 <= Integer.valueOf(num) && Integer.valueOf(num) < 70) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_seven));
        } else if (70 <= Integer.valueOf(num) && Integer.valueOf(num) < 80) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_eight));
        } else if (80 <= Integer.valueOf(num) && Integer.valueOf(num) < 90) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_nine));
        } else if (90 <= Integer.valueOf(num) && Integer.valueOf(num) < 100) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_ten));
        } else if (100 <= Integer.valueOf(num) && Integer.valueOf(num) < 110) {
            txtNum.setBackground(getResources().getDrawable(R.drawable.rounded_background_eleven));
        }
    }

    /**
     * Gives the chip's wrapper the bordered shape, then colours its 2-pixel stroke using the same
     * tens buckets as setDrawable. The 90–99 and 100–109 buckets share one colour.
     */
    public void setDrawableTint(LinearLayout layout, String num) {

        layout.setBackground(getResources().getDrawable(R.drawable.rounded_background_border));
        // mutate() gives this layout its own copy of the drawable state, so setting the stroke
        // does not recolour other views that use the same resource.
        GradientDrawable drawable = (GradientDrawable) layout.getBackground().mutate();
        if (Integer.valueOf(num) < 10) {
            drawable.setStroke(2, getResources().getColor(R.color.dark_green));
        } else if (10 <= Integer.valueOf(num) && Integer.valueOf(num) < 20) {
            drawable.setStroke(2, getResources().getColor(R.color.light_green));
        } else if (20 <= Integer.valueOf(num) && Integer.valueOf(num) < 30) {
            drawable.setStroke(2, getResources().getColor(R.color.purple));
        } else if (30 <= Integer.valueOf(num) && Integer.valueOf(num) < 40) {
            drawable.setStroke(2, getResources().getColor(R.color.parrot_green));
        } else if (40 <= Integer.valueOf(num) && Integer.valueOf(num) < 50) {
            drawable.setStroke(2, getResources().getColor(R.color.pink));
        } else if (50 <= Integer.valueOf(num) && Integer.valueOf(num) < 60) {
            drawable.setStroke(2, getResources().getColor(R.color.yellow));
        } else if (60 <= Integer.valueOf(num) && Integer.valueOf(num) < 70) {
            drawable.setStroke(2, getResources().getColor(R.color.red));
        } else if (70 <= Integer.valueOf(num) && Integer.valueOf(num) < 80) {
            drawable.setStroke(2, getResources().getColor(R.color.grey));
        } else if (80 <= Integer.valueOf(num) && Integer.valueOf(num) < 90) {
            drawable.setStroke(2, getResources().getColor(R.color.light_pink));
        } else if (90 <= Integer.valueOf(num) && Integer.valueOf(num) < 100) {
            drawable.setStroke(2, getResources().getColor(R.color.bottle_green));
        } else if (100 <= Integer.valueOf(num) && Integer.valueOf(num) < 110) {
            drawable.setStroke(2, getResources().getColor(R.color.bottle_green));
        }
    }

    /**
     * Horizontal padding is 8 dp. Vertical padding is 5 dp in pixels, minus 2 on top only. For
     * example, at density 2.0 this gives 16 px left and right, 8 px on top and 10 px at the
     * bottom. setTextSize(16) is in sp.
     */
    public void setParamsTextView(TextView tv) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv.setLayoutParams(params);
        tv.setTextSize(16);
        int paddingDp = (int) (8 * getApplicationContext().getResources().getDisplayMetrics().density);
        int verticalPadding = (int) (5 * getApplicationContext().getResources().getDisplayMetrics().density) - 2;
        tv.setPadding(paddingDp, verticalPadding, paddingDp, verticalPadding + 2);
        tv.setGravity(4);
    }

    public void setParamsTextViewBack(LinearLayout layout) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
    }

    /**
     * Splits on "-", so "4-17-32" becomes three chips. Each chip is a wrap-content LinearLayout
     * holding one white TextView, and the chips are added to layout in order. The container's
     * padding of 10 dp by 5 dp is set again on each pass, always to the same values.
     */
    public void setNumbers(String num, LinearLayout layout) {
        String[] words = num.split("-");

        List<String> numbers = Arrays.asList(words);

        TextView txtNum;
        LinearLayout l;

        int verticalPadding = (int) (5 * getApplicationContext().getResources().getDisplayMetrics().density);
        int paddingDp = (int) (10 * getApplicationContext().getResources().getDisplayMetrics().density);

        for (String str : numbers) {
            Log.e("String", str);

            txtNum = new TextView(getApplicationContext());
            txtNum.setTextColor(Color.WHITE);
            l = new LinearLayout(getApplicationContext());
            setParamsTextViewBack(l);
            setDrawableTint(l, str);
            setParamsTextView(txtNum);
            setDrawable(txtNum, str);
            txtNum.setText(str);
            l.addView(txtNum);
            layout.setPadding(paddingDp, verticalPadding, paddingDp, verticalPadding);
            layout.addView(l);
        }

    }

    /**
     * Clears all four number containers. It does not hide any rows or reset the string fields.
     */
    public void removeAllViews() {
        result.removeAllViews();
        extraSix.removeAllViews();
        extraSeven.removeAllViews();
        lastFive.removeAllViews();
    }
}
