/*
 * Shows two-line rows, with the title taken from project and the description taken from
 * project_detail at the same index. A fresh list_row layout is inflated on each call.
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

public class CustomAdapter extends ArrayAdapter<String>{

    Activity context;ImageView arrow;
    Integer img[];ArrayList<String> project=new ArrayList<>();
    ArrayList<String> project_detail=new ArrayList<>();
    public CustomAdapter(Activity context,
                         ArrayList<String> project, ArrayList<String> project_detail) {
        // project backs the adapter and sets the row count. project_detail is read by position, so
        // it needs at least as many entries as project.
        super(context, android.R.layout.simple_list_item_1 , project);
        this.context = context;
        this.img = img;
        this.project= project;
        this.project_detail = project_detail;
    }
 @Override
     public View getView(int position, View view, ViewGroup parent) {
   LayoutInflater inflater = context.getLayoutInflater();
   View rowView = inflater.inflate(R.layout.list_row, parent, false);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.text);
        arrow = (ImageView)rowView.findViewById(R.id.list_arrow1);
        ImageView imageView=(ImageView)rowView.findViewById(R.id.img);

        // text2 is the second line of the row and receives the detail string paired with the title
        // above it.
        TextView textdesription=(TextView)rowView.findViewById(R.id.text2);
        txtTitle.setText(project.get(position));
        textdesription.setText(project_detail.get(position));
        return rowView;
    }

}
