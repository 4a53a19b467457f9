/*
 * Asks the user to pick normal or high slide quality, with texts taken from numbered parts of the
 * configured labels. Each button saves the retina-slides preference, marks the option as set and
 * stores the settings, then opens the startup screen and finishes.
 */
package com.velnevio.mydefaultpname;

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

public class SlideQualityActivity extends BaseActivity {
	@BindView(R.id.normal_btn) TextView option1;
	@BindView(R.id.high_btn) TextView option2;
	@BindView(R.id.button_holder) LinearLayout buttonHolder;
	@BindView(R.id.quality_txt) TextView slideQualityInstructions;
	@BindView(R.id.slide_quality_iv) ImageView slideQualityImage;
	private ExtraDelimitedText labels = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// labels is built before super.onCreate, so setupActionBar, which reads part 29, finds it
		// even if the base onCreate calls it.
		labels = new ExtraDelimitedText(getConfigInfo().getLabels());
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.slide_quality);
		
		// These parts must exist in the labels string, because each one sets a visible text on
		// this screen.
		slideQualityInstructions.setText(labels.getPart(30));
		option1.setText(labels.getPart(31));
		option2.setText(labels.getPart(32));
		
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

		if (StringUtils.hasText(getConfigInfo().getQuestionImageTint())) {
			ImageTintUtils.tintImage(slideQualityImage, Color.parseColor(getConfigInfo().getQuestionImageTint()));
		}
	}
	@Override
	protected final void setupActionBar() {
		actionBar.setTitle(labels.getPart(29));
	}
	
	/**
	 * The preference and the option-set flag both go onto the shared settings object before a
	 * single update stores them.
	 */
	private void saveQuality(boolean isRetina) {
		getSettingsInfo().setRetinaSlidesWhenAvailable(isRetina);
		SettingsInfoDao settingsDao = new SettingsInfoDao(this);
		getSettingsInfo().setRetinaSlidesOptionSet(true);
		settingsDao.update(getSettingsInfo());
	}
	
	public void normalBtnPressed(View view) {
		// The normal button saves false and the high button saves true.
		saveQuality(false);
		openNextScreen();
	}
	
	public void highBtnPressed(View view) {
		saveQuality(true);
		openNextScreen();
	}
	
	private void openNextScreen() {
		// Calling finish removes this screen, so Back does not return to the choice.
		startActivity(AppHelper.getStartupIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo()));
		finish();
	}
}
