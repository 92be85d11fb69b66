/*
 * Lets a user photograph a piece of work, stamps it with GPS coordinates, a reverse-geocoded
 * address and the capture time, and saves a screen-width JPEG under Workphotos on external
 * storage. onCreate builds the file name from the stored mobile number, a timestamp and a counter
 * kept in shared preferences. Tapping photo_text opens the camera, and onActivityResult turns its
 * temp.jpg into the saved file held in f. Submit then runs Pre_update_photo, which opens
 * Photo_acknowledment, writes the record twice through Handler22 and starts the offline service
 * via update_photo. imageUpload posts a queued photo as multipart data and is started only from
 * detectNetwork.
 */
package eldato.net.mgnrega_app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fields carry state between callbacks: onActivityResult fills bitmap, f, latitude, longitude and
 * the two text labels, and Pre_update_photo later reads all of them, so a photo must be taken
 * before submitting.
 */
public class Work_photo extends AppCompatActivity implements View.OnClickListener {
    ImageView camera, img;
    EditText description;
    TextView tv_photo_time, tv_address,tv_latlong;
    String photo_name, imagename;
    TextView date_tv, tv_wp_proname;
    String s_url_photo;
    RelativeLayout photo_text;
    Button submit;
    Intent i;
    /**
     * Holds seven date strings, from yesterday back to seven days ago, written by the loop in
     * onCreate.
     */
    String[] date = new String[7];
    /**
     * Reassigned several times: the camera output temp.jpg, then the storage root, then the found
     * temp file, and finally the saved Workphotos JPEG whose absolute path Pre_update_photo
     * stores.
     */
    File f;
    String str_ongoing_pro_nam, SS, str_photo123,pdo_mobile;
    private String S_pro_nam, S_detail;
    private String formattedDate, S_work_id;
    String s_description;
    Bitmap bitmap=null,scaled=null;
    StringBuilder strAddress;
    double latitude, longitude;
    String path,str_notes,s_server_no;
    public ProgressDialog progress;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    GPSTracker gps;
    private String update_photo,update_time;
    private String update_id;
    String local_num,local_no1;
    String server_num = "NA",server_no1;
    Toolbar toolbar;
    private String s_project_update_date,s_project_update_photo,s_project_update_time,s_photo_detail,s_project_update_id,s_job_pro_id;
     /**
      * Counter persisted as a decimal string under the "incr" preference key and appended to the
      * image name.
      */
     int val=0;
    ArrayList<String> pro_update_id = new ArrayList<>();
    ArrayList<String> project_cumulative_pd_number = new ArrayList<>();
    ArrayList<String> project_cumulative_material_cost = new ArrayList<>();
    ArrayList<String> project_today_pd_number = new ArrayList<>();
    ArrayList<String> project_today_material_cost = new ArrayList<>();

