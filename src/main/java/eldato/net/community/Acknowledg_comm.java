/*
 * Shows a read-only summary of a chosen work. onCreate opens the app's private preference file,
 * reads values that earlier screens saved there, and copies some of them into the text views. The
 * toolbar's up arrow and the back key each lead away from this screen. Keys such as
 * "type_project", "indiv_item", "es_wage", "es_material", "s_total_cost1" and "name_of_vill" must
 * already be stored, or their views come up empty. Nothing is written back to the preferences
 * here.
 */
package eldato.net.community;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import eldato.net.mgnrega_app.MainActivity;
import eldato.net.mgnrega_app.R;

public class Acknowledg_comm extends AppCompatActivity {

    ListView lt_pro_detail;
    Toolbar toolbar;

    TextView tv_pro_type, tv_pro_name,tv_pro_wage,tv_pro_material,tv_total,
            tv_no_of_jobcard,tv_village_nam,tv_work_id,tv_jobcard_num,tv_member_nam;
    String S_tv_pro_type, S_tv_pro_wage,S_tv_pro_material,S_tv_total,
            S_tv_no_of_jobcard,S_tv_village_nam,S_tv_work_id,S_total_enter,S_tv_jobcard_num,S_tv_member_nam;


 ArrayList<String> job_project_name =new ArrayList<String>();
    ArrayList<String> job_indiv_item =new ArrayList<String>();
    ArrayList<String> job_indiv_unit =new ArrayList<String>();
    ArrayList<String> job_indiv_wage =new ArrayList<String>();
    ArrayList<String> job_indiv_material =new ArrayList<String>();
    ArrayList<String> job_indiv_total =new ArrayList<String>();
    ArrayList<String> job_list_of_vilages =new ArrayList<String>();
    ArrayList<String> job_no_of_jobcard =new ArrayList<String>();
    ArrayList<String> job_name_job_card_num =new ArrayList<String>();
    ArrayList<String> job_str_nam =new ArrayList<String>();
    ArrayList<String> job_status =new ArrayList<String>();
    ArrayList<String> job_pro_work_id =new ArrayList<String>();
    ArrayList<String> job_pro_work_nam =new ArrayList<String>();

    /**
     * Opened in onCreate with the same file name that Jobcard_detail_comm writes to, so values it
     * commits are visible here.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    String s_material,s_wage,s_indiv_item,s_prodata1,s_prodata2,s_prodata3,s_prodata4,s_prodata5,s_indiv_unit;
    Button btn_add_pro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledg_comm);


        lt_pro_detail = (ListView)findViewById(R.id.lt_pro_detail);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_acknowledge_pack));
        // This must run before the pref.getString calls below, or pref is still null and they
        // throw.
        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);

        // The back arrow is tinted white to match the white title; SRC_ATOP keeps the arrow's
        // shape and replaces only its colour.
        Drawable upArrow =getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        // setSupportActionBar has to come first, because getSupportActionBar returns this toolbar
        // only once it is installed.
        setSupportActionBar(toolbar);


        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tv_pro_type=(TextView)findViewById(R.id.pro_job_type_tv);
        tv_pro_name=(TextView)findViewById(R.id.job_pronam_tv);
        tv_pro_wage=(TextView)findViewById(R.id.job_pro_wage_tv);
        tv_pro_material=(TextView)findViewById(R.id.job_pro_material_tv);
        tv_total=(TextView)findViewById(R.id.job_pro_total_tv);
        tv_no_of_jobcard=(TextView)findViewById(R.id.job_pro_no_of_card_tv);
        tv_jobcard_num=(TextView)findViewById(R.id.job_pro_cardno_tv);
        tv_village_nam=(TextView)findViewById(R.id.job_pro_vill_tv);
        tv_member_nam=(TextView)findViewById(R.id.job_pro_member_tv);

        // The default here is the string "null", not null, so a missing item name shows the word
        // null. Keys that default to null make TextView.setText show empty text instead.
        s_indiv_item = pref.getString("indiv_item","null");
        Log.i("name of project",s_indiv_item);
        S_tv_no_of_jobcard = pref.getString("no_of_jobcard", null);
        S_tv_jobcard_num=pref.getString("job_card_no", null);
        S_tv_village_nam=pref.getString("name_of_vill", null);
        S_tv_pro_type=pref.getString("type_project", null);
        s_indiv_unit=pref.getString("indiv_unit","null");
        S_tv_work_id= pref.getString("s_work_id1",null);
        S_total_enter= pref.getString("s_total_cost1",null);
        s_wage= pref.getString("es_wage",null);
        s_material= pref.getString("es_material",null);
        S_tv_pro_wage= pref.getString("indiv_wage",null);
        S_tv_pro_material= pref.getString("indiv_material",null);
        S_tv_total= pref.getString("indiv_total",null);
        S_tv_member_nam= pref.getString("member_nam",null);

        tv_pro_type.setText(S_tv_pro_type);
        tv_pro_name.setText(s_indiv_item);
        // The wage, material and total views take the "es_wage", "es_material" and "s_total_cost1"
        // values, not the "indiv_" values read just above.
        tv_pro_wage.setText(s_wage);
        tv_pro_material.setText(s_material);
        tv_total.setText(S_total_enter);
        tv_village_nam.setText(S_tv_village_nam);
    }



    /**
     * Returning true makes the menu inflated from menu_acknowledg_comm visible in the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_acknowledg_comm, menu);
        return true;
    }


    /**
     * Starts MainActivity on top and finishes this screen, rather than popping back to whatever
     * opened it.
     */
    @Override
    public void onBackPressed() {

        Intent i=new Intent(this, MainActivity.class);
        startActivity(i);

        finish();
    }

    /**
     * Settings is consumed with no action and returns true. Home goes up through NavUtils to the
     * parent activity registered for this one. Anything else falls through to the superclass
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b=true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                break;
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                b=super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

}
