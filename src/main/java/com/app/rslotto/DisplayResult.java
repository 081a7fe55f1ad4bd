/*
 * Lets the user pick a game from a spinner and a day from a date picker, then passes both to
 * FinalResultActivity. The spinner is filled from the game names held by Utils, which MainActivity
 * stores after loading them from the server, so the spinner's contents depend on that earlier
 * load. Picking a date is what starts the result screen; there is no separate submit button. The
 * help icon shows a rules image, and tapping that image hides it again.
 */
package com.app.rslotto;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DisplayResult extends Activity {

    private EditText fromDate;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    protected ImageView imgHelp, imgRules;
    private ProgressDialog progressDialog;
    TextView tv;
    private LinearLayout ll;
    private TextView gameName;
    private Spinner games;
    protected String winningNumber = "";
    protected String lastFiveDigits = "";
    private TextView lastFive, extraSix, extraSeven;

    private Calendar newCalendar;
int selectedIndex = -1;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_result);

        games = (Spinner) findViewById(R.id.games);

        // Spinner Drop down elements
        String[] names = Utils.getNames();

        // The selected string itself, not its index, is what gets passed on as the game name.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        games.setAdapter(dataAdapter);

        ll = (LinearLayout) findViewById(R.id.ll);

        imgRules = (ImageView) findViewById(R.id.imgRules);
        imgRules.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                imgRules.setVisibility(View.GONE);
            }
        });

        imgHelp = (ImageView) findViewById(R.id.imgHelp);
        imgHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                imgRules.setVisibility(View.VISIBLE);

            }
        });

        // Locale.US keeps the digits fixed in yyyy-MM-dd whatever the device locale;
        // FinalResultActivity parses this exact pattern and sends it to the server.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        fromDate = (EditText) findViewById(R.id.fromdate);

        // Read once here, so the picker starts on the day this screen was created.
        newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                fromDate.setText(dateFormatter.format(newDate.getTime()));
                // Choosing a date both fills the field and at once opens the result screen; this
                // activity is not finished, so Back from the results returns here.
                Intent intent = new Intent(DisplayResult.this, FinalResultActivity.class);
                // Concatenating with an empty string turns the selected item into text; with no
                // item selected the text becomes "null".
                intent.putExtra("GameName", games.getSelectedItem() + "");
                intent.putExtra("Date", fromDate.getText().toString());
                startActivity(intent);
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * The public method with a single View argument has the form an XML onClick attribute needs;
     * it only opens the dialog that was already built in onCreate.
     */
    public void selectDate(View view) {
        selectedIndex = -1;
        fromDatePickerDialog.show();
    }

}
