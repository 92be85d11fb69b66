/*
 * Lets the user categorise an ongoing work with five linked spinners plus a work id and a muster
 * roll number, then saves the result and moves to the next screen. Each spinner listener stores
 * the chosen label in a str_ field, and picking a category or MGNREGA type also swaps in a
 * matching sub-list. On submit, Send_on_nextpage checks that every value is set, then
 * Pre_insert_category writes the row locally: an update when the intent carried start_date, an
 * insert otherwise. The write goes to the main table and to a network-check queue. insert_category
 * later posts one queued row as JSON and deletes it once a reply arrives; doSomethingRepeatly
 * polls every ten seconds through detectNetwork to start those sends.
 */
package eldato.net.mgnrega_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class After_ongoing_category_list extends AppCompatActivity
{
    Intent i;
    Button btn_markas;
    private ProgressDialog progress;
    EditText et_muster_roll_no,et_workid;
    /**
     * Work name, project name and jobcard id come from the launching intent in onCreate.
     */
    String str_work_nam,str_pro_name,str_jobcard_id;
    TextView tv_work_nam,tv_pro_nam;
    Toolbar toolbar;
    /**
     * Five selectors: category with its sub-category, MGNREGA type with its sub-type, and a
     * special category.
     */
    Spinner category_sp,sub_category_sp,mgnrega_sp,sub_mgnrega_sp,special_sp;
    Handler22 h;
    /**
     * Option lists filled from string resources in onCreate. Index 0 of each is the select
     * placeholder, which every listener treats as no choice.
     */
    String[] category,mgnrega,indiv,community,public_work,individual_work_assets,common_for_SHGS,special,rural_infra;
    /**
     * The chosen spinner labels stay null until a real item is picked. s_muster_rollno and
     * s_workid are read from the edit texts only at submit. s_local_no comes from the intent.
     */
    String str_category,str_subcategory,str_mgnrega,str_submgnrega,str_special,s_muster_rollno,s_workid,s_local_no;
    /**
     * formattedDate and time are stamped by insert_detail or upadte_detail. str_server_no and
     * start_date come from the intent.
     */
    String formattedDate, time, str_server_no,start_date;
    /**
     * Endpoint that insert_category posts to, read from shared preferences under
     * str_url_categorisation.
     */
    String s_url_categorisation;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * One queued row as read by insert_category on its background thread. a_local_no is read again
     * in its onPostExecute to delete that same row.
     */
    String a_workid,a_category,a_subcategory,a_mgnrega,a_submgnrega,a_special,a_status,a_formattedDate,a_muster_rollno,
            a_server_no,a_local_no,a_time;
    /**
     * Lengths of the muster roll and work id texts, taken at submit; zero means the field was left
     * empty.
     */
    int muster_no_length,work_id_length;
    String Str_pack_proid;
    /**
     * Supplies the send-time timestamp that insert_category adds to the JSON.
     */
    SDateTime sdt;

     @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_ongoing_category_list);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setTitle(getResources().getString(R.string.title_activity_after_ongoing_category_list));
        pref=getSharedPreferences("eldato.net.mgnrega_app",Context.MODE_PRIVATE);
        // The back arrow is tinted white to match the white toolbar title.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        sdt = new SDateTime();

        // Position 1 leads to the indiv sub-list; position 2, like any other non-placeholder
        // label, leads to the community list.
        category = new String[3];
        category[0] = getResources().getString(R.string.select);
        category[1] = getResources().getString(R.string.indiv);
        category[2] = getResources().getString(R.string.comm_wrk);

        indiv = new String[13];
        indiv[0] = getResources().getString(R.string.select);
        indiv[1] = getResources().getString(R.string.indiv_1);
        indiv[2] = getResources().getString(R.string.indiv_2);
        indiv[3] = getResources().getString(R.string.indiv_3);
        indiv[4] = getResources().getString(R.string.indiv_4);
        indiv[5] = getResources().getString(R.string.indiv_5);
        indiv[6] = getResources().getString(R.string.indiv_6);
        indiv[7] = getResources().getString(R.string.indiv_7);
        indiv[8] = getResources().getString(R.string.indiv_8);
        indiv[9] = getResources().getString(R.string.indiv_9);
        indiv[10] = getResources().getString(R.string.indiv_10);
        indiv[11] = getResources().getString(R.string.indiv_11);
        indiv[12] = getResources().getString(R.string.indiv_12);

        // The community category has no real sub-types, so its list offers only None after the
        // placeholder.
        community = new String[2];
        community[0] = getResources().getString(R.string.select);
        community[1] = getResources().getString(R.string.none);

        mgnrega = new String[6];
        mgnrega[0] = getResources().getString(R.string.select);
        mgnrega[1] = getResources().getString(R.string.mgnrega1);
        mgnrega[2] = getResources().getString(R.string.mgnrega2);
        mgnrega[3] = getResources().getString(R.string.mgnrega3);
        mgnrega[4] = getResources().getString(R.string.mgnrega4);
        mgnrega[5] = getResources().getString(R.string.mgnrega5);

        public_work = new String[6];
        public_work[0] = getResources().getString(R.string.select);
        public_work[1] = getResources().getString(R.string.public_wrk1);
        public_work[2] = getResources().getString(R.string.public_wrk2);
        public_work[3] = getResources().getString(R.string.public_wrk3);
        public_work[4] = getResources().getString(R.string.public_wrk4);
        public_work[5] = getResources().getString(R.string.public_wrk5);

        individual_work_assets = new String[6];
        individual_work_assets[0] = getResources().getString(R.string.select);
        individual_work_assets[1] = getResources().getString(R.string.wrk_assests1);
        individual_work_assets[2] = getResources().getString(R.string.wrk_assests2);
        individual_work_assets[3] = getResources().getString(R.string.wrk_assests3);
        individual_work_assets[4] = getResources().getString(R.string.wrk_assests4);
        individual_work_assets[5] = getResources().getString(R.string.wrk_assests5);

        common_for_SHGS = new String[3];
        common_for_SHGS[0] = getResources().getString(R.string.select);
        common_for_SHGS[1] = getResources().getString(R.string.shgs_1);
        common_for_SHGS[2] = getResources().getString(R.string.shgs_2);

        // The last entry is None, so the user can state that no special category applies; the
        // placeholder at 0 never counts as a choice.
        special = new String[15];
        special[0] = getResources().getString(R.string.select);
        special[1] = getResources().getString(R.string.special_1);
        special[2] = getResources().getString(R.string.special_2);
        special[3] = getResources().getString(R.string.special_3);
        special[4] = getResources().getString(R.string.special_4);
        special[5] = getResources().getString(R.string.special_5);
        special[6] = getResources().getString(R.string.special_6);
        special[7] = getResources().getString(R.string.special_7);
        special[8] = getResources().getString(R.string.special_8);
        special[9] = getResources().getString(R.string.special_9);
        special[10] = getResources().getString(R.string.special_10);
        special[11] = getResources().getString(R.string.special_11);
        special[12] = getResources().getString(R.string.special_12);
        special[13] = getResources().getString(R.string.special_13);
        special[14] = getResources().getString(R.string.none);

        rural_infra = new String[13];
        rural_infra[0] = getResources().getString(R.string.select);
        rural_infra[1] = getResources().getString(R.string.infra_1);
        rural_infra[2] = getResources().getString(R.string.infra_2);
        rural_infra[3] = getResources().getString(R.string.infra_3);
        rural_infra[4] = getResources().getString(R.string.infra_4);
        rural_infra[5] = getResources().getString(R.string.infra_5);
        rural_infra[6] = getResources().getString(R.string.infra_6);
        rural_infra[7] = getResources().getString(R.string.infra_7);
        rural_infra[8] = getResources().getString(R.string.infra_8);
        rural_infra[9] = getResources().getString(R.string.infra_9);
        rural_infra[10] = getResources().getString(R.string.infra_10);
        rural_infra[11] = getResources().getString(R.string.infra_11);
        rural_infra[12] = getResources().getString(R.string.infra_12);

        btn_markas=(Button)findViewById(R.id.btn_mrk_as);
        et_workid=(EditText)findViewById(R.id.workid_tv);
        et_muster_roll_no=(EditText)findViewById(R.id.muster_no_tv);
        tv_work_nam=(TextView)findViewById(R.id.work_nam_tv);
        tv_pro_nam=(TextView)findViewById(R.id.tv_pro_nam);

        // This local Intent hides the field i inside onCreate; all extras are read from it.
        Intent i = getIntent();
        str_work_nam = i.getStringExtra("work");
        Log.i("name of work",str_work_nam);
        str_pro_name = i.getStringExtra("project_name");
        s_local_no = i.getStringExtra("local_no");
        Log.i("localnoget",s_local_no);
        str_jobcard_id =i.getStringExtra("jobcard_id");
        // start_date decides the later write: non-null leads to upadte_detail, null to
        // insert_detail.
        start_date = i.getStringExtra("start_date");
        str_server_no = i.getStringExtra("s_server_no");
        // The default is null, so this stays null if the key was never stored.
        s_url_categorisation=pref.getString("str_url_categorisation", null);
        Log.i("str_url_categorise_get",s_url_categorisation);

        tv_pro_nam.setText(str_work_nam);
        tv_work_nam.setText(str_work_nam);

        // Send_on_nextpage does nothing in the background, so the checks in its onPostExecute run
        // on the main thread right after the click.
        btn_markas.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new Send_on_nextpage().execute();
            }
        });

        category_sp=(Spinner)findViewById(R.id.category_sp);
        sub_category_sp=(Spinner)findViewById(R.id.sub_category_sp);
        mgnrega_sp=(Spinner)findViewById(R.id.mgnrega_sp);
        sub_mgnrega_sp=(Spinner)findViewById(R.id.sub_mgnrega_sp);
        special_sp=(Spinner)findViewById(R.id.special_sp);

        ArrayAdapter<String> ad1 = new ArrayAdapter<String>(this, R.layout.simple_list1, category);
        // Apply the adapter to the spinner
        category_sp.setAdapter(ad1);
        category_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Picking the placeholder again leaves str_category at its earlier value, and the
                // sub-list is not reset.
                if (position != 0)
                {
                    str_category = category_sp.getSelectedItem().toString();
                    // Only the R.string.indiv label, in the shown language, gets the indiv list,
                    // and any other non-placeholder label gets the community list.
                    if (str_category.equals(getResources().getString(R.string.indiv)))
                    {
                        // Each category change installs a new adapter and a new listener on the
                        // same sub-category spinner, replacing the ones from the earlier choice.
                        ArrayAdapter<String> ad2 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, indiv);
                        // Apply the adapter to the spinner
                        sub_category_sp.setAdapter(ad2);
                        sub_category_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                            {
                                    // The placeholder at 0 (a new list starts there) is no choice.
                                    str_subcategory = position != 0 ? sub_category_sp.getSelectedItem().toString() : null;
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                    else
                    {
                        ArrayAdapter<String> ad3 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, community);
                        // Apply the adapter to the spinner
                        sub_category_sp.setAdapter(ad3);
                        sub_category_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                        {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                            {
                                str_subcategory = position != 0 ? sub_category_sp.getSelectedItem().toString() : null;
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent)
                            {

                            }
                        });
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        ArrayAdapter<String> ad4 = new ArrayAdapter<String>(this, R.layout.simple_list1, mgnrega);
        // Apply the adapter to the spinner
        mgnrega_sp.setAdapter(ad4);
        mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Like the category spinner, the placeholder leaves str_mgnrega and the current
                // sub-list as they were.
                if (position != 0) {
                    str_mgnrega = mgnrega_sp.getSelectedItem().toString();
                    Log.i("position of item", "" + position);

                    // The position picks the sub list: 1 public_work, 2 individual_work_assets, 3
                    // common_for_SHGS, 4 rural_infra. Position 5 (other works) has no list of its
                    // own and offers None, as the community category does.
                    switch (position) {
                        case 1:
                            ArrayAdapter<String> ad2 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, public_work);
                            // Apply the adapter to the spinner
                            sub_mgnrega_sp.setAdapter(ad2);
                            sub_mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    str_submgnrega = position != 0 ? sub_mgnrega_sp.getSelectedItem().toString() : null;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            break;
                        case 2:
                            ArrayAdapter<String> ad3 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, individual_work_assets);
                            // Apply the adapter to the spinner
                            sub_mgnrega_sp.setAdapter(ad3);
                            sub_mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    str_submgnrega = position != 0 ? sub_mgnrega_sp.getSelectedItem().toString() : null;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            break;
                        case 3:
                            ArrayAdapter<String> ad4 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, common_for_SHGS);
                            // Apply the adapter to the spinner
                            sub_mgnrega_sp.setAdapter(ad4);
                            sub_mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    str_submgnrega = position != 0 ? sub_mgnrega_sp.getSelectedItem().toString() : null;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                            break;
                        case 4:
                            ArrayAdapter<String> ad5 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, rural_infra);
                            // Apply the adapter to the spinner
                            sub_mgnrega_sp.setAdapter(ad5);
                            sub_mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    str_submgnrega = position != 0 ? sub_mgnrega_sp.getSelectedItem().toString() : null;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            break;
                        default:
                            // The placeholder label is only printed to standard output; the branch
                            // then offers the community list (None).
                            System.out.println(getResources().getString(R.string.select_item));
                            ArrayAdapter<String> ad7 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, community);
                            sub_mgnrega_sp.setAdapter(ad7);
                            sub_mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    str_submgnrega = position != 0 ? sub_mgnrega_sp.getSelectedItem().toString() : null;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                            break;
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        ArrayAdapter<String> ad6 = new ArrayAdapter<String>(this, R.layout.simple_list1, special);
        // Apply the adapter to the spinner
        special_sp.setAdapter(ad6);
        special_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Going back to the placeholder keeps the earlier str_special, so validation still
                // passes once any item was chosen.
                if (position != 0)
                {
                    str_special = special_sp.getSelectedItem().toString();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
    }
    /**
     * Starts ServiceClassForHandlingOffline through the framework's startService(Intent). This
     * no-argument method is an overload with the same name.
     */
    public void startService()
    {
        Intent service = new Intent(this, ServiceClassForHandlingOffline.class);
        startService(service);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_after_ongoing_category_list, menu);
        return true;
    }
    /**
     * The home (up) button acts like the back key. The settings item is consumed without any
     * action, and every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Opens a Handler22 and takes the date (two-digit day and month, four-digit year) and the time
     * (24-hour HH:mm, such as 14:05) from one Calendar reading, so the two agree. It then writes
     * the current selections twice.
     */
    void insert_detail()
    {
        h=new Handler22(getBaseContext());
        h.open();
        Calendar c = Calendar.getInstance();
        time = new SimpleDateFormat("HH:mm").format(c.getTime());
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c.getTime());
        // The main-table row gets the ongoing status from Category_fpr_shelf_pro and today's date
        // in two argument places. s_workid is also passed twice, as set at submit.
        h.insert_category(s_workid,str_category,str_subcategory,str_mgnrega,str_submgnrega,str_special,Category_fpr_shelf_pro.ongoing,formattedDate,
                formattedDate,time,s_muster_rollno,str_server_no,s_workid,s_local_no,this);
        // The queue row that insert_category later reads and posts.
        h.insert_category_netwrkcheck(s_workid,str_category,str_subcategory,str_mgnrega,str_submgnrega,str_special,formattedDate,s_muster_rollno,str_server_no,s_local_no,this);

    }

    /**
     * Same stamping as insert_detail, but it updates the existing rows. The network-check update
     * takes s_local_no before str_server_no, the reverse order of the insert call, so arguments
     * must follow each method's own order.
     */
    void upadte_detail()
    {
        h=new Handler22(getBaseContext());
        h.open();
        Calendar c = Calendar.getInstance();
        time = new SimpleDateFormat("HH:mm").format(c.getTime());
        System.out.println("Current time => "+c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c.getTime());
        h.update_category(s_workid,str_category,str_subcategory,str_mgnrega,str_submgnrega,str_special,
                Category_fpr_shelf_pro.ongoing,formattedDate,time,s_muster_rollno,str_server_no,s_workid,s_local_no,this);
        h.update_category_netwrkcheck(s_workid, str_category, str_subcategory, str_mgnrega, str_submgnrega, str_special, formattedDate, s_muster_rollno, s_local_no, str_server_no, this);

    }
    /**
     * Validation and navigation live in onPostExecute, so they run on the main thread where the
     * views may be read; doInBackground is empty.
     */
    public class Send_on_nextpage extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params)
        {
            return null;
        }

        @Override
        protected void onPostExecute(Void baleTables)
        {
            super.onPostExecute(baleTables);
            // The edit texts are read here, at submit time, and not kept in sync while typing.
            s_muster_rollno = et_muster_roll_no.getText().toString();
            muster_no_length = s_muster_rollno.length();
            s_workid = et_workid.getText().toString();
            work_id_length = et_workid.getText().length();

            // A length of zero means an empty field. Every spinner value must have been set at least
            // once before the work can move on.
            if (str_category == null || str_subcategory == null || str_mgnrega == null || str_submgnrega == null || str_special == null
                    || muster_no_length== 0 || work_id_length == 0)
            {
                // On failure the dialog is shown and the user stays on this screen with all
                // entries kept.
                showDialog(getResources().getString(R.string.message), getResources().getString(R.string.select_category));
            }
            else
            {
                // The service is started before the local write and before leaving the screen.
                startService();
                Intent i = new Intent(getApplicationContext(), After_markit_as_ongoing_pro.class);

                // execute() calls Pre_insert_category's onPreExecute on this thread before
                // returning, so the rows are written before startActivity and finish run.
                new Pre_insert_category().execute();

                startActivity(i);
                // Finishing removes this screen, so going back from the next screen does not
                // return here.
                finish();

            }
        }
    }

    /**
     * All the work happens in onPreExecute, on the thread that calls execute(); doInBackground and
     * onPostExecute do nothing beyond the superclass.
     */
    public class Pre_insert_category extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

                // An intent that carried start_date updates the existing rows for s_local_no;
                // without it new rows are inserted.
                if(start_date!=null)
                {
                    upadte_detail();
                }
                else
                {
                    insert_detail();
                }

        }

        @Override
        protected String doInBackground(String... params)
        {
            return null;
        }

        @Override
        protected void onPostExecute(String s)
        {
            super.onPostExecute(s);
        }
    }
    /**
     * Sends one categorised ongoing work, read from the network-check table, to the categorisation
     * URL as a JSON POST. Once it went through, it removes that local row.
     */
    public class insert_category extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params)
        {
            // Empty unless a response body is read; otherwise it is set to the sentinel below.
            String result = "";
            InputStream inputStream = null;
            int i=0;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(s_url_categorisation);
            // A separate Handler22 is opened on this background thread for the queue query.
            Handler22 h=new Handler22(getBaseContext());

            /**TO enter data which are valid into server**/
            Cursor m=h.getUpadatePhotos_netwrk_check_pro_ongoing();
            // On an empty cursor the a_ fields keep whatever they held before (null on a first
            // run), and the POST below still goes out.
            if (m.moveToFirst())
            {
                // The query returns one queued row (LIMIT 1); its columns are read in the
                // table's order: work id, category, sub category, mgnrega, sub mgnrega,
                // special, date, muster roll no, server no, local no.
                do
                {
                    a_workid = m.getString(0);
                    a_category = m.getString(1);
                    a_subcategory = m.getString(2);
                    a_mgnrega= m.getString(3);
                    a_submgnrega = m.getString(4);
                    a_special = m.getString(5);
                    a_status = m.getString(6);
                    a_formattedDate = m.getString(6);
                    a_muster_rollno = m.getString(7);
                    a_server_no = m.getString(8);
                    Log.i("str_server",m.getString(8));
                    a_local_no = m.getString(9);
                    Log.i("str_local",m.getString(9));

                    i++;
                }
                while(m.moveToNext());
                m.close();
            }
            // The queue size is only logged here.
            int a = h.getCount_pro_ongoing();
            Log.i("row num", ""
                    + a);
            try
            {
                // The values are the spinner labels as shown, taken from string resources, so the
                // same choice is sent as different text under another app language.
                JSONObject jsonObject = new JSONObject();
                Log.i("values",str_work_nam+","+str_pro_name+"   "+str_category+" "+str_subcategory+str_mgnrega+
                        str_submgnrega+str_special+","+s_muster_rollno+","+s_workid);
                // Every key is new, so accumulate acts like put. A null value leaves its key out
                // of the JSON object altogether.
                jsonObject.accumulate("str_work_id", a_workid);
                jsonObject.accumulate("str_muster_rollno",a_muster_rollno);
                jsonObject.accumulate("str_category", a_category);
                jsonObject.accumulate("str_sub_category", a_subcategory);
                jsonObject.accumulate("str_mgnrega", a_mgnrega);
                jsonObject.accumulate("str_submgnrega",a_submgnrega);
                jsonObject.accumulate("str_special",a_special);
                // start_date carries the date column of the queued row, the day the categorisation
                // was saved.
                jsonObject.accumulate("start_date", a_formattedDate);
                jsonObject.accumulate("str_server_no", a_server_no);
                jsonObject.accumulate("str_local_no",a_local_no);
                // str_categorize_time is the moment of sending, formatted by SDateTime, not the
                // moment the choice was made.
                Timestamp datetime1 = sdt.getCurrentTimestamp();
                String datetime = sdt.getDDMMYYYHHMMSSFromTimestamp(datetime1);
                jsonObject.accumulate("str_categorize_time",datetime);
                Log.i("ser ver_no", a_local_no);


                Log.i("tag", "3");
                String json = jsonObject.toString();
                // UTF-8 keeps labels that are not in Latin script intact in the request body.
                StringEntity se = new StringEntity(json, "UTF-8");
                Log.i("tag", "4");
                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                Log.i("tag", "5");
                Log.i("tag", "6");
                // A blocking call, which is why it runs in doInBackground.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                Log.i("tag", "7");
                // Any reply with a body sets inputStream, whatever its HTTP status, so it counts
                // as sent in onPostExecute.
                inputStream = httpResponse.getEntity().getContent();

            }
            catch (ClientProtocolException e)
            {
                Log.i("kjjgkj",""+e);
            }
            catch (IOException e)
            {
                Log.i("kjjgkj",""+e);
                e.printStackTrace();
            }
            catch (JSONException e)
            {
                Log.i("kjjgkj",""+e);
                e.printStackTrace();
            }
            // The sentinel must match the string compared in onPostExecute exactly, or failed
            // sends would delete queued rows.
            if (inputStream != null)
                result = read(inputStream);
            else
                result = "Did not work!";
            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, so it sees the a_local_no set there.
            String s=result.toString();
            // Without a reply (network error) the row stays queued for the next attempt.
            if(!s.equals("Did not work!"))
            {
                Handler22 h = new Handler22(getBaseContext());
                // The count check skips the delete when the queue is already empty.
                int a=h.getCount_pro_ongoing();
                if(a!=0)
                {
                    // The row sent is deleted, by the a_local_no taken from the cursor.
                    h.deleteOneRow_ongoing(a_local_no);
                    Log.i("row left",""+h.getCount_pro_ongoing());
                    Log.i("deleting row","deleting row");
                }
            }
        }
    }
    /*Pop up message*/
    public void showDialog(String Title, String Message)
    {
        // The OK listener is empty; the dialog's own button handling closes it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set title
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(Message);
        alertDialogBuilder
                .setPositiveButton(getResources().getString(R.string.ok),new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Joins the lines of the stream with no separators, using the platform default charset. For
     * example, a body of "{", "\"ok\":1" and "}" on three lines becomes {"ok":1}.
     */
    private static String read(InputStream instream)
    {
        StringBuilder sb = null;
        try
        {
            sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(instream));
            // readLine strips the line breaks, and nothing puts them back.
            for (String line = r.readLine(); line != null; line = r.readLine())
                sb.append(line);
            // The stream is closed only when reading ends without an error.
            instream.close();
        } catch (IOException e)
        {
            Log.i("IOException in read", "" + e);
        }
        // After an IOException, whatever was read so far is returned, possibly an empty string.
        return sb.toString();
    }
    /**
     * Creates a Timer whose task first runs at once and then every 10000 ms (ten seconds) on the
     * Timer's own thread. Every run builds a fresh Handler22 to count the queued rows.
     */
    public void doSomethingRepeatly()
    {

        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
               Handler22 h =new Handler22(getBaseContext());
               int a= h.getCount_pro_ongoing();
                Log.i("getCount_pro_indiv row", "" + a);

                // With an empty queue a run does nothing and waits for the next period.
                if (a!=0)
                {
                    try
                    {
                        Log.i("dosomethingRepeatedly", "in do something repeatedly");
                        Log.i("Value of a", "" + a);
                        detectNetwork();
                    } catch (Exception e)
                    {

                    }
                }
            }
        }, 0, 10000);
    }

    /**
     * Returns the network class label from Connectivity. A send starts only when rows are queued,
     * a network is connected or connecting, and the label is 3G, 4G or Unknown; a label such as 2G
     * makes the rows wait for a later run.
     */
    private String detectNetwork()
    {
        String a= Connectivity.getNetworkClass(this);
        Log.i("value netwrk a",""+a);
        Handler22 h = new Handler22(getBaseContext());
        int x = h.getCount_pro_ongoing();
        Log.i("Value of x",""+x);
        if (x!=0)
        {
            if (isConnected(getApplicationContext()) && (a.equals("3G") || a.equals("4G") || a.equals("Unknown")))
            {
                Log.i("jobcard_ executing", "jobcard_detail executing");
                // Each call starts a single insert_category, which handles one queued row.
                new insert_category().execute();
            }
        }
        return a;
    }

    /**
     * getActiveNetworkInfo gives null when there is no active network. A network that is still
     * connecting already counts as connected here.
     */
    public static boolean isConnected(Context context)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting())
        {

            return true;
        }
        return false;
    }
}
