/*
 * Shows a list of job-card project rows for one status and opens a detail screen when a row is
 * tapped. onCreate reads the status from the "keys" extra and starts job_fetchData. That task
 * queries Handler22 for the status on a background thread and fills the job and project lists, one
 * entry per cursor row at the same index. Its onPostExecute starts fetchdata1, which looks up
 * family members through Handler1 by each row's job card number. That task's onPostExecute then
 * calls setList1 to bind Custom_Adap_status, and the click handler picks a target screen by
 * comparing status to three constants.
 */
package eldato.net.mgnrega_app;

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
import android.widget.TextView;

import java.util.ArrayList;

public class Listof_overall_project extends AppCompatActivity {
    /**
     * The _mvf lists are filled by fetchdata1 with one entry per member row found, and a card can
     * have several members. Their indexes therefore do not line up with the job rows.
     * level_of_family_mvf is the exception: it gets exactly one entry per job row.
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
    ArrayList<String>card_id_no_1_mvf=new ArrayList<String>();
    ArrayList<String>card_id_no2_mvf=new ArrayList<String>();
    ArrayList<String>card_id_no_3_mvf=new ArrayList<String>();
    ArrayList<String>mobile_no_mvf=new ArrayList<String>();
    ArrayList<String>uid_mvf=new ArrayList<String>();
    ArrayList<String>no_members_mvf=new ArrayList<String>();
    ArrayList<String>no_male_members_mvf=new ArrayList<String>();
    ArrayList<String>no_female_members_mvf=new ArrayList<String>();
    ArrayList<String>no_girl_child_mvf=new ArrayList<String>();
    ArrayList<String>no_boy_child_mvf=new ArrayList<String>();
    ArrayList<String>no_of_infants_mvf=new ArrayList<String>();
    ArrayList<String>nrega_card_no_mvf=new ArrayList<String>();
    ArrayList<String>gp_code_mvf=new ArrayList<String>();
    ArrayList<String>gp_name_en_mvf=new ArrayList<String>();
    ArrayList<String>gp_name_l1_mvf=new ArrayList<String>();


    ArrayList<String>pro_names=new ArrayList<String>();
    ArrayList<String>pro_id=new ArrayList<String>();
    ArrayList<String>pro_year=new ArrayList<String>();
    ArrayList<String>pro_es_wages=new ArrayList<String>();
    ArrayList<String>pro_es_material_cost=new ArrayList<String>();
    ArrayList<String> pro_es_total=new ArrayList<String>();
    ArrayList<String>pro_status=new ArrayList<String>();
    ArrayList<String>pro_work=new ArrayList<String>() ;
    ArrayList<String>pro_work_id=new ArrayList<String>();
    ArrayList<String>proj_detail=new ArrayList<String>();
    /**
     * proj_category_type through project_update_time are filled by job_fetchData alongside the
     * job_ lists, one entry per cursor row. The click handler reads them at the tapped position.
     */
    ArrayList<String>proj_category_type=new ArrayList<String>();
    ArrayList<String>proj_category_subtype=new ArrayList<String>();
    ArrayList<String>proj_mgnrega_type=new ArrayList<String>();
    ArrayList<String>proj_mgnrega_subtype=new ArrayList<String>();
    ArrayList<String>proj_special_programe=new ArrayList<String>();
    ArrayList<String>project_start_date=new ArrayList<String>();
    ArrayList<String>project_update_date=new ArrayList<String>();
    ArrayList<String>project_update_time=new ArrayList<String>();



