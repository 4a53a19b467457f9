/*
 * Maps a filter tag to a presenter: "0" gives the plain person list, and any other tag gives a
 * FieldListPresenter, whose constructor throws for unmapped codes.
 */
package com.velnevio.mydefaultpname.whoswho.ui.presenter;

import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.conference.ConferenceContext;

public final class PresenterFactory
{
	public static FilterUi create(final String fieldType,
								  final ConferenceContext info,
								  final String heading)
	{
		BaseWhoPresenter presenter;
		switch(fieldType)
		{
			case "0":
				presenter = new BaseWhoPresenter(info, heading);
				break;
			default:
				presenter = new FieldListPresenter(info, fieldType, heading);
				break;
		}
		
		return presenter;
	}
}
