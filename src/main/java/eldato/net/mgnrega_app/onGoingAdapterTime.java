/*
 * Renders one row per work in a list, reading every field by the row's position from the parallel
 * ArrayLists given to the constructor. The project list goes to the superclass, so its size is the
 * row count, and the other lists read in getView must be at least that long. Each row shows the
 * project name with its detail in brackets, the village (with the head of family unless the detail
 * is "Community"), the last update date and time, and the total.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class onGoingAdapterTime extends ArrayAdapter<String> {


    Activity context;

    ArrayList<String> dates= new ArrayList<String>();
    ArrayList<String> updatetimes= new ArrayList<String>();
    ArrayList<String> project = new ArrayList<String>();
    ArrayList<String> project_detail = new ArrayList<String>();
    ArrayList<String> job_indiv_total = new ArrayList<String>();
    ArrayList<String> job_card_num = new ArrayList<String>();
    ArrayList<String> list_of_village = new ArrayList<String>();

    ArrayList<String> server_no1= new ArrayList<String>();
    ArrayList<String> muster_no =new ArrayList<String>() ;



    SharedPreferences pref;
    ArrayList<String> head_family = new ArrayList<String>();


    ImageView imageView;

    int type;
    String str_update_time;
    SharedPreferences.Editor editor;

    TextView txt1,txt;
    TextView tv_ongoing_header;
    TextView time;
ImageView img,img1;
     RelativeLayout rl;

    public onGoingAdapterTime(Context context, int textViewResourceId, ArrayList<String> project,
                              ArrayList<String> project_detail, ArrayList<String> date, ArrayList<String> updatetime, ArrayList<String> list_of_village,
                              ArrayList<String> job_card_num, ArrayList<String> job_indiv_total, ArrayList<String> server_no1, ArrayList<String> muster_no, ArrayList<String> head_family) {
        // Passing project to the superclass makes getCount equal project.size().
        super(context, textViewResourceId, project);
        this.context=(Activity) context;
        this.project_detail=project_detail;
        this.project = project;
        this.dates=date;
        this.updatetimes=updatetime;
        this.list_of_village=list_of_village;
        this.job_card_num =job_card_num;
        this.job_indiv_total =job_indiv_total;
        this.server_no1=server_no1;
        this.muster_no = muster_no;
        this.head_family=head_family;

    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        type = getItemViewType(position);


        View rowView2= null;


        // The row layout is inflated with parent but not attached to it, since the ListView
        // attaches the returned view itself.
        rowView2 = context.getLayoutInflater().inflate(R.layout.list_row_fourtext, parent, false);

        TextView txt_pro_nam = (TextView) rowView2
                .findViewById(R.id.tv_pro);
        img = (ImageView) rowView2.findViewById(R.id.list_arrow1);


        TextView tv_village = (TextView) rowView2
                .findViewById(R.id.tv_village);

        TextView date = (TextView) rowView2
                .findViewById(R.id.tv_date);
        // The text reads as the last_updated string, a space, the date, a space, and the time, all
        // from the same position.
        date.setText(context.getResources().getString(R.string.last_updated) + " "
                +dates.get(position)+ " "+updatetimes.get(position));
        imageView = (ImageView) rowView2.findViewById(R.id.img);

        TextView tv_cost = (TextView) rowView2.findViewById(R.id.tv_cost);
        // The total is shown as the Total string followed by "=" and the value, for example
        // "Total=500" when the value is 500.
        tv_cost.setText(context.getResources().getString(R.string.Total)
                + "=" + job_indiv_total.get(position));


        // A failed village lookup, such as a head_family list shorter than project or a null
        // detail, is printed and skipped. The row keeps the layout's default village text and is
        // still returned.
        try{
            // The match is exact and case-sensitive, so "community" takes the head-of-family
            // branch.
            if (project_detail.get(position).equals("Community")) {
                tv_village.setText(list_of_village.get(position));
            } else {
                // A village A with head of family B is shown as "A /B".
                tv_village.setText(list_of_village.get(position) + " /" + head_family.get(position));
            }
        }
        catch(Exception e){
            System.out.println(e);
        }
        // A project X with detail Community is shown as "X[ Community ]".
        txt_pro_nam.setText(project.get(position) + "[ " + project_detail.get(position) + " ]");
        return rowView2;
    }
}
