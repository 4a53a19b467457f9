/*
 * Labels each poster for list sectioning by its presenter's name in "last, first" order.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class PosterPresenterSectioner implements SectionBuilder.SectionLabeler {
    final PosterSearchActivity activity;
    
    PosterPresenterSectioner(PosterSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public CharSequence label(Object posterObj) {
        PosterData pd = (PosterData)posterObj;
        // String.format renders a null name part as the text "null".
        return String.format("%s, %s", pd.getPosterPresenterLastname(), pd.getPosterPresenterFirstName());
    }

}
