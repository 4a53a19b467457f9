package com.velnevio.mydefaultpname.container;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.ContainerIdHolder;
import com.velnevio.mydefaultpname.xml.downloader.XmlDownloaderRegistry;

/**
 * Downloads the manifest of a container and stores it locally.
 */
public final class ContainerInfoFetcher implements NetworkCallback {

    private String containerId = null;

    /**
     * Copies the id held in ContainerIdHolder at construction time; later changes to it are not
     * seen.
     */
    public ContainerInfoFetcher() {
        containerId = ContainerIdHolder.containerId;
    }

    public ContainerInfoFetcher(String id) {
        containerId = id;
    }

    /**
     * @return always true
     */
    @Override
    public final boolean shouldDownload() {
        return true;
    }

    /**
     * Download container manifest using XML downloader and populate local data
     * object.
     *
     * @return True if data successfully accessed
     */
    @Override
    public final boolean download() {

        ContainerInfoSaxHandler handler = new ContainerInfoSaxHandler(EventScribeApplication.getInstance());

        // The container id and the screen width bucket fill the two %s slots in that order.
        String url = String.format(
                "http://www.conference-app.example/app/containers/ContainerInfo2017-02.asp?ContainerID=%s&h=%s&source=android",
                containerId, AppHelper.getScreenWidthBucket());

        System.out.println("@@@ url: " + url);

        // Returns whatever the downloader chosen for this URL reports; the handler writes the
        // parsed data into the database.
        return XmlDownloaderRegistry.getInstance().getDownloader(url).download(url, handler);
    }
}
