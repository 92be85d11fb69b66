/*
 * Lets the user pick one member of a saved job card and carries that choice forward. onCreate
 * reads the job card number from the shared preference file, shows it, and starts
 * FetchData_table3. Its onPostExecute asks Handler1 for that card's rows, copies each column into
 * parallel lists, and calls set_member_list to show member names as a single-choice list. Tapping
 * a row sets str_nam through onItemClick. The button then saves the name, mobile and UID entries
 * and opens Projectlist_comm, or shows a dialog if no row was tapped yet.
 */
package eldato.net.community;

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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import eldato.net.mgnrega_app.Handler1;
import eldato.net.mgnrega_app.R;

public class Jobcard_detail_comm extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ListView lt_jobcard_nam;

    /**
     * Parallel lists with one entry per cursor row, so index i in every list refers to the same
     * member.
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

    
    EditText et_total_cost, et_work_id, et_mem_mobile, et_mem_uid;

    static String project_year = "2014-2015", not_started = "Not Started";
    /**
     * str_nam stays null until a list row is tapped, and the button uses that null to tell that no
     * member was chosen.
     */
    String str_head_of_family, str_jobcard_no, member_list,
    str_nam,S_et_work_id,S_et_total_cost,s_type_project, s_indiv_item, s_indiv_unit,
            s_indiv_wage, s_indiv_material, s_indiv_total, s_list_of_vilages,
            s_no_of_jobcard, s_name_job_card_num, str_mem_mobile, str_mem_uid;
    double wage_es, material_es;

    Toolbar toolbar;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Button btn_jobdetail;
    TextView tv_jobcard_comm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobcard_detail_comm);
        lt_jobcard_nam = (ListView) findViewById(R.id.lt_jobcard_nam);
        et_mem_mobile = (EditText) findViewById(R.id.et_mobile_mem);
        et_mem_uid = (EditText) findViewById(R.id.et_mobile_uid);
        btn_jobdetail = (Button) findViewById(R.id.btv_jobdetail);
        tv_jobcard_comm = (TextView) findViewById(R.id.tv_jobcard_comm);


        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_jobcard_detail));
        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);

        Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);


        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // job_card_no must have been saved by an earlier screen. If it is absent, both the header
        // text and the lookup receive null.
        str_head_of_family = pref.getString("head_of_family", null);
        str_jobcard_no = pref.getString("job_card_no", null);

        tv_jobcard_comm.setText(str_jobcard_no);



        // The list stays empty until onPostExecute fills it, so the button can be pressed before
        // that while str_nam is still null.
        FetchData_table3 fetchData_table3 = new FetchData_table3();
        fetchData_table3.execute();

        btn_jobdetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The entered text is read at click time, so edits made after a row is chosen are
                // still picked up.
                str_mem_mobile = et_mem_mobile.getText().toString();
                str_mem_uid = et_mem_uid.getText().toString();

                Log.i("the value of str_mem_mobile & str_mem_uid", (str_mem_mobile + " " + str_mem_uid));

                // Preferences are written before the null check, so a press with no member chosen
                // still stores the mobile and UID, and putString with a null name removes
                // "member_nam". commit writes synchronously, so Projectlist_comm can read the
                // values as soon as it starts.
                editor = pref.edit();
                editor.putString("member_nam", str_nam);
                editor.putString("member_mobile", str_mem_mobile);
                editor.putString("member_uid", str_mem_uid);
                editor.commit(); // commit changes

                // On success this screen finishes, so pressing back from the project list does not
                // return here.
                if (str_nam != null) {
                    Intent i1 = new Intent(getApplicationContext(), Projectlist_comm.class);

                    startActivity(i1);
                    finish();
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
        s_name_job_card_num = pref.getString("name_job_card_num", "null");
    }


    /**
     * doInBackground does no work, so the query and list filling all run in onPostExecute on the
     * UI thread.
     */
    class FetchData_table3 extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            // Clearing first keeps a repeated fetch from appending duplicate rows to the lists.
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
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Handler1 h = new Handler1(getBaseContext());
            // Open a database connection
            h.open();
            // Columns are read by position 0 to 18, so the cursor's column order must match the
            // order of the add calls below.
            Cursor m = h.fetchData_table3(str_jobcard_no);
            try {

                // moveToFirst returns false on an empty result, which leaves every list empty and
                // the list view blank.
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
                        // Joins the member number with the name: number 3 and name X give "3 . X".
                        member_no_vf.add(m.getString(18) + " . " + m.getString(17));
                    } while (m.moveToNext());
                }
            } finally {
                // Closed in finally so the cursor is released even if a getString call throws;
                // h.close runs only after a normal finish.
                m.close();
            }
            h.close();

            // The adapter is built only after the lists are full, because it is handed
            // member_nam_vf directly.
            set_member_list();
        }
    }

    void set_member_list() {

        // ArrayAdapter keeps a reference to member_nam_vf, so later changes to that list appear
        // only after notifyDataSetChanged.
        ArrayAdapter<String> ca = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, member_nam_vf);

        // Single choice mode makes a tapped row show as checked, so the current pick stays
        // visible.
        lt_jobcard_nam.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lt_jobcard_nam.setAdapter(ca);
        lt_jobcard_nam.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_jobcard_detail_comm, menu);
        return true;
    }

    /**
     * Home behaves like the back key and finishes this screen; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean b = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }


    /**
     * Position i indexes name_en_vf, column 0 of the row, while the list displays member_nam_vf,
     * column 17. The saved name is therefore the column 0 value of the tapped row.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        str_nam = name_en_vf.get(i);
        Log.i("str_nam of member", str_nam);
    }

    /**
     * Reads the whole stream line by line and joins the lines with no separator, then closes the
     * stream. On IOException it logs and returns whatever was read so far.
     */
    private static String read(InputStream instream) {

        StringBuilder sb = null;

        try {

            sb = new StringBuilder();

            BufferedReader r = new BufferedReader(new InputStreamReader(instream));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
            }
            instream.close();
        } catch (IOException e) {
            Log.i("IOException in read", "" + e);
        }
        return sb.toString();
    }

    /**
     * Shows a simple message dialog whose OK button only dismisses it.
     */
    public void showDialog(String Title, String Message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Title);

        alertDialogBuilder.setMessage(Message);

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });


        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


}
