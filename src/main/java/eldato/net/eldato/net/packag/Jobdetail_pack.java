/*
 * Lists the members of the job card chosen on the previous screen and lets the user pick one and
 * enter a mobile number and UID before moving on to the project list. onCreate reads the head of
 * family and card number from shared preferences, shows the card number, and starts
 * FetchData_table3. That task's onPostExecute queries Handler1 for the card's members and binds
 * one column of them as a single-choice list. A tap stores the same row's column 0 value in
 * str_nam. The button then saves the name, mobile and UID to preferences and opens
 * Projectlist_pack, or shows a dialog when no member has been tapped.
 */
package eldato.net.eldato.net.packag;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import eldato.net.mgnrega_app.Handler1;
import eldato.net.mgnrega_app.R;

public class Jobdetail_pack extends AppCompatActivity implements AdapterView.OnItemClickListener{

    Toolbar toolbar;
    /**
     * Same file name that Jobcardlist_pack writes to, so the chosen card is found here.
     */
    SharedPreferences pref;
    ListView lt_jobcard_nam;
    Button btn_jobdetail;
    EditText et_mem_mobile,et_mem_uid;
    SharedPreferences.Editor editor;
    TextView job_crd_no;
    /**
     * Assigned only in onItemClick, so it stays null until a member is tapped; the button relies
     * on that to detect no selection.
     */
    String str_head_of_family;
    String str_nam,str_jobcard_no;
    String str_mem_mobile,str_mem_uid;
    String s_list_of_vilages,s_no_of_jobcard,s_name_job_card_num;
    String s_type_project,s_indiv_item,s_indiv_unit,s_indiv_wage,s_indiv_material,s_indiv_total,S_et_work_id,S_et_total_cost;
    double wage_es,material_es;
    EditText et_work_id,et_total_cost;
    int count;
    static String project_year="2014-2015";
    static String not_started="Not Started";
    /**
     * Row lists filled together by FetchData_table3, one entry per cursor row; index i in each
     * list refers to the same member.
     */
    ArrayList<String> name_en_vf=new ArrayList<>();
    ArrayList<String> name_l1_vf=new ArrayList<>();
    ArrayList<String> uid_vf=new ArrayList<>();
    ArrayList<String> pan_no_vf=new ArrayList<>();
    ArrayList<String> election_id_no_vf=new ArrayList<>();
    ArrayList<String> bank_account_no_vf=new ArrayList<>();
    ArrayList<String> bank_account_name_vf=new ArrayList<>();
    ArrayList<String> ifsc_code_vf=new ArrayList<>();
    ArrayList<String> bank_name_vf=new ArrayList<>();
    ArrayList<String> mobile_no_vf=new ArrayList<>();
    ArrayList<String> male_female_vf=new ArrayList<>();
    ArrayList<String> head_of_family_vf=new ArrayList<>();
    ArrayList<String> date_of_birth_vf=new ArrayList<>();
    ArrayList<String> families_id_vf=new ArrayList<>();
    ArrayList<String> gp_code_vf=new ArrayList<>();
    ArrayList<String> gp_name_en_vf=new ArrayList<>();
    ArrayList<String> gp_name_l1_vf=new ArrayList<>();
    ArrayList<String> member_nam_vf=new ArrayList<>();
    ArrayList<String> member_no_vf=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobdetail_pack);
        lt_jobcard_nam = (ListView) findViewById(R.id.lt_jobcard_nam);
        btn_jobdetail = (Button) findViewById(R.id.btv_jobdetail);
        job_crd_no = (TextView) findViewById(R.id.job_card_no_tv);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_jobdetail_pack));


        pref=getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);

        Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        et_mem_mobile = (EditText) findViewById(R.id.et_mobile_mem);
        et_mem_uid = (EditText) findViewById(R.id.et_mobile_uid);

        // Both keys are written by Jobcardlist_pack.onItemClick before it starts this activity;
        // each is null if missing.
        str_head_of_family = pref.getString("head_of_family", null);
        str_jobcard_no = pref.getString("job_card_no", null);

        // The task fills the member list after onCreate returns, while the card number text below
        // is set at once.
        new FetchData_table3().execute();

       job_crd_no.setText(str_jobcard_no);

        btn_jobdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each click; an empty field yields an empty string, not null.
                str_mem_mobile = et_mem_mobile.getText().toString();
                str_mem_uid = et_mem_uid.getText().toString();

                editor = pref.edit();
                editor.putString("member_nam",str_nam);
                editor.putString("member_mobile", str_mem_mobile);
                editor.putString("member_uid", str_mem_uid);
                // commit is synchronous, so the three values are stored before Projectlist_pack is
                // started.
                editor.commit();

                // Only the tapped member is checked, so empty mobile or UID fields still move on
                // to the project list.
                if(str_nam!=null) {
                    Intent i = new Intent(getApplicationContext(), Projectlist_pack.class);
                    startActivity(i);
                }
                else{
                    // Without a tapped member, the user gets an OK-only dialog and stays on this
                    // screen.
                    showDialog(getResources().getString(R.string.message),getResources().getString(R.string.select_jobcard_member));
                }

            }
        });
    }

    void set_member_list(){
        // The single-choice row layout together with CHOICE_MODE_SINGLE marks the tapped row. Rows
        // show member_nam_vf, while onItemClick reads name_en_vf at the same index; both come from
        // the same cursor row.
        ArrayAdapter<String> ca = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice,member_nam_vf);
        lt_jobcard_nam.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lt_jobcard_nam.setAdapter(ca);
        lt_jobcard_nam.setOnItemClickListener(this);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jobdetail_pack, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Only the home (up) item is handled; it behaves like the back key, and other items go to
        // the superclass.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes name_en_vf, which is filled in step with the displayed list, so it
        // refers to the tapped row.
        str_nam=name_en_vf.get(position);
        Log.i("str_nam of member",str_nam);
    }



    //class loading the members of the jobcard from the local database
    class FetchData_table3 extends AsyncTask<String, Void , String>
    {
        /**
         * Runs on the UI thread before the load and clears every member list, so a repeated run
         * starts empty.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            name_en_vf.clear();
            name_l1_vf.clear();
            uid_vf.clear();
            pan_no_vf.clear();
            election_id_no_vf.clear();
            bank_account_no_vf.clear();
            bank_account_name_vf.clear();
            ifsc_code_vf.clear();
            bank_name_vf.clear();
            mobile_no_vf.clear();
            male_female_vf.clear();
            head_of_family_vf.clear();
            date_of_birth_vf.clear();
            families_id_vf.clear();
            gp_code_vf.clear();
            gp_name_en_vf.clear();
            gp_name_l1_vf.clear();
            member_nam_vf.clear();
            member_no_vf.clear();
        }

        /**
         * Does no work and returns null; the query runs in onPostExecute on the UI thread.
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
            // The query is keyed by the card number from preferences; columns 0 through 18 of each
            // row are read below.
            Cursor k = h.fetchData_table3(str_jobcard_no);
            try {
                // An empty result leaves every list empty, so the bound list shows no members and
                // the button keeps showing the dialog.
                if(k.moveToFirst())
                {
                    do{

                        name_en_vf.add(k.getString(0));
                        name_l1_vf.add(k.getString(1));
                        uid_vf.add(k.getString(2));
                        pan_no_vf.add(k.getString(3));
                        election_id_no_vf.add(k.getString(4));
                        bank_account_no_vf.add(k.getString(5));
                        bank_account_name_vf.add(k.getString(6));
                        ifsc_code_vf.add(k.getString(7));
                        bank_name_vf.add(k.getString(8));
                        mobile_no_vf.add(k.getString(9));
                        male_female_vf.add(k.getString(10));
                        head_of_family_vf.add(k.getString(11));
                        date_of_birth_vf.add(k.getString(12));
                        families_id_vf.add(k.getString(13));
                        gp_code_vf.add(k.getString(14));
                        gp_name_en_vf.add(k.getString(15));
                        gp_name_l1_vf.add(k.getString(16));
                        member_nam_vf.add(k.getString(17));
                        // Joins column 18 and column 17 with " . " in between; for example, "3"
                        // and "X" give "3 . X".
                        member_no_vf.add(k.getString(18)  + " . "+k.getString(17));
                    }while (k.moveToNext());
                }
            }
            finally {
                // Closes the cursor even when a read throws; the database is closed afterwards.
                k.close();
            }
            h.close();
            // Binding waits until every row is loaded, so list positions match the list indexes
            // read in onItemClick.
            set_member_list();
        }
    }





    //Alert Dialog
    public void showDialog(String Title, String Message){

        // Builds a dialog with the given title and message and a single OK button.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(Message);


        // set positive button: OK message
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener() {
            // The handler is empty; pressing an AlertDialog button dismisses it by default, so OK
            // just closes the dialog.
            public void onClick(DialogInterface dialog,int id) {
            }

        });


        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show alert
        alertDialog.show();
    }
}
