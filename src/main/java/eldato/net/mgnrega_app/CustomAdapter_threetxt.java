/*
 * Shows one row per village entry. Each row holds a title from village_nam and a badge from
 * badge_no at the same index. The row count comes from list_village, so the other two lists need
 * at least as many entries.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter_threetxt extends ArrayAdapter<String> {
	Activity context;
	TextView tv_jobcard, tv_badge;
	ImageView arrow;
	ArrayList<String> list_village = new ArrayList<String>();
	ArrayList<String> badge_no = new ArrayList<>();
	ArrayList<String> village_nam = new ArrayList<String>();

	/**
	 * This constructor is package-private, so only classes in this package can create the adapter.
	 */
	CustomAdapter_threetxt(Activity context, ArrayList<String> list_village,
			ArrayList<String> badge_no, ArrayList<String> village_nam) {
		super(context, android.R.layout.simple_list_item_1, list_village);
		this.context = context;
		this.list_village = list_village;
		this.badge_no = badge_no;
		this.village_nam = village_nam;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = context.getLayoutInflater().inflate(
				R.layout.listrow_threetext, parent, false);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.text);
		arrow = (ImageView) rowView.findViewById(R.id.list_arrow1);
		ImageView view = (ImageView) rowView.findViewById(R.id.img);
		TextView view1 = (TextView) rowView.findViewById(R.id.text2);
		tv_jobcard = (TextView) rowView.findViewById(R.id.tv_no_of_jobcard);
		tv_badge = (TextView) rowView.findViewById(R.id.serv);
		// Only the literal four-letter text "null" is blanked. Since equals is called on the
		// element, an actual null entry would throw NullPointerException.
		if (village_nam.get(position).equals("null")) {

			txtTitle.setText("");
		} else {
			txtTitle.setText(village_nam.get(position));
		}

		// The badge is set for every row, whatever the title check decided.
		tv_badge.setText(badge_no.get(position));

		return rowView;

	}

}
