/*
 * Lists the villages for the gram panchayat code stored in shared preferences and, on a tap,
 * records the chosen village and opens Projectlist_comm for it. onCreate starts FetchData_table1,
 * whose onPostExecute copies every row returned by Handler1.fetchData_table1 into fifteen parallel
 * lists and then builds the list view through set_village_list1. The village code, beneficiary
 * count and English name are what reach the adapter and the click handler, and one index selects
 * the same village in every list.
 */
package eldato.net.community;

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

public class Village_list_community extends AppCompatActivity implements AdapterView.OnItemClickListener {
    Toolbar toolbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Values of the tapped row, written to preferences in onItemClick; str_gp_code is the
     * panchayat code passed to the query.
     */
    String str_no_of_jobcard, str_village, vill_nam, str_gp_code;
    ListView lt_village;
    /**
     * Fifteen parallel lists, one for each cursor column 0 to 14, all indexed by list position.
     */
    ArrayList<String> dist_code_nos = new ArrayList<String>();
    ArrayList<String> dist_name_en_nos = new ArrayList<String>();
    ArrayList<String> dist_name_l1_nos = new ArrayList<String>();
    ArrayList<String> taluk_code_nos = new ArrayList<String>();
    ArrayList<String> taluk_name_en_nos = new ArrayList<String>();
    ArrayList<String> taluk_name_l1_nos = new ArrayList<String>();
    ArrayList<String> gp_code_nos = new ArrayList<String>();
    ArrayList<String> gp_name_en_nos = new ArrayList<String>();
    ArrayList<String> gp_name_l1_nos = new ArrayList<String>();
    ArrayList<String> village_code_nos = new ArrayList<String>();
    ArrayList<String> village_name_en_nos = new ArrayList<String>();
    ArrayList<String> village_name_l1_nos = new ArrayList<String>();
    ArrayList<String> no_of_benificiaries_familes_nos = new ArrayList<String>();
    ArrayList<String> no_of_beneficiaries_nos = new ArrayList<String>();
    ArrayList<String> pin_code_nos = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_list_community);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_add_asistant));
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        FetchData_table1 fetchData_table1 = new FetchData_table1();
        fetchData_table1.execute();
        // Reading this after execute() still works: execute() runs only onPreExecute at once, and
        // onPostExecute is posted to the UI thread, so it cannot run before onCreate returns and
        // this field is set. A missing key leaves it null.
        str_gp_code = pref.getString("gp_code_server", null);
    }


    /**
     * The background step does nothing; all work runs on the UI thread in onPreExecute and
     * onPostExecute.
     */
    class FetchData_table1 extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing keeps rows from doubling if the task runs again on the same lists.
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
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A new helper is made for each run, opened here and closed after the cursor.
            Handler1 h = new Handler1(getBaseContext());
            h.open();
            Cursor m = h.fetchData_table1(str_gp_code);

                    try

                    {
                        // The do/while reads the first row as well; an empty cursor skips the
                        // block, leaving the lists and the list view empty.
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
                                Log.i("vill_code_comm", m.getString(9));
                                village_name_en_nos.add(m.getString(10));
                                village_name_l1_nos.add(m.getString(11));
                                no_of_benificiaries_familes_nos.add(m.getString(12));
                                no_of_beneficiaries_nos.add(m.getString(13));
                                pin_code_nos.add(m.getString(14));
                            } while (m.moveToNext());

                        }
                    } finally

                    {
                        // finally closes the cursor even if a getString call throws; the exception
                        // still propagates, so h.close() and set_village_list1 are then skipped.
                        m.close();
                    }
                    h.close();

                    // The adapter is built only after all rows are in the lists, so no change
                    // notification is needed.
                    set_village_list1();
        }
    }

    /**
     * Binds village codes, beneficiary counts and English names to the list view and sends taps to
     * onItemClick.
     */
    void set_village_list1() {
        lt_village = (ListView) findViewById(R.id.lt_village_comm);
        Custom_Adap_comm ca = new Custom_Adap_comm(Village_list_community.this, village_code_nos, no_of_beneficiaries_nos, village_name_en_nos);
        lt_village.setAdapter(ca);
        lt_village.setOnItemClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_village_list_community, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // Position i picks the same village from each list.
        str_village = village_code_nos.get(i);
        str_no_of_jobcard = no_of_beneficiaries_nos.get(i);
        vill_nam = village_name_en_nos.get(i);
        editor = pref.edit();
        editor.putString("list_of_vilages", str_village);
        editor.putString("no_of_jobcard", str_no_of_jobcard);
        editor.putString("name_of_vill", vill_nam);
        // The code is saved under two keys and also sent as the vill_code extra that
        // Projectlist_comm reads from its intent.
        editor.putString("vill_code_comm", village_code_nos.get(i));
        // commit() writes synchronously, so the values are stored before the next screen starts.
        editor.commit();
        Intent i1 = new Intent(this, Projectlist_comm.class);
        i1.putExtra("vill_code", str_village);
        startActivity(i1);
    }
}
