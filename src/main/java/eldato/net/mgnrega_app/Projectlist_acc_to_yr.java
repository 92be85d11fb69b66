package eldato.net.mgnrega_app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists projects with CustomAdapter. Tapping any row opens Daily_data_entry.
 */
public class Projectlist_acc_to_yr extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ListView lt_project_yr;
    String str_project_list_acc_to_yr;
    ArrayList<String> project_detail = new ArrayList<String>();
    ArrayList<String> project_list_acc_to_yr = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projectlist_acc_to_yr);
        lt_project_yr = (ListView) findViewById(R.id.lt_projectlist_acc_to_yr);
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
        // This stores the listener's text, not the tapped row. Daily_data_entry is started with no
        // extras, so it gets nothing about the chosen project.
        str_project_list_acc_to_yr = lt_project_yr.getOnItemClickListener().toString();
        Intent i = new Intent(getApplicationContext(), Daily_data_entry.class);
        startActivity(i);
    }
}
