/*
 * Labels each poster for list sectioning by its time span, written as start time, a dash, then end
 * time, so posters with identical spans share a heading.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class PosterTimeSpanSectioner implements SectionBuilder.SectionLabeler {
    final PosterSearchActivity activity;
    
    PosterTimeSpanSectioner(PosterSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence label(Object posterObj) {
        PosterData pd = (PosterData) posterObj;
        return String.format("%s - %s", pd.getStartTime(), pd.getEndTime());
    }
    
}
