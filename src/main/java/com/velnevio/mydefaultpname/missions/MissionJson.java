package com.velnevio.mydefaultpname.missions;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;

/**
 * Lombok getters are switched off per field in favour of the final getters below.
 */
@ToString
@FieldDefaults(level = AccessLevel.PRIVATE)
@EqualsAndHashCode
public class MissionJson {

  /**
   * The base path for mission images.
   */
  @Getter(AccessLevel.NONE) @SerializedName("imageUrl") private String imageUrl = "";
  /**
   * File name of the image shown once for each star of a mission.
   */
  @Getter(AccessLevel.NONE) @SerializedName("starIcon") private String starIcon = "";
  /**
   * default to empty list for missions
   */
  @SuppressWarnings("unchecked")
  @Getter(AccessLevel.NONE)
  @SerializedName("missions")
  private List<Mission> missions = Collections.emptyList();
  
  public final String getImageUrl() {
    return imageUrl;
  }
  
  public final String getStarIcon() {
    return starIcon;
  }
  
  /**
   * Defaults to an immutable empty list when the JSON has no "missions" key, so callers must not
   * add to it.
   */
  public final List<Mission> getMissions() {
    return missions;
  }
}
