/*
 * Lists the "Individual" work items with their wage, material and total costs, and passes the
 * tapped one on to the next screen. onCreate binds a CustomAdapter_Indivi to five parallel string
 * lists while they are still empty, then starts fetchdata1. Its UI-thread callbacks clear those
 * lists, seed the database catalogue through fill_indiv_list when it has no "Individual" rows,
 * read the rows back and notify the adapter. A tap copies that row's five values and a derived
 * project id into the shared preferences file and then starts Pro_cost_indiv.
 */
package eldato.net.mgnrega_app;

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

/**
 * The activity is its own row-click listener, registered at the end of onCreate.
 */
public class Project_list extends AppCompatActivity implements AdapterView.OnItemClickListener {
    EditText date;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    ListView project_list;
    String str_projectlist;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Toolbar toolbar;
    /**
     * Database handle built in onCreate but opened only inside onPostExecute and closed again at
     * its end, so it is open only during that callback.
     */
    Handler1 h;
    /**
     * These five lists run in parallel: entry i of each describes the same item, read in the order
     * wage, material, total, item, unit. The adapter and onItemClick index all five with the same
     * position.
     */
    ArrayList<String> individual_wage = new ArrayList<>();
    ArrayList<String> material_cost = new ArrayList<>();
    ArrayList<String> individual_total = new ArrayList<>();
    ArrayList<String> individual_item = new ArrayList<>();
    ArrayList<String> individual_unit = new ArrayList<>();
    /**
     * Values of the tapped row, held only between reading the lists and writing them to
     * preferences.
     */
    String str_indiv_wage, str_indiv_material, str_indiv_total,str_indiv_item,str_indiv_unit;

