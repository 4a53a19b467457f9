/*
 * Secondary menu entry for a website. It gives the icon and label and returns a new
 * WebsiteClickListener2, and its enabled state depends on the presenter or booth website.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class WebsiteMenuItem2 extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return R.drawable.menu2iconwebsite;
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new WebsiteClickListener2(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.website);
	}

	/**
	 * Presenter is checked before booth, and for a presenter only getSocialWebsite is tested. With
	 * neither set the item is enabled, leaving the listener to try the secondary button or show a
	 * toast.
	 */
	@Override
	public boolean isDisabled() {
		if (presenter != null) {
			return !StringUtils.hasText(presenter.getSocialWebsite());
		} else if (booth != null) {
			return !StringUtils.hasText(booth.getCompanyWebsite());
		}
		
		return false;
	}

	

}
