/*
 * Builds list rows for work entries from nine parallel string lists, one row per index of the
 * project list that backs the adapter. Each getView call inflates a new row and fills four text
 * lines from the entries at that position: a title with the project type, village and job card,
 * the update date and time, and the wage, material and total amounts.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdap_list_recat extends ArrayAdapter<String> {

   Activity context; ImageView arrow;
    Integer img[];
    ArrayList<String> project=new ArrayList<>();
    ArrayList<String> updatedates=new ArrayList<>();
    ArrayList<String> job_indiv_wage=new ArrayList<>();
    ArrayList<String> job_indiv_material=new ArrayList<>();
    ArrayList<String> job_indiv_total=new ArrayList<>();
    ArrayList<String> job_list_of_village=new ArrayList<>();
    ArrayList<String> job_project_type=new ArrayList<>();
    ArrayList<String> time=new ArrayList<>();
    ArrayList<String> job_jobcard_no=new ArrayList<>();

    /**
     * Every list is read at the same position, and the row count comes from project, which is
     * passed to super. Each of the other lists must therefore be at least as long as project, or
     * getView throws IndexOutOfBoundsException.
     */
    public CustomAdap_list_recat(Activity context,
                                 ArrayList<String> project, ArrayList<String> job_project_type, ArrayList<String> date, ArrayList<String> time, ArrayList<String> job_indiv_wage, ArrayList<String> job_indiv_material, ArrayList<String> job_indiv_total, ArrayList<String> job_list_of_village, ArrayList<String> job_jobcard_no ) {
        super(context, android.R.layout.simple_list_item_1 , project);
        this.context = context;
         this.img = img;
        this.project = project;
        this.job_indiv_wage = job_indiv_wage;
        this.job_indiv_material = job_indiv_material;
        this.updatedates = date;
        this.time = time;
        this.job_indiv_total = job_indiv_total;
        this.job_list_of_village = job_list_of_village;
        this.job_project_type=job_project_type;
        this.job_jobcard_no = job_jobcard_no;

    }
 @Override
     public View getView(int position, View view, ViewGroup parent) {
   LayoutInflater inflater = context.getLayoutInflater();
   // The recycled view argument is not used, so every call inflates a fresh row. Passing false
   // attaches nothing to parent; parent only supplies layout parameters.
   View rowView = inflater.inflate(R.layout.list_row_four1, parent, false);
        TextView txt_pro = (TextView) rowView.findViewById(R.id.tv_pro);
        arrow = (ImageView)rowView.findViewById(R.id.list_arrow1);
        ImageView imageView=(ImageView)rowView.findViewById(R.id.img);
        TextView tv_cost=(TextView)rowView.findViewById(R.id.tv_cost);
        TextView village_nam=(TextView)rowView.findViewById(R.id.tv_village);
        TextView date=(TextView)rowView.findViewById(R.id.tv_date);
        // The localized prefix, the date and the time are concatenated with no separator between
        // them, so any spacing has to come from the stored strings.
        date.setText(context.getResources().getString(R.string.updated_on)+updatedates.get(position).toString()+time.get(position).toString());
        village_nam.setText(job_list_of_village.get(position).toString()+" / "+job_jobcard_no.get(position) );
        txt_pro.setText(project.get(position)+" ["+job_project_type.get(position)+"] " );

    // For example, wage "500", material "200" and total "700" give "W(Rs) :500, M(Rs) 200, "
    // followed by the Total string and "700".
    tv_cost.setText("W(Rs) :"+job_indiv_wage.get(position)+", M(Rs) "+job_indiv_material.get(position)+", "+context.getResources().getString(R.string.Total)+job_indiv_total.get(position));
        return rowView;
    }

}
