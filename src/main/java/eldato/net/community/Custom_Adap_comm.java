/*
 * Adapter for a village list built from three parallel lists. list_village sets how many rows
 * there are, village_nam gives each row's title, and badge_no gives the number shown in its badge
 * view.
 */
package eldato.net.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import eldato.net.mgnrega_app.R;

public class Custom_Adap_comm extends ArrayAdapter<String> {

    Activity context;
   TextView tv_badge,tv_jobcard;
    ImageView arrow;

    ArrayList<String> list_village=new ArrayList<>();
    ArrayList<String> badge_no=new ArrayList<>();
    ArrayList<String> village_nam=new ArrayList<>();

    Custom_Adap_comm(Activity context, ArrayList<String> list_village,
               ArrayList<String> badge_no,
               ArrayList<String> village_nam){

        // The row count follows list_village, so badge_no and village_nam need at least as many
        // entries, or get(position) throws IndexOutOfBoundsException.
        super(context, android.R.layout.simple_list_item_1, list_village);


        this.context=context;
        this.list_village=list_village;
        this.badge_no=badge_no;
        this.village_nam=village_nam;

    }


    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();

        View rowView=inflater.inflate(R.layout.listrow_threetext, parent, false);
        TextView txtTitle = (TextView) rowView.findViewById(android.support.design.R.id.text);
        arrow=(ImageView)rowView.findViewById(R.id.list_arrow1);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.img);
        TextView extratxt = (TextView) rowView.findViewById(android.support.design.R.id.text2);
        tv_jobcard = (TextView) rowView.findViewById(R.id.tv_no_of_jobcard);
        tv_badge = (TextView) rowView.findViewById(R.id.serv);

              // A name stored as the literal text "null" is shown blank, and any other text is
              // shown as it is. A real null entry throws NullPointerException on equals.
              if(village_nam.get(position).equals("null")){ txtTitle.setText("");
        }else {

            txtTitle.setText(village_nam.get(position));
        }

        // The jobcard text view is looked up but not filled, so only the title and the badge
        // change from row to row.
        tv_badge.setText(badge_no.get(position));


        return rowView;};
}
