/*
 * Labels each poster for list sectioning by its date followed by its start time, so posters
 * sharing both values fall under one heading.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class PosterDateTimeSectioner implements SectionBuilder.SectionLabeler {
    final PosterSearchActivity activity;
    
    PosterDateTimeSectioner(PosterSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override 
    public CharSequence label(Object posterObj) {
        PosterData pd = (PosterData) posterObj;
        // String.format writes a null date or time as the text "null".
        return String.format("%s %s", pd.getPosterDate(), pd.getStartTime());
    }
    
}
