/*
 * Gson data holder for a secondary menu config: a base image URL, an optional bar image, colour
 * strings, access-level settings and the list of menu buttons. Lombok @Data generates the getters
 * that the prefetch task reads.
 */
package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SecondaryMenuJson implements Serializable {

    @SerializedName("imageUrl")
    private String imageUrl = null;

    @SerializedName("barImage")
    private String barImage = null;

    @SerializedName("barColorRGBA")
    private String barColorRGBA = null;

    @SerializedName("loadImage")
    private boolean loadImage;

    @SerializedName("hsMenuBtns")
    private List<SecondaryMenuButton> hsMenuBtns = null;

    @SerializedName("btnTextColorRGBA")
    private String btnTextColorRGBA = null;

    @SerializedName("btnImageTintColorRGBA")
    private String btnImageTintColorRGBA = null;

    /**
     * Defaults to an empty string, and Gson keeps that default when the key is missing from the
     * JSON.
     */
    @SerializedName("accessLevel")
    private String accessLevel = "";

    @SerializedName("accessLevelErrMsg")
    private String accessLevelErrorMessage = "";
}
