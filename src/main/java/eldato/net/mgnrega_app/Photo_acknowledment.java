/*
 * Shows a screen that closes itself after a five-second wait behind a progress dialog. A tap on
 * back_home and the Back key both start Delay. Delay shows the dialog, sleeps on a worker thread,
 * calls finish and then cancels the dialog. The intent extras are copied into fields in onCreate.
 */
package eldato.net.mgnrega_app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

public class Photo_acknowledment extends AppCompatActivity {
    LinearLayout back_home;
    Toolbar toolbar;
    private String update_photo;
    private String S_pro_nam;
    private String S_detail;
    private String formattedDate;
    private String S_work_id;
    private String update_id;
    LinearLayout attch_photo;
    SharedPreferences pref;
    public ProgressDialog progress;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_acknowledment);
        back_home = (LinearLayout)findViewById(R.id.backhome_pa);
        toolbar=(Toolbar)findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_photo_acknowledment));
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        Intent in=getIntent();
        // The extras are read under the same keys the list screen puts on its Work_photo intent;
        // any key that is absent yields null.
        update_photo=in.getStringExtra("project_photo");
        S_pro_nam=in.getStringExtra("S_pro_nam");
        S_detail=in.getStringExtra("S_detail");
        formattedDate=in.getStringExtra("formattedDate");
        S_work_id=in.getStringExtra("S_work_id");
        update_id=in.getStringExtra("update_id");
        setSupportActionBar(toolbar);
        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Delay().execute();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_photo_acknowledment, menu);
        return true;
    }
    /**
     * Replaces the default Back action, so the screen is finished by Delay after the wait instead
     * of at once.
     */
    @Override
    public void onBackPressed()
    {
        new Delay().execute();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;

        // noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            // The up item is consumed without navigating.
            case android.R.id.home:
                b=true;
                break;

            default:
                b=super.onOptionsItemSelected(item);

        }


        return b;
    }
    public class Delay extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is created on each run; touching outside it does not dismiss it.
            progress=new ProgressDialog(Photo_acknowledment.this);
            progress.setCanceledOnTouchOutside(false);
            progress.setMessage("Please Wait");
            progress.show();
        }
        @Override
        protected String doInBackground(String... strings) {
            try {
                // The five-second pause runs on the worker thread, leaving the UI thread free to
                // show the dialog.
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // finish is requested from doInBackground, before onPostExecute cancels the dialog on
            // the UI thread.
            finish();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progress.cancel();
        }
    }
}
