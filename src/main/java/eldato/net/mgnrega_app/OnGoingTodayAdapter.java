/*
 * Builds list rows for work items. Each row shows the item with its project name, the village
 * (followed by the head of family unless the project is Community), the total cost, and the last
 * update date and time. The constructor keeps the caller's lists, and getView reads all of them at
 * the same position. They must therefore be parallel and at least as long as project.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class OnGoingTodayAdapter extends ArrayAdapter<String>
{
    ImageView img,imageView,img1;
    TextView txt,txt1, tv_ongoing_header;
    RelativeLayout rl;
    int type;

    ArrayList<String> project_update_date=new ArrayList<>();
    ArrayList<String> project_update_time=new ArrayList<>();
    ArrayList<String> job_indiv_item=new ArrayList<>();
    ArrayList<String> job_project_name=new ArrayList<>();
    ArrayList<String> job_indiv_total=new ArrayList<>();
    ArrayList<String> job_card_num=new ArrayList<>();
    ArrayList<String> job_list_of_vilages=new ArrayList<>();
    ArrayList<String> job_name_job_card_num=new ArrayList<>();
    ArrayList<String> muster_no=new ArrayList<>();
    ArrayList<String> server_no1=new ArrayList<>();
    ArrayList<String> level_of_family_mvf=new ArrayList<>();

    Activity context;
    OnGoingTodayAdapter lviewAdapter;



    /**
     * Only project goes to the superclass, so its size sets the row count. project is stored as
     * job_indiv_item and project_detail as job_project_name. The lists are kept by reference, not
     * copied.
     */
    public OnGoingTodayAdapter(Context context, int resource, ArrayList<String> project, ArrayList<String> project_detail, ArrayList<String> date, ArrayList<String> updatetime,ArrayList<String>list_of_village,ArrayList<String>job_card_num,ArrayList<String>job_indiv_total,ArrayList<String> server_no1,ArrayList<String> muster_no,ArrayList<String>head_family) {
        super(context, resource, project);
        this.context = (Activity) context;
        this.job_project_name = project_detail;
        this.job_indiv_item = project;
        this.project_update_date = date;
        this.project_update_time=updatetime;
        this.job_list_of_vilages=list_of_village;
        this.job_card_num=job_card_num;
        this.job_indiv_total=job_indiv_total;
        this.server_no1=server_no1;
        this.muster_no=muster_no;
        this.level_of_family_mvf=head_family;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        type=getItemViewType(position);

        LayoutInflater inflater = context.getLayoutInflater();
        // Inflates a new row on each call; attachToRoot is false so that the list view attaches
        // the row itself.
        View rowView2 = inflater.inflate(R.layout.list_row_fourtext, parent, false);

        TextView txt_pro_nam = (TextView) rowView2.findViewById(R.id.tv_pro);
        img=(ImageView)rowView2.findViewById(R.id.list_arrow1);
        TextView tv_village=(TextView)rowView2.findViewById(R.id.tv_village);
        TextView date=(TextView)rowView2.findViewById(R.id.tv_date);
        // Date and time are joined with one space after the fixed label.
        date.setText("Last Updated on "+project_update_date.get(position)+" "+project_update_time.get(position));
        imageView=(ImageView)rowView2.findViewById(R.id.img);

        TextView tv_cost=(TextView)rowView2.findViewById(R.id.tv_cost);
        tv_cost.setText("Total cost(Rs)="+job_indiv_total.get(position));

        // equals is called on the stored value, so a null project name at this position throws. A
        // Community project shows only the village; any other project shows "<village> /<head of
        // family>".
        if(job_project_name.get(position).equals("Community"))
        {
            tv_village.setText(job_list_of_vilages.get(position));
        }
        else
        {
            tv_village.setText(job_list_of_vilages.get(position)+" /"+level_of_family_mvf.get(position));
        }


        {
            // For example, item "Pond" with project "Community" gives "Pond[ Community ]".
            txt_pro_nam.setText(job_indiv_item.get(position) + "[ " + job_project_name.get(position)+" ]");
        }

        return rowView2;
    }
}
