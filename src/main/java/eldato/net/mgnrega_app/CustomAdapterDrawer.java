/*
 * Builds each row of a navigation drawer list from two parallel arrays: labels in web and drawable
 * ids in img, both indexed by list position. Every call inflates a plain icon-and-text row, then
 * picks its final look from fixed positions. Position 0 becomes a profile row with the saved
 * mobile number and a round photo from external storage, 1 becomes a text row, 2 becomes a row
 * whose icon opens an email chooser, and 21 becomes a header row. Some positions keep the base row
 * but shrink it to a 5-pixel grey line or a 2-pixel white line.
 */
package eldato.net.mgnrega_app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * The row count comes from web, and img is read at every position except 1 and 2, so img must be
 * at least as long as web for those positions.
 */
public class CustomAdapterDrawer extends ArrayAdapter<String> {
	Activity context;
	Integer[] img;
	String web[];

	public CustomAdapterDrawer(Activity context, String[] web,
			Integer[] img) {
		// Passing web to ArrayAdapter makes getCount equal web.length, so getView is called for
		// positions 0 to web.length - 1.
		super(context, android.R.layout.simple_list_item_1, web);
		this.context = context;
		this.img = img;
		this.web = web;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();

        // A new row is inflated on every call and convertView is ignored, so no recycled row
        // carries state from another position. txtTitle and imageView stay bound to this first row
        // even when rowView is reassigned below.
        View rowView = inflater.inflate(R.layout.custom_text_for_drawer_list,
        		null, true);
        TextView txtTitle = (TextView) rowView
                .findViewById(R.id.drawer_text);

         ImageView imageView = (ImageView)rowView.findViewById(R.id.drawer_img); 
         // The label for position 1 is set here because the general label step below skips
         // positions 1 and 2.
         if (position == 1) {
        	 rowView=inflater.inflate(R.layout.query_text_drawer,null, true);
        	 TextView query_text=(TextView)rowView.findViewById(R.id.text_query);
        	 query_text.setText(web[position]);
         }
         if(position==2){
        	 // Position 2 gets no label or icon from the arrays, only the tap handler on its
        	 // message icon.
        	 rowView=inflater.inflate(R.layout.list_row_callmsg,null, true);
        	 ImageView msg=(ImageView)rowView.findViewById(R.id.msg_drawer);
        	 msg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					try {
						  // The message/rfc822 type limits the chooser to mail-capable apps.
						  // Splitting the single-address string on commas yields a one-element
						  // recipient array.
						  Intent sendIntent = new Intent(Intent.ACTION_SEND);
						  String recipientList = "appsupport@helpdesk.example";
						  String[] recipients = recipientList.split(",");

						  String subject = "";
						  sendIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
						  sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
						  sendIntent.setType("message/rfc822");
						  context.startActivity(Intent.createChooser(sendIntent, context.getResources().getString(R.string.email_client)));

						}
					catch (ActivityNotFoundException e) {
						// Reached when no installed activity can handle the chooser intent, so the
						// user sees a short notice instead of a crash.
						Toast.makeText(context,
						  			R.string.client_install,
						  			Toast.LENGTH_SHORT).show();
					  
					}
				}
			});
         }
        
         // The base row stays but is painted light grey and forced to 5 pixels high, since
         // AbsListView.LayoutParams takes pixels. The label set further down is still written into
         // this thin row.
         if(position==3)
         {
        	 rowView.setBackgroundColor(Color.LTGRAY);
        	 AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 5);
        	 rowView.setLayoutParams(params);
        	
         }
         if(position==12||position==17||position==20)
         {
        	 rowView.setBackgroundColor(Color.LTGRAY);
        	 AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 5);
        	 rowView.setLayoutParams(params);
         }
         // Position 4 gets the same label and icon again at the general step below, so the values
         // match.
         if(position==4)
         {
        	
        	 txtTitle.setText(web[position]);
        	 imageView.setImageResource(img[position]);
         }
         // Positions 5, 6 and 8 become 2-pixel white separators in the same way.
         if(position==5)
         {
           rowView.setBackgroundColor(Color.WHITE);
        	 AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 2);
        	 rowView.setLayoutParams(params);
         }
         if(position==6)
         {
          
           rowView.setBackgroundColor(Color.WHITE);
           AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 2);
       	 rowView.setLayoutParams(params);
         }
         if(position==21)
         {
        	 // The header row replaces the base row, so the label and icon written through
        	 // txtTitle and imageView further down land on the row that is not returned.
        	 rowView=context.getLayoutInflater().inflate(R.layout.eldato_header,null, true);
        	 TextView view=(TextView)rowView.findViewById(R.id.tv_sup_h);
         }
         if(position==8){
        	 rowView.setBackgroundColor(Color.WHITE);
        	 AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 2);
        	 rowView.setLayoutParams(params);
         }
        
         // Applies to every position except 1 and 2, always on the first inflated row.
         if(position!=1&&position!=2)
         {
        	 txtTitle.setText(web[position]);
        	 
        	 imageView.setImageResource(img[position]);
         }
         
         // Handled last, so the profile row replaces a base row that already got its label and
         // icon.
         if(position==0){
        	  rowView=context.getLayoutInflater().inflate(R.layout.profile_row,null, true);
        	 
              ImageView im=(ImageView)rowView.findViewById(R.id.imge);
              // Retrieve  profile image
      			SharedPreferences pref = context.getSharedPreferences("eldato.net.mgnrega_app", Context.MODE_PRIVATE);
      			TextView phn=(TextView)rowView.findViewById(R.id.tv_pdo_mob);
      			// Reads from the app's private preferences file. A null result when no number was
      			// saved makes the TextView show empty text.
      			phn.setText(pref.getString("mobile_no",null));
      			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
      			String root = Environment.getExternalStorageDirectory().toString();
      			File myDir = new File(root + "/CleanNoida");    
      			String fname = "ProfileImage.jpg";
      			File file = new File(myDir, fname);

				// Set Thumbnail image
      			Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
      			if (bm != null) {
				Graphics_util graphicUtil = new Graphics_util();

			// The decoded bitmap and 16 go to Graphics_util.getCircleBitmap, and its result is
			// shown.
			im.setImageBitmap(graphicUtil.getCircleBitmap(bm, 16));
		}
         }
        
        
		// Returns whichever row rowView points to last, which may not be the row that received the
		// label.
		return rowView;
        

                 }
}
