/*
 * Shows one row per entry of five parallel string lists. Row i takes item, unit, wage, material
 * and total from index i of each list. The row count comes from indiv, so the other four lists
 * must hold at least as many entries, or get throws IndexOutOfBoundsException.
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

public class CustomAdapter_Indivi extends ArrayAdapter{
	Activity context;
	/**
	 * These are overwritten on every getView call, so they only ever refer to the most recently
	 * built row.
	 */
	TextView tv_item,tv_unit,tv_wage1,tv_material1,tv_total1;
	ImageView arrow;
	 ArrayList<String> indiv=new ArrayList<>();
	 ArrayList<String> indiv_unit=new ArrayList<>();
	 ArrayList<String> indiv_wage=new ArrayList<>();
	 ArrayList<String> indiv_material =new ArrayList<>();
	 ArrayList<String> indiv_total=new ArrayList<>();
		public CustomAdapter_Indivi(Activity context, ArrayList<String> indiv,ArrayList<String> indiv_unit,ArrayList<String> indiv_wage,
				ArrayList<String> indiv_material,ArrayList<String> indiv_total) {
			// Only indiv is handed to ArrayAdapter, so adding to or removing from the other lists
			// does not change the row count.
			super(context, android.R.layout.simple_list_item_1, indiv);
			this.context = context;
			this.indiv=indiv;
			this.indiv_unit=indiv_unit;
			this.indiv_wage=indiv_wage;
			this.indiv_material=indiv_material;
			this.indiv_total=indiv_total;
		}
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	 LayoutInflater inflater = context.getLayoutInflater();
		    	  // Inflating against parent with attachToRoot false keeps the parent's layout
		    	  // params without adding the row twice. convertView is not reused.
		    	  View rowView = inflater.inflate(R.layout.list_eow_individuals, parent, false);
		    	  tv_item= (TextView)rowView.findViewById(R.id.tv_item);
		    	  tv_unit=(TextView)rowView.findViewById(R.id.tv_unit);
		    	  arrow=(ImageView)rowView.findViewById(R.id.list_arrow1);
		    	  tv_wage1=(TextView)rowView.findViewById(R.id.tv_wage1);
		    	  tv_material1=(TextView)rowView.findViewById(R.id.tv_material1);
		    	  tv_total1=(TextView)rowView.findViewById(R.id.tv_total1);
		    	  tv_item.setText(indiv.get(position));
		    	  tv_unit.setText(indiv_unit.get(position));
		    	  tv_wage1.setText(indiv_wage.get(position));
		    	  tv_material1.setText(indiv_material.get(position));
		    	  tv_total1.setText(indiv_total.get(position));
		    	 
		    	
				return rowView;
		    }
}
