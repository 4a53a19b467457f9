package com.velnevio.mydefaultpname.missions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field. Text fields
 * start as "" so a mission whose JSON omits that key still reads as empty text.
 */
@Data
@ToString
public class Mission implements Serializable {

  /**
   * Id of the mission
   */
  @SerializedName("id")
  private int id;
  /**
   * File name for an icon associated for the mission
   */
  @SerializedName("icon")
  private String icon;
  @SerializedName("order")
  private int order;
  /**
   * State of the mission
   */
  @SerializedName("status")
  private int status;
  @SerializedName("activity")
  private String activity = "";
  @SerializedName("action")
  private int action;
  @SerializedName("points")
  private int points;
  /**
   * Number of stars shown for the mission
   */
  @SerializedName("stars")
  private int stars;
  @SerializedName("repetitions")
  private int repetitions;
  /**
   * Display title of the mission
   */
  @SerializedName("title")
  private String title = "";
  @SerializedName("shorttitle")
  private String shortTitle = "";
  @SerializedName("instructions")
  private String instructions = "";

}
