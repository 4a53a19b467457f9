/*
 * Shows a single booth passed in through its intent: its logo, company name, an optional booth
 * number, and a sorted list of its co-exhibitors. start() stores the booth under "boothDataExtra"
 * and onCreate reads it back under the same key, so the two must match. The view fields are filled
 * by the generated binding class from the ids in the @BindView annotations.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;

import java.util.Collections;
import java.util.List;

public class CoExhibitorActivity extends BaseActivity {

   @BindView(R.id.booth_logo_iv) ImageView logo;
   @BindView(R.id.company_name_tv) TextView companyName;
   @BindView(R.id.booth_number_tv) TextView boothNumber;
   @BindView(android.R.id.list) ListView coExhibitors;
   
   BoothData booth;
   
   /**
    * Opening the screen this way is what supplies the booth; onCreate dereferences the extra
    * without a null check.
    */
   public static void start(Context context, BoothData booth) {
      Intent i = new Intent(context, CoExhibitorActivity.class);
      i.putExtra("boothDataExtra", booth);
      context.startActivity(i);
   }
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.co_exhibitor_display);
      
      booth = (BoothData) getIntent().getSerializableExtra("boothDataExtra");
      
      // The logo is loaded and made clickable only when the booth has one; otherwise it is hidden
      // so it takes no space.
      if(booth.hasLogo()) {
         imageLoader.displayImageWithListener(logo, booth.getBitmapURL(), new FadeInDisplayListener());
         logo.setOnClickListener(new CoExhibitorWebsiteClickListener(this));
      } else {
         logo.setVisibility(View.GONE);
      }
      
      companyName.setText(booth.getCompanyName());

      // The "Booth " prefix is added here, so a booth numbered 12 shows as "Booth 12". The field
      // is hidden when the config turns booth numbers off.
      if (getConfigInfo().showExBooths()) {
         boothNumber.setText("Booth " + booth.getCompanyBoothNumber());
      } else {
         boothNumber.setVisibility(View.GONE);
      }
      
      CoExhibitorList list = booth.getCoExhibitors();
      
      if(list != null && list.getCoExhibitors() != null) {
         // Collections.sort uses the elements' natural order, so co-exhibitor entries must
         // implement Comparable.
         List coExhibitorList = list.getCoExhibitors();
         // sort list
         Collections.sort(coExhibitorList);
         
         CoExhibitorAdapter adapter = new CoExhibitorAdapter(this, coExhibitorList, imageLoader);
         coExhibitors.setAdapter(adapter);
         // The same adapter is passed to the click listener so it can map a clicked position back
         // to its row.
         coExhibitors.setOnItemClickListener(new CoExhibitorItemClickListener(this, adapter));
      }
   }

   @Override
   protected final void setupActionBar() {
      actionBar = ActionBarFactory.create(16, getConferenceContext());
   }
}
