/*
 * Shows the ongoing projects recorded for one date, and opens a detail screen for the project the
 * user taps. onCreate reads the date from the "Today" extra and starts fetch_ongoing_data. Its
 * onPostExecute reads the matching rows from Handler22 into parallel lists, one list per cursor
 * column, and then starts fetchdata1. fetchdata1 looks up family rows in Handler1 for each row's
 * card number on a background thread, then binds the lists to the ListView through setList. A tap
 * reads one index from every list, saves a summary in shared preferences and passes the row's
 * values as extras to Today_project_detail; Fetch_vill_nam fills the same lists from all ongoing
 * projects, with no date filter.
 */
package eldato.net.mgnrega_app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the ongoing projects updated on the date passed in the "Today" extra.
 */
public class FetchOngoingAccDate extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Bound in setList; a row's click position is used directly as the index into the parallel
     * lists below.
     */
    ListView today_projectlist;
    /**
     * Private preferences file named after the package; onItemClick writes the "close_project" key
     * into it.
     */
    SharedPreferences pref;
    /**
     * Assigned from pref.edit() on each click, not in onCreate, so it is null until the first tap.
     */
    SharedPreferences.Editor editor;
    /**
     * General properties.
     */
    String str_today_project, str_today_project_detail, pro_dt;
    Toolbar toolbar;
    TextView heading;
    /**
     * Parallel lists: for any index i, entry i of each project list comes from the same cursor
     * row, so every list read in onItemClick must hold as many entries as there were rows. The
     * _mvf lists are filled by fetchdata1 from family rows, and among them only
     * level_of_family_mvf gets exactly one entry per project row.
     */
    ArrayList<String> job_project_name = new ArrayList<>(),
            job_indiv_item = new ArrayList<>(),
            job_indiv_unit = new ArrayList<>(),
            job_indiv_wage = new ArrayList<>(),
            job_indiv_material = new ArrayList<>(),
            job_indiv_total = new ArrayList<>(),
            job_list_of_vilages = new ArrayList<>(),
            job_no_of_jobcard = new ArrayList<>(),
            job_name_job_card_num = new ArrayList<>(),
            job_str_nam = new ArrayList<>(),
            job_status = new ArrayList<>(),
            job_pro_work_id = new ArrayList<>(),
            job_pro_work_nam = new ArrayList<>(),
            proj_category_type = new ArrayList<>(),
            proj_category_subtype = new ArrayList<>(),
            proj_mgnrega_type = new ArrayList<>(),
            proj_mgnrega_subtype = new ArrayList<>(),
            proj_special_programe = new ArrayList<>(),
            project_start_date = new ArrayList<>(),
            project_update_date = new ArrayList<>(),
            project_update_time = new ArrayList<>(),
            job_pro_year = new ArrayList<>(),
            job_pro_id = new ArrayList<>(),
            server_no1 = new ArrayList<>(),
            muster_no = new ArrayList<>(),
            local_no = new ArrayList<>(),
            vill_nam = new ArrayList<>(),
            village_code_mvf = new ArrayList<>(),
            village_name_en_mvf = new ArrayList<>(),
            village_name_l1_mvf = new ArrayList<>(),
            level_of_family_mvf = new ArrayList<>(),
            male_female_mvf = new ArrayList<>(),
            date_of_birth_mvf = new ArrayList<>(),
            ration_card_no_mvf = new ArrayList<>(),
            electricity_connection_no_mvf = new ArrayList<>(),
            gas_connection_no_mvf = new ArrayList<>(),
            bpl_card_no_mvf = new ArrayList<>(),
            card_id_no_1_mvf = new ArrayList<>(),
            card_id_no2_mvf = new ArrayList<>(),
            card_id_no_3_mvf = new ArrayList<>(),
            mobile_no_mvf = new ArrayList<>(),
            uid_mvf = new ArrayList<>(),
            no_members_mvf = new ArrayList<>(),
            no_male_members_mvf = new ArrayList<>(),
            no_female_members_mvf = new ArrayList<>(),
            no_girl_child_mvf = new ArrayList<>(),
            no_boy_child_mvf = new ArrayList<>(),
            no_of_infants_mvf = new ArrayList<>(),
            nrega_card_no_mvf = new ArrayList<>(),
            gp_code_mvf = new ArrayList<>(),
            gp_name_en_mvf = new ArrayList<>(),
            gp_name_l1_mvf = new ArrayList<>(),
            project_detail = new ArrayList<>(),
            project = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call, because findViewById returns null
        // for views that have not been inflated yet.
        setContentView(R.layout.activity_list_of_todayproject);
        today_projectlist = (ListView) findViewById(R.id.lt_tody_projectlist);
        heading = (TextView) findViewById(R.id.textView4);
      /*
       *  The Toolbar is used as the action bar, with a white title
       *  and a white back arrow.
       */
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_list_of_todayproject));
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        // The stock back-arrow drawable is tinted white with SRC_ATOP, which keeps the arrow's
        // shape and replaces its colour, so it matches the white title.
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        // getSupportActionBar returns this toolbar only after this call, which is why the three
        // calls below follow it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // pro_dt is null when the extra is absent. It is shown as the heading, used as the date
        // filter of the project query and passed on to the detail screen.
        pro_dt = getIntent().getStringExtra("Today");
        heading.setText(pro_dt);
        // Starts the chain: fetch_ongoing_data fills the project lists, then runs fetchdata1,
        // which ends by calling setList.
        new fetch_ongoing_data().execute();
    }

    /**
     * Initialize the contents of the Activity's standard options menu.
     *
     * @param menu The options menu in which you place your items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_of_todayproject, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     * The settings item is consumed without action and the home item goes back.
     *
     * @param item The menu item that was selected.
     * @return boolean Return false to allow normal menu processing to
     * proceed, true to consume it here.
     * @see #onCreateOptionsMenu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled ids leave action true, so the event is consumed; only other ids take the
        // superclass result.
        boolean action = true;
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_settings:
                break;
            case android.R.id.home:
                // The up arrow in the toolbar behaves like the device back key.
                onBackPressed();
                break;
            default:
                action = super.onOptionsItemSelected(item);
        }
        return action;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has been clicked.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need to access the
     * data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the parallel lists directly, so a tap on the third row (position 2)
        // reads entry 2 of every list. Each list read here needs at least position + 1 entries, or
        // get throws IndexOutOfBoundsException.
        str_today_project = job_indiv_item.get(position);
        str_today_project_detail = job_project_name.get(position);
        editor = pref.edit();
        // The value is the item text, a newline, then the project name; item "A" and name "B" give
        // "A\nB".
        editor.putString("close_project", str_today_project + "\n" + str_today_project_detail);
        // commit writes synchronously, so the value is saved before the detail activity is started
        // below.
        editor.commit();
        Log.i("ghgf", "gggh");
        // Each extra comes from the same row index, so the detail screen gets one consistent
        // project.
        Intent ongoingIntent = new Intent(getApplicationContext(), Today_project_detail.class);
        ongoingIntent.putExtra("Project_Id", job_pro_id.get(position));
        ongoingIntent.putExtra("project_update_date", project_update_date.get(position));
        ongoingIntent.putExtra("year", job_pro_year.get(position));
        ongoingIntent.putExtra("pro_name", job_indiv_item.get(position));
        // The screen's own date from the "Today" extra, passed on unchanged rather than taken from
        // the row.
        ongoingIntent.putExtra("today_prodate", pro_dt);
        ongoingIntent.putExtra("wages", job_indiv_wage.get(position));
        ongoingIntent.putExtra("material_cost", job_indiv_material.get(position));
        ongoingIntent.putExtra("es_total", job_indiv_total.get(position));
        ongoingIntent.putExtra("pro_update_time", project_update_time.get(position));
        ongoingIntent.putExtra("server_no", server_no1.get(position));
        startActivity(ongoingIntent);
    }

    /**
     * Builds and shows a dialog with one button. The button's listener has an empty body, so
     * pressing it only dismisses the dialog.
     */
    public void show(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        // set positive button
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Binds the ListView to an adapter over the project lists and level_of_family_mvf, so the
     * lists must already be filled and index-aligned when this runs.
     */
    void setList() {
        onGoingAdapterTime projectAdapter = new onGoingAdapterTime(this, android.R.layout.simple_list_item_1
                , job_indiv_item, job_project_name, project_update_date, project_update_time, vill_nam, job_name_job_card_num, job_indiv_total, server_no1, muster_no, level_of_family_mvf);
        today_projectlist.setAdapter(projectAdapter);
        // Makes this activity the click listener, so taps reach onItemClick with a position into
        // the same lists the adapter shows.
        today_projectlist.setOnItemClickListener(this);
    }

    /**
     * doInBackground does no work. The database read runs in onPostExecute on the main thread,
     * after onPreExecute has emptied the lists.
     */
    public class fetch_ongoing_data extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Emptying the lists first stops a second run from appending its rows after those of
            // an earlier run.
            job_project_name.clear();
            job_indiv_item.clear();
            job_indiv_unit.clear();
            job_indiv_wage.clear();
            job_indiv_material.clear();
            job_indiv_total.clear();
            job_list_of_vilages.clear();
            job_no_of_jobcard.clear();
            job_name_job_card_num.clear();
            job_str_nam.clear();
            job_status.clear();
            job_pro_work_id.clear();
            job_pro_work_nam.clear();
            proj_category_type.clear();
            proj_category_subtype.clear();
            proj_mgnrega_type.clear();
            proj_mgnrega_subtype.clear();
            proj_special_programe.clear();
            project_start_date.clear();
            project_update_date.clear();
            project_update_time.clear();
            job_pro_year.clear();
            job_pro_id.clear();
            vill_nam.clear();

        }

        @Override
        protected String doInBackground(String... params) {
            // The null result is handed to onPostExecute, which does not read it.
            return null;
        }

        @Override
        protected void onPostExecute(final String res) {
            super.onPostExecute(res);

            // The helper is opened with this activity's base context and released in the finally
            // block below.
            Handler22 dbHelper = new Handler22(FetchOngoingAccDate.this.getBaseContext());
            dbHelper.open();
            Log.i("Todat", "" + pro_dt);
            // Ongoing projects filtered by pro_dt. Every index read below depends on the cursor's
            // column order, so a change in the query's columns shifts every list.
            Cursor cr1 = dbHelper.fetchDataReport2(Category_fpr_shelf_pro.ongoing, pro_dt);
            try {
                // moveToFirst returns false for an empty result, so no rows are added. The chain
                // still continues to fetchdata1 and shows an empty list.
                if (cr1.moveToFirst()) {
                    do {
                        job_project_name.add(cr1.getString(0));
                        // Log.i throws on a null message, so each logged column, like pro_dt
                        // above, is logged as "" + value.
                        Log.i("tag0", "" + cr1.getString(0));
                        job_indiv_item.add(cr1.getString(1));
                        Log.i("tag1", "" + cr1.getString(1));
                        job_indiv_unit.add(cr1.getString(2));
                        Log.i("tag2", "" + cr1.getString(2));
                        job_indiv_wage.add(cr1.getString(3));
                        Log.i("tag3", "" + cr1.getString(3));
                        job_indiv_material.add(cr1.getString(4));
                        Log.i("tag4", "" + cr1.getString(4));
                        job_indiv_total.add(cr1.getString(5));
                        Log.i("tag5", "" + cr1.getString(5));
                        job_list_of_vilages.add(cr1.getString(6));
                        Log.i("tag6", "" + cr1.getString(6));
                        job_no_of_jobcard.add(cr1.getString(7));
                        Log.i("tag7", "" + cr1.getString(7));
                        job_name_job_card_num.add(cr1.getString(8));
                        job_str_nam.add(cr1.getString(9));
                        job_status.add(cr1.getString(10));
                        job_pro_work_id.add(cr1.getString(11));
                        Log.i("tag11", "" + cr1.getString(11));
                        job_pro_work_nam.add(cr1.getString(12));
                        Log.i("tag12", "" + cr1.getString(12));
                        proj_category_type.add(cr1.getString(13));
                        Log.i("tag1", "" + cr1.getString(13));
                        proj_category_subtype.add(cr1.getString(14));
                        Log.i("tag1", "" + cr1.getString(14));
                        proj_mgnrega_type.add(cr1.getString(15));
                        Log.i("tag1", "" + cr1.getString(15));
                        proj_mgnrega_subtype.add(cr1.getString(16));
                        Log.i("tag1", "" + cr1.getString(16));
                        proj_special_programe.add(cr1.getString(17));
                        Log.i("tag1", "" + cr1.getString(17));
                        project_start_date.add(cr1.getString(18));
                        Log.i("tag1", "" + cr1.getString(18));
                        project_update_date.add(cr1.getString(19));
                        Log.i("tag1", "" + cr1.getString(19));
                        // Column 20 is skipped: the update time is read from column 21, and the
                        // following lists take columns 22 to 27.
                        project_update_time.add(cr1.getString(21));
                        Log.i("tag1", "" + cr1.getString(21));
                        job_pro_year.add(cr1.getString(22));
                        Log.i("tag1", "" + cr1.getString(22));
                        job_pro_id.add(cr1.getString(23));
                        Log.i("main_proid", "" + cr1.getString(23));
                        muster_no.add(cr1.getString(24));
                        local_no.add(cr1.getString(25));
                        server_no1.add(cr1.getString(26));
                        vill_nam.add(cr1.getString(27));
                    } while (cr1.moveToNext());
                }
            } finally {
                // The finally block closes the cursor and then the helper's database, even if a
                // getString call above throws.
                cr1.close();
                dbHelper.sql.close();
            }
            // Started only once the project lists are complete, because fetchdata1 reads
            // job_name_job_card_num from its background thread.
            new fetchdata1().execute();
        }
    }

    /**
     * Fills the same project lists as fetch_ongoing_data, but from every ongoing project without
     * the date filter. It also calls setList itself instead of starting fetchdata1.
     */
    public class Fetch_vill_nam extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Unlike fetch_ongoing_data, this also clears server_no1 and muster_no before
            // refilling.
            job_project_name.clear();
            job_indiv_item.clear();
            job_indiv_unit.clear();
            job_indiv_wage.clear();
            job_indiv_material.clear();
            job_indiv_total.clear();
            job_list_of_vilages.clear();
            job_no_of_jobcard.clear();
            job_name_job_card_num.clear();
            job_str_nam.clear();
            job_status.clear();
            job_pro_work_id.clear();
            job_pro_work_nam.clear();
            proj_category_type.clear();
            proj_category_subtype.clear();
            proj_mgnrega_type.clear();
            proj_mgnrega_subtype.clear();
            proj_special_programe.clear();
            project_start_date.clear();
            project_update_date.clear();
            project_update_time.clear();
            job_pro_year.clear();
            job_pro_id.clear();
            server_no1.clear();
            muster_no.clear();
            vill_nam.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;

        }

        @Override
        protected void onPostExecute(final String res2) {
            super.onPostExecute(res2);
            Handler22 dbHelper1 = new Handler22(FetchOngoingAccDate.this.getBaseContext());
            dbHelper1.open();
            // fetchData takes only the category, so the rows are not limited to pro_dt.
            Cursor cr1 = dbHelper1.fetchData(Category_fpr_shelf_pro.ongoing);

            try {
                // An empty cursor leaves all lists empty, and setList then binds an empty list.
                if (cr1.moveToFirst()) {
                    do {
                        job_project_name.add(cr1.getString(0));
                        job_indiv_item.add(cr1.getString(1));
                        Log.i("project_induv_item", "" + cr1.getString(1));
                        job_indiv_unit.add(cr1.getString(2));
                        job_indiv_wage.add(cr1.getString(3));
                        job_indiv_material.add(cr1.getString(4));
                        job_indiv_total.add(cr1.getString(5));
                        job_list_of_vilages.add(cr1.getString(6));
                        job_no_of_jobcard.add(cr1.getString(7));
                        job_name_job_card_num.add(cr1.getString(8));
                        job_str_nam.add(cr1.getString(9));
                        job_status.add(cr1.getString(10));
                        job_pro_work_id.add(cr1.getString(11));
                        Log.i("main_wrkid", "" + cr1.getString(11));
                        job_pro_work_nam.add(cr1.getString(12));
                        proj_category_type.add(cr1.getString(13));
                        proj_category_subtype.add(cr1.getString(14));
                        proj_mgnrega_type.add(cr1.getString(15));
                        proj_mgnrega_subtype.add(cr1.getString(16));
                        proj_special_programe.add(cr1.getString(17));
                        project_start_date.add(cr1.getString(18));
                        project_update_date.add(cr1.getString(19));
                        // Column 20 is skipped here as in fetch_ongoing_data, so both tasks fill
                        // each list from the same column.
                        project_update_time.add(cr1.getString(21));
                        job_pro_year.add(cr1.getString(22));
                        job_pro_id.add(cr1.getString(23));
                        Log.i("main_proid", "" + cr1.getString(23));
                        muster_no.add(cr1.getString(24));
                        local_no.add(cr1.getString(25));
                        server_no1.add(cr1.getString(26));
                        vill_nam.add(cr1.getString(27));
                        Log.i("vill_setlist", "" + cr1.getString(27));
                        Log.i("job project year", "" + cr1.getString(22));
                    } while (cr1.moveToNext());
                }
            } finally {
                cr1.close();
                // Closes the cursor and then the database, even if reading a row throws.
                dbHelper1.sql.close();
            }
            if (job_name_job_card_num != null) {
                setList();
            } else {
                show(getResources().getString(R.string.message), getResources().getString(R.string.enter_details));
            }
        }
    }

    /**
     * Reads family details for each project row on a background thread, then binds the list on the
     * main thread in onPostExecute.
     */
    public class fetchdata1 extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties the family lists so a rerun starts level_of_family_mvf at size zero, which
            // the size checks in the loop depend on.
            village_code_mvf.clear();
            village_name_en_mvf.clear();
            village_name_l1_mvf.clear();
            level_of_family_mvf.clear();
            male_female_mvf.clear();
            date_of_birth_mvf.clear();
            ration_card_no_mvf.clear();
            electricity_connection_no_mvf.clear();
            gas_connection_no_mvf.clear();
            bpl_card_no_mvf.clear();
            card_id_no_1_mvf.clear();
            card_id_no2_mvf.clear();
            card_id_no_3_mvf.clear();
            mobile_no_mvf.clear();
            uid_mvf.clear();
            no_members_mvf.clear();
            no_male_members_mvf.clear();
            no_female_members_mvf.clear();
            no_girl_child_mvf.clear();
            no_of_infants_mvf.clear();
            nrega_card_no_mvf.clear();
            gp_code_mvf.clear();
            gp_name_en_mvf.clear();
            gp_name_l1_mvf.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            // Look up the family details for each project's job card number
            Handler1 dbHelper = new Handler1(FetchOngoingAccDate.this.getBaseContext());
            // One helper serves every lookup in the loop and is closed after the last one.
            dbHelper.open();
            // The loop runs once per project row. With no project rows it makes no query, and
            // level_of_family_mvf stays empty.
            for (int i = 0; i < job_name_job_card_num.size(); i++) {
                // level_of_family_mvf gets one entry per project row: the first family row of its
                // card number, or an empty entry when the card is null or has no family row.
                if (job_name_job_card_num.get(i) != null) {
                    // Every family row for this card number is returned; all columns except
                    // level_of_family are appended for every row, with no alignment to the project
                    // index.
                    Cursor cr1 = dbHelper.fetchData_jobcard_no(job_name_job_card_num.get(i));
                    try {
                        if (cr1.moveToFirst()) {
                            do {
                                village_code_mvf.add(cr1.getString(0));
                                village_name_en_mvf.add(cr1.getString(1));
                                village_name_l1_mvf.add(cr1.getString(2));
                                // Only the first family row of card i is kept. For cards [A, null,
                                // B], where A has two rows and B has none: i=0 adds A's first row
                                // (size 0 equals 0) and skips the second (size 1); i=1 adds "";
                                // i=2 adds "" after the cursor, giving size 3.
                                if (level_of_family_mvf.size() == i) level_of_family_mvf.add(cr1.getString(3));
                                male_female_mvf.add(cr1.getString(4));
                                date_of_birth_mvf.add(cr1.getString(5));
                                ration_card_no_mvf.add(cr1.getString(6));
                                electricity_connection_no_mvf.add(cr1.getString(7));
                                gas_connection_no_mvf.add(cr1.getString(8));
                                bpl_card_no_mvf.add(cr1.getString(9));
                                card_id_no_1_mvf.add(cr1.getString(10));
                                card_id_no2_mvf.add(cr1.getString(11));
                                card_id_no_3_mvf.add(cr1.getString(12));
                                mobile_no_mvf.add(cr1.getString(13));
                                uid_mvf.add(cr1.getString(14));
                                no_members_mvf.add(cr1.getString(15));
                                no_male_members_mvf.add(cr1.getString(16));
                                no_female_members_mvf.add(cr1.getString(17));
                                no_girl_child_mvf.add(cr1.getString(18));
                                no_boy_child_mvf.add(cr1.getString(19));
                                no_of_infants_mvf.add(cr1.getString(20));
                                nrega_card_no_mvf.add(cr1.getString(21));
                                gp_code_mvf.add(cr1.getString(22));
                                gp_name_en_mvf.add(cr1.getString(23));
                                gp_name_l1_mvf.add(cr1.getString(24));
                            } while (cr1.moveToNext());
                        }
                    } finally {
                        // Closed in finally so a failed read does not leave the cursor open on the
                        // next pass.
                        cr1.close();
                    }
                    // Runs after a cursor with no rows, because the size still equals i; after any
                    // row was read the size is already i + 1, and nothing is added.
                    if (level_of_family_mvf.size() == i) level_of_family_mvf.add("");

                } else {
                    // Keep the family list aligned with the project rows
                    level_of_family_mvf.add("");

                }
            }
            // Closed only after the loop, since every lookup reuses the open helper.
            dbHelper.close();
            return null;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            if (job_name_job_card_num != null) {
                // Called on the main thread after the background loop has finished, so the adapter
                // sees the complete family list.
                setList();
            } else {
                show(getResources().getString(R.string.message), getResources().getString(R.string.enter_details));
            }
        }
    }
}
