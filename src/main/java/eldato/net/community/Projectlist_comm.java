/*
 * Shows a catalogue of community works for a village, each with its item name, unit, wage cost,
 * material cost and total, and saves the tapped work's figures to shared preferences before
 * opening Pro_cost_comm. onCreate builds the item and unit names from string resources, starts
 * fetchdata1 and binds CustomAdapter_Indivi to five parallel lists that the task clears and then
 * fills on the UI thread. The rows come from the Handler1 table under the "Community" type, which
 * the task seeds from this class's arrays when that table has no such rows. onItemClick reads the
 * same five lists by position, so they must stay equal in length.
 */
package eldato.net.community;

import android.app.DatePickerDialog;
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
import eldato.net.mgnrega_app.R;

public class Projectlist_comm extends AppCompatActivity implements AdapterView.OnItemClickListener {
    SharedPreferences pref;
    Toolbar toolbar;
    SharedPreferences.Editor editor;
    EditText date;
    private DatePickerDialog fromDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    ListView project_list;
    String s_list_of_vilages1, s_no_of_jobcard1, s_type_project1, s_name_job_card_num1, s_indiv_wage1, s_es_wage, s_indiv_material1, s_es_material, s_indiv_total1, s_indiv_item1, s_indiv_unit1, s_work_id, s_member_nam, vill_code, s_total;
    /**
     * Five parallel lists shared by the adapter, the task and the click handler; index k in each
     * list describes the same work.
     */
    ArrayList<String> individual_wage = new ArrayList<String>();
    ArrayList<String> material_cost = new ArrayList<String>();
    ArrayList<String> individual_total = new ArrayList<String>();
    ArrayList<String> individual_item = new ArrayList<String>();
    ArrayList<String> individual_unit = new ArrayList<String>();
    int comm_id[] = {91000, 92000, 93000, 94000, 95000, 96000, 97000, 98000};
    /**
     * Seed figures for the eight works, indexed like indiv_item and indivi_unit; each total is
     * wage plus material, e.g. 5593 + 29407 = 35000 and 58058 + 340942 = 399000. Each array needs
     * at least indiv_item.length entries because the seeding loop indexes them by that length.
     */
    String indiv_wage[] = {"5593", "58058", "49450", "160167", "19779", "115229", "97850", "412500"};
    String indiv_material[] = {"29407", "340942", "356550", "1154833", "94221", "1210771", "5150", "1237500"};
    String indiv_total[] = {"35000", "399000", "406000", "1315000", "114000", "1326000", "103000", "1650000"};
    /**
     * Project id of the tapped work, derived from its list position in onItemClick.
     */
    int comm_pro_id;
    /**
     * Database helper, opened and closed around the read in fetchdata1.
     */
    Handler1 h;
    String[] indiv_item, indivi_unit;
    String secret_key, str_projectlist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectlist_comm);
        project_list = (ListView) findViewById(R.id.lt_projectlist);

        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_projectlist_comm));
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        final Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        h = new Handler1(getBaseContext());

        // The names are read here and not in field initialisers because the activity's resources
        // are not reachable before onCreate.
        indiv_item = new String[8];
        indiv_item[0] = getResources().getString(R.string.indiv_item_comm0);
        indiv_item[1] = getResources().getString(R.string.indiv_item_comm1);
        indiv_item[2] = getResources().getString(R.string.indiv_item_comm2);
        indiv_item[3] = getResources().getString(R.string.indiv_item_comm3);
        indiv_item[4] = getResources().getString(R.string.indiv_item_comm4);
        indiv_item[5] = getResources().getString(R.string.indiv_item_comm5);
        indiv_item[6] = getResources().getString(R.string.indiv_item_comm6);
        indiv_item[7] = getResources().getString(R.string.indiv_item_comm7);

        // Units line up with indiv_item by index; several works share the same unit string.
        indivi_unit = new String[8];
        indivi_unit[0] = getResources().getString(R.string.unit);
        indivi_unit[1] = getResources().getString(R.string.meter);
        indivi_unit[2] = getResources().getString(R.string.unit);
        indivi_unit[3] = getResources().getString(R.string.m_30);
        indivi_unit[4] = getResources().getString(R.string.unit);
        indivi_unit[5] = getResources().getString(R.string.cuM);
        indivi_unit[6] = getResources().getString(R.string.unit);
        indivi_unit[7] = getResources().getString(R.string.unit);


        Intent i = getIntent();
        // Village code put in the intent as vill_code by Village_list_community.
        vill_code = i.getStringExtra("vill_code");

        // execute() runs onPreExecute at once, so the lists are empty when the adapter is built.
        // Rows are added to these same list objects later, in onPostExecute on the UI thread,
        // which then tells the adapter.
        fetchdata1 fetchdata1 = new fetchdata1();
        fetchdata1.execute();
        CustomAdapter_Indivi ca = new CustomAdapter_Indivi(Projectlist_comm.this, individual_item, individual_unit, individual_wage, material_cost, individual_total);
        project_list.setAdapter(ca);
        project_list.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_projectlist_comm, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        int itemId = item.getItemId();

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow acts like the back key and returns to the previous screen
                // on the back stack.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * The background step does nothing, so both the clearing in onPreExecute and the database read
     * in onPostExecute run on the UI thread.
     */
    public class fetchdata1 extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first keeps rows from doubling if the task runs again on the same lists.
            individual_wage.clear();
            material_cost.clear();
            individual_total.clear();
            individual_item.clear();
            individual_unit.clear();
        }


        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The handle is opened here and closed at the end, after the cursor.
            h.open();
            Log.i("Jobname card number size", "in list loop");
            // Columns 0 to 4 of this cursor are read below as wage, material, total, item and
            // unit.
            Cursor m = h.featchData_individual_list("Community");
            // The catalogue is filled once from the arrays above.
            if (m.getCount() == 0) {
                for (int k = 0; k < indiv_item.length; k++) {
                    // Each pass stores the k-th entry of every array, e.g. k = 0 inserts 5593,
                    // 29407 and 35000 with indiv_item[0] and indivi_unit[0], tagged Community.
                    h.insert_indiv_list(indiv_wage[k], indiv_material[k], indiv_total[k], indiv_item[k], indivi_unit[k], "Community", getBaseContext());
                }
                // The empty cursor is closed and the query run again so the loop below sees the
                // rows just inserted.
                m.close();
                m = h.featchData_individual_list("Community");
            }
            Log.i("the value of m", "" + m);
            try {
                int h1 = h.getCountlist();
                Log.i("h1", "" + h1);
                if (m.moveToFirst()) {
                    while (m.moveToNext()) {
                        Log.i("the value is ", "" + h1);
                        individual_wage.add(m.getString(0));
                        material_cost.add(m.getString(1));
                        individual_total.add(m.getString(2));
                        individual_item.add(m.getString(3));
                        individual_unit.add(m.getString(4));
                    }
                }
                // Trailing blank row at the end of the list
                individual_wage.add("");
                material_cost.add("");
                individual_total.add("");
                individual_item.add("");
                individual_unit.add("");

            } catch (Exception e) {
                // A failure while reading is only logged; rows added before it stay, and the
                // trailing blank row is then not added.
                Log.i("Exception in the file", "" + e);
            }
            // The cursor and the database handle are closed before the adapter is told that the
            // lists have changed.
            m.close();
            h.close();
            ((CustomAdapter_Indivi) project_list.getAdapter()).notifyDataSetChanged();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes the five parallel lists. The trailing blank row holds no work,
        // so a tap on it opens nothing.
        if (individual_item.get(i).equals("")) {
            return;
        }
        // The chosen work's five values are taken from the same position in each list.
        s_indiv_item1 = individual_item.get(i);
        s_indiv_unit1 = individual_unit.get(i);
        s_indiv_wage1 = individual_wage.get(i);
        s_indiv_material1 = material_cost.get(i);
        s_indiv_total1 = individual_total.get(i);
        // The id grows by 1000 per position: position 0 gives 90000 and position 3 gives 93000.
        comm_pro_id = 90000 + (i * 1000);
        editor = pref.edit();
        editor.putString("indiv_item", s_indiv_item1);
        editor.putString("indiv_unit", s_indiv_unit1);
        editor.putString("indiv_wage", s_indiv_wage1);
        editor.putString("indiv_material", s_indiv_material1);
        editor.putString("indiv_total", s_indiv_total1);
        editor.putString("pack_proid", "" + comm_pro_id);
        // commit() writes synchronously, so the values are stored before Pro_cost_comm starts.
        editor.commit();
        Intent i1 = new Intent(getApplicationContext(), Pro_cost_comm.class);
        startActivity(i1);
    }
}
