package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lombok.Data;

/**
 * The persistable class for meetings.
 */
@Data
public class MeetingData implements Serializable {

	/**
	 * {@code SimpleDateFormat} for converting dates into human-readable
	 * strings containing the day of the week.
	 */
	private static final SimpleDateFormat dayFormat = new SimpleDateFormat(
			"EEEE, MMMM d");

	/**
	 * Entity ID
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;

	/**
	 * App Event ID.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	/**
	 * App Client ID
	 */
	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;

	/**
	 * Meeting title.
	 */
	@DatabaseField(columnName = "title")
	private String title;

	/**
	 * Meeting notes.
	 */
	@DatabaseField(columnName = "notes")
	private String notes;

	/**
	 * Meeting date in the format m/d/yyyy.
	 */
	@DatabaseField(columnName = "date")
	private String date;

	/**
	 * Meeting start time in the format h:mm AM/PM.
	 */
	@DatabaseField(columnName = "startTime")
	private String startTime;

	/**
	 * Meeting end time in the format h:mm AM/PM.
	 */
	@DatabaseField(columnName = "endTime")
	private String endTime;

	/**
	 * Meeting location.
	 */
	@DatabaseField(columnName = "location")
	private String location;

	/**
	 * Server ID.
	 */
	@DatabaseField(columnName = "serverId")
	private String serverId;

	/**
	 * Unix meeting start time in seconds.
	 */
	@DatabaseField(columnName = "startUnix")
	private String startUnix;

	/**
	 * Unix meeting end time in seconds.
	 */
	@DatabaseField(columnName = "endUnix")
	private String endUnix;

	@DatabaseField(columnName = "guid")
	private String guid = null;

	/**
	 * Gets the time frame to display in the following format:
	 * <p>
	 * cccc, MMMM d, start time - end time
	 * 
	 * @param cal
	 *            {@code Calendar} to use for the conversion
	 * @return string representing the time frame
	 */
	public String getDisplayTimeSpan(final Calendar cal) {
		String displayDate = "";

		if (StringUtils.hasText(date)) {

			String[] split = date.split("/");
			// Any other number of parts leaves the Calendar's own date in place. A non-numeric
			// part throws NumberFormatException.
			if (split.length == 3) {
				// Calendar months are zero-based, so month 3 in the stored text becomes
				// Calendar.MONTH 2. The caller's Calendar is changed, and its time of day is left
				// as passed in.
				cal.set(Calendar.MONTH, Integer.parseInt(split[0]) - 1);
				cal.set(Calendar.DATE, Integer.parseInt(split[1]));
				cal.set(Calendar.YEAR, Integer.parseInt(split[2]));
			}

			displayDate = dayFormat.format(cal.getTime()) + ", "
					+ getStartTime() + " - " + getEndTime();
		}
		return displayDate;
	}

	public String getDateNoYear(final Calendar cal) {
		String displayDate = "";

		if (StringUtils.hasText(date)) {

			String[] split = date.split("/");
			if (split.length == 3) {
				cal.set(Calendar.MONTH, Integer.parseInt(split[0]) - 1);
				cal.set(Calendar.DATE, Integer.parseInt(split[1]));
				cal.set(Calendar.YEAR, Integer.parseInt(split[2]));
			}

			displayDate = dayFormat.format(cal.getTime());
		}
		return displayDate;
	}

	public String getStartUnix(UtcOffsetConverter offsetConverter) {
		// The value is calculated once and cached. Later changes to date or startTime do not
		// update it.
		if (startUnix == null) {
			setCalculatedStartUnix(Calendar.getInstance(), offsetConverter);
		}
		return startUnix;
	}

