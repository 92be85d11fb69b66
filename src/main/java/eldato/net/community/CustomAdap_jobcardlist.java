/*
 * Adapter that shows a string array as a list, putting each entry into the text view of a one-text
 * row layout.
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

public class CustomAdap_jobcardlist extends ArrayAdapter<String> {

    Activity context;
    ImageView arrow;
    String[] str_lt_project;
    Integer[] img;
    public CustomAdap_jobcardlist(Activity context,  String[] project){
        super(context, android.R.layout.simple_list_item_1, project);


        this.context=context;

        this.img=img;
        this.str_lt_project =project;


    }


    /**
     * A new row is inflated on every call, so the view passed in for reuse is ignored. Only the
     * title is set; the arrow and image views are looked up but keep their layout defaults.
     */
    public View getView(int position,View view,ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();

        View rowView=inflater.inflate(R.layout.listrow_onetext, parent, false);
        TextView txtTitle = (TextView) rowView.findViewById(android.support.design.R.id.text);
        arrow=(ImageView)rowView.findViewById(R.id.list_arrow1);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.img);

        txtTitle.setText(str_lt_project[position]);


        return rowView;};
}
