/*
 * Labels each poster for list sectioning by its room string as stored, so posters in the same room
 * share a heading.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class PosterRoomSectioner implements SectionBuilder.SectionLabeler {
    final PosterSearchActivity activity;
    
    PosterRoomSectioner(PosterSearchActivity activity) {
        this.activity = activity;
    }
    
    @Override 
    public CharSequence label(Object sessionObj) {
        return ((PosterData) sessionObj).getRoom();
    }
    
}
