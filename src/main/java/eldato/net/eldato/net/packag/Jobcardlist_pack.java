/*
 * Shows the job cards of one village and records the card the user picks. onCreate reads the
 * village key from shared preferences and starts FetchData_table2. Its onPostExecute queries
 * Handler1 with that key, fills the row lists in cursor column order, and then calls
 * set_village_jobcardlist to bind the list view. Tapping a row writes that row's card number and
 * head of family to the same preferences file that Jobdetail_pack reads on start, then opens that
 * activity. The lists share one index per cursor row, so a list position maps back to every column
 * of its row.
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

import eldato.net.mgnrega_app.CustomAdap_onetxt;
import eldato.net.mgnrega_app.Handler1;
import eldato.net.mgnrega_app.R;

//jobcard list after select the name from village list
public class Jobcardlist_pack extends AppCompatActivity implements AdapterView.OnItemClickListener {

    Toolbar toolbar;
    /**
     * Opened on the same private file name that Jobdetail_pack opens, so the keys written in
     * onItemClick reach that screen.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ListView lt_name;
    /**
     * Set in onItemClick from the tapped row and then written to preferences.
     */
    String str_jobcard_no;
    String  str_head_of_family;//head of the family
    /**
     * Value stored under "list_of_vilages". This, not vill_code, is the key handed to the job card
     * query.
     */
    String str_villagecode;
    String vill_code;
    /**
     * Row lists filled together by FetchData_table2, one entry per cursor row. Index i in each
     * filled list refers to the same row, so a list view position can index them directly.
     */
    ArrayList<String> village_code_mvf=new ArrayList<>();
    ArrayList<String> village_name_en_mvf=new ArrayList<>();
    ArrayList<String> village_name_l1_mvf=new ArrayList<>();
    ArrayList<String> level_of_family_mvf=new ArrayList<>();
    ArrayList<String> male_female_mvf=new ArrayList<>();
    ArrayList<String> date_of_birth_mvf=new ArrayList<>();
    ArrayList<String> ration_card_no_mvf=new ArrayList<>();
    ArrayList<String> electricity_connection_no_mvf=new ArrayList<>();
    ArrayList<String> gas_connection_no_mvf=new ArrayList<>();
    ArrayList<String> bpl_card_no_mvf=new ArrayList<>();
    ArrayList<String> card_id_no_1_mvf=new ArrayList<>();
    ArrayList<String> card_id_no2_mvf=new ArrayList<>();
    ArrayList<String> card_id_no_3_mvf=new ArrayList<>();
    ArrayList<String> mobile_no_mvf=new ArrayList<>();
    ArrayList<String> uid_mvf=new ArrayList<>();
    ArrayList<String> no_members_mvf=new ArrayList<>();
    ArrayList<String> no_male_members_mvf=new ArrayList<>();
    ArrayList<String> no_female_members_mvf=new ArrayList<>();
    ArrayList<String> no_girl_child_mvf=new ArrayList<>();
    ArrayList<String> no_boy_child_mvf=new ArrayList<>();
    ArrayList<String> no_of_infants_mvf=new ArrayList<>();
    ArrayList<String> nrega_card_no_mvf=new ArrayList<>();
    ArrayList<String> gp_code_mvf=new ArrayList<>();
    ArrayList<String> gp_name_en_mvf=new ArrayList<>();
    ArrayList<String> gp_name_l1_mvf=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jobcardlist_pack);

        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
       toolbar.setTitle(getResources().getString(R.string.title_activity_jobcardlist_pack));
        pref=getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);

       // Back arrow from the support library, tinted white so it shows on the toolbar.
       Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Null when nothing was stored under this key; the value goes to the query unchanged.
        str_villagecode = pref.getString("list_of_vilages", null);
        vill_code = getIntent().getStringExtra("vill_code");

        // The query runs in the task's onPostExecute, so the list fills only after onCreate has
        // returned.
        new FetchData_table2().execute();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jobcardlist_pack, menu);
        return true;
    }

    //jobcard list view on name
    void set_village_jobcardlist(){
        lt_name = (ListView) findViewById(R.id.lt_name);
        // The adapter is built on the card number and head-of-family lists, the same two lists
        // that onItemClick reads by position.
        CustomAdap_onetxt ca = new CustomAdap_onetxt(this,nrega_card_no_mvf,level_of_family_mvf);
        lt_name.setAdapter(ca);
        // The activity is its own listener, so row taps arrive in onItemClick.
        lt_name.setOnItemClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only the home (up) item is handled here; it acts like the back key and finishes this
        // screen. Other items fall through to the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //stores the jobcard no and head of family of the clicked name
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is the adapter row, and it matches the list index because the adapter wraps
        // these same lists.
        str_jobcard_no=nrega_card_no_mvf.get(position);
        str_head_of_family = level_of_family_mvf.get(position);
        editor = pref.edit();
        editor.putString("head_of_family",str_head_of_family);
        editor.putString("job_card_no", str_jobcard_no);
        // commit writes synchronously, so both values are stored before Jobdetail_pack starts and
        // reads them.
        editor.commit();

         //find the count of the members of jobcard number from local database
        Handler1 h = new Handler1(getBaseContext());
        h.open();
        // Member count for the chosen card, written to the log.
        int count=h.getCount(str_jobcard_no);
        Log.i("the value of count",""+ count);
        h.close();

        // No extras are attached; the next screen takes the card number and head of family from
        // preferences.
        Intent i1 = new Intent(Jobcardlist_pack.this,Jobdetail_pack.class);
        startActivity(i1);
    }


    // loading the jobcards of the village from the local database
    class FetchData_table2 extends AsyncTask<String, Void , String>
    {
        /**
         * Runs on the UI thread before the load. It clears the row lists named here so a second
         * run does not append to old rows.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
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


        /**
         * Does no work and returns null; the load happens in onPostExecute, which runs on the UI
         * thread.
         */
        @Override
        protected String doInBackground(String... params) {
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Handler1 h = new Handler1(getBaseContext());
            h.open();
            // Each row is read by column index 0 through 24, so the cursor must return at least 25
            // columns in this order.
            Cursor m = h.fetchData_table2(str_villagecode);
            try {
                // moveToFirst is false for an empty result, so the lists stay empty and the list
                // view shows no rows.
                if(m.moveToFirst())
                {
                    do{

                        village_code_mvf.add(m.getString(0));
                        village_name_en_mvf.add(m.getString(1));
                        village_name_l1_mvf.add(m.getString(2));
                        level_of_family_mvf.add(m.getString(3));
                        male_female_mvf.add(m.getString(4));
                        date_of_birth_mvf.add(m.getString(5));
                        ration_card_no_mvf.add(m.getString(6));
                        electricity_connection_no_mvf.add(m.getString(7));
                        gas_connection_no_mvf.add(m.getString(8));
                        bpl_card_no_mvf.add(m.getString(9));
                        card_id_no_1_mvf.add(m.getString(10));
                        card_id_no2_mvf.add(m.getString(11));
                        card_id_no_3_mvf.add(m.getString(12));
                        mobile_no_mvf.add(m.getString(13));
                        uid_mvf.add(m.getString(14));
                        no_members_mvf.add(m.getString(15));
                        no_male_members_mvf.add(m.getString(16));
                        no_female_members_mvf.add(m.getString(17));
                        no_girl_child_mvf.add(m.getString(18));
                        no_boy_child_mvf.add(m.getString(19));
                        no_of_infants_mvf.add(m.getString(20));
                        nrega_card_no_mvf.add(m.getString(21));
                        gp_code_mvf.add(m.getString(22));
                        gp_name_en_mvf.add(m.getString(23));
                        gp_name_l1_mvf.add(m.getString(24));

                    }while (m.moveToNext());
                }
            }
            finally {
                // Runs even if a read throws, so the cursor is always released; the database is
                // closed after this.
                m.close();
            }
            h.close();
            // The list is bound only after every row is in the lists, which keeps adapter
            // positions aligned with list indexes.
            set_village_jobcardlist();
        }
    }
}
