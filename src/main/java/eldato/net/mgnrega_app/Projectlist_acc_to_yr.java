package eldato.net.mgnrega_app;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the ongoing works of the year in extra "year" with CustomAdapter. Tapping a row opens
 * Daily_data_entry with that work's Jobdetail row (extra "job_detail", String[] in column order).
 */
public class Projectlist_acc_to_yr extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ListView lt_project_yr;
    String str_project_list_acc_to_yr;
    ArrayList<String> project_detail = new ArrayList<String>();
    ArrayList<String> project_list_acc_to_yr = new ArrayList<String>();
    ArrayList<String[]> job_detail = new ArrayList<String[]>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectlist_acc_to_yr);
        lt_project_yr = (ListView) findViewById(R.id.lt_projectlist_acc_to_yr);
        Handler22 h = new Handler22(this);
        h.open();
        Cursor m = h.fetchData(Category_fpr_shelf_pro.ongoing);
        while (m.moveToNext()) {
            // Column 22 is job_pro_year.
            if (!String.valueOf(m.getString(22)).equals(getIntent().getStringExtra("year"))) continue;
            String[] row = new String[m.getColumnCount()];
            for (int c = 0; c < row.length; c++) row[c] = m.getString(c);
            job_detail.add(row);
            project_list_acc_to_yr.add(row[1] + "[ " + row[0] + " ]");
            project_detail.add(row[27] + " / " + row[23]);
        }
        m.close();
        h.sql.close();
        CustomAdapter ca = new CustomAdapter(this,project_list_acc_to_yr,project_detail);
        lt_project_yr.setAdapter(ca);
        lt_project_yr.setOnItemClickListener(this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_projectlist_acc_to_yr, menu);
        return true;
    }

    /**
     * Settings is consumed with no action. Home acts like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        str_project_list_acc_to_yr = project_list_acc_to_yr.get(position);
        Intent i = new Intent(getApplicationContext(), Daily_data_entry.class);
        i.putExtra("job_detail", job_detail.get(position));
        startActivity(i);
    }
}
