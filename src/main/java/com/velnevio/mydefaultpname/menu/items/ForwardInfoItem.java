/*
 * Menu entry for forwarding a contact's details: it supplies the label, icon and
 * ForwardInfoClickListener, and buildForwardText assembles an HTML summary of the contact. Each
 * part of the summary ends with a <br/> and is included only when it has text.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.TextJoiner;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class ForwardInfoItem extends SecondaryMenuItem {

    /**
     * Builds the HTML text with the contact details that gets forwarded
     */
    static String buildForwardText(ForwardInfoItem item) {
        StringBuilder sb = new StringBuilder();
        // tileCallback must be non-null; the organization becomes the bold heading and is also
        // added again later as a plain line.
        String company = item.tileCallback.getOrganization();
        if (StringUtils.hasText(company)) {
            sb.append("<b>").append(company).append("</b><br/>");
        }
        // The booth number is added only when a booth is attached.
        if (item.booth != null) {
            appendIfPresent(item.booth.getCompanyBoothNumber(), sb);
        }
        appendIfPresent(item.tileCallback.getFirstName() + " " + item.tileCallback.getLastName(), sb);
        appendIfPresent(item.tileCallback.getPosition(), sb);
        appendIfPresent(item.tileCallback.getOrganization(), sb);
        appendIfPresent(TextJoiner.joinNonEmpty(item.tileCallback.getCity(), item.tileCallback.getState()), sb);
        // The label is added only after checking the raw value, because once a label is prefixed
        // the text always has content and appendIfPresent would then never skip it.
        if (StringUtils.hasText(item.tileCallback.getOfficePhone())) {
            appendIfPresent("Work Phone: " + item.tileCallback.getOfficePhone(), sb);
        }
        if (StringUtils.hasText(item.tileCallback.getCellPhone())) {
            appendIfPresent("Cell Phone: " + item.tileCallback.getCellPhone(), sb);
        }
        if (StringUtils.hasText(item.tileCallback.getEmail())) {
            appendIfPresent("Email: " + item.tileCallback.getEmail(), sb);
        }
        // The biography follows a blank line and, unlike the other parts, gets no trailing break.
        if (StringUtils.hasText(item.tileCallback.getBiography())) {
            sb.append("<br/><br/>");
            sb.append(item.tileCallback.getBiography());
        }
        return sb.toString();
    }

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.forward_info);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconforward;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new ForwardInfoClickListener(this);
    }

    /**
     * Appends the text followed by <br/> only when StringUtils.hasText accepts it; for example,
     * "Manager" becomes "Manager<br/>", and empty text adds nothing.
     */
    static void appendIfPresent(String url, StringBuilder sb) {
        if (StringUtils.hasText(url)) {
            sb.append(url).append("<br/>");
        }
    }
}
