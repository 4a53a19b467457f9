/*
 * Lays out clickable social-link icons in a TableLayout grid. Builder collects up to ten link
 * strings, and build copies them into a new layout. populate creates one ImageView for each link
 * that has text, in a fixed order, and fills rows of numColumns equally weighted cells, padding
 * the final row with blank views. Each icon carries a SocialLinkClickListener that opens its link
 * through the context stored here.
 */
package com.velnevio.mydefaultpname.badges;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class SocialBadgeLayout {

    /**
     * Package-private so SocialLinkClickListener can read it when opening a link.
     */
    Context context;

    private String linkedIn;
    private String twitter;
    private String facebook;
    private String pinterest;
    private String website;
    private String secondaryWebsite;
    private String blog;
    private String instagram;
    private String youtube;
    private String googlePlus;

    /**
     * Drawable resource IDs for each network; secondaryWebsite has no icon of its own and reuses
     * websiteIcon.
     */
    private int linkedInIcon = R.drawable.social_badge_linkedin;
    private int websiteIcon = R.drawable.social_badge_website;
    private int blogIcon = R.drawable.social_badge_blog;
    private int twitterIcon = R.drawable.social_badge_twitter;
    private int facebookIcon = R.drawable.social_badge_facebook;
    private int instagramIcon = R.drawable.social_badge_instagram;
    private int pinterestIcon = R.drawable.social_badge_pinterest;
    private int youtubeIcon = R.drawable.social_badge_youtube;
    private int googleIcon = R.drawable.social_badge_google;

    /**
     * Reachable only through Builder.build. It copies every link and the context, so later changes
     * to the Builder do not affect a layout already built.
     */
    private SocialBadgeLayout(Builder builder) {
        this.context = builder.context;
        this.linkedIn = builder.linkedIn;
        this.twitter = builder.twitter;
        this.facebook = builder.facebook;
        this.pinterest = builder.pinterest;
        this.website = builder.website;
        this.secondaryWebsite = builder.secondaryWebsite;
        this.blog = builder.blog;
        this.instagram = builder.instagram;
        this.youtube = builder.youtube;
        this.googlePlus = builder.googlePlus;
    }

    /**
     * Each call appends new rows to layout and leaves existing ones in place. numColumns must be
     * above zero, because the padding loop takes a remainder by it.
     */
    public void populate(TableLayout layout, int numColumns) {

        // The capacity of 10 matches the ten possible links. Icons are added in this fixed order
        // whatever order the builder setters were called in, and links for which
        // StringUtils.hasText fails are skipped.
        List<ImageView> linkViews = new ArrayList<ImageView>(10);
        if (StringUtils.hasText(linkedIn)) {
            linkViews.add(createIconView(linkedIn, linkedInIcon,
                    context.getString(R.string.linked_in_link)));
        }

        if (StringUtils.hasText(website)) {
            linkViews.add(createIconView(website, websiteIcon,
                    context.getString(R.string.website_link)));
        }

        // The secondary website shares the website icon and accessibility description, so both
        // cells look and read alike.
        if (StringUtils.hasText(secondaryWebsite)) {
            linkViews.add(createIconView(secondaryWebsite, websiteIcon,
                    context.getString(R.string.website_link)));
        }

        if (StringUtils.hasText(blog)) {
            linkViews.add(createIconView(blog, blogIcon,
                    context.getString(R.string.blog_link)));
        }

        if (StringUtils.hasText(twitter)) {
            linkViews.add(createIconView(twitter, twitterIcon,
                    context.getString(R.string.twitter_link)));
        }

        if (StringUtils.hasText(facebook)) {
            linkViews.add(createIconView(facebook, facebookIcon,
                    context.getString(R.string.facebook_link)));
        }

        if (StringUtils.hasText(instagram)) {
            linkViews.add(createIconView(instagram, instagramIcon,
                    context.getString(R.string.instagram_link)));
        }

        if (StringUtils.hasText(pinterest)) {
            linkViews.add(createIconView(pinterest, pinterestIcon,
                    context.getString(R.string.pinterest_link)));
        }

        if (StringUtils.hasText(youtube)) {
            linkViews.add(createIconView(youtube, youtubeIcon,
                    context.getString(R.string.youtube_link)));
        }

        if (StringUtils.hasText(googlePlus)) {
            linkViews.add(createIconView(googlePlus, googleIcon,
                    context.getString(R.string.google_plus_link)));
        }

        TableRow currentRow;
        currentRow = new TableRow(context);
        // Rows fill the table width and wrap their content height, and every new row reuses
        // rowParams.
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.WRAP_CONTENT);
        currentRow.setLayoutParams(rowParams);
        // A width of 0 with weight 1 splits each row's width equally among its cells. The same
        // params object is set on every cell, and the margins of 5 are in pixels.
        TableRow.LayoutParams cellParams = new TableRow.LayoutParams(
                0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);
        cellParams.setMargins(5, 5, 5, 5);

        for (int i = 0; i < linkViews.size(); i++) {
            ImageView linkView = linkViews.get(i);

            linkView.setLayoutParams(cellParams);
            currentRow.addView(linkView);

            // A full row is attached to the table and a fresh row started. With 7 icons and 3
            // columns this happens after the third and sixth icons, which leaves one icon for the
            // last row.
            if (currentRow.getChildCount() == numColumns) {
                layout.addView(currentRow, new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.WRAP_CONTENT));
                currentRow = new TableRow(context);
                currentRow.setLayoutParams(rowParams);
            }
        }

        // pad the last row with blank cells; the bound is re-read as cells are added
        for (int i = 0; i < currentRow.getChildCount() % numColumns; i++) {
            // Blank views take the same weighted params as icons, so they hold empty space. For
            // one leftover icon in 3 columns, the loop runs twice (1 % 3 = 1, then 2 % 3 = 2) and
            // stops at 3 children.
            View view = new View(context);
            view.setLayoutParams(cellParams);
            currentRow.addView(view);
        }

        // The last row is always attached, even with no cells, which is the case when the icon
        // count is an exact multiple of numColumns.
        layout.addView(currentRow, new TableLayout.LayoutParams(
                TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds one icon cell: adjustViewBounds keeps the drawable's aspect ratio when it is scaled,
     * accessibility services read the description, and the click listener captures this layout and
     * the link.
     */
    private ImageView createIconView(String url, int icon, String description) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setImageDrawable(context.getResources().getDrawable(
                icon));
        imageView.setOnClickListener(new SocialLinkClickListener(this, url));
        imageView.setContentDescription(description);

        return imageView;
    }

    /**
     * Fluent builder whose setters each store one link and return this for chaining. Links left
     * unset stay null, and populate draws only the ones StringUtils.hasText accepts.
     */
    public static final class Builder {
        private String linkedIn;
        private String twitter;
        private String facebook;
        private String pinterest;
        private String website;
        private String secondaryWebsite;
        private String blog;
        private String instagram;
        private String youtube;
        private String googlePlus;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLinkedIn(String linkedIn) {
            this.linkedIn = linkedIn;
            return this;
        }

        public Builder setTwitter(String twitter) {
            this.twitter = twitter;
            return this;
        }

        public Builder setFacebook(String facebook) {
            this.facebook = facebook;
            return this;
        }

        public Builder setPinterest(String pinterest) {
            this.pinterest = pinterest;
            return this;
        }

        public Builder setWebsite(String website) {
            this.website = website;
            return this;
        }

        public Builder setSecondaryWebsite(String secondaryWebsite) {
            this.secondaryWebsite = secondaryWebsite;
            return this;
        }

        public Builder setBlog(String blog) {
            this.blog = blog;
            return this;
        }

        public Builder setInstagram(String instagram) {
            this.instagram = instagram;
            return this;
        }

        public Builder setYoutube(String youtube) {
            this.youtube = youtube;
            return this;
        }

        public Builder setGooglePlus(String googlePlus) {
            this.googlePlus = googlePlus;
            return this;
        }

        public SocialBadgeLayout build() {
            return new SocialBadgeLayout(this);
        }
    }
}
