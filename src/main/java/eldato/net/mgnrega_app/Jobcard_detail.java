/*
 * Lists the members of one job card and lets the user pick one before going on to the project
 * list. The job card number is read from shared preferences, and a background task clears nineteen
 * parallel lists, then fills them from a database cursor in its post-execute step, one entry per
 * row in each list. Once they are filled, the member names go into a single-choice list. A tap on
 * a row stores that member's English name in str_nam, and the button saves it with the typed
 * mobile and UID to preferences before starting Project_list. Without a chosen member, the button
 * only shows a dialog.
 */
package eldato.net.mgnrega_app;

import android.app.AlertDialog;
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

public class Jobcard_detail extends AppCompatActivity implements AdapterView.OnItemClickListener{
    Button btn_jobdetail;
    ListView lt_jobcard_nam;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    EditText et_work_id,et_total_cost;
    TextView tv_jobcard_no;
    EditText et_mem_mobile,et_mem_uid;
    Toolbar toolbar;
    double material_es,wage_es;
    /**
     * Each of these lists gets one entry per cursor row in FetchData_table3, so the same index
     * names the same member in all of them.
     */
    ArrayList<String> name_en_vf = new ArrayList<String>();
    ArrayList<String> name_l1_vf = new ArrayList<String>();
    ArrayList<String> uid_vf = new ArrayList<String>();
    ArrayList<String> pan_no_vf = new ArrayList<String>();
    ArrayList<String> election_id_no_vf = new ArrayList<String>();
    ArrayList<String> bank_account_no_vf = new ArrayList<String>();
    ArrayList<String> bank_account_name_vf = new ArrayList<String>();
    ArrayList<String> ifsc_code_vf = new ArrayList<String>();
    ArrayList<String> bank_name_vf = new ArrayList<String>();
    ArrayList<String> mobile_no_vf = new ArrayList<String>();
    ArrayList<String> male_female_vf = new ArrayList<String>();
    ArrayList<String> head_of_family_vf = new ArrayList<String>();
    ArrayList<String> date_of_birth_vf = new ArrayList<String>();
    ArrayList<String> families_id_vf = new ArrayList<String>();
    ArrayList<String> gp_code_vf = new ArrayList<String>();
    ArrayList<String> gp_name_en_vf = new ArrayList<String>();
    ArrayList<String> gp_name_l1_vf = new ArrayList<String>();
    ArrayList<String> member_nam_vf = new ArrayList<String>();
    ArrayList<String> member_no_vf = new ArrayList<String>();

    /**
     * str_nam stays null until a row is tapped, and the button uses that null to tell that no
     * member was chosen.
     */
    String str_head_of_family, str_jobcard_no, str_mem_mobile, str_mem_uid, str_nam;

    String S_et_work_id,S_et_total_cost;
    static String project_year = "2014-2015", not_started = "Not Started";

