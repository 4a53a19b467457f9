/*
 * Screen that asks the user whether downloads may use any network or wifi only. Either button
 * stores the choice with a flag marking it as made, saves the settings, opens the startup screen
 * chosen from account details and settings, and finishes this screen. The button texts, the
 * message and the image tint come from configuration.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.ImageTintUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

public class WifiRequiredActivity extends BaseActivity {
    
    @BindView(R.id.normal_btn) TextView option1;
    @BindView(R.id.high_btn) TextView option2;
    @BindView(R.id.button_holder) LinearLayout buttonHolder;
    @BindView(R.id.wifi_request_iv) ImageView wifiRequestImage;
    private ExtraDelimitedText labels = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // labels is built before super.onCreate, so it is already set if base setup calls
        // setupActionBar, which reads it.
        labels = new ExtraDelimitedText(getConfigInfo().getLabels());
        
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.wifi_required);
        
        // Label parts 27 and 28 supply the texts of the two buttons.
        option1.setText(labels.getPart(27));
        option2.setText(labels.getPart(28));
        
        buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

        // The tint is applied only when one is configured. Color.parseColor throws if the colour
        // string is malformed.
        if(StringUtils.hasText(getConfigInfo().getQuestionImageTint())) {
            ImageTintUtils.tintImage(wifiRequestImage, Color.parseColor(getConfigInfo().getQuestionImageTint()));
        }
    }
    
    @Override
    protected final void setupActionBar() {
        // The action bar setup step shows label part 25 as a message.
        showMessage(labels.getPart(25));
    }

	private void saveWifiOnlyChoice(boolean wifiOnly) {
		getSettingsInfo().setWifiOnly(wifiOnly);
		// The flag marking the choice as made is set together with the choice, before both are
		// saved in one update.
		getSettingsInfo().setWifiDownloadSet(true);
		new SettingsInfoDao(this).update(getSettingsInfo());
	}
    
	/**
	 * The normal button saves false for wifi-only, and highBtnPressed saves true. Both then go to
	 * the same next screen.
	 */
	public void normalBtnPressed(View v) {
		saveWifiOnlyChoice(false);
		openNextScreen();
    }
    
    public void highBtnPressed(View v) {
    	saveWifiOnlyChoice(true);
    	openNextScreen();
    }
    
    private void openNextScreen() {
        // The startup intent is built the same way as in the splash thread. Calling finish removes
        // this screen, so pressing back does not return to it.
        final Intent intent = AppHelper.getStartupIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo());
        startActivity(intent);
        finish();
    }
    
}
