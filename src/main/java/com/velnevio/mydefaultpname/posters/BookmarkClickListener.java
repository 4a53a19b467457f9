/*
 * Click handler for the activity's bookmark button. It flips the poster's bookmark for the current
 * account, mirrors the new state on the bookmark icon and writes the poster to the database.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;

final class BookmarkClickListener implements View.OnClickListener {
    final PosterShowActivity activity;
    BookmarkClickListener(PosterShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Setting hasChanges makes the activity's onPause queue a PosterData sync record for this
        // poster.
        activity.hasChanges = true;
        if (StringUtils.isYes(activity.poster.getBookmarked())) {
            activity.poster.toggleBookmark(EventScribeApplication.getAccountDetails(), false);
            activity.bookmarkIcon.setVisibility(View.INVISIBLE);
        }
        else {
            activity.poster.toggleBookmark(EventScribeApplication.getAccountDetails(), true);
            activity.bookmarkIcon.setVisibility(View.VISIBLE);
        }

        // A failed write is only printed. The in-memory poster keeps its new bookmark state, and
        // onPause writes the poster again.
        try {
            activity.posterDao.update(activity.poster);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
