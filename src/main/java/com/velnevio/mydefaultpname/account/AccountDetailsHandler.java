package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that builds one new AccountDetails from the parsed XML and stores it, replacing any
 * row saved for the current event and client.
 */
public final class AccountDetailsHandler extends DatabaseXmlHandler {
	private boolean insideAccountDetails = false;
	private boolean inAccountErrors = false;

	private AccountDetails accountDetails = null;
	private String errorMessage = null;
	private Dao<AccountDetails, Integer> accountDao = null;
	
	public AccountDetailsHandler(Context appContext,
			ConferenceContext session) {
		super(appContext, session);
	}
	
	/**
	 * If this handler determined that error message data was present in the parsed
	 * XML, then that data is acquired through this method.
	 * @return	error message details if present, null otherwise
	 */
	public String getErrorMessage() {
		// Null means no accountErrors element has closed in this parse; the stored text is decoded
		// from Base64 only here, on read.
		if (errorMessage == null) {
			return null;
		}
		return AppHelper.decodeBase64(errorMessage);
	}

	/**
	 * Acquires the AccountDetails instance constructed from the parsed XML data.
	 * @return	the parsed AccountDetails
	 */
	public AccountDetails getAccountDetails() {
		return accountDetails;
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
        // A fresh instance per document keeps fields from an earlier parse out of this one.
        accountDetails = new AccountDetails();
        accountDao = database.obtainDao(AccountDetails.class);
	}
	
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes atts) throws SAXException {
		if (localName.equals("AccountDetails")) {
			insideAccountDetails = true;
		} else if (localName.equals("accountErrors")) {
			inAccountErrors = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		// Reading and then clearing the buffer at every end tag keeps one element's text from
		// running into the next.
		String text = buffer.toString();
		buffer.setLength(0);
		
		if (localName.equals("AccountDetails")) {
			insideAccountDetails = false;
			
			// Ensures that we are not handling an error message
			if (!StringUtils.isEmpty(errorMessage)) {
				return;
			}
			
            try {
            	// Query for any existing user data from previous logins so that it can be carried over.
				QueryBuilder<AccountDetails, Integer> queryBuilder = accountDao.queryBuilder();
				queryBuilder.where().eq("appEventID", settings.getEventId()).and().eq("appClientID", settings.getClientId());
				AccountDetails existingAccountDetails = accountDao.queryForFirst(queryBuilder.prepare());
				
				// The old row is deleted only after copyUserData has run, so its values are read
				// before the row goes away.
				if (existingAccountDetails != null) {
					AccountDetails.copyUserData(accountDetails, existingAccountDetails);
					accountDao.delete(existingAccountDetails);
				}
			
				// The app IDs always come from settings and overwrite anything parsed for them.
				accountDetails.setAppClientID(settings.getClientId());
				accountDetails.setAppEventID(settings.getEventId());

                // The account IDs fall back to the settings values only when the XML left them
                // unset.
                if (accountDetails.getAccountEventID() == null) {
                    accountDetails.setAccountEventID(settings.getEventId());
                }

                if (accountDetails.getAccountClientID() == null) {
                    accountDetails.setAccountClientID(settings.getClientId());
                }

                accountDao.create(accountDetails);
            } catch (SQLException e) {
            }
					
		} else if (localName.equals("accountErrors")) {
			// Stored raw; it stops the save only if this element closes before AccountDetails
			// does.
			errorMessage = text;
		} else if (insideAccountDetails) {
			// Any other element inside AccountDetails is passed by its local name to setField.
			setField(accountDetails, localName, text);
		}
	}
}
