package eldato.net.mgnrega_app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Daily progress of one ongoing work. Extra "job_detail" is the work's Jobdetail row as a String[]
 * in column order (Projectlist_acc_to_yr hands it on). The officer enters today's person-days and
 * material cost; today's total is person-days x R.integer.daily_wage_rate + material, and the
 * cumulative figures add today's to the work's last project_update row. Save stores the entry,
 * queues it for upload, starts the upload service and opens Acknowledgment_page.
 */
public class Daily_data_entry extends AppCompatActivity implements View.OnClickListener {

    Toolbar toolbar;
    TextView dde_work_tv, dde_workid_tv, dde_financialyr_tv, dde_wage_tv, dde_material_tv, dde_total_tv;
    EditText et_dde_pd, et_dde_material;
    Button btn_dde_save;
    String[] job;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_data_entry);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_daily_data_entry));
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Jobdetail columns: 0 type, 1 item, 3-5 estimated wage, material, total, 22 year,
        // 23 project id, 27 village name.
        job = getIntent().getStringArrayExtra("job_detail");
        dde_work_tv = (TextView) findViewById(R.id.dde_work_tv);
        dde_workid_tv = (TextView) findViewById(R.id.dde_workid_tv);
        dde_financialyr_tv = (TextView) findViewById(R.id.dde_financialyr_tv);
        dde_wage_tv = (TextView) findViewById(R.id.dde_wage_tv);
        dde_material_tv = (TextView) findViewById(R.id.dde_material_tv);
        dde_total_tv = (TextView) findViewById(R.id.dde_total_tv);
        et_dde_pd = (EditText) findViewById(R.id.et_dde_pd);
        et_dde_material = (EditText) findViewById(R.id.et_dde_material);
        btn_dde_save = (Button) findViewById(R.id.btn_dde_save);

        dde_work_tv.setText(job[1] + "[ " + job[0] + " ]\n" + job[27]);
        dde_workid_tv.setText(getString(R.string.lbl_work_id) + ": " + job[23]);
        dde_financialyr_tv.setText(getString(R.string.lbl_financial_yr) + ": " + job[22]);
        dde_wage_tv.setText(getString(R.string.lbl_wage) + ": " + job[3]);
        dde_material_tv.setText(getString(R.string.lbl_material) + ": " + job[4]);
        dde_total_tv.setText(getString(R.string.lbl_total_cost) + ": " + job[5]);
        btn_dde_save.setOnClickListener(this);
    }

    /** A missing or non-numeric stored figure counts as 0. */
    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    @Override
    public void onClick(View v) {
        int td_pd;
        double td_material;
        try {
            td_pd = Integer.parseInt(et_dde_pd.getText().toString().trim());
            td_material = Double.parseDouble(et_dde_material.getText().toString().trim());
        } catch (NumberFormatException e) {
            showDialog(getResources().getString(R.string.message), getResources().getString(R.string.dde_enter_figures));
            return;
        }
        double td_total = td_pd * getResources().getInteger(R.integer.daily_wage_rate) + td_material;

        Calendar c = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm").format(c.getTime());
        String today = new SimpleDateFormat("dd/MM/yyyy").format(c.getTime());
        String update_id = Long.toString(new SDateTime().getCurrentTimestamp().getTime());

        Handler22 h = new Handler22(this);
        h.open();
        // project_update columns 7-9: cumulative material, person-days, total. The last row wins.
        double cum_material = 0, cum_total = 0;
        int cum_pd = 0;
        Cursor m = h.fetch_pro_update(job[23], this);
        if (m.moveToLast()) {
            cum_material = num(m.getString(7));
            cum_pd = (int) num(m.getString(8));
            cum_total = num(m.getString(9));
        }
        m.close();
        cum_material += td_material;
        cum_pd += td_pd;
        cum_total += td_total;
        String s_td_pd = String.valueOf(td_pd), s_td_material = money(td_material), s_td_total = money(td_total);
        String s_cum_pd = String.valueOf(cum_pd), s_cum_material = money(cum_material), s_cum_total = money(cum_total);

        h.insert_upadte(s_td_material, s_td_pd, s_td_total, s_cum_material, s_cum_pd, s_cum_total,
                update_id, time, today, job[23], this);
        // update_ackno logs the server number (Log.i throws on null on a device): "NA" as in Work_photo.
        h.update_ackno(update_id, job[26] == null ? "NA" : job[26], Category_fpr_shelf_pro.ongoing, this);
        // The day's copy for the day-wise report; it replaces an earlier copy of the same day.
        h.insert_update_job_detail(job[0], job[1], job[2], job[3], job[4], job[5], job[6], job[7], job[8], job[9],
                Category_fpr_shelf_pro.ongoing, job[11], job[12], job[13], job[14], job[15], job[16], job[17],
                job[18], today, job[20], time, job[22], job[23], job[24], job[25], job[26], job[27]);
        // Ongng_list_forworkphoto finds this project_update row through Jobdetail's update date.
        h.update_date(job[11], today, this);
        h.update_acc_dailyentry(time, job[11]);
        // The queue's local number is the work's, so the service can give it the server number.
        h.insert_daily_enrty(job[22], job[12], job[11], job[24], job[13], job[14], job[15], job[16], job[17],
                job[3], job[4], job[5], job[0], job[26], s_td_pd, s_td_material, s_td_total,
                s_cum_total, s_cum_pd, s_cum_material, job[25], this);

        startService(new Intent(this, ServiceClassForHandlingOffline.class));

        Intent i = new Intent(getApplicationContext(), Acknowledgment_page.class);
        i.putExtra("str_muster_no", job[24]);
        i.putExtra("Swage", job[3]);
        i.putExtra("STotal", job[5]);
        i.putExtra("Spd_attendance", s_td_pd);
        i.putExtra("Smaterial_cost_done", s_td_material);
        i.putExtra("str_local_no", String.valueOf(job[25]));
        i.putExtra("Spd_attend_comm", s_cum_pd);
        i.putExtra("Smaterial_comm", s_cum_material);
        i.putExtra("S_pro_nam", job[1]);
        i.putExtra("S_detail", job[0]);
        i.putExtra("formattedDate", today);
        i.putExtra("S_work_id", job[23]);
        i.putExtra("update_id", update_id);
        i.putExtra("pro_year", job[22]);
        i.putExtra("s_server_no", job[26]);
        i.putExtra("td_total_cost", s_td_total);
        i.putExtra("cumu_total_cost", s_cum_total);
        i.putExtra("s_update_date", today);
        startActivity(i);
        finish();
    }

    public void showDialog(String Title, String Message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(Message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_daily_data_entry, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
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
}
