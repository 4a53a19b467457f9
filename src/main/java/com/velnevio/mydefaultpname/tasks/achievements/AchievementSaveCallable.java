/*
 * Runs inside AchievementDao's batch to save each achievement and attach it to its task through
 * TaskManager.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskManager;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.util.concurrent.Callable;

final class AchievementSaveCallable implements Callable {
    final AchievementDao dao;
    final Iterable achievements;

    AchievementSaveCallable(AchievementDao dao, Iterable achievements) {
        this.dao = dao;
        this.achievements = achievements;
    }

    @Override
    public final Object call() throws Exception {
        return saveAchievements();
    }

    private Void saveAchievements() throws Exception {
        TaskManager taskDao = new TaskManager(dao.context);
        for (AchievementData achievement : (Iterable<AchievementData>) this.achievements) {
          // Saved before the task lookup, so the achievement row is kept even when its task is
          // missing.
          this.dao.dao.createOrUpdate(achievement);
          try {
            TaskData data = taskDao.getById(achievement.getTid());
            // A task's achievement is replaced only when it has none or its current status counts
            // as false under StringUtils.isFalse.
            if (data.getAchievement() == null || StringUtils.isFalse(data.getAchievement().getStatus())) {
              data.setAchievement(achievement);
              taskDao.update(data);
            }
          } catch(Exception e) {
            // A lookup or update failure is logged, and the loop moves on to the next achievement.
            Crashlytics.log("Task for Achievement tid does not exist: " + achievement.getTid());
            Crashlytics.logException(e);
          }
        }
        return null;
    }
}
