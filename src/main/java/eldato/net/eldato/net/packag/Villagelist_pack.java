/*
 * Lists villages read from a local database for the code stored under "gp_code_server". When a
 * village is tapped, it saves that village to shared preferences and opens next_screen. onCreate
 * sets up the toolbar, starts FetchData_table1 and reads the code. The task's onPostExecute
 * queries Handler1 on the main thread, fills fifteen parallel lists from the cursor columns, and
 * only then builds the list adapter through set_village_list1. onItemClick reads three of those
 * lists at the tapped position.
 */
package eldato.net.eldato.net.packag;

import android.content.Context;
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

import java.util.ArrayList;

import eldato.net.mgnrega_app.Handler1;
import eldato.net.mgnrega_app.R;

public class Villagelist_pack extends AppCompatActivity implements AdapterView.OnItemClickListener {
    Toolbar toolbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ListView lt_village;
    String str_village, str_gp_code;
    String[] badge = {"10", "5", "30", "15", "20", "35", "40", "55"};
    String str_no_of_jobcard, vill_nam;
    /**
     * The screen a tapped village opens.
     */
    protected Class<?> next_screen = Jobcardlist_pack.class;
    /**
     * Fifteen parallel lists filled from cursor columns 0 to 14 in this order, so index i of each
     * list is cursor row i. Only the village codes, beneficiary counts and English names are shown
     * in the list or read on a tap.
     */
    ArrayList<String> dist_code_nos = new ArrayList<>();
    ArrayList<String> dist_name_en_nos = new ArrayList<>();
    ArrayList<String> dist_name_l1_nos = new ArrayList<>();
    ArrayList<String> taluk_code_nos = new ArrayList<>();
    ArrayList<String> taluk_name_en_nos = new ArrayList<>();
    ArrayList<String> taluk_name_l1_nos = new ArrayList<>();
    ArrayList<String> gp_code_nos = new ArrayList<>();
    ArrayList<String> gp_name_en_nos = new ArrayList<>();
    ArrayList<String> gp_name_l1_nos = new ArrayList<>();
    ArrayList<String> village_code_nos = new ArrayList<>();
    ArrayList<String> village_name_en_nos = new ArrayList<>();
    ArrayList<String> village_name_l1_nos = new ArrayList<>();
    ArrayList<String> no_of_benificiaries_familes_nos = new ArrayList<>();
    ArrayList<String> no_of_beneficiaries_nos = new ArrayList<>();
    ArrayList<String> pin_code_nos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_villagelist_pack);

        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_add_asistant));

        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);

        Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // execute() runs onPreExecute at once, but onPostExecute is queued on the main thread and
        // cannot run until onCreate returns. So str_gp_code is set on the next line before the
        // query reads it, and that holds only while the query stays in onPostExecute.
        new FetchData_table1().execute();
        // A missing key gives null, and that null is passed as is to fetchData_table1.
        str_gp_code = pref.getString("gp_code_server", null);
    }

    /**
     * Called only after the lists are filled, so the adapter starts with the full data; each call
     * makes a new adapter and registers the tap listener again.
     */
    void set_village_list1() {
        lt_village = (ListView) findViewById(R.id.lt_village_comm);
        Custom_Adap_pack ca = new Custom_Adap_pack(this, village_code_nos, no_of_beneficiaries_nos, village_name_en_nos);
        lt_village.setAdapter(ca);
        lt_village.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_villagelist_pack, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions match the list rows because the adapter was built from these same lists.
        str_village = village_code_nos.get(position);
        str_no_of_jobcard = no_of_beneficiaries_nos.get(position);
        vill_nam = village_name_en_nos.get(position);
        editor = pref.edit();
        // The village code is saved under both "list_of_vilages" and "vill_code", and is also sent
        // as the "vill_code" extra.
        editor.putString("list_of_vilages", str_village);
        editor.putString("no_of_jobcard", str_no_of_jobcard);
        editor.putString("name_of_vill", vill_nam);
        editor.putString("vill_code", village_code_nos.get(position));
        Log.i("vill_pack",village_code_nos.get(position));
        // commit() stores synchronously, so the values are written before next_screen starts.
        editor.commit();
        Intent i1 = new Intent(this, next_screen);
        i1.putExtra("vill_code", str_village);
        startActivity(i1);
    }
    class FetchData_table1 extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first keeps a second run from appending duplicate rows.
            dist_code_nos.clear();
            dist_name_en_nos.clear();
            dist_name_l1_nos.clear();
            taluk_code_nos.clear();
            taluk_name_en_nos.clear();
            taluk_name_l1_nos.clear();
            gp_code_nos.clear();
            gp_name_en_nos.clear();
            gp_name_l1_nos.clear();
            village_code_nos.clear();
            village_name_en_nos.clear();
            village_name_l1_nos.clear();
            no_of_benificiaries_familes_nos.clear();
            no_of_beneficiaries_nos.clear();
            pin_code_nos.clear();
        }

        @Override
        protected String doInBackground(String... gpcode) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Handler1 h = new Handler1(getBaseContext());
            h.open();
            Cursor m = null;
            // The query runs on the main thread with the code that onCreate read from preferences.
            m = h.fetchData_table1(str_gp_code);
            try {
                // The do-while reads the first row as well as each later one; an empty cursor
                // leaves every list empty and the list shows no rows.
                if (m.moveToFirst()) {
                    do {
                        dist_code_nos.add(m.getString(0));
                        dist_name_en_nos.add(m.getString(1));
                        dist_name_l1_nos.add(m.getString(2));
                        taluk_code_nos.add(m.getString(3));
                        taluk_name_en_nos.add(m.getString(4));
                        taluk_name_l1_nos.add(m.getString(5));
                        gp_code_nos.add(m.getString(6));
                        gp_name_en_nos.add(m.getString(7));
                        gp_name_l1_nos.add(m.getString(8));
                        village_code_nos.add(m.getString(9));
                        village_name_en_nos.add(m.getString(10));
                        village_name_l1_nos.add(m.getString(11));
                        no_of_benificiaries_familes_nos.add(m.getString(12));
                        no_of_beneficiaries_nos.add(m.getString(13));
                        pin_code_nos.add(m.getString(14));
                    } while (m.moveToNext());
                }
            } finally {

                // Closed even if reading a column throws.
                m.close();
            }
            h.close();
            // The adapter is attached only now, after the cursor and the database are closed and
            // all rows are in the lists.
            set_village_list1();
        }
    }
}
