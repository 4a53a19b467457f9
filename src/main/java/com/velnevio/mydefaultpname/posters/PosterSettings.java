/*
 * Poster screen color settings that Gson reads from JSON, with each field mapped from the key in
 * its SerializedName. The constructor sets a default string for every field, and Gson uses a
 * no-argument constructor when one exists, so keys missing from the JSON keep these defaults.
 * Lombok generates equals, hashCode and toString, and getters for each field except
 * thumbnailBorderColor.
 */
package com.velnevio.mydefaultpname.posters;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class PosterSettings {
    @Getter
    @SerializedName("bgColor")
    private String backgroundColor;
    @Getter
    @SerializedName("fgColor")
    private String foregroundColor;
    @Getter
    @SerializedName("cellTextColor")
    private String cellTextColor;
    @Getter
    @SerializedName("headBgColor")
    private String headerBackgroundColor;
    @Getter
    @SerializedName("headTextColor")
    private String headerTextColor;
    @Getter
    @SerializedName("audioLabelColor")
    private String audioLabelColor;
    @Getter
    @SerializedName("indexFgColor")
    private String indexForegroundColor;
    @Getter
    @SerializedName("indexBgColor")
    private String indexBackgroundColor;
    /**
     * No getter is generated here, so code outside the class cannot read this value directly.
     */
    @SerializedName("thumbBorderColor")
    private String thumbnailBorderColor;

    /**
     * Each default is a string of four comma-separated numbers.
     */
    public PosterSettings() {
        backgroundColor = "0,0,0,0";
        foregroundColor = "255,255,255,1";
        cellTextColor = "255,255,255,1";
        headerBackgroundColor = "255,255,255,1";
        headerTextColor = "255,255,255,1";
        audioLabelColor = "255,255,255,1";
        indexForegroundColor = "0,0,0,0";
        indexBackgroundColor = "0,0,0,0";
        thumbnailBorderColor = "0,0,0,0";
    }
}
