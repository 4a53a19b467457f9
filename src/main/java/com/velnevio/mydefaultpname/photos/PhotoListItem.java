/*
 * Adapts one PhotoData row to the listable item interface, treating the photo's filename as a file
 * URI for size and icon. Bookmark toggles and deletions write through a new PhotoDao each time.
 */
package com.velnevio.mydefaultpname.photos;

import android.view.View;

import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;

public final class PhotoListItem extends AbstractListableItem {

    private PhotoData photo = null;

    public PhotoListItem(PhotoData photoData, int flags) {
        super(flags);
        this.photo = photoData;
    }

    @Override
    public final String getFilesize() {
        // Bytes are divided by 1024 twice and formatted with "#.00", so 1572864 bytes show as
        // "1.50MB" and 524288 as ".50MB"; a missing file or a non-file URI gives an empty string.
        try {
            File file = new File(new URI(photo.getFilename()));
            if (file.exists()) {
                DecimalFormat df = new DecimalFormat("#.00");
                return df.format((file.length() / 1024.0) / 1024.0) + "MB";
            }
        } catch (URISyntaxException | IllegalArgumentException e) {
            // no size for an unreadable file name
        }
        return "";
    }

    @Override
    public final boolean hasFilesize() {
        return true;
    }

    @Override
    public final boolean hasIcon() {
        return true;
    }

    @Override
    public final boolean isBookmarked() {
        return StringUtils.isYes(photo.getBookmarked());
    }

    @Override
    public final boolean hasBookmark() {
        return true;
    }

    @Override
    public final void toggleBookmark() {
        // Any value isYes does not accept becomes "1", so the stored flag is always "0" or "1"
        // afterwards.
        if (StringUtils.isYes(photo.getBookmarked())) {
            photo.setBookmarked("0");
        } else {
            photo.setBookmarked("1");
        }

        PhotoDao photoDao = new PhotoDao();
        photoDao.update(photo);
    }

    public final boolean deleteDownloads() {
        File file;
        try {
            // Falls back to a plain path when the filename is not a usable file URI.
            file = new File(new URI(photo.getFilename()));
        } catch (URISyntaxException | IllegalArgumentException e) {
            file = new File(photo.getFilename());
        }
        // The row is deleted first; the result reports only the file deletion, so it is false when
        // the file was already absent.
        new PhotoDao().delete(photo);
        return file.exists() ? file.delete() : false;
    }

    @Override
    public final String getTimestamp() {
        return StringUtils.hasText(photo.getTimestamp()) ? photo.getTimestamp() : "";
    }

    @Override
    public final boolean hasTimestamp() {
        return true;
    }

    @Override
    public final int getIconVisibility() {
        return View.VISIBLE;
    }

    @Override
    public final String getIconURL() {
        return photo.getFilename();
    }
}
