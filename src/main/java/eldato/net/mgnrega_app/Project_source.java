/*
 * Shows a two-row menu of report kinds and opens the screen for the chosen one: the day-wise
 * report in View_Report or the year list in Project_source_yearlist. onCreate builds the row
 * labels from string resources, sets up the toolbar with a white back arrow and binds the labels
 * through CustomAdapter2. onItemClick then maps the tapped position to the next activity.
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

public class Project_source extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView lt_source;
    String str_project_source;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Toolbar toolbar;




    /**
     * Row labels, built in onCreate from string resources so they follow the device language.
     */
    String report_types[];

    String project_detail[]={"project detail1","project detail1","project detail1","project detail1","project detail1","project detail1","project detail1"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // resources are only available once the activity is attached
        report_types = new String[]{getResources().getString(R.string.day_wise_report),
                getResources().getString(R.string.project_wise_report)};
        setContentView(R.layout.activity_project_source);
        lt_source = (ListView) findViewById(R.id.lt_source);
        toolbar=(Toolbar)findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        // The title reuses the project list screen's title string.
        toolbar.setTitle(getResources().getString(R.string.title_activity_project_list));
        pref=getSharedPreferences("eldato.net.mgnrega_app",MODE_PRIVATE);
        //back button in toolbar//
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // SRC_ATOP keeps the arrow's shape and paints it white to match the title.
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //till here//
        CustomAdapter2 ca = new CustomAdapter2(this, report_types);
        lt_source.setAdapter(ca);
        lt_source.setOnItemClickListener(this);





    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_project_source, menu);
        return true;  }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed without any action, so it neither navigates nor reaches
        // the default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow behaves like the system back key and returns to the previous
                // screen.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        str_project_source=lt_source.getOnItemClickListener().toString();
        // Positions follow the order of the report_types array: 0 is the day-wise report and 1
        // the project-wise report. Reordering that array changes where each row leads. Any other
        // position does nothing.
        if(position == 0) {
            Intent i = new Intent(getApplicationContext(), View_Report.class);
            startActivity(i);
        }
        if(position ==1) {
            Intent i = new Intent(getApplicationContext(), Project_source_yearlist.class);
            startActivity(i);
        }
    }
}
