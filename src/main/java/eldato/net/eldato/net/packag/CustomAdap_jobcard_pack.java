/*
 * Array-backed list adapter that shows one string per row in the listrow_onetext layout. The
 * project array passed to the constructor sets both the row count and each row's text.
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

public class CustomAdap_jobcard_pack extends ArrayAdapter<String> {

	Activity context;
	ImageView arrow;
	String str_lt_project [];
	Integer img[];

	public CustomAdap_jobcard_pack(Activity context,String project[]) {

		super(context,android.R.layout.simple_list_item_1 ,project);
		this.context = context;
		this.img = img;
		this.str_lt_project = project;

	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();

		View rowView = inflater.inflate(R.layout.listrow_onetext, parent, false);

		TextView txtTitle = (TextView) rowView.findViewById(android.support.design.R.id.text);
		arrow = (ImageView) rowView.findViewById(R.id.list_arrow1);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.img);

		txtTitle.setText(str_lt_project[position]);
		return rowView;
	}
}
