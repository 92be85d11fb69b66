/*
 * Loads the ongoing works from one local database, then looks up each work's job card in a second
 * database, and shows the combined rows in a list. Opening the screen runs fetch_ongoinglist. Its
 * onPostExecute starts fetchdata_recategorise, and that task's onPostExecute calls setList, so the
 * adapter is built only after both loads finish. The two tasks and the click handler share many
 * parallel ArrayLists, and every list is read by the same row index. Tapping a row passes that
 * row's values to categories_detail and closes this screen.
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

public class listfor_recatgorise extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * The lists from here to local_no1 hold one entry per work, at the same index, because the
     * first task adds to each of them once per cursor row. setList and the click handler depend on
     * that shared index.
     */
    ArrayList<String> job_project_name=new ArrayList<String>();
    ArrayList<String> job_indiv_item=new ArrayList<String>();
    ArrayList<String> job_indiv_unit=new ArrayList<String>();
    ArrayList<String> job_indiv_wage=new ArrayList<String>();
    ArrayList<String> job_indiv_material=new ArrayList<String>();
    ArrayList<String> job_indiv_total=new ArrayList<String>();
    ArrayList<String> job_list_of_vilages=new ArrayList<String>();
    ArrayList<String> job_no_of_jobcard=new ArrayList<String>();
    ArrayList<String> job_name_job_card_num=new ArrayList<String>();
    ArrayList<String> job_str_nam=new ArrayList<String>();
    ArrayList<String> job_status=new ArrayList<String>();
    ArrayList<String> muster_no=new ArrayList<String>();
    ArrayList<String> job_pro_year=new ArrayList<String>();
    ArrayList<String> job_pro_work_id=new ArrayList<String>();
    ArrayList<String> job_pro_work_nam=new ArrayList<String>();
    ArrayList<String> job_pro_id=new ArrayList<String>();
    ArrayList<String> pro_names=new ArrayList<String>();
    ArrayList<String> pro_year =new ArrayList<String>();



    ArrayList<String> pro_es_wages=new ArrayList<String>();
    ArrayList<String> pro_es_material_cost=new ArrayList<String>();

    ArrayList<String> pro_es_total=new ArrayList<String>();
    ArrayList<String> pro_status=new ArrayList<String>();

    ArrayList<String> pro_work=new ArrayList<String>();
    ArrayList<String> pro_work_id=new ArrayList<String>();
    ArrayList<String> proj_detail=new ArrayList<String>();
    ArrayList<String> proj_category_type=new ArrayList<String>();
    ArrayList<String> proj_category_subtype=new ArrayList<String>();


    ArrayList<String> proj_mgnrega_type=new ArrayList<String>();
    ArrayList<String> proj_mgnrega_subtype=new ArrayList<String>();
    ArrayList<String> proj_special_programe=new ArrayList<String>();
    ArrayList<String> project_start_date=new ArrayList<String>();
    ArrayList<String> project_update_date=new ArrayList<String>();
    ArrayList<String> project_update_time=new ArrayList<String>();
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ArrayList<String> server_no1=new ArrayList<String>();
    ArrayList<String> vill_nam=new ArrayList<String>();
  /**
   * These lists are filled by fetchdata_recategorise. All except level_of_family_mvf get one entry
   * per matching family row, not one per work. Only level_of_family_mvf is kept at the same length
   * and order as the work lists.
   */
  ArrayList<String> village_code_mvf=new ArrayList<String>();
    ArrayList<String> village_name_en_mvf=new ArrayList<String>();
    ArrayList<String> village_name_l1_mvf=new ArrayList<String>();
    ArrayList<String> level_of_family_mvf=new ArrayList<String>();
    ArrayList<String> male_female_mvf=new ArrayList<String>();
    ArrayList<String> date_of_birth_mvf=new ArrayList<String>();
    ArrayList<String> ration_card_no_mvf=new ArrayList<String>();
    ArrayList<String> electricity_connection_no_mvf=new ArrayList<String>();
    ArrayList<String> gas_connection_no_mvf=new ArrayList<String>();
    ArrayList<String> bpl_card_no_mvf=new ArrayList<String>();
    ArrayList<String> card_id_no_1_mvf=new ArrayList<String>();
    ArrayList<String> card_id_no2_mvf=new ArrayList<String>();
    ArrayList<String> card_id_no_3_mvf=new ArrayList<String>();
    ArrayList<String> mobile_no_mvf=new ArrayList<String>();
    ArrayList<String> uid_mvf=new ArrayList<String>();
    ArrayList<String> no_members_mvf=new ArrayList<String>();
    ArrayList<String> no_male_members_mvf=new ArrayList<String>();
    ArrayList<String> no_female_members_mvf=new ArrayList<String>();
    ArrayList<String> no_girl_child_mvf=new ArrayList<String>();
    ArrayList<String> no_boy_child_mvf=new ArrayList<String>();
    ArrayList<String> no_of_infants_mvf=new ArrayList<String>();
    ArrayList<String> nrega_card_no_mvf=new ArrayList<String>();
    ArrayList<String> gp_code_mvf=new ArrayList<String>();
    ArrayList<String> gp_name_en_mvf=new ArrayList<String>();
    ArrayList<String> gp_name_l1_mvf=new ArrayList<String>();
    ArrayList<String> local_no1=new ArrayList<String>();
    ListView lt_recategorise;
    String str_recat_detail,str_recat_project_name,project_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listfor_recatgorise);
        toolbar=(Toolbar)findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_listfor_recatgorise)); // Setting your desired title
        pref=getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        // The back arrow is tinted white to match the white title. The tint is set on the drawable
        // before it is handed to the action bar.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar's bar only after setSupportActionBar, so the
        // order of these calls matters.
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        lt_recategorise=(ListView)findViewById(R.id.lt_recategorise);
        // Starts the two-step background load. The list stays empty until the second task calls
        // setList.
        new fetch_ongoinglist().execute();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_listfor_recatgorise, menu);
        return true;
    }

    /**
     * Binds the loaded rows to the ListView and wires row taps. It must run only after both tasks
     * have filled their lists, or the adapter and click handler would index lists of different
     * lengths.
     */
    void setList() {

        // The adapter gets the work lists plus level_of_family_mvf. The last list is index-aligned
        // only because the second task pads missing entries with "".
        CustomAdap_list_recat ca = new CustomAdap_list_recat(listfor_recatgorise.this, job_indiv_item, job_project_name, project_update_date, project_update_time, job_indiv_wage, job_indiv_material, job_indiv_total, vill_nam, level_of_family_mvf);
        lt_recategorise.setAdapter(ca);
        lt_recategorise.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped row's index, and it picks the same work from every
                // parallel list below.
                Intent i = new Intent(getApplicationContext(), categories_detail.class);
                // "project_name" and "work" both carry the job_indiv_item value of the row.
                i.putExtra("project_name", job_indiv_item.get(position));
                i.putExtra("work", job_indiv_item.get(position));
                i.putExtra("work_id", job_pro_work_id.get(position));

                i.putExtra("local_no", local_no1.get(position));

                i.putExtra("proj_category_type", proj_category_type.get(position));
                i.putExtra("proj_category_subtype", proj_category_subtype.get(position));
                i.putExtra("proj_mgnrega_type", proj_mgnrega_type.get(position));
                i.putExtra("proj_mgnrega_subtype", proj_mgnrega_subtype.get(position));
                i.putExtra("proj_special_programe", proj_special_programe.get(position));
                i.putExtra("start_date", project_start_date.get(position));
                i.putExtra("project_update_date", project_update_date.get(position));
                i.putExtra("str_server_no", server_no1.get(position));
                i.putExtra("musterno", muster_no.get(position));
                Log.i("muster no", muster_no.get(position));
                i.putExtra("workid", job_pro_work_id.get(position));
                Log.i("workid", job_pro_id.get(position));
                // finish() takes this screen off the back stack, so leaving categories_detail does
                // not return to this list.
                startActivity(i);
                finish();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the system back key.
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

/**
 * Reads every ongoing work from the first database into the work lists, one entry per cursor row.
 */
public class fetch_ongoinglist extends AsyncTask<String, Void, String> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The lists are cleared first so that a repeated run replaces the rows instead of
        // appending duplicates.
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
        muster_no.clear();
        local_no1.clear();
        server_no1.clear();
        vill_nam.clear();


    }
    @Override
    protected String doInBackground(String... params) {
        // getBaseContext is passed to the database helper. The helper is opened before fetchData
        // is called.
        Handler22 h=new Handler22(getBaseContext());
        h.open();
        // Category_fpr_shelf_pro.ongoing selects which stored works are returned.
        Cursor m = h.fetchData(Category_fpr_shelf_pro.ongoing);
        try{
            // With an empty cursor, moveToFirst is false and every work list stays empty, so the
            // second task loops zero times.
            if (m.moveToFirst()) {
                do {
                    // Columns are read by position, so each list depends on the column order of
                    // the cursor that fetchData returns.
                    job_project_name.add(m.getString(0));
                    job_indiv_item.add(m.getString(1));
                    job_indiv_unit.add(m.getString(2));
                    job_indiv_wage.add(m.getString(3));
                    job_indiv_material.add(m.getString(4));
                    job_indiv_total.add(m.getString(5));
                    job_list_of_vilages.add(m.getString(6));
                    job_no_of_jobcard.add(m.getString(7));
                    job_name_job_card_num.add(m.getString(8));
                    job_str_nam.add(m.getString(9));
                    job_status.add(m.getString(10));
                    job_pro_work_id.add(m.getString(11));
                    job_pro_work_nam.add(m.getString(12));
                    proj_category_type.add(m.getString(13));
                    proj_category_subtype.add(m.getString(14));
                    proj_mgnrega_type.add(m.getString(15));
                    proj_mgnrega_subtype.add(m.getString(16));
                    proj_special_programe.add(m.getString(17));
                    project_start_date.add(m.getString(18));
                    project_update_date.add(m.getString(19));
                    project_update_time.add(m.getString(21));
                    job_pro_year.add(m.getString(22));
                    job_pro_id.add(m.getString(23));
                    muster_no.add(m.getString(24));
                    local_no1.add(m.getString(25));
                    server_no1.add(m.getString(26));
                    vill_nam.add(m.getString(27));
                } while (m.moveToNext());
            }
        }
        finally {
            // The cursor is closed even if a getString call throws partway through a row.
            m.close();
        }


        // The result is not used; the data travels only through the shared lists.
        return null;
    }

    @Override
    protected void onPostExecute(String s){
        super.onPostExecute(s);
        // The second task starts here, on the UI thread, after the work lists are complete. Its
        // loop needs job_name_job_card_num to be fully filled.
        new fetchdata_recategorise().execute();


    }

}
    /**
     * For each work's job card, loads the family records from the second database. Its
     * onPostExecute calls setList.
     */
    public class fetchdata_recategorise extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only the family lists are cleared here. The work lists from the first task are left
            // intact.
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
            // Uses a separate helper from the first task and opens it before querying.
            Handler1 h = new Handler1(getBaseContext());
            h.open();
            // One query per job card, in the same order as the work rows. level_of_family_mvf
            // gets one entry per work: the first matching row's, or "" for a work without a job
            // card (community) or whose card has no family record, to keep the rows aligned.
            for (int i = 0; i < job_name_job_card_num.size(); i++) {
                // A null card skips the query entirely, and only the padding entry is added.
                if (job_name_job_card_num.get(i) == null) {
                    level_of_family_mvf.add("");
                    continue;
                }
                // Each query returns the family rows that match this one job card number.
                Cursor m = h.fetchData_jobcard_no(job_name_job_card_num.get(i));
                try {
                    if (m.moveToFirst()) {
                        do {
                            // These lists grow by one per returned row. A card with three rows
                            // adds three entries, so their indexes do not match the work indexes.
                            village_code_mvf.add(m.getString(0));
                            village_name_en_mvf.add(m.getString(1));
                            village_name_l1_mvf.add(m.getString(2));
                            // The size check keeps only the first row's value. For example, at i =
                            // 2 the list holds 2 entries, so the first row makes it 3, and later
                            // rows for the same card see 3 instead of 2 and add nothing.
                            if (level_of_family_mvf.size() == i) level_of_family_mvf.add(m.getString(3));
                            Log.i("level of faily", "" + m.getString(3));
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
                        } while (m.moveToNext());


                    }
                } finally {
                    // The cursor is closed before the padding check runs, including when the card
                    // returned no rows.
                    m.close();
                }
                if (level_of_family_mvf.size() == i) level_of_family_mvf.add("");
            }

            return null;

        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            // This runs on the UI thread, so the adapter is set after the background thread has
            // finished writing to the lists.
            setList();

        }






    }

}
