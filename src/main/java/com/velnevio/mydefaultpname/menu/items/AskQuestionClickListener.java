/*
 * Click handler for asking a question, with two routes. If the owner has a poster, it opens a
 * poster-question web page built from account and poster IDs. Otherwise, if the owner has a tile
 * callback, it shares a prefilled HTML message addressed to that tile's email.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.ShareUtils;

final class AskQuestionClickListener implements View.OnClickListener {

	final AskQuestionMenuItem owner;
	
	AskQuestionClickListener(AskQuestionMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// Poster takes precedence. When both poster and tileCallback are set, only the link is
		// opened, and when neither is set the tap does nothing.
		if (owner.poster != null) {
			AccountDetails details = owner.eventData.getAccountDetails();
            // The four %s slots are filled in order: the account's event, client and account IDs,
            // then the poster ID.
            String newUrl = String.format("http://www.conference-app.example/app/posters/posterQuestion2013-01.asp?EventID=%s&ClientID=%s&AccountID=%s&PosterID=%s", 
                    details.getAccountEventID(),
                    details.getAccountClientID(),
                    details.getAccountID(),
                    owner.poster.getPosterID());
            Navigator.openLink(v.getContext(),newUrl);
		} else if (owner.tileCallback != null) {
            // The subject and body both name the event. The body uses br and i tags, carries a
            // placeholder question line and then the attendee's name and email, and goes to
            // exactly one recipient: tileCallback.getEmail().
            ShareUtils.shareText(
                    v.getContext(),
                    "Question from the " + owner.eventData.getAppInfo().getEventName() + " app",
                    "You have received a question from the " + owner.eventData.getAppInfo().getEventName() + " app<br/><br/>" +
                            "<i>Insert Question Here</i><br/><br/>" +
                            "Attendee Name: " + owner.eventData.getAccountDetails().getAccountFirstName() + " " + owner.eventData.getAccountDetails().getAccountLastName() + "<br/>" +
                            "email: " + owner.eventData.getAccountDetails().getAccountEmail()
                            , new String[]{owner.tileCallback.getEmail()});
		} 
	}

	
}
