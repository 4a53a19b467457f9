/*
 * Marks presenters of a given conference as bookmarked by id, building its own ConferenceContext
 * and PresenterDao on each call.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

public final class PresenterFavoritesHandler implements Favoriteable {
    @Override
    public void addFavorites(String conferenceId, String[] ids) {
        ConferenceContext eventInfo = ConferenceContext.create(conferenceId);
        PresenterDao dao = new PresenterDao(EventScribeApplication.getInstance(), eventInfo);
        PresenterList presenters = dao.getPresentersByIds(ids);

        for (Presenter presenter : presenters) {
            // Stores bookmarked as the string "1", then writes each presenter back with its own
            // update.
            presenter.setBookmarked("1");
            dao.updatePresenter(presenter);
        }
    }
}
