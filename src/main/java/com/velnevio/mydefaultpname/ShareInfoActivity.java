/*
 * Asks the user whether to share their info, records the answer and moves on to the startup
 * screen. Either button sets the account share flag and copies it to the stored app user if one
 * exists. It then saves the account details with the share option marked as set, starts the
 * startup intent and finishes.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.ImageTintUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;

public class ShareInfoActivity extends BaseActivity {
	/**
	 * ShareInfoActivity_ViewBinding fills these fields and fails if the layout lacks either id.
	 */
	@BindView(R.id.button_holder) LinearLayout buttonHolder;
	@BindView(R.id.share_info_iv) ImageView shareInfoImage;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.share_info);
		
		buttonHolder.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		buttonHolder.setDividerDrawable(getResources().getDrawable(R.drawable.separator));

		// The tint is applied only when one is configured; Color.parseColor throws
		// IllegalArgumentException for text it cannot parse.
		if (StringUtils.hasText(getConfigInfo().getQuestionImageTint())) {
			ImageTintUtils.tintImage(shareInfoImage, Color.parseColor(getConfigInfo().getQuestionImageTint()));
		}
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar.setTitle(getResources().getString(R.string.sharing));
	}
	
	public void shareBtnPressed(View view) {
		// The flag goes onto the shared account details first, so the update in saveShareSettings
		// stores it.
		EventScribeApplication.getAccountDetails().setAccountShareFlag("1");
		AppUserDao appUserDao = new AppUserDao(getApplicationContext());
		AppUser user = appUserDao.getById(EventScribeApplication.getAccountDetails().getAccountID());
		if (user != null) {
			user.setShareStatus("1");
			appUserDao.update(user);
		}
		saveShareSettings();
		openNextScreen();
	}
	
	public void noShareBtnPressed(View view) {
		EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
		AppUserDao appUserDao = new AppUserDao(getApplicationContext());
		AppUser user = appUserDao.getById(EventScribeApplication.getAccountDetails().getAccountID());
		if (user != null) {
			user.setShareStatus("0");
			appUserDao.update(user);
		}
		saveShareSettings();
		openNextScreen();
	}
	
	private void saveShareSettings() {
		AccountDetailsDao accountDetailsDao = new AccountDetailsDao(this);
		// Marks that the choice was made, and this mark is stored in the same update as the flag.
		EventScribeApplication.getAccountDetails().setAccountShareOptionSet(true);
		accountDetailsDao.update(EventScribeApplication.getAccountDetails());
	}
	
	private void openNextScreen() {
		// Calling finish removes this screen, so Back does not return to the question.
		startActivity(AppHelper.getStartupIntent(this, EventScribeApplication.getAccountDetails(), getSettingsInfo()));
		finish();
	}
	
}
