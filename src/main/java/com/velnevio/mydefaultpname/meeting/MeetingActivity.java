/*
 * Screen for adding a new meeting or editing a stored one. onCreate loads the MeetingData or makes
 * an empty one, colours the header from the nav settings, fills the fields, and parses the stored
 * date and times into startCalendar and endCalendar. The date picker and the two time-picker
 * listeners change the field text and these calendars. updateClicked checks the fields, requires
 * start before end, copies text and Unix seconds into the data, inserts or updates it through
 * MeetingDataStore, then syncs and closes. The calendars are kept across recreation through the
 * saved state bundle.
 */
package com.velnevio.mydefaultpname.meeting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.ImageTintUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Meeting activity gets started with an intent including the string ID of
 * the meeting to edit, or with null if we are adding a new meeting.
 */
public class MeetingActivity extends BaseActivity
		implements DatePickerDialog.OnDateSetListener {

	/**
	 * 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, the margin the date picker allows around the event
	 * dates.
	 */
	private static final long TWO_DAYS_MILLIS = TimeUnit.DAYS.toMillis(2);

	/**
	 * A non-null meetingId must be a decimal integer string, since onCreate runs Integer.parseInt
	 * on it.
	 */
	public static void launch(Context context, String meetingId) {
        Intent intent = new Intent(context, MeetingActivity.class);
        intent.putExtra("meeting", meetingId);
        context.startActivity(intent);
    }

	/**
	 * Empty body, so this screen builds nothing through the base action bar hook; it uses its own
	 * header layout.
	 */
	@Override
	protected final void setupActionBar() {}
	
    @BindView(R.id.meeting_details_iv) ImageView meetingDetailsIcon;
    @BindView(R.id.meeting_details_txt) TextView meetingDetailsText;
    @BindView(R.id.location_details_iv) ImageView locationDetailsIcon;
    @BindView(R.id.location_details_txt) TextView locationDetailsText;
    @BindView(R.id.time_details_iv) ImageView timeDetailsIcon;
    @BindView(R.id.time_details_txt) TextView timeDetailsText;
	@BindView(R.id.start_details_et) EditText startTime;
	@BindView(R.id.end_details_et) EditText endTime;
    @BindView(R.id.date_details_et) EditText date;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.location_details_et) EditText location;
	@BindView(R.id.meeting_notes_et) EditText notes;
	@BindView(R.id.delete) TextView delete;
	@BindView(R.id.meeting_title_et) EditText meetingTitle;
	MeetingData meetingData;
	MeetingDataStore meetingStore;
	/**
	 * Hold the chosen start and end moment. They begin at the current time, and parsing or picking
	 * only overwrites the fields it sets.
	 */
	Calendar startCalendar = Calendar.getInstance();
	Calendar endCalendar = Calendar.getInstance();
	/**
	 * Chooses update over insert in updateClicked; true only when a meeting id came in the intent.
	 */
	private boolean isEditing = false;

	/**
	 * Determines whether this is a new meeting or an existing 
	 * meeting to be edited, then displays either empty fields
	 * or fields filled with the meeting data and title as appropriate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting);
		
		meetingStore = new MeetingDataStore(getApplicationContext());
		
		String meetingId = getIntent().getStringExtra("meeting");
		// A missing id means a new meeting: nothing is stored yet, so the delete button is hidden.
		if (meetingId == null) {
			meetingData = new MeetingData();
			title.setText(getString(R.string.add_appointment));
			delete.setVisibility(View.GONE);
		} else { // meeting being edited
			// A non-numeric id throws NumberFormatException here.
			meetingData = meetingStore.getById(Integer.parseInt(meetingId));
			isEditing = true;
			title.setText(getString(R.string.edit_appointment));
		}

        // Each direct TextView child of the header takes the nav foreground colour and each
        // ImageView's drawable is tinted with it; the header background takes the nav background
        // colour.
        final RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.header);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
            } else if (view instanceof ImageView) {
                DrawableCompat.setTint(((ImageView) view).getDrawable(),
                        Color.parseColor(getConfigInfo().getNavFgColor()));
            }
        }
        linearLayout.setBackground(
                new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));

		// The details icons, their labels and the delete button background follow the nav
		// background colour only when one is configured.
		if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavBgColor())) {
            final int navBg = Color.parseColor(getConfigInfo().getNavBgColor());
            ImageTintUtils.tintImage(meetingDetailsIcon, navBg);
            ImageTintUtils.tintImage(locationDetailsIcon, navBg);
            ImageTintUtils.tintImage(timeDetailsIcon, navBg);
            meetingDetailsText.setTextColor(navBg);
            locationDetailsText.setTextColor(navBg);
            timeDetailsText.setTextColor(navBg);
            delete.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
		}
		
		if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavFgColor())) {
			delete.setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
		}
		
		// Fields are filled from the data only on a fresh start. On recreation the EditTexts
		// restore their own text and the calendars are read back from the bundle.
		if (savedInstanceState == null) {
			meetingTitle.setText(meetingData.getTitle());
			notes.setText(meetingData.getNotes());
			location.setText(meetingData.getLocation());
			date.setText(meetingData.getDate());
			startTime.setText(meetingData.getStartTime());
			endTime.setText(meetingData.getEndTime());
			
			if (StringUtils.hasText(meetingData.getDate())) {
				// The date is stored as month/day/year. Calendar months start at 0, so a stored
				// month of 1 is set as Calendar month 0. A string without exactly three parts
				// leaves both calendars' dates at today.
				String[] dateString = meetingData.getDate().split("/");
				if (dateString.length == 3) {
					int month = Integer.parseInt(dateString[0]) - 1;
					int day = Integer.parseInt(dateString[1]);
					int year = Integer.parseInt(dateString[2]);
					startCalendar.set(Calendar.MONTH, month);
					startCalendar.set(Calendar.DAY_OF_MONTH, day);
					startCalendar.set(Calendar.YEAR, year);
					endCalendar.set(Calendar.MONTH, month);
					endCalendar.set(Calendar.DAY_OF_MONTH, day);
					endCalendar.set(Calendar.YEAR, year);
				}

				// Times are parsed from an "h:mm AM" or "h:mm PM" form. For "12:30 PM" the hour is
				// 12 % 12 = 0, then 0 + 12 = 12 with minute 30. "12:15 AM" gives hour 0, and "9:05
				// PM" gives 21.
				if (StringUtils.hasText(meetingData.getStartTime())) {
					String startString = meetingData.getStartTime();
					int startHour = Integer.parseInt(startString
							.substring(0, startString.indexOf(":")));
					int startMinute = Integer.parseInt(startString
							.substring(startString.indexOf(":") + 1,
									startString.indexOf(" ")));
					// Reducing modulo 12 first makes 12 AM map to hour 0 and 12 PM to hour 12 once
					// the PM offset is added.
					startHour %= 12;
					if ("PM".equals(startString.substring(startString
							.indexOf(" ") + 1))) {
						startHour += 12; 
					}
					startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
					startCalendar.set(Calendar.MINUTE, startMinute);
				}
				
				if (StringUtils.hasText(meetingData.getEndTime())) {
					String endString = meetingData.getEndTime();
					int endHour = Integer.parseInt(endString.substring(0,
							endString.indexOf(":")));
					int endMinute = Integer.parseInt(endString.substring(
							endString.indexOf(":") + 1, endString.indexOf(" ")));
					endHour %= 12;
					if ("PM".equals(endString.substring(endString.indexOf(" ") + 1))) {
						endHour += 12;
					}
					endCalendar.set(Calendar.HOUR_OF_DAY, endHour);
					endCalendar.set(Calendar.MINUTE, endMinute);
				}
				
			}
		} else {
			// Reads back the millisecond values written under these keys by onSaveInstanceState.
			startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
			endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		
		// Store the calendars as epoch milliseconds so the picked date and times survive the
		// activity being recreated.
		state.putLong("startCalendarTime", startCalendar.getTimeInMillis());
		state.putLong("endCalendarTime", endCalendar.getTimeInMillis());
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
	// Always call the superclass so it can restore the view hierarchy
	super.onRestoreInstanceState(savedInstanceState);

	// This runs after onCreate and sets the same values onCreate already read from the bundle.
	startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
   	endCalendar.setTimeInMillis(savedInstanceState.getLong("endCalendarTime"));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// The delete confirmation is closed when the screen pauses; the user must press delete
		// again to get it back.
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}
	
	@OnClick(R.id.update)
	public void updateClicked() {
		// All four required fields are checked before returning, so every empty one gets a red
		// hint, not just the first.
		boolean emptyValues = false;

		if (!StringUtils.hasText(meetingTitle.getText().toString())) {
			emptyValues = true;
			meetingTitle.setHintTextColor(getResources().getColor(R.color.red));
		}
		
		if (!StringUtils.hasText(date.getText().toString())) {
			emptyValues = true;
			date.setHintTextColor(getResources().getColor(R.color.red));
		}
		
		if (!StringUtils.hasText(startTime.getText().toString())) {
			emptyValues = true;
			startTime.setHintTextColor(getResources().getColor(R.color.red));
		}
		
		if (!StringUtils.hasText(endTime.getText().toString())) {
			emptyValues = true;
			endTime.setHintTextColor(getResources().getColor(R.color.red));
		}
		
		if (emptyValues) {
			showMessage(getString(R.string.invalid_meeting_entry));
			return;
		}
		
		// Equal start and end are rejected as well as an end before the start; the end time text
		// turns red.
		if (startCalendar.getTimeInMillis() >= endCalendar.getTimeInMillis()) {
			endTime.setTextColor(getResources().getColor(R.color.red));
			
			showMessage(getString(R.string.end_time_error));
			return;
		}
		
		meetingData.setAppClientID(getConferenceContext().getClientId());
		meetingData.setAppEventID(getConferenceContext().getEventId());
		meetingData.setTitle(meetingTitle.getText().toString());
		meetingData.setDate(date.getText().toString());
		meetingData.setEndTime(endTime.getText().toString());
		meetingData.setStartTime(startTime.getText().toString());
		meetingData.setLocation(location.getText().toString());
		meetingData.setNotes(notes.getText().toString());
		// Unix times are stored as whole seconds in strings; integer division drops the remainder,
		// so 90,500 ms becomes "90".
		meetingData.setStartUnix("" + startCalendar.getTimeInMillis()/1000);
		meetingData.setEndUnix("" + endCalendar.getTimeInMillis()/1000);
		
		
		if (isEditing) {
			meetingStore.update(meetingData);
		} else {
			// Only a new meeting gets a random GUID; an edited meeting keeps the one it was stored
			// with.
			meetingData.setGuid(UUID.randomUUID().toString());
			meetingStore.insert(meetingData);
		}
		
		// The sync record is made after the local store is written, then the screen closes.
		syncMeeting(false);

        finish();
	}
	
	/**
	 * Kept in a field so onPause can close it if it is still showing.
	 */
	private AlertDialog deleteDialog = null;
	@OnClick(R.id.delete)
	public void deleteClicked() {		
		deleteDialog = new AlertDialog.Builder(this).create();
		deleteDialog.setTitle(getString(R.string.delete_verification));
		deleteDialog.setMessage(String.format(getString(R.string.meeting_delete_verification), meetingData.getTitle()));
		deleteDialog.setCancelable(true);
		
		// Both button handlers take this activity so they can act on the meeting it holds.
		deleteDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new DeleteConfirmListener(this));
		deleteDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new DismissDialogListener(this));
		deleteDialog.show();
	}
	
	@OnClick(R.id.cancel)
	public void cancelClicked() {
        finish();
	}
	
	/**
	 * Passes syncOnly straight through to MeetingData.createSyncable along with a SyncDataDao for
	 * the current conference.
	 */
	void syncMeeting(boolean syncOnly) {
		meetingData.createSyncable(getApplicationContext(), new SyncDataDao(
				getApplicationContext(), getConferenceContext()),
				getConferenceContext(), syncOnly);
	}
	
	/**
	 * Sets up a date picker dialog once the date field has been touched.  The
	 * earliest date is two days before the event start, or today if that has
	 * already passed, and the picker starts on that date.  The latest date is
	 * two days after the event end, and is only set while today is still
	 * before it.
	 * 
	 * @param event the touch event
	 * @return always false
	 */
	@OnTouch(R.id.date_details_et)
	public boolean dateClicked(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Calendar currentCal = Calendar.getInstance();
            DatePickerDialog dpd;
            // Same month/day/year form that onDateSet writes into the date field.
            SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy");

            Calendar minDate = Calendar.getInstance();
            try {
                // If parsing fails, minDate keeps the moment it was created, just after
                // currentCal, so either branch below opens the picker on today.
                minDate.setTime(format.parse(getAppInfo().getEventStartDate()));
                minDate.setTimeInMillis(minDate.getTimeInMillis() - TWO_DAYS_MILLIS);
            } catch (ParseException e) {
            }
            // If we are still before minDate, the picker starts at minDate.
            // Otherwise it starts at currentCal, which is also the earliest
            // selectable date.
            if (minDate.getTimeInMillis() > currentCal.getTimeInMillis()) {
                dpd = DatePickerDialog.newInstance(this,
                        minDate.get(Calendar.YEAR),
                        minDate.get(Calendar.MONTH),
                        minDate.get(Calendar.DAY_OF_MONTH));
                dpd.setMinDate(minDate);
            } else {
                dpd = DatePickerDialog.newInstance(this,
                        currentCal.get(Calendar.YEAR),
                        currentCal.get(Calendar.MONTH),
                        currentCal.get(Calendar.DAY_OF_MONTH));
                dpd.setMinDate(currentCal);
            }

			if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavBgColor())) {
                dpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
            }

            try {
                Calendar maxDate = Calendar.getInstance();
                // If the end date can't be parsed, the max date step is skipped and the picker has
                // no upper limit.
                maxDate.setTime(format.parse(getAppInfo().getEventEndDate()));
                maxDate.setTimeInMillis(maxDate.getTimeInMillis() + TWO_DAYS_MILLIS);
                if (currentCal.getTimeInMillis() < maxDate.getTimeInMillis()) {
                    dpd.setMaxDate(maxDate);
                }
            } catch (ParseException e) {
            }
            // If we are already past maxDate, no latest date is set.

            dpd.show(getFragmentManager(), "DateDialog");
		}
		// Returning false leaves the touch unconsumed, so the EditText still receives it.
		return false;
	}

	@Override
	public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, so 1 is added. Picking month 0, day 5 gives text starting
		// "1/5/", the form onCreate splits on "/".
		date.setText(String.format("%s/%s/%s", monthOfYear+1, dayOfMonth, year));
		// Only the date parts change; the hour and minute already set on each calendar are kept.
		startCalendar.set(Calendar.YEAR, year);
	 	startCalendar.set(Calendar.MONTH, monthOfYear);
	 	startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	 	endCalendar.set(Calendar.YEAR, year);
	 	endCalendar.set(Calendar.MONTH, monthOfYear);
	 	endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	}

	/**
	 * Displays a time picker dialog once the time field has been touched.
	 * @param event the touch event
	 * @return always false
	 */
	@OnTouch(R.id.start_details_et)
	public boolean timeStartClicked(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Calendar cal = Calendar.getInstance();
			// Opens on the current time; the false argument asks for a 12-hour picker. The chosen
			// time goes to StartTimeSetListener.
			TimePickerDialog dpd = TimePickerDialog.newInstance(new StartTimeSetListener(this),
					cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);

			if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavBgColor())) {
                dpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
            }
			dpd.show(getFragmentManager(), "TimeStartDialog");
		}
		return false;
	}

	/**
	 * Displays a time picker dialog once the time field has been touched.
	 * @param event the touch event
	 * @return always false
	 */
	@OnTouch(R.id.end_details_et)
	public boolean timeEndClicked(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Calendar cal = Calendar.getInstance();
			// Same as the start picker, except the result goes to EndTimeSetListener.
			TimePickerDialog dpd = TimePickerDialog.newInstance(new EndTimeSetListener(this),
					cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);

			if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavBgColor())) {
	                dpd.setAccentColor(Color.parseColor(getConfigInfo().getNavBgColor()));
	            }
			dpd.show(getFragmentManager(), "TimeEndDialog");
		}
		return false;
	}
}
