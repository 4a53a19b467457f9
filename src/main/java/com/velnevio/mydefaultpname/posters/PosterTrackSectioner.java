/*
 * Labels each poster for list sectioning by its track value as stored, so posters on the same
 * track share a heading.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class PosterTrackSectioner implements SectionBuilder.SectionLabeler {
    final PosterSearchActivity activity;
    
    PosterTrackSectioner(PosterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence label(Object posterObj) {
        return ((PosterData)posterObj).getPosterTrack();
    }
    
}
