/*
 * Wrapper that Gson fills from a JSON object whose "badges" array becomes the list.
 * BadgeViewFactory parses into it and reads getBadges.
 */
package com.velnevio.mydefaultpname.badges;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BadgeList {

    @SerializedName("badges")
    List<Badge> badges;

    /**
     * Returns the list itself, so callers that sort it, as BadgeViewFactory does, reorder this
     * object's contents. It stays null when the JSON had no "badges" key.
     */
    public List<Badge> getBadges() {
        return badges;
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BadgeList)) return false;
        BadgeList other = (BadgeList) o;
        if (!(other instanceof BadgeList)) return false;
        Object this$badges = this.badges;
        Object other$badges = other.badges;
        if (this$badges == null ? other$badges != null : !this$badges.equals(other$badges))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $badges = this.badges;
        result = result * PRIME + ($badges == null ? 0 : $badges.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Badges(badges=" + this.badges + ")";
    }
}
