/*
 * Fills a text template by replacing @@@@NAME@@@@ placeholders with values from a presenter,
 * presentation or person, and then from the account. Each constructor substitutes its own tags
 * first and addAccountFields runs last. Because replaceTag skips empty values, a tag filled
 * earlier wins and a tag with no value stays in the text unchanged.
 */
package com.velnevio.mydefaultpname.account;

import android.util.Base64;

import com.velnevio.mydefaultpname.person.Person;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.utils.StringUtils;

public class TemplateBuilder {

	private String text = null;

	public TemplateBuilder(final AccountDetails accountDetails, final String template) {
		this.text = template;
		addAccountFields(accountDetails);
	}

	public TemplateBuilder(final AccountDetails accountDetails, final String template, final Presenter presenter) {
		this.text = template;
		this.replaceTag("@@@@HARVESTERID@@@@", presenter.getHarvestId());
		this.replaceTag("@@@@USERNAME@@@@", presenter.getUsername());
		addAccountFields(accountDetails);
	}

	public TemplateBuilder(final AccountDetails accountDetails, final String template, final Presentation presentation) {
		this.text = template;
		this.replaceTag("@@@@PRESENTATIONID@@@@", presentation.getId());
		this.replaceTag("@@@@HARVESTERID@@@@", presentation.getHarvesterId());
		addAccountFields(accountDetails);
	}

	public TemplateBuilder(final AccountDetails accountDetails, final String template, final Person person) {
		this.text = template;
		this.replaceTag("@@@@ACCOUNTID@@@@", person.getAccountId());
		this.replaceTag("@@@@USERNAME@@@@", person.getUsername());
		this.replaceTag("@@@@HARVESTERID@@@@", person.getHarvesterId());
		addAccountFields(accountDetails);
	}

	public final String getText() {
		return this.text;
	}

	private void addAccountFields(final AccountDetails accountDetails) {
		this.replaceTag("@@@@FIRSTNAME@@@@", accountDetails.getAccountFirstName());
		this.replaceTag("@@@@LASTNAME@@@@", accountDetails.getAccountLastName());
		this.replaceTag("@@@@EMAIL@@@@", accountDetails.getAccountEmail());
		// Base64 tags are only filled when the source has text; NO_WRAP keeps the output on one
		// line, so "ab" becomes "YWI=". The bytes come from getBytes() with the platform default
		// charset.
		if (StringUtils.hasText(accountDetails.getAccountEmail())) {
			this.replaceTag("@@@@EMAIL64@@@@", Base64.encodeToString(accountDetails.getAccountEmail().getBytes(), Base64.NO_WRAP));
		}
		this.replaceTag("@@@@KEY@@@@", accountDetails.getAccountKey());
		this.replaceTag("@@@@ACCOUNTID@@@@", accountDetails.getAccountID());
		if (StringUtils.hasText(accountDetails.getAccountID())) {
			this.replaceTag("@@@@ACCOUNTID64@@@@", Base64.encodeToString(accountDetails.getAccountID().getBytes(), Base64.NO_WRAP));
		}
		this.replaceTag("@@@@LEVEL@@@@", accountDetails.getAccountAccessLevel());
		this.replaceTag("@@@@CUSTOM1@@@@", accountDetails.getAccountCustom1());
		this.replaceTag("@@@@CUSTOM2@@@@", accountDetails.getAccountCustom2());
		this.replaceTag("@@@@CUSTOM3@@@@", accountDetails.getAccountCustom3());
		this.replaceTag("@@@@CUSTOM4@@@@", accountDetails.getAccountCustom4());
		this.replaceTag("@@@@CUSTOM5@@@@", accountDetails.getAccountCustom5());
		this.replaceTag("@@@@CUSTOM6@@@@", accountDetails.getAccountCustom6());
		this.replaceTag("@@@@CUSTOM7@@@@", accountDetails.getAccountCustom7());
		this.replaceTag("@@@@CUSTOM8@@@@", accountDetails.getAccountCustom8());
		this.replaceTag("@@@@CUSTOM9@@@@", accountDetails.getAccountCustom9());
		this.replaceTag("@@@@CUSTOM10@@@@", accountDetails.getAccountCustom10());
		this.replaceTag("@@@@ACCOUNTASSOCID@@@@", accountDetails.getAccountAssocID());
		this.replaceTag("@@@@ACCOUNTREGID@@@@", accountDetails.getAccountRegID());
		this.replaceTag("@@@@PROFILEEMAIL@@@@", accountDetails.getAccountEmail());
		this.replaceTag("@@@@EVENTID@@@@", accountDetails.getAccountEventID());
		// @@@@MEMBERID@@@@ takes the same association ID as @@@@ACCOUNTASSOCID@@@@; the 64
		// variants do not clash with their plain tags because "64" breaks the closing "@@@@".
		this.replaceTag("@@@@MEMBERID@@@@", accountDetails.getAccountAssocID());
		if (StringUtils.hasText(accountDetails.getAccountAssocID())) {
			this.replaceTag("@@@@MEMBERID64@@@@", Base64.encodeToString(accountDetails.getAccountAssocID().getBytes(), Base64.NO_WRAP));
		}
	}

	/**
	 * Replaces every occurrence of tag; when replace has no text, per StringUtils.hasText, nothing
	 * changes, so the placeholder remains visible in the result.
	 */
	protected final void replaceTag(final String tag, final String replace) {
		if (StringUtils.hasText(replace)) {
			this.text = this.text.replace(tag, replace);
		}
	}

}
