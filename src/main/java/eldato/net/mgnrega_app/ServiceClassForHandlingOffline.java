package eldato.net.mgnrega_app;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an IntentService, onHandleIntent runs on the service's own worker thread. The AsyncTasks
 * started from the chain can still be running after onHandleIntent has returned, so they must not
 * rely on values that the service recomputes later.
 */
public class ServiceClassForHandlingOffline extends IntentService {
	/**
	 * Scratch fields used by onHandleIntent, the stage methods and the AsyncTask inner classes
	 * alike. A task's cursor loop overwrites its fields once per row, so after the loop they hold
	 * the cursor's final row, and that row is the record the task then sends.
	 */
	String str_status, app_no, time, formattedDate,
			s_work_name, s_vill_code, s_year, s_vill_nam, s_members_nam,
			rstr_job_pro_id, rstr_musterno, rstr_category, rstr_subcategory,
			rstr_mgnrega, rstr_submgnrega, rstr_special, rstart_date,
			rstr_server_no, rstr_local_no, s_type_project1, s_indiv_item1,
			s_indiv_unit1, s_indiv_wage1, s_indiv_material1, s_indiv_total1,
			s_list_of_vilages1, s_no_of_jobcard1, s_name_job_card_num1, s_url_indiv,
			str_family_head, village_name, str_pro_type, str_pro_nam, str_pro_unit,
			str_pro_wage, str_pro_material, str_pro_total, str_villg, str_villg_code,
			str_member, str_pro_year, str_jobcrdnum, str_url_comm, str_localno_netwrk,
			str_app_id, a_server_no, a_local_no, s_start_date,
			s_total_cost, s_url_pack, s_app_id,
			s_url_categorisation, a_workid, a_muster_rollno, a_category,
			a_subcategory, a_mgnrega, a_submgnrega, a_special, a_formattedDate, a_time,
			time1, dS_cat_typ, dS_cat_subtyp, dS_mgnrega_typ, dS_mgnrega_subtyp, dS_special,
			dS_wage, dS_mterialcost, dS_Total, dS_detail, ds_local_num, ds_server_num,
			dS_pro_yr, dS_work_nam, dS_work_id, dstr_muster_no,
			dS_pd_attendance, dS_material_cost_done, dsum_td, dsum_comm,
			dS_pd_attend_comm, dS_material_comm, a_status, s_photo_detail,
			secret_key, cstr_serverno, cstr_localno, updatetime, s_url_dailydata,
			s_url_close, pdo_mobile, latitude, longitude, address,
			s_mem_mobile, str_mem_uid, s_job_pro_id, s_project_update_id,
			s_project_update_photo, s_project_update_date, s_project_update_time;

	/**
	 * local_no1 and local_no_local are read from the photo queue and later passed to the
	 * recategorisation updates once a photo upload gets a reply; local_num becomes the uploaded
	 * image's file name.
	 */
	String local_num,local_no1,local_no_local;
	/**
	 * In this class these two appear only in the community stage's log lines.
	 */
	double wage_es, material_es;
	/**
	 * Row count for the current stage. The individual, categorisation, community, package and
	 * daily stages all reuse this field; the recategorisation and closure stages count into a
	 * local of the same name instead.
	 */
	int rowvalue;
	/**
	 * Timestamp helper. It is assigned in onHandleIntent before the chain starts because
	 * insert_category, entry and Closepro call it to stamp their payloads; imageUpload replaces it
	 * with a fresh instance.
	 */
	SDateTime sdt;
	/**
	 * Joins every line of the reply with the line breaks dropped, so a body of the two lines "12+"
	 * and "34" becomes "12+34". On an IOException it logs and returns whatever had been read so
	 * far; the stream is closed only when reading reaches the end without an error.
	 */
	private static String read(InputStream instream) {

		String line;
		StringBuilder sb = null;
		try {
			sb = new StringBuilder();
			BufferedReader r = new BufferedReader(new InputStreamReader(
					instream));
			line = r.readLine();
			while (line != null) {
				sb.append(line);
				line = r.readLine();
			}
			instream.close();
		} catch (IOException e) {
			Log.i("IOException in read", "" + e);
		}

		return sb.toString();
	}

	/**
	 * Used in this class only in the community stage's log lines.
	 */
	static String not_started = "Not Started";

