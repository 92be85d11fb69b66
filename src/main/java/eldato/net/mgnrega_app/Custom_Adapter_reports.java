/*
 * Builds a two-row reports list. Row 0 shows its label and today's date as dd/MM/yyyy, and tapping
 * its layout opens FetchOngoingAccDate with that date in the "Today" extra. Row 1 is a plain label
 * row.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Custom_Adapter_reports extends ArrayAdapter<String> {
	
	Activity context;
	ImageView arrow;
	Integer[] img;
	String web[];
	String date[];
	/**
	 * img is not a parameter here, so the assignment below refers to the field itself.
	 */
	public Custom_Adapter_reports(Activity context, String[] web) {
		super(context, android.R.layout.simple_list_item_1, web);
		this.context = context;
		this.img=img;
		this.web = web;
	}
	  

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	 LayoutInflater inflater = context.getLayoutInflater();
        View rowView=null;
    	int viewType = getItemViewType(position);
    	// Only positions 0 and 1 build a row, and any other position returns null, so web should
    	// hold at most two entries.
    	switch (position) {
			case 0:
				rowView= inflater.inflate(R.layout.list_row_report, parent, false);
				TextView txtTitle = (TextView) rowView.findViewById(R.id.text1);
				arrow = (ImageView)rowView.findViewById(R.id.list_arrow2);
				final TextView tv_date = (TextView)rowView.findViewById(R.id.tv_date1);
				Calendar c = Calendar.getInstance();
				System.out.println("Current time => " + c.getTime());

				// Uses the device's default locale. The date is taken when the row is built, not
				// when it is tapped.
				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
				// Declared final so the click listener can capture the exact string shown on
				// screen.
				final String formattedDate = df.format(c.getTime());
				final RelativeLayout rl1=(RelativeLayout)rowView.findViewById(R.id.rl_progress_rep);
				tv_date.setText(formattedDate);
				txtTitle.setText(web[position]);
				rl1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// getContext() returns the context passed to ArrayAdapter, which is the
						// same Activity used to start the intent.
						Intent i=new Intent(getContext(),FetchOngoingAccDate.class);
						i.putExtra("Today", formattedDate);
						context.startActivity(i);
						
					}
				});
				
				
				break;
			case 1:
				 rowView= inflater.inflate(R.layout.listrow2, parent, false);
				 TextView txtTitle1 = (TextView) rowView.findViewById(R.id.text);
				 arrow = (ImageView)rowView.findViewById(R.id.list_arrow1);
				 txtTitle1.setText(web[position]);
												
				break;

			
			}

               
		return rowView;
            }
}
