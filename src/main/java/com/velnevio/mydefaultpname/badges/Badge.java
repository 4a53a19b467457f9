/*
 * Gson-mapped badge record: the SerializedName keys map JSON fields such as "BadgeID" onto the
 * private fields, and Gson fills them by reflection because the class has no setters. Instances
 * sort by badgeOrder, which BadgeViewFactory relies on before rendering. BadgeListRenderer reads
 * the link, name and icon address through the getters.
 */
package com.velnevio.mydefaultpname.badges;

import com.google.gson.annotations.SerializedName;

public final class Badge implements Comparable {

    @SerializedName("BadgeID")
    private String badgeId;

    @SerializedName("BadgeURL")
    private String badgeUrl;

    @SerializedName("BadgeName")
    private String badgeName;
    
    @SerializedName("BadgeOrder")
    private int badgeOrder;
    
    @SerializedName("BadgeIconURL")
    private String badgeIconUrl;

    /**
     * Orders badges ascending by badgeOrder: a badge with order 3 compared to one with order 1
     * returns 2, so it sorts after it. Any argument that is not a Badge fails the cast with
     * ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        Badge that = (Badge) another;
        return this.badgeOrder - that.badgeOrder;
    }

    /**
     * Two badges are equal only when all five fields match, and a null field equals only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Badge)) return false;
        Badge other = (Badge) o;
        if (!(other instanceof Badge)) return false;
        Object this$badgeId = badgeId;
        Object other$badgeId = other.badgeId;
        if (this$badgeId == null ? other$badgeId != null : !this$badgeId.equals(other$badgeId))
            return false;
        Object this$badgeUrl = this.badgeUrl;
        Object other$badgeUrl = other.badgeUrl;
        if (this$badgeUrl == null ? other$badgeUrl != null : !this$badgeUrl.equals(other$badgeUrl))
            return false;
        Object this$badgeName = this.badgeName;
        Object other$badgeName = other.badgeName;
        if (this$badgeName == null ? other$badgeName != null : !this$badgeName.equals(other$badgeName))
            return false;
        if (this.badgeOrder != other.badgeOrder) return false;
        Object this$badgeIconUrl = this.badgeIconUrl;
        Object other$badgeIconUrl = other.badgeIconUrl;
        if (this$badgeIconUrl == null ? other$badgeIconUrl != null : !this$badgeIconUrl.equals(other$badgeIconUrl))
            return false;
        return true;
    }

    /**
     * Mixes the same five fields as equals with multiplier 59, and a null field adds 0, so equal
     * badges always share a hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $badgeId = badgeId;
        result = result * PRIME + ($badgeId == null ? 0 : $badgeId.hashCode());
        Object $badgeUrl = this.badgeUrl;
        result = result * PRIME + ($badgeUrl == null ? 0 : $badgeUrl.hashCode());
        Object $badgeName = this.badgeName;
        result = result * PRIME + ($badgeName == null ? 0 : $badgeName.hashCode());
        result = result * PRIME + this.badgeOrder;
        Object $badgeIconUrl = this.badgeIconUrl;
        result = result * PRIME + ($badgeIconUrl == null ? 0 : $badgeIconUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Badge(badgeID=" + badgeId + ", badgeUrl=" + badgeUrl + ", badgeName=" + badgeName + ", badgeOrder=" + badgeOrder + ", badgeIconUrl=" + badgeIconUrl + ")";
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public String getBadgeName() {
        return badgeName;
    }

    /**
     * Builds the icon address by putting a fixed base address in front of the stored relative icon
     * path. The other getters return their stored values unchanged.
     */
    public String getIconUrl() {
        return "https://www.badgehost.example/" + badgeIconUrl;
    }
}
