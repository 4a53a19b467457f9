/*
 * Orders presentations by start time, then by end time, then by sort title. Each key is compared
 * as text without regard to case, and a later key is consulted only when every earlier key is
 * equal.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

public final class PresentationEndTimeComparator implements Comparator<Presentation> {

	@Override
	public int compare(Presentation object1, Presentation object2) {
		return comparePresentationsByEndTimes(object1, object2);
	}

	private static int comparePresentationsByEndTimes(Presentation a, Presentation b) {

		// Example: with equal start strings and end strings "200" and "150", the presentation
		// ending at "150" sorts first.
		return a.getStartUNIX().equals(b.getStartUNIX())
                       ? a.getEndUnix().equals(b.getEndUnix())
                       ? a.getTitleSorting().compareToIgnoreCase(b.getTitleSorting())
                       : a.getEndUnix().compareToIgnoreCase(b.getEndUnix())
                       : a.getStartUNIX().compareToIgnoreCase(b.getStartUNIX());
	}
}
