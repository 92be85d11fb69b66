/*
 * Shows the acknowledgement of a work progress entry, using values passed in as intent extras:
 * muster number, wage, totals, attendance, material costs, work name and ID, and financial year.
 * While creating the screen it reads column 10 of the last row that Handler22.fetch_ackno returns
 * for ongoing projects. The camera button looks up the latest update row for this work ID and
 * update date, forwards the identifying values to Work_photo, and closes this screen. The database
 * is opened and closed around each query, so no connection stays open between them.
 */
package eldato.net.mgnrega_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class Acknowledgment_page extends AppCompatActivity {
    Toolbar toolbar;
    TextView tv_muster_no,T_ack_work,T_ack_detail_h,T_ack_no,T_ack_financialyr,T_ack_workid,T_ack_wage,T_ack_materialcost,T_ack_total,T_ack_worker,T_ack_materialcost_tp,T_ack_PD_comm,T_ack_materalcost_comm;
    TextView ack_financialyr,total_cumu,total_td,ack_work,ack_workid,ack_wage,ack_materialcost,ack_total,ack_worker,ack_materialcost_tp,ack_PD_comm,ack_materalcost_comm;
    Button camera_click;
    Button submit_btn;
    String str_muster_num,Swage1,STotal1,str_result,Spd_attendance1,str_localno,Spd_attend_comm1;
    String pro_year,total_cost_td,total_cost_cumu,Smaterial_comm1,Smaterial_cost_done1;
    String Smterialcost1,formattedDate,S_pro_nam,S_detail,S_work_id,update_id,str_ongoing_pro_nam,str_server_no,str_update_date,update_photo;
    ArrayList<String> daily_entry_server_no= new ArrayList<>();
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledgment_page);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_acknowledgment_page));
        pref=getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        total_td=(TextView) findViewById(R.id.totalcost_td);
        total_cumu=(TextView) findViewById(R.id.totalcost_cumu);
        tv_muster_no=(TextView) findViewById(R.id.ack_musterid);
        T_ack_detail_h=(TextView) findViewById(R.id.tv_ack_detail_h);
        T_ack_no=(TextView) findViewById(R.id.tv_ack_no);
        T_ack_financialyr=(TextView) findViewById(R.id.tv_ack_financialyr);
        ack_financialyr=(TextView) findViewById(R.id.ack_financialyr);
        T_ack_work=(TextView) findViewById(R.id.tv_ack_work);
        ack_work=(TextView) findViewById(R.id.ack_work);
        T_ack_workid=(TextView) findViewById(R.id.tv_ack_workid);
        ack_workid=(TextView) findViewById(R.id.ack_workid);
        T_ack_wage=(TextView) findViewById(R.id.tv_ack_wage);
        ack_wage=(TextView) findViewById(R.id.ack_wage);
        T_ack_materialcost=(TextView) findViewById(R.id.tv_ack_materialcost);
        ack_materialcost=(TextView) findViewById(R.id.ack_materialcost);
        T_ack_total=(TextView) findViewById(R.id.tv_ack_total);
        ack_total=(TextView) findViewById(R.id.ack_total);
        T_ack_worker=(TextView) findViewById(R.id.tv_ack_worker);
        ack_worker=(TextView) findViewById(R.id.ack_worker);
        T_ack_materialcost_tp=(TextView) findViewById(R.id.tv_ack_materialcost_tp);
        ack_materialcost_tp=(TextView) findViewById(R.id.ack_materialcost_tp);
        T_ack_PD_comm=(TextView) findViewById(R.id.tv_ack_PD_comm);
        ack_PD_comm=(TextView) findViewById(R.id.ack_PD_comm);
        T_ack_materalcost_comm=(TextView) findViewById(R.id.tv_ack_materalcost_comm);
        ack_materalcost_comm=(TextView) findViewById(R.id.ack_materalcost_comm);



        // All displayed values come from extras set by the launching screen under these exact
        // names; a renamed key on either side leaves the matching view empty or null.
        Intent i=getIntent();
        str_muster_num=i.getStringExtra("str_muster_no");
        Swage1=i.getStringExtra("Swage");
        str_result=i.getStringExtra("result1");
        ack_wage.setText(Swage1);
        STotal1=i.getStringExtra("STotal");
        Spd_attendance1=i.getStringExtra("Spd_attendance");
        Smaterial_cost_done1 = i.getStringExtra("Smaterial_cost_done");
        // Log.i does not accept a null message, so the caller must always supply
        // "Smaterial_cost_done" and "str_local_no" or onCreate fails here.
        Log.i("Smaterial_cost_done1",Smaterial_cost_done1);

        str_localno = i.getStringExtra("str_local_no");
        Log.i("local no",str_localno);
        Spd_attend_comm1 = i.getStringExtra("Spd_attend_comm");
        Smaterial_comm1 = i.getStringExtra("Smaterial_comm");


        // Opens the local database only for this lookup; the finally block closes both the cursor
        // and the connection even if reading a row throws.
        Handler22 h=new Handler22(getBaseContext());
        h.open();
        Cursor m=h.fetch_ackno(Category_fpr_shelf_pro.ongoing,getBaseContext());
        try{
            // The do-while overwrites update_photo on every row, so the value kept is from the
            // last row; with three rows, the third row's column 10 wins. If there are no rows,
            // update_photo stays null.
            if (m.moveToFirst()) {
                do {
                    update_photo = m.getString(10);
                    Log.i("!!ackno",m.getString(10));
                } while (m.moveToNext());
            }
        }finally {
            m.close();
            h.sql.close();
        }

        S_pro_nam=i.getStringExtra("S_pro_nam");
        S_detail=i.getStringExtra("S_detail");
        formattedDate=i.getStringExtra("formattedDate");
        S_work_id=i.getStringExtra("S_work_id");
        // update_id starts with the intent's value. The camera button can replace it with a
        // database value before passing it on.
        update_id=i.getStringExtra("update_id");
        pro_year=i.getStringExtra("pro_year");
        str_server_no=i.getStringExtra("s_server_no");
        Log.i("the server no", " " + str_server_no);
        // Work name and detail are stacked on two lines in one view; a missing extra shows as the
        // text "null" because string concatenation turns null into that word.
        ack_work.setText(S_pro_nam + "\n" + S_detail);
        ack_workid.setText(S_work_id);
        total_cost_td=i.getStringExtra("td_total_cost");
        total_cost_cumu=i.getStringExtra("cumu_total_cost");
        str_update_date=i.getStringExtra("s_update_date");
        ack_financialyr.setText(pro_year);
        total_td.setText(total_cost_td);
        total_cumu.setText(total_cost_cumu);
        tv_muster_no.setText(str_muster_num);
        ack_total.setText(STotal1);
        ack_worker.setText(Spd_attendance1);
        ack_materialcost_tp.setText(Smaterial_cost_done1);
        ack_PD_comm.setText(Spd_attend_comm1);
        ack_materalcost_comm.setText(Smaterial_comm1);

        // The photo screen is handed the local record number and work identifiers so it can attach
        // the photo to this same entry.
        camera_click=(Button) findViewById(R.id.camera_btn);
        camera_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Work_photo.class);
                i.putExtra("project_photo", str_localno);
                i.putExtra("S_pro_nam", S_pro_nam);
                i.putExtra("S_detail", S_detail);
                i.putExtra("formattedDate", formattedDate);
                i.putExtra("S_work_id", S_work_id);
                i.putExtra("S_server_no",str_server_no);
                i.putExtra("photo123","photo123");
                // The activity context is used for this query; the connection is closed in finally
                // before the intent is started.
                Handler22 h=new Handler22(Acknowledgment_page.this);
                h.open();
                Cursor d=h.getProjectsUpadate(S_work_id,str_update_date);
                try{
                    // As with the lookup above, the last matching row supplies update_id from
                    // column 1. If getProjectsUpadate returns nothing for this work ID and date,
                    // the intent's original update_id is forwarded unchanged.
                    if (d.moveToFirst()) {
                        do {
                            update_id=d.getString(1);
                        } while (d.moveToNext());
                    }
                }finally {
                    d.close();
                    h.sql.close();
                }
                i.putExtra("update_id",update_id);
                startActivity(i);
                // finish removes the acknowledgement from the back stack, so returning from the
                // photo screen does not reopen it.
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_acknowledgment_page, menu);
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
                // Home is routed through onBackPressed, so the up arrow behaves exactly like the
                // device back key on this screen.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

}
