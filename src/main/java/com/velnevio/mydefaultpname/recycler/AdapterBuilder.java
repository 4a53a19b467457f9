/*
 * Collects an item list, a row layout and one ViewBinder per row slot, then hands itself to
 * RecyclerViewAdapter, whose constructor reads these package-private fields directly when build is
 * called. Every binder slot starts as the same NoOpBinder and the layout as R.layout.recycler_row,
 * so callers set only the slots they need. Each setter returns this for chaining. items has no
 * default, so setItems must be called before the built adapter is asked for its item count.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;

import java.util.List;

public final class AdapterBuilder<T> {

    /**
     * A single NoOpBinder instance is shared by all slots; its ? super View bound lets it be
     * assigned to TextView, ImageView and Switch slots alike, since View is a supertype of each.
     */
    private final ViewBinder<T, ? super View> defaultBinder;
    List<T> items;
    int layoutId;

    ViewBinder<T, ? super TextView>  titleBinder;
    ViewBinder<T, ? super TextView>  subheadBinder;
    ViewBinder<T, ? super TextView> secondSubheadBinder;
    ViewBinder<T, ? super TextView>  extraBinder;
    ViewBinder<T, ? super ImageView>  bookmarkedBinder;
    ViewBinder<T, ? super ImageView>  thumbnailBinder;
    ViewBinder<T, ? super Switch>  switchBinder;
    ViewBinder<T, ? super ImageView>  continuableBinder;
    AdapterView.OnItemClickListener itemClickListener;

    public AdapterBuilder() {
        this.defaultBinder = new NoOpBinder<>();
        this.layoutId = R.layout.recycler_row;

        this.titleBinder = defaultBinder;
        this.bookmarkedBinder = defaultBinder;
        this.thumbnailBinder = defaultBinder;
        this.switchBinder = defaultBinder;

        // The default listener ignores clicks, so rows respond to taps but nothing happens until
        // setItemClickListener is used.
        this.itemClickListener = new BuilderClickListener(this);

        this.subheadBinder = defaultBinder;
        this.extraBinder = defaultBinder;
        this.continuableBinder = defaultBinder;
        this.secondSubheadBinder = defaultBinder;
    }

    /**
     * The adapter copies these field references once, so later setter calls on this builder do not
     * change an adapter already built; the items list itself is shared, not copied.
     */
    public final RecyclerViewAdapter<T> build(final Context context) {
        return new RecyclerViewAdapter<>(context, this);
    }

    public final AdapterBuilder<T> setItems(final List<T> items) {
        this.items = items;
        return this;
    }

    public final AdapterBuilder<T> setTitleBinder(final ViewBinder<T, ? super TextView> binder) {
        this.titleBinder = binder;
        return this;
    }

    public final AdapterBuilder<T> setItemClickListener(final AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
        return this;
    }

    public final AdapterBuilder<T> setLayoutId(final int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public final AdapterBuilder<T> setBookmarkedBinder(final ViewBinder<T, ? super ImageView> binder) {
        this.bookmarkedBinder = binder;
        return this;
    }

    public final AdapterBuilder<T> setThumbnailBinder(final ViewBinder<T, ? super ImageView> binder) {
        this.thumbnailBinder = binder;
        return this;
    }

    public final AdapterBuilder<T> setSwitchBinder(final ViewBinder<T, ? super Switch> binder) {
        this.switchBinder = binder;
        return this;
    }

    public final AdapterBuilder<T> setSubheadBinder(final ViewBinder<T, ? super TextView> binder) {
        this.subheadBinder = binder;
        return this;
    }

    /**
     * Unlike the earlier setters, this one and the next two take an exact view type, so a binder
     * typed for plain View cannot be passed here even though the field would hold it.
     */
    public final AdapterBuilder<T> setExtraBinder(final ViewBinder<T, TextView> binder) {
        this.extraBinder = binder;
        return this;
    }

    public final AdapterBuilder<T> setContinuableBinder(final ViewBinder<T, ImageView> binder) {
        this.continuableBinder = binder;
        return this;
    }

    public final AdapterBuilder<T> setSecondSubheadBinder(final ViewBinder<T, TextView> binder) {
        this.secondSubheadBinder = binder;
        return this;
    }
}
