/*
 * Collects an assistant's name and contact number, validates them, saves them to shared
 * preferences and posts them as JSON to a configurable server URL. The submit click first records
 * the raw input, then checks that both fields are filled and the number has at least ten
 * characters after one leading zero is dropped. If a network is available,
 * save_data_into_Sharepref stores the values and starts the Add_asis background task. That task
 * reads the str_asis_nam and str_asis_contact fields and shares the progress dialog field between
 * its UI callbacks. Only a response that arrives with a body moves on to
 * Add_assistance_information; otherwise the offline dialog is shown.
 */
package eldato.net.mgnrega_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class Add_asistant extends AppCompatActivity implements View.OnClickListener{
    Toolbar toolbar;
    TextView T_add_asis_name,T_add_asis_contact;
    EditText E_add_asis_name,E_add_asis_contact;
    Button btn_submit;
    String str_asis_nam,str_asis_contact;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    public ProgressDialog progress;

    int b,c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_asistant);
        toolbar=(Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_add_asistant));
        pref=getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        btn_submit=(Button) findViewById(R.id.btn_add_asis_submit);
        btn_submit.setOnClickListener(this);
        T_add_asis_name=(TextView) findViewById(R.id.add_asis_name);
        T_add_asis_contact=(TextView) findViewById(R.id.add_asis_contact);
        E_add_asis_name=(EditText) findViewById(R.id.et_add_asis_name);
        E_add_asis_contact=(EditText) findViewById(R.id.et_add_asis_contact);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_asistant, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }


        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The raw typed values are saved under "Sasis_nam" and "Sasis_contact" before any
        // validation. These keys therefore hold rejected or unstripped input too, for example
        // "09876543210" with its zero.
        str_asis_nam=E_add_asis_name.getText().toString();
        str_asis_contact=E_add_asis_contact.getText().toString();
        editor=pref.edit();
        editor.putString("Sasis_nam",str_asis_nam);
        editor.putString("Sasis_contact",str_asis_contact);
        editor.commit();
        Log.i("ghgf", "gggh");
        // Only one field is flagged per click: the name is checked first. If both fields are
        // empty, only the name toast and grey background appear.
        if(E_add_asis_name.getText().length()==0||E_add_asis_contact.getText().length()==0) {
            if (E_add_asis_name.getText().length() == 0) {
                Toast.makeText(this,getResources().getString(R.string.registration_page_edit_text_hint_name), Toast.LENGTH_LONG).show();
                E_add_asis_name.setBackgroundColor(Color.GRAY);
            } else if (E_add_asis_contact.getText().length() == 0) {
                Toast.makeText(this,getResources().getString(R.string.registration_page_edit_text_hint_contact), Toast.LENGTH_LONG).show();
                E_add_asis_contact.setBackgroundColor(Color.GRAY);
            }
        }else {
            // Safe to read charAt(0) because this branch requires a non-empty contact. Because the
            // first character is '0', replaceFirst removes exactly that leading zero; for example
            // "09876543210" (11 characters) becomes "9876543210" (10). The field and the EditText
            // both get the stripped value, and the JSON later uses it.
            if (str_asis_contact.charAt(0) == '0') {
                str_asis_contact = str_asis_contact.replaceFirst("0", "");
                E_add_asis_contact.setText(str_asis_contact);
            }
            // The check runs on the stripped text, so "0987654321" becomes 9 characters and is
            // rejected. Only the minimum length is checked here, so longer input passes.
            if (E_add_asis_contact.getText().length() < 10) {
                E_add_asis_contact.setTextColor(Color.RED);
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.ten_digit_number), Toast.LENGTH_LONG).show();
            } else {
                if (isConnected(getApplicationContext())) {
                    // The arguments equal the str_asis_nam and str_asis_contact fields at this
                    // point, and the background task reads those fields.
                    save_data_into_Sharepref(E_add_asis_name.getText().toString(), E_add_asis_contact.getText().toString());
                } else {
                    showDialog(getResources().getString(R.string.offline),getResources().getString(R.string.offline_text));
                }
                // The contact turns green in both the online and offline branches, because this
                // line follows the connectivity check rather than sitting inside it.
                E_add_asis_contact.setTextColor(Color.GREEN);
            }
        }
    }

    /**
     * Returns true when an active network exists and is connected or still connecting. A
     * connecting network counts, so the later post can still fail and land in the offline dialog.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Stores the validated values under "assistant_name" and "assistant", separate from the raw
     * keys written in onClick. commit writes them synchronously before the upload task starts.
     */
    public void save_data_into_Sharepref(String save_name, String save_mob) {

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("assistant_name", save_name);
        editor.putString("assistant", save_mob);


        editor.commit();

        new Add_asis().execute();

    }

    /**
     * An AsyncTask: onPreExecute and onPostExecute run on the UI thread, while the network call in
     * doInBackground runs off it. The progress field links the dialog shown at the start to the
     * one cancelled at the end.
     */
    class Add_asis extends AsyncTask<String, Void, String> {
        String jaxrsmessage;
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new ProgressDialog(Add_asistant.this);
            // The dialog can't be dismissed by touching outside, so the form stays blocked until
            // onPostExecute cancels it.
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage("Please Wait");
            progress.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // If any of the caught exceptions leaves inputStream null, the method returns the
            // sentinel "Did not work!". onPostExecute compares against that exact text, so both
            // places must change together.
            String result = "";
                InputStream inputStream = null;
                // 1. create HttpClient
                HttpClient httpClient = new DefaultHttpClient();
                // 2. make POST request to the given URL
                HttpPost httpPost = new  HttpPost(pref.getString("url_add_asis", getString(R.string.url_add_asis)));

                try {
                    // 3. build jsonObject
                    JSONObject jsonObject = new JSONObject();
                    Log.i("values", str_asis_nam + "    " + str_asis_contact);
                    // accumulate on a fresh key acts like put, giving a body such as
                    // {"str_asis_nam":"Ravi","str_asis_contact":"9876543210"}.
                    jsonObject.accumulate("str_asis_nam", str_asis_nam);
                    jsonObject.accumulate("str_asis_contact", str_asis_contact);


                    // 4. convert JSONObject to JSON to String
                    Log.i("tag", "3");
                    String json1 = jsonObject.toString();

                    // The body is encoded as UTF-8 so names outside ASCII reach the server intact.
                    StringEntity se = new StringEntity(json1, "UTF-8");
                    Log.i("tag", "4");
                    // 9. set httpPost Entity
                    httpPost.setEntity(se);

                    // 10. set some headers to inform server about the type of the content
                    httpPost.setHeader("Accept", "application/json");
                    httpPost.setHeader("Content-type", "application/json");
                    Log.i("tag", "5");

                    // 11. Execute POST request to the given URL
                    Log.i("tag", "6");
                    // Blocks this background thread until the server answers. The status code is
                    // not inspected; success later depends only on whether a response stream came
                    // back.
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    Log.i("tag", "7");

                    // 12. receive response as inputStream
                    inputStream = httpResponse.getEntity().getContent();
                } catch (ClientProtocolException e) {
                    Log.i("kjjgkj", e + "");
                } catch (IOException e) {
                    Log.i("kjjgkj", e + "");
                    e.printStackTrace();
                } catch (JSONException e) {
                    Log.i("kjjgkj", e + "");
                    e.printStackTrace();
                }

                // 13. convert inputstream to string
                if (inputStream != null) {

                    // The whole response body becomes the result string, and any text other than
                    // the sentinel counts as success.
                    result = read(inputStream);

                } else
                    result = "Did not work!";

                Log.i("tag", result);

                // 14. return result
                return result;
            }


        @Override
        protected void onPostExecute(String s) {
            // The next screen opens only when the post went through; a failed post shows the
            // offline dialog.
            super.onPostExecute(s);
            // Cancelling before branching makes sure the progress dialog never stays up, whichever
            // branch follows.
            progress.cancel();
            if (s.equals("Did not work!")) {
                showDialog(getResources().getString(R.string.offline),getResources().getString(R.string.offline_text));
                return;
            }
            Intent i= new Intent(getApplicationContext(),Add_assistance_information.class);
            startActivity(i);
            // finish removes the form, so back from the information screen does not return to it.
            finish();
        }
    }
    public void showDialog(String Title,String Message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialogBuilder.setTitle(Title);
        // Setting Dialog Message
        alertDialogBuilder.setMessage(Message);
        // Setting OK Button
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            // The OK listener is empty; the dialog closes on its own when the button is pressed.
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Joins the lines with no separators, so a body of "{\"a\":1}" then "{\"b\":2}" on two lines
     * becomes "{\"a\":1}{\"b\":2}". If an IOException occurs midway, the text read so far is
     * returned.
     */
    private static String read(InputStream instream) {

        StringBuilder sb = null;

        try {

            sb = new StringBuilder();

            BufferedReader r = new BufferedReader(new InputStreamReader(
                    instream));

            for (String line = r.readLine(); line != null; line = r
                    .readLine()) {
                sb.append(line);
            }

            instream.close();

        } catch (IOException e) {
            Log.i("IOException in read", e + "");
        }
        // sb is assigned before anything that can throw, so it is never null here.
        return sb.toString();

    }
}
