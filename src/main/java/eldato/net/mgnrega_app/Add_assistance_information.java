/*
 * Shows the saved assistant's name and mobile number as read-only text. onCreate builds the
 * Toolbar with a white up arrow, then reads both values from the app's shared preferences. The
 * menu handlers close the screen when the up arrow is tapped.
 */
package eldato.net.mgnrega_app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Shows the assistant just added by Add_asistant: the name and mobile number it saved under the
 * prefs "assistant_name" and "assistant".
 */
public class Add_assistance_information extends AppCompatActivity {
    Toolbar toolbar;
    TextView tv_asis_name, tv_asis_mobile;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_assistance_information);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_add_assistance_information));
        // This is the same preferences file that MainActivity writes, so both screens see the same
        // keys.
        pref = getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
        // The back arrow is tinted white with SRC_ATOP, so it stays visible on the Toolbar.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tv_asis_name = (TextView) findViewById(R.id.tv_asis_info_name);
        tv_asis_mobile = (TextView) findViewById(R.id.tv_asis_info_mobile);
        // If no assistant has been saved, each key falls back to "", and the fields stay blank
        // instead of showing null.
        tv_asis_name.setText(pref.getString("assistant_name", ""));
        tv_asis_mobile.setText(pref.getString("assistant", ""));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_assistance_information, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed here without any action.
        if (id == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            // The up arrow behaves like the Back button and returns to the screen that opened this
            // one.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
