/*
 * Holds a kind code, a label and a start and end position. Only the label can change after
 * construction, and the constructor always overwrites the field initializers.
 */
package com.velnevio.mydefaultpname.m;

public final class RegionInfo {

  private int kind;
  private String label = null;
  private int start;
  private int end = -1;

  public RegionInfo(int kind, String label, int start, int end) {
    this.kind = kind;
    this.label = label;
    this.start = start;
    this.end = end;
  }

  public final int getKind() {
    return kind;
  }

  public final String getLabel() {
    return label;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

  public final int getStart() {
    return start;
  }

  public final int getEnd() {
    return end;
  }

}
