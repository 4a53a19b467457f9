/*
 * Labels each poster for list sectioning by the first character of its title.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class PosterTitleLetterSectioner implements SectionBuilder.SectionLabeler {
    final PosterSearchActivity activity;
    
    PosterTitleLetterSectioner(PosterSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override 
    public CharSequence label(Object posterObj) {
        String title = ((PosterData)posterObj).getTitle();
        // A null or empty title gets an empty label. The character keeps its case, so titles
        // starting "a" and "A" get different labels.
        return (title == null || title.isEmpty()) ? "" : title.substring(0, 1);
    }
}
