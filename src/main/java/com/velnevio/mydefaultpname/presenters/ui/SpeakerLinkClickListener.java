/*
 * Opens a fixed web link when its view is clicked, passing the fragment's current host activity as
 * the context to Navigator.openWebUrl; the link and fragment are set once at construction.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SpeakerLinkClickListener implements View.OnClickListener {

	final PresentationSpeakerBiosActivity.ArrayListFragment fragment;
	final String link;
	
	SpeakerLinkClickListener(PresentationSpeakerBiosActivity.ArrayListFragment fragment, String link) {
		this.fragment = fragment;
		this.link = link;
	}
	
	@Override
	public final void onClick(View view) {	
		Navigator.openWebUrl(fragment.getActivity(), link);
	}

}
