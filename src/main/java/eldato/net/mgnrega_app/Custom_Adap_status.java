/*
 * Shows project status rows built from parallel lists that share one index: name with type,
 * created date and time, village, and a wage/material/total cost line. The row count follows
 * project, so each list read in getView needs at least project.size() entries.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class Custom_Adap_status extends ArrayAdapter<String> {
	Activity context;
	ImageView arrow;
	Integer[] img;
	ArrayList<String> project = new ArrayList<String>();
	ArrayList<String> job_indiv_wage = new ArrayList<String>();
	ArrayList<String> job_indiv_material = new ArrayList<String>();
	ArrayList<String> dates = new ArrayList<String>();
	ArrayList<String> time = new ArrayList<String>();
	ArrayList<String> job_indiv_total = new ArrayList<String>();
	ArrayList<String> vill_name = new ArrayList<String>();
	ArrayList<String> job_project_type = new ArrayList<String>();
	ArrayList<String> job_jobcard_no = new ArrayList<String>();
	ArrayList<String> family_head = new ArrayList<String>();

	public Custom_Adap_status(Activity context, ArrayList<String> project,
			ArrayList<String> job_project_type, ArrayList<String> date,
			ArrayList<String> time, ArrayList<String> job_indiv_wage,
			ArrayList<String> job_indiv_material,
			ArrayList<String> job_indiv_total, ArrayList<String> vill_name,
			ArrayList<String> job_jobcard_no, ArrayList<String> family_head) {
		super(context, android.R.layout.simple_list_item_1, project);
		this.context = context;
		// The constructor has no img parameter, so this refers to the field itself.
		this.img = img;
		this.project = project;
		this.job_indiv_wage = job_indiv_wage;
		this.job_indiv_material = job_indiv_material;
		this.dates = date;
		this.time = time;
		this.job_indiv_total = job_indiv_total;
		this.vill_name = vill_name;
		this.job_project_type = job_project_type;
		this.job_jobcard_no = job_jobcard_no;
		this.family_head = family_head;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = context.getLayoutInflater().inflate(
				R.layout.list_row_four1, parent, false);
		TextView txt_pro_nam = (TextView) rowView.findViewById(R.id.tv_pro);
		arrow = (ImageView) rowView.findViewById(R.id.list_arrow1);
		TextView textdate = (TextView) rowView.findViewById(R.id.tv_date);
		TextView village_nam = (TextView) rowView
				.findViewById(R.id.tv_village);
		TextView total_cost = (TextView) rowView.findViewById(R.id.tv_cost);
		// No space is inserted after the created-on text, so any separation must come from the
		// string resource. One space separates date and time.
		textdate.setText(context.getResources().getString(R.string.created_on)
				+ dates.get(position) + " " + time.get(position));
		village_nam.setText(vill_name.get(position));
		// Produces "Name [Type] " with a trailing space.
		txt_pro_nam.setText(project.get(position) + " ["
				+ job_project_type.get(position) + "] ");
		// With wage 500, material 200 and total 700, the line reads "W(Rs) :500, M(Rs) 200, "
		// followed by the Total string and "700". No space is added between the Total text and the
		// number.
		total_cost.setText("W(Rs) :" + job_indiv_wage.get(position) + ", M(Rs) "
				+ job_indiv_material.get(position) + ", "
				+ context.getResources().getString(R.string.Total)
				+ job_indiv_total.get(position));
		return rowView;
	}

}