    /**
     * Each job_ list, local_no, server_no1, muster_no and vill_nam gets one entry per row of the
     * same cursor. Index i in every one of them describes the same row, and the adapter position
     * relies on that.
     */
    ArrayList<String>job_project_name=new ArrayList<String>();
    ArrayList<String>job_indiv_item=new ArrayList<String>();
    ArrayList<String>job_indiv_unit=new ArrayList<String>();
    ArrayList<String>job_indiv_wage=new ArrayList<String>();
    ArrayList<String>job_indiv_material=new ArrayList<String>();
    ArrayList<String>job_indiv_total=new ArrayList<String>();
    ArrayList<String>job_list_of_vilages=new ArrayList<String>();
    ArrayList<String>job_no_of_jobcard=new ArrayList<String>();
    ArrayList<String>job_name_job_card_num=new ArrayList<String>();
    ArrayList<String>job_str_nam=new ArrayList<String>();
    ArrayList<String>job_status=new ArrayList<String>();
    ArrayList<String>job_pro_work_id=new ArrayList<String>();
    ArrayList<String>job_pro_work_nam=new ArrayList<String>();
    ArrayList<String>local_no=new ArrayList<String>();
    ArrayList<String>server_no1=new ArrayList<String>();
    ArrayList<String>muster_no=new ArrayList<String>();
    ArrayList<String>vill_nam=new ArrayList<String>();


    /**
     * Assigned in job_fetchData.doInBackground on the background thread. Its sql handle is closed
     * in that method's finally block.
     */
    Handler22 handler22;
    String project_name;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    ListView lt_allproject;
     /**
      * status holds the "keys" extra. It is both the query argument for Handler22.job_fetchData
      * and the value the click handler compares against.
      */
     String status,pro_detail;
    TextView textView;
    Toolbar toolbar;
    TextView header;

