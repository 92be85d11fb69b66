/*
 * Lists the job cards of one village and opens the detail screen for the card the user taps.
 * onCreate reads the village code from the app's shared preferences and starts FetchData_table2.
 * Its onPostExecute queries Handler1 for that code and copies each cursor row into the parallel
 * lists, one list per column. It then binds the ListView to the card-number and level_of_family
 * lists. onItemClick relies on index i of every list being cursor row i and adapter position i,
 * stores that row's two values back into the preferences, and opens Jobcard_detail_comm.
 */
package eldato.net.community;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import eldato.net.mgnrega_app.CustomAdap_onetxt;
import eldato.net.mgnrega_app.Handler1;
import eldato.net.mgnrega_app.R;

public class Jobcard_list_comm extends AppCompatActivity implements AdapterView.OnItemClickListener{
    Toolbar toolbar;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * str_villagecode is filled from preferences in onCreate and read by the task; the other two
     * hold the tapped row's values just before they are written to preferences.
     */
    String str_villagecode,str_jobcard_no,str_head_of_family;

    /**
     * Parallel lists, each filled from the cursor column whose index matches its position in
     * onPostExecute (village_code_mvf is column 0, gp_name_l1_mvf is column 24); they must stay
     * the same length so one index addresses one household.
     */
    ArrayList<String> village_code_mvf =new ArrayList<String>();
    ArrayList<String> village_name_en_mvf =new ArrayList<String>();
    ArrayList<String> village_name_l1_mvf =new ArrayList<String>();
    ArrayList<String> level_of_family_mvf =new ArrayList<String>();
    ArrayList<String> male_female_mvf =new ArrayList<String>();
    ArrayList<String> date_of_birth_mvf =new ArrayList<String>();
    ArrayList<String> ration_card_no_mvf =new ArrayList<String>();
    ArrayList<String> electricity_connection_no_mvf =new ArrayList<String>();
    ArrayList<String> gas_connection_no_mvf =new ArrayList<String>();
    ArrayList<String> bpl_card_no_mvf =new ArrayList<String>();
    ArrayList<String> card_id_no_1_mvf =new ArrayList<String>();
    ArrayList<String> card_id_no2_mvf =new ArrayList<String>();
    ArrayList<String> card_id_no_3_mvf =new ArrayList<String>();
    ArrayList<String> mobile_no_mvf =new ArrayList<String>();
    ArrayList<String> uid_mvf =new ArrayList<String>();
    ArrayList<String> no_members_mvf =new ArrayList<String>();
    ArrayList<String> no_male_members_mvf =new ArrayList<String>();
    ArrayList<String> no_female_members_mvf =new ArrayList<String>();
    ArrayList<String> no_girl_child_mvf =new ArrayList<String>();
    ArrayList<String> no_boy_child_mvf =new ArrayList<String>();
    ArrayList<String> no_of_infants_mvf =new ArrayList<String>();
    ArrayList<String> nrega_card_no_mvf =new ArrayList<String>();
    ArrayList<String> gp_code_mvf =new ArrayList<String>();
    ArrayList<String> gp_name_en_mvf =new ArrayList<String>();
    ArrayList<String> gp_name_l1_mvf=new ArrayList<String>();
    ListView lt_name;

    String[] name_list = {"Name1/Job Card no.",
            "Name2/Job Card no.",
            "Name3/Job Card no.",
            "Name4/Job Card no.",
            "Name5/Job Card no.",
            "Name6/Job Card no.",
            "Name7/Job Card no.",
            "Name8/Job Card no."
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobcard_list_comm);



        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_jobcard_list_comm));
        // The same preference file is read here for the village code and written in onItemClick
        // for the chosen card.
        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
        // The stock back arrow is tinted white so it matches the white title; SRC_ATOP keeps the
        // arrow's shape and replaces only its colour.
        Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // getString returns null when the key was never saved, and that null is passed unchanged
        // to fetchData_table2.
        str_villagecode =pref.getString("list_of_vilages",null);
        // Must run after str_villagecode is set, because onPostExecute reads the field when it
        // builds the query.
        FetchData_table2  fd_table2=new FetchData_table2();
        fd_table2.execute();

    }//on create


    /**
     * Called from onPostExecute once the lists are full; the adapter gets the card numbers and the
     * level_of_family values as its two lists.
     */
    void set_village_jobcardlist(){
        lt_name = (ListView) findViewById(R.id.lt_name);
        CustomAdap_onetxt adapter = new CustomAdap_onetxt(Jobcard_list_comm.this, this.nrega_card_no_mvf,this.level_of_family_mvf);
        lt_name.setAdapter(adapter);
        // Clicks come back to this activity's onItemClick, where the position indexes the same
        // lists the adapter was given.
        lt_name.setOnItemClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jobcard_list_comm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate, so tapping it behaves like
            // the back key.
            case android.R.id.home:
                onBackPressed();

                return true;
            default:

                return super.onOptionsItemSelected(item);
        }

    }


