package com.velnevio.mydefaultpname;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.AppHelper;

/**
 * Start-up screen on which the user chooses whether bookmarked sessions are saved to the
 * device calendar, with or without an alert. Saving needs the calendar permissions; once
 * the choice is made the next start-up screen opens.
 */
public class CalendarFavsSelectionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ListView optionList = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_favs_selection);

		optionList = (ListView) findViewById(R.id.calendar_options);
		// The list position is the stored option value: 0 don't save, 1 save, 2 save and alert.
		// notifyChanged checks the row at the stored value, so this order must match it.
		optionList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice,
				new String[] { getString(R.string.no_save), getString(R.string.save), getString(R.string.save_and_alert) }));
		optionList.setOnItemClickListener(this);
		notifyChanged();
	}

	/**
	 * Saves "don't save" at once; the other options first ask for the calendar permissions.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			getSettingsInfo().setCalendarFavsOption(0);
			finishSelection();
			notifyChanged();
		} else {
			// Nothing is stored here. The chosen position goes to CalendarFavsSelectionCallback
			// together with the permission request.
			askForPermissions(new String[] { Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR },
					new CalendarFavsSelectionCallback(this, position));
		}
	}

	/**
	 * Stores the chosen option and opens the next start-up screen.
	 */
	final void finishSelection() {
		// The flag is set before the settings are saved and before getStartupIntent reads them, so
		// the next start-up screen is picked with the choice already made.
		getSettingsInfo().setCalendarOptionSet(true);
		new SettingsInfoDao(this).update(getSettingsInfo());
		startActivity(AppHelper.getStartupIntent(this, getAccountDetails(), getSettingsInfo()));
		finish();
	}

	/**
	 * Checks the stored option in the list.
	 */
	final void notifyChanged() {
		optionList.setItemChecked(getSettingsInfo().getCalendarFavsOption(), true);
	}

	@Override
	protected final void setupActionBar() {
		actionBar.setTitle(getString(R.string.save_favs_calendar));
	}
}
