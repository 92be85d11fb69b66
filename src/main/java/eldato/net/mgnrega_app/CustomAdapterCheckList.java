/*
 * Lists job-card names with one checkbox per row and records which rows are ticked. The
 * per-instance mCheckedState array restores each box when its row is rebuilt while scrolling. The
 * static check list, count and name are shared across instances: each new adapter clears check and
 * resets count, and name holds the last name ticked.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapterCheckList extends ArrayAdapter<String> {

    Activity context;
    TextView Text;
    /**
     * Holds the ticked positions in the order they were ticked. Because it is static, creating a
     * second adapter clears the first adapter's selections.
     */
    static ArrayList<Integer> check = new ArrayList<>();
    CheckBox checkBox;
    String[] jobcard_nam;
    static int count = 0;
    public static String name = "";
    /**
     * Holds one flag per name, sized in the constructor. It survives row re-inflation, which the
     * checkbox views themselves do not.
     */
    private final boolean mCheckedState[];

    public CustomAdapterCheckList(Activity context, String[] jobcard_nam) {
        super(context, android.R.layout.simple_list_item_1 , jobcard_nam);
        check.clear();
        this.jobcard_nam= jobcard_nam;
        this.context = context;
        mCheckedState = new boolean[jobcard_nam.length];
        count = jobcard_nam.length;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.list_row_jobcard_name, null, true);
        Text = (TextView) rowView.findViewById(R.id.tv_name);
        Text.setText(jobcard_nam[position]);
        checkBox = (CheckBox) rowView.findViewById(R.id.checkBox);
        // The state is restored before the listener is attached, so setting it does not fire
        // onCheckedChanged and add a duplicate entry to check.
        checkBox.setChecked(mCheckedState[position]);
        checkBox.setOnCheckedChangeListener   (new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    check.add(position);
                    mCheckedState[position] = true;
                    // name keeps the most recently ticked name and is not cleared when that box is
                    // unticked.
                    name = jobcard_nam[position];

                }
                else{
                    // Unticking removes this position's entry from check. check.get(i) is unboxed
                    // to int, so the comparison matches by value.
                    for (int i=0;i<check.size();i++) {
                        if (check.get(i) == position) { //Object is find
                            check.remove(i);
                            mCheckedState[position] = false;
                        }
                    }

                }

            }
        });


        return rowView;
    }
}
