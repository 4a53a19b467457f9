/*
 * Handles taps on the create account form's update button by having the screen send the entered
 * name and email through CreateAccountService.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

final class CreateAccountSubmitListener
    implements android.view.View.OnClickListener
{
    final CreateAccountActivity screen;

    CreateAccountSubmitListener(CreateAccountActivity createaccountactivity)
    {
        screen = createaccountactivity;
    }

    public void onClick(View view)
    {
        screen.createAccount();
    }
}
