package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;

/**
 * Operations that a tile can perform
 * 
 *
 */
public interface TileAction {
	
	/**
	 * Operations on tiles
	 * @param activity
	 * @param i action code of the tile
	 */
	void performAction(Activity activity, int i);
	
}
