/*
 * Click handler for locating a booth: it reads the event configuration's exhibitor map image on
 * each click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.utils.StringUtils;

final class LocateBoothClickListener implements View.OnClickListener {
    final LocateBoothItem owner;
    LocateBoothClickListener(LocateBoothItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {

        // With no map image configured, a long toast reports the feature as unavailable; otherwise
        // the item's menuData is invoked. eventData and its config must be non-null.
        if (!StringUtils.hasText(owner.eventData.getConfigInfo().getExMapImage())) {
            Toast.makeText(v.getContext(),
                    "This feature unavailable for this conference.",
                    Toast.LENGTH_LONG).show();
        } else {
            owner.menuData.invoke();
        }

    }
}