    /**
     * Project id for the tapped row, derived from its position in onItemClick.
     */
    int indiv_pro_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_list);
        project_list = (ListView) findViewById(R.id.lt_projectlist);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_project_list));
        // The same file name is used by the other screens here, so the values written in
        // onItemClick land in one shared file.
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        //back button in toolbar//
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        // SRC_ATOP keeps the arrow's shape and replaces its colour with white, matching the title
        // text.
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Built with the base context and not opened here; onPostExecute opens it before use.
        h = new Handler1(getBaseContext());
        //till here//

        // execute() only schedules the task. The lists are cleared and filled later on the UI
        // thread, after the adapter below has been built on them; onPostExecute then notifies it.
        new fetchdata1().execute();
        // The adapter keeps these same list objects, which is why fetchdata1 clears and refills
        // them instead of assigning new lists.
        CustomAdapter_Indivi ca = new CustomAdapter_Indivi(Project_list.this, individual_item,individual_unit,individual_wage,material_cost,individual_total);
        project_list.setAdapter(ca);
        project_list.setOnItemClickListener(this);
    }



    /**
     * Fills the "Individual" item catalogue from the tables below when it is empty. Project_list and
     * Projectlist_pack both read it, and whichever opens first fills it.
     */
    public static void fill_indiv_list(Context context) {
        Handler1 h = new Handler1(context);
        // Only the row count matters here: any existing "Individual" row means the catalogue was
        // filled before, and filling again would insert every item a second time.
        Cursor m = h.featchData_individual_list("Individual");
        int count = m.getCount();
        m.close();
        // The handler is closed on this early exit as well as after the inserts.
        if (count > 0) {
            h.close();
            return;
        }

        // The three cost arrays line up by index with the item and unit arrays, so entry k of each
        // describes one item; each has 41 entries, the last blank. In the first row, for example,
        // wage 5593 plus material 29407 gives the total 35000. The figures are stored as text
        // exactly as written, including the thousands separators some of them carry.
        String indiv_wage[]={"5593","5593","19000","10000","164706","37925","16890","25252","59727","33247","24697","108329",
                "15597","78369","26204","64540","12490","39372","22454","31913","27469","24800","66467","33718","2,099"," 35,527",
                "25,277","24,697","15,597","64,540","12,490","31,913","49739","1329","2054","16000","35258","12896","2936","6855",""};
        String indiv_material[]={"29407","29407","1000","0","196765","45283","27834","31255","74518","48849","34292","330430",
                 "33924","103752","30058","75432","11129","52733","31418","37171","54987","31650","66596","33830","16,901","18,725",
                 "18,350","34,292","33,924","75,432","11,129","37,171","32261","8871","11946","4000","32742","67104","19064","23145",""};
        String indiv_total[]={"35000","35000","20000","10000","361471","83208","44724","56507","134245","82096","58989","438759",
                "49521","182121","56262","139972","23619","92105","53872","69084","82456","56450","133063","67548","19,000","54,252",
                "43,627","58,989","49,521","139,972","23,619","69,084","82000","10200","14000","20000","68000","80000","22000","30000",""};
        String indiv_item[];
        String indivi_unit[];
        // Item names come from string resources and so follow the device language; the cost
        // figures are fixed literals.
        indiv_item=new String[41];
        //these are for the individual personal beneficiary//
        indiv_item[0]=context.getResources().getString(R.string.indiv_item0);
        indiv_item[1]=context.getResources().getString(R.string.indiv_item1);
        indiv_item[2]=context.getResources().getString(R.string.indiv_item2);
        indiv_item[3]=context.getResources().getString(R.string.indiv_item3);
        indiv_item[4]=context.getResources().getString(R.string.indiv_item4);
        indiv_item[5]=context.getResources().getString(R.string.indiv_item5);
        indiv_item[6]=context.getResources().getString(R.string.indiv_item6);
        indiv_item[7]=context.getResources().getString(R.string.indiv_item7);
        indiv_item[8]=context.getResources().getString(R.string.indiv_item8);
        indiv_item[9]=context.getResources().getString(R.string.indiv_item9);
        indiv_item[10]=context.getResources().getString(R.string.indiv_item10);
        indiv_item[11]=context.getResources().getString(R.string.indiv_item11);
        indiv_item[12]=context.getResources().getString(R.string.indiv_item12);
        indiv_item[13]=context.getResources().getString(R.string.indiv_item13);
        indiv_item[14]=context.getResources().getString(R.string.indiv_item14);
        indiv_item[15]=context.getResources().getString(R.string.indiv_item15);
        indiv_item[16]=context.getResources().getString(R.string.indiv_item16);
        indiv_item[17]=context.getResources().getString(R.string.indiv_item17);
        indiv_item[18]=context.getResources().getString(R.string.indiv_item18);
        indiv_item[19]=context.getResources().getString(R.string.indiv_item19);
        indiv_item[20]=context.getResources().getString(R.string.indiv_item20);
        indiv_item[21]=context.getResources().getString(R.string.indiv_item21);
        indiv_item[22]=context.getResources().getString(R.string.indiv_item22);
        indiv_item[23]=context.getResources().getString(R.string.indiv_item23);
        indiv_item[24]=context.getResources().getString(R.string.Goat_shed_Low_cost);
        indiv_item[25]=context.getResources().getString(R.string.Coconut);
        indiv_item[26]=context.getResources().getString(R.string.Coconut1);
        indiv_item[27]=context.getResources().getString(R.string.Gauve);
        indiv_item[28]=context.getResources().getString(R.string.Thale);
        indiv_item[29]=context.getResources().getString(R.string.Pepper1);
        indiv_item[30]=context.getResources().getString(R.string.Pepper2);
        indiv_item[31]=context.getResources().getString(R.string.Nerale);
        indiv_item[32]=context.getResources().getString(R.string.Openwell);
        indiv_item[33]=context.getResources().getString(R.string.SoakPit);
        indiv_item[34]=context.getResources().getString(R.string.SoakPit1);
        indiv_item[35]=context.getResources().getString(R.string.Individual);
        indiv_item[36]=context.getResources().getString(R.string.Individual1);
        indiv_item[37]=context.getResources().getString(R.string.Pigshed);
        indiv_item[38]=context.getResources().getString(R.string.Vermi);
        indiv_item[39]=context.getResources().getString(R.string.Vermi123);

        indiv_item[40]="";
        // Units are resource strings too, one per item index, with the same blank last entry.
        indivi_unit=new String[41];
        indivi_unit[0]=context.getResources().getString(R.string.unit);
        indivi_unit[1]=context.getResources().getString(R.string.unit);
        indivi_unit[2]=context.getResources().getString(R.string.sqm);
        indivi_unit[3]=context.getResources().getString(R.string.acre);
        indivi_unit[4]=context.getResources().getString(R.string.hectare);
        indivi_unit[5]=context.getResources().getString(R.string.hectare);
        indivi_unit[6]=context.getResources().getString(R.string.hectare);
        indivi_unit[7]=context.getResources().getString(R.string.hectare);
        indivi_unit[8]=context.getResources().getString(R.string.hectare);
        indivi_unit[9]=context.getResources().getString(R.string.hectare);
        indivi_unit[10]=context.getResources().getString(R.string.hectare);
        indivi_unit[11]=context.getResources().getString(R.string.hectare);
        indivi_unit[12]=context.getResources().getString(R.string.hectare);
        indivi_unit[13]=context.getResources().getString(R.string.hectare);
        indivi_unit[14]=context.getResources().getString(R.string.hectare);
        indivi_unit[15]=context.getResources().getString(R.string.hectare);
        indivi_unit[16]=context.getResources().getString(R.string.hectare);
        indivi_unit[17]=context.getResources().getString(R.string.hectare);
        indivi_unit[18]=context.getResources().getString(R.string.hectare);
        indivi_unit[19]=context.getResources().getString(R.string.hectare);
        indivi_unit[20]=context.getResources().getString(R.string.hectare);
        indivi_unit[21]=context.getResources().getString(R.string.hectare);
        indivi_unit[22]=context.getResources().getString(R.string.hectare);
        indivi_unit[23]=context.getResources().getString(R.string.hectare);
        indivi_unit[24]=context.getResources().getString(R.string.unit);
        indivi_unit[25]=context.getResources().getString(R.string.hectare);
        indivi_unit[26]=context.getResources().getString(R.string.hectare);
        indivi_unit[27]=context.getResources().getString(R.string.hectare);
        indivi_unit[28]=context.getResources().getString(R.string.hectare);
        indivi_unit[29]=context.getResources().getString(R.string.hectare);
        indivi_unit[30]=context.getResources().getString(R.string.hectare);
        indivi_unit[31]=context.getResources().getString(R.string.hectare);
        indivi_unit[32]=context.getResources().getString(R.string.unit);
        indivi_unit[33]=context.getResources().getString(R.string.unit);
        indivi_unit[34]=context.getResources().getString(R.string.unit);
        indivi_unit[35]=context.getResources().getString(R.string.unit);
        indivi_unit[36]=context.getResources().getString(R.string.unit);
        indivi_unit[37]=context.getResources().getString(R.string.unit);
        indivi_unit[38]=context.getResources().getString(R.string.unit);
        indivi_unit[39]=context.getResources().getString(R.string.unit);

        indivi_unit[40]="";
        // The blank last entry is left out, since the lists add a blank row after reading.
        for (int k = 0; k < indiv_item.length - 1; k++) {
            // Each row is tagged "Individual", the same key the count query above and
            // onPostExecute read by.
            h.insert_indiv_list(indiv_wage[k], indiv_material[k], indiv_total[k], indiv_item[k], indivi_unit[k], "Individual", context);
        }
        // Closes the handler this method opened; the caller's own handler is left as it was.
        h.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_project_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the toolbar's up arrow is handled here; it finishes this screen and returns to the
        // one below it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes all five lists, so they must hold the same number of entries. The
        // blank row added last holds no work, so a tap on it opens nothing.
        if (individual_item.get(position).equals("")) {
            return;
        }
        str_indiv_item=individual_item.get(position);
        str_indiv_unit=individual_unit.get(position);
        str_indiv_wage=individual_wage.get(position);
        str_indiv_material=material_cost.get(position);
        str_indiv_total=individual_total.get(position);
        // Ids step by 1000 from 80000: position 0 gives 80000 and position 3 gives 83000.
        indiv_pro_id=80000+(position*1000);
        editor=pref.edit();
        editor.putString("indiv_item",str_indiv_item);

        editor.putString("indiv_unit",str_indiv_unit);
        editor.putString("indiv_wage", str_indiv_wage);
        editor.putString("indiv_material",str_indiv_material);
        editor.putString("indiv_total",str_indiv_total);
        // The id is stored as text, built by concatenating it onto an empty string.
        editor.putString("pack_proid", "" + indiv_pro_id);
        // commit() writes synchronously, so the values are stored before the next activity is
        // started.
        editor.commit();
        Intent i=new Intent(getApplicationContext(),Pro_cost_indiv.class);
        startActivity(i);

    }

    /**
     * doInBackground does no work, so the database reads in onPostExecute run on the main thread,
     * after onPreExecute has cleared the lists.
     */
    public class fetchdata1 extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing first means a repeated run does not append duplicates to the lists the
            // adapter already holds.
            individual_wage.clear();
            material_cost.clear();
            individual_total.clear();
            individual_item.clear();
            individual_unit.clear();
        }

        @Override
        protected String doInBackground(String... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
                // Opened before fill_indiv_list, which builds its own Handler1 on the same base
                // context and closes only that one.
                h.open();
            Log.i("Jobname card number size","in list loop");
                // Seeds the catalogue on the first run; on later runs it returns right after its
                // count check.
                fill_indiv_list(getBaseContext());
                Cursor m = h.featchData_individual_list("Individual");
                Log.i("the value of m","" + m);
                try {
                    int h1 = h.getCountlist();
                    Log.i("h1", "" + h1);

                    if (m.moveToFirst()) {
                        while (m.moveToNext()) {

                            Log.i("the value is ", "" +h1);
                            // Columns are read by position: 0 wage, 1 material, 2 total, 3 item, 4
                            // unit, the same order insert_indiv_list takes its arguments in.
                            individual_wage.add(m.getString(0));
                            material_cost.add(m.getString(1));
                            individual_total.add(m.getString(2));
                            individual_item.add(m.getString(3));
                            individual_unit.add(m.getString(4));
                        }
                    }

                    // One blank entry is appended to each list, giving the empty last row that
                    // onItemClick ignores; it is added even when the cursor held no rows.
                    individual_wage.add("");
                    material_cost.add( "");
                    individual_total.add("");
                    individual_item.add("");
                    individual_unit.add("");
                }
                catch(Exception e)
                {
                    // Any exception is only logged, so the lists keep whatever was added before it
                    // and the screen still opens.
                    Log.i("Exception in the file", "" + e);
                }
                // Both are closed after the catch, so they are released whether reading finished
                // or stopped on an exception.
                m.close();
                h.close();
                // The adapter was set on these lists in onCreate, before they were filled.
                ((CustomAdapter_Indivi) project_list.getAdapter()).notifyDataSetChanged();

            }




    }
}
