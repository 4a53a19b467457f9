/*
 * ORMLite entity for one note attached to a presentation slide, keyed by a database-generated id.
 * Every field except id is stored as a string, including the timestamp, slide number and bookmark
 * flag. NotesXmlHandler fills these objects from decoded XML. NotesSaveTask then matches each one
 * to an existing row by presentation ID and slide number, copies that row's id, sets the client
 * and event IDs, and saves it.
 */
package com.velnevio.mydefaultpname.presentations.slides;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class NotesData implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable as long as the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 2989731622150045495L;

    /**
     * The id is generated by the database on insert; NotesSaveTask sets it by hand to make
     * createOrUpdate update an existing row.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "notesID")
    private String notesID;

    @DatabaseField(columnName = "notesUNIXstamp")
    private String notesUNIXstamp;

    @DatabaseField(columnName = "notesPresentationID")
    private String notesPresentationID;

    @DatabaseField(columnName = "notesSlideNumber")
    private String notesSlideNumber;

    @DatabaseField(columnName = "notesText")
    private String notesText;

    /**
     * A row saved without a bookmark value gets "0" from the column default.
     */
    @DatabaseField(columnName = "notesBookmark", defaultValue = "0")
    private String notesBookmark;

    @DatabaseField(columnName = "notesU")
    private String notesU;

    /**
     * Both IDs start null but their columns reject null, so they must be set before the note is
     * saved, as NotesSaveTask does.
     */
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;

    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;

    public String getNotesID() {
        return notesID;
    }

    public void setNotesID(String notesID) {
        this.notesID = notesID;
    }

    public String getNotesUNIXstamp() {
        return notesUNIXstamp;
    }

    public void setNotesUNIXstamp(String notesUNIXstamp) {
        this.notesUNIXstamp = notesUNIXstamp;
    }

    public String getNotesPresentationID() {
        return notesPresentationID;
    }

    public void setNotesPresentationID(String notesPresentationID) {
        this.notesPresentationID = notesPresentationID;
    }

    public String getNotesSlideNumber() {
        return notesSlideNumber;
    }

    public void setNotesSlideNumber(String notesSlideNumber) {
        this.notesSlideNumber = notesSlideNumber;
    }

    public String getNotesText() {
        return notesText;
    }

    public void setNotesText(String notesText) {
        this.notesText = notesText;
    }

    public String getNotesBookmark() {
        return notesBookmark;
    }

    public void setNotesBookmark(String notesBookmark) {
        this.notesBookmark = notesBookmark;
    }

    public long getId() {
        return id;
    }

    /**
     * Used to adopt the id of an existing database row before createOrUpdate.
     */
    public void setID(long id) {
        this.id = id;
    }

    /**
    *
    * @return True if the note has been changed
    */
   public boolean notesChanged(final String editable) {
        // A null stored text counts as empty, so with no stored text "" is unchanged and "a" is
        // changed. A null editable throws NullPointerException.
        return notesText == null
                ? !editable.equals("")
                : !editable.equals(notesText);
    }

    public String getAppEventID() {
        return appEventID;
    }

    public void setAppEventID(String appEventID) {
        this.appEventID = appEventID;
    }

    public String getAppClientID() {
        return appClientID;
    }

    public void setAppClientID(String appClientID) {
        this.appClientID = appClientID;
    }

    public String getNotesU() {
        return notesU;
    }

    public void setNotesU(String notesU) {
        this.notesU = notesU;
    }

    @Override
    public String toString() {
        return "NotesData [id=" + id + ", notesID=" + notesID
                + ", notesUNIXstamp=" + notesUNIXstamp
                + ", notesPresentationID=" + notesPresentationID
                + ", notesSlideNumber=" + notesSlideNumber
                + ", notesText=" + notesText + ", notesBookmark="
                + notesBookmark + ", appEventID=" + appEventID
                + ", appClientID=" + appClientID + ", notesU=" + notesU + "]";
    }

}
