/*
 * Toggles the bookmark on the poster a PosterDisplayActivity is showing, saves it to the local
 * database and then pushes the change through PosterSyncer. isBookmarked reads the same
 * activity.poster field, so both methods act on whatever poster the activity holds when they are
 * called.
 */
package com.velnevio.mydefaultpname.posters;

import android.widget.Toast;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

final class PosterBookmarkAction implements Bookmarkable {
	final PosterDisplayActivity activity;
	PosterBookmarkAction(PosterDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void toggleBookmark() {
		// The row is refreshed from the database before the toggle, so the flip starts from the
		// stored value rather than an older in-memory copy. An SQLException from refresh or update
		// jumps straight to the toast, so no sync is started.
		try {
			//Get the poster table
			Dao<PosterData, String> bookmarkDao = DatabaseHelper.getInstance(activity).obtainDao(PosterData.class);

            // Refresh the data
            bookmarkDao.refresh(activity.poster);

			//Toggle the value of bookmarked
			activity.poster.toggleBookmark(EventScribeApplication.getAccountDetails());
			bookmarkDao.update(activity.poster);

            // sync the bookmark
            SyncDataDao syncDao = new SyncDataDao(activity, activity.getConferenceContext());
            PosterSyncer syncer = new PosterSyncer(activity.getApplicationContext(), EventScribeApplication.getAccountDetails(), syncDao);
            syncer.syncPoster(activity.poster);
		} catch (SQLException e) {
			Toast.makeText(activity, "There was an error updating the database.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(activity.poster.getBookmarked());
	}
}
