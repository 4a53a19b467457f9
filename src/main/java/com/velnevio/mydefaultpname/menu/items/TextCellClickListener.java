package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class TextCellClickListener implements View.OnClickListener {

	final TextCellMenuItem owner;

	TextCellClickListener(TextCellMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// On devices without telephony the tap is ignored silently; TextCellMenuItem also reports
		// itself disabled there.
		if (!DeviceFeatures.hasTelephony()) {
			return;
		}

		// Determines which cell number we should text, using the passed values.
		String cellToText = null;
	    if (owner.presenter != null) {
	    	// The presenter's number depends on the account role and the event's boost phone
	    	// roles. A presenter takes priority over tileCallback.
	    	cellToText = owner.presenter.getCellPhone(owner.account.getRole(),
	    			owner.eventData.getConfigInfo().getEventJson().getBoostSettings().getBoostPresenterPhoneRoles());
	    } else if (owner.tileCallback != null) {
	    	cellToText = owner.tileCallback.getCellPhone();
	    }

	    // Accounts with role "7" get no number to text.
		if ("7".equals(owner.account.getRole())) {
			cellToText = null;
		}	
		
	    // Stays empty unless tileCallback supplies prepended text for the message.
	    String smsBody = "";
	    if (owner.tileCallback != null) {
			smsBody = owner.tileCallback.getPrependedTextMessage();
	    }
		
	    // Identifies whether we have a valid phone number to text.
	    boolean isValidPhoneNumber = StringUtils.hasText(cellToText);


	    // If there is a valid cell number available...
		if (isValidPhoneNumber) {
		    // Now, prepares the device to actually create the text message
	        Context context = v.getContext();
	    	// ACTION_SENDTO with an smsto: URI targets messaging apps only, with the body
	    	// prefilled from sms_body.
	    	Intent smsIntent = new Intent(
	    			Intent.ACTION_SENDTO, Uri.parse("smsto:" + cellToText));
	    	smsIntent.putExtra("sms_body", smsBody);
	    	context.startActivity(smsIntent);
		} else {
	        Context context = v.getContext();
			ToastUtils.showToast(context,
					context.getResources().getString(R.string.no_cell_to_text));
		}

	}

}
