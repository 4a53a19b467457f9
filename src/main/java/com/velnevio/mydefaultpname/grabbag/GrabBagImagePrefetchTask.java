/*
 * Walks every grab bag grid stored for the current event and, for each widget, queues the download
 * of each image it names through queueDownload, which it inherits from NetworkTask. Most file
 * names are appended to the grid's image base URL, while web links that name image files are
 * queued as they stand. Web links to PDFs are saved instead into the public Downloads directory by
 * a GrabBagFileDownloadTask on BackgroundExecutor, and one is skipped when its file already
 * exists.
 */
package com.velnevio.mydefaultpname.grabbag;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

/**
 * Prefetches the images and linked PDF files of all grab bag grids.
 */
public final class GrabBagImagePrefetchTask extends NetworkTask {

    public GrabBagImagePrefetchTask(NetworkCallback cb, ConferenceContext c) {
        super(cb, c);
    }
	
    /**
     * Queues downloads of the images across all grab bag widgets of the
     * current event and downloads linked PDF files in the background
     */
    @Override
    public final void execute() {
        HomeScreenGridDao homeScreenGridDao = new HomeScreenGridDao(EventScribeApplication.getInstance());
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());
        params.addEquals("gridType", HomeScreenGrid.GRAB_BAG_TYPE);

    	for(HomeScreenGrid g : homeScreenGridDao.queryList(params)) {
    		for(HomeScreenWidget w : g.getWidgetsCollection()) {
                // The widget's type picks its main image field: icon name for iconView, image name
                // for imageView; other types skip both.
                if("iconView".equals(w.getType()) && StringUtils.hasText(w.getIconName())) {
                    // The name is appended with no separator, so base "img/" and name "a.png" give
                    // "img/a.png".
                    queueDownload(g.getImageBaseUrl() + w.getIconName());
                } else if("imageView".equals(w.getType()) && StringUtils.hasText(w.getImageName())) {
                    queueDownload(g.getImageBaseUrl() + w.getImageName());
                }
                
                if(StringUtils.hasText(w.getBgImage())) {
                    queueDownload(g.getImageBaseUrl() + w.getBgImage());
                }
                
                if(StringUtils.hasText(w.getBackgroundPhoneImage())) {
                    queueDownload(g.getImageBaseUrl() + w.getBackgroundPhoneImage());
                }
                
                if(StringUtils.hasText(w.getPhoneImage())) {
                    queueDownload(g.getImageBaseUrl() + w.getPhoneImage());
                }
                
                for(HomeScreenIcon i :  w.getIconCollection()) {
                	if(StringUtils.hasText(i.getIconName())) {
                		queueDownload(g.getImageBaseUrl() + i.getIconName());
                	}
                }
                
                if(StringUtils.hasText(w.getHeroImage1())) {
                    queueDownload(g.getImageBaseUrl() + w.getHeroImage1());
                }
                if(StringUtils.hasText(w.getHeroImage2())) {
                    queueDownload(g.getImageBaseUrl() + w.getHeroImage2());
                }
                if(StringUtils.hasText(w.getHeroImage3())) {
                    queueDownload(g.getImageBaseUrl() + w.getHeroImage3());
                }
                
                // Unlike the fields above, these two names are queued whenever the type is
                // heroImage, without a text check.
                if("heroImage".equals(w.getType())) {
                	queueDownload(g.getImageBaseUrl() + w.getLandImage());
                	queueDownload(g.getImageBaseUrl() + w.getPortImage());
                }
                
                if("adView".equals(w.getType())) {
                	for(AdView a : w.getAdViewCollection()) {
                		if(StringUtils.hasText(a.getImageName())) {
                			queueDownload(g.getImageBaseUrl() + a.getImageName());
                		}
                	}
                }
                
                // The link is queued as it stands, without the base URL prefix.
                if (StringUtils.hasText(w.getWebLink()) && FileUtils.isImageFile(w.getWebLink())) {
                    queueDownload(w.getWebLink());
                }
                
                // Tile rows and their subwidget lists may be null and are checked; only subwidgets
                // of type 1 add an image, and the base URL and name are joined with an explicit
                // "/".
                if(w.getTileRowCollection()!=null) {
					for (TileRow tr : w.getTileRowCollection()) {
						if(tr.getSubwidgetCollection()!=null) {
							for (Subwidget sw : tr.getSubwidgetCollection()) {
								if(sw.getType() == 1) {
									queueDownload(g.getImageBaseUrl()+ "/" +sw.getImageName());
								}
							}
						}
					}
				}

                // The PDF is saved in the public Downloads directory under the file name taken
                // from the URL; an existing file of that name is left alone, so repeated runs do
                // not download it again.
                if (StringUtils.hasText(w.getWebLink()) && UrlUtils.isPdfUrl(w.getWebLink())) {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    String downloadUrl = w.getWebLink();
                    File localFileCopy = new File(dir, UrlUtils.fileNameFromUrl(downloadUrl));

                    if(!localFileCopy.exists()) {
                        // This download runs directly on BackgroundExecutor rather than through
                        // queueDownload.
                        BackgroundExecutor.INSTANCE.execute(new GrabBagFileDownloadTask(this, downloadUrl, localFileCopy));
                    }
                }
    		}
    	}
    }
}
