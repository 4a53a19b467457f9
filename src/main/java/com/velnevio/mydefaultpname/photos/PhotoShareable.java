/*
 * Describes a photo to the sharing flow: ids and data type for tracking, subjects and messages
 * that name the event, and the cached image file to attach. The texts are rebuilt on each call
 * from the conference's app and config info.
 */
package com.velnevio.mydefaultpname.photos;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.ImageCache;

import java.io.File;

public class PhotoShareable extends ShareableImpl {

    private PhotoData photoData = null;
    private ConferenceContext conference = null;

    public PhotoShareable(PhotoData photoData, ConferenceContext conference) {
        this.photoData = photoData;
        this.conference = conference;
    }

    @Override
    public String getDataId() {
        // Concatenation with "" turns the numeric id into its decimal string.
        return photoData.getId() + "";
    }

    @Override
    public String getDataType() {
        return "notAvailable";
    }

    @Override
    public String getAppEventId() {
        return photoData.getAppEventID();
    }

    @Override
    public String getEmailBody() {
        return conference.getAppInfo().getEventName() + " Photo";
    }

    @Override
    public String getTweetExtra() {
        String hashtag = conference.getConfigInfo().getTwitterHashtag();
        // Tweet and Facebook text are identical; event "Expo" with hashtag "#expo" gives "Check
        // out this photo from Expo #expo " with a trailing space.
        return "Check out this photo from " + conference.getAppInfo().getEventName() + " " + hashtag + " ";
    }

    @Override
    public String getFacebookExtra() {
        String hashtag = conference.getConfigInfo().getTwitterHashtag();
        return "Check out this photo from " + conference.getAppInfo().getEventName() + " " + hashtag + " ";
    }

    @Override
    public File getShareFile() {
        // The file comes from ImageCache keyed by the photo's filename, not from the filename used
        // as a path.
        return ImageCache.getCachedFile(photoData.getFilename());
    }

    @Override
    public String getEmailSubject() {
        return conference.getAppInfo().getEventName() + " Photo";
    }

    @Override
    public void setBitlyData(BitlyData data) {

    }

    @Override
    public boolean hasPhotoRoll() {
        return true;
    }

    @Override
    public boolean hasFacebookImage() {
        return true;
    }
}
