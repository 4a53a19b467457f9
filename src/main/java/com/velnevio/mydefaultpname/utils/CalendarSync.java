package com.velnevio.mydefaultpname.utils;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.text.Html;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
/**
 * A class to sync events with the calendar.
 * 
 *
 */
public final class CalendarSync {

	public String accountName;
	public String accountType;

	/**
	 * Gets (or creates if needed) the calendar ID
	 * for the calendar matching the specific
	 * account details passed in.
	 * @param account Account details to get an ID for
	 * @return The calendar ID for the account details
	 */
	private static long getOrCreateCalendarId(AccountDetails account, String packageName) {
		
		// The method returns -1 when the query returns null or the insert yields no id. Callers
		// treat -1 as no calendar.
		long calId = -1;
		
		String[] projection = new String[] { 
				Calendars._ID 
		}; 
		
		// These are the account name and type written on insert ("LOCAL" is ACCOUNT_TYPE_LOCAL),
		// so later calls find this calendar instead of creating another.
		String[] whereargs = new String[] { 
				packageName, 
				"LOCAL" 
		};
			
		Cursor cursor = EventScribeApplication.getInstance().getContentResolver().query(
				Calendars.CONTENT_URI, 
				projection, 
				Calendars.ACCOUNT_NAME + " = ? and " + Calendars.ACCOUNT_TYPE + " = ? ",
				whereargs, 
				null);  
		
		if (cursor != null) {
			try {
				if (!cursor.moveToFirst()) {
					// The requested calendar is not found.
					
					ContentValues values = new ContentValues();
					values.put(Calendars.ACCOUNT_NAME, packageName);
		            values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
		            values.put(Calendars.NAME, "EventScribe Conference Calendar");
		            values.put(Calendars.CALENDAR_DISPLAY_NAME, packageName + " Calendar");
		            values.put(Calendars.CALENDAR_COLOR, Color.RED);
		            values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
		            values.put(Calendars.OWNER_ACCOUNT, account.getAccountEmail());
		            values.put(Calendars.CALENDAR_TIME_ZONE, "UTC");
		            
		            // The provider accepts calendar inserts only from a sync adapter. So the URI
		            // carries the sync-adapter flag plus the account name and type.
		            Uri.Builder builder = Calendars.CONTENT_URI.buildUpon();
		            builder.appendQueryParameter(Calendars.ACCOUNT_NAME, EventScribeApplication.getInstance().getPackageName());
		            builder.appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
		            builder.appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER,"true");
		            
		            
		            Uri uri = EventScribeApplication.getInstance().getContentResolver().insert(builder.build(), values);
		            
		            if (uri != null && uri.getLastPathSegment() != null) {
			            // The new calendar's row id is the last path segment of the returned URI.
			            calId =  Long.valueOf(uri.getLastPathSegment());
			            return calId;
		            } else {
		            	return calId;
		            }
		            
		        } else {
					return cursor.getLong(0);
		        }
			} finally {
				// Runs on every path, including the returns inside the try block.
				cursor.close();
			} 
		} else return calId; 
	}
	
	
	/**
	 * Finds and returns the eventId of the event
	 * matching the criteria of the inputted
	 * Presentation object.
	 * @param presentation Presentation to check
	 * @param calId The calendar id to check
	 * @return -1 if not found, the calendar ID otherwise
	 */
	private static long findEventId(Presentation presentation, long calId) {
		
		// Returns -1 when no event matches the title, calendar and times, plus the description and
		// room when those have text.
		long eventid = -1;
		
		String[] projection = new String[] {
			Events._ID
		};
		
		String whereStatement = "";
		
		// The where clause and whereArgs must list the same optional columns in the same order.
		// The four branches below mirror the two hasText checks.
		whereStatement = Events.TITLE + " = ? and " + Events.CALENDAR_ID + " = ? ";
		if (StringUtils.hasText(presentation.getAbstract())) {
			whereStatement += " and " + Events.DESCRIPTION + " = ? ";
		}
		if (StringUtils.hasText(presentation.getRoom())) {
			whereStatement += " and " + Events.EVENT_LOCATION + " = ? ";
		}

		whereStatement += " and " + Events.DTSTART + " = ? ";
		whereStatement += " and " + Events.DTEND + " = ? ";
		
		String[] whereArgs;
		if (StringUtils.hasText(presentation.getAbstract()) &&
				StringUtils.hasText(presentation.getRoom())) {
			// The title and abstract are stripped of HTML exactly as addEventToCalendar stores
			// them, so equality can match. Appending "000" turns seconds into milliseconds, for
			// example 1500 becomes "1500000".
			whereArgs = new String[] {
					Html.fromHtml(presentation.getTitle()).toString(), 
					String.valueOf(calId), 
					Html.fromHtml(presentation.getAbstract()).toString(), 
					presentation.getRoom(),
					presentation.getStartUnix() + "000",
					presentation.getEndUnix() + "000"
			};

		} else if (StringUtils.hasText(presentation.getAbstract()) &&
				!StringUtils.hasText(presentation.getRoom())) {
			whereArgs = new String[] {
					Html.fromHtml(presentation.getTitle()).toString(), 
					String.valueOf(calId), 
					Html.fromHtml(presentation.getAbstract()).toString(), 
					presentation.getStartUnix() + "000",
					presentation.getEndUnix() + "000"
			};
		} else if (!StringUtils.hasText(presentation.getAbstract()) &&
				StringUtils.hasText(presentation.getRoom())) {
			whereArgs = new String[] {
					Html.fromHtml(presentation.getTitle()).toString(), 
					String.valueOf(calId), 
					presentation.getRoom(), 
					presentation.getStartUnix() + "000",
					presentation.getEndUnix() + "000"
			};
		} else {
			whereArgs = new String[] {
					Html.fromHtml(presentation.getTitle()).toString(), 
					String.valueOf(calId),
					presentation.getStartUnix() + "000",
					presentation.getEndUnix() + "000"
			};
			
		}
		
		Cursor cli = 
				EventScribeApplication.getInstance().getContentResolver().query(
						Events.CONTENT_URI, 
						projection, 
						whereStatement, 
						whereArgs, 
						null);
		
		try {
			if (!cli.moveToFirst())
			{
				eventid = -1;
			} else {
				eventid = cli.getLong(0);
			}
		} finally {
			cli.close();
		}
		
		return eventid;
	}
	
	
	/**
	 * Adds a new event to the calendar if not
	 * already there.
	 * @param presentation Presentation to get details from
	 * @param account Account to use
	 * @param info Settings info, decides whether a reminder is added
	 */
	public static void addEventToCalendar(Presentation presentation, AccountDetails account, SettingsInfo info, String packageName) {
		
		long calId = -1;
		long eventId = -1;
		
		calId = getOrCreateCalendarId(account, packageName);
		eventId = findEventId(presentation, calId);
		
		ContentValues values = new ContentValues();
		
		// An event is inserted only when none matches and a calendar exists, so repeated calls add
		// no duplicates.
		if (eventId == -1 && calId != -1) {
			values.put(Events.CALENDAR_ID, calId);
			values.put(Events.TITLE, Html.fromHtml(presentation.getTitle()).toString());
			if (StringUtils.hasText(presentation.getAbstract())) {
				values.put(Events.DESCRIPTION, Html.fromHtml(presentation.getAbstract()).toString());
			} 
			if (StringUtils.hasText(presentation.getRoom())) {
				values.put(Events.EVENT_LOCATION, presentation.getRoom());
			}
			// DTSTART and DTEND take milliseconds, so "000" is appended to the seconds value
			// before parsing.
			values.put(Events.DTSTART, Long.parseLong(presentation.getStartUnix() + "000"));
			values.put(Events.DTEND, Long.parseLong(presentation.getEndUnix() + "000"));
			values.put(Events.ALL_DAY, 0);
			values.put(Events.STATUS, Events.STATUS_CONFIRMED);
			values.put(Events.ACCESS_LEVEL, Events.ACCESS_DEFAULT);
			// The provider requires EVENT_TIMEZONE on event inserts.
			values.put(Events.EVENT_TIMEZONE, "UTC");
			
			
			Uri uri = EventScribeApplication.getInstance().getContentResolver().insert(Events.CONTENT_URI, values);

			// Keep the event id on the presentation
			presentation.setEventCalendarID(uri.getLastPathSegment());
			
			
			// Add a 15 minute reminder when the
			// calendar favs option is 2
			if (info.getCalendarFavsOption() == 2) {
				// The values object is reused. Clearing it keeps event columns out of the reminder
				// row. The reminder fires 15 minutes before the start.
				values.clear();
				values.put(Reminders.EVENT_ID, Long.valueOf(uri.getLastPathSegment()));
				values.put(Reminders.METHOD, Reminders.METHOD_ALERT);
				values.put(Reminders.MINUTES, 15);
				EventScribeApplication.getInstance().getContentResolver().insert(Reminders.CONTENT_URI, values);
			}

		}
	}
	

	/**
	 * Removes an event from the calendar if it exists.
	 * @param presentation The presentation to remove
	 * @param account The account to remove to
	 */
	public static void removeEventFromCalendar(Presentation presentation, AccountDetails account, String packageName) {
		
		// The result is unused. Deletion relies only on the id stored on the presentation.
		getOrCreateCalendarId(account, packageName);
		
		long eventId;
		
		// A null or non-numeric stored id throws NumberFormatException and becomes -1, so nothing
		// is deleted.
		try {
			eventId = Long.valueOf(presentation.getEventCalendarId());			
		} catch (NumberFormatException e) {
			eventId = -1;
		}
		
		String[] whereArgs;
		String whereStatement;
		if (eventId != -1) {
			whereStatement = Events._ID + " =? ";
			whereArgs = new String[] {String.valueOf(eventId)};

			EventScribeApplication.getInstance().getContentResolver().delete(Events.CONTENT_URI, whereStatement, whereArgs);
		}
		
	}
	
	
    /**
     * The toString method.
     * @return a String representation of the account details
     */
    @Override
    public final String toString() {
    	return accountName + " " + accountType;
    }
	
}
