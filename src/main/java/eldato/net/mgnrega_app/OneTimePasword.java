/*
 * Verifies a one-time password for the mobile number passed in the launching intent, then
 * downloads village and family data and stores it before opening MainActivity. The button sends
 * the typed code to a verify URL on a background AsyncTask. That URL is read from preferences,
 * with a string resource as fallback. The reply is a '+'-separated record whose second field is a
 * status; on success it also carries a secret key, a gp code, a gp name and ten URLs, which are
 * held in fields. Success starts a chain of three tasks, each launched from the previous one's
 * onPostExecute, that fetch url8, url9 and url10 with the gp code appended and pass each JSON
 * "details" array to Handler1 insert calls. Only the last step, when its JSON parses, writes the
 * key, URLs and codes to SharedPreferences and moves on. The tasks share the progress dialog field
 * and the parsed string fields.
 */
package eldato.net.mgnrega_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneTimePasword extends AppCompatActivity {
    /**
     * Strings parsed from the verify reply. They are filled in OneTimeCheck.onPostExecute and read
     * later by the download tasks and save_data_into_Sharepref, so those must not run before a
     * successful check.
     */
    String str_mobile, str_otp,gp_code,gp_code_server,result_mobile,result_status,secret_key,gp_name;
    /**
     * url8, url9 and url10 are the bases for the three download requests, each joined directly
     * with gp_code with no separator; all ten are saved to preferences at the end.
     */
    String url1,url2,url3,url4,url5,url6,url7,url8,url9,url10;
    EditText et_otp;
    Button btn_otp;
    TextView tv_mobile,tv_invalid,tv_click_here;
    /**
     * Raw reply of the last verify request; both Clickhere and OneTimeCheck write it from their
     * background threads.
     */
    String result_otp="";
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Shared by every task: each onPreExecute that shows a dialog replaces this reference, and
     * later dismiss or cancel calls act on whichever dialog was assigned last.
     */
    private ProgressDialog progress;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_time_pasword);
        et_otp=(EditText)findViewById(R.id.et_otp);
        tv_mobile=(TextView)findViewById(R.id.tv_mobile);
        tv_invalid=(TextView)findViewById(R.id.invalid);
        tv_click_here=(TextView)findViewById(R.id.tv_clickhere);
        // Mobile number handed over by the previous screen; it is shown on screen and sent as
        // phone_number in every verify request.
        str_mobile=getIntent().getStringExtra("mobile_no");
        // Same preferences file that can override the verify URL and that save_data_into_Sharepref
        // writes at the end.
        pref= getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
        tv_mobile.setText(str_mobile);
        btn_otp=(Button)findViewById(R.id.btn_otp);
        btn_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP is copied on the UI thread before the task starts, so doInBackground
                // reads this value; an empty field is sent as an empty otp parameter.
                str_otp=et_otp.getText().toString();
                new OneTimeCheck().execute();
            }
        });
        tv_click_here.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the code cleared, the Clickhere request carries otp=null.
                str_otp = null;
                new Clickhere().execute();
            }
        });
    }
    // Encodes a value for use as a URL query parameter; null becomes "null".
    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
    /**
     * Sends the same verify request as OneTimeCheck but with whatever str_otp holds, which is null
     * after the link tap. Its reply is stored in result_otp and not otherwise inspected, as
     * onPostExecute only closes the progress dialog.
     */
    class Clickhere extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(OneTimePasword.this);
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage("Please Wait");
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream inputStream = null;
            HttpClient httpClient = new DefaultHttpClient();
            // The base URL comes from preferences key url_verifyotp and falls back to the string
            // resource. Both query values are URL-encoded so characters such as '+' or '&' in them
            // cannot split the query.
            HttpGet httpGet = new HttpGet(pref.getString("url_verifyotp", getString(R.string.url_verifyotp)) + "?phone_number=" +encode(str_mobile)+"&otp="+encode(str_otp));
            try {
                httpGet.addHeader("Accept", "text/plain");
                Log.i("tag", "5");

                Log.i("tag", "6");


                HttpResponse httpResponse = httpClient.execute(httpGet);
                Log.i("tag", "7");

                inputStream = httpResponse.getEntity().getContent();
            }
            catch (IOException e){
                Log.i("kjjgkj",""+e);
                e.printStackTrace();

            }
            if (inputStream != null){
                result_otp = OneTimePasword.read(inputStream);
            }

            else
            {
                // Marker text that callers compare against to detect a failed request; it contains
                // no '+'.
                result_otp = "Did not work!";
            }

            return result_otp;
        }
        @Override

        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            progress.dismiss();
        }
    }
    /**
     * Verifies the typed OTP and, on success, parses the reply into fields and starts the download
     * chain; on failure it shows either the invalid-code label or a dialog.
     */
    class OneTimeCheck extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(OneTimePasword.this);
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage("Please Wait");
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream inputStream = null;
            HttpClient httpClient = new DefaultHttpClient();
            // Identical request to Clickhere apart from the code, which here comes from the text
            // field.
            HttpGet httpGet = new HttpGet(pref.getString("url_verifyotp", getString(R.string.url_verifyotp)) + "?phone_number=" +encode(str_mobile)+"&otp="+encode(str_otp));
            try {
                httpGet.addHeader("Accept", "text/plain");
                Log.i("tag", "5");

                Log.i("tag", "6");


                HttpResponse httpResponse = httpClient.execute(httpGet);
                Log.i("tag", "7");

                inputStream = httpResponse.getEntity().getContent();
            }
            catch (IOException e){
                Log.i("kjjgkj",""+e);
                e.printStackTrace();

            }
            if (inputStream != null){
                result_otp = OneTimePasword.read(inputStream);
            }

            else
            {
                result_otp = "Did not work!";
            }

            return result_otp;
        }
        @Override

        protected void onPostExecute(String s) {

            super.onPostExecute(s);
            // Reads the field rather than s; both hold the same text here because doInBackground
            // returns the value it stored.
            String str_result_otp = result_otp.toString();
            // Response fields are separated by "+"
            String[] result_otp = str_result_otp.split(Pattern.quote("+"));
            // A reply without "+" ("Did not work!" when the request failed) has no status.
            if (result_otp.length < 2) {
                progress.dismiss();
                showDialog(getResources().getString(R.string.not_registred),getResources().getString(R.string.not));
                return;
            }
            // Underscores are stripped from the first two fields only. For example "12_+FAILED_"
            // splits into "12_" and "FAILED_", giving result_mobile "12" and result_status
            // "FAILED".
            result_mobile = result_otp[0].replace("_", "");
            result_status = result_otp[1].replace("_", "");

            // Only the exact status FAILED counts as a rejected code; any other status, whatever
            // its text, is treated as success.
            if("FAILED".equals(result_status)){
              progress.dismiss();
              tv_invalid.setVisibility(View.VISIBLE);
            }
            else{

                // A success reply must carry at least 15 fields, indexes 0 through 14, in this
                // fixed order: secret key, gp code, gp name, then url1 to url10.
                secret_key = result_otp[2];
                gp_code = result_otp[3];
                Log.i("!!gpcode", gp_code);
                gp_name= result_otp[4];
                Log.i("!!gpname", gp_name);
                url1 = result_otp[5];
                Log.i("!!url1", url1);
                url2 = result_otp[6];
                Log.i("!!url1", url2);
                url3= result_otp[7];
                Log.i("!!url1", url3);
                url4 = result_otp[8];
                Log.i("!!url1", url4);
                url5 = result_otp[9];
                Log.i("!!url1", url5);
                url6 = result_otp[10];
                Log.i("!!url1", url6);
                url7 = result_otp[11];
                Log.i("!!url1", url7);
                url8 = result_otp[12];
                Log.i("!!url8", url8);
                url9 = result_otp[13];
                Log.i("!!url9", url9);
                url10 = result_otp[14];
                Log.i("!!url110", url10);

                // Starts the first of three chained downloads. Each later step is launched from
                // the previous step's onPostExecute so they run one after another, using gp_code
                // and the URLs set above.
                new M_village_nos().execute();
            }


        }
    }
    /**
     * Reads the whole stream line by line and joins the lines with no separator, so line breaks in
     * the reply are dropped; the reader uses the platform default charset. The stream is closed
     * after a full read. On an IOException mid-read, the text gathered so far is returned.
     */
    private static String read(InputStream instream) {
        StringBuilder sb=null;
        try {
            sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(instream));
            for (String line = r.readLine(); line != null; line =r.readLine()){
                sb.append(line);
            }

            instream.close();

        }
        catch (IOException e) {
            Log.i("IOException in read", ""+e);
        }
        return sb.toString();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_one_time_pasword, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The settings item is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Downloads the village records for the gp code from url8 and hands the JSON to
     * getJson_m_village_nos; the next download runs whether or not this one succeeded.
     */
    class M_village_nos extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(OneTimePasword.this);
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage("Please Wait");
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String result1 = null;

            InputStream inputStream = null;
            HttpClient httpClient = new DefaultHttpClient();
            // No separator or encoding is added, so url8 must already end where the code belongs.
            HttpGet httpGet = new HttpGet(url8+gp_code);
            try {
                Log.i("tag", "3");
                Log.i("tag", "4");
                httpGet.addHeader("Accept", "text/plain");
                Log.i("tag", "5");

                Log.i("tag", "6");


                HttpResponse httpResponse = httpClient.execute(httpGet);
                Log.i("tag", "7");

                inputStream = httpResponse.getEntity().getContent();
            }
            catch (ClientProtocolException e){
                Log.i("kjjgkj",""+e);

            }
            catch (IOException e){
                Log.i("kjjgkj",""+e);
                e.printStackTrace();

            }
            if (inputStream != null){
                result1 = OneTimePasword.read(inputStream);
            }

            else
            {
                result1 = "Did not work!";
            }
            Log.i("tag", result1);

            return result1;
        }
        @Override

        protected void onPostExecute(String result1) {

            super.onPostExecute(result1);
            // A failed request shows the not-registered dialog; any other text goes to the JSON
            // parser.
            if(result1.equals("Did not work!")){
                showDialog(getResources().getString(R.string.not_registred),getResources().getString(R.string.not));

            }
            else{
                getJson_m_village_nos(result1);
            }
            // Runs after either branch, so the family download still starts when this one failed.
            new M_village_families().execute();

        }
    }
    /**
     * Parses an object of the form {"details":[...]} and passes each element's fields to Handler1,
     * in the fixed order the insert call expects, along with this activity. getString throws
     * JSONException for a missing key, which stops the loop at that element and lands in the
     * catch. Non-JSON text fails at the JSONObject constructor.
     */
    public void getJson_m_village_nos(String result1){

        if (!result1.equals(null)){
            try {
                JSONObject Jobj = new JSONObject(result1);
                JSONArray array = Jobj.getJSONArray("details");

                // getBaseContext is passed to the constructor, while this activity is passed to
                // each insert call; open comes before the inserts and close follows the loop.
                Handler1 h = new Handler1(getBaseContext());
                h.open();

                for (int i=0; i < array.length(); i++){

                    JSONObject real1 = array.getJSONObject(i);


                    Boolean b = h.insert_m_village_nos(real1.getString("dist_code"),real1.getString("dist_name_en"),
                            real1.getString("dist_name_l1"),real1.getString("block_code"),real1.getString("block_name_en"),
                            real1.getString("block_name_l1"),real1.getString("gp_code"),real1.getString("gp_name_en"),
                            real1.getString("gp_name_l1"),real1.getString("village_code"),real1.getString("village_name_en"),
                            real1.getString("village_name_l1"),real1.getString("no_of_benificiaries_families"),real1.getString("no_of_benificiaries"),
                            real1.getString("pin_code"),real1.getString("n1"),real1.getString("n2"),real1.getString("n3"),real1.getString("n4"),
                            real1.getString("n5"),real1.getString("n6"),real1.getString("d1"),real1.getString("d2"),real1.getString("d3"),
                            real1.getString("d4"),real1.getString("d5"),real1.getString("s1"),real1.getString("s2"),real1.getString("s3"),
                            real1.getString("s4"),real1.getString("s5"),this
                    );

                    // The insert result is only logged; a false result does not stop the loop.
                    Log.i("the value of getJson_m_village_nos", "" + b);
                    Log.i("dist_code",real1.getString("dist_code"));
                    Log.i("dist_name_en",real1.getString("dist_name_en"));
                }
                h.close();
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }
    /**
     * Downloads family records from url9 plus gp_code without a dialog of its own. The dialog
     * opened by M_village_nos stays assigned to progress until Village_families cancels it.
     */
    class M_village_families extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result2 = null;

            InputStream inputStream = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url9+gp_code);
            try {
                httpGet.addHeader("Accept", "text/plain");
                Log.i("tag", "5");

                Log.i("tag", "6");


                HttpResponse httpResponse = httpClient.execute(httpGet);
                Log.i("tag", "7");

                inputStream = httpResponse.getEntity().getContent();
            }
            catch (ClientProtocolException e){
                Log.i("kjjgkj",""+e);

            }
            catch (IOException e){
                Log.i("kjjgkj",""+e);
                e.printStackTrace();

            }
            if (inputStream != null){
                result2 = OneTimePasword.read(inputStream);
            }

            else
            {
                result2 = "Did not work!";
            }
            Log.i("tag", result2);

            return result2;
        }
        @Override

        protected void onPostExecute(String result2) {

            super.onPostExecute(result2);
            // Same failure test as the previous step; Village_families starts in either case.
            if(result2.equals("Did not work!")){
                showDialog(getResources().getString(R.string.not_registred),getResources().getString(R.string.not));

            }
            else{
                getJson_m_village_families(result2);
            }
            new Village_families().execute();
        }

    }
    /**
     * Same parsing pattern as getJson_m_village_nos, with one insert_m_village_families call per
     * element of the details array.
     */
    public void getJson_m_village_families(String result2){

        if (!result2.equals(null)) {
            Log.i("getJson", result2);
            try {
                JSONObject Jobj = new JSONObject(result2);
                JSONArray array = Jobj.getJSONArray("details");

                Handler1 h = new Handler1(getBaseContext());
                h.open();

                for (int i1 = 0; i1 < array.length(); i1++){

                    JSONObject real1 = array.getJSONObject(i1);


                    Boolean b = h.insert_m_village_families(real1.getString("village_code"),real1.getString("village_name_en"),
                            real1.getString("village_name_l1"),real1.getString("head_of_family"),real1.getString("male_female"),
                            real1.getString("date_of_birth"),real1.getString("ration_card_no"),real1.getString("electricity_connection_no"),real1.getString("gas_connection_no"),
                            real1.getString("bpl_card_no"),real1.getString("card_id_no_1"),real1.getString("card_id_no_2"),real1.getString("card_id_no_3"),
                            real1.getString("mobile_no"),real1.getString("uid"),real1.getString("no_members"),real1.getString("no_male_members"),real1.getString("no_female_members"),
                            real1.getString("no_girl_child"),real1.getString("no_of_boy_child"),real1.getString("no_of_infants"),real1.getString("nrega_card_no"),
                            real1.getString("gp_code_1"),real1.getString("gp_name_en"),real1.getString("gp_name_l1"),this
                    );

                    Log.i("the value of getJson_m_village_families", "" + b);


                }
                h.close();
            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }
    /**
     * Last download: member records from url10 plus gp_code. Its onPostExecute cancels the shared
     * progress dialog before checking the result.
     */
    class Village_families extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result3 = null;

            InputStream inputStream = null;
            HttpClient httpClient = new DefaultHttpClient();
            HttpGet httpGet = new HttpGet(url10+gp_code);
            try {
                httpGet.addHeader("Accept", "text/plain");
                Log.i("tag", "5");

                Log.i("tag", "6");


                HttpResponse httpResponse = httpClient.execute(httpGet);
                Log.i("tag", "7");

                inputStream = httpResponse.getEntity().getContent();
            }
            catch (ClientProtocolException e){
                Log.i("kjjgkj",""+e);

            }
            catch (IOException e){
                Log.i("kjjgkj",""+e);
                e.printStackTrace();

            }
            if (inputStream != null){
                result3 = OneTimePasword.read(inputStream);
            }

            else
            {
                result3 = "Did not work!";
            }
            Log.i("tag", result3);

            return result3;
        }
        @Override

        protected void onPostExecute(String result3) {

            super.onPostExecute(result3);
            progress.cancel();
            if(result3.equals("Did not work!")){
                showDialog(getResources().getString(R.string.not_registred),getResources().getString(R.string.not));

            }
            else{
                getJson_village_families(result3);
            }

        }
    }
    /**
     * Unlike the other two parsers, this one finishes the flow. save_data_into_Sharepref runs only
     * after the whole loop and h.close() succeed, so any JSONException keeps the user on this
     * screen with no message.
     */
    public void getJson_village_families(String result3){

        if (!result3.equals(null)) {
            Log.i("getJson", result3);
            try {
                JSONObject Jobj = new JSONObject(result3);
                JSONArray array = Jobj.getJSONArray("details");

                Handler1 h = new Handler1(getBaseContext());
                h.open();

                for (int i1 = 0; i1 < array.length(); i1++){

                    JSONObject real1 = array.getJSONObject(i1);


                    // Keys here differ from the other family parser, for example gp_code1 rather
                    // than gp_code_1.
                    Boolean b = h.insert_village_families(real1.getString("name_en"),real1.getString("name_l1"),
                            real1.getString("uid"),real1.getString("pan_no"),real1.getString("election_id_no"),
                            real1.getString("bank_account_no"),real1.getString("bank_account_name"),real1.getString("ifsc_code"),real1.getString("bank_name"),
                            real1.getString("mobile_no"),real1.getString("male_female"),real1.getString("head_of_family"),real1.getString("date_of_birth"),
                            real1.getString("families_id"),real1.getString("gp_code1"),real1.getString("gp_name_en"),real1.getString("gp_name_l1"),
                            real1.getString("member_name"),real1.getString("member_no"),this
                    );

                    Log.i("the value of getJson_village_families", "" + b);


                }
                h.close();
                save_data_into_Sharepref();

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an alert with the given title and text; the OK listener is empty because a positive
     * button closes the dialog on its own.
     */
    public void showDialog(String Title, String Message)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( this);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(Message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }
    /**
     * Writes the verify reply values under preference keys whose names differ from the fields:
     * gp_code goes under gp_code_server, the field gp_code_server under gp_code_pdo, and
     * result_mobile under mobile_no.
     */
    public void save_data_into_Sharepref(){
        editor = pref.edit();
        editor.putString("secret_key",secret_key);
        editor.putString("str_url_1",url1);
        Log.i("1",url1);
        editor.putString("str_url_comm",url2);
        Log.i("2",url2);
        editor.putString("str_url_pack",url3);
        Log.i("3",url3);
        editor.putString("str_url_close",url4);
        Log.i("4",url4);
        editor.putString("str_url_categorisation",url5);
        Log.i("5",url5);
        editor.putString("str_url_dailydata",url6);
        Log.i("6",url6);
        editor.putString("str_url_photo",url7);
        Log.i("7",url7);
        editor.putString("str_villagenos",url8);
        Log.i("8",url8);
        editor.putString("str_mvillagefamilies",url9);
        Log.i("9",url9);
        editor.putString("str_villagefamilies",url10);
        Log.i("10",url10);
        editor.putString("gp_code_server",gp_code);
        editor.putString("mobile_no",result_mobile);
        editor.putString("gp_code_pdo",gp_code_server);
        // commit writes synchronously, so the values are stored before MainActivity starts and can
        // read them; finish then removes this screen from the back stack.
        editor.commit();
        Intent i10 = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(i10);
        finish();



    }
}
