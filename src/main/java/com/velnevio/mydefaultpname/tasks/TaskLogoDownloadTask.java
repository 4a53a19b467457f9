/*
 * Queues logo downloads for the current event. It first queues the logo of every stored task whose
 * appEventID matches the event, then the task logo named in the event config.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/** Downloads the logos of the tasks of the current event. */
public final class TaskLogoDownloadTask extends NetworkTask {

    public TaskLogoDownloadTask(NetworkCallback callback, ConferenceContext conferenceContext) {
        super(callback, conferenceContext);
    }

    @Override
    public final void execute() {

        // Download all the task logos
        TaskManager taskDao = new TaskManager(EventScribeApplication.getInstance());
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());
        // Stored tasks come from TaskManager, filtered to the event ID of the conference context.
        List<TaskData> myTasks = taskDao.queryList(params);

        for (TaskData task : myTasks) {
            queueDownload(task.getLogo());
        }

        // Download the task logo from the event config too
        EventJson config = conferenceContext.getConfigInfo().getEventJson();
        // A missing event config skips only this step, since the task logos are already queued; a
        // blank config URI is not queued.
        if (config != null) {
            String logoFile = config.getTaskLogoUri();
            if (StringUtils.hasText(logoFile)) {
                queueDownload(logoFile);
            }
        }
    }
}
