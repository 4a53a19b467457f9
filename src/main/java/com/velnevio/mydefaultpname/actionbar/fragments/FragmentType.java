package com.velnevio.mydefaultpname.actionbar.fragments;

/**
 * The fragments of the app. The name of a type is the tag of its fragment.
 */
public enum FragmentType {
	EXHIBITOR_MAP, EXHIBITOR_LIST, EXHIBITOR_DISPLAY, EXHIBITOR_HUB, NAVIGATION_FRAG;

	public String getName() {
		// Tags follow the constant names, so renaming a constant changes its tag.
		return name();
	}
}
