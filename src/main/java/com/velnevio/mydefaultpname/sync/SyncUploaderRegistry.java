/*
 * Maps each SyncData type string to the uploader that sends it. SyncNowService and
 * SyncPendingRunner look up the uploader by a record's dataType, then call upload with the server
 * URL. The map is static and is filled once in a static initializer when the class loads, so every
 * lookup returns the same uploader instances. No code adds entries afterwards.
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.account.AccountPushSync;
import com.velnevio.mydefaultpname.appusers.FavoritePush;
import com.velnevio.mydefaultpname.booths.BoothMessageSender;
import com.velnevio.mydefaultpname.booths.ExhibitorTrackingSyncer;
import com.velnevio.mydefaultpname.booths.FavoritePushSyncer;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesPusher;
import com.velnevio.mydefaultpname.meeting.MeetingSchedulePusher;
import com.velnevio.mydefaultpname.messages.MessagePushSender;
import com.velnevio.mydefaultpname.personal_summary.SummaryEmailHandler;
import com.velnevio.mydefaultpname.photos.PhotoUploadTask;
import com.velnevio.mydefaultpname.posters.PosterBookmarkRequest;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesPushSender;
import com.velnevio.mydefaultpname.posters.speakers.FavoritePushSync;
import com.velnevio.mydefaultpname.presentations.FavoritePusher;
import com.velnevio.mydefaultpname.presentations.slides.SlideNotesPusher;
import com.velnevio.mydefaultpname.presenters.FavoritePushSender;
import com.velnevio.mydefaultpname.reporting.ReportingSyncUploader;
import com.velnevio.mydefaultpname.surveys.questions.QuestionPushSync;
import com.velnevio.mydefaultpname.tasks.TaskAchievementPusher;
import com.velnevio.mydefaultpname.team_members.TeamMemberUploader;
import com.velnevio.mydefaultpname.whoswho.WhoFavoriteSyncer;

import java.util.HashMap;

/**
 * Maintains the relationship between a {@link SyncData#getDataType()} and a {@link SyncUploader}
 */

public final class SyncUploaderRegistry {
	
	/**
	 * Singleton with a private constructor; getUploader is static, so calls made through
	 * getInstance() reach the same static map.
	 */
	private static final SyncUploaderRegistry instance = new SyncUploaderRegistry();
	
	public static SyncUploaderRegistry getInstance() {
		return instance;
	}

    /**
     * The initial capacity of 20 is below the 23 entries added next, so the map grows as they go
     * in. Reads made after class initialisation see every entry, because the static block
     * completes before the class is used.
     */
    private static HashMap<String, SyncUploader> uploaders = new HashMap<String, SyncUploader>(20);
    
    static {
    	uploaders.put(SyncData.QUESTION_DATA_TYPE, new QuestionPushSync());
    	// BOOTH_DATA_TYPE and ACCOUNT_DATA_TYPE go to AllowAllSyncUploader, which reports success
    	// without sending anything, so such records are marked synced "1" right away.
    	uploaders.put(SyncData.BOOTH_DATA_TYPE, new AllowAllSyncUploader());
    	uploaders.put(SyncData.BOOTH_SYNCABLE, new FavoritePushSyncer());
    	uploaders.put(SyncData.POSTER_DATA_TYPE, new PosterBookmarkRequest());
    	uploaders.put(SyncData.POSTER_NOTES_DATA_TYPE, new PosterNotesPushSender());
    	uploaders.put(SyncData.EXHIBITOR_NOTES_DATA_TYPE, new ExhibitorNotesPusher());
    	uploaders.put(SyncData.PRESENTATION_DATA_TYPE, new FavoritePusher());
    	uploaders.put(SyncData.ACCOUNT_DATA_TYPE, new AllowAllSyncUploader());
    	uploaders.put(SyncData.ACCOUNT_SYNCABLE, new AccountPushSync());
    	uploaders.put(SyncData.MESSAGE_DATA_TYPE, new MessagePushSender());
    	uploaders.put(SyncData.SLIDE_DATA_TYPE, new SlideNotesPusher());
    	uploaders.put(SyncData.TASK_DATA_TYPE, new TaskAchievementPusher());
    	uploaders.put(SyncData.SEND_EXHIBITOR_INFO_TYPE, new BoothMessageSender());
    	uploaders.put(SyncData.PRESENTER_DATA, new FavoritePushSender());
    	uploaders.put(SyncData.POSTER_SPEAKER_DATA, new FavoritePushSync());
    	uploaders.put(SyncData.REPORTING_DATA, new ReportingSyncUploader());
    	uploaders.put(SyncData.EXHIBITOR_IMPRESSIONS_DATA, new ExhibitorTrackingSyncer());
    	uploaders.put(SyncData.WHO_DATA, new WhoFavoriteSyncer());
    	uploaders.put(SyncData.PHOTO_DATA_TYPE, new PhotoUploadTask());
    	uploaders.put(SyncData.PERSONAL_SUMMARY, new SummaryEmailHandler());
    	uploaders.put(SyncData.APP_USER, new FavoritePush());
    	uploaders.put(SyncData.MEETING_DATA, new MeetingSchedulePusher());
    	uploaders.put(SyncData.TEAM_MEMBER, new TeamMemberUploader());
	}
    
	private SyncUploaderRegistry() { }
    
    /**
     * Returns null for a type with no entry. CHECK_IN is the one SyncData type constant not
     * registered, and a null or misspelled dataType also yields null.
     */
    public static SyncUploader getUploader(String dataType) {
        return uploaders.get(dataType);
    }

}
