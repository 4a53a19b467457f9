/*
 * Maps tile action codes to navigation: 15 opens settings, 20 opens the store page for this app's
 * own package, and 43 opens container search with no argument; any other code does nothing.
 */
package com.velnevio.mydefaultpname.container;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.TileAction;

/**
 * Take action on click of various tiles not dependent on any persistent data.
 */
public final class ContainerTileActions implements TileAction {

    @Override
    public final void performAction(Activity source, int actionCode) {
        switch (actionCode) {
            case 15:
                Navigator.openSettings(source, 1);
                break;

            case 20:
                Navigator.openAppStore(source, source.getPackageName());
                break;

            case 43:
                Navigator.openContainerSearch(source, null);
                break;

            default:
                break;
        }

    }
}
