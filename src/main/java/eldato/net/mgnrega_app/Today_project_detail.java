/*
 * Shows the detail of one project update. onCreate copies the project's fields from the launching
 * Intent into report_data, shows the update time and starts today_costs. That task does no
 * background work. Its onPostExecute reads the update's cost figures and photos from Handler22,
 * appends them to report_data and the parallel photo lists, and gives them to CustomAdapter1 for
 * the ListView. Both onCreate and onPostExecute write to the same list fields, so the Intent
 * values must be added before the task appends to them.
 */
package eldato.net.mgnrega_app;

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
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Today_project_detail extends AppCompatActivity {
    Toolbar toolbar;
    ListView today_project_detail;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    String str_lt_position;
    TextView tv_date;
    /**
     * last_update_id keeps its initial value when the update query returns no rows, and that value
     * is then passed to the photo query.
     */
    String pro_id, pro_date, pro_name, pro_es_wages, pro_es_mat_cost, pro_es_total,last_update_id="";
    int i;
    /**
     * report_data is read by position. Indices 0 to 6 come from the Intent in onCreate and 7 to 13
     * are appended by today_costs, so each value's meaning is its index.
     */
    ArrayList<String> report_data = new ArrayList<String>();
    String year;
    /**
     * photos, photo_date and photo_description are parallel lists matched by index, and index 0 of
     * each holds a placeholder.
     */
    ArrayList<String> photos = new ArrayList<String>();
    ArrayList<String> td_mat_cost_array=new ArrayList<>();
    ArrayList<String> td_pd_array=new ArrayList<>();
    ArrayList<String> cumu_mat_cost_array=new ArrayList<>();
    ArrayList<String> cumu_pd_array=new ArrayList<>();
    private String td_mat_cost, td_pd, total_td, cumu_mat_cost, cumu_pd, total_commu;
    static ListAdapter adapter;
    ArrayList photo_description = new ArrayList<>();
    ArrayList<String> photo_date = new ArrayList<>();
    String str_datelist;
    ArrayList photo_time =new ArrayList<>();
    String s_pro_update_time, server_no1;
    CustomAdapter1 ca;
    Button btn_close;

    public static int deletePos;

    /**
     * Every extra is read with getStringExtra, which gives null for a missing key, so a missing
     * extra becomes a null entry in report_data rather than an error here.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_project_detail);
        btn_close = (Button) findViewById(R.id.btn_close_pro);
        toolbar = (Toolbar) findViewById(R.id.tool);
        tv_date = (TextView) findViewById(R.id.tv_date);

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_today_project_detail));

        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);

        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        today_project_detail = (ListView) findViewById(R.id.lt_report_tod);

        // This local Intent i hides the int field i inside onCreate.
        Intent i = getIntent();
        str_lt_position = i.getStringExtra("list_item_position");
        pro_id = i.getStringExtra("Project_Id");

        // project_update_date is the key used in the database queries, while today_prodate is only
        // shown in tv_date.
        pro_date = i.getStringExtra("project_update_date");
        s_pro_update_time = i.getStringExtra("today_prodate");

        year = i.getStringExtra("year");
        pro_name = i.getStringExtra("pro_name");
        pro_es_wages = i.getStringExtra("wages");
        pro_es_mat_cost = i.getStringExtra("material_cost");
        pro_es_total = i.getStringExtra("es_total");
        server_no1 = i.getStringExtra("server_no");

        tv_date.setText(s_pro_update_time);

        // Reordering or inserting here shifts every later index, including positions 7 to 13 that
        // today_costs appends after this.
        report_data.add(pro_id);
        report_data.add(pro_date);
        report_data.add(year);
        report_data.add(pro_name);
        report_data.add(pro_es_wages);
        report_data.add(pro_es_mat_cost);
        report_data.add(pro_es_total);

        // Started only after report_data holds its first seven values, because onPostExecute
        // appends to the same list.
        new today_costs().execute();

    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_today_project_detail, menu);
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


    //Loads the project's update costs and photos from the local database into the list
    class today_costs extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Nothing runs off the main thread: the result is null and all database reads happen
            // in onPostExecute on the UI thread.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // The handler stays open for both queries and is closed through handler.sql only after
            // the photo cursor has been read.
            final Handler22 handler = new Handler22(getBaseContext());
            handler.open();

            Calendar calendar = Calendar.getInstance();
            System.out.println("Current time => " + calendar.getTime());
            SimpleDateFormat currentdate = new SimpleDateFormat("dd/MM/yyyy");
            currentdate.format(calendar.getTime());
            // Columns are read by index, 0 to 9, so the query's column order must match the reads
            // below.
            Cursor cursor = handler.getProjectsUpadate(pro_id, pro_date);
            int i = 0;
            // With no rows, nothing is appended and report_data stays at seven entries, so
            // positions 7 to 13 do not exist.
            if (cursor.moveToFirst()) {
                do {
                    cursor.getString(0);
                    // Each row overwrites these fields, so after the loop they hold only the final
                    // row's values. For example, with three update rows, the costs and
                    // last_update_id come from row three.
                    last_update_id = cursor.getString(1);
                    cursor.getString(2);
                    cursor.getString(3);
                    td_mat_cost = cursor.getString(4);
                    Log.i("td_mat_cost", cursor.getString(4));
                    td_pd = cursor.getString(5);
                    Log.i(" td_pd", cursor.getString(5));
                    total_td = cursor.getString(6);
                    Log.i("total_td", cursor.getString(6));
                    cumu_mat_cost = cursor.getString(7);
                    Log.i("cumu_mat_cost", cursor.getString(7));
                    cumu_pd = cursor.getString(8);
                    Log.i("mat_cost", cursor.getString(8));
                    total_commu = cursor.getString(9);
                    Log.i("total_commu", cursor.getString(9));
                    i++;
                } while (cursor.moveToNext());
                cursor.close();
                // These land at positions 7 to 13 in this order: td_mat_cost, td_pd, total_td,
                // cumu_mat_cost, cumu_pd, total_commu and the server number.
                report_data.add(td_mat_cost);
                report_data.add(td_pd);
                report_data.add(total_td);

                report_data.add(cumu_mat_cost);
                report_data.add(cumu_pd);
                report_data.add(total_commu);
                report_data.add(server_no1);
            }


            // The photos are fetched for the last update id found above, together with the same
            // project id and date.
            Cursor cursor1=handler.getProjectsUpadatePhotos(pro_id,last_update_id,pro_date);

            // The placeholder goes in before any rows, so real photos start at index 1. Two photo
            // rows give lists of size 3 for photos, photo_date and photo_description.
            photos.add(getResources().getString(R.string.not));
            photo_date.add("");
            photo_time.add(getResources().getString(R.string.not));
            photo_description.add(getResources().getString(R.string.not));

            if (cursor1.moveToFirst()) {
                do {
                    photos.add(cursor1.getString(2));
                    // Column 3 and column 4 are joined with one space to form each list entry.
                    photo_date.add(cursor1.getString(3)+" "+cursor1.getString(4));
                    Log.i("photo_date",cursor1.getString(3)+" "+cursor1.getString(4));
                    Log.i("foto_detail",cursor1.getString(5));
                    photo_description.add(cursor1.getString(5));
                } while (cursor1.moveToNext());
                cursor1.close();
            }
            handler.sql.close();

            // The adapter gets the photo lists and report_data together. photo_time is not passed
            // to it.
            CustomAdapter1 ca = new CustomAdapter1(Today_project_detail.this, android.R.layout.simple_list_item_1, photos, report_data, photo_date,photo_description);
            today_project_detail.setAdapter(ca);



        }
    }

}
