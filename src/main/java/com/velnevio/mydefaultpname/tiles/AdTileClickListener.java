/*
 * Records a tap on the chosen ad through its tile's adHandler; AdTile pairs it with the widget's
 * own click listener.
 */
package com.velnevio.mydefaultpname.tiles;

import android.view.View;

import com.velnevio.mydefaultpname.adview.AdView;

final class AdTileClickListener implements View.OnClickListener {
    final AdTile adTile;
    final AdView adView;

    AdTileClickListener(AdTile adTile, AdView adView) {
        this.adTile = adTile;
        this.adView = adView;
    }

    @Override
    public final void onClick(View v) {
        this.adTile.adHandler.trackTapped(this.adView);
    }
}
