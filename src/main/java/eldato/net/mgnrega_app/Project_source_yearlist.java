/*
 * Builds the year screen from one fixed array: onCreate sets up the toolbar and binds the array
 * through CustomAdapter2, and onItemClick reads the tapped year back from the same array by
 * position and hands it to the next activity as an intent extra.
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

/**
 * Shows a fixed list of financial years. A row opens Projectlist_acc_to_yr for that year.
 */
public class Project_source_yearlist extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView year_list;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    String str_project_source_yearlist;


    /**
     * Row order comes from this array, so position 0 is "2014-2015" and position 2 is "2016-2017";
     * adding a year here adds a row.
     */
    String yearlist[]={"2014-2015","2015-2016","2016-2017"};
    ArrayList<String> project_detail=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_source_yearlist);
        year_list=(ListView)findViewById(R.id.lt_projectsource_year);
        toolbar=(Toolbar)findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_project_source_yearlist));
        pref=getSharedPreferences("eldato.net.mgnrega_app",MODE_PRIVATE);

        //back button in toolbar//
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //till here//
        CustomAdapter2 ca = new CustomAdapter2(this, yearlist);
        year_list.setAdapter(ca);
        year_list.setOnItemClickListener(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_project_source_yearlist, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Settings is consumed with no action; the up arrow acts like the back key, and other
        // items go to the default handling.
        if (id == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap on the second row, position 1, for example, sends "2015-2016".
        str_project_source_yearlist=yearlist[position];
        // The chosen year goes on as extra "year", in the format stored in job_pro_year.
        Intent i=new Intent(getApplicationContext(),Projectlist_acc_to_yr.class);
        i.putExtra("year",str_project_source_yearlist);
        startActivity(i);

    }
}
