package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncFileDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues an account's profile for upload as one SyncData row plus name/value params and an
 * optional photo file row.
 */
public final class AccountSyncer {

	private final SyncDataDao syncManager;
	private final SyncParamDao paramWriter;
	private final SyncFileDao fileWriter;

	/**
	 * Creates an instance of {@link AccountSyncer}
	 * 
	 * @param newSyncManager - {@link SyncDataDao}
	 * @param newWriter - {@link SyncParamDao}
	 * @param newFileWriter - {@link SyncFileDao}
	 */
	public AccountSyncer(final SyncDataDao newSyncManager, final SyncParamDao newWriter,
			final SyncFileDao newFileWriter) {
		syncManager = newSyncManager;
		paramWriter = newWriter;
		fileWriter = newFileWriter;
	}

	/**
	 * The SyncData row is saved first because every param and the file are built on it. Thirty
	 * params are always added, plus PhotoDeleteFlag when deletePhoto is set, so the initial
	 * capacity of 35 is never exceeded.
	 */
	public final void syncAccount(final AccountDetails details, final String uri, final boolean deletePhoto) {
		// Create Sync Data
		///////////////////
		final SyncData syncData = new SyncData();

		// Use the account ID as the data ID
		syncData.setDataId(details.getAccountID());

		// Set DataType
		syncData.setDataType("AccountSyncable");

		// SyncManager
		syncManager.saveSyncData(syncData);

		// Create Sync Params
		/////////////////////
		final List<SyncParam> paramList = new ArrayList<SyncParam>(35);

		// accountID
		paramList.add(new SyncParam(syncData, "accountID", details.getAccountID()));
		// eventID
		paramList.add(new SyncParam(syncData, "eventID", details.getAccountEventID()));
		// clientID
		paramList.add(new SyncParam(syncData, "clientID", details.getAccountClientID()));
		// firstName
		paramList.add(new SyncParam(syncData, "firstName", details.getAccountShareFirstName()));
		// lastName
		paramList.add(new SyncParam(syncData, "lastName", details.getAccountShareLastName()));
		// Position
		paramList.add(new SyncParam(syncData, "position", details.getAccountSharePosition()));
		// Organization
		paramList.add(new SyncParam(syncData, "org", details.getAccountShareOrganization()));
		// City
		paramList.add(new SyncParam(syncData, "city", details.getAccountShareCity()));
		// State
		paramList.add(new SyncParam(syncData, "state", details.getAccountShareState()));
		// Country
		paramList.add(new SyncParam(syncData, "country", details.getAccountShareCountry()));
		// Cell Phone
		paramList.add(new SyncParam(syncData, "cellPhone", details.getAccountShareTelephoneCell()));
		// Office Phone
		paramList.add(new SyncParam(syncData, "officePhone", details.getAccountShareTelephoneOffice()));
		// Email
		paramList.add(new SyncParam(syncData, "email", details.getAccountShareEmail()));
		// ASF
		paramList.add(new SyncParam(syncData, "asf", details.getAccountShareFlag()));
		// Custom1
		paramList.add(new SyncParam(syncData, "custom1", details.getAccountCustom1()));
		// Custom2
		paramList.add(new SyncParam(syncData, "custom2", details.getAccountCustom2()));
		// Custom3
		paramList.add(new SyncParam(syncData, "custom3", details.getAccountCustom3()));
		// Custom4
		paramList.add(new SyncParam(syncData, "custom4", details.getAccountCustom4()));
		// Custom5
		paramList.add(new SyncParam(syncData, "custom5", details.getAccountCustom5()));
		// Custom6
		paramList.add(new SyncParam(syncData, "custom6", details.getAccountCustom6()));
		// Custom7
		paramList.add(new SyncParam(syncData, "custom7", details.getAccountCustom7()));
		// Custom8
		paramList.add(new SyncParam(syncData, "custom8", details.getAccountCustom8()));
		// Custom9
		paramList.add(new SyncParam(syncData, "custom9", details.getAccountCustom9()));
		// Custom10
		paramList.add(new SyncParam(syncData, "custom10", details.getAccountCustom10()));
		// Biography
		paramList.add(new SyncParam(syncData, "biography", details.getAccountBiography()));
		// LinkedIn
		paramList.add(new SyncParam(syncData, "linkedin", details.getAccountLinkedIn()));
		// Facebook
		paramList.add(new SyncParam(syncData, "facebook", details.getAccountFacebook()));
		// Twitter
		paramList.add(new SyncParam(syncData, "twitter", details.getAccountTwitter()));
		// Blog
		paramList.add(new SyncParam(syncData, "blog", details.getAccountBlog()));
		// Website
		paramList.add(new SyncParam(syncData, "website", details.getAccountWebsite()));
		// Profile Photo Delete
		if (deletePhoto) {
			// Deleting the photo takes precedence: when deletePhoto is true, uri is ignored and no
			// file row is written.
			paramList.add(new SyncParam(syncData, "PhotoDeleteFlag", "1"));
		} else {
			// Check if an image path was given
			if (StringUtils.hasText(uri)) {
				// The file row is inserted right away, before any param; an empty or textless uri
				// writes no file row.
				final SyncFile file = new SyncFile(syncData, "zzz" , uri);
				// add image path to file table
				fileWriter.insert(file);
			} // end of image check
		} // end of else
		
		// Params are inserted one at a time in the order they were added.
		for (int i = 0; i < paramList.size(); i++) {
			final SyncParam param = paramList.get(i);
			paramWriter.insert(param);
		}

	}
}
