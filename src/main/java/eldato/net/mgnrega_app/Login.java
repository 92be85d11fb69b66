package eldato.net.mgnrega_app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Takes the officer's mobile number and hands it to OneTimePasword as the extra "mobile_no".
 * Stores nothing: the pref "mobile_no" is written by OneTimePasword once the login is complete.
 */
public class Login extends AppCompatActivity implements View.OnClickListener {
    Toolbar toolbar;
    EditText et_mobile;
    Button btn_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        toolbar = (Toolbar) findViewById(R.id.tool);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_login));
        // No up arrow: Language_page has finished, there is nothing to go up to.
        setSupportActionBar(toolbar);

        et_mobile = (EditText) findViewById(R.id.et_login_mobile);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String str_mobile = et_mobile.getText().toString().trim();
        if (!str_mobile.matches("[0-9]{10}")) {
            et_mobile.setTextColor(Color.RED);
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.ten_digit_number), Toast.LENGTH_LONG).show();
        } else {
            Intent i = new Intent(this, OneTimePasword.class);
            i.putExtra("mobile_no", str_mobile);
            startActivity(i);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
