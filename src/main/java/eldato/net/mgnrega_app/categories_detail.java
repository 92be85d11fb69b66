/*
 * Shows a project's categorisation details, all of them passed in through the launching Intent,
 * and lets the user go on to recategorise it. onCreate copies the extras into fields and fills the
 * TextViews, and it also reads a categorisation URL from shared preferences. The edit button
 * forwards a subset of those fields, under new key names, to Recategorise_page. It then calls
 * finish, so back navigation does not return to this screen.
 */
package eldato.net.mgnrega_app;

import android.content.Intent;
import android.content.SharedPreferences;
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

public class categories_detail extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    TextView worktv, work_idtv, tv_pro_nam_categd, proj_category_typetv, proj_category_subtypetv, proj_mgnrega_typetv, proj_mgnrega_subtypetv, proj_special_programetv;
    Button btn_edit;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    /**
     * Each of these holds one Intent extra, read once in onCreate. onClick later forwards work,
     * the project name and start_date from here.
     */
    String work, work_id, str_pro_name, proj_category_type, proj_category_subtype, proj_mgnrega_type, proj_mgnrega_subtype, proj_special_programe, s_local_no;
    String proj_detail;
    String str_serverno,str_musterno,str_job_pro_id,start_date,s_url_indiv,s_url_comm,s_url_pack,s_url_dailydata,s_villagenos,s_villagefamilies,s_url_close,s_url_photo,s_mvillagefamilies;
    String s_mtyp, s_msubtyp, s_special,s_url_categorisation;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories_detail);
        toolbar = (Toolbar) findViewById(R.id.tool);

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_categories_detail));
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);

        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        btn_edit = (Button) findViewById(R.id.btn_mrk_as);
        tv_pro_nam_categd = (TextView) findViewById(R.id.tv_pro_nam_categd);
        worktv = (TextView) findViewById(R.id.textView30);
        work_idtv = (TextView) findViewById(R.id.textView28);
        proj_category_typetv = (TextView) findViewById(R.id.textView34);
        proj_category_subtypetv = (TextView) findViewById(R.id.textView36);
        proj_mgnrega_typetv = (TextView) findViewById(R.id.textView39);
        proj_mgnrega_subtypetv = (TextView) findViewById(R.id.textView41);
        proj_special_programetv = (TextView) findViewById(R.id.textView44);
        // Cleared first, then set to the project name once the extras have been read.
        tv_pro_nam_categd.setText("");
        btn_edit.setOnClickListener(this);
str_pro_name=null;
        Intent i = getIntent();
        str_serverno = i.getStringExtra("str_server_no");
        s_local_no = i.getStringExtra("local_no");
        work = i.getStringExtra("work");
        work_id = i.getStringExtra("work_id");
        str_pro_name = i.getStringExtra("project_name");
        proj_category_type = i.getStringExtra("proj_category_type");
        proj_category_subtype = i.getStringExtra("proj_category_subtype");
        proj_mgnrega_type = i.getStringExtra("proj_mgnrega_type");
        proj_mgnrega_subtype = i.getStringExtra("proj_mgnrega_subtype");
        proj_special_programe = i.getStringExtra("proj_special_programe");
        start_date = i.getStringExtra("start_date");
        str_musterno=i.getStringExtra("musterno");
        str_job_pro_id=i.getStringExtra("workid");
        // The default is null when the preference key has never been saved.
        s_url_categorisation=pref.getString("str_url_categorisation",null);
        // replace removes every occurrence of the first two characters, not only the leading ones,
        // and puts one space in each place. "ABxAB" becomes " x ". The three mgnrega and
        // special-programme extras must be non-null and at least two characters long, or these
        // calls throw.
        s_mtyp = proj_mgnrega_type.replace(proj_mgnrega_type.substring(0, 2), " ");
        s_msubtyp = proj_mgnrega_subtype.replace(proj_mgnrega_subtype.substring(0, 2), " ");
        s_special = proj_special_programe.replace(proj_special_programe.substring(0, 2), " ");
        // Log.i throws on a null message, so the musterno and workid extras must be present.
        Log.i("cat_muster_no",str_musterno);
        Log.i("cat_workid",str_job_pro_id);
        tv_pro_nam_categd.setText(str_pro_name);
        worktv.setText(work);
        work_idtv.setText(work_id);
        proj_category_typetv.setText(proj_category_type);
        proj_category_subtypetv.setText(proj_category_subtype);
        // The TextViews show the unchanged type, subtype and special-programme strings, not the
        // trimmed s_mtyp, s_msubtyp and s_special values.
        proj_mgnrega_typetv.setText(proj_mgnrega_type);
        proj_mgnrega_subtypetv.setText(proj_mgnrega_subtype);
        proj_special_programetv.setText(proj_special_programe);
    }

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_categories_detail, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_settings:
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Keys change on the way through: project_name becomes project_nam, str_server_no becomes
        // s_server_no, musterno becomes s_muster_no, workid becomes s_jobpro_id and local_no
        // becomes s_local_no. The category fields are not forwarded.
        Intent i = new Intent(this, Recategorise_page.class);
        i.putExtra("work", work);
        i.putExtra("project_nam", str_pro_name);
        i.putExtra("s_server_no", str_serverno);
        i.putExtra("start_date", start_date);
        i.putExtra("s_muster_no", str_musterno);
        i.putExtra("s_jobpro_id", str_job_pro_id);
        i.putExtra("s_local_no",s_local_no);
        startActivity(i);
        // Closes this screen so that back from Recategorise_page skips it.
        finish();
    }
}
