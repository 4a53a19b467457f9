/*
 * Holds one queued upload as an ORMLite row: the event and client it belongs to, a type string
 * that picks the uploader, the item's id, the post body, and a synced flag kept as the text "0" or
 * "1". Its SyncParam and SyncFile children are linked through foreign collections. Callers can
 * hold back the types listed in KILLED_SYNCABLED when the event config turns on killTraffic. The
 * class is Serializable, so SyncNowService can read it back as an intent extra.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

/**
 * A piece of app data waiting to be uploaded to the server, with its parameters and files.
 */

@Data
public class SyncData implements Serializable {

    public SyncData() {
        super();
    }

    public static final String QUESTION_DATA_TYPE = "QuestionData";
    public static final String BOOTH_DATA_TYPE = "BoothData";
    public static final String BOOTH_SYNCABLE = "BoothSyncable";
    public static final String POSTER_DATA_TYPE = "PosterData";
    public static final String POSTER_NOTES_DATA_TYPE = "PosterNotesData";
    public static final String EXHIBITOR_NOTES_DATA_TYPE = "ExhibitorNotesData";
    public static final String PRESENTATION_DATA_TYPE = "PresentationData";
    public static final String ACCOUNT_DATA_TYPE = "AccountDetails";
    public static final String ACCOUNT_SYNCABLE = "AccountSyncable";
    public static final String MESSAGE_DATA_TYPE = "MessageData";
    public static final String SLIDE_DATA_TYPE = "SlideNotesData";
    public static final String TASK_DATA_TYPE = "TaskData";
    public static final String PHOTO_DATA_TYPE = "PhotoData";
    public static final String SEND_EXHIBITOR_INFO_TYPE = "SendExhibitorInfo";
    public static final String PRESENTER_DATA = "PresenterData";
    public static final String REPORTING_DATA = "ReportingData";
    public static final String EXHIBITOR_IMPRESSIONS_DATA = "ExhibitorImpressionsData";
    public static final String POSTER_SPEAKER_DATA = "PosterSpeakerData";
    public static final String WHO_DATA = "WhoData";
    public static final String PERSONAL_SUMMARY = "PersonalSummary";
    public static final String APP_USER = "AppUser";
    public static final String CHECK_IN = "CheckIn";
    public static final String MEETING_DATA = "MeetingData";
    public static final String TEAM_MEMBER = "TeamMember";

    /**
     * Not a database column; isSyncKilledDueToTraffic checks dataType against these three note
     * types, so a null or unlisted type gives false.
     */
    private final List<String> KILLED_SYNCABLED = Arrays.asList(EXHIBITOR_NOTES_DATA_TYPE, SLIDE_DATA_TYPE, POSTER_NOTES_DATA_TYPE);
    @Getter
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    @Getter
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    @Getter
    @Setter
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;
    @Getter
    @Setter
    @DatabaseField(columnName = "dataId")
    private String dataId;
    @Getter
    @Setter
    @DatabaseField(columnName = "dataType")
    private String dataType;
    @Getter
    @Setter
    @DatabaseField(columnName = "postData")
    private String postData;
    /**
     * Stored as text: "0" means pending and "1" means uploaded. The column defaults to "0", and
     * SyncDataDao.saveSyncData sets "0" explicitly.
     */
    @Getter
    @Setter
    @DatabaseField(columnName = "synced", defaultValue = "0")
    private String synced = null;
    /**
     * Both collections are eager, so ORMLite loads the child rows with each SyncData it reads, and
     * callers can use them without another query.
     */
    @Getter
    @Setter
    @ForeignCollectionField(eager = true)
    private ForeignCollection<SyncParam> paramCollection;
    @Getter
    @Setter
    @ForeignCollectionField(eager = true)
    private ForeignCollection<SyncFile> fileCollection;


    public boolean isSyncKilledDueToTraffic() {
        return KILLED_SYNCABLED.contains(this.getDataType());
    }

    /**
     * False both when the collection was never set (null) and when it holds no rows.
     */
    public boolean hasParams() {
        if (this.getParamCollection() != null && this.getParamCollection().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

}
