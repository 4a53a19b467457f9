/*
 * Holds tutorial settings read by Gson: a menu label, the base URL that image file names are
 * appended to, and the ordered list of widget pages. equals, hashCode and toString all read the
 * widget list through its getter.
 */
package com.velnevio.mydefaultpname.tutorial;

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public final class TutorialSettings {
    @SerializedName("menuLabel")
    private String                      menuLabel;

    @SerializedName("imageUrl")
    private String                      imageBaseUrl;

    /**
     * Gson can overwrite this default with null when the JSON says null, so readers should use the
     * getter.
     */
    @SerializedName("widgets")
    List<SponsorScreenWidget> sponsorScreenWidgets = Collections.emptyList();

    public final List<SponsorScreenWidget> getSponsorScreenWidgets() {
        // Gives an empty list in place of null, so callers can call size and get without a null
        // check.
        return sponsorScreenWidgets == null ? Collections.<SponsorScreenWidget>emptyList() : sponsorScreenWidgets;
    }

    @Override public final boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TutorialSettings)) {
            return false;
        }
        final TutorialSettings that = (TutorialSettings) other;
        if (menuLabel == null ? that.menuLabel != null : !menuLabel.equals(that.menuLabel)) {
            return false;
        }
        if (imageBaseUrl == null ? that.imageBaseUrl != null : !imageBaseUrl.equals(that.imageBaseUrl)) {
            return false;
        }
        // Comparing through the getter makes a null list and an empty list equal.
        final List<SponsorScreenWidget> widgets = this.getSponsorScreenWidgets();
        final List<SponsorScreenWidget> otherWidgets = that.getSponsorScreenWidgets();
        return widgets == null ? otherWidgets == null : widgets.equals(otherWidgets);
    }

    @Override public final int hashCode() {
        int result = 1;
        result = result * 59 + (this.menuLabel == null ? 0 : this.menuLabel.hashCode());
        result = result * 59 + (this.imageBaseUrl == null ? 0 : this.imageBaseUrl.hashCode());
        // Uses the getter as equals does, so instances equal under equals also hash the same; each
        // step multiplies by 59 and adds the next field's hash, with 0 for null.
        final List<SponsorScreenWidget> widgets = this.getSponsorScreenWidgets();
        return result * 59 + (widgets == null ? 0 : widgets.hashCode());
    }

    @Override public final String toString() {
        return "TutorialSettings(menuLabel=" + this.menuLabel + ", imageBaseUrl=" + this.imageBaseUrl + ", sponsorScreenWidgets=" + this.getSponsorScreenWidgets() + ")";
    }

    public final String getMenuLabel() {
        return this.menuLabel;
    }

    public final String getImageBaseUrl() {
        return this.imageBaseUrl;
    }
}
