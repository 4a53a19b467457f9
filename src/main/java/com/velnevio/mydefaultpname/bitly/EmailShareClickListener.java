/*
 * Builds an email share intent from the activity's shareable content when the view is clicked, and
 * hands it to the activity's share method.
 */
package com.velnevio.mydefaultpname.bitly;

import android.content.Intent;
import android.text.Html;
import android.view.View;

final class EmailShareClickListener implements View.OnClickListener{

    final ShareableActivity activity;

    EmailShareClickListener(final ShareableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        Intent emailIntent = new Intent(Intent.ACTION_SEND);

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.shareable.getEmailSubject());
        // EXTRA_TEXT gets the body parsed from HTML into styled text, while EXTRA_HTML_TEXT below
        // carries the raw markup.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(activity.shareable.getEmailBody()));
        emailIntent.putExtra(Intent.EXTRA_HTML_TEXT,
                activity.shareable.getEmailBody());

        // Recipients are added only when a list exists, so a null leaves the extra unset.
        if(activity.shareable.getEmailsTo() != null){
            emailIntent.putExtra(Intent.EXTRA_EMAIL, activity.shareable.getEmailsTo());
        }
        emailIntent.setType("text/html");
        activity.share(null, emailIntent, "Email Share", false);

    }

}
