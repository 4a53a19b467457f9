/*
 * Orders posters first by room and then by numeric poster number. At each level a poster with a
 * blank value sorts after one that has a value.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Comparator;

public final class PosterRoomComparator implements Comparator<PosterData> {

    @Override
    public int compare(PosterData posterData, PosterData posterData2) {
        return compareRoomThenNumber(posterData, posterData2);
    }
    
    private static int compareRoomThenNumber(PosterData sessionA, PosterData sessionB) {
        int result = 0;
        if (StringUtils.hasText(sessionA.getRoom()) &&
            StringUtils.hasText(sessionB.getRoom())) {

            // Rooms compare as case-sensitive text, and a nonzero result settles the order without
            // checking numbers.
            result = sessionA.getRoom().compareTo(sessionB.getRoom());
            if (result != 0) {
                return result;
            }
        } else if (StringUtils.hasText(sessionA.getRoom()) != StringUtils.hasText(sessionB.getRoom())) {
            return StringUtils.hasText(sessionA.getRoom()) ? -1 : 1;
        }
        
        if (StringUtils.hasText(sessionA.getPosterNumberNumeric()) && 
            StringUtils.hasText(sessionB.getPosterNumberNumeric())) {
            
            try {
                // Subtracting the parsed numbers gives 12 - 30 = -18, which places poster 12
                // first. If either number fails to parse, a case-insensitive text comparison is
                // used instead.
                result = Integer.parseInt(sessionA.getPosterNumberNumeric()) - Integer.parseInt(sessionB.getPosterNumberNumeric());
            } catch (NumberFormatException e) {
                result = sessionA.getPosterNumberNumeric().compareToIgnoreCase(sessionB.getPosterNumberNumeric());
            }
        } else if (StringUtils.hasText(sessionA.getPosterNumberNumeric()) != StringUtils.hasText(sessionB.getPosterNumberNumeric())) {
            result = StringUtils.hasText(sessionA.getPosterNumberNumeric()) ? -1 : 1;
        }
            
        // The result stays 0 when both rooms compared equal or were blank and both numbers are
        // blank.
        return result;
    }   
}
