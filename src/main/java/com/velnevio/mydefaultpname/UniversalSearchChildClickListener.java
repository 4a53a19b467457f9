/*
 * Child click handler for the universal search's expandable list. It finds the group header for
 * the clicked group, reads that header's kind, and fetches the clicked row from the results map
 * keyed by the header. The kind decides both the row's type and which detail screen opens. Most
 * kinds go through the navigator, while booths go through an exhibitor hub intent carrying the
 * booth id.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.activities.ActivityIntents;
import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeRepository;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.whoswho.WhoData;

final class UniversalSearchChildClickListener implements ExpandableListView.OnChildClickListener {

	final UniversalSearchActivity activity;
	UniversalSearchChildClickListener(UniversalSearchActivity a) {
		activity = a;
	}

	@Override
	public final boolean onChildClick(ExpandableListView arg0, View arg1, int groupPosition,
			int childPosition, long arg4) {
		// groupHeaders and resultsByGroup must stay consistent: every header needs a list in the
		// map, and childPosition must be a valid index into that list.
		int type = activity.groupHeaders.get(groupPosition).getKind();
		Object rowItem = activity.resultsByGroup.get(activity.groupHeaders.get(groupPosition)).get(childPosition);

		// Each kind casts the row to a single type; for example, kind 3 expects PosterData. A kind
		// outside 1 to 10 opens nothing.
		switch(type) {
			case 5:
				Bundle boothBundle = new Bundle();
				boothBundle.putString("boothId", ((BoothData) rowItem).getBoothID());
				activity.startActivity(ActivityIntents.createIntent(activity, ActivityType.EXHIBITOR_HUB, boothBundle));
				break;
			case 1:
				Navigator.openPresentation(activity, ((PresentationData)rowItem).getId());
				break;
			case 3:
				Navigator.openPoster(activity, (PosterData) rowItem);
				break;
			case 9:
				Navigator.openDocumentDetails(activity, ((DocumentData)rowItem).getId());
				break;
			case 10:
				Navigator.openTeamMemberDetails(activity, ((TeamMember)rowItem).getTeamMemberId());
				break;
			case 8:
				Navigator.openWhoDetails(activity, ((WhoData) rowItem).getWhoID());
				break;
			case 4:
				Navigator.openPosterSpeaker(activity, ((PosterSpeaker) rowItem).getPresenterId());
				break;
			case 2:
				Navigator.openPresenterDetails(activity, ((PresenterData) rowItem).getId());
				break;
			case 7:
				// Attendee rows are looked up again in the repository by their id before their
				// details are opened.
				Navigator.openAttendeeDetails(activity, new AttendeeRepository(activity).getById(((AttendeeData) rowItem).getAttendeeID()));
				break;
			case 6:
				AppUser user = (AppUser) rowItem;
				Navigator.openAppUserDetails(activity, user);
				break;
		}
		// Returning false reports to the list view that the click was not handled, whichever kind
		// was opened.
		return false;
	}
}
