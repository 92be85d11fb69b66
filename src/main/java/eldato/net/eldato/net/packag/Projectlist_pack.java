/*
 * Shows a list of individual works read from a local database and, when a row is tapped, saves
 * that row's item, unit, wage, material cost, total and a derived id to shared preferences before
 * opening the Pro_cost screen. onCreate sets up the toolbar, starts fetchdata1 and attaches a
 * CustomAdapter_Indivi to five parallel lists that are still empty. fetchdata1 does no work off
 * the main thread. Its onPostExecute queries Handler1 on the main thread, fills those same five
 * lists and tells the adapter. onItemClick reads every list at the tapped position, so the lists
 * must stay the same length.
 */
package eldato.net.eldato.net.packag;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import eldato.net.mgnrega_app.CustomAdapter_Indivi;
import eldato.net.mgnrega_app.Handler1;
import eldato.net.mgnrega_app.Project_list;
import eldato.net.mgnrega_app.R;

/**
 * Handles taps on its own list; onCreate registers it as the listener.
 */
public class Projectlist_pack extends AppCompatActivity implements AdapterView.OnItemClickListener {
    ListView project_list;
    Toolbar toolbar;
    /**
     * Private preferences file "eldato.net.mgnrega_app"; onItemClick writes the chosen row here
     * just before starting Pro_cost.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    EditText date;
    private DatePickerDialog fromDatePickerDialog;

    private SimpleDateFormat dateFormatter;
    /**
     * Five parallel lists with one entry per row, so index i of each list belongs to the same row.
     * They are only cleared and refilled, never replaced, so the adapter built in onCreate and
     * onItemClick see the same list objects that fetchdata1 fills.
     */
    ArrayList<String> individual_wage = new ArrayList<>();
    ArrayList<String> material_cost = new ArrayList<>();
    ArrayList<String> individual_total = new ArrayList<>();
    ArrayList<String> individual_item = new ArrayList<>();
    ArrayList<String> individual_unit = new ArrayList<>();
    String[] indiv_item, indivi_unit;
    String[] indiv_wage = {"5593", "5593", "19000", "10000",
            "164706", "37925", "16890", "25252", "59727",
            "33242", "24697", "108329", "15597", "78369",
            "26204", "64540", "12490", "39372", "22454",
            "31913", "27469", "24800", "66467", "33718"};
    String[] indiv_material = {"29407", "29407", "1000", "0",
            "196765", "45283", "27834", "31255", "74518",
            "48849", "34292", "330430", "33924", "103752",
            "30058", "75432", "11129", "52733", "31418",
            "37171", "54987", "31650", "66596", "33830"};
    String[] indiv_total = {"35000", "35000", "20000", "10000",
            "361471", "83208", "44724", "56507", "134245",
            "82091", "58989", "438759", "49521", "182121",
            "56262", "139972", "23619", "92105", "53872",
            "69084", "82456", "56450", "133063", "67548"};
    String str_indiv_wage, str_indiv_material, str_indiv_total, str_indiv_item, str_indiv_unit;
    /**
     * Id worked out from the tapped row's position in onItemClick.
     */
    int pack_proid;
    String str_projectlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectlist_pack);

        project_list = (ListView) findViewById(R.id.lt_projectlist);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_project_list));

        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
        Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // Tints the stock back arrow white; SRC_ATOP keeps the arrow's shape and replaces only its
        // colour.
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), android.graphics.PorterDuff.Mode.SRC_ATOP);

        // The toolbar has to become the support action bar first, because the calls below change
        // the bar that this call installs.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Fills 24 item labels from string resources in index order; the rows shown in the list
        // come from the database query in fetchdata1, not from this array.
        indiv_item = new String[24];
        indiv_item[0] = getResources().getString(R.string.indiv_item0);
        indiv_item[1] = getResources().getString(R.string.indiv_item1);
        indiv_item[2] = getResources().getString(R.string.indiv_item2);
        indiv_item[3] = getResources().getString(R.string.indiv_item3);
        indiv_item[4] = getResources().getString(R.string.indiv_item4);
        indiv_item[5] = getResources().getString(R.string.indiv_item5);
        indiv_item[6] = getResources().getString(R.string.indiv_item6);
        indiv_item[7] = getResources().getString(R.string.indiv_item7);
        indiv_item[8] = getResources().getString(R.string.indiv_item8);
        indiv_item[9] = getResources().getString(R.string.indiv_item9);
        indiv_item[10] = getResources().getString(R.string.indiv_item10);
        indiv_item[11] = getResources().getString(R.string.indiv_item11);
        indiv_item[12] = getResources().getString(R.string.indiv_item12);
        indiv_item[13] = getResources().getString(R.string.indiv_item13);
        indiv_item[14] = getResources().getString(R.string.indiv_item14);
        indiv_item[15] = getResources().getString(R.string.indiv_item15);
        indiv_item[16] = getResources().getString(R.string.indiv_item16);
        indiv_item[17] = getResources().getString(R.string.indiv_item17);
        indiv_item[18] = getResources().getString(R.string.indiv_item18);
        indiv_item[19] = getResources().getString(R.string.indiv_item19);
        indiv_item[20] = getResources().getString(R.string.indiv_item20);
        indiv_item[21] = getResources().getString(R.string.indiv_item21);
        indiv_item[22] = getResources().getString(R.string.indiv_item22);
        indiv_item[23] = getResources().getString(R.string.indiv_item23);

        // Units use the same 24 indices: 0 and 1 take unit, 2 takes sqm, 3 takes acre and 4 to 23
        // take hectare.
        indivi_unit = new String[24];
        indivi_unit[0] = getResources().getString(R.string.unit);
        indivi_unit[1] = getResources().getString(R.string.unit);
        indivi_unit[2] = getResources().getString(R.string.sqm);
        indivi_unit[3] = getResources().getString(R.string.acre);
        indivi_unit[4] = getResources().getString(R.string.hectare);
        indivi_unit[5] = getResources().getString(R.string.hectare);
        indivi_unit[6] = getResources().getString(R.string.hectare);
        indivi_unit[7] = getResources().getString(R.string.hectare);
        indivi_unit[8] = getResources().getString(R.string.hectare);
        indivi_unit[9] = getResources().getString(R.string.hectare);
        indivi_unit[10] = getResources().getString(R.string.hectare);
        indivi_unit[11] = getResources().getString(R.string.hectare);
        indivi_unit[12] = getResources().getString(R.string.hectare);
        indivi_unit[13] = getResources().getString(R.string.hectare);
        indivi_unit[14] = getResources().getString(R.string.hectare);
        indivi_unit[15] = getResources().getString(R.string.hectare);
        indivi_unit[16] = getResources().getString(R.string.hectare);
        indivi_unit[17] = getResources().getString(R.string.hectare);
        indivi_unit[18] = getResources().getString(R.string.hectare);
        indivi_unit[19] = getResources().getString(R.string.hectare);
        indivi_unit[20] = getResources().getString(R.string.hectare);
        indivi_unit[21] = getResources().getString(R.string.hectare);
        indivi_unit[22] = getResources().getString(R.string.hectare);
        indivi_unit[23] = getResources().getString(R.string.hectare);
        // execute() returns at once. The lists are filled later in onPostExecute, after onCreate
        // has returned, and the adapter is then told of them.
        new fetchdata1().execute();

        // execute() has already run onPreExecute synchronously, so these lists are empty here and
        // the adapter shows no rows until onPostExecute fills them.
        CustomAdapter_Indivi ca = new CustomAdapter_Indivi(this, individual_item, individual_unit, individual_wage, material_cost, individual_total);
        project_list.setAdapter(ca);
        project_list.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_projectlist_pack, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The home (up) button acts like Back; any other item falls through to the default
        // handling.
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
        // The trailing blank row holds no work, so a tap on it opens nothing.
        if (individual_item.get(position).equals("")) {
            return;
        }
        // All five lists were filled in the same loop, so each has an entry at this position.
        str_indiv_item = individual_item.get(position);
        str_indiv_unit = individual_unit.get(position);
        str_indiv_wage = individual_wage.get(position);
        str_indiv_material = material_cost.get(position);
        str_indiv_total = individual_total.get(position);
        // Spaces ids 1000 apart, starting at 50000: position 0 gives 50000 and position 3 gives
        // 53000. The id depends only on the row's position, so a change in the order the query
        // returns rows changes which work gets which id.
        pack_proid = 50000 + (position * 1000);

        editor = pref.edit();
        editor.putString("indiv_item", str_indiv_item);
        editor.putString("indiv_unit", str_indiv_unit);
        editor.putString("indiv_wage", str_indiv_wage);
        editor.putString("indiv_material", str_indiv_material);
        editor.putString("indiv_total", str_indiv_total);
        editor.putString("pack_proid", pack_proid + "");
        // commit() writes synchronously, so all six values are stored before Pro_cost starts; the
        // id is stored as a string such as "53000".
        editor.commit();

        Intent i = new Intent(getApplicationContext(), Pro_cost.class);
        startActivity(i);

    }

    /**
     * All its work is in the main-thread callbacks: onPreExecute runs inside execute(), and
     * onPostExecute runs only after onCreate has returned.
     */
    public class fetchdata1 extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first makes a second run refill the lists instead of appending to them.
            individual_wage.clear();
            material_cost.clear();
            individual_total.clear();
            individual_item.clear();
            individual_unit.clear();
        }

        @Override
        protected String doInBackground(String... strings) {

            // There is no background work; returning null only leads on to onPostExecute, which
            // receives that null.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The database is opened, read and closed here on the main thread.
            Handler1 h = new Handler1(getBaseContext());
            h.open();
            Log.i("Jobname card number size","in list loop");
            Cursor m = null;

            // Called before every query, which is then made with the argument "Individual".
            Project_list.fill_indiv_list(getBaseContext());
            m = h.featchData_individual_list("Individual");

            try {
                // h1 is only logged and does not bound the loop below.
                int h1 = h.getCountlist();
                Log.i("h1",h1+"");
                if (m.moveToFirst()) {

                    while (m.moveToNext()) {
                        Log.i("the value is ",h1+"");
                        individual_wage.add(m.getString(0));
                        material_cost.add(m.getString(1));
                        individual_total.add(m.getString(2));
                        individual_item.add(m.getString(3));
                        individual_unit.add(m.getString(4));
                    }
                    // A blank entry goes into every list, which keeps them the same length and
                    // adds an empty last row. It is added only when the cursor has a row. Tapping
                    // that row opens nothing.
                    individual_wage.add("");
                    material_cost.add("");
                    individual_total.add("");
                    individual_item.add("");
                    individual_unit.add("");
                }
            } finally {
                // The cursor is closed even if a getString call throws.
                m.close();
            }
            // The database handle can be closed before the adapter is notified, because the lists
            // hold plain strings and the view no longer needs the cursor.
            h.close();
            ((CustomAdapter_Indivi) project_list.getAdapter()).notifyDataSetChanged();
        }

    }
}
