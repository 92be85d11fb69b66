/*
 * List adapter for individual work items. Each row shows five values (item, unit, wage, material
 * and total) drawn from five parallel arrays, one index per row. The item array is handed to
 * ArrayAdapter, so its length is the row count, and the other four arrays are read at the same
 * position.
 */
package eldato.net.eldato.net.packag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eldato.net.mgnrega_app.R;

public class CustomAdapter_prolist extends ArrayAdapter<String> {

	Activity context;
	ImageView arrow;
	String  indiv [] ;
	String indiv_unit[];
	String indiv_wage[];
	String indiv_material[];
	String indiv_total[];
TextView tv_unit,tv_wage1,tv_material1,tv_total1,tv_item;
	/**
	 * The unit, wage, material and total arrays must be at least as long as indiv, or getView
	 * throws ArrayIndexOutOfBoundsException for the later rows.
	 */
	public CustomAdapter_prolist(Activity context,String indiv[],
								 String indiv_unit [], String indiv_wage[],String indiv_material [],String indiv_total[]) {

		super(context,android.R.layout.simple_list_item_1 ,indiv);
		this.context = context;
		this.indiv = indiv;
		this.indiv_unit = indiv_unit;
		this.indiv_wage = indiv_wage;
		this.indiv_material = indiv_material;
		this.indiv_total = indiv_total;

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.list_eow_individuals, parent, false);

		tv_item = (TextView) rowView.findViewById(R.id.tv_item);
		tv_unit = (TextView) rowView.findViewById(R.id.tv_unit);
		arrow = (ImageView) rowView.findViewById(R.id.list_arrow1);
		tv_wage1 = (TextView) rowView.findViewById(R.id.tv_wage1);
		tv_material1 = (TextView) rowView.findViewById(R.id.tv_material1);
		tv_total1 = (TextView) rowView.findViewById(R.id.tv_total1);


		tv_item.setText(indiv[position]);
		tv_unit.setText(indiv_unit[position]);
		tv_wage1.setText(indiv_wage[position]);
		tv_material1.setText(indiv_material[position]);
		tv_total1.setText(indiv_total[position]);

		return rowView;
	}
}
