/*
 * Orders objects that provide an alphanumeric string in natural order, so numbers inside the text
 * compare by value rather than character by character. compare walks both strings in step, using
 * readChunk to cut each one into alternating runs of digits and non-digits. It decides on the
 * first pair of runs that differ.
 */
package com.velnevio.mydefaultpname.utils;

import com.velnevio.mydefaultpname.interfaces.AlphaNumProvider;

import java.util.Comparator;

public final class AlphaNumComparator implements Comparator<Object> {

	private static boolean isDigit(char ch) {
        // 48 to 57 are the ASCII codes of '0' through '9'.
        return ch >= 48 && ch <= 57;
    }
	
	@Override
	public final int compare(Object a, Object b) {
		
		// Both arguments must implement AlphaNumProvider, and anything else throws
		// ClassCastException.
		AlphaNumProvider c1 = (AlphaNumProvider)a;
		AlphaNumProvider c2 = (AlphaNumProvider)b;
		
		String lc1 = c1.getAlphaNum();
		String lc2 = c2.getAlphaNum();
		
		int thisMarker = 0;
        int thatMarker = 0;
        int s1Length = lc1.length();
        int s2Length = lc2.length();
 
        while (thisMarker < s1Length && thatMarker < s2Length) {
            String thisChunk = readChunk(lc1, s1Length, thisMarker);
            thisMarker += thisChunk.length();
 
            String thatChunk = readChunk(lc2, s2Length, thatMarker);
            thatMarker += thatChunk.length();
 
            // If both chunks contain numeric characters, sort them numerically
            int result = 0;
            if (isDigit(thisChunk.charAt(0)) && isDigit(thatChunk.charAt(0))) {
                // Simple chunk comparison by length.
                int thisChunkLength = thisChunk.length();
                // Digit runs compare by length first, so "A9" sorts before "A10": the runs "A" and
                // "A" tie, then "9" against "10" gives 1 - 2 = -1. Leading zeros count toward
                // length, so "007" sorts after "10".
                result = thisChunkLength - thatChunk.length();
                // If equal, the first different number counts
                if (result == 0) {
                    for (int i = 0; i < thisChunkLength; i++) {
                        result = thisChunk.charAt(i) - thatChunk.charAt(i);
                        if (result != 0) {
                            return result;
                        }
                    }
                }
            } else {
                result = thisChunk.compareTo(thatChunk);
            }
 
            if (result != 0)
                return result;
        }
 
        // All runs matched as far as the shorter string went, so the shorter string sorts first.
        // Two empty strings give 0.
        return s1Length - s2Length;
		
	}
	
	private static String readChunk(String s, int length, int marker) {
        StringBuilder chunk = new StringBuilder();
        char c = s.charAt(marker);
        chunk.append(c);
        marker++;
        if (isDigit(c)) {
            while (marker < length) {
                c = s.charAt(marker);
                if (!isDigit(c)) {
                    break;
                }
                chunk.append(c);
                marker++;
            }
        } else {
            while (marker < length) {
                c = s.charAt(marker);
                if (isDigit(c)) {
                    break;
                }
                chunk.append(c);
                marker++;
            }
        }
        return chunk.toString();
	}

}
