/*
 * Orders PresentationData for super-session lists. Differing super-session order values are
 * compared as numbers, while records whose orders are equal text or do not parse fall back to
 * start times and sort title.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.Comparator;

public final class SuperSessionComparator implements Comparator<PresentationData> {

    @Override
    public int compare(PresentationData object1, PresentationData object2) {
        return compareSuperSessions(object1, object2);
    }
    
    private static int compareSuperSessions(PresentationData a, PresentationData b) {

    	// Identical order strings skip the numeric step entirely and go straight to the time
    	// comparison.
    	if (!a.getSuperSessionOrder().equals(b.getSuperSessionOrder())) {

    		try {
    			// Numeric parsing matters here: "2" sorts before "10", though as text "10" would
    			// come first. "1" and "1.0" parse as equal and are then ordered by sort title,
    			// ignoring case.
    			float supersessionA = Float.parseFloat(a.getSuperSessionOrder());
                float supersessionB = Float.parseFloat(b.getSuperSessionOrder());
                
                if (supersessionA == supersessionB) {
                    return a.getTitleSorting().compareToIgnoreCase(b.getTitleSorting());
                } else {
                    return supersessionA > supersessionB ? 1 : -1;
                }
    			
			} catch (NumberFormatException e) {
				// not numeric, fall back to ordering by time
			}
    	}
    	
		// Time chain: startUNIX ignoring case, then session start, then session end, and finally
		// sort title. The last three use case-sensitive compareTo.
		return a.getStartUNIX().equals(b.getStartUNIX())
                       ? a.getSessionStartUnix().equals(b.getSessionStartUnix())
                       ? a.getSessionEndUnix().equals(b.getSessionEndUnix())
                       ? a.getTitleSorting().compareTo(b.getTitleSorting())
                       : a.getSessionEndUnix().compareTo(b.getSessionEndUnix())
                       : a.getSessionStartUnix().compareTo(b.getSessionStartUnix())
                       : a.getStartUNIX().compareToIgnoreCase(b.getStartUNIX());
    }
}
