/*
 * Shows job cards as one-line rows. Each row reads the head of family, a slash, then the job-card
 * number at the same index, for example "A/X-1".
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

public class CustomAdap_onetxt extends ArrayAdapter<String> {

   Activity context; ImageView arrow;
    Integer img[];
    ArrayList<String> list_of_jobcard=new ArrayList<>();
    ArrayList<String> head_of_family=new ArrayList<>();
    public CustomAdap_onetxt(Activity context,
                             ArrayList<String> list_of_jobcard, ArrayList<String> head_of_family) {
        // The row count comes from list_of_jobcard. head_of_family must be at least as long, or
        // getView throws on the later rows.
        super(context, android.R.layout.simple_list_item_1 , list_of_jobcard);
        this.context = context;
        this.img = img;
        this.list_of_jobcard= list_of_jobcard;
        this.head_of_family = head_of_family;
    }
 @Override
     public View getView(int position, View view, ViewGroup parent) {
   LayoutInflater inflater = context.getLayoutInflater();
   // Every call inflates a fresh listrow_onetext row and does not use the recycled view.
   View rowView = inflater.inflate(R.layout.listrow_onetext, parent, false);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.text);
        arrow = (ImageView)rowView.findViewById(R.id.list_arrow1);
        ImageView imageView=(ImageView)rowView.findViewById(R.id.img);
        txtTitle.setText(head_of_family.get(position)+"/"+list_of_jobcard.get(position));
        return rowView;
    }

}
