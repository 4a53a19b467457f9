/*
 * A serializable news record stored in an ORMLite table, with Lombok generating its accessors,
 * equals and toString. Image names and captions are built up into single strings joined by "@@@".
 * The search and viewer screens split those strings back into arrays and put imageUrl in front of
 * each name. isNew compares the dateTime column with the current clock, using a format the caller
 * supplies.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import lombok.Data;
import lombok.ToString;

@SuppressWarnings("serial")
@Data
@ToString
public class NewsData implements Serializable {
    private static final long serialVersionUID = -3920065326888740983L;
    
    /**
     * id is the primary key. appEventID and appClientID are declared non-null columns, so rows
     * missing them are rejected by the table's NOT NULL constraint.
     */
    @DatabaseField(id = true, columnName = "id")
    private String id = null;
    
    @DatabaseField(canBeNull = false, columnName = "appEventID")
    private String appEventID = null;
    
    @DatabaseField(canBeNull = false, columnName = "appClientID")
    private String appClientID = null;
    
    @DatabaseField(columnName = "order")
    private String order = null;
    
    @DatabaseField(columnName = "iType")
    private String iType = null;
    
    @DatabaseField(columnName = "title")
    private String title = null;
    
    @DatabaseField(columnName = "text")
    private String text = null;
    
    @DatabaseField(columnName = "dateString")
    private String dateString = null;
    
    @DatabaseField(columnName = "uts")
    private String uts = null;
    
    @DatabaseField(columnName = "imageURL")
    private String imageUrl = null;
    
    @DatabaseField(columnName = "icons")
    private String icons = null;
    
    @DatabaseField(columnName = "captions")
    private String captions = null;
    
    @DatabaseField(columnName = "exURL")
    private String exURL = null;
    
    @DatabaseField(columnName = "intURL")
    private String intURL = null;
    
    @DatabaseField(columnName = "dateTime")
    private String dateTime = null;
    
    /**
     * These are values of iType. The search screen checks only PHOTO_COLLECTION, so any other
     * iType, null included, is drawn as a story with links.
     */
    public static final String STORY = "Story";
    public static final String PHOTO_COLLECTION = "Photo Collection";
    
    public void setI(final String i) {
        if (StringUtils.hasText(icons)) {
            setIcons(icons + "@@@" + i);
        } else {
            setIcons(i);
        }
    }
    
    /**
     * Builds captions the same way as setI builds icons, joined with the same "@@@" separator.
     */
    public void setC(final String c) {
        if (StringUtils.hasText(captions)) {
            setCaptions(captions + "@@@" + c);
        } else {
            setCaptions(c);
        }
    }
    
    /**
     * True when dateTime parses to a time less than 24 hours before now. For example, 23 hours ago
     * gives a diff of 82,800,000 ms, which is under 86,400,000. A time in the future gives a
     * negative diff and also counts as new. A ParseException leaves the result false.
     */
    public boolean isNew(SimpleDateFormat formatter) {
        boolean isNew = false;
        try {
            long diff = System.currentTimeMillis() - formatter.parse(getDateTime()).getTime();
            if (diff < TimeUnit.HOURS.toMillis(24)) {
                isNew = true;
            }
        } catch (ParseException e) {
        }
        return isNew;
    }
    
}
