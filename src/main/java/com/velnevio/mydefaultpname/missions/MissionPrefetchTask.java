/*
 * Queues downloads of the mission images named in the conference config, ahead of display. execute
 * stops silently when there is no config, no mission data or an empty mission list. Otherwise it
 * queues the shared star icon once, then each non-null mission's icon, building URLs as base path,
 * slash and file name, as MissionDetailsActivity does.
 */
package com.velnevio.mydefaultpname.missions;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

public final class MissionPrefetchTask extends NetworkTask {

  public MissionPrefetchTask(NetworkCallback networkCallback, ConferenceContext conferenceContext) {
    super(networkCallback, conferenceContext);
  }

  @Override
  public final void execute() {
    if (conferenceContext.getConfigInfo() == null) {
      // just don't prefetch
      return;
    }

    MissionJson missionJson = conferenceContext.getConfigInfo().getMissions();
    if (missionJson == null || missionJson.getMissions() == null || missionJson.getMissions().size() <= 0) {
      // No missions to prefetch. Move along
      return;
    }

    // Star indicator image
    queueDownload(missionJson.getImageUrl() + "/" + missionJson.getStarIcon());
    // Individual mission icons.
    for (Mission mission : missionJson.getMissions()) {
      // Null entries in the mission list are skipped rather than queued.
      if (mission != null) {
        queueDownload(missionJson.getImageUrl() + "/" + mission.getIcon());
      }
    }
  }
}
