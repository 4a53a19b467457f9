/*
 * Records which transmit method the spinner holds so the reset request can send it.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;
import android.widget.AdapterView;

final class TransmitMethodListener implements AdapterView.OnItemSelectedListener
{
    final ForgotPasswordActivity screen;
 
    TransmitMethodListener(ForgotPasswordActivity forgotpasswordactivity)
    {
        screen = forgotpasswordactivity;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Only position 0 maps to "0"; any other position, such as 2, becomes "1".
        screen.transmitMethod = i != 0 ? "1" : "0";
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
