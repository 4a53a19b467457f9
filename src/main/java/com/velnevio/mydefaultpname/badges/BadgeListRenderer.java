/*
 * Turns each badge into a fixed-size icon view appended to a LinearLayout, and picks a click
 * action for each badge: open its link, post its name as a message, or nothing.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

public final class BadgeListRenderer implements BadgeRenderer {

    /**
     * Package-private so BadgeUrlClickListener can read the context when a click opens a link.
     */
    Context context;
    private List<Badge> badges;
    private LinearLayout container;
    private AppImageLoader imageLoader;

    public BadgeListRenderer(Context context, List<Badge> badges,
            LinearLayout container, AppImageLoader imageLoader) {
        this.context = context;
        this.badges = badges;
        this.container = container;
        this.imageLoader = imageLoader;
    }

    @Override
    public void render() {
        // Views are added in list order, and each call appends a new set without clearing the
        // container.
        for (Badge badge : badges) {
            ImageView view = new ImageView(context);
            final int size =
                    (int) context.getResources().getDimension(
                            R.dimen.presentation_badge_size);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.spacer), 0);
            view.setLayoutParams(params);
            imageLoader.displayImage(view, badge.getIconUrl());

            // A badge link takes precedence over its name, and a badge with neither gets no click
            // listener.
            if (StringUtils.hasText(badge.getBadgeUrl())) {
                view.setOnClickListener(new BadgeUrlClickListener(this, badge));
            } else if (StringUtils.hasText(badge.getBadgeName())) {
                view.setOnClickListener(new BadgeNameClickListener(this, badge));
            }

            this.container.addView(view);
        }
    }
}
