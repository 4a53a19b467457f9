/*
 * Lets the user pick one of three poster quality levels. Each button handler stores its quality
 * code on the shared account details, marks the quality as chosen, and writes the account to the
 * database. It then opens the screen that AppHelper picks for startup and closes this one.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.ImageTintUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

public class PosterQualitySelectionActivity extends BaseActivity {

	@BindView(R.id.button_holder)
	LinearLayout buttonHolder;
	@BindView(R.id.poster_quality_iv)
	ImageView posterQualityImage;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poster_quality_selection);

		// Shows the separator drawable only between the buttons, not before the first or after the
		// last.
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));
		// Tints the image only when the config gives a tint, because Color.parseColor throws on an
		// empty or unparsable string.
		if (StringUtils.hasText(getConfigInfo().getQuestionImageTint())) {
            ImageTintUtils.tintImage(posterQualityImage, Color.parseColor(getConfigInfo().getQuestionImageTint()));
        }
	}
	
	public void normalQualityPressed(View view) {
		EventScribeApplication.getAccountDetails().setPosterQuality("0800");
		saveQualitySettings();
        launchNextScreen();
	}
	
	public void highQualityPressed(View view) {
		EventScribeApplication.getAccountDetails().setPosterQuality("2400");
		saveQualitySettings();
        launchNextScreen();
	}
	
	public void superHighQualityPressed(View view) {
		EventScribeApplication.getAccountDetails().setPosterQuality("3200");
		saveQualitySettings();
        launchNextScreen();
	}

    /**
     * The flag is set before update so that the stored record shows a quality was chosen.
     */
    private void saveQualitySettings() {
        AccountDetailsDao adb = new AccountDetailsDao(this);
        EventScribeApplication.getAccountDetails().setPosterQualitySet(true);
        adb.update(EventScribeApplication.getAccountDetails());
    }

    /**
     * finish removes this screen from the back stack, so Back from the next screen does not return
     * here.
     */
    private void launchNextScreen() {
        Intent startupIntent = AppHelper.getStartupIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo());
        startActivity(startupIntent);
        finish();
    }


    @Override
	protected final void setupActionBar() {
		actionBar.setTitle(getResources().getString(R.string.poster_quality_title));
	}
}
