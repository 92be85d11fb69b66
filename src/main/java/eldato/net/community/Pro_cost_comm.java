/*
 * Takes a total cost and financial year for a community work whose estimate sits in shared
 * preferences, and splits the cost into material and wage in the estimate's ratio. Saving
 * validates the input, stores the split in preferences, writes the job as two local rows through
 * Handler22, starts the offline service and opens the acknowledgement screen. A ten-second timer
 * path checks for queued rows and, on a suitable connection, posts one as JSON to the URL from
 * preferences. It then records the server's number and deletes that row. Handlers share activity
 * fields: the watcher sets the split and onClick sets ids and dates, both read later by the save
 * task.
 */
package eldato.net.community;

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
import android.text.Editable;
import android.text.TextWatcher;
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
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

import eldato.net.mgnrega_app.Connectivity;
import eldato.net.mgnrega_app.Handler22;
import eldato.net.mgnrega_app.R;
import eldato.net.mgnrega_app.SDateTime;
import eldato.net.mgnrega_app.ServiceClassForHandlingOffline;

/**
 * The text watcher, save click, nested tasks and upload task pass no values to one another; they
 * all read and write these same fields, so the order in which they run decides what gets saved and
 * sent.
 */
public class Pro_cost_comm extends AppCompatActivity implements View.OnClickListener {
    EditText et_workid,et_total_cost;
    Button btn_save;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String str_mvillagefamilies,s_work_id,s_total_cost;
    String str_member;
    String str_mem_mobile,str_mem_uid;
    String str_pro_type,str_pro_nam,str_pro_unit,str_pro_wage,str_pro_material,str_pro_total,str_villg_code,str_status,str_pro_year;
    String  str_localno_netwrk;
    String str_villagenos;
    TextView tv_pro_nam;
    Toolbar toolbar;
    Spinner sp_year;
    /**
     * Entries for the year spinner; entry 0, "Select", is a placeholder that the save path rejects
     * with a financial-year prompt.
     */
    String[] f_year = {"Select","2014-2015", "2015-2016" ,"2016-2017"};
    String s_year;

//  offline_code...........
    String app_no,secret_key;
    String formattedDate;
    /**
     * Status written on every new job row, and later posted under the key "status_not_started".
     */
    static String not_started="Not Started";
    String time,str_app_id;
    String  village_name,s_vill_code,s_members_nam,str_url_comm,pdo_mobile,str_url_dailydata,str_url_indiv,str_url_photo,str_url_close,str_url_categorisation,str_url_pack;
    String str_villagefamilies,str_jobcrdnum;
    String s_type_project1,s_indiv_item1,s_indiv_unit1,s_indiv_wage1,s_indiv_material1,s_indiv_total1,s_list_of_vilages1
            ,s_name_job_card_num1,s_no_of_jobcard1;
    private ProgressDialog progress;
    /**
     * Material and wage shares of the entered cost. Only the cost field's watcher sets them, so
     * they stay 0.0 until the user edits that field.
     */
    double material_es,wage_es;
    /**
     * Length of the raw cost text at click time; zero means nothing was entered, and the save
     * stops with a prompt.
     */
    int  cost_length;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_cost_comm);

        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_add_asistant));
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        // When no key is stored, the literal text "NULL" is what later goes out as app_secret_key.
        secret_key = pref.getString("secret_key","NULL");

        Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable. abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);// upArrow is a drawable icon
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Calendar c = Calendar.getInstance();

        //These are the fetching text castfrom indiv_sp and indiv_pro item
        tv_pro_nam = (TextView) findViewById(R.id.tv_pro_nam_pc);
        sp_year = (Spinner)findViewById(R.id.sp_year);
        et_total_cost=(EditText)findViewById(R.id.et_totalcost_pc);
        //assigning preference
        s_type_project1 = pref.getString("type_project", "null");
        s_indiv_item1 = pref.getString("indiv_item","null");
        s_indiv_unit1 = pref.getString("indiv_unit", "null");
        s_indiv_wage1 = pref.getString("indiv_wage","null");
        s_indiv_material1 = pref.getString("indiv_material", "null");
        s_indiv_total1 = pref.getString("indiv_total","null");
        s_list_of_vilages1 = pref.getString("name_of_vill", "null");
        s_no_of_jobcard1 = pref.getString("no_of_jobcard", "null");
        // Same key as s_list_of_vilages1 but with a Java null default; this value is passed into
        // both local job rows.
        village_name= pref.getString("name_of_vill", null);
        Log.i("Village name", village_name);

        str_url_comm = pref.getString("str_url_comm", null);
        pdo_mobile =  pref.getString("mobile_no", null);
        // Village code; only the second local insert uses it, in the slot where the first insert
        // puts the village list.
        s_vill_code = pref.getString("vill_code_comm", null);
        Log.i("s_vill_code",s_vill_code);

        // for appn id generation.
        str_mem_mobile = pref.getString("member_mobile",null);
        str_mem_uid=pref.getString("member_uid", null);

        Intent rec = getIntent();

        et_total_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The "0" prefix lets an empty field parse as 0 and leaves other values unchanged,
                // e.g. "" gives "0" and 0.0, while "250" gives "0250" and 250.0; onClick later
                // replaces this with the raw text.
                s_total_cost = "0" + et_total_cost.getText().toString();
                double wage = Double.parseDouble(s_indiv_wage1);

                double mat = Double.parseDouble(s_indiv_material1);

                double total = Double.parseDouble(s_indiv_total1);
                double total_ent = Double.parseDouble(s_total_cost);

                // split the entered cost in the same material/wage ratio as the estimate
                double material_per = (mat * 100) / total;
                Log.i("material calculated",""+material_per);
                material_es = (material_per * total_ent) / 100;
                Log.i("material calculated1", "" + material_es);
                wage_es = (total_ent - material_es);
            }
        });

        //to set the spinner adapters
        ArrayAdapter<String> ad = new ArrayAdapter<String>(this,R.layout.simple_list1, f_year);
        sp_year.setAdapter(ad);
        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // s_year is only compared with "Select" when saving, so it must be set by a
                // selection before the save button is pressed.
                s_year = sp_year.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tv_pro_nam.setText(s_indiv_item1);
        btn_save =(Button)findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pro_cost_comm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Only Up is handled here, and it acts as Back; every other item goes to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void onClick(View v) {
        // The length is taken first so the save task can refuse empty input, even though the
        // watcher treated empty as zero.
        cost_length = et_total_cost.getText().toString().length();

        //offline_code
        SDateTime sdt = new SDateTime();
        Timestamp submission_timestamp = sdt.getCurrentTimestamp();
        // Epoch milliseconds as a decimal string, used as the application number.
        app_no = Long.toString(submission_timestamp.getTime());
        // For a 13-digit millisecond value, indices 9 to 12 are its last four digits, e.g.
        // 1700000012345 gives "2345" followed by the PDO mobile. The substring needs at least 13
        // characters, otherwise it throws StringIndexOutOfBoundsException.
        str_app_id = app_no.substring(9, 13) + pdo_mobile;

        //current time
        Calendar c = Calendar.getInstance();
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
        // Time (HH:mm) and date (dd/MM/yyyy) come from the same Calendar instant; the date is used
        // as both the start date and the update date of the job row.
        time = timeformat.format(c.getTime());
        System.out.println("Current time => " + c.getTime());

        //current date
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c.getTime());

        // Overwrites the watcher's "0"-prefixed value with the raw text, and it is the raw text
        // that gets saved and inserted.
        s_total_cost = et_total_cost.getText().toString();
        // The task's background step is empty, so its onPostExecute, running on the UI thread,
        // does the real work.
        new Send_on_nextpage_comm().execute();
    }

    /**
     * Task with no background work; it only carries the save and validation logic in
     * onPostExecute.
     */
    public class Send_on_nextpage_comm extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... param) {

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Preferences are written before validation, so even a rejected attempt stores the
            // current cost and split. "##.##" keeps up to two decimals and drops trailing zeros,
            // e.g. 200.0 becomes "200" and 33.3333 becomes "33.33".
            editor= pref.edit();
            editor.putString("s_total_cost1", s_total_cost);
            editor.putString("es_material", new DecimalFormat("##.##").format(material_es));
            editor.putString("es_wage", new DecimalFormat("##.##").format(wage_es));
            editor.commit();

            // The checks run in order, cost first and then year; each failure shows a dialog, and
            // no rows are inserted.
            if(cost_length!=0)
            {
                if (!s_year.equals("Select")) {

                    // execute() runs the inner task's onPreExecute synchronously on this thread,
                    // so the local insert is finished before the acknowledgement screen is
                    // started.
                    startService();
                    Log.i("the value in the community","the value");
                    Intent i1 = new Intent(getApplicationContext(), Acknowledg_comm.class);
                    new pre_jobcard_detail_comm().execute();

                    startActivity(i1);
                }
                else {

                    show(getResources().getString(R.string.message), getResources().getString(R.string.enter_financial_yr));
                }

            }
            else {
                show(getResources().getString(R.string.message), getResources().getString(R.string.enter_cost));
            }
        }

        /**
         * Plain alert whose only OK button just dismisses it.
         */
        public void show(String Title, String Message) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Pro_cost_comm.this);

            // set title
            alertDialogBuilder.setTitle(Title);

            // set dialog message
            alertDialogBuilder
                    .setMessage(Message)
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }

        /**
         * All of this task's work happens in onPreExecute, on the UI thread during execute();
         * doInBackground and onPostExecute do nothing.
         */
        public class pre_jobcard_detail_comm extends AsyncTask<String, Void, String> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Log.i("the value in pre_jobcard_detail_comm","the value");
                // The item name fills both the item slot and the work-name slot, the formatted
                // date fills both date slots, and the raw cost text is stored as the total.
                insert_job_detail_comm(s_type_project1,s_indiv_item1,s_indiv_unit1,new DecimalFormat("##.##").format(wage_es)
                        ,new DecimalFormat("##.##").format(material_es),
                        s_total_cost,s_list_of_vilages1,not_started,s_indiv_item1,s_year,formattedDate,formattedDate,time,
                        s_no_of_jobcard1,app_no,village_name,str_app_id,str_mem_mobile,str_mem_uid);
            }
            @Override
            protected String doInBackground(String... params) {
                return null;
            }

            @Override
            protected void onPostExecute(String se) {
                super.onPostExecute(se);
            }
        }
    }

    /**
     * Called on each successful save; when the service is already running, a repeat start reaches
     * it again through onStartCommand.
     */
    public void startService() {
        Intent service = new Intent(this, ServiceClassForHandlingOffline.class);

        startService(service);
    }

    /**
     * Joins lines with their line breaks dropped, so a multi-line body comes back as one string.
     * On IOException it logs the error and returns whatever had been read.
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

    //***********************************offline******************

    public void doSomethingRepeatly() {
        // Fixed-rate timer on its own thread: the first run is immediate, then one every 10,000
        // ms. Exceptions from detectNetwork are swallowed, which keeps the timer running.
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Handler22 h = new Handler22(getBaseContext());
                int a = h.getCount_pro_comm();
                if (a != 0) {
                    try
                    {
                        Log.i("dosomethingRepeatedly","in do something repeatedly");
                        Log.i("Value of a", "" + a);
                        detectNetwork();
                    }
                    catch (Exception ex)
                    {

                    }
                }
            }
        }, 0, 10000);// here 1sec=1000
    }


    /**
     * Counts queued rows again and starts an upload only when all of these hold: there is at least
     * one row, a connection is up or coming up, and the network class is exactly "3G", "4G" or
     * "Unknown". Any other class waits for a later tick. The class is returned either way.
     */
    private String detectNetwork() {
        String network_class = Connectivity.getNetworkClass(this);
        Handler22 h = new Handler22(getBaseContext());
        int a = h.getCount_pro_comm();
        Log.i("Value of x", "" + a);

        if (a != 0) {
            if (isConnected(getApplicationContext())) {
                if (network_class.equals("3G") || network_class.equals("4G") || network_class.equals("Unknown")) {
                    new jobcard_detail_comm().execute();

                }
            }

        }
        return network_class;
    }

    /**
     * True only when there is an active network and it is connected or connecting; no active
     * network gives false.
     */
    public static boolean isConnected(Context localContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) localContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            if (activeNetInfo.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Writes the job twice through one opened Handler22: first with the parameters, then with a
     * second call that takes wage, material, total, year, dates and village code straight from the
     * activity fields. Only the second call uses s_vill_code; both calls take app_no, village
     * name, app id and member values from the parameters.
     */
    public void insert_job_detail_comm(String project_name, String indiv_item, String indiv_unit, String indiv_wage, String indiv_material
            , String indiv_total, String list_of_vilages, String status, String work_nam, String project_year1, String pro_start_date
            , String pro_update_date, String pro_create_time, String num_of_jobcard, String app_no,String village_name,String  app_id
            ,String  mem_mobile,String  mem_uid) {
        Handler22 h = new Handler22(getBaseContext());
        h.open();
       h.insert_job_detail_comm(project_name, indiv_item, indiv_unit, indiv_wage,indiv_material, indiv_total,
                list_of_vilages, status,work_nam, project_year1, pro_start_date,pro_update_date,pro_create_time,num_of_jobcard,app_no,village_name
       ,app_id,mem_mobile,mem_uid,this);

        h.insert_job_detail_comm_netwrkcheck(s_type_project1,s_indiv_item1,s_indiv_unit1,new DecimalFormat("##.##").format(wage_es)
               ,new DecimalFormat("##.##").format(material_es),
                s_total_cost,s_vill_code,not_started,s_indiv_item1,s_year,formattedDate,formattedDate,time,s_no_of_jobcard1,app_no,village_name,app_id,mem_mobile,mem_uid,this);
    }
/**
 * Stores the server's number against the row with this local number.
 */
public void update_result_comm(String result,String local_no)
{
    Handler22 h = new Handler22(getBaseContext());
    h.open();
    h.update_result(result, local_no, this);
}
//to auto post detail on internet.
    public class  jobcard_detail_comm extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            InputStream inputStream = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(str_url_comm);
            Handler22 h = new Handler22(getBaseContext());
            // Each loop pass overwrites the same fields, so after the loop they hold the last
            // row's columns (0 to 6, 10, 22 and 25), and one request is sent per run.
            Cursor m = h.getUpadatePhotos_netwrk_check_pro_comm();
            int i = 0;
            if (m.moveToFirst()) {
                do {
                    str_pro_type=m.getString(0);
                    Log.i("1",m.getString(0));
                    str_pro_nam=m.getString(1);
                    Log.i("2",m.getString(1));
                    str_pro_unit=m.getString(2);
                    Log.i("3",m.getString(2));
                    str_pro_wage=m.getString(3);
                    Log.i("4",m.getString(3));
                    str_pro_material=m.getString(4);
                    Log.i("5",m.getString(4));
                    str_pro_total=m.getString(5);
                    Log.i("str_pro_total2",m.getString(5));
                    str_villg_code=m.getString(6);
                    Log.i("str_villg",m.getString(6));
                    str_status=m.getString(10);
                    Log.i("str_status",m.getString(10));
                    str_pro_year=m.getString(22);
                    Log.i("str_pro_year",m.getString(22));
                    str_localno_netwrk=m.getString(25);
                    Log.i("str_localno_netwrk", m.getString(25));
                    i++;
                } while (m.moveToNext());
                m.close();
            }
            int a = h.getCount_pro_comm();
            Log.i("row num",""+a);
            //simply sending array to JSON Format.
            try {
                JSONObject jsonObject = new JSONObject();
                Log.i("values", s_type_project1 + "    " + s_type_project1);

                jsonObject.put("s_type_project_comm", str_pro_type);
                jsonObject.put("s_indiv_unit_comm", str_pro_unit);
                jsonObject.put("s_indiv_item_comm", str_pro_nam);
                // Money fields go out as JSON numbers, so the stored strings must parse as
                // doubles; e.g. "33.33" becomes 33.33.
                jsonObject.put("indiv_wage_comm", Double.parseDouble(str_pro_wage));
                jsonObject.put("s_indiv_material_comm", Double.parseDouble(str_pro_material));
                jsonObject.put("s_indiv_total_comm", Double.parseDouble(str_pro_total));
                jsonObject.put("s_list_of_vilages_comm", str_villg_code);
                Log.i("vil_comm_code",str_villg_code);
                jsonObject.put("status_not_started", str_status);
                jsonObject.put("pro_create_year", str_pro_year);
                jsonObject.put("local_no", str_localno_netwrk);
                jsonObject.put("pdo_mobile",pdo_mobile);
                jsonObject.put("app_secret_key", secret_key);

                Log.i("tag", "3");
                // The JSON text is URL-encoded before it becomes the body, so the server receives
                // e.g. {"a":1} as %7B%22a%22%3A1%7D, even though the header says application/json.
                String json = URLEncoder.encode(jsonObject.toString());
                StringEntity se = new StringEntity(json, "UTF-8");
                Log.i("tag", "4");

                //setting json object to post method
                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                Log.i("tag", "5");
                // Execute POST request to the given URL
                Log.i("tag", "6");
                HttpResponse httpResponse = httpClient.execute(httpPost);
                Log.i("tag", "7");
                // receive response as inputStream
                inputStream = httpResponse.getEntity().getContent();

            } catch (IOException e) {
                // An IO or JSON failure leaves inputStream null, which becomes the result "Did not
                // work!" below.
                Log.i("kjjgkj", e + "");
                e.printStackTrace();

            } catch (JSONException e) {
                Log.i("kjjgkj", e + "");
                e.printStackTrace();
            }

            String result = "";
            if (inputStream != null) {
                result = read(inputStream);
            } else {
                result = "Did not work!";
            }
            Log.i("tag", result);
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // response is "<server no>+<local no>"; a reply without "+" ("Did not work!") leaves
            // the row queued for a later run.
            String[] value = result.split(Pattern.quote("+"));
            if (value.length > 1) {
            // Underscores in either part become spaces, e.g. "12_A+34" gives serverno "12 A" and
            // localno "34".
            String serverno = value[0].replace("_", " ");
            String localno = value[1].replace("_", " ");

            // Both this update and the delete below are keyed on the local number read from the
            // cursor, not on the one parsed from the reply.
            update_result_comm(serverno, str_localno_netwrk);

            String s1 = result.toString();

            if (s1!= null) {
                Handler22 h = new Handler22(getBaseContext());
                int a = h.getCount_pro_comm();
                if (a != 0) {
                    // The row leaves the queue only after its server number has been stored; when
                    // the count is already zero, nothing is deleted.
                    h.deleteOneRow_comm(str_localno_netwrk);
                    int b = h.getCount_pro_comm();
                    Log.i("row left", "" + b);
                    Log.i("deleting row_comm", "deleting row_comm");

                }
            }
            }

        }
    }
}
