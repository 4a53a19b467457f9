/*
 * Shows the details of one mission. The static createIntent puts a mission id into an Intent, and
 * onCreate reads it back and looks the mission up in the conference config's mission list. It then
 * fills the bound views with the mission's icon, short title, a row of star images and its
 * instructions. The bound views are filled only after setContentView, so the layout must contain
 * all four bound ids. An unknown id produces only a toast and leaves those views empty.
 */
package com.velnevio.mydefaultpname.missions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class MissionDetailsActivity extends BaseActivity {

  /**
   * The "missionId" extra key must match the key onCreate reads back with getIntExtra.
   */
  public static Intent createIntent(Context context, int missionId) {
    Intent intent = new Intent(context, MissionDetailsActivity.class);
    intent.putExtra("missionId", missionId);
    return intent;
  }

  @BindView(R.id.mission_icon)
  ImageView missionIcon;
  @BindView(R.id.short_title)
  TextView shortTitle;
  @BindView(R.id.stars_holder)
  LinearLayout starHolder;
  @BindView(R.id.instructions)
  TextView instructions;

  private ImageOptions imageOptions =
      new ImageOptions.ImageOptionsBuilder().setImageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                            .setCacheInMemory(true)
                                            .setCacheOnDisk(true)
                                            .build();

  @Override
  protected final void setupActionBar() {
    this.actionBar = ActionBarFactory.create(16, this.getConferenceContext());
    this.actionBar.setTitle(this.getString(R.string.mission_details));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mission_details);

    MissionJson missionJson = getConfigInfo().getMissions();
    Mission mission = null;
    // A missing extra yields 0, which then matches only a mission whose id is 0.
    int requestedMissionId = getIntent().getIntExtra("missionId", 0);
    List<Mission> missions = missionJson.getMissions();
    // Each entry that doesn't match resets mission to null. After the loop, mission holds the
    // first entry with the requested id, or null if nothing matched or the list is empty.
    for (int i = 0, length = missions.size(); i < length; i++) {
      mission = missions.get(i);
      if (mission.getId() == requestedMissionId) {
        break;
      } else {
        mission = null;
      }
    }
    int spacer = getResources().getDimensionPixelSize(R.dimen.double_spacer);
    int maxStarHeight = getResources().getDimensionPixelSize(R.dimen.max_mission_star_height);
    if (mission == null) {
      ToastUtils.showToast(this, getString(R.string.unknown_mission));
    } else {
      // The URL is the shared base path, a slash, then the mission's file name; base "img" with
      // icon "a.png" gives "img/a.png".
      imageLoader.displayImage(missionIcon, missionJson.getImageUrl() + "/" + mission.getIcon());
      shortTitle.setText(mission.getShortTitle());
      // The star row is skipped entirely when stars is zero or negative, so the division below
      // only runs with a positive count.
      if (mission.getStars() > 0) {
        // A width of 0 with weight 1/stars splits the holder's width equally: with 4 stars each
        // view gets weight 0.25. One params object is shared by every star view.
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
                                          1f / mission.getStars());
        for (int i = 0; i < mission.getStars(); i++) {
          ImageView star = new ImageView(this);
          star.setLayoutParams(layoutParams);
          star.setPadding(spacer, spacer, spacer, spacer);
          star.setMaxHeight(maxStarHeight);
          // Every star shows the same configured star icon, built with the same base path plus
          // slash as the mission icon.
          imageLoader.displayImage(star, missionJson.getImageUrl() + "/" + missionJson.getStarIcon());
          starHolder.addView(star);
        }
      }

      instructions.setText(mission.getInstructions());
    }
  }
}
