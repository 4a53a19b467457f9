/*
 * Opens SingleImageActivity with a drawable URI built from the BMI table resource id, so the table
 * image is shown on its own screen.
 */
package com.velnevio.mydefaultpname.bmi;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.SingleImageActivity;

final class TableImageClickListener implements View.OnClickListener{

    final BodyMassIndexActivity activity;

    TableImageClickListener(final BodyMassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        activity.startActivity(SingleImageActivity.newIntent(activity,
                "drawable://" + R.drawable.body_mass_table));
    }

}
