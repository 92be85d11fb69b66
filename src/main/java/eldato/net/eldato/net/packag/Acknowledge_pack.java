/*
 * Shows an acknowledgement screen for package works on one job card. Header fields come from
 * shared preferences, and a list of saved items is read from the local database through Handler22
 * and shown by CustomAdap_ack_pack. onCreate builds the adapter over the activity's own item,
 * wage, material and total lists while they are still empty, then starts Ack_pack. Ack_pack's
 * onPreExecute clears every list, and its onPostExecute refills them from a cursor and has the
 * adapter redraw. The add button opens Projectlist_pack only while fewer than four items are
 * loaded.
 */
package eldato.net.eldato.net.packag;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import eldato.net.mgnrega_app.Handler22;
import eldato.net.mgnrega_app.MainActivity;
import eldato.net.mgnrega_app.R;

public class Acknowledge_pack extends AppCompatActivity {
	SharedPreferences pref;
	Toolbar toolbar;
	/**
	 * Copies of preference values, read once in onCreate. The job card number and project type
	 * also select which database rows Ack_pack loads.
	 */
	String S_tv_work_id, S_total_enter, s_wage, S_tv_pro_name,
			S_tv_pro_type, s_indiv_unit, S_tv_no_of_jobcard,
			S_tv_jobcard_num, S_tv_village_nam, S_tv_member_nam,
			S_tv_pro_material, S_tv_pro_wage, S_tv_total;
	String s_prodata1, s_prodata2, s_prodata3, s_prodata4, s_prodata5;

	SharedPreferences.Editor editor;
	TextView tv_pro_type, tv_no_of_jobcard, tv_jobcard_num,
			tv_village_nam, tv_member_nam,
			tv_pro_material, tv_pro_name, tv_pro_wage, tv_total, tv_work_id;
	ListView lt_pro_detail;
	Button btn_add_pro;
	String s_material;
	ArrayList<String> pro_data = new ArrayList<String>();

