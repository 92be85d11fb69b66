/*
 * Splash activity that hides two text views and slides them in from opposite sides when an
 * AsyncTask starts. Three seconds after that task finishes, it opens Language_page and closes
 * itself. The AsyncTask does no background work: it only orders the animation in onPreExecute
 * before the delayed hand-off in onPostExecute.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class Splashscreen extends Activity {

    TextView top1, top3, top4;
    View v1;
    ImageView img_icon;
    TextView tv1, tv2, tv3, tv4, tv5;
    LocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // top1 and top3 stay hidden until animate makes them visible, so they do not show in place
        // before sliding in.
        top1 = (TextView) findViewById(R.id.top1);
        top1.setVisibility(View.INVISIBLE);
        top3 = (TextView) findViewById(R.id.top3);
        top3.setVisibility(View.INVISIBLE);

        
        img_icon = (ImageView) findViewById(R.id.top2);



        // execute runs onPreExecute at once on this main thread, so the slide starts during
        // onCreate.
        new Animate().execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splashscreen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returns true to mark the settings item as handled, with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void animate() {

        // Offsets are in pixels. top3 starts 600 px to the left and top1 600 px to the right, and
        // both end at their laid-out positions after 1000 ms.
        TranslateAnimation animate = new TranslateAnimation(-600, 0, 0, 0);
        animate.setDuration(1000);


        TranslateAnimation animatereverse = new TranslateAnimation(600, 0, 0, 0);
        animatereverse.setDuration(1000);


        top1.setVisibility(View.VISIBLE);
        top1.startAnimation(animatereverse);

        top3.setVisibility(View.VISIBLE);

        top3.startAnimation(animate);



    }

    public class Animate extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Views are touched on the main thread only.
            animate();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the UI thread, so this Handler posts to the main looper. The
            // 3000 ms wait begins once the empty background step ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent i = new Intent(Splashscreen.this, Language_page.class);

                    // Calling finish after startActivity removes the splash from the back stack,
                    // so Back from Language_page does not return here.
                    startActivity(i);

                    // close this activity
                    finish();
                }
            }, 3000);


        }
    }
}
