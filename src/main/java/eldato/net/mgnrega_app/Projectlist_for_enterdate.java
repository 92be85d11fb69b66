/*
 * Lists projects through CustomAdapter. On a tap it saves the chosen row's title and detail to
 * preferences under "close_project", then opens Today_project_detail. The row's text reaches that
 * screen only through this shared preference, not through Intent extras.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

public class Projectlist_for_enterdate extends AppCompatActivity {
    ListView lt_enterdate;
    /**
     * Parallel to project by index: entry i of each list describes the same row.
     */
    ArrayList<String> project_detail = new ArrayList<String>();
    ArrayList<String> project = new ArrayList<String>();
    Toolbar toolbar;
    String str_pro_pos;
    String str_pro_detail;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectlist_for_enterdate);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_projectlist_for_enterdate));
        // The preference file that receives the "close_project" entry on a tap.
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);


        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        lt_enterdate = (ListView) findViewById(R.id.lt_enterdate);
        // The adapter and the click handler both index these two lists, so they must stay the same
        // length for a tapped position to match its detail.
        CustomAdapter ca = new CustomAdapter(this,project,project_detail);
        lt_enterdate.setAdapter(ca);
        lt_enterdate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                str_pro_pos = project.get(position);
                str_pro_detail = project_detail.get(position);
                editor = pref.edit();
                // Stores the title and detail joined by a newline, so "A" and "B" are saved as
                // "A\nB"; a reader can split on the first newline as long as the title contains
                // none.
                editor.putString("close_project" , str_pro_pos + "\n" + str_pro_detail);
                // commit writes synchronously, so the value is saved before the new activity is
                // started.
                editor.commit();

                Intent i = new Intent(getApplicationContext(), Today_project_detail.class);
                startActivity(i);

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_projectlist_for_enterdate, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // The up arrow behaves like back; the settings item is consumed without any action.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }

        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
