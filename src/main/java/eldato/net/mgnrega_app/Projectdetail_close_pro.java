/*
 * Shows one project's figures and today's photos before it is closed, and records the close.
 * onCreate copies the project's header values from the launching Intent into report_data.
 * today_costs then appends today's update rows from Handler22, collects the photos of the last
 * update, and hands all the lists to CustomAdapter1. The close button marks the project closed in
 * the local database with today's date and starts ServiceClassForHandlingOffline. Closepro posts
 * one queued close row to the URL saved in preferences and deletes that row once a reply body
 * arrives, keeping cstr_serverno and cstr_localno as shared state between its two phases.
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
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class Projectdetail_close_pro extends AppCompatActivity {
private String s_pro_update_time;
    String s_url_close;
    String str_lt_position;
    ListView today_project_detail;
    /**
     * Flat list read by CustomAdapter1. It starts with seven header values in a fixed order (id,
     * update date, year, name, wages, material cost, estimated total), then six figures per update
     * row of today; with two update rows it holds 7 + 12 = 19 entries.
     */
    ArrayList<String> report_data = new ArrayList<String>();
    /**
     * Photo paths, one per photo row after a placeholder at index 0; photo_date and photo_details
     * run parallel to it by index.
     */
    ArrayList<String> photos = new ArrayList<String>();
    ArrayList<String> photo_details = new ArrayList<String>();
    private String cumu_pd;
Button btn_close;
    int i;
    String [] position = {"","",""};
    /**
     * Id of the last update row read by today_costs; it selects which photos are loaded.
     */
    String last_update_id ="";
    private String pro_name;

    private String pro_es_mat_cost;
    ArrayList<String> photo_date = new ArrayList<String>();
    private String year;
    // Project details fetched from localstorage
    String pro_id;
    String pro_status,pro_es_material_cost,project_update_date, project_start_date,str_server_no, total_commu;
    String total_td;
    String cumu_mat_cost;
    String td_pd;
    private String pro_date;
    static ListAdapter adapter;
    /**
     * Set by Closepro.doInBackground from the queued close row and sent in the post; cstr_localno
     * is used again in onPostExecute to delete that row.
     */
    String cstr_serverno;
    String cstr_localno;
    String s_cumu_pd;
    String pro_year;
    String td_mat_cost;
    String str_local_no;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public static int deletePos;
    String pro_work;
    CustomAdapter1 ca;
    String pro_names;
    String pro_es_total;
    String pro_es_wages;
    String proj_category_subtype;
    String proj_category_type;
    String proj_detail;
    String proj_mgnrega_subtype;
    String proj_mgnrega_type;
    String proj_special_programe;
    String pro_work_id;
    /**
     * Supplies the close timestamp that Closepro sends.
     */
    SDateTime sdt;
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectdetail_close_pro);
btn_close = (Button) findViewById(R.id.btn_close_pro);

        sdt = new SDateTime();
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_today_project_detail));
        // The close URL is read from this preference file, so the file name has to match the one
        // the URL was stored under.
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        today_project_detail = (ListView) findViewById(R.id.lt_report_tod);


        Intent i = getIntent();
        str_lt_position = i.getStringExtra("list_item_position");
        str_server_no = i.getStringExtra("str_server_no");
        // A missing "str_server_no" extra is stored as "NA", so update_close receives a string
        // rather than null; the local number gets no such default.
        if(str_server_no == null){str_server_no = "NA";}
        str_local_no = i.getStringExtra("s_localno");
        pro_id = i.getStringExtra("Project_Id");
        pro_date = i.getStringExtra("project_update_date");
        s_pro_update_time = i.getStringExtra("today_prodate");
        year =i.getStringExtra("year");
        pro_name = i.getStringExtra("pro_name");

        pro_es_wages = i.getStringExtra("wages");
        pro_es_mat_cost = i.getStringExtra("material_cost");
        pro_es_total = i.getStringExtra("es_total");
        // Null when no close URL has been saved; Closepro builds its HttpPost from this value.
        s_url_close = pref.getString("str_url_close", null);

        // The order of these seven adds fixes the positions CustomAdapter1 reads; today_costs
        // appends after them, so they must come first.
        report_data.add(pro_id);
        report_data.add(pro_date);
        report_data.add(year);
        report_data.add(pro_name);
        report_data.add(pro_es_wages);
        report_data.add(pro_es_mat_cost);
        report_data.add(pro_es_total);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler22 h = new Handler22(getBaseContext());
                h.open();
                Calendar c = Calendar.getInstance();
