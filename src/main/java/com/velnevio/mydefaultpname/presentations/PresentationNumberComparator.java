/*
 * Sorts presentations by their start-time text, case-insensitively, and settles equal starts by
 * presentation number, then by sort title, then by plain title.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Comparator;

public final class PresentationNumberComparator implements Comparator<Presentation> {

    @Override
    public int compare(Presentation object1, Presentation object2) {
        return comparePresentationsByNumber(object1, object2);
    }

    private static int comparePresentationsByNumber(Presentation a, Presentation b) {

        // if the start unix times are the same, break the tie using the presentation number

        if (a.getStartUNIX().equals(b.getStartUNIX())) {
            // Each fallback needs text on both sides. If only one presentation has a number, say
            // "12" against a blank, the pair is ordered by sort title instead, or by title when
            // either sort title is blank.
            if (StringUtils.hasText(a.getNumber()) && StringUtils.hasText(b.getNumber())) {
                return a.getNumber().compareToIgnoreCase(b.getNumber());
            } else if (StringUtils.hasText(a.getTitleSorting())
                    && StringUtils.hasText(b.getTitleSorting())) {
                return a.getTitleSorting().compareToIgnoreCase(b.getTitleSorting());
            } else {
                return a.getTitle().compareToIgnoreCase(b.getTitle());
            }

        } else {
            return a.getStartUNIX().compareToIgnoreCase(b.getStartUNIX());
        }

    }
}
