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
		labels = new ExtraDelimitedText(getConfig().getLabels());
		super.onCreate(savedInstanceState);
		
		bindContentView(R.layout.slide_quality);
		
		slideQualityInstructions.setText(labels.getLabel(30));
		option1.setText(labels.getLabel(31));
		option2.setText(labels.getLabel(32));
		
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

		if (StringUtils.hasText(getConfig().getQuestionImageTint())) {
			ImageTintUtils.tintImage(slideQualityImage, Color.parseColor(getConfig().getQuestionImageTint()));
		}
	}
	@Override
	protected final void setupActionBar() {
		actionBar.setTitle(labels.getLabel(29));
	}
	
	private void saveQuality(boolean isRetina) {
		getSettings().setRetinaSlidesWhenAvailable(isRetina);
		SettingsInfoDao settingsDao = new SettingsInfoDao(this);
		getSettings().setRetinaSlidesOptionSet(true);
		settingsDao.update(getSettings());
	}
	
	public void normalBtnPressed(View view) {
		saveQuality(false);
		openNextScreen();
	}
	
	public void highBtnPressed(View view) {
		saveQuality(true);
		openNextScreen();
	}
	
	private void openNextScreen() {
		startActivity(AppHelper.getStartupIntent(this, EventScribeApplication.getAccountDetails(), getSettings()));
		finish();
	}
}
