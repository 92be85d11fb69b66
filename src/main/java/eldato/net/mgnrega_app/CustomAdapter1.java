/*
 * Renders a daily report as one list. Position 0 is a summary row filled from fixed indices of
 * report_data, and every later position is a photo row built from photos, photo_date and
 * photos_detail at that index. The count comes from photos, so the entry at index 0 of photos is
 * never shown as a photo. Each photo row decodes its file on an AsyncTask, scales it, and sets it
 * on the row's ImageView. A tap on the image then opens ZoomImage with that file path.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter1 extends ArrayAdapter<String> {

    Activity context;ListView lview;
    String[] detail,work;
    CustomAdapter1 lviewAdapter;
    Intent i;
    TextView tv_dde_total,dde_total_tv,tv_material_cost1,dde_material_cost1_tv,tv_dde_pd_attendnc,dde_pd_attendnc_tv,tv_h2,tv_h1,tv_h3,tv_h4,tv_dde_work,dde_work_tv,financial_yr_tv,tv_financial_yr,tv_date,date_tv,dde_workid_tv,tv_dde_workid,tv_dde_no_of_worker, dde_no_of_worker_tv,tv_dde_material_cost, dde_material_cost_done_tv,tv_dde_material_cost_done,tv_dde_wage,dde_wage_tv,dde_estimated_cost_tv, total_td_tv, total_comm_tv, total_cummu, total_td;
    byte[] byteArray;
    String report_list[];

    SharedPreferences.Editor editor;SharedPreferences pref;
    String str_close_pro, str_lt_position,str_datelist,str_todayproject,str_todayproject_detail;
    Bitmap scaledPhoto;
    Bitmap bm1;

    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;


    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();

    // We can be in one of these 3 states
    int mode = NONE;
    // Remember some things for zooming
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    float oldDist = 1f;

    /**
     * photo_date and photos_detail are read at the same position as photos, so each must be at
     * least as long as photos.
     */
    ArrayList<String> photo_date = new ArrayList<>();
    ArrayList<String> photos_detail= new ArrayList<>();

    ArrayList<String> photos= new ArrayList<>();
    /**
     * Summary fields by index: 0 work id, 1 date, 2 and 3 the two work lines, 4 wage, 5 estimated
     * cost, 6 total. Then 7 material done, 8 number of workers, 9 today's total, 10 cumulative
     * material, 11 attendance and 12 cumulative total.
     */
    ArrayList<String> report_data= new ArrayList<>();

    /**
     * The context is cast to Activity because getLayoutInflater and startActivity need one.
     * Passing any other Context type throws ClassCastException here.
     */
    public CustomAdapter1(Context context, int textViewResourceId,
                          ArrayList<String> photos, ArrayList<String> report_data, ArrayList<String> photo_date, ArrayList<String> photos_detail) {
        super(context, textViewResourceId, photos);
        this.context =(Activity) context;
        this.photos = photos;
        this.report_data = report_data;
        this.photo_date= photo_date;
        this.photos_detail=photos_detail;
    }

