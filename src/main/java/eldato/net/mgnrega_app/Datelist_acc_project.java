/*
 * An activity that lists the seven days before today, newest first, as dd/MM/yyyy strings. Tapping
 * a date saves it to the app's preferences under "str_datelist" and opens FetchOngoingAccDate with
 * the same date in the "Today" extra. The dates are computed once in onCreate, and onItemClick
 * reads them by list position.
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
import android.widget.AdapterView;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Datelist_acc_project extends AppCompatActivity implements AdapterView.OnItemClickListener {
	ListView lt_datelist;
	String date[];
	/**
	 * Starting at 1 makes the first entry yesterday rather than today. After the loop the value is
	 * 8.
	 */
	int days_back=1;
	Toolbar toolbar;
	ArrayList<String> project_detail=new ArrayList<String>();
	String str_datelist;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datelist_acc_project);
		toolbar=(Toolbar)findViewById(R.id.tool);
	    toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setTitle(getResources().getString(R.string.title_activity_datelist_acc_project));
		// This is the same private preferences file that CustomAdapterDrawer reads the mobile
		// number from.
		pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
		// SRC_ATOP keeps the arrow's shape and paints it white so it shows on the toolbar.
		Drawable upArrow_acc_date_project = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		upArrow_acc_date_project.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
		setSupportActionBar(toolbar);
		// Must run after setSupportActionBar, because before that call getSupportActionBar returns
		// null.
		getSupportActionBar().setHomeAsUpIndicator(upArrow_acc_date_project);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());

		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String today = df.format(c.getTime());

		date = new String[7]; // array of 7 dates as list
		Calendar cal = GregorianCalendar
				.getInstance();

		// Each pass resets to now before subtracting days_back days, so offsets do not accumulate.
		// i=0 is yesterday and i=6 is seven days back. Calendar.add crosses month and year boundaries.
		for (int i = 0; i < 7; i++) {
			cal.setTime(new Date());
			cal.add(Calendar.DAY_OF_YEAR, -days_back);
			Date daysBeforeDate = cal.getTime();
			String formattedDate = df.format(cal.getTime());
			// This runs after the date is formatted, so index i holds the date i + 1 days back.
			days_back=days_back+1;
			Log.i("date of 7 days", daysBeforeDate + "");

			date[i] = formattedDate.toString();
			Log.i("array of date", date[i].toString());

		}
		lt_datelist = (ListView) findViewById(R.id.lt_datelist);
		// The adapter gets the array in loop order, so list position equals array index.
		CustomAdapter2 ca = new CustomAdapter2(this, date);
		lt_datelist.setAdapter(ca);
		lt_datelist.setOnItemClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_datelist_acc_project, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar's up arrow behaves like the back button and then returns true.
				onBackPressed();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The position maps straight to date[], since the list shows the array in order.
		str_datelist=date[position];
       editor=pref.edit();
       editor.putString("str_datelist",str_datelist);
       Log.i("hh",str_datelist);
       // commit writes synchronously, so the date is stored before the next activity starts.
       editor.commit();
       Log.i("ghgf","gggh");
		Intent i2=new Intent(getApplicationContext(), FetchOngoingAccDate.class);
		 // The chosen date goes both into preferences and into the "Today" extra, matching the key
		 // the reports adapter uses.
		 i2.putExtra("Today", date[position]);
		
		 startActivity(i2);
	}

}
