/*
 * Parses an account-details XML reply and applies it to an AccountDetails object supplied by the
 * caller, then saves that object with an ORMLite update. startDocument fetches the DAO, and
 * startElement marks entry into the AccountDetails element. endElement does the work: it takes the
 * text gathered in the inherited buffer, Base64-decodes each child element's text and passes it to
 * the matching setter. On the closing AccountDetails tag it writes the object, unless an
 * accountErrors element has already supplied error text.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AccountDetailsUpdater extends DatabaseXmlHandler {
	/** Whether or not the parser is within the user details XML */
	private boolean insideAccountDetails = false;
	
	/** The Account Details to be updated */
	private AccountDetails accountDetails = null;
	/** Error message details if present in the XML */
	private String errorMessage = null;
	/** Data access object for the Account Details */
	private Dao<AccountDetails, Integer> accountDao = null;
	
	/**
	 * Constructor for the updater. The accountDetails instance will
	 * be modified while parsing the XML.
	 * @param appContext		the application context
	 * @param session			the EventScribe session
	 * @param accountDetails	the user details to be updated
	 */
	public AccountDetailsUpdater(Context appContext,
			ConferenceContext session, AccountDetails accountDetails) {
		super(appContext, session);
		// The object is kept by reference, so the setters below change the caller's instance even
		// when the database write is later skipped.
		this.accountDetails = accountDetails;
	}
	
	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
        // The DAO is fetched here rather than in the constructor, so endElement relies on the
        // parser having called startDocument first.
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
			// Only this flag gates field assignment. Child tags seen before it is set or after it
			// is cleared are ignored, unless they are accountErrors.
			insideAccountDetails = true;
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		String text = buffer.toString();
		// Clearing after every end tag means each element's text is read from an empty buffer
		// rather than with earlier elements' text in front of it.
		buffer.setLength(0);
		
		if (localName.equals("AccountDetails")) {
			// Cleared here so that elements after the closing tag no longer reach the setters.
			insideAccountDetails = false;
			
			// Ensures that we are not handling an error message
			if (!StringUtils.isEmpty(errorMessage)) {
				// An accountErrors element that closed before this point stops the write, but
				// fields already set on accountDetails stay changed in memory. Error text arriving
				// after the closing tag does not stop it.
				return;
			}
			
	        try {
				// ORMLite's update writes to the existing row with the object's id and does not
				// insert one, so this has an effect only if accountDetails is already stored.
				accountDao.update(accountDetails);
	        } catch (SQLException e) {
	        }
					
		} else if (localName.equals("accountErrors")) {
			// Stored as received, without Base64 decoding. This branch is checked before the
			// insideAccountDetails one, so an accountErrors element nested in AccountDetails is
			// taken as an error, not as a field.
			errorMessage = text;
		} else if (insideAccountDetails) {
			// Text is decoded once per child element before the name is matched, including for
			// names that match no branch.
			String value = AppHelper.decodeBase64(text);
			
            // Names are compared exactly and case-sensitively: AccountID sets the id, but
            // accountID would fall through every branch.
            if ("AccountID".equals(localName)) {
            	accountDetails.setAccountID(value);
            } else if ("AccountEventID".equals(localName)) {
            	accountDetails.setAccountEventID(value);
            } else if ("AccountClientID".equals(localName)) {
            	accountDetails.setAccountClientID(value);
            } else if ("AccountStatus".equals(localName)) {
            	accountDetails.setAccountStatus(value);
            } else if ("AccountFirstName".equals(localName)) {
            	accountDetails.setAccountFirstName(value);
            } else if ("AccountLastName".equals(localName)) {
            	accountDetails.setAccountLastName(value);
            } else if ("AccountCity".equals(localName)) {
            	accountDetails.setAccountCity(value);
            } else if ("AccountState".equals(localName)) {
            	accountDetails.setAccountState(value);
            } else if ("AccountZip".equals(localName)) {
            	accountDetails.setAccountZip(value);
            } else if ("AccountCountry".equals(localName)) {
            	accountDetails.setAccountCountry(value);
            } else if ("AccountTelephoneOffice".equals(localName)) {
            	accountDetails.setAccountTelephoneOffice(value);
            } else if ("AccountLoginsWebsite".equals(localName)) {
            	accountDetails.setAccountLoginsWebsite(value);
            } else if ("AccountLoginsApp".equals(localName)) {
            	accountDetails.setAccountLoginsApp(value);
            } else if ("AccountDateLastLoginWebsite".equals(localName)) {
            	accountDetails.setAccountDateLastLoginWebsite(value);
            } else if ("AccountDateLastLoginApp".equals(localName)) {
            	accountDetails.setAccountDateLastLoginApp(value);
            } else if ("AccountDateCreated".equals(localName)) {
            	accountDetails.setAccountDateCreated(value);
            } else if ("AccountAppPush".equals(localName)) {
            	accountDetails.setAccountAppPush(value);
            } else if ("AccountAppDataStorage".equals(localName)) {
            	accountDetails.setAccountAppDataStorage(value);
            } else if ("AccountAccessLevel".equals(localName)) {
				accountDetails.setAccountAccessLevel(value);
			} else if ("AccountAttendeeFlag".equals(localName)) {
				accountDetails.setAccountAttendeeFlag(value);
			} else if ("AccountShareFirstName".equals(localName)) {
				accountDetails.setAccountShareFirstName(value);
			} else if ("AccountShareLastName".equals(localName)) {
				accountDetails.setAccountShareLastName(value);
			} else if ("AccountSharePosition".equals(localName)) {
				accountDetails.setAccountSharePosition(value);
			} else if ("AccountShareOrganization".equals(localName)) {
				accountDetails.setAccountShareOrganization(value);
			} else if ("AccountShareCity".equals(localName)) {
				accountDetails.setAccountShareCity(value);
			} else if ("AccountShareState".equals(localName)) {
				accountDetails.setAccountShareState(value);
			} else if ("AccountShareCountry".equals(localName)) {
				accountDetails.setAccountShareCountry(value);
			} else if ("AccountShareTelephoneCell".equals(localName)) {
				accountDetails.setAccountShareTelephoneCell(value);
			} else if ("AccountShareTelephoneOffice".equals(localName)) {
				accountDetails.setAccountShareTelephoneOffice(value);
			} else if ("AccountShareEmail".equals(localName)) {
				accountDetails.setAccountShareEmail(value);
			} else if ("AccountShareFlag".equals(localName)) {
				accountDetails.setAccountShareFlag(value);
			} else if ("AccountShareDateUpdated".equals(localName)) {
				accountDetails.setAccountShareDateUpdated(value);
			} else if ("AccountUCodesPDF".equals(localName)) {
				accountDetails.setAccountUCodesPDF(value);
			} else if ("AccountUCodesMP3".equals(localName)) {
				accountDetails.setAccountUCodesMP3(value);
			} else if ("accountQrCodeBlob".equals(localName)) {
				// From this branch on, the expected names start with a lower-case letter, so
				// accountCustom1 matches but AccountCustom1 does not.
				accountDetails.setAccountQrCodeBlob(value);
			} else if ("accountCustom1".equals(localName)) {
				accountDetails.setAccountCustom1(value);
			} else if ("accountCustom2".equals(localName)) {
				accountDetails.setAccountCustom2(value);
			} else if ("accountCustom3".equals(localName)) {
				accountDetails.setAccountCustom3(value);
			} else if ("accountCustom4".equals(localName)) {
				accountDetails.setAccountCustom4(value);
			} else if ("accountCustom5".equals(localName)) {
				accountDetails.setAccountCustom5(value);
			} else if ("accountCustom6".equals(localName)) {
				accountDetails.setAccountCustom6(value);
			} else if ("accountCustom7".equals(localName)) {
				accountDetails.setAccountCustom7(value);
			} else if ("accountCustom8".equals(localName)) {
				accountDetails.setAccountCustom8(value);
			} else if ("accountCustom9".equals(localName)) {
				accountDetails.setAccountCustom9(value);
			} else if ("accountCustom10".equals(localName)) {
				accountDetails.setAccountCustom10(value);
			} else if ("role".equals(localName)) {
				// The role fields take the decoded text as is; roleJson is stored as a string and
				// not parsed here.
				accountDetails.setRole(value);
			} else if ("roleJson".equals(localName)) {
				accountDetails.setRoleJson(value);
			} else if ("accountAssocID".equals(localName)) {
				accountDetails.setAccountAssocID(value);
			} else if ("accountRegID".equals(localName)) {
				accountDetails.setAccountRegID(value);
			} else if ("lockData".equals(localName)) {
				accountDetails.setLockData(value);
			} else if ("accountShareBiography".equals(localName)) {
				accountDetails.setAccountShareBiography(value);
			} else if ("accountShareLinkedIn".equals(localName)) {
				accountDetails.setAccountShareLinkedIn(value);
			} else if ("accountShareFacebook".equals(localName)) {
				accountDetails.setAccountShareFacebook(value);
			} else if ("accountShareTwitter".equals(localName)) {
				accountDetails.setAccountShareTwitter(value);
			} else if ("accountShareBlog".equals(localName)) {
				accountDetails.setAccountShareBlog(value);
			} else if ("accountShareWebsite".equals(localName)) {
				// There is no final else, so an unrecognised child element is dropped after its
				// text has been decoded.
				accountDetails.setAccountShareWebsite(value);
			}
		}
	}
}
