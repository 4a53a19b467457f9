/*
 * Saves a person as a new device contact in one content provider batch. The batch holds a raw
 * contact with no account, then one data row for each value that has text, and is applied through
 * the application's content resolver.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import com.velnevio.mydefaultpname.EventScribeApplication;

import java.util.ArrayList;

/**
 * Adds people to the phone's contacts.
 */
public final class ContactUtils {

	/**
	 * Creates a contact; the cell phone, office phone and email are left out when empty.
	 *
	 * @return true if the contact was saved
	 */
	public static boolean addContact(String name, String cellPhone, String officePhone, String email) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// This insert must stay first in ops, because every data row takes its RAW_CONTACT_ID from
		// the result at index 0.
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null)
				.withValue(RawContacts.ACCOUNT_NAME, null).build());
		addData(ops, StructuredName.CONTENT_ITEM_TYPE, StructuredName.DISPLAY_NAME, name, -1);
		addData(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, cellPhone, Phone.TYPE_MOBILE);
		addData(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, officePhone, Phone.TYPE_WORK);
		addData(ops, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, email, Email.TYPE_WORK);
		// Any exception from applyBatch, not only a provider error, is turned into false.
		try {
			EventScribeApplication.getInstance().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static void addData(ArrayList<ContentProviderOperation> ops, String mimeType, String column, String value, int type) {
		// A value without text adds no row. An empty name therefore still yields a raw contact,
		// just with no name.
		if (StringUtils.hasText(value)) {
			ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI)
					.withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, mimeType)
					.withValue(column, value);
			// A negative type leaves the TYPE column unset. The name passes -1, while the phones
			// and the email pass their type constants.
			if (type >= 0) {
				builder.withValue(Phone.TYPE, type);
			}
			ops.add(builder.build());
		}
	}
}
