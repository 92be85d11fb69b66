/*
 * Lists the ongoing works stored in the local database and opens the Work_photo screen for the
 * work the user taps. Loading runs as two chained tasks. fetch_ongoing_data reads one row per work
 * into parallel lists, then fetchdata_today_project looks up family rows by each work's job card
 * number. Only after both does setList bind the adapter and click handler. All work lists share
 * one row position, so the adapter and the click handler read the same index in each list to
 * describe one work. The lists are activity fields shared by all three stages, so each task clears
 * the lists it fills before refilling them.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Ongng_list_forworkphoto extends AppCompatActivity {
    Toolbar toolbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String str_ongoing_lt_work_ph;
    String str_ongoing_lt_detail;
    /**
     * Family details from the job card lookup. Apart from level_of_family_mvf, these get one entry
     * per matching database row rather than one per work, so their indexes need not line up with
     * the work lists.
     */
    ArrayList<String> village_code_mvf = new ArrayList<String>();
    ArrayList<String> village_name_en_mvf = new ArrayList<String>();
    ArrayList<String> village_name_l1_mvf = new ArrayList<String>();
    ArrayList<String> level_of_family_mvf = new ArrayList<String>();
    ArrayList<String> male_female_mvf = new ArrayList<String>();
    ArrayList<String> date_of_birth_mvf = new ArrayList<String>();
    ArrayList<String> ration_card_no_mvf = new ArrayList<String>();
    ArrayList<String> electricity_connection_no_mvf = new ArrayList<String>();
    ArrayList<String> gas_connection_no_mvf = new ArrayList<String>();
    ArrayList<String> bpl_card_no_mvf = new ArrayList<String>();
    ArrayList<String> card_id_no_1_mvf = new ArrayList<String>();
    ArrayList<String> card_id_no2_mvf = new ArrayList<String>();
    ArrayList<String> card_id_no_3_mvf = new ArrayList<String>();
    ArrayList<String> mobile_no_mvf = new ArrayList<String>();
    ArrayList<String> uid_mvf = new ArrayList<String>();
    ArrayList<String> no_members_mvf = new ArrayList<String>();
    ArrayList<String> no_male_members_mvf = new ArrayList<String>();
    ArrayList<String> no_female_members_mvf = new ArrayList<String>();
    ArrayList<String> no_girl_child_mvf = new ArrayList<String>();
    ArrayList<String> no_boy_child_mvf = new ArrayList<String>();
    ArrayList<String> no_of_infants_mvf = new ArrayList<String>();
    ArrayList<String> nrega_card_no_mvf = new ArrayList<String>();
    ArrayList<String> gp_code_mvf = new ArrayList<String>();
    ArrayList<String> gp_name_en_mvf = new ArrayList<String>();
    ArrayList<String> gp_name_l1_mvf = new ArrayList<String>();
    ArrayList<String> project_detail=new ArrayList<String>();
    ArrayList<String> str_lt_project=new ArrayList<String>();
    ArrayList<String> pro_names=new ArrayList<String>();
    ArrayList<String> pro_id=new ArrayList<String>();
    ArrayList<String> pro_year=new ArrayList<String>();
    ArrayList<String> pro_es_wages=new ArrayList<String>();
    ArrayList<String> pro_es_material_cost=new ArrayList<String>();
    ArrayList<String> pro_es_total=new ArrayList<String>();
    ArrayList<String> pro_status=new ArrayList<String>();
    ArrayList<String> pro_work=new ArrayList<String>();
    ArrayList<String> pro_work_id=new ArrayList<String>();
    ArrayList<String> proj_detail=new ArrayList<String>();
    /**
     * Parallel lists filled by fetch_ongoing_data, one entry per work row in cursor order. Index i
     * in each list describes the same work, and the click handler picks its values from these
     * lists by the tapped position.
     */
    ArrayList<String> job_project_name =new ArrayList<String>();
    ArrayList<String> job_indiv_item=new ArrayList<String>();
    ArrayList<String> job_indiv_unit=new ArrayList<String>();
    ArrayList<String> job_indiv_wage=new ArrayList<String>();
    ArrayList<String> job_indiv_material=new ArrayList<String>();
    ArrayList<String> job_indiv_total=new ArrayList<String>();
    ArrayList<String> job_list_of_vilages=new ArrayList<String>();
    ArrayList<String> job_no_of_jobcard=new ArrayList<String>();
    ArrayList<String> job_name_job_card_num =new ArrayList<String>();

    ArrayList<String> job_str_nam=new ArrayList<String>();
    ArrayList<String> job_status=new ArrayList<String>();
    ArrayList<String> job_pro_work_id=new ArrayList<String>();
    ArrayList<String> job_pro_work_nam =new ArrayList<String>();
    ArrayList<String> local_no = new ArrayList<String>();
    ArrayList<String> muster_no = new ArrayList<String>();
    ArrayList<String> server_no1 = new ArrayList<String>();

    ArrayList<String> proj_category_type = new ArrayList<String>();
    ArrayList<String> proj_category_subtype = new ArrayList<String>();
    ArrayList<String> proj_mgnrega_type = new ArrayList<String>();
    ArrayList<String> proj_mgnrega_subtype = new ArrayList<String>();
    ArrayList<String> proj_special_programe = new ArrayList<String>();

    ArrayList<String> project_start_date = new ArrayList<String>();
    ArrayList<String> project_update_date = new ArrayList<String>();
    ArrayList<String> project_update_time = new ArrayList<String>();
    ArrayList<String> job_pro_year=new ArrayList<String>();
    ArrayList<String> job_pro_id=new ArrayList<String>();
    ArrayList<String> vill_nam=new ArrayList<String>();
    /**
     * Filled by setList, so it stays empty until both loading tasks have finished.
     */
    ListView lt_project;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ongng_list_forworkphoto);
        toolbar=(Toolbar)findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_ongng_list_forworkphoto));
        // Same preferences name and mode as Photo_acknowledment, so both screens use one shared
        // store.
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        // The stock back-arrow drawable is tinted white with SRC_ATOP so it matches the white
        // toolbar title set above.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        lt_project=(ListView)findViewById(R.id.lt_ongoing_wrkphoto);
        Log.i("the value in the ongoing forworkphoto","the value");
        // Starts the load chain; the list is bound later, in setList, once the second task
        // completes.
        new fetch_ongoing_data().execute();

    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ongng_list_forworkphoto, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;

        // noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
            switch (item.getItemId()) {
                // The toolbar up arrow behaves like the Back key.
                case android.R.id.home:
                    onBackPressed();
                    b=true;
                    break;

                default:
                    b=super.onOptionsItemSelected(item);

            }


     return b;
    }




    /**
     * Must run only after both tasks have filled the lists, because the adapter and the click
     * handler read them by position. level_of_family_mvf is passed alongside the work lists
     * because the second task pads it to exactly one entry per work.
     */
    void setList()
    {


        OnGoingTodayAdapter ca=new OnGoingTodayAdapter(Ongng_list_forworkphoto.this,android.R.layout.simple_list_item_1,job_indiv_item,job_project_name,project_update_date,project_update_time,vill_nam,job_name_job_card_num,job_indiv_total,server_no1,muster_no,level_of_family_mvf);
        lt_project.setAdapter(ca);


        lt_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item and project name are stored together under "Songoing_list", joined by a
                // newline.
                str_ongoing_lt_work_ph=job_indiv_item.get(position);
                str_ongoing_lt_detail=job_project_name.get(position);
                editor=pref.edit();
                editor.putString("Songoing_list" ,str_ongoing_lt_work_ph+"\n"+str_ongoing_lt_detail);
                // These two keys are given their own names as values, not the tapped row's data.
                editor.putString("position", "position");
                editor.putString("project_detail", "project_detail");
                // commit writes synchronously, so the values are stored before Work_photo is
                // started.
                editor.commit();


                Intent i=new Intent(getApplicationContext(),Work_photo.class);
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());
                String date = c.getTime() + "";
                // The pattern gives day and month as two digits and the year as four, separated by
                // slashes; only the date part of the current time is sent.
                SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                String formattedDate = df.format(c.getTime());
                // This row's local_no is sent under the key "project_photo".
                i.putExtra("project_photo",local_no.get(position));
                Log.i("project_photo",local_no.get(position));
                i.putExtra("S_pro_nam",job_indiv_item.get(position));
                Log.i("S_pro_nam",job_indiv_item.get(position));
                i.putExtra("S_detail",job_project_name.get(position));
                Log.i("S_detail",job_project_name.get(position));
                i.putExtra("formattedDate",formattedDate);
                Log.i("formattedDate",formattedDate);
                i.putExtra("S_work_id",job_pro_id.get(position));
                Log.i("S_work_id",job_pro_id.get(position));
                i.putExtra("S_server_no", server_no1.get(position));

                // Stays null when no update row matches, and that null is still sent as the extra.
                String update_id=null;
                Handler22 h=new Handler22(Ongng_list_forworkphoto.this);
                h.open();
                // Looks up update rows by this work's id and its update date; column 1 of the
                // result is read as the update id.
                Cursor cursor=h.getProjectsUpadate(job_pro_id.get(position),project_update_date.get(position));
                try{
                    if(cursor.moveToFirst()){
                        // Each matching row overwrites update_id, so the last row wins: with rows
                        // X then Y, the value sent is Y's column 1.
                        do{
                            update_id=cursor.getString(1);
                        }while (cursor.moveToNext());
                    }
            }finally {
                    cursor.close();
                    h.sql.close();

                }
                i.putExtra("update_id",update_id);

                startActivity(i);
            }
        });


    }



    /**
     * Second load stage: fetches family rows for each work's job card number through Handler1 on a
     * worker thread, then calls setList back on the UI thread.
     */
    public class fetchdata_today_project extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i("the value in the fetchdata today project", "second class");
            // Clears the family lists so that a repeated run does not append to earlier entries.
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


            Handler1 h=new Handler1(getBaseContext());
            h.open();
            // Loop index i is the work position. level_of_family_mvf must gain exactly one entry
            // per i to stay aligned with the work lists that are passed to the adapter.
            for(int i=0;i<job_name_job_card_num.size();i++){
                // A null job card number skips the query and gets a "" level entry in the else
                // branch.
                if(job_name_job_card_num.get(i)!=null) {
                    Cursor m = h.fetchData_jobcard_no(job_name_job_card_num.get(i));
                    try {

                        // One job card can match several rows, and every family list other than
                        // level_of_family_mvf gains an entry for each row.
                        if(m.moveToFirst()){
                            do{
                                Log.i("the value in the post2","tag 2");

                                village_code_mvf.add(m.getString(0));
                                village_name_en_mvf.add(m.getString(1));
                                village_name_l1_mvf.add(m.getString(2));
                                // One entry per work: the first matching row's, or "" below.
                                if (level_of_family_mvf.size() == i) level_of_family_mvf.add(m.getString(3));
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
                        // Each work's cursor is closed even if reading it throws.
                        m.close();
                    }
                    // Adds "" when no row matched, bringing the size to i+1. Example with card
                    // numbers [A, null, B], where A matches two rows and B none: at i=0, A's first
                    // row supplies the level and its second row is skipped because the size is
                    // already 1. At i=1 the else branch adds "". At i=2 nothing matches and this
                    // line adds "", leaving three entries.
                    if (level_of_family_mvf.size() == i) level_of_family_mvf.add("");
                }else
                {
                    // The null-card case still adds one entry, so the alignment holds.
                    level_of_family_mvf.add("");
                }
            }

            // The result is ignored; onPostExecute needs only completion.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread after the whole loop, so the adapter sees fully built lists.
            setList();
        }
    }







    /**
     * First load stage. doInBackground does nothing, so the database read happens in onPostExecute
     * on the UI thread, which then starts the second stage.
     */
    public class fetch_ongoing_data extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i("the value in the fetch_ongoing_data", "the value");
            // Every work list is cleared on each run, so reloading does not duplicate rows.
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
            server_no1.clear();
            local_no.clear();
            vill_nam.clear();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Handler22 h=new Handler22(getBaseContext());
            h.open();
            // Reads the rows for the category value held in Category_fpr_shelf_pro.ongoing.
            Cursor m = h.fetchData(Category_fpr_shelf_pro.ongoing);
            try {

                // Each row appends one value to every work list, which keeps all of them the same
                // length.
                if(m.moveToFirst()){
                    do{
                        Log.i("the value the post 1","tag 1");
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
                        // Column 20 is not read; the update time comes from column 21, and the
                        // following lists take columns 22 to 27.
                        project_update_time.add(m.getString(21));
                        job_pro_year.add(m.getString(22));
                        job_pro_id.add(m.getString(23));
                        muster_no.add(m.getString(24));
                        local_no.add(m.getString(25));
                        server_no1.add(m.getString(26));
                        vill_nam.add(m.getString(27));

                    }while (m.moveToNext());
                }
            }
            finally {
                // Closes the cursor and the database before the next stage starts, even after a
                // read error.
                m.close();
                h.sql.close();
            }
            // Starts the second stage only after the cursor has been read, because that stage
            // iterates over job_name_job_card_num filled above.
            new fetchdata_today_project().execute();
        }
    }




}
