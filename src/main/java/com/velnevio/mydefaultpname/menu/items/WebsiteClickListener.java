/*
 * Opens the secondary button's web link for the website entry after expanding it through
 * TemplateBuilder with the most specific source available. A missing button, an empty link or an
 * account role of "7" shows the no-website toast instead. The button's external-link flag then
 * chooses between Navigator.openWebUrl and Navigator.openLink.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.TemplateBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class WebsiteClickListener implements View.OnClickListener {
    final WebsiteMenuItem menuItem;

    WebsiteClickListener(WebsiteMenuItem websiteMenuItem) {
        this.menuItem = websiteMenuItem;
    }

    @Override
    public final void onClick(View v) {
        // The role test is the same as WebsiteMenuItem.isDisabled. Because the null test on
        // secondaryButton comes first, getWebLink is never called on a null button.
        if (this.menuItem.secondaryButton == null || !StringUtils.hasText(this.menuItem.secondaryButton.getWebLink()) || "7".equals(this.menuItem.account.getRole())) {
            ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.no_website_available));
            return;
        }
        String link;
        // The source is chosen in the order presenter, presentation, tileCallback, then none. For
        // example, an item with both presenter and presentation set builds its link from presenter
        // only.
        if (this.menuItem.presenter != null) {
            link = new TemplateBuilder(this.menuItem.account, this.menuItem.secondaryButton.getWebLink(), this.menuItem.presenter).getText();
        } else if (this.menuItem.presentation != null) {
            link = new TemplateBuilder(this.menuItem.account, this.menuItem.secondaryButton.getWebLink(), this.menuItem.presentation).getText();
        } else if (this.menuItem.tileCallback != null) {
            link = new TemplateBuilder(this.menuItem.account, this.menuItem.secondaryButton.getWebLink(), this.menuItem.tileCallback).getText();
        } else {
            link = new TemplateBuilder(this.menuItem.account, this.menuItem.secondaryButton.getWebLink()).getText();
        }
        if (this.menuItem.secondaryButton.isExternalLink()) {
            Navigator.openWebUrl(v.getContext(), link);
        } else {
            Navigator.openLink(v.getContext(), link);
        }
    }
}