    /**
     * str_title becomes the header text. str_typ_pro is the "type_project" preference, or null
     * when that key was never saved.
     */
    String str_title,str_typ_pro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listof_overall_project);
        header= (TextView) findViewById(R.id.tv_status_title_h);

        // The toolbar title is set here, and the header TextView separately shows the caller's
        // "title" extra.
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_listof_overall_project));
        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);

        // SRC_ATOP keeps the arrow's own shape and alpha but paints every visible pixel white.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        // getSupportActionBar() is called only after setSupportActionBar(toolbar), so the tinted
        // up indicator and the home flags apply to this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent i = getIntent();
        str_title = i.getStringExtra("title");
        str_typ_pro = pref.getString("type_project", null);
        // status has to be read here, before job_fetchData starts, because its doInBackground
        // passes status to the query.
        status=i.getStringExtra("keys");
        header.setText(str_title);
        lt_allproject=(ListView) findViewById(R.id.lt_overall_pro);

        // Starts the chain that runs job_fetchData, then fetchdata1, then setList1. Each step
        // starts only from the previous one's onPostExecute.
        new job_fetchData().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_listof_overall_project, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without action; Home/Up goes back.
        boolean returnValue=true;

        // Both handled ids return true so the framework stops dispatching the click. Any other id
        // is left to the superclass.
        switch (item.getItemId()) {
            case R.id.action_settings:
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    /**
     * AsyncTask that fills the row lists. onPreExecute clears them on the UI thread so a new run
     * does not append to old rows. doInBackground then fills them, and the results are read only
     * after onPostExecute.
     */
    public class job_fetchData extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first keeps every filled list the same length as the cursor's row count.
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
            local_no.clear();
            server_no1.clear();
            muster_no.clear();
            vill_nam.clear();


        }


        @Override
        protected String doInBackground(String... params) {
            // Handler22 is built on the base context and opened before any query.
            handler22 = new Handler22(getBaseContext());
            handler22.open();
            // The job-detail count is only logged here and does not limit the rows read.
            int val2 = handler22.getcountJobdetail();
            Log.i("the value getcount jobdetail is", "" + val2);
            // Values are read by fixed column position: 0 to 19, 21, 24 to 27. Reordering the
            // query's columns would put values into the wrong lists without any error.
            Cursor cursor = handler22.job_fetchData(status);
            Log.i("Rows", "" + cursor.getCount());


            try {

                // On an empty result moveToFirst is false and every list stays empty. fetchdata1
                // then loops zero times and the list shows no rows.
                if (cursor.moveToFirst()) {

                    do {
                        job_project_name.add(cursor.getString(0));
                        Log.i("job_project_name", "" + cursor.getString(0));
                        job_indiv_item.add(cursor.getString(1));
                        Log.i("job_indiv_item", "" + cursor.getString(1));
                        job_indiv_unit.add(cursor.getString(2));
                        Log.i("job_indiv_unit", "" + cursor.getString(2));
                        job_indiv_wage.add(cursor.getString(3));
                        Log.i("job_indiv_wage", job_indiv_wage + "");
                        job_indiv_material.add(cursor.getString(4));
                        Log.i("job_indiv_material", job_indiv_material + "");
                        job_indiv_total.add(cursor.getString(5));
                        Log.i("job_indiv_total", job_indiv_total + "");
                        job_list_of_vilages.add(cursor.getString(6));
                        Log.i("job_list_of_vilages", job_list_of_vilages + "");
                        job_no_of_jobcard.add(cursor.getString(7));
                        Log.i("job_no_of_jobcard", job_no_of_jobcard + "");
                        job_name_job_card_num.add(cursor.getString(8));
                        Log.i("job_name_job_card_num", job_name_job_card_num + "");
                        job_str_nam.add(cursor.getString(9));
                        Log.i("job_str_nam", job_str_nam + "");
                        job_status.add(cursor.getString(10));
                        Log.i("job_status", job_status + "");
                        job_pro_work_id.add(cursor.getString(11));
                        Log.i("job_pro_work_id", job_pro_work_id + "");
                        job_pro_work_nam.add(cursor.getString(12));
                        Log.i("job_pro_work_nam", job_pro_work_nam + "");
                        proj_category_type.add(cursor.getString(13));
                        Log.i("proj_category_type", proj_category_type + "");
                        proj_category_subtype.add(cursor.getString(14));
                        Log.i("proj_category_subtype", proj_category_subtype + "");
                        proj_mgnrega_type.add(cursor.getString(15));
                        Log.i("proj_mgnrega_type", proj_mgnrega_type + "");
                        proj_mgnrega_subtype.add(cursor.getString(16));
                        Log.i("proj_mgnrega_subtype", proj_mgnrega_subtype + "");
                        proj_special_programe.add(cursor.getString(17));
                        Log.i("proj_special_programe", proj_special_programe + "");
                        project_start_date.add(cursor.getString(18));
                        Log.i("project_start_date", project_start_date + "");
                        project_update_date.add(cursor.getString(19));
                        Log.i("project_update_date", project_update_date + "");
                        project_update_time.add(cursor.getString(21));
                        Log.i("project_update_time", project_update_time + "");
                        // These three columns are read out of order (26, 25, 24). Each goes to its
                        // own list, so the order of the reads does not matter.
                        server_no1.add(cursor.getString(26));
                        Log.i("server_no1", server_no1 + "");
                        local_no.add(cursor.getString(25));
                        Log.i("local_no", local_no + "");
                        muster_no.add(cursor.getString(24));
                        vill_nam.add(cursor.getString(27));
                        Log.i("vill_nam", vill_nam + "");


                    } while (cursor.moveToNext());


                }

            } finally {
                // Runs even if a getString call throws. It closes the cursor first and then the
                // database handle it was read from.
                cursor.close();
                handler22.sql.close();

            }
            // The result is always null, and onPostExecute only passes it on to super.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Starting fetchdata1 here guarantees that job_name_job_card_num is complete before
            // the member lookups read it.
            new fetchdata1().execute();

        }
    }
    /**
     * Second AsyncTask in the chain. It uses the job card numbers gathered by job_fetchData to
     * look up family-member rows, then hands off to setList1.
     */
    public class fetchdata1 extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing level_of_family_mvf matters because the loop's size == i1 checks only work
            // if the list starts empty.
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


            // One Handler1 connection serves all the per-row lookups and is closed once after the
            // loop.
            Handler1 handler1 = new Handler1(getBaseContext());
            handler1.open();
            Log.i("the value of the jobcard num", "" + job_name_job_card_num.size());
            // Members are looked up once per job row. level_of_family_mvf gets one entry per job
            // row: the first member row of its card number, or an empty one when the card has none.
            for (int i1 = 0; i1 < job_name_job_card_num.size(); i1++) {
                // A null card number skips the query, and the else branch adds the empty
                // placeholder instead.
                if (job_name_job_card_num.get(i1) != null) {

                    Cursor cursor2 = handler1.fetchData_jobcard_no(job_name_job_card_num.get(i1));
                    try {

                        if (cursor2.moveToFirst()) {
                            do {

                                village_code_mvf.add(cursor2.getString(0));
                                village_name_en_mvf.add(cursor2.getString(1));
                                village_name_l1_mvf.add(cursor2.getString(2));
                                // The size == i1 test lets only the first member row of this card
                                // add an entry. Later member rows of the same card find size
                                // already at i1 + 1 and are skipped.
                                if (level_of_family_mvf.size() == i1) level_of_family_mvf.add(cursor2.getString(3));
                                Log.i("name of family member", cursor2.getString(3) + "");
                                male_female_mvf.add(cursor2.getString(4));
                                date_of_birth_mvf.add(cursor2.getString(5));
                                ration_card_no_mvf.add(cursor2.getString(6));
                                electricity_connection_no_mvf.add(cursor2.getString(7));
                                gas_connection_no_mvf.add(cursor2.getString(8));
                                bpl_card_no_mvf.add(cursor2.getString(9));
                                card_id_no_1_mvf.add(cursor2.getString(10));
                                card_id_no2_mvf.add(cursor2.getString(11));
                                card_id_no_3_mvf.add(cursor2.getString(12));
                                mobile_no_mvf.add(cursor2.getString(13));
                                uid_mvf.add(cursor2.getString(14));
                                no_members_mvf.add(cursor2.getString(15));
                                no_male_members_mvf.add(cursor2.getString(16));
                                no_female_members_mvf.add(cursor2.getString(17));
                                no_girl_child_mvf.add(cursor2.getString(18));
                                no_boy_child_mvf.add(cursor2.getString(19));
                                no_of_infants_mvf.add(cursor2.getString(20));
                                nrega_card_no_mvf.add(cursor2.getString(21));
                                gp_code_mvf.add(cursor2.getString(22));
                                gp_name_en_mvf.add(cursor2.getString(23));
                                gp_name_l1_mvf.add(cursor2.getString(24));
                            }
                            while (cursor2.moveToNext());
                            Log.i("length of job card_no", "" + job_name_job_card_num.size());
                            Log.i("length of job card_na", "" + level_of_family_mvf.size());
                        }
                    } finally {
                        // Each per-card cursor is closed before the next card is queried, even if
                        // reading it throws.
                        cursor2.close();

                    }
                    // Example with cards A (2 members), null, and C (no members). At i1 = 0, A's
                    // first member is added and the size becomes 1, while the second member is
                    // skipped. At i1 = 1, the else branch adds "" and the size becomes 2. At i1 =
                    // 2, C returns no rows, this line adds "", and the final size is 3, matching
                    // the 3 job rows.
                    if (level_of_family_mvf.size() == i1) level_of_family_mvf.add("");
                } else {
                    level_of_family_mvf.add("");
                }
            }
            handler1.close();
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, which setList1 needs because it sets the
            // adapter and the listener on the ListView.
            setList1();

        }

    }


    /**
     * Binds the filled lists to the ListView and sets where a tap leads. It is called only after
     * both fetch tasks have finished.
     */
    void setList1(){
        //setting levelfamily_mvf Arraylist to status custom adapter class
        Custom_Adap_status adapter = new Custom_Adap_status(Listof_overall_project.this, job_indiv_item, job_project_name, project_start_date,project_update_time,job_indiv_wage,job_indiv_material,job_indiv_total,vill_nam,job_name_job_card_num,level_of_family_mvf);
        lt_allproject.setAdapter(adapter);
        lt_allproject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The three status checks are separate ifs. If status equals none of the
                // constants, a tap does nothing.
                if (status.equals(Jobcard_detail.not_started)) {

                    // Not-started rows open After_ongoing_category_list, which gets the row's work
                    // name, item, card number, numbers and start date.
                    Intent i1 = new Intent(getApplicationContext(), After_ongoing_category_list.class);
                    i1.putExtra("work", job_pro_work_nam.get(i));
                    i1.putExtra("project_name", job_indiv_item.get(i));
                    i1.putExtra("jobcard_id", job_name_job_card_num.get(i));
                    // This branch sends the server number under "s_server_no" and also sends
                    // "local_no", the keys After_ongoing_category_list reads.
                    i1.putExtra("s_server_no", server_no1.get(i));
                    i1.putExtra("start_date", project_start_date.get(i));
                    i1.putExtra("local_no", local_no.get(i));

                    startActivity(i1);
                    // finish() removes this list from the back stack, so Back from the next screen
                    // does not come back here. The same holds in the other two branches.
                    finish();
                }
                if (status.equals(Category_fpr_shelf_pro.closed)) {


                    // Closed and ongoing projects both open categories_detail with the
                    // work, number and category extras it reads. Only ongoing adds start_date and
                    // project_update_date.
                    Intent i1 = new Intent(getApplicationContext(), categories_detail.class);
                    i1.putExtra("project_name", job_indiv_item.get(i));
                    i1.putExtra("work", job_pro_work_nam.get(i));
                    // work_id and workid both carry the same job_pro_work_id value.
                    i1.putExtra("work_id", job_pro_work_id.get(i));
                    i1.putExtra("str_server_no", server_no1.get(i));
                    i1.putExtra("local_no", local_no.get(i));
                    // muster_no comes from cursor column 24 of the same row.
                    i1.putExtra("musterno", muster_no.get(i));
                    i1.putExtra("workid", job_pro_work_id.get(i));
                    i1.putExtra("proj_category_type", proj_category_type.get(i));
                    i1.putExtra("proj_category_subtype", proj_category_subtype.get(i));
                    i1.putExtra("proj_mgnrega_type", proj_mgnrega_type.get(i));
                    i1.putExtra("proj_mgnrega_subtype", proj_mgnrega_subtype.get(i));
                    i1.putExtra("proj_special_programe", proj_special_programe.get(i));
                    startActivity(i1);
                    finish();
                }
                // The ongoing branch sends the same extras as the closed branch, in the same
                // order, before adding its two date extras.
                if (status.equals(Category_fpr_shelf_pro.ongoing)) {
                    Intent i1 = new Intent(getApplicationContext(), categories_detail.class);

                    i1.putExtra("project_name", job_indiv_item.get(i));
                    Log.i("tag1","tag1");
                    i1.putExtra("work", job_pro_work_nam.get(i));
                    Log.i("tag2","tag2");
                    i1.putExtra("work_id", job_pro_work_id.get(i));
                    i1.putExtra("str_server_no", server_no1.get(i));
                    i1.putExtra("local_no", local_no.get(i));
                    i1.putExtra("musterno", muster_no.get(i));
                    i1.putExtra("workid", job_pro_work_id.get(i));
                    i1.putExtra("proj_category_type", proj_category_type.get(i));
                    Log.i("tag4","tag4");
                    i1.putExtra("proj_category_subtype", proj_category_subtype.get(i));
                    Log.i("tag5","tag5");
                    i1.putExtra("proj_mgnrega_type", proj_mgnrega_type.get(i));
                    Log.i("tag6","tag6");
                    i1.putExtra("proj_mgnrega_subtype", proj_mgnrega_subtype.get(i));
                    Log.i("tag7","tag7");
                    i1.putExtra("proj_special_programe", proj_special_programe.get(i));
                    Log.i("tag8","tag8");
                    // The start and update dates come from cursor columns 18 and 19 of the tapped
                    // row.
                    i1.putExtra("start_date", project_start_date.get(i));
                    Log.i("tag10","tag10");
                    i1.putExtra("project_update_date", project_update_date.get(i));
                    Log.i("tag11","tag11");
                    startActivity(i1);
                    finish();
                }
            }
        });
    }

}