	@Override
		protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acknowledge_pack);

		lt_pro_detail = (ListView) findViewById(R.id.lt_pro_detail);
		toolbar = (Toolbar) findViewById(R.id.tool);
		toolbar.setTitleTextColor(Color.WHITE);
		toolbar.setTitle(getResources().getString(R.string.title_activity_acknowledge_pack));
		// Private preferences file under this fixed name, so reads here only see values written to
		// the same file name.
		pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
		// The back arrow is tinted white with SRC_ATOP, which recolours only its opaque pixels, to
		// match the white toolbar title set above.
		Drawable upArrow = getResources().getDrawable(android.support.design.R.drawable.abc_ic_ab_back_mtrl_am_alpha);
		upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
		// getSupportActionBar below returns the bar backed by this toolbar only after this call,
		// so the up-indicator setup must follow it.
		setSupportActionBar(toolbar);

		getSupportActionBar().setHomeAsUpIndicator(upArrow);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		tv_pro_type = (TextView) findViewById(R.id.pro_job_type_tv);
		tv_no_of_jobcard = (TextView) findViewById(R.id.job_pro_no_of_card_tv);
		tv_jobcard_num = (TextView) findViewById(R.id.job_pro_cardno_tv);
		tv_village_nam = (TextView) findViewById(R.id.job_pro_vill_tv);
		tv_member_nam = (TextView) findViewById(R.id.job_pro_member_tv);
		// A missing key gives null, and setText(null) on the header views shows empty text rather
		// than failing.
		S_tv_work_id = pref.getString("s_work_id1", null);
		S_total_enter = pref.getString("s_total_cost1", null);
		s_wage = pref.getString("es_wage", null);
		S_tv_pro_name = pref.getString("indiv_item", null);
		s_material = pref.getString("es_material", null);
		S_tv_pro_type = pref.getString("type_project", null);
		s_indiv_unit = pref.getString("indiv_unit", "null");
		S_tv_no_of_jobcard = pref.getString("no_of_jobcard", null);
		// The job card number and project type are the two keys passed to fetch_ack_data_pack, so
		// wrong or missing values here mean an empty list.
		S_tv_jobcard_num = pref.getString("job_card_no", null);
		S_tv_village_nam = pref.getString("name_of_vill", null);
		S_tv_member_nam = pref.getString("member_nam", null);
		// The adapter keeps these same list objects. The lists are field-initialised at
		// construction, so they exist but are empty here, and rows appear only after Ack_pack
		// fills them in place.
		CustomAdap_ack_pack ca = new CustomAdap_ack_pack(this,
				job_indiv_item, job_indiv_wage,
				job_indiv_material, job_indiv_total);
		lt_pro_detail.setAdapter(ca);
		tv_pro_type.setText(S_tv_pro_type);
		tv_no_of_jobcard.setText(S_tv_no_of_jobcard);
		tv_jobcard_num.setText(S_tv_jobcard_num);
		tv_village_nam.setText(S_tv_village_nam);
		tv_member_nam.setText(S_tv_member_nam);
		btn_add_pro = (Button) findViewById(R.id.btn_add_pro);
		// Loading starts only from onCreate, so the list reflects the database as it was when this
		// activity was created.
		new Ack_pack().execute();


		btn_add_pro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Opening the project list is allowed only while fewer than four items exist.
				if(job_indiv_item.size()<maxclick ) {
					currentnum++;
					Intent i = new Intent(getApplicationContext(), Projectlist_pack.class);
					startActivity(i);
				}

				else{
					// Reached once four or more items are loaded for this card and type.
					Toast.makeText(Acknowledge_pack.this,getResources().getString(R.string.more_than_four),Toast.LENGTH_SHORT).show();

				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
		public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.menu_acknowledge_pack, menu);
		return true;
	}

	/**
	 * Back opens MainActivity and finishes this activity, so this screen is dropped instead of
	 * returning to whatever opened it.
	 */
	public void onBackPressed() {
		Intent i = new Intent(Acknowledge_pack.this, MainActivity.class);
		startActivity(i);
		finish();

	}
	/**
	 * maxclick is the cap that the add button compares with the loaded item count. For example,
	 * three rows allow one more click, and four rows show the toast.
	 */
	Integer maxclick=4,currentnum=0;
	/**
	 * Parallel lists: index i of each holds one column of cursor row i. Only the item, wage,
	 * material and total lists reach the adapter.
	 */
	ArrayList<String> job_project_name = new ArrayList<String>();
	ArrayList<String> job_indiv_item = new ArrayList<String>();
	ArrayList<String> job_indiv_unit = new ArrayList<String>();
	ArrayList<String> job_indiv_wage = new ArrayList<String>();
	ArrayList<String> job_indiv_material = new ArrayList<String>();
	ArrayList<String> job_indiv_total = new ArrayList<String>();
	ArrayList<String> job_list_of_vilages = new ArrayList<String>();
	ArrayList<String> job_no_of_jobcard = new ArrayList<String>();
	ArrayList<String> job_name_job_card_num = new ArrayList<String>();
	ArrayList<String> job_str_nam = new ArrayList<String>();
	ArrayList<String> job_status = new ArrayList<String>();
	ArrayList<String> job_pro_work_id = new ArrayList<String>();
	ArrayList<String> job_pro_work_nam = new ArrayList<String>();
	ArrayList<String> proj_category_type = new ArrayList<String>();
	ArrayList<String> proj_category_subtype = new ArrayList<String>();
	ArrayList<String> proj_mgnrega_type = new ArrayList<String>();
	ArrayList<String> proj_mgnrega_subtype = new ArrayList<String>();
	ArrayList<String> proj_special_programe = new ArrayList<String>();
	ArrayList<String> project_start_date = new ArrayList<String>();
	ArrayList<String> project_update_date = new ArrayList<String>();
	ArrayList<String> project_update_time = new ArrayList<String>();
	ArrayList<String> job_pro_year = new ArrayList<String>();
	ArrayList<String> job_pro_id = new ArrayList<String>();



	/**
	 * doInBackground does no work, so the database read and list filling all happen in
	 * onPostExecute on the main thread.
	 */
	class Ack_pack extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The lists are cleared rather than replaced so the adapter's references stay valid,
			// and a repeated run starts from empty lists instead of appending duplicates.
			job_project_name.clear();
			job_indiv_item.clear();
			job_indiv_unit.clear();
			job_indiv_wage.clear();
			job_indiv_material.clear();
			job_indiv_total.clear();
			job_list_of_vilages.clear();
			job_no_of_jobcard.clear();
			job_name_job_card_num.clear();
			job_str_nam.clear();
			job_status.clear();
			job_pro_work_id.clear();
			job_pro_work_nam.clear();
			proj_category_type.clear();
			proj_category_subtype.clear();
			proj_mgnrega_type.clear();
			proj_mgnrega_subtype.clear();
			proj_special_programe.clear();
			project_start_date.clear();
			project_update_date.clear();
			project_update_time.clear();
			job_pro_year.clear();
			job_pro_id.clear();

		}
		@Override
		protected String doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
            // The handler is opened before the fetch below, which reads through it.
            Handler22 h=new Handler22(getBaseContext());
            h.open();

			Calendar c = Calendar.getInstance();

			System.out.println("Current time => " + c.getTime());

			SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
			df.format(c.getTime());


		// Fetches the rows that match this job card number and project type.
		Cursor m = h.fetch_ack_data_pack(S_tv_jobcard_num,S_tv_pro_type);

			try
			{
				// On an empty cursor moveToFirst is false, so every list stays empty, the list
				// shows no rows and the add button stays enabled.
				if (m.moveToFirst()) {

					do {

						// Columns are taken by position, so a change in the query's column order
						// changes what lands in each list.
						job_project_name.add(m.getString(0));
						job_indiv_item.add(m.getString(1));
						job_indiv_unit.add(m.getString(2));
						job_indiv_wage.add(m.getString(3));
						job_indiv_material.add(m.getString(4));
						job_indiv_total.add(m.getString(5));
						job_list_of_vilages.add(m.getString(6));
						job_no_of_jobcard.add(m.getString(7));
						job_name_job_card_num.add(m.getString(8));
						job_str_nam.add(m.getString(9));
						job_status.add(m.getString(10));
						job_pro_work_id.add(m.getString(11));
						job_pro_work_nam.add(m.getString(12));
						proj_category_type.add(m.getString(13));
						proj_category_subtype.add(m.getString(14));
						proj_mgnrega_type.add(m.getString(15));
						proj_mgnrega_subtype.add(m.getString(16));
						proj_special_programe.add(m.getString(17));
						project_start_date.add(m.getString(18));
						project_update_date.add(m.getString(19));
						project_update_time.add(m.getString(21));
						job_pro_year.add(m.getString(22));
						job_pro_id.add(m.getString(23));

					} while (m.moveToNext());
				}
			} finally {
				// The finally block closes the cursor even if a getString call throws part way
				// through a row.
				m.close();
			}
			((CustomAdap_ack_pack) lt_pro_detail.getAdapter()).notifyDataSetChanged();
		}
	}
	/**
	 * Up goes to the parent activity declared for this one. Other menu items go to the default
	 * handling.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				NavUtils.navigateUpFromSameTask(this);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
