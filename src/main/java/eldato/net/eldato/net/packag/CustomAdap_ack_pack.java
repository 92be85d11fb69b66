/*
 * Adapter for the acknowledgement list. Each row shows the item name, wage, material and total
 * found at the same index of four parallel lists shared with the activity. The item list is handed
 * to ArrayAdapter, so its size sets the row count. Because the lists are held by reference, the
 * activity only has to refill them and call notifyDataSetChanged to redraw the list.
 */
package eldato.net.eldato.net.packag;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import eldato.net.mgnrega_app.R;

public class CustomAdap_ack_pack extends ArrayAdapter<String> {

	Activity context;
	ArrayList<String> job_indiv_item = new ArrayList<String>();
	ArrayList<String> job_indiv_wage = new ArrayList<String>();
	ArrayList<String> job_indiv_material = new ArrayList<String>();
	ArrayList<String> job_indiv_total = new ArrayList<String>();
	/**
	 * count is static, so it is shared by every instance. It is set only when an adapter is
	 * constructed and does not follow later changes to the list.
	 */
	static int count=0;
	CustomAdap_ack_pack(Activity context,ArrayList<String> job_indiv_item,ArrayList<String> job_indiv_wage, ArrayList<String> job_indiv_material, ArrayList<String> job_indiv_total) {

		// The row count comes from job_indiv_item. The wage, material and total lists must be at
		// least as long, or get throws IndexOutOfBoundsException for the extra positions.
		super(context,android.R.layout.simple_list_item_1 ,job_indiv_item);
		this.context = context;

		this.job_indiv_item=job_indiv_item;
		this.job_indiv_wage=job_indiv_wage;
		this.job_indiv_material=job_indiv_material;
		this.job_indiv_total=job_indiv_total;

		count=this.job_indiv_item.size();
	}




	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView1 = null;
		// The acknowledge screen stops adding items at four, but it lists every package work
		// saved for the card, so positions from 3 on all take case 3's row.
		switch (Math.min(position, 3)) {
			case 0:
				rowView1 = context.getLayoutInflater().inflate(R.layout.list_row_ack, parent, false);
		tv_pro_nam = (TextView) rowView1.findViewById(R.id.job_pronam_tv);
		tv_es_wage = (TextView) rowView1.findViewById(R.id.job_pro_wage_tv);
		tv_es_material = (TextView) rowView1.findViewById(R.id.job_pro_material_tv);
		tv_total = (TextView) rowView1.findViewById(R.id.job_pro_total_tv);

		tv_pro_nam.setText(job_indiv_item.get(position));
		tv_es_wage.setText(job_indiv_wage.get(position));
		tv_es_material.setText(job_indiv_material.get(position));
		tv_total.setText(job_indiv_total.get(position));

		break;
			case 1:
				 rowView1 = context.getLayoutInflater().inflate(R.layout.list_row_ack, parent, false);
				tv_pro_nam = (TextView) rowView1.findViewById(R.id.job_pronam_tv);
				tv_es_wage = (TextView) rowView1.findViewById(R.id.job_pro_wage_tv);
				tv_es_material = (TextView) rowView1.findViewById(R.id.job_pro_material_tv);
				tv_total = (TextView) rowView1.findViewById(R.id.job_pro_total_tv);

				tv_pro_nam.setText(job_indiv_item.get(position));
				tv_es_wage.setText(job_indiv_wage.get(position));
				tv_es_material.setText(job_indiv_material.get(position));
				tv_total.setText(job_indiv_total.get(position));
				break;
			case 2:
				 rowView1 = context.getLayoutInflater().inflate(R.layout.list_row_ack, parent, false);
				tv_pro_nam = (TextView) rowView1.findViewById(R.id.job_pronam_tv);
				tv_es_wage = (TextView) rowView1.findViewById(R.id.job_pro_wage_tv);
				tv_es_material = (TextView) rowView1.findViewById(R.id.job_pro_material_tv);
				tv_total = (TextView) rowView1.findViewById(R.id.job_pro_total_tv);

				tv_pro_nam.setText(job_indiv_item.get(position));
				tv_es_wage.setText(job_indiv_wage.get(position));
				tv_es_material.setText(job_indiv_material.get(position));
				tv_total.setText(job_indiv_total.get(position));
				break;
			case 3:
				rowView1 = context.getLayoutInflater().inflate(R.layout.list_row_ack, parent, false);
				tv_pro_nam = (TextView) rowView1.findViewById(R.id.job_pronam_tv);
				tv_es_wage = (TextView) rowView1.findViewById(R.id.job_pro_wage_tv);
				tv_es_material = (TextView) rowView1.findViewById(R.id.job_pro_material_tv);
				tv_total = (TextView) rowView1.findViewById(R.id.job_pro_total_tv);

				tv_pro_nam.setText(job_indiv_item.get(position));
				tv_es_wage.setText(job_indiv_wage.get(position));
				tv_es_material.setText(job_indiv_material.get(position));
				tv_total.setText(job_indiv_total.get(position));
				break;

			default:
				System.out.println("No Data Available");


		}

		return rowView1;
	}
	/**
	 * These fields point at the views of whichever row getView built last and are overwritten on
	 * each call.
	 */
	TextView tv_pro_nam,tv_es_wage,tv_es_material,tv_total,tv_work_id;

}
