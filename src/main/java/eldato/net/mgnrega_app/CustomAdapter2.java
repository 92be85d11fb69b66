/*
 * Shows an array of date strings as one-line rows. For each position it inflates listrow2 and sets
 * the text from date at that index.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter2 extends ArrayAdapter {

    Activity context;ImageView arrow;
    Integer img[];
    String []date;
    public CustomAdapter2(Activity context,
                          String  []date) {
        // The same array backs the adapter, so the row count equals date.length and every position
        // is a valid index into date.
        super(context, android.R.layout.simple_list_item_1 , date);
        this.context = context;
        this.img = img;
         this.date = date;
    }
 @Override
     public View getView(int position, View view, ViewGroup parent) {
   LayoutInflater inflater = context.getLayoutInflater();
   // A new row is inflated on each call; the recycled view argument is not reused.
   View rowView = inflater.inflate(R.layout.listrow2, parent, false);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.text);
        arrow = (ImageView)rowView.findViewById(R.id.list_arrow1);
        ImageView imageView=(ImageView)rowView.findViewById(R.id.img);
        txtTitle.setText(date[position]);
        return rowView;
    }

}