@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight into the lists; tapping the third row gives position 2, so
        // nrega_card_no_mvf.get(2) and level_of_family_mvf.get(2) come from the third cursor row.
        str_jobcard_no =nrega_card_no_mvf.get(position);
    str_head_of_family=level_of_family_mvf.get(position);
        // Jobcard_detail_comm reads both from the preferences; commit() writes them before it starts.
        editor = pref.edit();
        // The level_of_family value is stored under the key head_of_family, and the card number
        // under job_card_no.
        editor.putString("head_of_family", str_head_of_family);
        editor.putString("job_card_no", str_jobcard_no);
        editor.commit();
        Intent jobcard_detail_comm= new Intent(Jobcard_list_comm.this, Jobcard_detail_comm.class);
        startActivity(jobcard_detail_comm);
        // finish() takes this list off the back stack, so going back from the detail screen does
        // not land on this list.
        finish();

}



    class FetchData_table2 extends AsyncTask<String,Void,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Clearing the lists before the query keeps a repeated run from adding the same rows
            // twice and breaking the index alignment.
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

            // Nothing is done off the UI thread; onPostExecute receives this null as js and does
            // not use it.
            return null;
        }

        @Override
        protected void onPostExecute(String js) {
            super.onPostExecute(js);
            // Rows are read from the local database on the UI thread
            Handler1 handler1= new Handler1(getBaseContext());
            handler1.open();
            // Columns are read by index 0 to 24 below, so the query's column order must match the
            // list order exactly.
            Cursor cursor=handler1.fetchData_table2(str_villagecode);

            try
            {
                // On an empty result moveToFirst returns false, the lists stay empty and the
                // ListView shows no rows.
                if(cursor.moveToFirst())
                {
                    do
                    {
                        village_code_mvf.add(cursor.getString(0));
                        village_name_en_mvf.add(cursor.getString(1));
                        village_name_l1_mvf.add(cursor.getString(2));
                        level_of_family_mvf.add(cursor.getString(3));
                        male_female_mvf.add(cursor.getString(4));
                        date_of_birth_mvf.add(cursor.getString(5));
                        ration_card_no_mvf.add(cursor.getString(6));
                        electricity_connection_no_mvf.add(cursor.getString(7));
                        gas_connection_no_mvf.add(cursor.getString(8));
                        bpl_card_no_mvf.add(cursor.getString(9));
                        card_id_no_1_mvf.add(cursor.getString(10));
                        card_id_no2_mvf.add(cursor.getString(11));
                        card_id_no_3_mvf.add(cursor.getString(12));
                        mobile_no_mvf.add(cursor.getString(13));
                        uid_mvf.add(cursor.getString(14));
                        no_members_mvf.add(cursor.getString(15));
                        no_male_members_mvf.add(cursor.getString(16));
                        no_female_members_mvf.add(cursor.getString(17));
                        no_girl_child_mvf.add(cursor.getString(18));
                        no_boy_child_mvf.add(cursor.getString(19));
                        no_of_infants_mvf.add(cursor.getString(20));
                        nrega_card_no_mvf.add(cursor.getString(21));
                        gp_code_mvf.add(cursor.getString(22));
                        gp_name_en_mvf.add(cursor.getString(23));
                        gp_name_l1_mvf.add(cursor.getString(24));
                    }while (cursor.moveToNext());
                }
            } finally {
                // The cursor is closed in finally so a failing getString still releases it; the
                // handler is closed only after the cursor.
                cursor.close();
            }
            handler1.close();

            // The adapter is bound only now, after every row has been copied into the lists.
            set_village_jobcardlist();


        }
    }



}//class
