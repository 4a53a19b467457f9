package com.velnevio.mydefaultpname.presentations.slides;

import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationShareable;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.io.File;
import java.util.List;

/**
 * Slides (and notes) that can be shared.
 */
public class SlideShareable extends PresentationShareable {


    private final String slideId;
    private final String slideUrl;

    public SlideShareable(
            final Presentation presentation,
            final List<PresenterData> speakers,
            final PresentationTitleNumberDisplay presentationTitleNumberDisplay,
            final boolean useAlternateLayout,
            final NotesData selectedNote,
            final boolean useUserFilenameActivatable) {
        super(presentation, speakers, presentationTitleNumberDisplay, useAlternateLayout);
        // selectedNote must not be null. Its database id, turned into a string, becomes the share
        // data id.
        slideId = selectedNote.getId() + "";
        // The slide URL is resolved once from the note's slide number and the filename option.
        slideUrl = presentation.getFilenameURL(selectedNote.getNotesSlideNumber(), useUserFilenameActivatable);
    }

    @Override
    public String getDataId() {
        return slideId;
    }

    @Override
    public String getDataType() {
        // Fixed type tag reported for slide shares.
        return "SlideData";
    }

    /**
     * @return true for slides.
     */
    @Override
    public boolean hasPhotoRoll() {
        return true;
    }

    /**
     * Whether this message uses images in Facebook sharing.
     *
     * @return true if this uses images in Facebook sharing.
     */
    @Override
    public boolean hasFacebookImage() {
        return true;
    }

    /**
     * Returns the cached image file of this slide.
     *
     * @return {File} to share.
     */
    @Override
    public File getShareFile() {
        // The shared file is looked up in the image cache by the slide URL fixed at construction.
        return ImageCache.getCachedFile(slideUrl);
    }
}
