/*
 * Orders documents first by group and then by order value, so the rows of one group sit together
 * and follow their numeric or text order.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Comparator;

public final class DocumentComparator implements Comparator<DocumentData> {

	@Override
	public final int compare(final DocumentData lhs, final DocumentData rhs) {
		return compareDocuments(lhs, rhs);
	}
	
	private static int compareDocuments(final DocumentData lhs, final DocumentData rhs) {
		int result = 0;
		
		// Rows with group text sort before rows without it, and two group-less rows fall through
		// to the order comparison. Group text compares case-sensitively.
		final boolean lhsHasGroup = StringUtils.hasText(lhs.getGroup());
		final boolean rhsHasGroup = StringUtils.hasText(rhs.getGroup());
		if (lhsHasGroup && rhsHasGroup) {
			result = lhs.getGroup().compareTo(rhs.getGroup());
			if (result != 0) {
				return result;
			}
		} else if (lhsHasGroup != rhsHasGroup) {
			return lhsHasGroup ? -1 : 1;
		}
		
		final boolean lhsHasOrder = StringUtils.hasText(lhs.getOrder());
		final boolean rhsHasOrder = StringUtils.hasText(rhs.getOrder());
		// Two numeric orders compare as integers, so "2" comes before "10". Two non-numeric orders
		// compare ignoring case. A numeric order comes before a non-numeric one, and any order
		// comes before a missing one.
		if (lhsHasOrder && rhsHasOrder) {
			final Integer lhsNumber = parseOrder(lhs.getOrder());
			final Integer rhsNumber = parseOrder(rhs.getOrder());
			if (lhsNumber != null && rhsNumber != null) {
				result = Integer.compare(lhsNumber, rhsNumber);
			} else if (lhsNumber == null && rhsNumber == null) {
				result = lhs.getOrder().compareToIgnoreCase(rhs.getOrder());
			} else {
				result = lhsNumber != null ? -1 : 1;
			}
		} else if (lhsHasOrder != rhsHasOrder) {
			result = lhsHasOrder ? -1 : 1;
		}
		
		return result;
	}
	
	/**
	 * Returns null instead of throwing for text that is not a base-10 int, including numbers
	 * outside the int range.
	 */
	private static Integer parseOrder(final String order) {
		try {
			return Integer.valueOf(Integer.parseInt(order));
		} catch (NumberFormatException e) {
			return null;
		}
	}
	
}