    String s_type_project, s_indiv_item, s_indiv_unit, s_indiv_wage, s_indiv_material, s_indiv_total;
    String s_list_of_vilages, s_no_of_jobcard, s_name_job_card_num;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobcard_detail);
        // The same preference file name is used by Language_page, so values written in one
        // activity are read in the other.
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        lt_jobcard_nam = (ListView) findViewById(R.id.lt_jobcard_nam);
        btn_jobdetail = (Button)findViewById(R.id.btv_jobdetail);
        tv_jobcard_no = (TextView)findViewById(R.id.tv_jo_card_no);

        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_jobcard_detail));
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        et_mem_mobile = (EditText) findViewById(R.id.et_mobile_mem);
        et_mem_uid = (EditText) findViewById(R.id.et_mobile_uid);

        str_head_of_family = pref.getString("head_family", null);
        // With no stored number this is null, and that null is both shown and passed as the query
        // key.
        str_jobcard_no = pref.getString("job_card_no", null);
        Log.i("get jobcard", "" + str_jobcard_no);
        tv_jobcard_no.setText(str_jobcard_no);
        Log.i("tag2", "tag1");


        // The member list is empty until the task's post-execute step fills it.
        new FetchData_table3().execute();
        Log.i("tag2", "tag2");
        btn_jobdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //for start the chosen member's jobcard

                str_mem_mobile = et_mem_mobile.getText().toString();
                str_mem_uid = et_mem_uid.getText().toString();
                // The three values are written before the null check, so they are saved even when
                // no member is chosen and the dialog appears.
                editor = pref.edit();
                editor.putString("member_nam", str_nam);
                editor.putString("member_mobile", str_mem_mobile);
                editor.putString("member_uid", str_mem_uid);

                editor.commit();

                // For example, opening the page and pressing the button without tapping a row
                // leaves str_nam null and takes the dialog branch.
                if (str_nam != null) {
                    Intent i = new Intent(getApplicationContext(), Project_list.class);
                    i.putExtra("member_nam", str_nam);
                    startActivity(i);
                } else {
                    showDialog(getResources().getString(R.string.message), getResources().getString(R.string.select_jobcard_member));
                }
            }
        });




        s_type_project = pref.getString("type_project", "null");
        s_indiv_item = pref.getString("indiv_item", "null");
        s_indiv_unit = pref.getString("indiv_unit", "null");
        s_indiv_wage = pref.getString("indiv_wage", "null");
        s_indiv_material = pref.getString("indiv_material", "null");
        s_indiv_total = pref.getString("indiv_total", "null");
        s_list_of_vilages = pref.getString("list_of_vilages", "null");
        s_no_of_jobcard = pref.getString("no_of_jobcard", "null");
        s_name_job_card_num = pref.getString("job_card_no", "null");
    }

    /**
     * The OK listener has an empty body, so pressing it just closes the dialog and leaves the user
     * on this page.
     */
    public void showDialog(String Title, String Message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Jobcard_detail.this);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder
                .setMessage(Message)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                })
        ;

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    void set_member_list() {
        // The rows show member_nam_vf, cursor column 17, in cursor order.
        ArrayAdapter<String> ca = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice,member_nam_vf);

        // Single-choice mode keeps one row checked, matching the single str_nam that onItemClick
        // overwrites on each tap.
        lt_jobcard_nam.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lt_jobcard_nam.setAdapter(ca);
        lt_jobcard_nam.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jobcard_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        boolean rc = true;

        switch (item.getItemId()) {
            // The toolbar's up arrow closes this activity and returns to whatever started it.
            case android.R.id.home:
                finish();
                break;
            default:
                rc = super.onOptionsItemSelected(item);
                break;
        }

        return rc;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
         // The rows display member_nam_vf, but the name taken here comes from name_en_vf at the
         // same position. This works because both lists were filled in the same loop from the same
         // row.
         str_nam = name_en_vf.get(position);
        Log.i("str_nam of member",str_nam);


    }

    class FetchData_table3 extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first keeps a second run of the task from appending a duplicate of every
            // member.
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

        @Override
        protected String doInBackground(String... params) {
            // Nothing is computed off the main thread. The database read happens in onPostExecute,
            // which runs on the UI thread.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.i("tag2", "tag3");
            Handler1 h = new Handler1(getBaseContext());
            h.open();
            Log.i("before fetch","tag4");
            // Column positions below depend on the order in which this query returns its columns:
            // 0 to 18, with 17 being the displayed name.
            Cursor m = h.fetchData_table3(str_jobcard_no);
            Log.i("before fetch","tag5");
            try {
                // If the job card has no rows, moveToFirst fails, every list stays empty, and the
                // adapter shows no rows.
                if (m.moveToFirst()) {
                    do {
                        name_en_vf.add(m.getString(0));
                        name_l1_vf.add(m.getString(1));
                        uid_vf.add(m.getString(2));
                        pan_no_vf.add(m.getString(3));
                        election_id_no_vf.add(m.getString(4));
                        bank_account_no_vf.add(m.getString(5));
                        bank_account_name_vf.add(m.getString(6));
                        ifsc_code_vf.add(m.getString(7));
                        bank_name_vf.add(m.getString(8));
                        mobile_no_vf.add(m.getString(9));
                        male_female_vf.add(m.getString(10));
                        head_of_family_vf.add(m.getString(11));
                        date_of_birth_vf.add(m.getString(12));
                        families_id_vf.add(m.getString(13));
                        gp_code_vf.add(m.getString(14));
                        gp_name_en_vf.add(m.getString(15));
                        gp_name_l1_vf.add(m.getString(16));
                        member_nam_vf.add(m.getString(17));
                        // Joins column 18 and the name with " . ", so a member number of 2 for a
                        // member named Ravi gives "2 . Ravi".
                        member_no_vf.add(m.getString(18) + " . " +
                                m.getString(17));
                    } while (m.moveToNext());
                }
            } finally {
                // The cursor and the database are closed here even if a getString call throws.
                m.close();
                h.close();
            }

            // The adapter is built only after the cursor is read and closed, so it sees the
            // complete lists.
            set_member_list();
            Log.i("tag2", "tag2");
        }
    }
}
