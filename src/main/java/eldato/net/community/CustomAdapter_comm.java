/*
 * Adapter that builds one row per item from five parallel string arrays. It puts the item, unit,
 * wage, material and total found at the same index into the row's five text views.
 */
package eldato.net.community;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eldato.net.mgnrega_app.R;

public class CustomAdapter_comm extends ArrayAdapter<String> {

    Activity context;
    ImageView arrow;
    String[] indiv,indiv_unit,indiv_wage,indiv_material,indiv_total ;

    TextView tv_item,tv_unit,tv_wage1,tv_material1,tv_total1;

    /**
     * The row count comes from indiv alone, so each other array must be at least as long. A
     * shorter one makes getView throw ArrayIndexOutOfBoundsException: with three items and two
     * units, row 2 fails on indiv_unit[2].
     */
    public CustomAdapter_comm(Activity context, String[] indiv,String[] indiv_unit,
                              String[] indiv_wage,String[] indiv_material,
                              String[] indiv_total){
        super(context, android.R.layout.simple_list_item_1, indiv);


        this.context=context;
        this.indiv=indiv;
        this.indiv_unit=indiv_unit;
        this.indiv_wage=indiv_wage;
        this.indiv_material=indiv_material;
        this.indiv_total=indiv_total;
    }
    /**
     * Inflates a fresh row on every call and stores the found views in fields, so those fields
     * refer only to the most recently built row.
     */
    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();

        View rowView=inflater.inflate(R.layout.list_eow_individuals, parent, false);
        tv_item = (TextView) rowView.findViewById(R.id.tv_item);
        tv_unit = (TextView) rowView.findViewById(R.id.tv_unit);
        arrow=(ImageView)rowView.findViewById(R.id.list_arrow1);
        tv_wage1 = (TextView) rowView.findViewById(R.id.tv_wage1);
        tv_material1 = (TextView) rowView.findViewById(R.id.tv_material1);
        tv_total1 = (TextView) rowView.findViewById(R.id.tv_total1);

        tv_item.setText(indiv[position]);
        tv_unit.setText(indiv_unit[position]);
        tv_wage1.setText(indiv_wage[position]);
        tv_material1.setText(indiv_material[position]);
        tv_total1.setText(indiv_total[position]);

        return rowView;};
}
