/*
 * Builds a TemplateBuilder from account details and a locale, then passes the PRESENTATIONID tag
 * and the presentation's getHarvesterId() value to replaceTag. Java requires the super call first,
 * so the tag step follows the base setup.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.TemplateBuilder;

public final class PresentationIdPlaceholder extends TemplateBuilder {

    public PresentationIdPlaceholder(
        Presentation presentation,
        AccountDetails accountDetails,
        String locale
    ) {
        super(accountDetails, locale);
        replaceTag(
            "@@@@PRESENTATIONID@@@@",
            presentation.getHarvesterId()
        );
    }
}