	public void setCalculatedStartUnix(Calendar cal, UtcOffsetConverter offsetConverter) {

		if (StringUtils.hasText(date)) {

			String[] split = date.split("/");
			if (split.length == 3) {
				cal.set(Calendar.MONTH, Integer.parseInt(split[0]) - 1);
				cal.set(Calendar.DATE, Integer.parseInt(split[1]));
				cal.set(Calendar.YEAR, Integer.parseInt(split[2]));
			}

			// Without both ":" and " ", the Calendar's current hour and minute are kept.
			if (StringUtils.hasText(startTime) && startTime.contains(":")
					&& startTime.contains(" ")) {
				int hour = Integer.parseInt(startTime.substring(0,
						startTime.indexOf(":")));
				int minute = Integer.parseInt(startTime.substring(
						startTime.indexOf(":") + 1, startTime.indexOf(" ")));
				String meridiem = startTime.substring(startTime.indexOf(" ") + 1);
				// "1 PM" becomes 13 and "12 PM" stays 12. The meridiem must be exactly "AM" or
				// "PM"; anything else leaves the hour unchanged.
				if ("PM".equals(meridiem) && hour != 12) {
					hour = hour + 12;
				} else if ("AM".equals(meridiem) && hour == 12) {
					// 12 AM is midnight
					hour = 0;
				}
				cal.set(Calendar.HOUR_OF_DAY, hour);
				cal.set(Calendar.MINUTE, minute);
				cal.set(Calendar.SECOND, 0);
				cal.set(Calendar.MILLISECOND, 0);
			}

			startUnix = ""
					+ offsetConverter.millisToAdjustedSeconds(cal.getTimeInMillis());
		} else {
			// With no date, this is January 1 of the Calendar's year at its current time.
			cal.set(Calendar.MONTH, 0);
			cal.set(Calendar.DATE, 1);

			startUnix = ""
					+ offsetConverter.millisToAdjustedSeconds(cal.getTimeInMillis());
		}
	}

	/**
	 * Create a MeetingData object
	 */
	public MeetingData() {
	}

	/**
	 * Builds a {@code SyncData} object containing the meeting's data, saves
	 * it and starts its synchronization to the server. If the meeting was
	 * deleted, set isActive to false.
	 * 
	 * @param context
	 *            {@code Context} used to start the synchronization
	 * @param sdDao
	 *            {@code SyncDataDao} to use for data synchronization
	 * @param confContext
	 *            current conference session information
	 * @param isActive
	 *            indicates whether the meeting is active
	 */
	public void createSyncable(Context context, SyncDataDao sdDao, ConferenceContext confContext,
			boolean isActive) {

		SyncData syncable = new SyncData();
		syncable.setAppClientID(confContext.getClientId());
		syncable.setAppEventID(confContext.getEventId());
		syncable.setDataId(getId() + "");
		syncable.setDataType("MeetingData");

		// "0" is sent while the meeting has no server ID.
		String sId = StringUtils.hasText(getServerId()) ? getServerId() : "0";
		// The flag is inverted: an active meeting is sent as "0" and a deleted one as "1".
		String active = isActive ? "0" : "1";

		AccountDetails accountDetails = confContext.getAccountDetails();

		List<String> list = new ArrayList<String>();
		list.add(getTitle());
		list.add(getNotes());

		// The day is padded and the month is not, so March 7 becomes "3/07/yyyy". This differs
		// from the unpadded m/d/yyyy kept in date.
		final SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy");
		Calendar cal = Calendar.getInstance();
		// The no-argument getter returns the stored field as is and does not calculate it. The
		// value is in seconds, hence the factor of 1000.
		cal.setTimeInMillis(Long.parseLong(getStartUnix()) * 1000L);

		list.add(dateFormat.format(cal.getTime()));

		list.add(getStartTime());
		list.add(getEndTime());
		list.add(getLocation());
		list.add(accountDetails.getAccountClientID());
		list.add(accountDetails.getAccountEventID());
		list.add(accountDetails.getAccountID());
		list.add(sId);
		list.add(active);
		list.add(getGuid());

		// The list order is the field order of the posted string. A value containing "@@@" would
		// shift every later field.
		syncable.setPostData(TextUtils.join("@@@", list));

		// The row is saved before the sync starts.
		sdDao.saveSyncData(syncable);

		Navigator.startSync(context, syncable);
	}
}
