/*
 * Share payload for one photo of a news item, built by the photo viewer for Navigator.shareItem.
 * The constructor derives all the text from the event config: the basic text is the event name
 * plus " Photo", and the tweet adds the hashtag and a trailing space. Photo-roll and
 * Facebook-image support are fixed to true. The data id and type both report "notAvailable", and
 * bitly data is ignored.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.bitly.ShareableImpl;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageCache;

import java.io.File;

public class NewsShareable extends ShareableImpl {

   private static final long serialVersionUID = -5979592869557640174L;

   private String basicInfo = null;
   private String tweetInfo = null;
   private File sharefile = null;
   private String eventId = null;
   
   public NewsShareable(ConfigInfo configInfo, NewsData nd, String imageURL) {
      super();
      eventId = configInfo.getAppEventID();
      basicInfo = configInfo.getEventName() + " Photo";
      tweetInfo = basicInfo + " " + configInfo.getTwitterHashtag() + " ";
      // The key is imageUrl plus the image name, built the same way as the viewer's display URL,
      // so both refer to the same image.
      sharefile = ImageCache.getCachedFile(nd.getImageUrl() + imageURL);
   }
   
   @Override
   public String getTweetExtra() {
      return tweetInfo;
   }

   @Override
   public boolean hasPhotoRoll() {
      return true;
   }

   @Override
   public File getShareFile() {
      return sharefile;
   }

   @Override
   public boolean hasFacebookImage() {
      return true;
   }

   @Override
   public String getFacebookExtra() {
      return basicInfo;
   }

   @Override
   public String getEmailSubject() {
      return basicInfo;
   }

   @Override
   public String getEmailBody() {
      return basicInfo;
   }

   @Override
   public void setBitlyData(BitlyData bd) {
   }

   @Override
   public String getDataId() {
      return "notAvailable";
   }

   @Override
   public String getDataType() {
      return "notAvailable";
   }

   @Override
   public String getAppEventId() {
      return eventId;
   }

}
