/*
 * Shows the job cards for the village code saved in shared preferences as a list, and opens a
 * detail screen for the one tapped. onCreate sets up the toolbar and starts FetchData_table2. Its
 * onPreExecute empties the row lists, and its onPostExecute, on the main thread, fills them from a
 * Handler1 cursor and then calls set_village_jobcardlist to bind the list view. The lists are
 * parallel: index i in each one comes from cursor row i, so one list position picks the same row
 * in all of them. A tap writes the chosen card number and head of family to shared preferences and
 * starts Jobcard_detail.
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
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class Namelist_alphabetically extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * str_villagecode comes from preferences and selects the rows to load; str_jobcard_no and
     * str_head_of_family hold the last tapped row until it is saved to preferences.
     */
    String vill_code,str_gpcode,str_villagecode,str_jobcard_no,str_head_of_family;
    android.support.v7.widget.Toolbar toolbar;

    SharedPreferences pref;

    SharedPreferences.Editor editor;


    /**
     * There is one list per cursor column, filled in column order 0 to 24 in onPostExecute; only
     * nrega_card_no_mvf and level_of_family_mvf reach the adapter and the click handler.
     */
    ArrayList<String> village_code_mvf= new ArrayList<String>();
    ArrayList<String> village_name_en_mvf= new ArrayList<String>();
    ArrayList<String> village_name_l1_mvf= new ArrayList<String>();
    ArrayList<String> level_of_family_mvf= new ArrayList<String>();
    ArrayList<String> male_female_mvf= new ArrayList<String>();
    ArrayList<String> date_of_birth_mvf= new ArrayList<String>();
    ArrayList<String> ration_card_no_mvf= new ArrayList<String>();
    ArrayList<String> electricity_connection_no_mvf= new ArrayList<String>();
    ArrayList<String> gas_connection_no_mvf= new ArrayList<String>();
    ArrayList<String> bpl_card_no_mvf= new ArrayList<String>();
    ArrayList<String> card_id_no_1_mvf= new ArrayList<String>();
    ArrayList<String> card_id_no2_mvf= new ArrayList<String>();
    ArrayList<String> card_id_no_3_mvf= new ArrayList<String>();
    ArrayList<String> mobile_no_mvf= new ArrayList<String>();
    ArrayList<String> uid_mvf= new ArrayList<String>();
    ArrayList<String> no_members_mvf= new ArrayList<String>();
    ArrayList<String> no_male_members_mvf= new ArrayList<String>();
    ArrayList<String> no_female_members_mvf= new ArrayList<String>();
    ArrayList<String> no_girl_child_mvf= new ArrayList<String>();
    ArrayList<String> no_boy_child_mvf= new ArrayList<String>();
    ArrayList<String> no_of_infants_mvf= new ArrayList<String>();
    ArrayList<String> nrega_card_no_mvf= new ArrayList<String>();
    ArrayList<String> gp_code_mvf= new ArrayList<String>();
    ArrayList<String> gp_name_en_mvf= new ArrayList<String>();
    ArrayList<String> gp_name_l1_mvf= new ArrayList<String>();

    ListView lt_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_namelist_alphabetically);
        toolbar=(android.support.v7.widget.Toolbar)findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_namelist_alphabetically));

        // onItemClick writes to this same preferences file, and the list_of_vilages key read below
        // must be stored before this screen opens; if that key is absent, null is passed to the
        // query.
        pref=getSharedPreferences("eldato.net.mgnrega_app",MODE_PRIVATE);
        // Tints the back arrow white so it matches the white toolbar title.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        // setSupportActionBar comes first so that the getSupportActionBar calls that follow
        // configure this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        str_villagecode=pref.getString("list_of_vilages",null);

        vill_code=getIntent().getStringExtra("vill_code");
        // Loading goes through the task's callbacks, and the list is bound only once onPostExecute
        // has filled the lists.
        new FetchData_table2().execute();

    }
    /**
     * Binds the adapter to the card number and head of family lists by reference, so this must run
     * after they are filled; this activity also handles the row taps.
     */
    void set_village_jobcardlist()
    {
        lt_name=(ListView)findViewById(R.id.lt_name);



            CustomAdap_onetxt ca=new CustomAdap_onetxt(Namelist_alphabetically.this,nrega_card_no_mvf,level_of_family_mvf);
            lt_name.setAdapter(ca);
            lt_name.setOnItemClickListener(this);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_namelist_alphabetically, menu);
        return true;
    }

    /**
     * Back explicitly starts List_of_village and finishes this screen, whereas the toolbar home
     * button below only finishes it.
     */
    @Override
    public void onBackPressed() {
        Intent i=new Intent(Namelist_alphabetically.this,List_of_village.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();

                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * position indexes the same lists the adapter was built from, so a tap on the third row reads
     * index 2 of both lists. commit writes synchronously, so the values are stored before
     * Jobcard_detail starts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        str_jobcard_no=nrega_card_no_mvf.get(position);
        str_head_of_family =level_of_family_mvf.get(position);
        editor=pref.edit();
        editor.putString("head_family",str_head_of_family);
        editor.putString("job_card_no",str_jobcard_no);
        Log.i("job card numer111",str_jobcard_no);
        editor.commit();
        Intent i1=new Intent(Namelist_alphabetically.this,Jobcard_detail.class);
        startActivity(i1);
    }

    /**
     * doInBackground does no work, so the database read happens in onPostExecute on the main
     * thread.
     */
    class FetchData_table2 extends AsyncTask<String,Void,String>
    {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Empties the lists before onPostExecute appends to them, so rows from an earlier load
            // are not shown again.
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
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Handler1 h=new Handler1(getBaseContext());
            h.open();
            // Columns are read by index, so the query's column order must match indexes 0 to 24
            // below, or values land in the wrong lists.
            Cursor m=h.fetchData_table2(str_villagecode);
            try
            {
                // moveToFirst returns false for an empty result, which leaves the lists empty and
                // binds a list view with no rows.
                if (m.moveToFirst())
                {
                    do
                    {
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


                    }
                    while (m.moveToNext());
                }
            }
            finally
            {
                // Closes the cursor and the database even when a getString call throws.
                m.close();
                h.close();
            }
            // Binding comes after the finally block, so an exception while reading the cursor
            // skips it.
            set_village_jobcardlist();
        }
    }
}
