package com.velnevio.mydefaultpname.attendees;

import java.text.Collator;
import java.util.Comparator;

public final class AttendeeComparator implements Comparator {
	private Collator collator = Collator.getInstance();
	
	/**
	 * Compares last names for sorting.
	 * 
	 * @param object1 As an AttendeeData instance.
	 * @param object2 As an AttendeeData instance.
	 * @return Positive value if lastname 1 greater than lastname 2, etc.
	 */
	@Override
	public final int compare(Object object1, Object object2) {
        AttendeeData data1 = (AttendeeData) object1;
        AttendeeData data2 = (AttendeeData) object2;

        // Collator orders names by the default locale's rules, not raw char codes, so case and
        // accents sort as readers expect.
        return collator.compare(data1.getLastName(), data2.getLastName());        
    }
	
}
