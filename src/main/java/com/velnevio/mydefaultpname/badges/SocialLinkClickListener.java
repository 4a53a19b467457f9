/*
 * Click handler that opens one social link with Navigator.openWebUrl, using the context of the
 * SocialBadgeLayout that created it.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SocialLinkClickListener implements View.OnClickListener {

    final SocialBadgeLayout layout;
    final String url;

    SocialLinkClickListener(SocialBadgeLayout layout, String url) {
        super();
        this.layout = layout;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        Navigator.openWebUrl(layout.context, url);
    }
}
