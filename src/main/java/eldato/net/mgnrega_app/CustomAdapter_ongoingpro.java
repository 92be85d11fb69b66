/*
 * Lists project entries. Each row shows name and type, creation date and time, a cost, and a
 * village line built from parallel lists that share one index. For types other than "Community",
 * the village line also carries the family head. Lookups run inside a try, so a failing row is
 * returned partly filled instead of crashing the list.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter_ongoingpro extends ArrayAdapter<String> {
	Activity context;
	TextView txt;
	TextView txt1;
	ImageView img;
	CustomAdapter_ongoingpro lviewAdapter;
	 RelativeLayout rl;
	ImageView imageView;
	TextView time;
	 ArrayList<String> dates=new ArrayList<String>();
		ArrayList<String> updatetimes=new ArrayList<String>();
	ImageView img1;
	ArrayList<String> project=new ArrayList<String>();
	ArrayList<String> project_detail=new ArrayList<String>();
	ArrayList<String> job_indiv_total=new ArrayList<String>();
	ArrayList<String> job_card_num=new ArrayList<String>();
	ArrayList<String> list_of_village=new ArrayList<String>();
	ArrayList<String> server_no1=new ArrayList<String>();
	ArrayList<String> muster_no=new ArrayList<String>();
	TextView tv_ongoing_header;
	int type;
	ArrayList<String> head_family;
	/**
	 * The context is cast to Activity, so passing any other Context throws ClassCastException at
	 * construction.
	 */
	public CustomAdapter_ongoingpro(Context context,
			ArrayList<String> project,ArrayList<String> project_detail,ArrayList<String> date,
			ArrayList<String> updatetime,ArrayList<String> list_of_village,ArrayList<String> job_card_num,ArrayList<String> job_indiv_total,
			ArrayList<String> server_no1,ArrayList<String> muster_no,ArrayList<String> head_family) {
		// The row count follows project, so each other list read in getView needs at least
		// project.size() entries.
		super(context, android.R.layout.simple_list_item_1, project);
		this.context = (Activity) context;
		this.project_detail=project_detail;
		this.project=project;
		this.dates=date;
		this.updatetimes=updatetime;
		this.list_of_village=list_of_village;
		this.job_card_num=job_card_num;
		this.job_indiv_total=job_indiv_total;
		this.server_no1 =server_no1;
		this.muster_no=muster_no;
		this.head_family=head_family;
		
	}
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	// These log calls sit outside the try, so a list shorter than project throws here
	    	// before the catch can act.
	    	Log.i("position", ""+position);
	    	View rowView2 = context.getLayoutInflater().inflate(R.layout.list_row_fourtext, null);
	    	 
	    	 Log.i("the fourt value", project.get(position)+"[ "+project_detail.get(position)+" ]");
	    	 Log.i("the first",R.string.created_on +" "+dates.get(position)+" "+ updatetimes.get(position));
	    	 Log.i("the second", R.string.Two_Dots+job_indiv_total.get(position));
	    	 Log.i("the third",list_of_village.get(position));
	    	 try
	    	 {
				TextView txt_pro_nam=(TextView)rowView2.findViewById(R.id.tv_pro);
				 img=(ImageView)rowView2.findViewById(R.id.list_arrow1);
		    	 TextView tv_village=(TextView)rowView2.findViewById(R.id.tv_village);
		    	 TextView date=(TextView)rowView2.findViewById(R.id.tv_date);
		    	 // The date line joins the created-on text, the date and the time, each separated
		    	 // by a single space.
		    	 date.setText(context.getResources().getString(R.string.created_on) +" "+dates.get(position)+" "+ updatetimes.get(position));
		    	 imageView=(ImageView)rowView2.findViewById(R.id.img);
		    	 TextView tv_cost=(TextView)rowView2.findViewById(R.id.tv_cost);
		    	 tv_cost.setText(context.getResources().getString(R.string.Two_Dots)+job_indiv_total.get(position));
		    	 // The match is exact and case-sensitive. Any other value, including a differently
		    	 // cased one, adds " /" and the family head, for example "VillageA /HeadB".
		    	 if (project_detail.get(position).equals("Community")) {
		    		 tv_village.setText(list_of_village.get(position));		
					
				} else {
					tv_village.setText(list_of_village.get(position)+" /"+head_family.get(position));
				}
		    	   
				txt_pro_nam.setText( project.get(position)+"[ "+project_detail.get(position)+" ]"); 
	    	 }
	    	 catch(Exception e)
	    	 {
	    		// Any exception in the block is printed and swallowed. Views already set keep
	    		// their text and the rest keep their layout defaults.
	    		System.out.println(""+e);
	    	 }
			return rowView2;
	    	
	    }
	  

}
