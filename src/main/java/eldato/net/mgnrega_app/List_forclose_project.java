/*
 * Shows the ongoing projects stored on the device as a list, from which one is picked for closing.
 * On each resume, fetch_ongoing_data clears the per-project lists and refills them from Handler22,
 * one entry per row, so index i in every list describes the same project. It then starts
 * fetchdata_close, which looks up each project's job card through Handler1 and builds
 * level_of_family_mvf with exactly one entry per project. Only after that does setList attach the
 * adapter and a click handler that passes the chosen row's fields to Projectdetail_close_pro,
 * while the loading flag keeps a second load from clearing the lists mid-chain.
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

/**
 * Implements OnItemClickListener for onItemClick below, which reads project and project_detail;
 * the list built in setList gets its own anonymous listener instead.
 */
public class List_forclose_project extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Parallel arrays indexed by the clicked position in onItemClick to build the saved
     * close_project text.
     */
    String []project,project_detail;
    CustomAdapter_ongoingpro ca;
    /**
     * str_pro_id is the project id handed to getProjectsUpadate; lt_position holds the clicked
     * position as text for the intent extra.
     */
    String str_recat_project_name,str_recat_detail,lt_position,str_pro_id,s_server_no;
    Toolbar toolbar;
    /**
     * Opened under the app package name in private mode in onCreate; editor is taken fresh from it
     * in onItemClick before each write.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;


    /**
     * Family details appended once per matching row of every job card lookup in fetchdata_close,
     * so their sizes follow row counts, not project count; only level_of_family_mvf is kept at one
     * entry per project and passed to the adapter.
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
    ArrayList<String>card_id_no_1_mvf= new ArrayList<String>();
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


    /**
     * Per-project fields, one entry per row of the ongoing-projects cursor; all are appended
     * together so a single position picks matching values for the adapter and the detail intent.
     */
    ArrayList<String> job_project_name =new ArrayList<String>();
    ArrayList<String> job_indiv_item =new ArrayList<String>();
    ArrayList<String> job_indiv_unit =new ArrayList<String>();
    ArrayList<String> job_indiv_wage =new ArrayList<String>();
    ArrayList<String> job_indiv_material =new ArrayList<String>();
    ArrayList<String> job_indiv_total =new ArrayList<String>();
    ArrayList<String> job_list_of_vilages =new ArrayList<String>();
    ArrayList<String> job_no_of_jobcard=new ArrayList<String>();
    ArrayList<String> job_name_job_card_num=new ArrayList<String>();
    ArrayList<String> job_str_nam=new ArrayList<String>();
    ArrayList<String> job_status=new ArrayList<String>();
    ArrayList<String> muster_no=new ArrayList<String>();
    ArrayList<String> server_no1=new ArrayList<String>();

    ArrayList<String> job_pro_work_id=new ArrayList<String>();
    ArrayList<String> job_pro_work_nam=new ArrayList<String>();




    /**
     * Today's and cumulative figures from getProjectsUpadate, one entry per returned row.
     */
    ArrayList<String> total_td=new ArrayList<String>();
    ArrayList<String> td_mat_cost=new ArrayList<String>();
    ArrayList<String> td_pd=new ArrayList<String>();
    ArrayList<String> total_commu=new ArrayList<String>();
    ArrayList<String> cumu_mat_cost=new ArrayList<String>();
    ArrayList<String> cumu_pd=new ArrayList<String>();

    ArrayList<String> proj_category_type=new ArrayList<String>();
    ArrayList<String> proj_category_subtype=new ArrayList<String>();
    ArrayList<String> proj_mgnrega_type=new ArrayList<String>();
    ArrayList<String> proj_mgnrega_subtype=new ArrayList<String>();
    ArrayList<String> proj_special_programe=new ArrayList<String>();
    ArrayList<String> project_start_date=new ArrayList<String>();
    ArrayList<String> project_update_date=new ArrayList<String>();
    ArrayList<String> project_update_time=new ArrayList<String>();


    ArrayList<String> job_pro_year=new ArrayList<String>();
    ArrayList<String> job_pro_id=new ArrayList<String>();

    ArrayList<String> vill_nam=new ArrayList<String>();
    ArrayList<String> local_no = new ArrayList<String>();

    ListView lt_delete;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_forclose_project);

        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_list_forclose_project));

        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        // Tinted with SRC_ATOP so the arrow keeps its own shape and transparency but takes the
        // white colour, matching the white title.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        // Must precede the getSupportActionBar calls so they configure this toolbar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        // Gets no adapter here; setList attaches one once both loading tasks have finished.
        lt_delete = (ListView) findViewById(R.id.lt_delete);
    }

    // True from the start of a load until its list is shown.
    boolean loading;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the list is rebuilt after returning from
        // the detail screen; onPreExecute clears the lists first so rows are not added twice.
        // A load still running is left to finish, as its lists are being read.
        if (!loading) {
            loading = true;
            new fetch_ongoing_data().execute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_forclose_project, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here without any action.
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // up arrow in the toolbar behaves like back
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pos=position;

        // The position travels to the detail screen as a string extra.
        lt_position=""+pos;
        Log.i("position",lt_position);


        str_recat_project_name= project[position];
        str_recat_detail=project_detail[position];

        editor=pref.edit();
        // Saved as name and detail joined by a newline, so name P with detail D is stored as
        // "P\nD".
        editor.putString("close_project", str_recat_project_name+"\n"+str_recat_detail);
        // commit writes synchronously, so the value is stored before the detail screen starts.
        editor.commit();


        Log.i("ghgf","gggh");

        Intent i2 = new Intent(List_forclose_project.this, Projectdetail_close_pro.class);
        i2.putExtra("list_item_position",lt_position);
        startActivityForResult(i2, 1);
        // Ends this screen right after the launch, so back from the detail screen does not return
        // to this list.
        finish();

    }

    /**
     * Refills the project lists from the local database; doInBackground does nothing, so all
     * reading happens in onPostExecute on the main thread, and fetchdata_close is started only
     * once the lists are full.
     */
    public class fetch_ongoing_data extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The list shows nothing until setList hands it the refilled lists.
            lt_delete.setAdapter(null);
            job_project_name .clear();
            job_indiv_item .clear();
            job_indiv_unit .clear();
            job_indiv_wage .clear();
            job_indiv_material .clear();
            job_indiv_total .clear();
            job_list_of_vilages .clear();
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
            local_no.clear();
            server_no1.clear();
            vill_nam.clear();

        }

        @Override
        protected String doInBackground(String... arg0) {

            // Returns at once; onPostExecute ignores the result.
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Opened against the base context and used for both queries below.
            Handler22 h = new Handler22(List_forclose_project.this.getBaseContext());
            h.open();



            Calendar c = Calendar.getInstance();
            System.out.println("Current time => " + c.getTime());

            // Gives today's date as day/month/year with two-digit day and month, the string passed
            // to getProjectsUpadate.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String TodayDate = df.format(c.getTime());



            // Queried with the static value Category_fpr_shelf_pro.ongoing.
            Cursor m = h.fetchData(Category_fpr_shelf_pro.ongoing);


            // An empty result leaves every list empty, so fetchdata_close loops zero times and the
            // adapter shows no rows.
            if (m.moveToFirst()) {
                do {
                    // Columns are read by fixed index: 0 to 19 fill the lists in order, index 20
                    // is not read, and 21 to 27 fill update time through village name.
                    job_project_name .add(m.getString(0));
                    job_indiv_item .add(m.getString(1));
                    job_indiv_unit .add(m.getString(2));
                    job_indiv_wage .add(m.getString(3));
                    job_indiv_material .add(m.getString(4));
                    job_indiv_total .add(m.getString(5));
                    job_list_of_vilages .add(m.getString(6));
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
                    local_no.add(m.getString(25));
                    server_no1.add(m.getString(26));

                    vill_nam.add(m.getString(27));

                } while (m.moveToNext());
                m.close();
            }


            // Uses str_pro_id as it stands when this runs, together with today's date.
            Cursor m1 = h.getProjectsUpadate(str_pro_id, TodayDate);

            if (m1.moveToFirst()) {


                do {
                    // Columns 0 to 2 are read and discarded; only the six figures in columns 3 to
                    // 8 are kept.
                    m1.getString(0);
                    m1.getString(1);
                    m1.getString(2);
                    total_td.add(m1.getString(3));
                    td_mat_cost.add(m1.getString(4));
                    td_pd.add(m1.getString(5));
                    total_commu.add(m1.getString(6));
                    cumu_mat_cost.add(m1.getString(7));
                    cumu_pd.add(m1.getString(8));

                } while (m1.moveToNext());
                m1.close();

            }

            // load the family details for each job card, then fill the list
            new fetchdata_close().execute();
        }
    }

    /**
     * Builds the adapter from the current lists; it runs only after fetchdata_close, since only
     * then does level_of_family_mvf hold one entry per project position, alongside the other
     * lists.
     */
    void setList() {

        OnGoingTodayAdapter ca=new OnGoingTodayAdapter(this,android.R.layout.simple_list_item_1,job_indiv_item,job_project_name,project_update_date,project_update_time,vill_nam,job_name_job_card_num,job_indiv_total,server_no1,muster_no,level_of_family_mvf);

        lt_delete.setAdapter(ca);
        lt_delete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                             @Override
                                             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                 // Every extra comes from the same position in its
                                                 // parallel list, so the detail screen receives one
                                                 // project's id, local and server numbers, name,
                                                 // year, costs and dates.
                                                 Intent i=new Intent(getApplicationContext(),Projectdetail_close_pro.class);
                                                 i.putExtra("Project_Id", job_pro_id.get(position));
                                                 i.putExtra("s_localno", local_no.get(position));
                                                 i.putExtra("str_server_no", server_no1.get(position));
                                                 i.putExtra("pro_name",job_indiv_item.get(position));
                                                 i.putExtra("year",job_pro_year.get(position));
                                                 i.putExtra("es_total",job_indiv_total.get(position));
                                                 i.putExtra("wages",job_indiv_wage.get(position));
                                                 i.putExtra("project_update_date",project_update_date.get(position));
                                                 i.putExtra("material_cost",job_indiv_material.get(position));
                                                 i.putExtra("today_prodate",project_start_date.get(position));

                                                 // Unlike onItemClick above, this keeps the list
                                                 // open, so coming back triggers onResume and a fresh
                                                 // load.
                                                 startActivity(i);

                                             }
                                         }
        );
    }

    /**
     * Looks up family details for each loaded project's job card in Handler1 on a background
     * thread, then clears loading and shows the list.
     */
    public class fetchdata_close extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Cleared on the main thread before doInBackground starts appending.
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
        protected String doInBackground(String... arg0) {

            Handler1 h = new Handler1(List_forclose_project.this.getBaseContext());
            h.open();

            // Walks the job card list filled by fetch_ongoing_data; loading stays true until this
            // task ends, so onResume cannot clear that list mid-loop.
            for(int i=0;i<job_name_job_card_num.size();i++) {

                if (job_name_job_card_num.get(i) != null) {

                    // One job card can match zero, one or several rows. level_of_family_mvf takes
                    // the first one's, or "" when none matches, so it lines up with the projects
                    // by position.
                    Cursor m = h.fetchData_jobcard_no(job_name_job_card_num.get(i));

                    // The finally block closes the cursor even when a read throws.
                    try {
                        if (m.moveToFirst()) {
                            do {
                                village_code_mvf.add(m.getString(0));
                                village_name_en_mvf.add(m.getString(1));
                                village_name_l1_mvf.add(m.getString(2));
                                // Only the first matching row sets the level: when it is added,
                                // the size equals i; later rows for the same card see size i + 1
                                // and skip.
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
                        m.close();
                    }
                    // Adds "" only when no row matched this card and the size still equals i. For
                    // cards A, null, B with A matching two rows and B none: i=0 adds A's first
                    // level and skips its second row; i=1 adds "" in the else branch; i=2 finds no
                    // rows, size is still 2, so "" is added, giving three entries.
                    if (level_of_family_mvf.size() == i) level_of_family_mvf.add("");
                } else {
                    // keep the list aligned with the projects that have no job card
                    level_of_family_mvf.add("");
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Cleared here, at the end of the chain, so the next resume can start a new load.
            loading = false;
            setList();
        }
    }



}
