/*
 * Handles taps on the login scan icon, which the login screen only wires up when QR login is
 * enabled and a camera exists.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permission.LoginScannerPermission;

final class QrScanClickListener
    implements android.view.View.OnClickListener
{

	final LoginActivity screen;
    QrScanClickListener(LoginActivity loginactivity)
    {
        screen = loginactivity;
    }

    @Override
    public void onClick(final View v) {
        (new LoginScannerPermission((BaseActivity) screen.activity)).request();
    }

}