// ======= Project Selection Current date ====================
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                // Two-digit day, two-digit month and four-digit year separated by slashes;
                // today_costs uses the same pattern to match update rows.
                String TodayDate = df.format(c.getTime());
// =========   Enter data into Project table ======================
                h.update_Status(pro_id, Category_fpr_shelf_pro.closed,Projectdetail_close_pro.this);
                h.update_close(pro_id, Category_fpr_shelf_pro.closed, TodayDate,str_server_no,
                        str_local_no, Projectdetail_close_pro.this);
                // Starts the offline-handling service, then finish() leaves this screen.
                startService();
                finish();
            }
        });


        // today_costs does nothing in doInBackground, so its database reads in onPostExecute run
        // on the main thread once the task completes.
        new today_costs().execute();




    }

    /**
     * Calls the Context.startService(Intent) overload; it does not recurse because the argument
     * types differ.
     */
    public void startService(){
        Intent service = new Intent(this,ServiceClassForHandlingOffline.class);
        startService(service);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_projectdetail_close_pro, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }

        switch (item.getItemId()) {
            // The up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    // ============= Loads today's update figures and photos of the project into the list =================
    class today_costs extends AsyncTask<String,Void,String>
    {
        @Override
        protected String doInBackground(String... params) {
            // No background work here, so onPostExecute always receives null.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

//  =====  Reads today's entries of the selected project from project update table
            // ===== get Current date
            Handler22 h = new Handler22(getBaseContext());
            h.open();
            Calendar c = Calendar.getInstance();
            System.out.println("Current time => "+c.getTime());

            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String TodayDate = df.format(c.getTime());
            // Reads this project's update rows dated today, using the same dd/MM/yyyy form as the
            // close date.
            Cursor m = h.getProjectsUpadate(pro_id,TodayDate);
            if(m.moveToFirst()){
                do {
                    String pro_id1 = m.getString(0);
                    String pro_status = m.getString(1);
                    String  s_pro_update_time = m.getString(2);
                    // Overwritten on each row, so after the loop it holds the id from the last row
                    // the cursor returned; with no rows it keeps its previous value.
                    last_update_id = m.getString(3);
                    td_mat_cost = m.getString(4);
                    // Each row appends six values from columns 4 to 9, so row k's figures sit at
                    // report_data indexes 7 + 6k to 12 + 6k.
                    report_data.add(td_mat_cost);
                    td_pd = m.getString(5);
                    report_data.add(td_pd);
                    total_td = m.getString(6);
                    report_data.add(total_td);
                    cumu_mat_cost = m.getString(7);
                    report_data.add(cumu_mat_cost);
                    cumu_pd = m.getString(8);
                    report_data.add(cumu_pd);
                    total_commu = m.getString(9);
                    report_data.add(total_commu);

                }while(m.moveToNext());
               m.close();
            }

            //====== Find photos for close project from photos table
            Cursor m1 = h.getProjectsUpadatePhotos(pro_id,last_update_id,pro_date);
            // The placeholder at index 0 of all three photo lists keeps them aligned; with two
            // photo rows each list ends with three entries.
            photos.add("Not");
            photo_date.add("");
            photo_details.add("");
            if(m1.moveToFirst()){
                do {
                    photos.add(m1.getString(2));
                    // Columns 3 and 4 joined by a space form the shown date text; column 5 becomes
                    // the detail.
                    photo_date.add(m1.getString(3)+" "+m1.getString(4) );
                    Log.i("photo date",m1.getString(3) +" "+m1.getString(4)+" "+m1.getString(5));
                    photo_details.add(m1.getString(5));

                }while(m1.moveToNext());
                m1.close();
            }

                 // Built only after both cursors are read, so the adapter sees the complete lists.
                 CustomAdapter1 ca = new CustomAdapter1(Projectdetail_close_pro.this, android.R.layout.simple_list_item_1,
                        photos,report_data,photo_date,photo_details);
                today_project_detail.setAdapter(ca);


        }
        }

    /**
     * Reads the stream line by line and joins the lines with no separator, so "a\nb" becomes "ab",
     * then closes the stream. On IOException it logs the error and returns whatever was appended
     * before the failure.
     */
    private static String read(InputStream instream) {
        StringBuilder sb = null;
        InputStreamReader in;
        try
        {

            sb = new StringBuilder();
            String line;
            in = new InputStreamReader(instream);
            BufferedReader r = new BufferedReader(in);

            line = r.readLine();

            while (line != null)
            {
                sb.append(line);
                line = r.readLine();
            }
            instream.close();
        }
        catch (IOException e)
        {
            Log.i("IOException in read",  e + "");
        }
        return sb.toString();
    }
    /**
     * Posts the close record for a pending close row to the stored close URL. Once it went
     * through, it deletes that local row.
     */
    public class Closepro extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            // ===========For HttpPost ==================

            InputStream inputStream = null;
            HttpClient httpClient = new DefaultHttpClient();
            // Targets s_url_close, read from preferences in onCreate.
            HttpPost httpPost = new HttpPost(s_url_close);
            String result;
            Handler22 h = new Handler22(getBaseContext());
            Cursor m = h.getUpadatePhotos_netwrk_check_pro_close();
            int i =0;
            // The query returns one queued row (LIMIT 1): its server no (column 3) and local no
            // (column 4) are sent. The cursor is closed in finally even if reading throws.
            try {if (m.moveToFirst()) {
                    do {
                        cstr_serverno = m.getString(3);
                        cstr_localno = m.getString(4);
                        i++;

                    } while (m.moveToNext());
                }}
            finally {
                m.close();
            }
            // Count of queued close rows, only logged here.
            int a = h.getCount_pro_close();
            Log.i("row num", a + "");



            try {
                JSONObject jsonObject = new JSONObject();
                // The body carries the local and server numbers of the queued row plus the current
                // time formatted by SDateTime.
                jsonObject.put("str_local_no", cstr_localno);
                jsonObject.put("str_server_no", cstr_serverno);
                Timestamp datetime1 = sdt.getCurrentTimestamp();
                String datetime = sdt.getDDMMYYYHHMMSSFromTimestamp(datetime1);
                // accumulate on a key that is not yet present stores the plain string, the same as
                // put.
                jsonObject.accumulate("str_close_time",datetime);

                Log.i("tag", "3");
                // The JSON text is URL-encoded before it becomes the entity, so the server
                // receives it percent-encoded, for example "{" arrives as "%7B", even though the
                // Content-type header says application/json.
                String json = URLEncoder.encode(jsonObject.toString(), "UTF-8");
                StringEntity se = new StringEntity(json, "UTF-8");

                Log.i("tag", "4");
                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                Log.i("tag", "5");

                Log.i("tag", "6");

                // A blocking call, which is allowed here because doInBackground runs off the main
                // thread.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                Log.i("tag", "7");
                Log.i("tag", httpResponse + "");

                // The body stream is taken whatever the status code, so an error reply still
                // counts as a result.
                inputStream = httpResponse.getEntity().getContent();
                Log.i("tag", inputStream + "");

            } catch (IOException e) {
                Log.i("kjjgkj", e + "");

                e.printStackTrace();
            } catch (JSONException e) {
                Log.i("kjjgkj", e + "");

                e.printStackTrace();
            }

            // Null only when an exception was thrown above; the fixed text "Did not work!" then
            // signals failure to onPostExecute.
            if (inputStream != null) {
                result = read(inputStream);
                Log.i("result", result);
            } else {
                result = "Did not work!";
            }
            Log.i("tag", result);

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.i("server_result",result);
            String s = result.toString();
            // Without a reply (network or JSON error) the row stays queued for the next attempt.
            if(!s.equals("Did not work!")){
                Handler22 h = new Handler22(getBaseContext());
                // Deletes by the local number captured in doInBackground; the count check skips
                // the delete when no queued close rows remain.
                if(h.getCount_pro_close() != 0) {

                     h.deleteOneRow_close(cstr_localno);
                     Log.i("row left", h.getCount_pro_close() + "");
                    Log.i("deleting row","deleting row");


                }
            }
        }
    }
}
