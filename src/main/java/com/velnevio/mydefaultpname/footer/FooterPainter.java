package com.velnevio.mydefaultpname.footer;

import android.view.View;
import android.widget.RadioButton;

/**
 * Paints the FilterFooter and its radio buttons.
 *
 */
interface FooterPainter {

	/**
	 * Called once per populate, before any button is styled.
	 */
	public void paintFooter(View layout);
	
	public void styleMiddle(RadioButton button);
	
	public void styleFirst(RadioButton button);
	
	public void styleLast(RadioButton button);
}
