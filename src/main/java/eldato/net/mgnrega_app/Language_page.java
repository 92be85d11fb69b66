/*
 * Chooses the app language and routes the user onward. A user who already has both a language and
 * a mobile number stored skips the choice: the page closes, stores a numeric language code under
 * "ln" and opens MainActivity. Otherwise the English or Kannada button stores "en" or "kn" under
 * "LANG" and opens Login. In each case setLangRecreate sets the default locale and the resource
 * locale.
 */
package eldato.net.mgnrega_app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.util.Locale;

public class Language_page extends AppCompatActivity {
    Button btn_eng,btn_kannad;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Locale locale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_page);
        pref =getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);

        btn_eng = (Button)findViewById(R.id.eng_lang);
        btn_kannad = (Button)findViewById(R.id.kanad_lang);
        // "NULL" is the default for a missing key, so both checks pass only when both keys were
        // saved earlier.
        if ((!pref.getString("LANG", "NULL").equals("NULL")) && (!pref.getString("mobile_no", "NULL").equals("NULL"))) {
            // Because finish is called first, isFinishing is true inside setLangRecreate and no
            // recreate happens. Only the locale is changed.
            finish();
            if(pref.getString("LANG", "NULL").equals("en")) {
                editor = pref.edit();
                // "ln" holds "1" for English and "2" for Kannada, next to the two-letter code kept
                // in "LANG".
                editor.putString("ln", "1");
                editor.commit();
                Intent intent=new Intent(this,MainActivity.class);
                startActivity(intent);
                setLangRecreate("en");
            }

            else if(pref.getString("LANG", "NULL").equals("kn")) {
                editor = pref.edit();
                editor.putString("ln", "2");
                editor.commit();
                Intent intent=new Intent(this,MainActivity.class);
                startActivity(intent);
            setLangRecreate("kn");
            }

        }


        btn_eng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = pref.edit();
                editor.putString("LANG", "en");
                editor.commit();
                Intent i = new Intent(Language_page.this, Login.class);
                startActivity(i);
                // Calling finish before setLangRecreate means the page is not recreated. Only the
                // new locale is applied, and Login opens in its place.
                finish();
                setLangRecreate("en");

            }
        });
        btn_kannad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = pref.edit();
                editor.putString("LANG", "kn");
                editor.commit();
                Intent i = new Intent(Language_page.this, Login.class);
                startActivity(i);
                finish();
                setLangRecreate("kn");
            }
        });


    }



    /**
     * Sets the process-wide default locale and the base context's resource locale, then recreates
     * the activity, unless it is closing, so its strings reload in the new language.
     */
    public void setLangRecreate(String langval) {
        Configuration config = getBaseContext().getResources().getConfiguration();

        // langval is a language code such as "en" or "kn", used with no country part.
        locale = new Locale(langval);
        Locale.setDefault(locale);
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        // A page that is closing has nothing to reload.
        if (!isFinishing()) {
            this.recreate();
        }
    }
}