    /**
     * Static, so it keeps counting across every creation of this activity within the process and
     * feeds s_img_nam.
     */
    static int inc = 0;
    Integer s_img_nam;
    static String s_img_nam1=null;
    SDateTime sdt ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_photo);
        Calendar c = Calendar.getInstance();
        pref = getSharedPreferences("eldato.net.mgnrega_app", MODE_PRIVATE);
        tv_photo_time = (TextView) findViewById(R.id.tv_photo_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_latlong=(TextView)findViewById(R.id.tv_location);
        Intent in = getIntent();
        update_photo = in.getStringExtra("project_photo");
        inc++;

        Log.i("photo name!!!", update_photo);

        S_pro_nam = in.getStringExtra("S_pro_nam");
        S_detail = in.getStringExtra("S_detail");
        str_photo123 = in.getStringExtra("photo123");
        S_work_id = in.getStringExtra("S_work_id");
        // The substring below needs a stored number of at least 10 characters; a null or shorter
        // value throws before the screen is built.
        pdo_mobile = pref.getString("mobile_no", null);
        SDateTime sdt=new SDateTime();
        Timestamp submission_timestamp=sdt.getCurrentTimestamp();
        s_server_no=in.getStringExtra("S_server_no");
        // A missing server number becomes "NA", which is passed on to both database writes at
        // submit.
        if(s_server_no==null){
            s_server_no="NA";
            Log.i("the value of the data",s_server_no);
        }else {

            Log.i("the value of the data",s_server_no);
        }

        // Characters 6 to 9 of the mobile number plus the epoch milliseconds, e.g. "9876543210"
        // and 1234567890123 give "32101234567890123".
        local_num = pdo_mobile.substring(6, 10)+Long.toString(submission_timestamp.getTime());


        Log.i("the value of local num",local_num);


        /*Imagename*/



        editor = pref.edit();

        // With no "imagename" key stored, the default is returned, the bare local_num is used and
        // the counter is reset to "0".
        if(pref.getString("imagename", "NULL")=="NULL")
        {

            imagename=local_num;
            editor.putString("incr",val+"");
            editor.commit();

        }
        else
        {

            // Otherwise the stored counter is appended and then incremented, e.g. incr "4" gives
            // local_num+"4" and stores "5"; parseInt needs "incr" to hold an integer string.
            imagename =local_num+pref.getString("incr", null);
            Log.i("val",imagename);
            val= Integer.parseInt(pref.getString("incr", null)) + 1;

            editor.putString("incr", val+"");
            editor.commit();
        }
        Log.i("val",imagename);

        // S_work_id must be a decimal integer; e.g. "120" with inc 3 gives 123.
        s_img_nam= Integer.parseInt(S_work_id)+inc;
        photo_text = (RelativeLayout) findViewById(R.id.photo_text);
        description = (EditText) findViewById(R.id.et_wp_describtion);
        update_id = in.getStringExtra("update_id");
        // Base URL that imageUpload appends its query string to.
        s_url_photo = pref.getString("str_url_photo", null);
        Log.i("s_url_photo", s_url_photo);
        // Records the time the screen opened, not the time the photo is taken.
        update_time = new SimpleDateFormat("HH:mm").format(c.getTime());
        date_tv = (TextView) findViewById(R.id.wp_date);
        toolbar = (Toolbar) findViewById(R.id.tool);
        tv_wp_proname = (TextView) findViewById(R.id.tv_wp_pro_name);
        tv_wp_proname.setText("");
        submit = (Button) findViewById(R.id.btn_wp_submit);

        /*current date set code*/
        int daysAgo = 1;
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        formattedDate = df.format(c.getTime());
        date_tv.setText(formattedDate);
        Calendar cal = GregorianCalendar.getInstance();
        // daysAgo starts at 1 and rises each pass, so entries cover 1 through 7 days before now.
        for (int hh = 0; hh < 7; hh++) {
            // Resetting to now on every pass keeps the subtraction from accumulating across
            // iterations.
            cal.setTime(new Date());
            cal.add(Calendar.DAY_OF_YEAR, -daysAgo);
            Date daysBeforeDate = cal.getTime();
            daysAgo++;
            Log.i("date of 7 days", daysBeforeDate + "");
            date[hh] = daysBeforeDate.toString();
            Log.i("array of date", date[hh].toString());
        }
        camera = (ImageView) findViewById(R.id.camera);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(getResources().getString(R.string.title_activity_work_photo));
        final Drawable upArrow = getResources().getDrawable(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        upArrow.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        str_ongoing_pro_nam = pref.getString("Songoing_list", "null");
        tv_wp_proname.setText(S_pro_nam + "\n" + S_detail);
        photo_text.setOnClickListener(this);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checks in order, each with its own message: a positive count from
                // Handler22 for this work id, a non-empty description, and a decoded bitmap, which
                // only a successful camera result sets.
                Handler22 h = new Handler22(getBaseContext());
                int a=h.getCount_pro_update(S_work_id, getBaseContext());
                    s_description = description.getText().toString();
                if(a>0) {

                    if (s_description.length() != 0) {
                        if(bitmap!=null){
                            // Pre_update_photo does no background work; its onPostExecute performs
                            // the save on the UI thread.
                            new Pre_update_photo().execute();
                        }else{
                            showDialog(getResources().getString(R.string.message), getResources().getString(R.string.wrk_msg1));
                        }
                    }else{
                        showDialog(getResources().getString(R.string.message), getResources().getString(R.string.wrk_msg2));
                    }
                }else{
                    showDialog(getResources().getString(R.string.message), getResources().getString(R.string.wrk_msg3));
                }
            }
        });


        // When the GPS provider is off, the user is offered the location settings screen under
        // request code 1, which onActivityResult ignores.
        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.gps_not_found_title);  // GPS not found
            builder.setMessage(R.string.gps_not_found_message); // Want to enable?
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
                }
            });
            builder.setNegativeButton(R.string.no, null);
            builder.create().show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_work_photo, menu);
        return true;
    }

    /**
     * True only when an active network exists and is connected or connecting; no active network
     * gives false.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        // The Up arrow behaves like the back button; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;

    }

    @Override
    public void onClick(View v) {

        // photo_text is the view registered with this listener, so tapping it opens the photo
        // chooser.
        selectimage();
    }


    private void selectimage() {
        // Options are matched by their text, so array entries must equal the take_photo or cancel1
        // strings exactly; any other entry does nothing.
        final CharSequence[] options = getResources().getStringArray(R.array.photo_array);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.Add_Photo));

        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals(getResources().getString(R.string.take_photo))) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes its full-size image to temp.jpg at the external storage
                    // root, where onActivityResult searches for it by name.
                    f = new File(Environment.getExternalStorageDirectory(),"temp.jpg");
                    Log.i("msg 01", f+"");

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));

                    startActivityForResult(intent, 100);
                }
                if (options[item].equals(getResources().getString(R.string.cancel1))) {
                    dialog.dismiss();

                }
            }
        });

        builder.show();

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 100 is processed; a cancelled capture leaves
        // the earlier photo and location in place.
        if (resultCode == RESULT_OK && requestCode == 100) {
            gps = new GPSTracker(Work_photo.this);

            if (gps.canGetLocation()) {
                latitude = gps.getLatitude();
                longitude = gps.getLongitude();
                tv_latlong.setText("Location :"+latitude + "," + longitude);

                Geocoder geocoder = new Geocoder(this, Locale.ENGLISH);
                try {
                    // Asks for at most one address; an empty list throws IndexOutOfBoundsException
                    // on get(0), which is caught and shown as a waiting message.
                    List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if(addresses != null) {
                        try {
                            Address fetchedAddress = addresses.get(0);
                            Log.i("featchdAddress",fetchedAddress+"");
                            strAddress = new StringBuilder();


                            // Address lines are joined with no separator, and the loop includes
                            // the last index.
                            for (int j = 0; j <= fetchedAddress.getMaxAddressLineIndex(); j++) {
                                strAddress.append(fetchedAddress.getAddressLine(j));
                            }

                            tv_address.setText(strAddress.toString());
                            Log.i("Address",strAddress.toString());
                        } catch (IndexOutOfBoundsException e) {

                            tv_address.setText("The gps is not propery open please wait");
                        } catch (Exception e) {

                            tv_address.setText("The gps is not propery open please wait");
                        }
                    }
                    else{
                        tv_address.setText("Photo taken in offline..!");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A geocoder IOException zeroes the coordinates after they were already shown,
                    // so the record saved at submit holds 0.0 while the label keeps the earlier
                    // values.
                    tv_address.setText("Photo taken in offline..!");
                    latitude=0.0;
                    longitude=0.0;
                }
            } else {
                // Without a location fix, the coordinates keep their previous values, 0.0 on the
                // first photo.
                tv_latlong.setText("Location :"+latitude + "," + longitude);
            }
            sdt=new SDateTime();
            Timestamp datetime1=sdt.getCurrentTimestamp();
            String datetime= sdt.getDDMMYYYHHMMSSFromTimestamp(datetime1);
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh.mm.ss", Locale.ENGLISH);
            String strCurDate = sdf.format(new Date(System.currentTimeMillis()));
            Log.i("str_date_time",strCurDate);
            Log.i("str_date_time",datetime);
            // This label text is stored with the record by Pre_update_photo, so its wording
            // reaches the database.
            tv_photo_time.setText("Photo taken at " + datetime);
            f = new File(Environment.getExternalStorageDirectory().toString());
            Log.i("msg 1",f+"");
            // If temp.jpg is not found, f stays the directory and decoding it fails inside the try
            // below.
            for (File temp : f.listFiles()) {
                if (temp.getName().equals("temp.jpg")) {
                    f = temp;

                    break;
                }
            }

            try {
                BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
                // Frees the previous preview's pixels before a retake replaces it.
                if (scaled != null && !scaled.isRecycled()) {
                    Log.i("recycle working","recycle");
                    scaled.recycle();
                }
                // Decoded at the largest power-of-two reduction that still covers the screen
                // width it is scaled to below, so a full-size camera photo cannot exhaust memory.
                btmapOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getAbsolutePath(), btmapOptions);
                btmapOptions.inSampleSize = 1;
                while (btmapOptions.outWidth / (2 * btmapOptions.inSampleSize) >= getResources().getDisplayMetrics().widthPixels) btmapOptions.inSampleSize *= 2;
                btmapOptions.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), btmapOptions);
                Log.i("bitmap is here",""+bitmap);
                Display display = getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                Log.e("Screen width "," "+width);
                Log.e("Screen height "," "+height);
                Log.e("img width "," "+bitmap.getWidth());
                Log.e("img height "," "+bitmap.getHeight());
                // Width ratio applied to both sides keeps the aspect ratio, e.g. 2000x1500 on a
                // 1080 screen gives 0.54 and 1080x810.
                float scaleHt = (float)width/bitmap.getWidth();
                Log.e("Scaled percent "," "+scaleHt);
                scaled = Bitmap.createScaledBitmap(bitmap,width,(int) (bitmap.getHeight()*scaleHt), true);
                camera.setImageBitmap(scaled);
                Log.i("camera is here",""+camera);
                path = Environment.getExternalStorageDirectory().toString();
                Log.i("camera is here",""+path);
                // The temp file is removed once decoded, so the next capture starts fresh.
                f.delete();
                Log.i("camera is here",""+f);
                File dir = new File (path+"/Workphotos");
                if(!dir.exists() || !dir.isDirectory()){
                    // mkdir creates a single level, which is enough because its parent is the
                    // storage root.
                    dir.mkdir();
                }
                editor=pref.edit();

                // The saved file is the scaled preview at quality 85, not the original; an
                // existing file with the same name is overwritten.
                f = new File(dir, imagename+".jpg");
                photo_name = imagename+".jpg";
                Log.i("file is here",""+f);
                try {
                    OutputStream fOut = new FileOutputStream(f);

                    scaled.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
                    Log.i("bitmap after outfile",""+scaled);
                    fOut.flush();
                    fOut.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Reads the DATA column of the first row of a managed query; an empty cursor makes getString
     * throw.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Called from update_photo's onPostExecute once the record has been written.
     */
    public void startService() {
        Intent service = new Intent(this, ServiceClassForHandlingOffline.class);
        startService(service);
    }

    /***
     * Implemented for periodic call of AsyncTasks...Not used!!!
     */
    private void doSomethingRepeatedly() {
        // Fires immediately and then every 10000 ms on a timer thread, and calls detectNetwork
        // only when getCount1 is nonzero; any exception is swallowed.
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Handler22 h = new Handler22(getBaseContext());
                int a = h.getCount1();
                if (a != 0) {
                    try {
                        Log.i("dosomethingRepeatedly", "in do something repeatedly");
                        Log.i("Value of a", a + "");
                        detectNetwork();

                    } catch (Exception e) {

                    }
                }
            }
        }, 0, 10000);
    }

    /***
     * Detect & return the network type
     *
     * @return Network type
     */
    private String detectNetwork() {
        // An upload starts only when rows are queued, a network is connected and the class is
        // "3G", "4G" or "Unknown"; the class string is returned either way.
        String a = Connectivity.getNetworkClass(this);
        Handler22 h = new Handler22(getBaseContext());
        int x = h.getCount1();
        Log.i("Value of x", x + "");
        if (x != 0) {
            if (isConnected(getApplicationContext())) {
                if (a.equals("3G") || a.equals("4G") || a.equals("Unknown")) {
                    new imageUpload().execute();

                }
            }
        }
        return a;
    }

    /**
     * The OK button only closes the dialog.
     */
    public void showDialog(String Title, String Message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(Message);
        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


//    IN WHICH WE ARE UPLOADING THE PHOTO

    class imageUpload extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }



        @Override
        protected String doInBackground(String... params) {
            String result = "";
            StringBuilder response=null;
            try {
                Log.i("tags ","in do in back ground");
                Handler22 h = new Handler22(getBaseContext());
                Cursor m = h.getUpadatePhotos_netwrk_check();
                int i = 0;
                // Every queued row is read, but each pass overwrites the same fields, so the
                // upload uses the last row's values.
                if (m.moveToFirst()) {
                    do {
                        s_job_pro_id = m.getString(0);
                        Log.i("1",m.getString(0));
                        s_project_update_id = m.getString(1);
                        Log.i("2",m.getString(1));
                        s_project_update_photo = m.getString(2);
                        Log.i("3",m.getString(2));
                        s_project_update_date = m.getString(3);
                        Log.i("4",m.getString(3));
                        s_project_update_time = m.getString(4);
                        s_photo_detail =m.getString(5);
                        Log.i(" s_photo_detail",m.getString(5));
                        local_no1 = m.getString(6);

                        i++;
                    } while (m.moveToNext());
                    m.close();
                }

                // With an empty queue the path is still null, new File throws, and the catch
                // returns "Did not work!", so nothing is deleted.
                File imgFile = new File(s_project_update_photo);
                // If the photo file is missing, no request is sent and result stays "", so
                // onPostExecute still deletes a row.
                if (imgFile.exists()) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                    Log.i("myBitmap",myBitmap+"");
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                    Log.i("compress",myBitmap+"");
                    byte[] data = bos.toByteArray();
                    Log.i("data mybitmap",data+"");
                    String paths =Environment.getExternalStorageDirectory().toString();
                    File direct = new File(path+ "/Workphotos");
                    String photo_namess=photo_name;

                    HttpClient httpClient = new DefaultHttpClient();
                    // Notes have their spaces removed, e.g. "wall built" becomes "wallbuilt";
                    // local_no comes from the queued row.
                    HttpPost postRequest =new HttpPost(s_url_photo+"?local_no="+local_no1+"&notes="+s_photo_detail.replace(" ","")+"&pdo_mobile="+pdo_mobile);
                    Log.i("photo sending",s_url_photo);
                    Log.i("tag22","tag22");
                    int a=h.getCount1();
                    Log.i("row num",a+"");
                    // The part's file name uses this activity's local_num, not the row's local_no1
                    // sent in the query.
                    ByteArrayBody bab = new ByteArrayBody(data, local_num+".jpg");

                    Log.i("tag23","tag23");
                    MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                    reqEntity.addPart("file", bab);
                    Log.i("tag24","tag24");
                    postRequest.setEntity(reqEntity);
                    // Any response that completes counts as success, whatever its status code,
                    // since only an exception changes result.
                    HttpResponse out = httpClient.execute(postRequest);
                    System.out.println("Status is " + out.getStatusLine());
                    BufferedReader reader = new BufferedReader(new
                            InputStreamReader(out.getEntity().getContent(), "UTF-8"));
                    Log.i("tag25","tag25");
                    String sResponse;
                    response = new StringBuilder();
                    while ((sResponse = reader.readLine()) != null) {
                        response = response.append(sResponse);
                    }
                }
                System.out.println("Response: " + response);
            } catch (Exception e) {
                e.printStackTrace();
                result = "Did not work!";
            }
            return result;
        }


        //UPLOADING OF PHOTO COMPLETED

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // One queued row is deleted whenever getCount1 is nonzero, unless the upload failed
            // with an exception; that row stays queued for the next attempt.
            String s = result.toString();
            if (!s.equals("Did not work!")) {
                Handler22 h = new Handler22(getBaseContext());
                if (h.getCount1() != 0) {
                    h.deleteOneRow();
                }
            }
        }
    }


    /**
     * Returns at once; its only effect is starting the offline service from onPostExecute on the
     * UI thread.
     */
    class update_photo extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            startService();
        }
    }

    public class Pre_update_photo extends AsyncTask<String,Void,String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(s_description!=null) {
                // The next screen receives only names and ids, not the photo path or location.
                i = new Intent(getApplicationContext(), Photo_acknowledment.class);
                i.putExtra("project_photo", update_photo);
                i.putExtra("S_pro_nam", S_pro_nam);
                i.putExtra("S_detail", S_detail);
                i.putExtra("formattedDate", formattedDate);
                i.putExtra("S_work_id", S_work_id);
                i.putExtra("update_id", update_id);
                startActivity(i);
                // finish does not end this method; the database writes below still run afterwards
                // on the UI thread.
                finish();
                Handler22 h = new Handler22(getBaseContext());
                h.open();
                Log.i("the value of file image ",f.getAbsolutePath());
                // The same values are written through two Handler22 methods; imageUpload later
                // reads the _netwrk_check copy, taking the photo path from its third column.
                h.update_project_photo(S_work_id, f.getAbsolutePath(), formattedDate, update_id, update_time, s_description,s_server_no,update_photo,tv_photo_time.getText().toString(),""+latitude,""+longitude,tv_address.getText().toString(),getBaseContext());
                h.update_project_photo_netwrk_check(S_work_id, f.getAbsolutePath(), formattedDate, update_id, update_time, s_description,s_server_no,update_photo,tv_photo_time.getText().toString(),""+latitude,""+longitude,tv_address.getText().toString(),getBaseContext());
                // Runs after both writes, so the started service can see the new record.
                new update_photo().execute();
            }else{
                showDialog(getResources().getString(R.string.message), getResources().getString(R.string.photo_descrp));
            }

        }
    }
}
