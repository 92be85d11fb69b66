/*
 * Adapter for a village list drawn with listrow_threetext, showing a village name and a badge
 * number on each row. The row count comes from list_village, which is handed to ArrayAdapter. The
 * shown text is read from village_nam and badge_no at the same position, so those two lists must
 * be at least as long as list_village.
 */
package eldato.net.eldato.net.packag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import eldato.net.mgnrega_app.R;

public class Custom_Adap_pack extends ArrayAdapter<String> {

	Activity context;
	ImageView arrow;
	ArrayList<String> list_village = new ArrayList<String>();
	ArrayList<String> badge_no = new ArrayList<String>();
	ArrayList<String> village_nam = new ArrayList<String>();
	TextView tv_jobcard, tv_badge;

	/**
	 * The three lists are kept by reference, so changes the caller makes to them show up after the
	 * adapter is told to redraw.
	 */
	Custom_Adap_pack(Activity context, ArrayList<String> list_village, ArrayList<String> badge_no, ArrayList<String> village_nam) {

		super(context,android.R.layout.simple_list_item_1 ,list_village);
		this.context = context;
		this.list_village = list_village;
		this.badge_no = badge_no;
		this.village_nam = village_nam;

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();

		View rowView = inflater.inflate(R.layout.listrow_threetext, parent, false);

		TextView txtTitle = (TextView) rowView.findViewById(android.support.design.R.id.text);
		arrow = (ImageView) rowView.findViewById(R.id.list_arrow1);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
		TextView tv_ServicP = (TextView) rowView.findViewById(android.support.design.R.id.text2);
		tv_jobcard = (TextView) rowView.findViewById(R.id.tv_no_of_jobcard);
		tv_badge = (TextView) rowView.findViewById(R.id.serv);
		// An entry holding the literal text "null" is shown as an empty title. A real null element
		// throws NullPointerException on equals, so entries must be non-null.
		if(village_nam.get(position).equals("null"))
		{
			txtTitle.setText("");
		}
		else {
			txtTitle.setText(village_nam.get(position));
		}
		// The badge value is shown as stored, with no check for the "null" text.
		tv_badge.setText(badge_no.get(position));

		return rowView;
	}
}
