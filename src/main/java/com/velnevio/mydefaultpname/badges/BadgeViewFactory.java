/*
 * Picks a renderer from badge JSON. A non-empty parsed list is sorted by badgeOrder and wrapped in
 * a BadgeListRenderer, and every other case gets an EmptyBadgeRenderer for the same container.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.widget.LinearLayout;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * Builds renderers for Badges.
 *
 */
public final class BadgeViewFactory {

    private final Context context;
    private final LinearLayout container;
    private final AppImageLoader imageLoader;
    private Gson gson;

    public BadgeViewFactory(Context context,
                            Gson gson,
                            LinearLayout container,
                            AppImageLoader imageLoader) {
        this.gson = gson;
        this.context = context;
        this.container = container;
        this.imageLoader = imageLoader;
    }

    public BadgeRenderer createRenderer(String json) {
        if (StringUtils.hasText(json)) {
            // Gson throws JsonSyntaxException on malformed JSON, and this method does not catch
            // it.
            BadgeList badgeList = gson.fromJson(json, BadgeList.class);
            List<Badge> badges = badgeList.getBadges();
            if (badges != null && badges.size() > 0) {
                // Sorts in place, so the list held by badgeList is reordered; orders 5, 1, 3
                // become 1, 3, 5.
                Collections.sort(badges);
                return new BadgeListRenderer(context, badges, container,
                        imageLoader);
            }
        }

        return new EmptyBadgeRenderer(container);
    }
}
