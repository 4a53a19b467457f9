/*
 * Parses the app user XML with SAX into a list of AppUser objects and writes them to the database
 * at the end. Each appUser start tag begins a new user tagged with the current event id. Each
 * child element's text is set on that user by its tag name. The closing appUser tag adds the user
 * to the list. The closing appUserInformation tag saves the whole list, keeping the bookmark and
 * contact flags already stored for the same ids.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the XML for app users: each tag of an app user is set by its name.
 */
public final class AppUserXmlHandler extends DatabaseXmlHandler {
	private AppUser appUser = null;
	private List<AppUser> appUsers = null;

	public AppUserXmlHandler(Context context, ConferenceContext source) {
		super(context, source);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		appUsers = new ArrayList<AppUser>();
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
		if (localName.equals("appUser")) {
			appUser = new AppUser();
			appUser.setAppEventID(settings.getEventId());
		}
	}

	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException {
		String setEl = buffer.toString();
		// The text buffer is emptied at every end tag, so each element's text starts empty.
		buffer.setLength(0);

		if (localName.equals("appUserInformation")) { // END doc
			saveAppUsers();
		} else if (localName.equals("appUser")) {
			appUsers.add(appUser);
			appUser = null;
		} else if (appUser != null) {
			setField(appUser, localName, setEl);
		}
	}

	// keeps the bookmarks and contacts made on this device
	private void saveAppUsers() {
		Dao<AppUser, String> appUserDao = database.obtainDao(AppUser.class);
		try {
			for (AppUser user : appUsers) {
				// Finds the stored row with the same id; it is null for a user not yet stored, who
				// keeps the values from the XML.
				AppUser stored = appUserDao.queryForSameId(user);
				if (stored != null) {
					user.setBookmarked(stored.getBookmarked());
					user.setAddedToContacts(stored.getAddedToContacts());
				}
				appUserDao.createOrUpdate(user);
			}
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
}
