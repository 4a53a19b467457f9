/*
 * IntentService started by ScheduleSaveTask that refreshes slide files for schedules whose change
 * values moved. For each schedule id it loads the schedule row and then its presentation, and
 * drops the thumbnail. If files were downloaded and no matching notes exist, it deletes the
 * downloads and fetches them again. The flag passed along picks the updated or the plain files.
 */
package com.velnevio.mydefaultpname.schedules;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ScheduleUpdaterService extends IntentService {

    public ScheduleUpdaterService() {
        super("ScheduleUpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents are handled one at a time on the service's worker thread, so this blocking
        // database and download work stays off the main thread.
        ConferenceContext context = ConferenceContext.create(intent.getStringExtra("eventId"));
        List<String> scheduleIds = intent.getStringArrayListExtra("scheduleIds");
        List<String> updatedScheduleIds = intent.getStringArrayListExtra("updatedScheduleIds");
        // Either list may be missing; the plain list is processed before the updated one.
        if(scheduleIds != null)
            refreshSchedules(context, scheduleIds, false);
        if(updatedScheduleIds != null)
            refreshSchedules(context, updatedScheduleIds, true);
    }

    private void refreshSchedules(ConferenceContext context, List<String> scheduleIds, boolean withUpdatedFiles) {
        QueryParams params = new QueryParams();
        ScheduleDao scheduleDao = new ScheduleDao(getApplicationContext());
        PresentationRepository repository = new PresentationRepository(getApplicationContext(), context);
        DatabaseHelper helper = DatabaseHelper.getInstance(getApplicationContext());
        for(String scheduleId : scheduleIds) {
            // params is reused, so it is cleared before each query.
            params.clear();
            params.addEquals("appEventID", context.getEventId());
            params.addEquals("scheduleID", scheduleId);
            // The ids come from rows that ScheduleSaveTask found already stored for the same
            // event.
            ScheduleData scheduleData = scheduleDao.queryFirst(params);

            params.clear();
            params.addEquals("presentationID", scheduleData.getSchedulePresentationID());
            params.addEquals("appEventID", context.getEventId());
            Presentation presentation = new Presentation(repository.queryFirst(params), context);
            presentation.initPresentationValues();

            // The thumbnail is deleted for every listed schedule, even when no files are
            // refreshed.
            presentation.deleteThumbnail();
            if (presentation.hasDownloadedFiles(withUpdatedFiles)) {
                Dao<NotesData, String> dao = helper.obtainDao(NotesData.class);
                QueryBuilder<NotesData, String> qb = dao.queryBuilder();
                try {
                    Where<NotesData, String> whereSlide = qb.where();
                    whereSlide.eq("notesPresentationID", presentation.getId())
                            .and().eq("appEventID", context.getEventId());
                    // A notesU value of 1 matches notes on updated files and 0 matches notes on
                    // plain files, following withUpdatedFiles.
                    if (withUpdatedFiles) {
                        whereSlide.and().eq("notesU", "1");
                    } else {
                        whereSlide.and().eq("notesU", "0");
                    }

                    // Slides are only replaced when the user has no notes on them.
                    List<NotesData> noteResults = qb.query();
                    if (noteResults.size() == 0) {
                        presentation.deleteDownloads();
                        presentation.downloadSlides(withUpdatedFiles);
                    }
                } catch (SQLException sqlException) {
                    // A query failure is reported, and the loop moves on to the next schedule id.
                    Crashlytics.logException(sqlException);
                }
            }
        }
    }
}
