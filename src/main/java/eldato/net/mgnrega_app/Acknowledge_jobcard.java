/*
 * Shows a read-only summary of a job card entry, filling text views with strings saved in the
 * app's shared preferences. Nothing is taken from the launching intent, so whichever screen stored
 * those keys determines what appears here. The back key opens MainActivity and closes this screen,
 * while the toolbar's home arrow goes up through NavUtils.
 */
package eldato.net.mgnrega_app;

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
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class Acknowledge_jobcard extends AppCompatActivity {
    Toolbar toolbar;
    String S_tv_no_of_jobcard,S_tv_jobcard_num,S_tv_pro_type,S_tv_pro_name,S_tv_village_nam,S_tv_member_nam,S_tv_pro_wage,S_tv_pro_material,S_tv_total,S_tv_work_id;
    TextView tv_no_of_jobcard,tv_jobcard_num,tv_pro_type,tv_pro_name,tv_village_nam,tv_member_nam,tv_pro_wage,tv_pro_material,tv_total,tv_work_id;
    String s_material,s_indiv_unit,s_wage,S_total_enter;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledge_jobcard);
        toolbar=(Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_acknowledge_jobcard));
        // Every value shown below is read from this preferences file under fixed keys. Another
        // screen must have written them before this activity starts; a missing key comes back as
        // null and the matching view shows nothing.
        pref=getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
        // The stock back arrow is tinted white so it matches the white title text; SRC_ATOP keeps
        // the arrow's shape and replaces only its colour.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        // setSupportActionBar must run before any getSupportActionBar call, otherwise the calls
        // below would get no action bar to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tv_pro_type=(TextView) findViewById(R.id.pro_job_type_tv);
        tv_pro_name=(TextView) findViewById(R.id.job_pronam_tv);
        tv_pro_wage=(TextView) findViewById(R.id.job_pro_wage_tv);
        tv_pro_material=(TextView) findViewById(R.id.job_pro_material_tv);
        tv_total=(TextView) findViewById(R.id.job_pro_total_tv);
        tv_no_of_jobcard=(TextView) findViewById(R.id.job_pro_no_of_card_tv);
        tv_jobcard_num=(TextView) findViewById(R.id.job_pro_cardno_tv);
        tv_village_nam=(TextView) findViewById(R.id.job_pro_vill_tv);
        tv_member_nam=(TextView) findViewById(R.id.job_pro_member_tv);

        Intent i=getIntent();
        // The wage, material and total that appear on screen come from the "s_total_cost1",
        // "es_wage" and "es_material" keys. The "indiv_" keys read further down are kept in fields
        // only.
        S_total_enter=pref.getString("s_total_cost1",null);

        s_wage=pref.getString("es_wage",null);
        s_material = pref.getString("es_material",null);

        S_tv_pro_type=pref.getString("type_project",null);
        S_tv_pro_name=pref.getString("indiv_item",null);
        s_indiv_unit=pref.getString("indiv_unit","null");

        S_tv_pro_wage=pref.getString("indiv_wage",null);
        S_tv_pro_material=pref.getString("indiv_material",null);
        S_tv_total=pref.getString("indiv_total",null);
        S_tv_no_of_jobcard=pref.getString("no_of_jobcard",null);
        S_tv_jobcard_num=pref.getString("job_card_no",null);
        S_tv_village_nam=pref.getString("name_of_vill",null);
        S_tv_member_nam=pref.getString("member_nam",null);

        tv_pro_type.setText(S_tv_pro_type);
        tv_pro_name.setText(S_tv_pro_name);
        tv_pro_wage.setText(s_wage);
        tv_pro_material.setText(s_material);
        tv_total.setText(S_total_enter);
        tv_no_of_jobcard.setText(S_tv_no_of_jobcard);
        tv_jobcard_num.setText(S_tv_jobcard_num);
        tv_village_nam.setText(S_tv_village_nam);
        tv_member_nam.setText(S_tv_member_nam);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_acknowledge_jobcard, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Instead of popping back to the previous screen, a new MainActivity is started and finish
        // removes this one from the back stack.
        Intent i=new Intent(this,MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this activity and clears the screens
                // above it in the same task.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            }

        return super.onOptionsItemSelected(item);
    }
}
