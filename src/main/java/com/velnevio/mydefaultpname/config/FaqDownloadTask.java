package com.velnevio.mydefaultpname.config;

import android.os.Environment;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;

/**
 * Download FAQ asynchronously
 */
public final class FaqDownloadTask implements NetworkCallback {

    private ConferenceContext conferenceContext;

    public FaqDownloadTask(ConferenceContext conferenceContext) {
        this.conferenceContext = conferenceContext;
    }

    /**
     * Returns true if the current config has an FAQ entry that passes the URL check
     */
    @Override
    public final boolean shouldDownload() {
        // Both checks must pass: the FAQ value needs text, and UrlUtils must accept it as a PDF
        // URL.
        String faq = conferenceContext.getConfigInfo().getFaq();
        return StringUtils.hasText(faq) && UrlUtils.isPdfUrl(faq);
    }

    /**
     * Pull FAQ from current manifest and download to public external storage
     * unless it is already there
     */
    @Override
    public final boolean download() {
        String faqUrl = conferenceContext.getConfigInfo().getFaq();
        File externalDirs = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
        // The file name comes from the URL, so two FAQ URLs that end in the same name share one
        // file.
        File destination = new File(externalDirs, UrlUtils.fileNameFromUrl(faqUrl));

        // A file that already exists under that name is never downloaded again, even if the URL's
        // content has changed.
        if (!destination.exists()) {
            BackgroundExecutor.INSTANCE.execute(new FaqDownloadRunnable(this, faqUrl, destination));
        }

        // Returns true whether the work was queued or skipped; the download's outcome is not
        // reported here.
        return true;
    }
}
