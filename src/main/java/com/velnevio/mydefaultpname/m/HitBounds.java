/*
 * Supplies fixed rectangular touch areas for screen sections, with one factory per section chosen
 * by orientation and a screen width given as text. Each factory matches the width exactly against
 * "1024", "480" and "568". Any other width yields a zero rectangle. contains then tests a touch
 * point against the chosen rectangle.
 */
package com.velnevio.mydefaultpname.m;

import android.content.res.Configuration;

public final class HitBounds {

  /**
   * Package-visible bounds: left and right limit x, top and bottom limit y.
   */
  float left = 0;
  float right = 0;
  float top = 0;
  float bottom = 0;

  /**
   * Arguments come in the order left, right, top, bottom, not the common left, top, right, bottom;
   * mixing them up silently produces wrong areas.
   */
  private HitBounds(float left, float right, float top, float bottom) {
    this.left = left;
    this.right = right;
    this.top = top;
    this.bottom = bottom;
  }

  /**
   * Any orientation other than landscape, including undefined, takes the second branch.
   * screenWidth must not be null, since equals is called on it.
   */
  public static HitBounds forPresentations(int orientation, String screenWidth) {

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      // Matching is by exact string, so "1024.0" or " 1024" falls through to the zero rectangle.
      if (screenWidth.equals("1024")) {
        return new HitBounds(125, 450, 450, 730);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(10, 180, 135, 280);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(20, 190, 135, 285);
      }

    } else {

      if (screenWidth.equals("1024")) {
        return new HitBounds(30, 355, 550, 830);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(10, 185, 195, 345);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(15, 185, 215, 370);
      }
    }

    // A zero rectangle holds no point, because contains would need both 0 < x and 0 > x.
    return new HitBounds(0, 0, 0, 0);
  }

  /**
   * Same orientation-then-width lookup as forPresentations; only the rectangles differ.
   */
  public static HitBounds forPosters(int orientation, String screenWidth) {

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      if (screenWidth.equals("1024")) {
        return new HitBounds(250, 565, 45, 320);
      } else if (screenWidth.equals("480")) {
        // Example: landscape "480" spans x 180 to 355 and y 5 to 155.
        return new HitBounds(180, 355, 5, 155);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(195, 365, 10, 160);
      }

    } else {

      if (screenWidth.equals("1024")) {
        return new HitBounds(190, 515, 250, 530);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(85, 255, 25, 175);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(95, 270, 55, 205);
      }
    }

    return new HitBounds(0, 0, 0, 0);

  }

  /**
   * Same lookup shape; unlisted widths return the zero rectangle.
   */
  public static HitBounds forSpeakers(int orientation, String screenWidth) {

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      if (screenWidth.equals("1024")) {
        return new HitBounds(1345, 1670, 40, 325);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(625, 795, 5, 150);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(765, 935, 10, 165);
      }

    } else {

      if (screenWidth.equals("1024")) {
        return new HitBounds(990, 1315, 245, 530);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(385, 560, 25, 175);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(365, 540, 55, 205);
      }
    }

    return new HitBounds(0, 0, 0, 0);

  }

  /**
   * Same lookup shape; the landscape and portrait rectangles for one width differ, so callers must
   * pass the current orientation.
   */
  public static HitBounds forExhibitors(int orientation, String screenWidth) {

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      if (screenWidth.equals("1024")) {
        return new HitBounds(1565, 1880, 590, 860);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(640, 815, 280, 435);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(775, 945, 280, 430);
      }

    } else {

      if (screenWidth.equals("1024")) {
        return new HitBounds(1180, 1500, 890, 1170);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(440, 615, 475, 630);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(440, 615, 610, 765);
      }
    }

    return new HitBounds(0, 0, 0, 0);

  }

  /**
   * Same lookup shape as the other section factories.
   */
  public static HitBounds forAttendees(int orientation, String screenWidth) {

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      if (screenWidth.equals("1024")) {
        return new HitBounds(1645, 1965, 275, 550);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(775, 945, 135, 285);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(940, 1110, 140, 290);
      }

    } else {

      if (screenWidth.equals("1024")) {
        return new HitBounds(1180, 1500, 570, 850);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(455, 625, 195, 350);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(450, 625, 220, 370);
      }
    }

    return new HitBounds(0, 0, 0, 0);

  }

  /**
   * Same lookup shape; unmatched widths return the zero rectangle.
   */
  public static HitBounds forSocial(int orientation, String screenWidth) {

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      if (screenWidth.equals("1024")) {
        return new HitBounds(1285, 1575, 850, 1115);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(165, 340, 280, 435);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(185, 360, 280, 430);
      }

    } else {

      if (screenWidth.equals("1024")) {
        return new HitBounds(990, 1275, 1205, 1475);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(240, 410, 480, 635);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(240, 415, 660, 810);
      }
    }

    return new HitBounds(0, 0, 0, 0);

  }

  /**
   * Same lookup shape as the other section factories.
   */
  public static HitBounds forInfo(int orientation, String screenWidth) {

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      if (screenWidth.equals("1024")) {
        return new HitBounds(780, 1260, 375, 775);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(385, 600, 120, 300);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(460, 690, 120, 305);
      }

    } else {

      if (screenWidth.equals("1024")) {
        return new HitBounds(525, 1005, 665, 1065);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(215, 430, 275, 460);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(215, 430, 370, 555);
      }
    }

    return new HitBounds(0, 0, 0, 0);

  }

  public static HitBounds forAudio(int orientation, String screenWidth) {

    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

      if (screenWidth.equals("1024")) {
        return new HitBounds(0, 0, 0, 0);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(0, 0, 0, 0);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(0, 0, 0, 0);
      }

    } else {

      if (screenWidth.equals("1024")) {
        return new HitBounds(0, 0, 0, 0);
      } else if (screenWidth.equals("480")) {
        return new HitBounds(0, 0, 0, 0);
      } else if (screenWidth.equals("568")) {
        return new HitBounds(0, 0, 0, 0);
      }
    }

    return new HitBounds(0, 0, 0, 0);

  }

  /**
   * Both edges are exclusive. With the landscape "480" poster bounds (x 180 to 355, y 5 to 155),
   * contains(200, 100) is true but contains(180, 100) is false. Points must be in the same units
   * as the table values.
   */
  public final boolean contains(float x, float y) {
    return left < x && right > x && top < y && bottom > y;
  }

}
