/*
 * Click handler that opens a website chosen from the owner's data. Sources are tried in order:
 * booth, presenter, secondary button. When none applies, a no-website toast appears.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.TemplateBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class WebsiteClickListener2 implements View.OnClickListener {

	final WebsiteMenuItem2 owner;
	
	WebsiteClickListener2(WebsiteMenuItem2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		// A booth with an empty website falls through, so with no presenter the secondary-button
		// branch is tried next.
		if (owner.booth != null && StringUtils.hasText(owner.booth.getCompanyWebsite())) {
			Navigator.openWebUrl(v.getContext(), owner.booth.getCompanyWebsite());

		} else if (owner.presenter != null) {
			if (StringUtils.hasText(owner.presenter.getSocialWebsite())) {
				Navigator.openWebUrl(v.getContext(), owner.presenter.getSocialWebsite());

			} else if (StringUtils.hasText(owner.presenter.getSocialWebsite2())) {
				Navigator.openWebUrl(v.getContext(), owner.presenter.getSocialWebsite2());

			} else {
				ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.no_website_available_for_person));
			}
		} else if (owner.secondaryButton != null && StringUtils.hasText(owner.secondaryButton.getWebLink())
			&& !"7".equals(owner.account.getRole())) {
	      
			// The web link is filled as a template from the first of presentation, tileCallback or
			// the account alone that is available in the order checked below.
			String url;
	      	if (owner.presenter != null) {
				url = new TemplateBuilder(
						owner.account, owner.secondaryButton.getWebLink(), owner.presenter).getText();
			} else if (owner.presentation != null) {
				url = new TemplateBuilder(
						owner.account, owner.secondaryButton.getWebLink(), owner.presentation).getText();
			} else if (owner.tileCallback != null) {
				url = new TemplateBuilder(owner.account, owner.secondaryButton.getWebLink(), owner.tileCallback).getText();
			} else {
				url = new TemplateBuilder(owner.account, owner.secondaryButton.getWebLink()).getText();
			}
	      	
	      	
			// External links open through openWebUrl, and all other links through openLink.
			if (owner.secondaryButton.isExternalLink()) {
				Navigator.openWebUrl(v.getContext(), url);
			} else {
				Navigator.openLink(v.getContext(), url);
			}
	      
	      
		} else {
			ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.no_website_available));
		}
		
	}
	
}
