/*
 * Supplies rows for a list of setting labels. The label array goes to ArrayAdapter, which sets the
 * row count, and is kept for getView, which uses the Activity's layout inflater to build and style
 * each row.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SettingsAdapter extends ArrayAdapter<String> {

    Activity context; 
    String text[];
    Integer imgs[];

    public SettingsAdapter(Activity context, String[] web, Integer[] img) {
        super(context, android.R.layout.simple_list_item_1, web);
        this.context = context;
        this.text = web;
        this.imgs = img;
    }
   
    
     @Override
    public View getView(int position, View convertView, ViewGroup parent){
         View rowView= context.getLayoutInflater().inflate(R.layout.java, null, true);
        TextView txt = (TextView)rowView.findViewById(R.id.setting_list_txt);
        TextView view = (TextView)rowView.findViewById(R.id.list_arrow);
        txt.setTextColor(Color.BLACK);
        if((position ==0) || (position ==7)){
        	txt.setTextSize(20);
        	txt.setTypeface(txt.getTypeface(), Typeface.BOLD);
        	
        }
        else{
            txt.setTypeface(txt.getTypeface(), Typeface.ITALIC);
        }
        
        
        // Row 2 gets a black background and a fixed height of 5 pixels, but its label text is
        // still set below.
        if(position ==2){
            rowView.setBackgroundColor(Color.BLACK);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT,
                                                      5);
            rowView.setLayoutParams(params);
            
            
        }
        
        // text must hold an entry for every position; the adapter count comes from the same array.
        txt.setText(text[position]);
        return rowView;
    }

}
