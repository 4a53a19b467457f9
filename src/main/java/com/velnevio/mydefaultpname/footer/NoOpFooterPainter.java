/*
 * Supplies the FooterPainter used when the footer style is below 2; every painting and
 * button-styling call returns without touching the view.
 */
package com.velnevio.mydefaultpname.footer;

import android.view.View;
import android.widget.RadioButton;

/**
 * Does literally nothing.  For the unstyled footer painting.
 *
 */
final class NoOpFooterPainter implements FooterPainter {

	@Override
	public void paintFooter(View layout) {}

	@Override
	public void styleMiddle(RadioButton button) {}

	@Override
	public void styleFirst(RadioButton button) {}

	@Override
	public void styleLast(RadioButton button) {}

}