@Override
public View getView(final int position, View view, ViewGroup parent)
{
    getItemViewType(position);
    View rowView = null;

    // The position chooses the layout. Position 0 builds the summary from report_data, and any
    // other position builds a photo row.
    switch (position){
        case 0:
            LayoutInflater inflater = context.getLayoutInflater();
            pref = context.getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
             rowView = inflater.inflate(R.layout.list_row_today1, parent, false);
            report_list = new String[3];
            report_list[0] = context.getResources().getString(R.string.report);
            report_list[1] = context.getResources().getString(R.string.daily_progress_report);
            report_list[2] = context.getResources().getString(R.string.weekly_report);
            tv_h1 = (TextView) rowView.findViewById(R.id.tv_workdetail_h);
            tv_date = (TextView) rowView.findViewById(R.id.tv_dde_date);
            date_tv = (TextView) rowView.findViewById(R.id.dde_date_tv);
            tv_financial_yr= (TextView) rowView.findViewById(R.id.tv_dde_work);
            financial_yr_tv= (TextView) rowView.findViewById(R.id.tv_dde_financialyr);
            tv_dde_work= (TextView) rowView.findViewById(R.id.tv_dde_financialyr1);
            dde_work_tv= (TextView) rowView.findViewById(R.id.tv_dde_work1);
            total_td= (TextView) rowView.findViewById(R.id.total_td);
            total_cummu=(TextView) rowView.findViewById(R.id.total_comm);
            total_td_tv=(TextView) rowView.findViewById(R.id.tv_total_td);
            total_comm_tv=(TextView) rowView.findViewById(R.id.tv_total_comm);

            // A date stored as the text "null" is shown as NA; any other value is shown unchanged.
            if(report_data.get(1).equals("null")){
                date_tv.setText("NA");
            }else {
                date_tv.setText(report_data.get(1));
            }
            tv_dde_work.setText(report_data.get(2));
            dde_work_tv.setText(report_data.get(3));
            tv_dde_workid= (TextView) rowView.findViewById(R.id.tv_dde_workid);
            dde_workid_tv= (TextView) rowView.findViewById(R.id.tv_dde_workid1);
            dde_workid_tv.setText(report_data.get(0));
            tv_h2= (TextView) rowView.findViewById(R.id.tv_dde_estimated_cost_h);
            tv_dde_wage= (TextView) rowView.findViewById(R.id.tv_dde_wage);
            dde_wage_tv= (TextView) rowView.findViewById(R.id.dde_wage_tv);
            tv_dde_material_cost= (TextView) rowView.findViewById(R.id.tv_dde_material_cost);
            dde_estimated_cost_tv=(TextView) rowView.findViewById(R.id.dde_estimated_cost_tv);
            tv_dde_total=(TextView) rowView.findViewById(R.id.tv_dde_total);
            dde_total_tv=(TextView) rowView.findViewById(R.id.dde_total_tv);
            tv_h3= (TextView) rowView.findViewById(R.id.tv_dde_todayprogress_h);
            tv_dde_no_of_worker= (TextView) rowView.findViewById(R.id.tv_dde_no_of_worker);
            dde_no_of_worker_tv=(TextView) rowView.findViewById(R.id.dde_no_of_worker_tv);
            tv_dde_material_cost_done=(TextView) rowView.findViewById(R.id.tv_dde_material_cost_done);
            dde_material_cost_done_tv= (TextView) rowView.findViewById(R.id.dde_material_cost_done_tv);
            tv_h4=(TextView) rowView.findViewById(R.id.tv_commulative_h);
            tv_dde_pd_attendnc=(TextView) rowView.findViewById(R.id.tv_dde_pd_attendnc);
            dde_pd_attendnc_tv=(TextView) rowView.findViewById(R.id.dde_pd_attendnc_tv);
            tv_material_cost1=(TextView) rowView.findViewById(R.id.tv_material_cost1);
            dde_material_cost1_tv= (TextView) rowView.findViewById(R.id.dde_material_cost1_tv);
            str_close_pro= pref.getString("close_project", "null");
            str_datelist= pref.getString("str_datelist", "null");
            dde_wage_tv.setText(report_data.get(4));
            dde_estimated_cost_tv.setText(report_data.get(5));
            dde_total_tv.setText(report_data.get(6));
            // When only the seven work fields are present, indices 7 to 12 are filled with the
            // not-assigned string so the reads below stay in range. The list is changed in place,
            // so later calls see 13 entries and skip this step. report_data must hold exactly 7 or
            // at least 13 entries.
            if(report_data.size()==7){
                report_data.add(7,context.getResources().getString(R.string.not_assigned));
                report_data.add(8, context.getResources().getString(R.string.not_assigned));
                report_data.add(9, context.getResources().getString(R.string.not_assigned));
                report_data.add(10, context.getResources().getString(R.string.not_assigned));
                report_data.add(11, context.getResources().getString(R.string.not_assigned));
                report_data.add(12, context.getResources().getString(R.string.not_assigned));

            }


            dde_material_cost_done_tv.setText(report_data.get(7));
            dde_no_of_worker_tv.setText(report_data.get(8));

             dde_material_cost1_tv.setText(report_data.get(10));
            dde_pd_attendnc_tv.setText(report_data.get(11));
            total_td.setText(report_data.get(9));
            total_cummu.setText(report_data.get(12));

            // All four section headings are set from string resources, so they follow the device
            // language.
            tv_h4.setText(context.getResources().getString(R.string.tv_cummulative_h));
            tv_h1.setText(context.getResources().getString(R.string.Work_Details));
            tv_h2.setText(context.getResources().getString(R.string.tv_dde_estimated_cost_h));
            tv_h3.setText(context.getResources().getString(R.string.tv_dde_todayprogress_h));
            new ImageView(context);

            final LinearLayout layout=(LinearLayout)rowView.findViewById(R.id.detail_list);


            break;

        default:

            LayoutInflater inflater2 = context.getLayoutInflater();
            BitmapFactory.Options options = new BitmapFactory.Options();

            // make it purgeable
            options.inPurgeable = true;
            rowView = inflater2.inflate(R.layout.list_row_today3, parent, false);
            final TextView date_time=(TextView)rowView.findViewById(R.id.textView13);
            final ImageView img1=(ImageView)rowView.findViewById(R.id.camera_tdy);
            final TextView foto_detail=(TextView)rowView.findViewById(R.id.tv_photo_des);
            // The date and the description come from the parallel lists at the same position as
            // the photo path.
            date_time.setText(photo_date.get(position));
            foto_detail.setText(photos_detail.get(position));

            // Decoding runs off the UI thread, and onPostExecute runs back on it, where the
            // ImageView can be updated. Every getView call starts a new task, so a row that
            // scrolls back into view decodes its file again.
            new AsyncTask<Void, Void, Void>() {
                // Each row's own bitmap, so a row never shows another row's photo.
                Bitmap scaledPhoto;
                @Override
                protected Void doInBackground(Void... params) {
                    Log.i("image from database",photos.get(position));
                    // decodeFile returns null when the file is missing or cannot be decoded. In
                    // that case scaledPhoto stays null and the row keeps the layout's default
                    // image.
                    bm1 = BitmapFactory.decodeFile(photos.get(position));

                    if(bm1!=null){
                        // The bitmap is scaled to exactly 400 by 400 pixels whatever its aspect
                        // ratio; the true flag turns on bilinear filtering.
                        scaledPhoto = Bitmap.createScaledBitmap(bm1, 400, 400, true);
                    }
                    return null;
                }
                @Override
                protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    if(scaledPhoto!=null) {
                        img1.setImageBitmap(scaledPhoto);
                    }
                    Log.i("click image","event working");
                    // The listener is attached only after loading finishes, so a tap before then
                    // does nothing. It is attached even when decoding failed.
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageView image1=(ImageView)v;
                            Intent i = new Intent(context, ZoomImage.class);
                            // The zoom screen receives the file path rather than the bitmap, so it
                            // loads the image itself.
                            i.putExtra("image_zoom", photos.get(position));
                            Log.i("image going",photos.get(position));
                            context.startActivity(i);
                        }
                    });
                }
            }.execute();

            break;
    }
 return rowView;
    }




}
