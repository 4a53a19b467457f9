/*
 * Holds the hamburger label string as DelimitedText so NavigationFragment can read parts by index.
 */
package com.velnevio.mydefaultpname.navigation;

import com.velnevio.mydefaultpname.delimited.DelimitedText;

public final class NavigationLabels extends DelimitedText {
	public NavigationLabels(String labels) {
		super(labels);
	}
	
}
