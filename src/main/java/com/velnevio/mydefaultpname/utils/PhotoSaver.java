/*
 * Saves the photo at the shared photoUri as a new PhotoData row and then, if a cached banner is
 * found, rewrites that image file with the banner stacked above the photo. It then queues a sync
 * record for the row, starts the sync and opens the photo details screen. Callers must set
 * photoUri before calling savePhoto, because the method reads it and does not reset it.
 */
package com.velnevio.mydefaultpname.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.ImageOptions.ImageOptionsBuilder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.photos.PhotoDao;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public final class PhotoSaver {

	/**
	 * Shared state that callers set before savePhoto. When it is null, the method only shows a
	 * toast and saves nothing.
	 */
	public static Uri photoUri = null;	

	public static void savePhoto(final Context c, int size, ConferenceContext context) {

		// Only a size of 2 does any work. Any other value returns without saving.
		if (size == 2) {
		
			PhotoData doc = new PhotoData();
			doc.setPhotoCaption("");
			doc.setPhotoGUID(UUID.randomUUID().toString());
			doc.setPhotoSharing("");

			doc.setBookmarked("0");
			
			String timeInMilli = Long.toString(System.currentTimeMillis());
			doc.setTimestamp(timeInMilli);
			
			doc.setAppEventID(context.getAccountDetails().getAppEventID());
			doc.setAppClientID(context.getAccountDetails().getAppClientID());
		
			
			if(photoUri == null) {
				Toast.makeText(EventScribeApplication.getInstance(), "Unable to save picture.", Toast.LENGTH_LONG).show();
			} else {

				doc.setFilename(photoUri.toString());

				// Save it!
				PhotoDao dao = new PhotoDao();
				// The row is created before the file is rewritten, so the stored filename is the
				// same path that later receives the composited JPEG.
				dao.create(doc);

				Uri croppedUri = photoUri;

				AppInfo ai = context.getAppInfo();
				ImageOptions o = new ImageOptionsBuilder().setDelayBeforeLoading().build();

				Bitmap image = ImageCache.loadBitmapWithOptions(croppedUri.toString(), o);
				File banner;

				// A wider-than-tall photo takes the banner from getPortBanner, and any other photo
				// takes the one from getLandBanner.
				if(image.getHeight() < image.getWidth()) {
					banner = ImageCache.getCachedFile(ai.getPortBanner());
				} else {
					banner = ImageCache.getCachedFile(ai.getLandBanner());
				}
				
				if(banner != null) {
					Bitmap landscape = BitmapFactory.decodeFile(banner.getAbsolutePath());
					// The banner is scaled to the photo's width and keeps its aspect ratio. For
					// example, a 1000-wide photo with a 500x100 banner gives a scale of 2, so lH
					// is 200 and the banner becomes 1000x200.
					float landScale = (float)image.getWidth() / (float)landscape.getWidth();
					int i = image.getWidth();
					int lH = (int) ((float) landScale * (float) landscape.getHeight());
					int lW = landscape.getWidth();
					int lH2= landscape.getHeight();
					Matrix mat = new Matrix();
					mat.postScale((float) i / lW, (float) lH / lH2);
					Bitmap small = Bitmap.createBitmap(landscape, 0, 0, lW, lH2, mat, false);
		
					// The canvas is the banner's height plus the photo's height. The banner is
					// drawn at the top and the photo at y equal to the banner's height.
					Bitmap bmOverlay = Bitmap.createBitmap(small.getWidth(), small.getHeight() + image.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bmOverlay);
					canvas.drawBitmap(small, 0, 0, null);
					canvas.drawBitmap(image, 0, small.getHeight(), null);

					FileOutputStream out = null;
					try {
						// The result overwrites the original file at JPEG quality 100, and any
						// IOException from the write is ignored.
						String s = FileUtils.stripFilePrefix(croppedUri.toString());
					
						out = new FileOutputStream(s);
						bmOverlay.compress(Bitmap.CompressFormat.JPEG, 100, out);
						
					} catch(IOException e) {
			            
					} finally {
						if (out != null) {
							try {
								out.flush();
								out.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
			        }					
				}
				
				SyncDataDao sdDao = new SyncDataDao(c, context);
				SyncData syncData = new SyncData();
				// doc.getId() is read after dao.create and becomes the sync record's data id.
				syncData.setDataId(doc.getId() + "");
				syncData.setDataType("PhotoData");
				syncData.setPostData(doc.getSyncPostData(context.getAccountDetails().getAccountID()));
				sdDao.saveSyncData(syncData);

				Navigator.startSync(c.getApplicationContext(), syncData);

				QueryParams params = new QueryParams();
				params.addEquals("appEventID", context.getAccountDetails().getAppEventID());
				ArrayList<PhotoData> data = (ArrayList<PhotoData>) dao.queryList(params);
				
				// The details screen gets every photo for the current event and opens at the last
				// index of that list.
				Navigator.openPhotoDetails(c, data, data.size() - 1);				
			}		
		
		}
	}
	
}
