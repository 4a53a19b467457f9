/*
 * Click handler for making contact with an exhibitor. If the owning item reports itself disabled,
 * it shows a "Contact Issue" alert whose OK button is wired to a ContactIssueOkListener. Otherwise
 * it puts the item's booth in a Bundle and starts the BOOTH_SPEAKER activity with that bundle.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.activities.ActivityIntents;
import com.velnevio.mydefaultpname.activities.ActivityType;

final class MakeContactClickListener implements View.OnClickListener {
    final MakeContactItem owner;
    MakeContactClickListener(MakeContactItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        // isDisabled is checked again on every click, so the outcome follows the item's current
        // tile callback.
        if (owner.isDisabled()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setTitle("Contact Issue");
            builder.setMessage("No contacts for this organization");
            builder.setPositiveButton(v.getResources().getString(R.string.button_ok), new ContactIssueOkListener(MakeContactClickListener.this));
            builder.show();
        } else {
            Bundle bun = new Bundle();
            // The booth goes into the bundle under the key "booth", which the started activity
            // must read back under the same key.
            bun.putSerializable("booth", owner.booth);
            v.getContext().startActivity(ActivityIntents.createIntent(v.getContext(), ActivityType.BOOTH_SPEAKER, bun));
        }
    }

}
