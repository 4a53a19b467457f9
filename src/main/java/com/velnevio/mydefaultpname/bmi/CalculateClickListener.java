/*
 * Handles the calculate button. It checks both inputs, computes BMI with the activity's current
 * calculator and shows it, or else resets the result and shows an invalid-numbers toast.
 */
package com.velnevio.mydefaultpname.bmi;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class CalculateClickListener implements View.OnClickListener {

    final BodyMassIndexActivity activity;

    CalculateClickListener(final BodyMassIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both fields must have text before parsing, so empty input falls to the else branch
        // instead of reaching parseDouble.
        if (activity.height.getText() != null
                && StringUtils.hasText(activity.height.getText().toString())
                && activity.weight.getText() != null
                && StringUtils.hasText(activity.weight.getText().toString())) {
            try {
                // Weight is passed first and height second. With imperial, inputs of 150 and 65
                // give 703 times 150 over 4225, about 24.96, which shows as 25.
                double bmi = activity.calculator.calculate(Double.parseDouble(activity.weight.getText().toString()),
                        Double.parseDouble(activity.height.getText().toString()));
                activity.showResult(bmi);
            } catch (final NumberFormatException ex) {
                activity.resetResults();
                ToastUtils.showToast(
                        activity,
                        activity.getString(R.string.invalid_bmi_numbers));
            }
        } else {
            activity.resetResults();
            ToastUtils.showToast(
                    activity,
                    activity.getString(R.string.invalid_bmi_numbers));
        }
    }

}
