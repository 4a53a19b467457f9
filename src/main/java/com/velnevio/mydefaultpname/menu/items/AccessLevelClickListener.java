/*
 * Gates opening a presentation's slides behind an access-level check on the owning menu item's
 * account details and event config. A click either navigates to the slides or shows a long toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppHelper;

final class AccessLevelClickListener implements View.OnClickListener {

    final OldSlidesMenuItem owner;

    AccessLevelClickListener(OldSlidesMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        if (AppHelper.hasAccessLevel(owner.eventData.getAccountDetails(), owner.eventData.getConfigInfo())){
            Navigator.openPresentationSlides(view.getContext(), owner.presentation, owner.eventData, false);
        } else {
            // A denied user gets only this message and no navigation happens, so the owner's
            // presentation is never used on this path.
            Toast.makeText(
                    view.getContext(),
                    view.getContext().getResources().getString(R.string.slide_access_level),
                    Toast.LENGTH_LONG).show();
        }
    }

}
