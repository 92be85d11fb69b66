/*
 * Screen with two ways to reach project reports. The first is a two-row list, and tapping either
 * row opens Datelist_acc_project. The second is a date field with a submit button. Submitting
 * saves the entered text to shared preferences under str_datelist, then opens FetchOngoingAccDate
 * with that date as "Today", or shows an alert if the field is empty. The field cannot be typed
 * into: it is filled only by a DatePickerDialog in dd/MM/yyyy form. findViewsById must run before
 * setDateTimeField because the latter attaches its listener to Edate.
 */
package eldato.net.mgnrega_app;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class View_Report extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    Toolbar toolbar;
    ListView report1;
    String[] web;
    String str_viewreport, str_enter_date;
    Button btn_submit;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    EditText Edate;
    /**
     * Built once in setDateTimeField and shown each time the date field is tapped.
     */
    private DatePickerDialog fromDatePickerDialog;
    /**
     * Formats picked dates as dd/MM/yyyy with US locale digits. Day 5 with monthOfYear 2 gives
     * "05/03/" followed by the four-digit year.
     */
    private SimpleDateFormat dateFormatter;
    EditText et_date;
    int dateLength;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__report);
        toolbar = (Toolbar) findViewById(R.id.tool);
        btn_submit = (Button) findViewById(R.id.btn_submit_vr);
        btn_submit.setOnClickListener(this);

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_view__report));

        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);

        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        report1 = (ListView) findViewById(R.id.lt_report);
        // Row 0 is today and row 1 is the previous day, but onItemClick does not look at the
        // position.
        web = new String[]{getResources().getString(R.string.today), getResources().getString(R.string.previous_day)};
        Custom_Adapter_reports ca = new Custom_Adapter_reports(View_Report.this, web);
        report1.setAdapter(ca);
        report1.setOnItemClickListener(this);

        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);


        // Order matters: Edate must be found before setDateTimeField sets its click listener.
        findViewsById();
        setDateTimeField();
    }

    private void findViewsById() {

        Edate = (EditText) findViewById(R.id.et_date);
        // TYPE_NULL stops the soft keyboard, so the text only changes through the picker's
        // onDateSet.
        Edate.setInputType(InputType.TYPE_NULL);
        Edate.requestFocus();
    }

    private void setDateTimeField() {

        Edate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });
        // The picker opens on the current date, as read when this method runs.
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar.MONTH, so it is passed on unchanged. The
                // time fields keep the current time, but the formatter shows only the date.
                newDate.set(year, monthOfYear, dayOfMonth);
                Edate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_view__report, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // This keeps only the listener's string form, and no other code shown reads it.
        str_viewreport = report1.getOnItemClickListener().toString();
        Intent i = new Intent(getApplicationContext(), Datelist_acc_project.class);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        // Only btn_submit is wired to this handler, so this reads whatever the picker last put in
        // the field.
        str_enter_date = Edate.getText().toString();
        dateLength = str_enter_date.length();
        Log.i("str_enter_date", str_enter_date);
        // The preference is written before the emptiness check, so an empty field also overwrites
        // any saved str_datelist with an empty string.
        editor = pref.edit();
        editor.putString("str_datelist", str_enter_date);
        editor.commit();
        // A length of zero means no date was picked, so the user is asked for one instead of
        // moving on.
        if (dateLength != 0) {
            Intent i1 = new Intent(this, FetchOngoingAccDate.class);
            i1.putExtra("Today", str_enter_date);
            startActivity(i1);
        } else {
            show(getResources().getString(R.string.message), getResources().getString(R.string.enter_date));
        }
    }

    /**
     * Shows a simple alert with the given title and message. Its OK button has an empty handler,
     * so tapping it just dismisses the dialog.
     */
    public void show(String Title, String Message)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(Message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id)
            {
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

}