	/**
	 * The methods below each work with their own local Handler22 rather than with this field.
	 */
	Handler22 h;
	/**
	 * Set in onHandleIntent before the chain runs. Most tasks read their target URL from it inside
	 * doInBackground or onPreExecute, so they depend on onHandleIntent having assigned it first.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor;

	public ServiceClassForHandlingOffline() {
		// IntentService uses this name to name its worker thread.
		super("eldato.net.mgnrega_app.ServiceClassForHandlingOffline");

	}

	/**
	 * Loads preference values into fields and then runs the whole upload chain from
	 * doSomethingRepeatlyIndi, all on the worker thread. The stage methods return once they have
	 * launched their tasks, so this method does not wait for any upload to finish.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		// Keys read with a "null" default get that literal text when missing, while keys read
		// with a null default get null.
		pref = this.getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
		s_url_indiv = pref.getString("str_url_1", null);
		// sdt has to exist before the chain starts, because insert_category, entry and Closepro
		// call it from their background threads.
		sdt = new SDateTime();
		Timestamp submission_timestamp = sdt.getCurrentTimestamp();
		// app_no is the current time in milliseconds written as decimal text; it is later sliced
		// to build str_app_id.
		app_no = Long.toString(submission_timestamp.getTime());
		// Six of these nine values are overwritten from cursor rows once the individual, package
		// or community tasks run, so these preference copies only matter until then. The wage,
		// material and total values are not overwritten that way.
		s_type_project1 = pref.getString("type_project", "null");

		s_indiv_item1 = pref.getString("indiv_item", "null");
		Log.i("!!s_indiv_item1", s_indiv_item1);
		s_indiv_unit1 = pref.getString("indiv_unit", "null");
		s_indiv_wage1 = pref.getString("indiv_wage", "null");
		s_indiv_material1 = pref.getString("indiv_material", "null");
		s_indiv_total1 = pref.getString("indiv_total", "null");
		s_list_of_vilages1 = pref.getString("list_of_vilages", "null");
		s_no_of_jobcard1 = pref.getString("no_of_jobcard", "null");
		s_name_job_card_num1 = pref.getString("job_card_no", "null");

		str_family_head = pref.getString("head_of_family1", null);
		s_members_nam = pref.getString("member_nam", null);
		village_name = pref.getString("name_of_vill", null);
		s_url_indiv = pref.getString("str_url_1", null);
		Log.i("indiv url", s_url_indiv);

		s_year = pref.getString("sp_year", null);
		// pdo_mobile goes into the individual, package and community payloads and into the photo
		// upload query. It also feeds str_app_id and the photo file name.
		pdo_mobile = pref.getString("mobile_no", null);
		// When no secret key is stored, the literal text NULL is sent as app_secret_key.
		secret_key = pref.getString("secret_key", "NULL");
		// The chain runs before the preferences below are read. This works because jobcard_detail
		// uses s_url_indiv, which is already loaded, and the other tasks read their own URLs from
		// pref.
		doSomethingRepeatlyIndi();
		s_url_pack = pref.getString("str_url_pack", null);
		s_vill_code = pref.getString("vill_code_comm", null);
		s_url_categorisation = pref.getString("str_url_categorisation", null);
		
		// Takes characters 9 to 12 of app_no and appends the mobile number: for app_no
		// "1234567890123" the prefix is "0123". app_no must have at least 13 digits, and a null
		// pdo_mobile is appended as the text "null", giving "0123null".
		str_app_id = app_no.substring(9, 13) + pdo_mobile;
		sdt = new SDateTime();
	}

	/**
	 * First stage of the chain. It starts one individual-work upload attempt for each row counted
	 * up front and then hands over to the package stage. Without a connection it does neither, so
	 * every later stage is skipped as well. Any exception is caught with an empty handler, which
	 * ends the chain without a trace.
	 */
	public void doSomethingRepeatlyIndi() {
		new Timer();
		Handler22 h = new Handler22(getBaseContext());
		int a = 0;

		// The count is taken once. Rows deleted by finished tasks don't shorten the loop, and the
		// loop only launches tasks; it does not wait for them.
		rowvalue = h.getCount_pro_indiv();
		Log.i("getCount_pro_indiv row", "" + rowvalue);

		try {

			if (isConnected(getApplicationContext())) {

				// With 3 queued rows, detectNetwork is called three times, so up to three
				// jobcard_detail tasks are started, one per call that sees a suitable network.
				while (rowvalue != 0) {
					Log.i("dosomethingRepeatedly in individual",
							"in do something repeatedly");

					Log.i("Value of a", "" + a);

					detectNetwork();
					rowvalue = rowvalue - 1;

				}

				doSomethingRepeatlyPack();
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Returns true only when the system reports an active network that is connected or connecting.
	 * getActiveNetworkInfo returns null when there is no active network, which gives false here.
	 */
	public static boolean isConnected(Context _context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		return networkInfo != null
				&& networkInfo.isConnectedOrConnecting();
	}

	/**
	 * Starts one jobcard_detail task when the device is connected and Connectivity classifies the
	 * network as 3G, 4G or Unknown. For any other class nothing is sent for this row on this pass.
	 * The class is returned, but the caller ignores it.
	 */
	private String detectNetwork() {
		String value = Connectivity.getNetworkClass(this);
		Log.i("value netwrk a", "" + value);
		if (isConnected(getApplicationContext()) && ( value.equals("3G") || value.equals("4G") || value.equals("Unknown")) ){
			Log.i("jobcard_ executing indidual", "jobcard_detail executing");
			
			new jobcard_detail().execute();
		}
		return value;
	}

	/**
	 * Uploads one queued individual work. onPreExecute stamps the time fields. doInBackground
	 * sends the cursor's final row to s_url_indiv, stores the server's number through
	 * update_result_indiv and removes the queued row by its local number.
	 */
	public class jobcard_detail extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SDateTime sdt = new SDateTime();
			Timestamp submission_timestamp = sdt.getCurrentTimestamp();
			// app_no is restamped on each task, replacing the value onHandleIntent set.
			app_no = Long.toString(submission_timestamp.getTime());
			Log.i("app_no", app_no);
			Calendar c = Calendar.getInstance();

			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			// time gets the pattern HH:mm and formattedDate gets dd/MM/yyyy, both from the same
			// instant. update_result_indiv stores both with the record.
			time = df.format(c.getTime());

			System.out.println("Current time => " + c.getTime());

			df = new SimpleDateFormat("dd/MM/yyyy");
			formattedDate = df.format(c.getTime());
			Log.i("the value in the post executed", "the value");
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream inputStream = null;
			String result = "";
			HttpClient httpClient = new DefaultHttpClient();
			// Uses the URL field loaded in onHandleIntent, whereas the package, community,
			// categorisation, closure and daily tasks read their URLs from pref when they run.
			HttpPost httpPost = new HttpPost(s_url_indiv);

			Handler22 h = new Handler22(getBaseContext());
			// Columns read from this cursor: 0 to 10, 12, 18, 22, 25 and 27 to 30. Every row needs
			// those columns filled for the Log.i calls and the payload below.
			Cursor m = h.getUpadatePhotos_netwrk_check_pro_indiv();
			int i = 0;

			// Every row is visited, but each one overwrites the same fields, so the record sent is
			// the cursor's last row. An empty cursor skips the loop and leaves the fields holding
			// whatever an earlier task or onHandleIntent stored.
			if (m.moveToFirst()) {
				do {

					str_pro_type = m.getString(0);
					Log.i("1", m.getString(0));
					s_type_project1 = m.getString(0);
					Log.i("1", m.getString(0));
					s_indiv_item1 = m.getString(1);
					Log.i("1", m.getString(1));
					s_indiv_unit1 = m.getString(2);
					Log.i("1", m.getString(2));
					
					s_total_cost = m.getString(5);
					Log.i("1", m.getString(5));
					s_list_of_vilages1 = m.getString(6);
					Log.i("vill_code", m.getString(6));
					s_no_of_jobcard1 = m.getString(7);
					Log.i("1", m.getString(7));
					s_name_job_card_num1 = m.getString(8);
					Log.i("1", m.getString(8));
					s_members_nam = m.getString(9);
					Log.i("1", m.getString(9));
					 str_status = m.getString(10);
					Log.i("1", m.getString(10));
					 s_work_name = m.getString(12);
					Log.i("1", m.getString(12));
					 s_year = m.getString(22);

					Log.i("1", m.getString(22));
					s_start_date = m.getString(18);
					Log.i("1", m.getString(18));
					s_vill_nam = m.getString(27);
					Log.i("1", m.getString(27));
				s_mem_mobile=m.getString(29);
				Log.i("29", m.getString(29));
				str_mem_uid=m.getString(30);
				Log.i("30", m.getString(30));
					
					// The str_pro_* fields reread several of the columns above. The JSON payload
					// uses these, while update_result_indiv mixes them with the s_* copies.
					str_pro_type = m.getString(0);
					Log.i("1", m.getString(0));
					str_pro_nam = m.getString(1);
					Log.i("2", m.getString(1));
					str_pro_unit = m.getString(2);
					Log.i("3", m.getString(2));
					str_pro_wage = m.getString(3);
					Log.i("4", m.getString(3));
					str_pro_material = m.getString(4);
					Log.i("5", m.getString(4));
					
					str_pro_total = m.getString(5);
					Log.i("str_pro_total2", m.getString(5));
					str_villg = m.getString(6);
					Log.i("str_villg", m.getString(6));
					 str_status = m.getString(10);
					Log.i("str_status", m.getString(10));
					str_pro_year = m.getString(22);
					Log.i("str_pro_year", m.getString(22));
					str_jobcrdnum = m.getString(8);
					Log.i("str_jobcrdnum", m.getString(8));
					str_member = m.getString(9);
					Log.i("str_member", m.getString(9));
					
					str_localno_netwrk = m.getString(25);
					Log.i("str_localno_netwrk", m.getString(25));
					s_app_id = m.getString(28);
					Log.i("a_app_id", s_app_id);
				
					i = i + 1;

				}

				while (m.moveToNext());
				m.close();
			}

			// The queue is counted again here. When no rows are left, nothing is sent and the
			// empty result string is returned.
			int rowperson = h.getCount_pro_indiv();
			Log.i("row num", "" + rowperson);

			if (rowperson > 0) {

				try {
					// str_pro_wage, str_pro_material and str_pro_total must be decimal text,
					// because each of them goes through Double.parseDouble before it is added to
					// the payload.
					JSONObject jsonObject = new JSONObject();
					Log.i("values", s_type_project1 + "    "
							+ s_type_project1);
					jsonObject.put("s_type_project_comm", s_type_project1);
					jsonObject.put("s_project_nam", str_pro_nam);
					jsonObject.put("s_indiv_unit_comm", str_pro_unit);
					jsonObject.put("indiv_wage_comm",
							Double.parseDouble(str_pro_wage));
					jsonObject.put("s_indiv_material_comm",
							Double.parseDouble(str_pro_material));
					jsonObject.put("s_indiv_total_comm",
							Double.parseDouble(str_pro_total));
					jsonObject.put("s_list_of_village_comm", str_villg);
					jsonObject.put("s_name_job_acrd_num_comm", str_jobcrdnum);
					jsonObject.put("str_nam_comm", str_member);
					jsonObject.put("status_not_started_comm", str_status);
					jsonObject.put("pro_create_year", str_pro_year);
					jsonObject.put("local_no", str_localno_netwrk);
					jsonObject.put("pdo_mobile", pdo_mobile);
					jsonObject.put("app_secret_key", secret_key);
					jsonObject.put("s_mem_mobile", s_mem_mobile);
					jsonObject.put("str_mem_uid", str_mem_uid);
					
			Log.i("tag", "3");
				// The JSON text is URL-encoded before it becomes the body, so {"a":1} is sent as
				// %7B%22a%22%3A1%7D under the application/json Content-type set below.
				String	json = URLEncoder.encode(jsonObject.toString(), "UTF-8");

			StringEntity se = new StringEntity(json, "UTF-8");
				
					Log.i("tag", "4");
					// 7. set httpPost Entity
					httpPost.setEntity(se);

					// 8. Set some headers to inform server about the type of
					// the content
					httpPost.setHeader("Accept", "application/json");
					httpPost.setHeader("Content-type", "application/json");
					Log.i("tag", "5");
					// 9. Execute POST request to the given URL
					Log.i("tag", "6");
					// An IOException here, including a failed connection, leaves inputStream null,
					// so the reply is treated as "Did not work!".
					HttpResponse httpResponse = httpClient.execute(httpPost);

					Log.i("HTTPresponse", "" + httpResponse);
					Log.i("tag", "7");

					// 10. receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();

				} catch (IOException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				} catch (JSONException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				}

				if (inputStream != null) {
					result = read(inputStream);
				} else
					result = "Did not work!";

				Log.i("tag_result", result);

				// Pattern.quote is needed because a bare + is a regex quantifier. A reply
				// "45_A+67" splits into "45_A" and "67", and server_no becomes "45 A".
				String result_arr[] = result.split(Pattern.quote("+"));

				String server_no = result_arr[0].replace("_", " ");
				// A reply without "+", such as the "Did not work!" fallback, yields a one-element
				// array. Then neither the local update nor the row delete below runs, and the row
				// stays queued for the next run.
				if (result_arr.length > 1) {
				result_arr[1].replace("_", " ");

				// The server number and the sent work are stored first, and only then is the
				// queued row deleted by its local number. After the delete, the next task's cursor
				// no longer returns this row.
				update_result_indiv(server_no, str_localno_netwrk);
				Log.i("server no,app no_indiv", result + ","
						+ str_localno_netwrk);

				h.deleteOneRow_indiv(str_localno_netwrk);
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.i("deleting row", "deleting row");
		}
	}

	/**
	 * Writes the server number against the local number through update_result and update_result1,
	 * then records the sent work through insert_jobdetail2 and insert_jobdetail2_netwrkcheck.
	 * Those calls use the fields that jobcard_detail left behind. It returns update_result's
	 * value, which jobcard_detail ignores.
	 */
	public int update_result_indiv(String result, String local_no) {
		Handler22 h = new Handler22(getBaseContext());
		h.open();
		int rowperson1 = h.update_result(result, local_no, ServiceClassForHandlingOffline.this);
		h.update_result1(result, local_no, ServiceClassForHandlingOffline.this);

		Log.i("get indiv result", result);
		// formattedDate and time come from the calling task's onPreExecute; str_localno_netwrk and
		// the member fields come from the row just sent.
		h.insert_jobdetail2(s_type_project1, s_indiv_item1,
				s_indiv_unit1, str_pro_wage, str_pro_material,
				str_pro_total, s_list_of_vilages1, s_no_of_jobcard1,
				s_name_job_card_num1, str_member, str_status, s_work_name,
				s_year, s_start_date, formattedDate, time, str_localno_netwrk,
				result, s_vill_nam,s_app_id,s_mem_mobile,str_mem_uid,
				this);
		h.insert_jobdetail2_netwrkcheck(s_type_project1, s_indiv_item1,
				s_indiv_unit1, str_pro_wage, str_pro_material,
				str_pro_total, s_list_of_vilages1, s_no_of_jobcard1,
				s_name_job_card_num1, str_member, str_status, s_work_name,
				s_year, s_start_date, formattedDate, time, str_localno_netwrk,
				result, s_vill_nam,s_app_id,s_mem_mobile,str_mem_uid, this);
		return rowperson1;
	}

	// category

	public void doSomethingRepeatlycategory() {
		// Categorisation stage, reached from the community stage. It launches one insert_category
		// attempt for each counted ongoing row and then calls the daily-entry stage. A lost
		// connection stops the chain here, and exceptions are caught with an empty handler.
		new Timer();
		Handler22 h = new Handler22(getBaseContext());
		int a = 0;

		rowvalue = h.getCount_pro_ongoing();
		Log.i("getCount_pro_category row", "" + rowvalue);

		try {

			if (isConnected(getApplicationContext())) {

				while (rowvalue != 0) {
					Log.i("dosomethingRepeatedly some thing in category",
							"in do something repeatedly");

					Log.i("Value of a", "" + a);
					detectNetworkcategory();
					rowvalue = rowvalue - 1;
				}

				doSomethingRepeatlyfordailyentry();

			}
		} catch (Exception e) {

		}

	}

	/**
	 * Counts the queue again before each launch, so once the count reaches zero no more tasks
	 * start, even if the caller's loop count is higher.
	 */
	private String detectNetworkcategory() {
		String value = Connectivity.getNetworkClass(this);
		Log.i("value netwrk a", "" + value);

		Handler22 h = new Handler22(getBaseContext());

		int x = h.getCount_pro_ongoing();
		Log.i("Value of x", "" + x);
		if (x != 0)
			if (isConnected(getApplicationContext())
					&& (value.equals("3G") || value.equals("4G") || value.equals("Unknown"))) {
				Log.i("jobcard_ executing", "jobcard_detail executing");
				new insert_category().execute();
			}
		return value;
	}

	/**
	 * Sends one queued categorisation row to the URL stored under str_url_categorisation. The body
	 * is plain JSON, not URL-encoded like the individual, package and community bodies.
	 */
	public class insert_category extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream inputStream = null;
			String result = "";
			HttpClient httpClient = new DefaultHttpClient();

			// A missing key gives null, which is passed straight to HttpPost.
			s_url_categorisation = pref.getString("str_url_categorisation", null);

			HttpPost httpPost = new HttpPost(s_url_categorisation);

			Handler22 h = new Handler22(getBaseContext());
			// Columns 0 to 9 are read, with 6 as the date, 8 as the server number and 9 as the
			// local number. The last row's values are the ones sent.
			Cursor m = h.getUpadatePhotos_netwrk_check_pro_ongoing();
			int i = 0;

			if (m.moveToFirst()) {
				do {

					a_workid = m.getString(0);
					a_category = m.getString(1);
					a_subcategory = m.getString(2);
					a_mgnrega = m.getString(3);
					a_submgnrega = m.getString(4);
					a_special = m.getString(5);
					a_formattedDate = m.getString(6);
					a_muster_rollno = m.getString(7);
					a_server_no = m.getString(8);
					a_local_no = m.getString(9);
					i = i + 1;

				} while (m.moveToNext());

				m.close();
			}
			int rowperson = h.getCount_pro_ongoing();
			Log.i("row num", "" + rowperson);

			if (rowperson > 0) {

				try {
					JSONObject jsonObject = new JSONObject();
					// On a fresh JSONObject, accumulate acts like put, because each key is added
					// only once here.
					jsonObject.accumulate("str_work_id", a_workid);
					jsonObject.accumulate("str_muster_rollno", a_muster_rollno);
					jsonObject.accumulate("str_category", a_category);
					jsonObject.accumulate("str_sub_category", a_subcategory);
					jsonObject.accumulate("str_mgnrega", a_mgnrega);
					jsonObject.accumulate("str_submgnrega", a_submgnrega);
					jsonObject.accumulate("str_special", a_special);
					jsonObject.accumulate("start_date", a_formattedDate);
					jsonObject.accumulate("str_server_no", a_server_no);
					jsonObject.accumulate("str_local_no", a_local_no);
					// Adds the send time using the sdt that onHandleIntent set before the chain
					// started.
					Timestamp datetime1 = sdt.getCurrentTimestamp();
					String datetime = sdt.getDDMMYYYHHMMSSFromTimestamp(datetime1);
					jsonObject.accumulate("str_categorize_time", datetime);

					Log.i("ser ver_no", a_local_no);
					
					Log.i("tag", "3");
					String	json = jsonObject.toString();

				StringEntity se = new StringEntity(json, "UTF-8");
					Log.i("tag", "4");
					// 7. set httpPost Entity
					httpPost.setEntity(se);

					// 8. Set some headers to inform server about the type of
					// the content
					httpPost.setHeader("Accept", "application/json");
					httpPost.setHeader("Content-type", "application/json");
					Log.i("tag", "5");
					// 9. Execute POST request to the given URL
					Log.i("tag", "6");
					HttpResponse httpResponse = httpClient.execute(httpPost);
					Log.i("tag", "7");

					// 10. receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();

				} catch (ClientProtocolException e) {
					Log.i("kjjgkj", e + "");
				} catch (IOException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				} catch (JSONException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				}

				if (inputStream != null) {
					result = read(inputStream);
				} else
					result = "Did not work!";

				// Once the request went through, the ongoing row is removed and pending daily
				// entries are updated with its server and local numbers.
				if (!result.equals("Did not work!")) {
				h.deleteOneRow_ongoing(a_local_no);
				if (h.getCount_pro_daily() != 0) {
					h.updatedailyentryrow(a_server_no, a_local_no, ServiceClassForHandlingOffline.this);
				}
				}
				Log.i("tag", result);

			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String row = result.toString();

			if (row != null) {

				Handler22 h = new Handler22(getBaseContext());

				if (h.getCount_pro_ongoing() != 0) {

					Log.i("row left", "" + h.getCount_pro_ongoing());
					Log.i("deleting row", "deleting row");
				}
			}

		}
	}

	/**
	 * Community stage, third in the chain. It launches one jobcard_detail_comm attempt for each
	 * counted community row and then calls the categorisation stage, provided the device is
	 * connected.
	 */
	public void doSomethingRepeatlycomm() {
		Handler22 h = new Handler22(getBaseContext());
		h.getCount_pro_comm();

		rowvalue = h.getCount_pro_comm();
		Log.i("getCount_pro_community row", "" + rowvalue);

		try {

			if (isConnected(getApplicationContext())) {

				while (rowvalue != 0) {
					Log.i("dosomethingRepeatedly in community",
							"in do something repeatedly");

					Log.i("Value of a", "" + rowvalue);

					detectNetworkcomm();
					rowvalue = rowvalue - 1;
				}

				doSomethingRepeatlycategory();
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Same gate as detectNetwork, with a fresh count of community rows taken first so that an
	 * emptied queue starts nothing.
	 */
	private String detectNetworkcomm() {
		String value = Connectivity.getNetworkClass(this);
		Log.i("value netwrk a", "" + value);

		Handler22 h = new Handler22(getBaseContext());

		int x = h.getCount_pro_comm();
		Log.i("Value of x", "" + x);
		if (x != 0)
			if (isConnected(getApplicationContext())
					&& (value.equals("3G") || value.equals("4G") || value.equals("Unknown"))) {
				Log.i("jobcard_ executing", "jobcard_detail executing");
				new jobcard_detail_comm().execute();
			}
		return value;
	}

	/**
	 * Uploads one community work to str_url_comm. Unlike the individual task, it reads the secret
	 * key from pref again, sends NA for the member mobile and id, and puts column 6 into
	 * str_villg_code rather than str_villg.
	 */
	public class jobcard_detail_comm extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			SDateTime sdt = new SDateTime();
			Timestamp submission_timestamp = sdt.getCurrentTimestamp();
			app_no = Long.toString(submission_timestamp.getTime());
			Log.i("app_no", app_no);
			// Refreshes secret_key from the preferences before this task's payload is built.
			secret_key = pref.getString("secret_key", "NULL");
			Calendar c = Calendar.getInstance();

			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			time = df.format(c.getTime());

			System.out.println("Current time => " + c.getTime());

			df = new SimpleDateFormat("dd/MM/yyyy");
			formattedDate = df.format(c.getTime());
			Log.i("the value in the post executed", "the value");
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream inputStream = null;
			String result = "";
			HttpClient httpClient = new DefaultHttpClient();
			// A missing key gives null, which reaches HttpPost as is.
			str_url_comm = pref.getString("str_url_comm", null);
			HttpPost httpPost = new HttpPost(str_url_comm);
			Log.i("the value", str_url_comm);

			Handler22 h = new Handler22(getBaseContext());
			// Columns read: 0 to 7, 10, 12, 18, 22, 25, 27 and 28. Columns 8, 9, 29 and 30 are not
			// used by this task.
			Cursor m = h.getUpadatePhotos_netwrk_check_pro_comm();
			int i = 0;

			if (m.moveToFirst()) {
				do {

					str_pro_type = m.getString(0);
					Log.i("1", m.getString(0));
					s_type_project1 = m.getString(0);
					Log.i("1", m.getString(0));
					s_indiv_item1 = m.getString(1);
					Log.i("1", m.getString(1));
					s_indiv_unit1 = m.getString(2);
					Log.i("1", m.getString(2));
					s_total_cost = m.getString(5);
					Log.i("1", m.getString(5));
					s_list_of_vilages1 = m.getString(6);
					Log.i("vill_code", m.getString(6));
					s_no_of_jobcard1 = m.getString(7);
					Log.i("1", m.getString(7));
				
					str_status = m.getString(10);
					Log.i("1", m.getString(10));
					s_work_name = m.getString(12);
					Log.i("1", m.getString(12));
					s_year = m.getString(22);

					Log.i("1", m.getString(22));
					s_start_date = m.getString(18);
					Log.i("1", m.getString(18));
				
					// The village name is taken from column 27 only when column 28, the one later
					// stored in s_app_id, is non-null. Otherwise the village name is NA.
					if(m.getString(28)==null){s_vill_nam="NA";
					}else{
					s_vill_nam = m.getString(27);} 	
					if(m.getString(29)==null){}
					if(m.getString(30)==null){}
					
					str_pro_type = m.getString(0);
					Log.i("1", m.getString(0));
					str_pro_nam = m.getString(1);
					Log.i("2", m.getString(1));
					str_pro_unit = m.getString(2);
					Log.i("3", m.getString(2));
					str_pro_wage = m.getString(3);
					Log.i("4", m.getString(3));
					str_pro_material = m.getString(4);
					Log.i("5", m.getString(4));
					
					str_pro_total = m.getString(5);
					Log.i("str_pro_total2", m.getString(5));
					str_villg_code = m.getString(6);
					Log.i("str_villg", m.getString(6));
					 str_status = m.getString(10);
					Log.i("str_status", m.getString(10));
					str_pro_year = m.getString(22);
					Log.i("str_pro_year", m.getString(22));
					str_localno_netwrk = m.getString(25);
					Log.i("str_localno_netwrk", m.getString(25));
					s_app_id = m.getString(28);
					Log.i("a_app_id", s_app_id);

					i = i + 1;

				}

				while (m.moveToNext());
				m.close();
			}

			int rowperson = h.getCount_pro_comm();
			Log.i("row num", "" + rowperson);

			if (rowperson > 0) {
				Log.i("the value 1", s_type_project1);
				Log.i("the value 1", s_indiv_item1);
				Log.i("the value 1", s_indiv_unit1);
				Log.i("the value 1", "" + wage_es);
				Log.i("the value 1", "" + material_es);
				Log.i("the value 1", str_pro_total);
				Log.i("the value 1", s_list_of_vilages1);
				Log.i("the value 1", not_started);
				Log.i("the value 1", s_indiv_item1);
				Log.i("the value 1", s_year);
				Log.i("the value 1", formattedDate);
				Log.i("the value 1", formattedDate);
				Log.i("the value 1", time);
				Log.i("the value 1", s_no_of_jobcard1);
				Log.i("the value 1", app_no);

				Log.i("the value 1", village_name);
				Log.i("the value 1", result);
				Log.i("the value 1", s_app_id);
				

				try {
					JSONObject jsonObject = new JSONObject();
					Log.i("values", s_type_project1 + "    "
							+ s_type_project1);
					// Keys differ from the individual payload: the item goes under
					// s_indiv_item_comm, the village under s_list_of_vilages_comm and the status
					// under status_not_started, and no job card or member name is sent.
					jsonObject.put("s_type_project_comm", str_pro_type);
					Log.i("1", str_pro_type);
					jsonObject.put("s_indiv_unit_comm", str_pro_unit);
					Log.i("2", str_pro_unit);
					jsonObject.put("s_indiv_item_comm", str_pro_nam);
					Log.i("3", str_pro_nam);
					jsonObject.put("indiv_wage_comm",
							Double.parseDouble(str_pro_wage));
					Log.i("4", str_pro_wage);
					jsonObject.put("s_indiv_material_comm",
							Double.parseDouble(str_pro_material));
					Log.i("5", str_pro_material);

					jsonObject.put("s_indiv_total_comm",
							Double.parseDouble(str_pro_total));
					Log.i("6", str_pro_total);
					jsonObject.put("s_list_of_vilages_comm", str_villg_code);
					Log.i("7", str_villg_code);
					jsonObject.put("status_not_started", str_status);
					Log.i("8", str_status);
					jsonObject.put("pro_create_year", str_pro_year);
					Log.i("9", str_pro_year);
					jsonObject.put("local_no", str_localno_netwrk);
					Log.i("10", str_localno_netwrk);
					jsonObject.put("pdo_mobile", pdo_mobile);
					Log.i("11", pdo_mobile);
					jsonObject.put("app_secret_key", secret_key);
					jsonObject.put("s_mem_mobile", "NA");
					jsonObject.put("str_mem_uid","NA");
					
			Log.i("tag", "3");
				// The one-argument URLEncoder.encode encodes with the platform default charset,
				// unlike the UTF-8 form used by the other tasks.
				String	 json = URLEncoder.encode(jsonObject.toString());

				StringEntity se = new StringEntity(json, "UTF-8");
					Log.i("tag", "4");
					// 7. set httpPost Entity
					httpPost.setEntity(se);

					// 8. Set some headers to inform server about the type of
					// the content
					httpPost.setHeader("Accept", "application/json");
					httpPost.setHeader("Content-type", "application/json");
					Log.i("tag", "5");
					// 9. Execute POST request to the given URL
					Log.i("tag", "6");
					HttpResponse httpResponse = httpClient.execute(httpPost);
					Log.i("tag", "7");

					// 10. receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();

				} catch (IOException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				} catch (JSONException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				}

				if (inputStream != null) {
					result = read(inputStream);
				} else
					result = "Did not work!";
				Log.i("tag", result);

				String result_arr[] = result.split(Pattern.quote("+"));

				String server_no = result_arr[0].replace("_", " ");
				// A reply without "+", such as "Did not work!", leaves the row queued.
				if (result_arr.length > 1) {
				result_arr[1].replace("_", " ");

				// Stores the server number and the sent work locally before the queued row is
				// removed below, keyed by the same local number.
				update_result_comm(server_no, str_localno_netwrk);

				String row = result.toString();

				if (row != null) {

					Handler22 h1 = new Handler22(getBaseContext());

					if (h1.getCount_pro_comm() != 0) {
						h1.deleteOneRow_comm(str_localno_netwrk);
						int rowperson1 = h1.getCount_pro_comm();

						Log.i("row left", "" + rowperson1);
						Log.i("deleting row_comm", "deleting row_comm");
					}
				}
				}
			}
			
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Follows the same pattern as update_result_indiv for community works, writing through
	 * insert_job_detail_comm2 and its _netwrkcheck twin. jobcard_detail_comm does not set
	 * s_mem_mobile or str_mem_uid, so these hold whatever an individual or package task last read,
	 * or null.
	 */
	public void update_result_comm(String result, String local_no) {
		Handler22 h = new Handler22(getBaseContext());
		h.open();
		h.update_result(result, local_no, ServiceClassForHandlingOffline.this);
		h.update_result1(result, local_no, ServiceClassForHandlingOffline.this);

		Log.i("the value 1", s_type_project1);
		Log.i("the value 1", s_indiv_item1);
		Log.i("the value 1", s_indiv_unit1);
		Log.i("the value 1", "" + wage_es);
		Log.i("the value 1", "" + material_es);
		Log.i("the value 1", s_total_cost);
		Log.i("the value 1", s_list_of_vilages1);
		Log.i("the value 1", not_started);
		Log.i("the value 1", s_indiv_item1);
		Log.i("the value 1", s_year);
		Log.i("the value 1", formattedDate);
		Log.i("the value 1", formattedDate);
		Log.i("the value 1", time);
		Log.i("the value 1", s_no_of_jobcard1);
		Log.i("the value 1", app_no);
		Log.i("the value 1", result);
		Log.i("the value 1", "" + s_app_id);
	
			h.insert_job_detail_comm2(str_pro_type, str_pro_nam,
						str_pro_unit, str_pro_wage, str_pro_material,
					str_pro_total, str_villg_code, str_status, s_work_name,
					str_pro_year, s_start_date, formattedDate,
						time, s_no_of_jobcard1, str_localno_netwrk,
						result, s_vill_nam, s_app_id,s_mem_mobile,str_mem_uid,
						this); 
		
			
			h.insert_job_detail_comm2_netwrkcheck(str_pro_type, str_pro_nam,
					str_pro_unit, str_pro_wage, str_pro_material,
					str_pro_total, str_villg_code, str_status, s_work_name,
					str_pro_year, s_start_date, formattedDate,
							time, s_no_of_jobcard1, str_localno_netwrk,
					result, s_vill_nam, s_app_id,s_mem_mobile,str_mem_uid,
					this);
	}

	/**
	 * Package stage, second in the chain. It launches one jobcard_detail_pack attempt for each
	 * counted package row and then calls the community stage when connected; exceptions are caught
	 * with an empty handler.
	 */
	public void doSomethingRepeatlyPack() {
		Handler22 h = new Handler22(getBaseContext());
		int a = 0;

		rowvalue = h.getCount_pro_pack();
		Log.i("getCount_pro_packeg row", "" + rowvalue);

		try {

			if (isConnected(getApplicationContext())) {

				while (rowvalue != 0) {
					Log.i("dosomethingRepeatedly in package",
							"in do something repeatedly");

					Log.i("Value of a", "" + a);
					detectNetworkPack();
					rowvalue = rowvalue - 1;

				}

				doSomethingRepeatlycomm();
			}
		}

		catch (Exception e) {

		}
	}

	/**
	 * Counts package rows again before the network test, so that an empty queue starts no task.
	 */
	private String detectNetworkPack() {
		String value = Connectivity.getNetworkClass(this);
		Log.i("value netwrk a", "" + value);

		Handler22 h = new Handler22(getBaseContext());

		int x = h.getCount_pro_pack();
		Log.i("Value of x", "" + x);
		if (x != 0)
			if (isConnected(getApplicationContext())
					&& (value.equals("3G") || value.equals("4G") || value.equals("Unknown"))) {
				Log.i("jobcard_ executing", "jobcard_detail executing");
				new jobcard_detail_pack().execute();
			}
		return value;
	}
		/**
		 * Uploads one package work to str_url_pack. It reads the same columns as jobcard_detail,
		 * including the member mobile and id from columns 29 and 30, but its payload keys lack the
		 * _comm suffix.
		 */
		public class jobcard_detail_pack extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			SDateTime sdt = new SDateTime();
			Timestamp submission_timestamp = sdt.getCurrentTimestamp();
			app_no = Long.toString(submission_timestamp.getTime());
			Log.i("app_no", app_no);

			Calendar c = Calendar.getInstance();
		

			SimpleDateFormat df = new SimpleDateFormat("HH:mm");
			time = df.format(c.getTime());

			System.out.println("Current time => " + c.getTime());

			df = new SimpleDateFormat("dd/MM/yyyy");
			formattedDate = df.format(c.getTime());
			Log.i("the value in the post executed", "the value");
		}
	
		@Override
		protected String doInBackground(String... params) {
			InputStream inputStream = null;
			String result = "";
			// Read from the preferences on each run; a missing key gives null.
			s_url_pack = pref.getString("str_url_pack", null);
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(s_url_pack);

			Handler22 h = new Handler22(getBaseContext());
			// Columns read: 0 to 10, 12, 18, 22, 25 and 27 to 30, with the last row's values being
			// the ones sent.
			Cursor m = h.getUpadatePhotos_netwrk_check_pro_pack();
			int i = 0;

			if (m.moveToFirst()) {
				do {

					str_pro_type = m.getString(0);
					 Log.i("1", m.getString(0));
					 s_type_project1 = m.getString(0);
					 Log.i("1", m.getString(0));
					 s_indiv_item1 = m.getString(1);
					 Log.i("1", m.getString(1));
					 s_indiv_unit1 = m.getString(2);
					 Log.i("1", m.getString(2));
					
					 s_total_cost = m.getString(5);
					 Log.i("1", m.getString(5));
					 s_list_of_vilages1 = m.getString(6);
					 Log.i("vill_code", m.getString(6));
					 s_no_of_jobcard1 = m.getString(7);
					 Log.i("1", m.getString(7));
					 str_status = m.getString(10);
					 Log.i("1", m.getString(10));
					 s_work_name = m.getString(12);
					 Log.i("1", m.getString(12));
					 s_year = m.getString(22);
		
					 Log.i("1", m.getString(22));
					 s_start_date = m.getString(18);
					 Log.i("1", m.getString(18));
					 s_vill_nam = m.getString(27);
					 Log.i("1", m.getString(27));
					 s_mem_mobile=m.getString(29);
					 Log.i("29", m.getString(29));
					 str_mem_uid=m.getString(30);
					 Log.i("30", m.getString(30));
				
					str_pro_type = m.getString(0);
					Log.i("1", m.getString(0));
					str_pro_nam = m.getString(1);
					Log.i("2", m.getString(1));
					str_pro_unit = m.getString(2);
					Log.i("3", m.getString(2));
					str_pro_wage = m.getString(3);
					Log.i("4", m.getString(3));
					str_pro_material = m.getString(4);
					Log.i("5", m.getString(4));
					
					str_pro_total = m.getString(5);
					Log.i("str_pro_total2", m.getString(5));
					str_villg_code = m.getString(6);
					Log.i("str_villg", m.getString(6));
					 str_status = m.getString(10);
					Log.i("str_status", m.getString(10));
					str_pro_year = m.getString(22);
					Log.i("str_pro_year", m.getString(22));
					str_jobcrdnum = m.getString(8);
					Log.i("str_jobcrdnum", m.getString(8));
					str_member = m.getString(9);
					Log.i("str_member", m.getString(9));
					
					str_localno_netwrk = m.getString(25);
					Log.i("str_localno_netwrk", m.getString(25));
					 s_app_id = m.getString(28);
				
					i = i + 1;

				}

				while (m.moveToNext());
				m.close();
			}

			int rowperson = h.getCount_pro_pack();
			Log.i("row num", "" + rowperson);

			if (rowperson > 0) {

				try {
					JSONObject jsonObject = new JSONObject();
					Log.i("values", s_type_project1 + "    "
							+ s_type_project1);
					// Key names here are s_type_project, s_indiv_unit, indiv_wage and so on. These
					// differ from the individual task's *_comm keys, even though the values come
					// from the same columns.
					jsonObject.put("s_type_project", str_pro_type);
					jsonObject.put("s_project_nam", str_pro_nam);
					jsonObject.put("s_indiv_unit", str_pro_unit);
					jsonObject.put("indiv_wage",
							Double.parseDouble(str_pro_wage));
					jsonObject.put("s_indiv_material",
							Double.parseDouble(str_pro_material));
					jsonObject.put("s_indiv_total",
							Double.parseDouble(str_pro_total));
					jsonObject.put("s_list_of_village", str_villg_code);
					jsonObject.put("s_name_job_acrd_num", str_jobcrdnum);
					jsonObject.put("str_nam", str_member);
					jsonObject.put("status_not_started", str_status);
					jsonObject.put("pro_create_year", str_pro_year);
					jsonObject.put("local_no", str_localno_netwrk);
					jsonObject.put("pdo_mobile", pdo_mobile);
					jsonObject.put("app_secret_key", secret_key);
					jsonObject.put("s_mem_mobile", s_mem_mobile);
					jsonObject.put("str_mem_uid", str_mem_uid);

			Log.i("tag", "3");
		// URL-encoded as UTF-8 before sending, like the individual body.
		String json = URLEncoder.encode(jsonObject.toString(), "UTF-8");
		StringEntity se = new StringEntity(json, "UTF-8");
					Log.i("tag", "4");
					// 7. set httpPost Entity
					httpPost.setEntity(se);

					// 8. Set some headers to inform server about the type of
					// the content
					httpPost.setHeader("Accept", "application/json");
					httpPost.setHeader("Content-type", "application/json");
					Log.i("tag", "5");
					// 9. Execute POST request to the given URL
					Log.i("tag", "6");
					HttpResponse httpResponse = httpClient.execute(httpPost);
					Log.i("tag", "7");

					// 10. receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();

				} catch (IOException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				} catch (JSONException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				}

				if (inputStream != null) {
					result = read(inputStream);
				} else
					result = "Did not work!";
				String result_arr[] = result.split(Pattern.quote("+"));

				String server_no = result_arr[0].replace("_", " ");
				// A reply without "+", such as "Did not work!", leaves the row queued.
				if (result_arr.length > 1) {
				result_arr[1].replace("_", " ");
				// update_result_pack belongs to this task, so it runs on the same background
				// thread, before the queued row is deleted.
				update_result_pack(server_no, str_localno_netwrk);

				String row = result.toString();

				if (row != null) {

					Handler22 h1 = new Handler22(getBaseContext());

					if (h1.getCount_pro_pack() != 0) {
						h1.deleteOneRow_pack(str_localno_netwrk);
						int rowperson1 = h1.getCount_pro_pack();

						Log.i("row left_pack", "" + rowperson1);
						Log.i("deleting row_pack", "deleting row_pack");
					}

					Log.i("tag_result", result);
				}
				}

			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

		}

		/**
		 * Same steps as update_result_indiv. Where the individual version passes s_type_project1,
		 * s_list_of_vilages1 and s_name_job_card_num1, this passes str_pro_type, str_villg_code
		 * and str_jobcrdnum; in this task those are read from the same columns 0, 6 and 8.
		 */
		public void update_result_pack(String result, String local_no) {
			Handler22 h = new Handler22(getBaseContext());
			h.open();
			h.update_result(result, local_no, ServiceClassForHandlingOffline.this);
			h.update_result1(result, local_no, ServiceClassForHandlingOffline.this);
		
			h.insert_jobdetail2(str_pro_type, s_indiv_item1,
						s_indiv_unit1, str_pro_wage, str_pro_material,
					str_pro_total, str_villg_code, s_no_of_jobcard1,
						str_jobcrdnum, str_member, str_status, s_work_name,
						s_year, s_start_date, formattedDate, time, str_localno_netwrk,
						result, s_vill_nam,s_app_id,s_mem_mobile,str_mem_uid,
						ServiceClassForHandlingOffline.this);
			h.insert_jobdetail2_netwrkcheck(str_pro_type, s_indiv_item1,
					s_indiv_unit1, str_pro_wage, str_pro_material,
					str_pro_total, str_villg_code, s_no_of_jobcard1,
					str_jobcrdnum, str_member, str_status, s_work_name,
							s_year, s_start_date, formattedDate, time, str_localno_netwrk,
							result, s_vill_nam,s_app_id,s_mem_mobile,str_mem_uid,
							ServiceClassForHandlingOffline.this);
		}
	}

	/**
	 * Recategorisation stage, seventh in the chain and reached from the photo stage. It has no
	 * connectivity test of its own, so it calls the closure stage after its loop whether or not
	 * the device is online; the per-row test is in detectNetworkforrecategory.
	 */
	public void doSomethingRepeatlyforrecategory() {
		Handler22 h = new Handler22(getBaseContext());

		int rowvalue = h.getCount_pro_recat();
		Log.i("getCount_pro_indiv row", "" + rowvalue);

		try {

			while (rowvalue != 0) {
				Log.i("dosomethingRepeatedly in category",
						"in do something repeatedly in category");

				Log.i("Value of a", "" + rowvalue);
				detectNetworkforrecategory();
				rowvalue = rowvalue - 1;
			}

			doSomethingRepeatlyforcloseproject();

		} catch (Exception e) {

		}

	}

	/**
	 * Counts recategorisation rows again and starts insertre_category only on a 3G, 4G or Unknown
	 * connection.
	 */
	private String detectNetworkforrecategory() {
		String value = Connectivity.getNetworkClass(this);
		Log.i("value netwrk a", "" + value);

		Handler22 h = new Handler22(getBaseContext());

		int x = h.getCount_pro_recat();
		Log.i("Value of x", "" + x);
		if (x != 0)
			if (isConnected(getApplicationContext())
					&& (value.equals("3G") || value.equals("4G") || value.equals("Unknown"))) {
				Log.i("jobcard_ executing", "jobcard_detail executing");
				new insertre_category().execute();
			}
		return value;
	}

	/**
	 * Sends one recategorisation row to the same categorisation URL as insert_category, as plain
	 * JSON and without a send-time field.
	 */
	public class insertre_category extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream inputStream = null;
			String result = "";
			HttpClient httpClient = new DefaultHttpClient();
			s_url_categorisation = pref.getString("str_url_categorisation",
					null);
			HttpPost httpPost = new HttpPost(s_url_categorisation);

			Handler22 h = new Handler22(getBaseContext());
			// Column order differs from the ongoing queue: here column 7 is read as the server
			// number and column 8 as the start date, with column 9 as the local number.
			Cursor m = h.getUpadatePhotos_netwrk_check_pro_recat();
			int i = 0;

			if (m.moveToFirst()) {
				do {

					rstr_job_pro_id = m.getString(0);
					Log.i("1", m.getString(0));
					rstr_musterno = m.getString(1);
					Log.i("2", m.getString(1));
					rstr_category = m.getString(2);
					Log.i("3", m.getString(2));
					rstr_subcategory = m.getString(3);
					Log.i("4", m.getString(3));
					rstr_mgnrega = m.getString(4);
					Log.i("5", m.getString(4));
					rstr_submgnrega = m.getString(5);
					Log.i("str_pro_total2", m.getString(5));
					rstr_special = m.getString(6);
					Log.i("str_villg", m.getString(6));
					rstart_date = m.getString(8);
					Log.i("str_status", m.getString(8));
					rstr_server_no = m.getString(7);
					Log.i("str_pro_server_no", m.getString(7));
					rstr_local_no = m.getString(9);
					Log.i("str_local", m.getString(9));

					i = i + 1;

				} while (m.moveToNext());
				m.close();
			}
			int rowperson = h.getCount_pro_recat();
			Log.i("row num", "" + rowperson);

			if (rowperson > 0) {

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.accumulate("str_work_id", rstr_job_pro_id);
					jsonObject.accumulate("str_muster_rollno", rstr_musterno);
					jsonObject.accumulate("str_category", rstr_category);
					jsonObject.accumulate("str_sub_category", rstr_subcategory);
					jsonObject.accumulate("str_mgnrega", rstr_mgnrega);
					jsonObject.accumulate("str_submgnrega", rstr_submgnrega);
					jsonObject.accumulate("str_special", rstr_special);
					jsonObject.accumulate("start_date", rstart_date);
					jsonObject.accumulate("str_local_no", rstr_local_no);
					jsonObject.accumulate("str_server_no", rstr_server_no);

					Log.i("tag", "3");
				String json = jsonObject.toString();

				StringEntity se = new StringEntity(json, "UTF-8");
					Log.i("tag", "4");
					// 7. set httpPost Entity
					httpPost.setEntity(se);

					// 8. Set some headers to inform server about the type of
					// the content
					httpPost.setHeader("Accept", "application/json");
					httpPost.setHeader("Content-type", "application/json");
					Log.i("tag", "5");
					// 9. Execute POST request to the given URL
					Log.i("tag", "6");
					HttpResponse httpResponse = httpClient.execute(httpPost);
					Log.i("tag", "7");

					// 10. receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();

				} catch (ClientProtocolException e) {
					Log.i("kjjgkj", e + "");
				} catch (IOException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				} catch (JSONException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				}

				if (inputStream != null) {
					result = read(inputStream);
				} else
					result = "Did not work!";

				Log.i("tag", result);
				// Once the request went through, the recategorisation row is removed and pending
				// close rows are updated with its local and server numbers.
				if (!result.equals("Did not work!")) {
				if (h.getCount_pro_recat() != 0) {
					h.deleteOneRow_recat(rstr_local_no);
					int rowperson1 = h.getCount_pro_recat();

					Log.i("row left", "" + rowperson1);
					Log.i("deleting row", "deleting row");
				}
				if (h.getCount_pro_close() != 0) {
					// The argument order is local number then server number, the reverse of the
					// updatedailyentryrow call in insert_category.
					h.update_close_project(rstr_local_no, rstr_server_no);
				}
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String row = result.toString();

			if (row != null) {

				Handler22 h = new Handler22(getBaseContext());

				if (h.getCount_pro_recat() != 0) {

					Log.i("row left", "" + h.getCount_pro_recat());
					Log.i("deleting row", "deleting row");
				}
			}

		}
	}

	/**
	 * Closure stage, last in the chain, with no stage after it. Like the recategorisation stage,
	 * it counts into a local variable and leaves the connectivity test to its detect method.
	 */
	public void doSomethingRepeatlyforcloseproject() {
		Handler22 h = new Handler22(getBaseContext());

		int rowvalue = h.getCount_pro_close();
		Log.i("getCount_pro_indiv row", "" + rowvalue);

		try {

			while (rowvalue != 0) {
				Log.i("dosomethingRepeatedly in close category",
						"in do something repeatedly in category");

				Log.i("Value of a", "" + rowvalue);
				detectNetworkforcloseproject();
				rowvalue = rowvalue - 1;
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Counts close rows again and starts Closepro only on a 3G, 4G or Unknown connection.
	 */
	private String detectNetworkforcloseproject() {
		String value = Connectivity.getNetworkClass(this);
		Log.i("value netwrk a", "" + value);

		Handler22 h = new Handler22(getBaseContext());

		int x = h.getCount_pro_close();
		Log.i("Value of x", "" + x);
		if (x != 0)
			if (isConnected(getApplicationContext())
					&& (value.equals("3G") || value.equals("4G") || value.equals("Unknown"))) {
				Log.i("jobcard_ executing", "jobcard_detail executing");
				new Closepro().execute();
			}
		return value;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sends one project-closure row to str_url_close and deletes that row once any reply is read.
	 */
	public class Closepro extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream inputStream = null;
			String result = "";
			HttpClient httpClient = new DefaultHttpClient();
			s_url_close = pref.getString("str_url_close", null);
			Log.i("surlclose", s_url_close);
			HttpPost httpPost = new HttpPost(s_url_close);

			Handler22 h = new Handler22(getBaseContext());
			Cursor m = h.getUpadatePhotos_netwrk_check_pro_close();
			int i = 0;

			// The try/finally closes the cursor even when reading a row throws.
			try {
				if (m.moveToFirst()) {
					do {

						// Only columns 2 to 4 are read: the update time, the server number and the
						// local number.
						updatetime = m.getString(2);
						Log.i("updatetime", updatetime);
						cstr_serverno = m.getString(3);
						Log.i("Server no", m.getString(3));
						cstr_localno = m.getString(4);
						Log.i("local no", m.getString(4));
						i = i + 1;

					} while (m.moveToNext());
				}
			} finally {
				m.close();
			}

			int rowperson = h.getCount_pro_close();
			Log.i("row num", "" + rowperson);

			if (rowperson > 0) {

				try {
					JSONObject jsonObject = new JSONObject();
					// str_close_time is already set from the row, so the accumulate below turns it
					// into an array of both values, such as ["row time","send time"]. If the row's
					// time is null, put leaves the key out and accumulate stores only the send
					// time.
					jsonObject.put("str_local_no", cstr_localno);
					jsonObject.put("str_server_no", cstr_serverno);
					jsonObject.put("str_close_time", updatetime);

					Timestamp datetime1 = sdt.getCurrentTimestamp();
					String datetime = sdt
							.getDDMMYYYHHMMSSFromTimestamp(datetime1);
					jsonObject.accumulate("str_close_time", datetime);

					Log.i("tag", "3");
				// URL-encoded as UTF-8 before sending, so the body is not raw JSON.
				String	json = URLEncoder.encode(jsonObject.toString(), "UTF-8");

				StringEntity se = new StringEntity(json, "UTF-8");
					Log.i("tag", "4");
					// 7. set httpPost Entity
					httpPost.setEntity(se);

					// 8. Set some headers to inform server about the type of
					// the content
					httpPost.setHeader("Accept", "application/json");
					httpPost.setHeader("Content-type", "application/json");
					Log.i("tag", "5");
					// 9. Execute POST request to the given URL
					Log.i("tag", "6");
					HttpResponse httpResponse = httpClient.execute(httpPost);
					Log.i("tag", "7");
					Log.i("tag", "" + httpResponse);

					// 10. receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();
					Log.i("tag", "" + inputStream);

				} catch (IOException e) {
					Log.i("kjjgkj", "" + e);
					e.printStackTrace();
				} catch (JSONException e) {
					Log.i("kjjgkj", "" + e);
					e.printStackTrace();
				}

				if (inputStream != null) {
					result = read(inputStream);
					Log.i("result", result);
				} else
					result = "Did not work!";

				Log.i("tag", result);
				// The close row is deleted only when the request went through.
				if (!result.equals("Did not work!")) {
					Handler22 h1 = new Handler22(getBaseContext());

					if (h1.getCount_pro_close() != 0) {
						h1.deleteOneRow_close(cstr_localno);
						int rowperson1 = h1.getCount_pro_close();

						Log.i("row left", "" + rowperson1);
						Log.i("deleting row", "deleting row");
					}

				}

			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.i("server_result", result);
		}
	}

	/**
	 * Daily-entry stage, fifth in the chain and reached from categorisation. It launches one entry
	 * attempt for each counted daily row and then calls the photo stage when connected.
	 */
	public void doSomethingRepeatlyfordailyentry() {
		Handler22 h = new Handler22(getBaseContext());
		int a = 0;

		rowvalue = h.getCount_pro_daily();
		Log.i("getCount_pro_daily row", "" + rowvalue);

		try {

			if (isConnected(getApplicationContext())) {

				while (rowvalue != 0) {
					Log.i("dosomethingRepeatedly some thing in daily entry page",
							"in do something repeatedly");

					Log.i("Value of a", "" + a);
					detectNetworkfordailyentry();
					rowvalue = rowvalue - 1;
				}

				doSomethingRepeatedlyUploadphoto();
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Counts daily rows again and starts entry only on a 3G, 4G or Unknown connection.
	 */
	private String detectNetworkfordailyentry() {
		String value = Connectivity.getNetworkClass(this);
		Log.i("value netwrk a", "" + value);

		Handler22 h = new Handler22(getBaseContext());

		int x = h.getCount_pro_daily();
		Log.i("Value of x", "" + x);
		if (x != 0)
			if (isConnected(getApplicationContext())
					&& (value.equals("3G") || value.equals("4G") || value.equals("Unknown"))) {
				Log.i("jobcard_ executing", "jobcard_detail executing");
				new entry().execute();
			}
		return value;
	}

	/**
	 * Sends one daily progress row to str_url_dailydata. On any reply it deletes that row and, if
	 * photo rows are queued, copies the row's local and server numbers onto them.
	 */
	public class entry extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			InputStream inputStream = null;
			String result = "";
			HttpClient httpClient = new DefaultHttpClient();
			s_url_dailydata = pref.getString("str_url_dailydata", null);
			HttpPost httpPost = new HttpPost(s_url_dailydata);

			Handler22 h = new Handler22(getBaseContext());
			// Columns 0 to 20 are read; column 13 is the server number and column 20 the local
			// number.
			Cursor m = h.getUpadatePhotos_netwrk_check_pro_daily();
			int i = 0;

			if (m.moveToFirst()) {
				do {

					dS_pro_yr = m.getString(0);
					dS_work_nam = m.getString(1);
					Log.i("2", m.getString(1));
					dS_work_id = m.getString(2);
					dstr_muster_no = m.getString(3);
					dS_cat_typ = m.getString(4);
					dS_cat_subtyp = m.getString(5);
					dS_mgnrega_typ = m.getString(6);
					dS_mgnrega_subtyp = m.getString(7);
					dS_special = m.getString(8);
					dS_wage = m.getString(9);
					dS_mterialcost = m.getString(10);
					dS_Total = m.getString(11);
					dS_detail = m.getString(12);
					ds_server_num = m.getString(13);
					Log.i("daily ntry", ds_server_num);
					// Queue columns 14-19: today material, PD, total; cumulative material, PD, total.
					dS_pd_attendance = m.getString(15);
					dS_material_cost_done = m.getString(14);
					Log.i("m.getString(15)", m.getString(15));
					dsum_td = m.getString(16);
					dsum_comm = m.getString(19);
					dS_pd_attend_comm = m.getString(18);
					dS_material_comm = m.getString(17);

					ds_local_num = m.getString(20);
					i = i + 1;

				} while (m.moveToNext());
				m.close();
			}
			int rowperson = h.getCount_pro_daily();
			Log.i("row num", "" + rowperson);

			if (rowperson > 0) {

				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("S_pro_yr1", dS_pro_yr);
					Log.i("1", dS_pro_yr);
					jsonObject.put("S_work_nam1", dS_work_nam);
					Log.i("2", dS_work_nam);
					jsonObject.put("S_work_id1", dS_work_id);
					Log.i("3", dS_work_id);
					jsonObject.put("muster_no", dstr_muster_no);
					Log.i("4", dstr_muster_no);
					jsonObject.put("S_cat_typ1", dS_cat_typ);
					Log.i("5", dS_cat_typ);
					jsonObject.put("S_cat_subtyp1", dS_cat_subtyp);
					Log.i("6", dS_cat_subtyp);
					jsonObject.put("S_mgnrega_typ1", dS_mgnrega_typ);
					Log.i("7", dS_mgnrega_typ);
					jsonObject.put("S_mgnrega_subtyp1", dS_mgnrega_subtyp);
					Log.i("8", dS_mgnrega_subtyp);
					jsonObject.put("S_special1", dS_special);
					Log.i("9", dS_special);
					// Wage, material, total and the various cost sums must be decimal text, since
					// each goes through Double.parseDouble.
					jsonObject.put("S_es_wage1",
							Double.parseDouble(dS_wage));
					Log.i("10", dS_wage);
					jsonObject.put("S_es_mterialcost",
							Double.parseDouble(dS_mterialcost));
					Log.i("11", dS_mterialcost);
					Log.i("dS_mterialcost", dS_mterialcost);
					Log.i("12", dS_mterialcost);
					jsonObject.put("S_es_Total1",
							Double.parseDouble(dS_Total));
					Log.i("13", dS_Total);
					jsonObject.put("S_work_typ1", dS_detail);
					Log.i("14", dS_detail);
					jsonObject.put("S_local1", ds_local_num);
					Log.i("15", ds_local_num);
					// Attendance must be whole-number text: "3" parses, but "3.0" makes
					// Integer.parseInt throw.
					jsonObject.put("S_pd_attendance_td1",
							Integer.parseInt(dS_pd_attendance));
					Log.i("16", dS_pd_attendance);
					jsonObject.put("S_material_cost_done_td1",
							Double.parseDouble(dS_material_cost_done));
					Log.i("17", dS_material_cost_done);
					jsonObject.put("sum_td1", Double.parseDouble(dsum_td));
					Log.i("4", dsum_td);
					jsonObject.put("sum_comm1",
							Double.parseDouble(dsum_comm));
					Log.i("4", dsum_comm);
					// Sent as text, unlike the other cumulative values beside it, which are parsed
					// into numbers.
					jsonObject.put("S_pd_attend_comm1", dS_pd_attend_comm);
					Log.i("4", dS_pd_attend_comm);
					jsonObject.put("S_material_comm1",
							Double.parseDouble(dS_material_comm));
					Log.i("4", dS_material_comm);
					jsonObject.put("app_server_no", ds_server_num);
					Log.i("4", ds_server_num);
					Timestamp datetime1 = sdt.getCurrentTimestamp();
					String datetime = sdt.getDDMMYYYHHMMSSFromTimestamp(datetime1);
					// The key is new, so accumulate simply adds the send time taken from sdt.
					jsonObject.accumulate("project_local_date", datetime);
					Log.i("4", datetime);
			
					Log.i("tag", "3");
					// URL-encoded as UTF-8, like the individual body.
					String json = URLEncoder.encode(jsonObject.toString(), "UTF-8");
					StringEntity se = new StringEntity(json, "UTF-8");
					Log.i("tag", "4");
					// 7. set httpPost Entity
					httpPost.setEntity(se);

					// 8. Set some headers to inform server about the type of
					// the content
					httpPost.setHeader("Accept", "application/json");
					httpPost.setHeader("Content-type", "application/json");
					Log.i("tag", "5");
					// 9. Execute POST request to the given URL
					Log.i("tag", "6");
					HttpResponse httpResponse = httpClient.execute(httpPost);
					Log.i("tag", "7");

					// 10. receive response as inputStream
					inputStream = httpResponse.getEntity().getContent();

				} catch (IOException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				} catch (JSONException e) {
					Log.i("kjjgkj", e + "");
					e.printStackTrace();
				}

				if (inputStream != null) {
					result = read(inputStream);
					Log.i("result", result);
				} else
					result = "Did not work!";
				Handler22 h1 = new Handler22(getBaseContext());
				// h1 is opened before the delete and the photo updates.
				h1.open();
				String row = result.toString();

				// The daily row is deleted only when a reply came.
				if (!row.equals("Did not work!")) {
					h1.deleteOneRow_daily(ds_local_num);

					// The remaining count is read through the first handler, h.
					Log.i("row left", "" + h.getCount_pro_daily());
					Log.i("deleting row", "deleting row");
					// Photo rows are updated only when getCount1 reports any. The netwrk_check
					// table is updated before the main one, both with the local number first and
					// the server number second.
					if (h1.getCount1() != 0)
					{
					h1.update_update_project_photo_netwrk_check(ds_local_num,ds_server_num);
					h1.update_update_project_photo(ds_local_num,ds_server_num);}
				}

			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

	/**
	 * Photo stage, sixth in the chain. It launches one imageUpload attempt for each row getCount1
	 * reports and then calls the recategorisation stage. There is no connectivity test here, so
	 * the chain continues even when the device is offline.
	 */
	private void doSomethingRepeatedlyUploadphoto() {
		Handler22 h = new Handler22(getBaseContext());
		int rowperson = h.getCount1();
      
		 try {
		while (rowperson != 0) {
		Log.i("dosomethingRepeatedly in upload photo", "in do something repeatedly");
			Log.i("Value of a", "" + rowperson);
					detectNetworkUploadphoto();
			rowperson = rowperson - 1;
				}
			doSomethingRepeatlyforrecategory();
		 }
		 catch (Exception e) {
			 
		 }
		}

	/**
	 * Counts photo rows again and starts imageUpload only on a 3G, 4G or Unknown connection.
	 */
	private String detectNetworkUploadphoto() {
	    String value = Connectivity.getNetworkClass(this);
	   
		Handler22 h = new Handler22(getBaseContext());

		int x = h.getCount1();
	    Log.i("Value of x", "" + x);
	    if(x!= 0)
	    	  if (isConnected(getApplicationContext())       
		          && (value.equals("3G")||value.equals("4G")|| value.equals("Unknown"))) 
	    	  {
	      
	      new imageUpload().execute();
	      
		          }
		  return value;
		 }
	
	/**
	 * Posts the queued photo's image as multipart data, with the row's other values in the URL
	 * query. When a reply is read, it deletes a photo row and copies the photo's two local numbers
	 * onto the recategorisation rows.
	 */
	class  imageUpload extends AsyncTask<String, Void, String> {
		
		/**
		 * Read from pref in onPreExecute, before doInBackground builds the request URL.
		 */
		String s_url_photo;
			@Override
					protected void onPreExecute(){
						super.onPreExecute();
						 s_url_photo = pref.getString("str_url_photo", null);
						// Replaces the service-wide sdt that the other tasks also call.
						sdt = new SDateTime();
						sdt.getCurrentTimestamp();
						}
		@Override
		protected String doInBackground(String... params){
			
			StringBuilder responseBuilder = null;
			String result = "";
			Handler22 h = new Handler22(getBaseContext());
	    	// With no photo rows, nothing is sent and the empty result is returned.
	    	int rowperson = h.getCount1();
	    	if (rowperson > 0) {
			
	    	try{
					Log.i("tags ", "in do in back ground");

			// Columns 0 to 11 are read. Column 2 is the image file path, 6 and 7 are the two local
			// numbers, and 9 to 11 are latitude, longitude and address.
			Cursor m = h.getUpadatePhotos_netwrk_check();
			int i = 0;

			if (m.moveToFirst()) {
				do {

					s_job_pro_id = m.getString(0);
					Log.i("1", m.getString(0));
					s_project_update_id = m.getString(1);
					s_project_update_photo = m.getString(2);
					Log.i("3", m.getString(2));
					s_project_update_date = m.getString(3);
					Log.i("4", m.getString(3));
					s_project_update_time = m.getString(4);
					s_photo_detail = m.getString(5);
					Log.i(" s_photo_detail", m.getString(5));
					Log.i("5", m.getString(4));
					 local_no1 = m.getString(6);
					 local_no_local= m.getString(7);
					 time1 = m.getString(8);
					Log.i("time", time1);
					 latitude = m.getString(9);
					Log.i("latitude", latitude);
					 longitude = m.getString(10);
					Log.i("longitude", longitude);
					 address = m.getString(11);
					Log.i("the address", address);
					Log.i("the value of local is ", local_no_local);
					
					i = i + 1;
				
				}
				while (m.moveToNext());
				m.close();
			}
			// Double spaces and line breaks are removed outright, so "A  B\nC" becomes "ABC". A
			// null address or time throws here, and the catch below ends the attempt, keeping the
			// row queued.
			address = address.replace("  ", "");
			address = address.replace("\n", "");
			// Removes the "Photo taken at " prefix so that only the time text is sent.
			time1 = time1.replace("Photo taken at ", "");
			
				File imgFile = new File(s_project_update_photo);
			    // If the file is missing, nothing is sent, responseBuilder stays null and the
			    // photo row stays queued.
			    if(imgFile.exists()){
			        Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			        Log.i("myBitmap",myBitmap+"");
			     
			        ByteArrayOutputStream bos = new ByteArrayOutputStream();  
			 
			        // 50 is the JPEG quality
			        myBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
			        Log.i("compress",myBitmap+"");
			        // The whole compressed image is held in memory as the upload body.
			        byte[] data = bos.toByteArray();
			        Log.i("data mybitmap",data+"");
			        HttpClient httpClient = new DefaultHttpClient();	
					// Values travel in the query string. The notes lose all their spaces before
					// encoding, time and address are URL-encoded, and the local number, mobile,
					// latitude and longitude are appended as they are.
					HttpPost postRequest = new HttpPost(s_url_photo+"?local_no="+local_no1+"&notes="+URLEncoder.encode(s_photo_detail.replace(" ", ""))+"&pdo_mobile="+pdo_mobile+"&time="+URLEncoder.encode(time1)+"&latitude="+latitude+"&longitude="+longitude+"&address="+URLEncoder.encode(address));
					Log.i("photo sending", s_url_photo);
					Log.i("tag22", "tag22");	
							
					Log.i("row num", "" + rowperson);

					sdt = new SDateTime();
					Timestamp submission_timestamp = sdt.getCurrentTimestamp();
					// The file name is characters 6 to 9 of the mobile plus the current
					// milliseconds: mobile "0123456789" at time 1000 gives "67891000". pdo_mobile
					// must have at least 10 characters.
					local_num = pdo_mobile.substring(6, 10) + Long.toString(submission_timestamp.getTime());
				
					Log.i("data value",data+ "");

				ByteArrayBody bab = new ByteArrayBody(data,  local_num+".jpg");
				Log.i("tag23", "tag23");

				MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
					
					// The image is sent as the multipart part named file, with the name built
					// above plus ".jpg".
					reqEntity.addPart("file", bab);

				Log.i("tag24", "tag24");	
			/* Building an Multipart POST Request and Adding datas */
				postRequest.setEntity(reqEntity);
				HttpResponse response = httpClient.execute(postRequest);
				System.out.println("Status is " + response.getStatusLine());
		
				BufferedReader reader = new BufferedReader(
	                new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
				Log.i("tag25", "tag25");
				responseBuilder = new StringBuilder();
				String sResponse;
				
				// Reply lines are joined without line breaks; this task only needs to know that a
				// reply was read.
				while ((sResponse = reader.readLine()) != null) {
					responseBuilder = responseBuilder.append(sResponse);
					}

			        	    	}
			    
			    System.out.println("Response: " + responseBuilder);
						}
				catch(Exception e){
					   e.printStackTrace();
				}
			
	    		// A non-null builder means a reply was read. deleteOneRow takes no local number,
	    		// so Handler22 decides which photo row it removes.
	    		if (responseBuilder != null){
	    			
	    			Handler22 h1 = new Handler22(getBaseContext());

					if (h1.getCount1() != 0) {

						h1.deleteOneRow();
					}
					
					if(h1.getcountrecatogory()!=0){
						// Both recategorisation tables receive the photo's local_no_local and
						// local_no1, in that order.
						h1.update_recategory(local_no_local,local_no1);
						h1.update_network_recategory(local_no_local,local_no1);
					}
				
	    		}
	    	}
			return result;
		}
		@Override
		protected void onPostExecute(String result){
			super.onPostExecute(result);
		}
	}

}
