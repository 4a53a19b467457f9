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
		
		if (StringUtils.hasText(lhs.getGroup()) && StringUtils.hasText(rhs.getGroup())) {
			result = lhs.getGroup().compareTo(rhs.getGroup());
			if (result != 0) {
				return result;
			}
		}
		
		if (StringUtils.hasText(lhs.getOrder()) && StringUtils.hasText(rhs.getOrder())) {
			try {
				result = Integer.parseInt(lhs.getOrder()) - Integer.parseInt(rhs.getOrder());
			} catch (NumberFormatException e) {
				result = lhs.getOrder().compareToIgnoreCase(rhs.getOrder());
			}
		}
		
		return result;
	}
	
}
