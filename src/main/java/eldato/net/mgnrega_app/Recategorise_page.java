/*
 * Lets the user pick a new category for a work and saves it on the device, then uploads it later.
 * The work's details come in the intent and are shown on screen. Five spinners fill the str_
 * fields. The button checks that every field is set, then Pre_insert_category shows a dialog. Its
 * onPostExecute runs Dosomething, which updates or inserts the local row and queues a copy in
 * Handler22, then starts the offline service and opens After_markit_as_ongoing_pro. Separately,
 * doSomethingRepeatly polls every 10 seconds. When rows are queued and the network suits,
 * detectNetwork runs insert_category, which posts the last queued row as JSON and deletes it once
 * any reply arrives.
 */
package eldato.net.mgnrega_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.Spinner;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

/**
 * Its fields are shared by the spinner listeners, the save path and the upload task. The str_
 * fields come from the intent and the spinners. The rstr_ fields come from the queued row that
 * insert_category reads.
 */
public class Recategorise_page extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Each of insert_detail and upadte_detail replaces this with a fresh opened instance. The
     * inner tasks use their own local helpers instead.
     */
    Handler22 h;
    SharedPreferences pref;
    /**
     * Every list keeps the select placeholder at index 0, and every listener treats index 0 as no
     * choice.
     */
    String[] category,mgnrega,public_work,individual_work_assets,common_for_SHGS,indiv,community,rural_infra,special;
    Spinner category_sp,mgnrega_sp,sub_mgnrega_sp,sub_category_sp,special_sp;
    Button btn_markas;
    TextView tv_workid,tv_muster_roll_no,tv_work_nam,tv_pro_nam;
    /**
     * The chosen values are the spinner labels as displayed, so they follow the device language.
     * Each stays null until a real item is picked.
     */
    String str_work_nam,str_pro_name,str_musterno,str_category,str_subcategory,str_mgnrega,str_submgnrega,str_local_no;
    String str_special,str_job_pro_id;
    String s_url_categorisation;
    SharedPreferences.Editor editor;
    String str_jobcard_id,str_server_no;
    /**
     * insert_category fills these on its background thread. Its onPostExecute then reads
     * rstr_local_no to pick the queued row to delete.
     */
    String rstr_category,rstr_subcategory,rstr_mgnrega,rstr_submgnrega,rstr_special,rstr_job_pro_id;
    String rstr_musterno,rstr_local_no,rstr_server_no;
    String rstart_date;
    /**
     * Pre_insert_category.onPreExecute creates and shows this dialog, and its onPostExecute
     * cancels it.
     */
    private ProgressDialog progress;
    Intent i;
    String start_date; //it will be null if it is not there and will have values if it is there.
    /**
     * Both are overwritten on each save: time as "HH:mm" (for example 14:05) and formattedDate as
     * "dd/MM/yyyy".
     */
    String time, formattedDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recategorise_page);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_after_ongoing_category_list));
        // The same preferences file supplies the upload URL read further down.
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        // Tints the back arrow white so it matches the white toolbar title.
        Drawable yourdrawable = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        yourdrawable.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(yourdrawable);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The labels come from resources. The order inside mgnrega matters, because the mgnrega
        // listener switches on position, not on text.
        category=new String[3];
        category[0]=getResources().getString(R.string.select);
        category[1]=getResources().getString(R.string.indiv);
        category[2]=getResources().getString(R.string.comm_wrk);
        indiv=new String[13];
        indiv[0]=getResources().getString(R.string.select);
        indiv[1]=getResources().getString(R.string.indiv_1);
        indiv[2]=getResources().getString(R.string.indiv_2);
        indiv[3]=getResources().getString(R.string.indiv_3);
        indiv[4]=getResources().getString(R.string.indiv_4);
        indiv[5]=getResources().getString(R.string.indiv_5);
        indiv[6]=getResources().getString(R.string.indiv_6);
        indiv[7]=getResources().getString(R.string.indiv_7);
        indiv[8]=getResources().getString(R.string.indiv_8);
        indiv[9]=getResources().getString(R.string.indiv_9);
        indiv[10]=getResources().getString(R.string.indiv_10);
        indiv[11]=getResources().getString(R.string.indiv_11);
        indiv[12]=getResources().getString(R.string.indiv_12);
        community=new String[2];
        community[0]=getResources().getString(R.string.select);
        community[1]=getResources().getString(R.string.none);
        mgnrega=new String[6];
        mgnrega[0]=getResources().getString(R.string.select);
        mgnrega[1]=getResources().getString(R.string.mgnrega1);
        mgnrega[2]=getResources().getString(R.string.mgnrega2);
        mgnrega[3]=getResources().getString(R.string.mgnrega3);
        mgnrega[4]=getResources().getString(R.string.mgnrega4);
        mgnrega[5]=getResources().getString(R.string.mgnrega5);
        public_work=new String[6];
        public_work[0]=getResources().getString(R.string.select);
        public_work[1]=getResources().getString(R.string.public_wrk1);
        public_work[2]=getResources().getString(R.string.public_wrk2);
        public_work[3]=getResources().getString(R.string.public_wrk3);
        public_work[4]=getResources().getString(R.string.public_wrk4);
        public_work[5]=getResources().getString(R.string.public_wrk5);
        individual_work_assets=new String[6];
        individual_work_assets[0]=getResources().getString(R.string.select);
        individual_work_assets[1]=getResources().getString(R.string.wrk_assests1);
        individual_work_assets[2]=getResources().getString(R.string.wrk_assests2);
        individual_work_assets[3]=getResources().getString(R.string.wrk_assests3);
        individual_work_assets[4]=getResources().getString(R.string.wrk_assests4);
        individual_work_assets[5]=getResources().getString(R.string.wrk_assests5);
        common_for_SHGS=new String[3];
        common_for_SHGS[0]=getResources().getString(R.string.select);
        common_for_SHGS[1]=getResources().getString(R.string.shgs_1);
        common_for_SHGS[2]=getResources().getString(R.string.shgs_2);
        special=new String[15];
        special[0]=getResources().getString(R.string.select);
        special[1]=getResources().getString(R.string.special_1);
        special[2]=getResources().getString(R.string.special_2);
        special[3]=getResources().getString(R.string.special_3);
        special[4]=getResources().getString(R.string.special_4);
        special[5]=getResources().getString(R.string.special_5);
        special[6]=getResources().getString(R.string.special_6);
        special[7]=getResources().getString(R.string.special_7);
        special[8]=getResources().getString(R.string.special_8);
        special[9]=getResources().getString(R.string.special_9);
        special[10]=getResources().getString(R.string.special_10);
        special[11]=getResources().getString(R.string.special_11);
        special[12]=getResources().getString(R.string.special_12);
        special[13]=getResources().getString(R.string.special_13);
        special[14]=getResources().getString(R.string.none);
        rural_infra=new String[13];
        rural_infra[0]=getResources().getString(R.string.select);
        rural_infra[1]=getResources().getString(R.string.infra_1);
        rural_infra[2]=getResources().getString(R.string.infra_2);
        rural_infra[3]=getResources().getString(R.string.infra_3);
        rural_infra[4]=getResources().getString(R.string.infra_4);
        rural_infra[5]=getResources().getString(R.string.infra_5);
        rural_infra[6]=getResources().getString(R.string.infra_6);
        rural_infra[7]=getResources().getString(R.string.infra_7);
        rural_infra[8]=getResources().getString(R.string.infra_8);
        rural_infra[9]=getResources().getString(R.string.infra_9);
        rural_infra[10]=getResources().getString(R.string.infra_10);
        rural_infra[11]=getResources().getString(R.string.infra_11);
        rural_infra[12]=getResources().getString(R.string.infra_12);
        btn_markas=(Button)findViewById(R.id.btn_mrk_as);
        tv_workid=(TextView)findViewById(R.id.workid_tv);
        tv_muster_roll_no=(TextView)findViewById(R.id.muster_no_tv);
        tv_work_nam=(TextView)findViewById(R.id.work_nam_tv);
        tv_pro_nam=(TextView)findViewById(R.id.tv_pro_nam);
        // These extras are kept in fields. start_date decides later whether the save updates an
        // existing row or inserts a new one.
        Intent i = getIntent();
        str_work_nam = i.getStringExtra("work");
        str_pro_name = i.getStringExtra("project_nam");
        str_jobcard_id = i.getStringExtra("jobcard_id");
        start_date = i.getStringExtra("start_date");
        str_server_no=i.getStringExtra("s_server_no");
        str_musterno=i.getStringExtra("s_muster_no");
        str_job_pro_id=i.getStringExtra("s_jobpro_id");
        str_local_no=i.getStringExtra("s_local_no");
        Log.i("recv loca",str_local_no);
        // getString returns the default, null, when no URL has been stored under this key.
        // insert_category posts to whatever this holds.
        s_url_categorisation = pref.getString("str_url_categorisation", null);
        Log.i("str_url_categorise_get", s_url_categorisation);
        tv_pro_nam.setText(str_work_nam);
        tv_work_nam.setText(str_work_nam);
        tv_muster_roll_no.setText(str_musterno);
        tv_workid.setText(str_job_pro_id);


        // The values saved are whatever the str_ fields hold at click time. A spinner left at
        // its placeholder leaves its field null, and the save is refused, as on the first
        // categorisation: a NULL stored would break the work's detail screen.
        btn_markas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (str_category == null || str_subcategory == null || str_mgnrega == null || str_submgnrega == null || str_special == null) {
                    new AlertDialog.Builder(Recategorise_page.this).setTitle(getResources().getString(R.string.message))
                            .setMessage(getResources().getString(R.string.select_category))
                            .setPositiveButton(getResources().getString(R.string.ok), null).show();
                    return;
                }
                // The dialog task does the local save and leaves the screen. The network upload
                // happens only through insert_category.
                new Pre_insert_category().execute();
                Log.i("work id enter",str_job_pro_id);
            }
        });



        category_sp=(Spinner)findViewById(R.id.category_sp);
        sub_category_sp=(Spinner)findViewById(R.id.sub_category_sp);
        mgnrega_sp=(Spinner)findViewById(R.id.mgnrega_sp);
        sub_mgnrega_sp=(Spinner)findViewById(R.id.sub_mgnrega_sp);
        special_sp=(Spinner)findViewById(R.id.special_sp);
        // All adapters use the same row layout, simple_list1, so every spinner looks the same.
        final ArrayAdapter<String> ad1=new ArrayAdapter<String>(this,R.layout.simple_list1,category);
        category_sp.setAdapter(ad1);
        category_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If the user moves back to the placeholder, str_category keeps its earlier value
                // and the sub list stays as it was.
                if (position != 0) {
                    str_category = category_sp.getSelectedItem().toString();
                       // Only the R.string.indiv label, in the shown language, gets the indiv
                       // list; any other label gets the community list.
                       if (str_category.equals(getResources().getString(R.string.indiv))) {
                           // Each category pick replaces both the adapter and the listener of
                           // sub_category_sp. So str_subcategory is always read from the list now
                           // on screen.
                           final ArrayAdapter<String> ad2 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, indiv);
                           sub_category_sp.setAdapter(ad2);
                           sub_category_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                               @Override
                               public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                   // The placeholder at 0 (a new list starts there) is no choice.
                                   str_subcategory = position != 0 ? sub_category_sp.getSelectedItem().toString() : null;


                               }

                               @Override
                               public void onNothingSelected(AdapterView<?> parent) {

                               }
                           });
                       } else {
                           // The community list holds only the placeholder and None, so None is
                           // the only sub category that passes the button check.
                           final ArrayAdapter<String> ad3 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, community);
                           sub_category_sp.setAdapter(ad3);
                           sub_category_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                               @Override
                               public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                   str_subcategory = position != 0 ? sub_category_sp.getSelectedItem().toString() : null;


                               }

                               @Override
                               public void onNothingSelected(AdapterView<?> parent) {

                               }
                           });
                       }
               }
        }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The mgnrega spinner drives sub_mgnrega_sp in the same way as the category spinner drives
        // sub_category_sp, but it chooses the list by index.
        final ArrayAdapter<String> ad4=new ArrayAdapter<String>(this,R.layout.simple_list1,mgnrega);
        mgnrega_sp.setAdapter(ad4);
        mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with category, the placeholder leaves str_mgnrega and the current sub list
                // unchanged.
                if (position != 0) {
                    str_mgnrega = mgnrega_sp.getSelectedItem().toString();
                  Log.i("position of item", "" + position);
                // Positions map to sub lists: 1 public_work, 2 individual_work_assets, 3
                // common_for_SHGS, 4 rural_infra. Position 5 (other works) has no list of its own
                // and offers None, as the community category does.
                switch (position) {
                    case 1:
                        // Picking mgnrega item 1 swaps in the public_work list. Any earlier sub
                        // choice is then replaced by the new list's first selection.
                        final ArrayAdapter<String> ad5 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, public_work);
                        sub_mgnrega_sp.setAdapter(ad5);
                        sub_mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                               // As with the sub category, the placeholder at position 0 is no
                               // choice.
                               str_submgnrega = position != 0 ? sub_mgnrega_sp.getSelectedItem().toString() : null;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        break;
                    case 2:
                        final ArrayAdapter<String> ad6 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, individual_work_assets);
                        sub_mgnrega_sp.setAdapter(ad6);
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
                        final ArrayAdapter<String> ad7 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, common_for_SHGS);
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
                    case 4:
                        final ArrayAdapter<String> ad8 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, rural_infra);
                        sub_mgnrega_sp.setAdapter(ad8);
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
                        System.out.println("Please select the item");
                        // The shared community list means the only value that passes the check
                        // here is None.
                        final ArrayAdapter<String> ad10 = new ArrayAdapter<String>(getApplicationContext(), R.layout.simple_list1, community);
                        sub_mgnrega_sp.setAdapter(ad10);
                        sub_mgnrega_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                str_submgnrega = position != 0 ? sub_mgnrega_sp.getSelectedItem().toString() : null;
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                }

            }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Special has no dependent list; its last entry is None rather than a special item.
        final ArrayAdapter<String> ad9=new ArrayAdapter<String>(this,R.layout.simple_list1,special);
        special_sp.setAdapter(ad9);
        special_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // str_special is set only on a real choice. Once picked, it stays non-null even if
                // the spinner goes back to the placeholder.
                if (position != 0) {
                    str_special = special_sp.getSelectedItem().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_recategorise_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here and does nothing else.
            return true;
        }

        switch (item.getItemId()){
            // The toolbar back arrow behaves like the device back key.
            case android.R.id.home: onBackPressed();
                break;
            // Any other item goes to the default handling, which returns its own result.
            default: return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * This public no-argument overload starts ServiceClassForHandlingOffline through the Context
     * startService(Intent) method. Pre_insert_category calls it after the row has been queued.
     */
    public void startService()
    {
        Intent service = new Intent(this,ServiceClassForHandlingOffline.class);
        startService(service);
    }
    /**
     * Lines are joined with no separator, so a body of "ab\ncd" comes back as "abcd". On an
     * IOException, the text read so far is returned and the stream is left open.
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
        }
        catch(IOException r){
            Log.i("IOException in read",""+r);
        }
        return sb.toString();
    }

    /**
     * Uploads one queued recategorisation, and removes it from the queue once any reply body is
     * read.
     */
    public class insert_category extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {
            InputStream inputStream = null;
            String result = "";
            // A new DefaultHttpClient is built for each run and posts to the URL read in onCreate.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(s_url_categorisation);
            Handler22 h = new Handler22(getBaseContext());
            // The cursor columns, in order, are: work id, muster roll number, category, sub
            // category, mgnrega, sub mgnrega, special, server number, start date and local number.
            Cursor m = h.getUpadatePhotos_netwrk_check_pro_recat();
            int i = 0;
            // only the values of the last pending row are kept and sent
            if (m.moveToFirst()) {
                do {
                    rstr_job_pro_id=m.getString(0);
                    Log.i("1",m.getString(0));
                    rstr_musterno=m.getString(1);
                    Log.i("2",m.getString(1));
                    rstr_category=m.getString(2);
                    Log.i("3",m.getString(2));
                    rstr_subcategory=m.getString(3);
                    Log.i("4",m.getString(3));
                    rstr_mgnrega=m.getString(4);
                    Log.i("5",m.getString(4));
                    rstr_submgnrega=m.getString(5);
                    Log.i("str_pro_total2",m.getString(5));
                    rstr_special=m.getString(6);
                    Log.i("str_villg",m.getString(6));
                    // Columns 7 and 8 are read out of order: 8 holds the start date and 7 holds
                    // the server number.
                    rstart_date=m.getString(8);
                    Log.i("str_status",m.getString(8));
                    rstr_server_no=m.getString(7);
                    rstr_local_no=m.getString(9);
                    Log.i("str_local",m.getString(9));
                    i++;
                } while (m.moveToNext());
                m.close();
            }
            // The count is only logged here. The row to send has already been chosen by the loop.
            int a = h.getCount_pro_recat();
            Log.i("row num",""+a);
                try {
                    JSONObject jsonObject = new JSONObject();
                    Log.i("values",str_work_nam+","+str_pro_name+"   "+str_category+" "+str_subcategory+str_mgnrega+str_submgnrega+str_special);
                    // The body carries nine keys. The server number read from column 7 is not
                    // among them.
                    jsonObject.accumulate("str_work_id", rstr_job_pro_id);
                    jsonObject.accumulate("str_muster_rollno", rstr_musterno);
                    jsonObject.accumulate("str_category", rstr_category);
                    jsonObject.accumulate("str_sub_category", rstr_subcategory);
                    jsonObject.accumulate("str_mgnrega", rstr_mgnrega);
                    jsonObject.accumulate("str_submgnrega", rstr_submgnrega);
                    jsonObject.accumulate("str_special", rstr_special);
                    jsonObject.accumulate("start_date",rstart_date);
                    jsonObject.accumulate("str_local_no",rstr_local_no);
                    Log.i("tag", "3");
                    String json = jsonObject.toString();
                    StringEntity se = new StringEntity(json, "UTF-8");
                    Log.i("tag", "4");
                    httpPost.setEntity(se);
                    httpPost.setHeader("Accept", "application/json");
                    httpPost.setHeader("Content-type", "application/json");
                    Log.i("tag", "5");
                    Log.i("tag", "6");
                    // execute blocks this background thread until the server replies or throws.
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    Log.i("tag", "7");
                    // A stream is taken whatever the status code, so an error page also becomes
                    // the result.
                    inputStream = httpResponse.getEntity().getContent();

                } catch (ClientProtocolException e) {
                    Log.i("kjjgkj", "" + e);
                } catch (IOException e) {
                    Log.i("kjjgkj", "" + e);
                    e.printStackTrace();
                } catch (JSONException e) {
                    Log.i("kjjgkj", "" + e);
                    e.printStackTrace();
                }
                // The fallback text is what onPostExecute compares against to tell a failed send
                // from a reply.
                if (inputStream != null)
                    result = read(inputStream);
                else
                    result = "Did not work!";


            Log.i("tag", result);
            return result;

        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            String s = result.toString();
            // Without a reply (network error) doInBackground returns the fallback text, and the
            // row stays queued for the next attempt.
            if (!s.equals("Did not work!")) {
                Handler22 h = new Handler22(getBaseContext());
                int a = h.getCount_pro_recat();
                if (a!=0)
                {
                    // The row is deleted by the local number of the row just sent. With three rows
                    // queued, one run sends and removes the last one, leaving two for later ticks.
                    h.deleteOneRow_recat(rstr_local_no);
                    Log.i("row left",""+h.getCount_pro_recat());
                    Log.i("deleting row","deleting row");

                }

            }
        }
    }

    /**
     * Runs its task on a Timer thread. The first run is immediate, then one follows every 10000
     * ms, that is every 10 seconds.
     */
    public void doSomethingRepeatly() {

        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Handler22 h = new Handler22(getBaseContext());
                int a = h.getCount_pro_recat();
                Log.i("getCount_pro_indiv row",""+a);
                if (a!=0) {
                    try {
                        Log.i("dosomethingRepeatedly", "in do something repeatedly");
                        Log.i("Value of a", "" + a);
                        // An exception escaping a TimerTask would end the Timer thread, so
                        // catching here keeps later ticks running.
                        detectNetwork();
                    } catch (Exception e) {
                    }
                }
            }
        }, 0, 10000);
    }

    /**
     * Returns the network class string. As a side effect, it starts an upload when rows are queued
     * and the network allows it.
     */
    private String detectNetwork() {
        String a;
        a = Connectivity.getNetworkClass(Recategorise_page.this);
        Log.i("value netwrk a", "" + a);
        Handler22 h = new Handler22(getBaseContext());
        int x = h.getCount_pro_recat();
        Log.i("Value of x",""+x);
        if (x!=0) {
            boolean d = isConnected(getApplicationContext());
            if (d) {
                // Only "3G", "4G" and "Unknown" start an upload. Any other class leaves the rows
                // queued for a later tick.
                if (a.equals("3G") || a.equals("4G") || a.equals("Unknown")) {
                    Log.i("jobcard_ executing","jobcard_detail executing");
                    new insert_category().execute();
                }

            }
        }
        return a;
    }
    /**
     * Returns true when there is an active network that is connected or connecting. With no active
     * network, it returns false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting())
        {
            return true;
        }
        return false;
    }
    /**
     * Shows a "Please Wait" dialog around the save. The dialog cannot be dismissed by touching
     * outside it.
     */
    public class Pre_insert_category extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(Recategorise_page.this);
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage("Please Wait");
            progress.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // No background work is done here, so onPostExecute follows almost at once.
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
                progress.cancel();
                Intent i = new Intent(getApplicationContext(), After_markit_as_ongoing_pro.class);

            // execute runs Dosomething.onPreExecute at once on this thread. So the database write
            // finishes before the service starts and the next screen opens.
            new Dosomething().execute();
                startService();
                startActivity(i);
                // Finishing removes this screen, so going back from the next screen does not
                // return to it.
                finish();
        }

    }
    /**
     * Its onPreExecute does the local save. The rest of the task only waits and does nothing with
     * the result.
     */
    public class Dosomething extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-null start_date means the work already has a row, so it is updated. Otherwise
            // a new row is inserted.
            if (start_date!=null)
            {
                upadte_detail();
            }
            else
                insert_detail();
        }

        @Override
        protected String doInBackground(String... params) {

                try {
                    // Waits 5000 ms, that is 5 seconds, off the main thread. The null result is
                    // ignored by onPostExecute.
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Saves a first categorisation for the work with status Category_fpr_shelf_pro.ongoing. It
     * then queues the same values for upload.
     */
    void insert_detail()
    {

        h=new Handler22(getBaseContext());
        h.open();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        time = sdf.format(c.getTime());
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c.getTime());
        // Today's date is passed twice and str_job_pro_id appears twice. The current time is
        // passed along with the muster, server and local numbers.
        h.insert_category(str_job_pro_id,str_category,str_subcategory,str_mgnrega,str_submgnrega,
                str_special, Category_fpr_shelf_pro.ongoing,formattedDate,formattedDate,time,str_musterno,str_server_no,str_job_pro_id,str_local_no,getBaseContext());
        // Queues the values for insert_category. start_date is null on this path, because
        // insert_detail runs only when it is null.
        h.update_category_netwrkcheck_recat(str_job_pro_id,str_musterno,str_category,
                str_subcategory,str_mgnrega,str_submgnrega,
                str_special,str_server_no,start_date,str_local_no,getBaseContext());


    }
    /**
     * Rewrites an existing categorisation with the new choices, with the same date and time stamps
     * as insert_detail.
     */
    void upadte_detail()
    {
        h=new Handler22(getBaseContext());
        h.open();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        time = sdf.format(c.getTime());
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c.getTime());
        // Unlike the insert, the date is passed only once here.
        h.update_category(str_job_pro_id,str_category,str_subcategory,str_mgnrega,str_submgnrega,str_special,
                Category_fpr_shelf_pro.ongoing,formattedDate,time,str_musterno,str_server_no,str_job_pro_id,
                str_local_no,getBaseContext());
        // Queues the update for upload, carrying the start_date received in the intent.
        h.update_category_netwrkcheck_recat(str_job_pro_id,str_musterno,str_category,str_subcategory,
                str_mgnrega,str_submgnrega,str_special,str_server_no,start_date,str_local_no,getBaseContext());

    }
}
