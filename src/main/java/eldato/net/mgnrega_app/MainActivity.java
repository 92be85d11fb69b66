package eldato.net.mgnrega_app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import eldato.net.community.Village_list_community;
import eldato.net.eldato.net.packag.Villagelist_pack;

/**
 * Home screen. The navigation drawer lists every task of the app; CustomAdapterDrawer draws its 22
 * fixed positions and onItemClick maps the eleven item rows to their screens. The work-entry rows
 * also store the pref "type_project" that the entry flows read. "Add assistant" is a Toolbar
 * option.
 */
public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    Toolbar toolbar;
    DrawerLayout drawerLayout;
    ListView drawerList;
    ActionBarDrawerToggle drawerToggle;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_main));
        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.drawer_list);
        // The toggle puts the drawer icon on the Toolbar (white through the Toolbar's dark theme
        // overlay) and opens or closes the drawer when it is tapped.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // One entry per drawer position; only 1 (query text) and the item rows show their text.
        // Dividers, spacers, the profile, mail and footer rows keep "" and icon 0.
        String[] web = new String[22];
        Integer[] img = new Integer[22];
        for (int p = 0; p < 22; p++) {
            web[p] = "";
            img[p] = 0;
        }
        web[1] = getResources().getString(R.string.drawer_query);
        web[4] = getResources().getString(R.string.drawer_individual_works);
        web[7] = getResources().getString(R.string.drawer_community_works);
        web[9] = getResources().getString(R.string.drawer_package_works);
        web[10] = getResources().getString(R.string.drawer_categorise_works);
        web[11] = getResources().getString(R.string.drawer_ongoing_works);
        web[13] = getResources().getString(R.string.drawer_closed_works);
        web[14] = getResources().getString(R.string.drawer_recategorise);
        web[15] = getResources().getString(R.string.drawer_daily_progress);
        web[16] = getResources().getString(R.string.drawer_work_photo);
        web[18] = getResources().getString(R.string.drawer_close_project);
        web[19] = getResources().getString(R.string.drawer_reports);
        drawerList.setAdapter(new CustomAdapterDrawer(this, web, img));
        drawerList.setOnItemClickListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Maps a drawer position to its screen. Positions that are not item rows (profile, query,
     * mail, dividers, spacers, footer) do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = null;
        switch (position) {
            case 4:
                setTypeProject("Individual");
                i = new Intent(this, List_of_village.class);
                break;
            case 7:
                setTypeProject("Community");
                i = new Intent(this, Village_list_community.class);
                break;
            case 9:
                setTypeProject("Package");
                i = new Intent(this, Villagelist_pack.class);
                break;
            case 10:
                i = overallList(R.string.drawer_categorise_works, "Not Started");
                break;
            case 11:
                i = overallList(R.string.drawer_ongoing_works, Category_fpr_shelf_pro.ongoing);
                break;
            case 13:
                i = overallList(R.string.drawer_closed_works, Category_fpr_shelf_pro.closed);
                break;
            case 14:
                i = new Intent(this, listfor_recatgorise.class);
                break;
            case 15:
                i = new Intent(this, Project_source_yearlist.class);
                break;
            case 16:
                i = new Intent(this, Ongng_list_forworkphoto.class);
                break;
            case 18:
                i = new Intent(this, List_forclose_project.class);
                break;
            case 19:
                i = new Intent(this, Project_source.class);
                break;
        }
        if (i != null) {
            drawerLayout.closeDrawer(drawerList);
            startActivity(i);
        }
    }

    /** The work-entry flows read the work type from this pref. */
    void setTypeProject(String type) {
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("type_project", type);
        editor.commit();
    }

    /** Listof_overall_project shows "title" as its header and lists the works whose status is "keys". */
    Intent overallList(int title, String keys) {
        Intent i = new Intent(this, Listof_overall_project.class);
        i.putExtra("title", getResources().getString(title));
        i.putExtra("keys", keys);
        return i;
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        if (id == R.id.action_add_assistant) {
            startActivity(new Intent(this, Add_asistant.class));
            return true;
        }
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
