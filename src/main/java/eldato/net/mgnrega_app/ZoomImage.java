/*
 * Displays one photo file at full size under a Toolbar with a white up arrow. onCreate decodes the
 * file named by the "image_zoom" extra straight into the ImageView. The menu handlers let the up
 * arrow close the screen.
 */
package eldato.net.mgnrega_app;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

/**
 * Shows one work photo full size. CustomAdapter1 passes the file path in the extra "image_zoom".
 */
public class ZoomImage extends AppCompatActivity {
    Toolbar toolbar;
    ImageView img_zoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_zoom_image));
        // The default back arrow is tinted white with SRC_ATOP so it contrasts with the Toolbar.
        Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        img_zoom = (ImageView) findViewById(R.id.img_zoom);
        // decodeFile loads the whole image without downsampling. If the path is missing or cannot
        // be decoded, it returns null and the view stays empty.
        img_zoom.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image_zoom")));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_zoom_image, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed here and does nothing.
        if (id == R.id.action_settings) {
            return true;
        }
        switch (item.getItemId()) {
            // The up arrow acts like Back and returns to the photo list.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
