/*
 * Records the cost of an individual work item for a job card and queues it for upload. The screen
 * takes a total and a financial year, and splits the total into material and wage parts using the
 * catalogue estimate held in shared preferences. On save it writes the record to local Handler22
 * tables and opens the acknowledgement screen. A timer-driven path checks for queued rows and,
 * when a connection allows, jobcard_detail posts one as URL-encoded JSON, stores the server number
 * and removes the queued row. The split values, date, time and app numbers are activity fields
 * shared by these steps, so onClick must set them before the inserts read them.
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

public class Pro_cost_indiv extends AppCompatActivity implements View.OnClickListener {

    /**
     * Status given to each record this screen inserts, both at save time and in the copies made
     * after a server result.
     */
    static String not_started ="Not Started";

    /**
     * The screen opened after a save.
     */
    protected Class<?> acknowledge_screen = Acknowledge_jobcard.class;

    Button btn_save;
    EditText et_total_cost;
    /**
     * Length of the cost text at save time; zero means the box is empty and the save is refused.
     */
    int total_cost_length;
    Spinner sp_year;
    SharedPreferences.Editor editor;
    SharedPreferences pref;

    /**
     * Wage and material parts of the entered total, set by the cost watcher and read when saving;
     * they stay 0 until the cost text changes.
     */
    double wage_es;
    double material_es;
    String str_status,str_villg,str_pro_total,str_pro_material,str_pro_wage,str_pro_unit,str_pro_nam,str_pro_type;
    String s_list_of_vilages1,s_indiv_total1,s_indiv_material1,s_indiv_wage1,s_indiv_unit1,s_indiv_item1,s_no_of_jobcard1,s_name_job_card_num1,s_total_cost,s_type_project1,s_year;
    /**
     * Spinner entries; "Select" is a placeholder, and a save made while it is still chosen is
     * refused.
     */
    String[] f_year={"Select","2014-2015","2015-2016","2016-2017"};
    TextView tv_pro_nam;
    String pdo_mobile;
    String s_members_nam;
    String s_villagefamilies;
    String s_mvillagefamilies;
    String s_villagenos;
    String village_name;
    String str_family_head;
    String s_url_photo;
    String s_url_indiv;
    String s_url_pack;
    String s_url_comm ;
    String s_url_dailydata;
    String s_url_categorisation;
    String s_url_close;
    String str_jobcrdnum;
    String str_member;
    String str_localno_netwrk;
    Toolbar toolbar;
    String str_pro_year;
    /**
     * Millisecond timestamp of the last save as a string, stored as the local acknowledgement
     * number.
     */
    String app_no;
    String time;
    String formattedDate;
    int b;
    /**
     * Set from column 28 of the queued rows read by jobcard_detail.
     */
    String s_app_id;
    String str_app_id;
    String str_mem_mobile;
    String str_mem_uid;
    /**
     * Read from preferences in onCreate, "NULL" when absent, and sent with each upload as
     * app_secret_key.
     */
    String secret_key;
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_cost_indiv);

        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_add_asistant));
        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);

        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);


        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

       secret_key = pref.getString("secret_key","NULL");

        Calendar c = Calendar.getInstance();

        tv_pro_nam =(TextView)findViewById(R.id.tv_pro_nam_pc);
        sp_year =(Spinner)findViewById(R.id.sp_year);

        et_total_cost=(EditText)findViewById(R.id.et_totalcost_pc);

        s_type_project1 = pref.getString("type_project","null");

        // Item name, unit, wage, material and total come from earlier screens through shared
        // preferences; the cost watcher parses the last three as numbers.
        s_indiv_item1=pref.getString("indiv_item","null");
        Log.i("!!s_indiv_item1",s_indiv_item1);
        s_indiv_unit1=pref.getString("indiv_unit","null");
        s_indiv_wage1=pref.getString("indiv_wage","null");
        s_indiv_material1=pref.getString("indiv_material","null");
        s_indiv_total1=pref.getString("indiv_total","null");
        s_list_of_vilages1=pref.getString("list_of_vilages","null");
        s_no_of_jobcard1=pref.getString("no_of_jobcard","null");
        s_name_job_card_num1=pref.getString("job_card_no","null");
        str_family_head=pref.getString("head_of_family1",null);
        s_members_nam=pref.getString("member_nam",null);
        village_name=pref.getString("name_of_vill",null);
        // Endpoint that jobcard_detail posts queued records to.
        s_url_indiv=pref.getString("str_url_1",null);
        str_mem_mobile=pref.getString("member_mobile",null);
        str_mem_uid=pref.getString("member_uid",null);

        Log.i("indiv url",s_url_indiv);

        pdo_mobile=pref.getString("mobile_no",null);
        Intent intent =getIntent();
        et_total_cost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Prefixing "0" lets an empty box parse as 0 and leaves a number unchanged, e.g.
                // "250" becomes "0250", which parses as 250.
                s_total_cost="0"+et_total_cost.getText().toString();
                double mater_per;

                // Some catalogue figures carry thousands commas, e.g. "2,099".
                double se_wage =Double.parseDouble(s_indiv_wage1.replace(",", ""));
                double se_material =Double.parseDouble(s_indiv_material1.replace(",", ""));
                double se_total=Double.parseDouble(s_indiv_total1.replace(",", ""));
                double total_enter =Double.parseDouble(s_total_cost);

                // split the entered total by the estimate's material share
                mater_per= (se_material*100)/se_total;
                Log.i("material calculated",""+mater_per);
                material_es=(mater_per*total_enter)/100;
                Log.i("material calculated1",""+material_es);

                // Wage takes the remainder so the two parts add back to the entered total.
                wage_es= total_enter -material_es;


            }
        });

        tv_pro_nam.setText(s_indiv_item1);

        btn_save =(Button)findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        ArrayAdapter<String> ad = new ArrayAdapter<String>(this,R.layout.simple_list1,f_year);
        sp_year.setAdapter(ad);
        sp_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each selection is kept in s_year for the save check and persisted under
                // "sp_year".
                s_year=sp_year.getSelectedItem().toString();
                editor =pref.edit();
                editor.putString("sp_year",s_year);
                editor.commit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_pro_cost_indiv, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home :
                finish();
                return true;
            default :
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Starts ServiceClassForHandlingOffline; Send_on_nextpage calls this before each accepted
     * save.
     */
    public void startService() {
        Intent service = new Intent(this, ServiceClassForHandlingOffline.class);
        startService(service);
    }


    @Override
    public void onClick(View v) {
        SDateTime sdt = new SDateTime();
        Timestamp submission_timestamp = sdt.getCurrentTimestamp();
        // Milliseconds since the epoch become the app number used for the local record.
        app_no=Long.toString(submission_timestamp.getTime());
        Log.i("app_no",app_no);
        // Four characters from index 9 of the millisecond string, followed by pdo_mobile; for a
        // 13-digit value like 1500000001234 that is "1234" followed by the number.
        str_app_id=app_no.substring(9,13)+pdo_mobile;
        Log.i("str_app_no",str_app_id);
        Calendar c = Calendar.getInstance();
        // Time and date come from one Calendar reading. The inserts read these fields, so they are
        // set before the task starts.
        time=new SimpleDateFormat("HH:mm").format(c.getTime());
        System.out.println("Current time => " + c.getTime());

        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
         formattedDate = df.format(c.getTime());
        // Send_on_nextpage does all its work in onPostExecute on the main thread.
        new Send_on_nextpage().execute();

    }

    /**
     * Shows a one-button alert; the OK listener is empty because pressing the button already
     * dismisses the dialog.
     */
    public void show(String Title,String Message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set title
        alertDialogBuilder.setTitle(Title);

        // set dialog message
        alertDialogBuilder.setMessage(Message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Runs immediately and then every 10 seconds on the Timer's own thread, handing off to
     * detectNetwork only when queued rows exist.
     */
    public  void  doSomethingRepeatly (){
        Timer timer =  new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                Handler22 h = new Handler22(getBaseContext());
                int pro_count = h.getCount_pro_indiv();
                Log.i("getCount_pro_indiv row","" + pro_count);
                if(pro_count !=0 )

                {
                    // Exceptions are swallowed so that one failing pass does not end the Timer's
                    // thread and stop the passes after it.
                    try{
                        Log.i("dosomethingRepeatedly","in do something repeatedly");
                        Log.i("Value of a",""+pro_count);
                        detectNetwork();

                    }
                    catch (Exception ex){

                    }
                }

            }
        }, 0,10000);
    }
    /**
     * Starts an upload only when rows are still queued, a network is connected or connecting, and
     * the network class is "3G", "4G" or "Unknown"; any other class waits for a later pass.
     * Returns the class in every case.
     */
    private String detectNetwork(){
        String network_class ="";
        network_class = Connectivity.getNetworkClass(this);
        Log.i("value netwrk a",""+network_class);

        Handler22 h = new Handler22(getBaseContext());
        int x= h.getCount_pro_indiv();
        Log.i("Value of x",""+x);


        if(x!=0){
            if (isConnected(getApplicationContext())) {
                if(network_class.equals("3G")||network_class.equals("4G")||network_class.equals("Unknown")){

                    Log.i("jobcard_ executing" , "jobcard_detail executing" );
                    new jobcard_detail().execute();

                }

            }

        }
        return network_class;
    }

    /**
     * Joins lines with no separator, so line breaks in the response are dropped; on IOException it
     * returns whatever was read before the failure.
     */
    private static String read(InputStream in) {
        StringBuilder sb = null;
        try {
            sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            for (String line = r.readLine(); line != null; line = r.readLine()) {
                sb.append(line);
            }
            in.close();
        } catch (IOException e) {
            Log.i("IOException in read",""+e);
        }

        return sb.toString();
    }


    /**
     * Stores the server number against the queued local number, then inserts two more copies of
     * the record. Those copies are built from this activity's current form fields, not from the
     * row that was uploaded.
     */
    public void update_result_indiv(String result,String local_no){

        Handler22 h=new Handler22(getBaseContext());
                        h.open();
                h.update_result(result, local_no, this);
        Log.i("get indiv result" , result);

        h.insert_jobdetail2( s_type_project1, s_indiv_item1, s_indiv_unit1,  new DecimalFormat("##.##").format(wage_es), new DecimalFormat("##.##").format(material_es), s_total_cost,s_list_of_vilages1,s_no_of_jobcard1, s_name_job_card_num1 ,s_members_nam,not_started,s_indiv_item1,s_year,formattedDate,formattedDate,time,app_no,result,village_name,str_app_id, str_mem_mobile, str_mem_uid,this);
        h.insert_jobdetail2_netwrkcheck( s_type_project1, s_indiv_item1, s_indiv_unit1,  new DecimalFormat("##.##").format(wage_es), new DecimalFormat("##.##").format(material_es), s_total_cost,s_list_of_vilages1,s_no_of_jobcard1, s_name_job_card_num1 ,s_members_nam,not_started,s_indiv_item1,s_year,formattedDate,formattedDate,time,app_no,result,village_name,str_app_id, str_mem_mobile, str_mem_uid,this);
    }
    /**
     * Sends one queued record and returns the response body, or "Did not work!" when no body
     * arrived.
     */
    public class jobcard_detail extends AsyncTask<String,Void,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }



        @Override
        protected String doInBackground(String... strings) {
            String result="";
            String a_app_id;
            InputStream inputStream = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(s_url_indiv);

            Handler22 h = new Handler22(getBaseContext());
            // Columns 0–6, 8–10, 22, 25 and 28 are read. Each pass overwrites the same fields, so
            // the request below carries the values of the row the cursor visits last.
            Cursor m =h.getUpadatePhotos_netwrk_check_pro_indiv();
            int rows = 0;
            if (m.moveToFirst()) {
                do {
                    Log.i("1",m.getString(0));
                    str_pro_type= m.getString(0);

                    Log.i("2",m.getString(1));
                    str_pro_nam =m.getString(1);

                    Log.i("3",m.getString(2));
                    str_pro_unit=m.getString(2);

                    Log.i("4",m.getString(3));
                    str_pro_wage=m.getString(3);

                    Log.i("5",m.getString(4));
                    str_pro_material=m.getString(4);

                    Log.i("str_pro_total2",m.getString(5));
                    str_pro_total=m.getString(5);

                    Log.i("str_villg",m.getString(6));
                    str_villg=m.getString(6);

                    Log.i("str_jobcrdnum",m.getString(8));
                    str_jobcrdnum=m.getString(8);

                    Log.i("str_member",m.getString(9));
                    str_member=m.getString(9);

                    Log.i("str_status",m.getString(10));
                    str_status=m.getString(10);

                    Log.i("str_pro_year",m.getString(22));
                    str_pro_year = m.getString(22);

                    Log.i("str_localno_netwrk",m.getString(25));
                    str_localno_netwrk = m.getString(25);

                    a_app_id=m.getString(28);
                    Log.i("a_app_id",a_app_id);
                    s_app_id=m.getString(28);
                    rows++;


                } while (m.moveToNext());
                m.close();
            }
            int row_count =h.getCount_pro_indiv();
            Log.i("row num",""+row_count+"");


            try {
                JSONObject jsonObject = new JSONObject();

                Log.i("values",s_type_project1+"    "+s_type_project1);

                jsonObject.put("s_type_project_comm",str_pro_type);
                Log.i("s_type_project_comm",str_pro_type);
                jsonObject.put("s_project_nam",str_pro_nam);
                Log.i("s_project_nam",str_pro_nam);
                jsonObject.put("s_indiv_unit_comm",str_pro_unit);
                Log.i("s_indiv_unit_comm",str_pro_unit);
                // Wage, material and total are stored as text and parsed back to numbers so that
                // the JSON carries numeric values.
                jsonObject.put("indiv_wage_comm",Double.parseDouble(str_pro_wage));
                Log.i("indiv_wage_comm",str_pro_wage);
                jsonObject.put("s_indiv_material_comm",Double.parseDouble(str_pro_material));
                Log.i("s_indiv_material_comm",str_pro_material);
                jsonObject.put("s_indiv_total_comm",Double.parseDouble(str_pro_total));
                Log.i("s_indiv_total_comm",str_pro_total);
                jsonObject.put("s_list_of_village_comm",str_villg);
                Log.i("s_list_of_village_comm",str_villg);
                jsonObject.put("s_name_job_acrd_num_comm",str_jobcrdnum);
                Log.i("s_name_job_acrd_num_comm",str_jobcrdnum);
                jsonObject.put("str_nam_comm",str_member);
                Log.i("str_nam_comm",str_member);
                jsonObject.put("status_not_started_comm",str_status);
                Log.i("status_not_started_comm",str_status);

                jsonObject.put("pro_create_year",str_pro_year);
                Log.i("pro_create_year",str_pro_year);
                jsonObject.put("local_no",str_localno_netwrk);
                Log.i("local_no",str_localno_netwrk);
                jsonObject.put("pdo_mobile",pdo_mobile);
                Log.i("pdo_mobile",pdo_mobile);

                jsonObject.put("app_secret_key",secret_key);

                Log.i("tag","3");
                // The whole JSON text is URL-encoded, e.g. "{" becomes "%7B", so the server must
                // decode the body before parsing it despite the JSON content type.
                String json=URLEncoder.encode(jsonObject.toString(), "UTF-8");
                StringEntity se = new StringEntity(json, "UTF-8");
                Log.i("tag","4");
                httpPost.setEntity(se);
                httpPost.setHeader("Accept", "application/json");
                httpPost.setHeader("Content-type", "application/json");
                Log.i("tag","5");

                Log.i("tag","6");
                // Blocks this background thread until the server answers.
                HttpResponse httpResponse = httpClient.execute(httpPost);
                Log.i("HTTPresponse",""+httpResponse);
                Log.i("tag","7");
                inputStream = httpResponse.getEntity().getContent();

            } catch (IOException e) {
                Log.i("kjjgkj",""+e);
                e.printStackTrace();
            }catch (JSONException j) {
                Log.i("kjjgkj",""+j);
                j.printStackTrace();
            }

            // inputStream is still null when an exception was caught before a response arrived.
            if(inputStream != null){
                result = read(inputStream);
            }
            else{
                // This fallback has no "+", so onPostExecute takes its early return.
                result = "Did not work!";
            }

            Log.i("tag_result",result);
            return result;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // split takes a regex, and "+" is a quantifier, so it is quoted. The response must be
            // "serverno+appno" with underscores for spaces. Without a "+" (the upload failed)
            // the row stays queued for the next attempt.
            String[] value = result.split(Pattern.quote("+"));
            if (value.length < 2) return;
            // For example, "SRV_12+1500000001234" gives server_no "SRV 12".
            String server_no =value[0].replace("_", " ");
            String app_no =value[1].replace("_", " ");
            // str_localno_netwrk is the local number of the row just sent, so the stored result
            // and the deletion below both target that row.
            update_result_indiv(server_no, str_localno_netwrk);
            Log.i("server no,app no_indiv",result+","+str_localno_netwrk);

            String s1=result.toString();

            if(s1!=null){
                Handler22 h=new Handler22(getBaseContext());
                int c=h.getCount_pro_indiv();
                if(c!=0)
                {
                    // The row leaves the queue only after its result is stored, so the next timer
                    // pass does not send it again.
                    h.deleteOneRow_indiv(str_localno_netwrk);
                    Log.i("row left",""+h.getCount_pro_indiv());
                    Log.i("deleting row","deleting row");
                }
            }


        }
    }

    /**
     * True for an active network that is connected or still connecting; false when no network is
     * active.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {

            return true;
        }

        return false;
    }

    /**
     * The inserts run in onPreExecute, which executes synchronously on the calling thread (here
     * the main thread) before doInBackground; doInBackground only logs.
     */
    public class pre_jobcard_detail extends AsyncTask<String,Void,String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.i(" insert_job_detail"," insert_job_detail");
            // Wage and material are formatted to at most two decimals, e.g. 100.456 becomes
            // "100.46". The start date and the update date are both the save date.
            insert_job_detail(s_type_project1, s_indiv_item1, s_indiv_unit1,  new DecimalFormat("##.##").format(wage_es), new DecimalFormat("##.##").format(material_es), s_total_cost,s_list_of_vilages1,s_no_of_jobcard1, s_name_job_card_num1 ,s_members_nam,not_started,s_indiv_item1,s_year,formattedDate,formattedDate,time,app_no,village_name,str_app_id, str_mem_mobile, str_mem_uid);
        }

        @Override
        protected String doInBackground(String... params) {
          Log.i("data inserted","data inserted in table");
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Log.i("doSomethingRepeatly", "doSomethingRepeatly");
        }
    }

    /**
     * Writes the record into two tables. The first insert uses the parameters; the second uses the
     * activity fields plus the mem_mobile and mem_uid parameters. Called from pre_jobcard_detail,
     * both inserts carry the same values.
     */
    public void insert_job_detail(String project_name,String indiv_item,String indiv_unit,String indiv_wage,String indiv_material,String indiv_total,String list_of_vilages,String no_of_jobcard,String name_job_card_num,String str_nam,String status,String work_nam,String project_year1,String pro_start_date,String pro_update_date,String pro_create_time,String local_ackno,String vill_nam,String str_app_id,String mem_mobile,String mem_uid) {

        Handler22 h=new Handler22(getBaseContext());
        h.open();
        h.insert_jobdetail(project_name,indiv_item,indiv_unit,indiv_wage,indiv_material,indiv_total,list_of_vilages,no_of_jobcard,name_job_card_num,str_nam,status,work_nam,project_year1,pro_start_date,pro_update_date,pro_create_time,local_ackno,vill_nam,str_app_id,mem_mobile,mem_uid,this);
        h.insert_jobdetail_netwrkcheck( s_type_project1, s_indiv_item1, s_indiv_unit1,  new DecimalFormat("##.##").format(wage_es), new DecimalFormat("##.##").format(material_es), s_total_cost,s_list_of_vilages1,s_no_of_jobcard1, s_name_job_card_num1 ,s_members_nam,not_started,s_indiv_item1,s_year,formattedDate,formattedDate,time,app_no,village_name,str_app_id, mem_mobile, mem_uid,this);
    }

    /**
     * Validates the form and moves on to the acknowledgement screen; doInBackground is empty, so
     * everything happens in onPostExecute.
     */
    public class Send_on_nextpage extends AsyncTask<Void,Void,Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Re-reads the box without the "0" prefix the watcher added, so an empty box gives
            // length 0.
            s_total_cost = et_total_cost.getText().toString();
            total_cost_length = et_total_cost.length();

            // The preferences are written before the checks below, so even a refused save stores
            // these values.
            editor = pref.edit();
            editor.putString("s_total_cost1",s_total_cost);
            Log.i("total 2",s_total_cost);
            editor.putString("es_material",new DecimalFormat("##.##").format(material_es));
            Log.i("es_material",new DecimalFormat("##.##").format(material_es));
            editor.putString("es_wage", new DecimalFormat("##.##").format(wage_es));
            Log.i("es_wage",new DecimalFormat("##.##").format(wage_es));
            editor.commit();
            if(total_cost_length!=0) {

                // s_year holds the spinner's last selection; "Select" means no year was chosen.
                if(!s_year.equals("Select")){

                    startService();
                    Intent acknowledge_intent = new Intent(getApplicationContext(), acknowledge_screen);
                    // execute() runs the inserts in onPreExecute before it returns, so the record
                    // is stored before the acknowledgement screen starts.
                    new pre_jobcard_detail().execute();
                    Log.i("pre_jobcard_detail", "pre_jobcard_detail");

                    startActivity(acknowledge_intent);




                }
                else{
                    // Cost was entered but no financial year was chosen; the user stays on this
                    // screen.
                    show(getResources().getString(R.string.message),getResources().getString(R.string.enter_financial_yr));
                }


            }
            else{
                // An empty cost box blocks the save regardless of the year selected.
                show(getResources().getString(R.string.message), getResources().getString(R.string.enter_cost));
            }

        }
    }

}
