/*
 * Adapts a list of items to RecyclerView rows built from one layout. AdapterBuilder supplies the
 * items, the layout id, the click listener and one ViewBinder per row slot; onCreateViewHolder
 * inflates a row and lets four binders prepare the new views once, and onBindViewHolder then asks
 * every configured binder to fill its view for the current item. ViewHolder sends row clicks back
 * through the adapter's listener, so click handling stays in the caller's
 * AdapterView.OnItemClickListener.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velnevio.SVSEvents.R;

import java.util.List;

public final class RecyclerViewAdapter<T> extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    private int layoutId;
    private List<T> items;
    private ViewBinder<T, ? super TextView> titleBinder;
    private ViewBinder<T, ? super TextView>  subheadBinder;
    private ViewBinder<T, ? super TextView> secondSubheadBinder;
    private ViewBinder<T, ? super TextView>  extraBinder;
    private ViewBinder<T, ? super ImageView>  bookmarkedBinder;
    private final ViewBinder<T, ? super ImageView>  thumbnailBinder;
    private final ViewBinder<T, ? super Switch>  switchBinder;
    private ViewBinder<T, ? super ImageView>  continuableBinder;
    /**
     * Package-private so ViewHolder can read it at click time.
     */
    AdapterView.OnItemClickListener itemClickListener;

    /**
     * Takes the builder's references once; items stays the caller's list, so changes to it show up
     * in getItemCount and binding.
     */
    RecyclerViewAdapter(final Context context, final AdapterBuilder<T> builder) {
        this.items = builder.items;
        this.titleBinder = builder.titleBinder;
        this.itemClickListener = builder.itemClickListener;
        this.layoutId = builder.layoutId;
        this.bookmarkedBinder = builder.bookmarkedBinder;
        this.thumbnailBinder = builder.thumbnailBinder;
        this.switchBinder = builder.switchBinder;
        // The inflater comes from the given context's system service, so rows inflate with that
        // context's theme.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.subheadBinder = builder.subheadBinder;
        this.extraBinder = builder.extraBinder;
        this.continuableBinder = builder.continuableBinder;
        this.secondSubheadBinder = builder.secondSubheadBinder;
    }

    @Override
    public final int getItemCount() {
        // Precondition: the builder's items were set, since a null list fails here.
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params resolve.
        final View v = this.inflater.inflate(this.layoutId, parent, false);
        final ViewHolder holder = new ViewHolder(v, this);

        // bound runs once per holder and only for these four slots; the other binders never get
        // it. Optional views can be null when the layout lacks their id, so a binder here must
        // cope with null.
        titleBinder.bound(holder.title);
        subheadBinder.bound(holder.subhead);
        secondSubheadBinder.bound(holder.secondSubhead);
        thumbnailBinder.bound(holder.thumbnail);

        return holder;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder mainHolder = (ViewHolder) holder;

        // The item is looked up with the position argument, while each binder receives
        // getAdapterPosition() as its position.
        final T element = this.items.get(position);

        this.titleBinder.bindItem(element, mainHolder.title, mainHolder.getAdapterPosition());
        this.bookmarkedBinder.bindItem(element, mainHolder.bookmarked, mainHolder.getAdapterPosition());
        this.thumbnailBinder.bindItem(element, mainHolder.thumbnail, mainHolder.getAdapterPosition());
        this.switchBinder.bindItem(element, mainHolder.compoundButton, mainHolder.getAdapterPosition());
        this.subheadBinder.bindItem(element, mainHolder.subhead, mainHolder.getAdapterPosition());
        this.secondSubheadBinder.bindItem(element, mainHolder.secondSubhead, mainHolder.getAdapterPosition());
        this.extraBinder.bindItem(element, mainHolder.extra, mainHolder.getAdapterPosition());
        // filesize, timestamp and position views are found for the holder but no binder fills them
        // here.
        this.continuableBinder.bindItem(element, mainHolder.continuable, mainHolder.getAdapterPosition());

    }

    /**
     * One holder per inflated row; its fields are filled by ButterKnife.bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        final RecyclerViewAdapter adapter;

        @BindView(R.id.row_timestamp_tv)

        public TextView timestamp;

        @BindView(R.id.row_title_tv)

        public TextView title;

        @BindView(R.id.row_thumbnail_iv)

        public ImageView thumbnail;

        @BindView(R.id.row_bookmarked_iv)

        public ImageView bookmarked;

        @BindView(R.id.continuable)
        public ImageView continuable;

        @BindView(R.id.row_subhead_tv)
        public TextView subhead;

        @BindView(R.id.row_second_subhead_tv)
        public TextView secondSubhead;

        @BindView(R.id.row_filesize_tv)
        public TextView filesize;

        @BindView(R.id.position_tv)
        public TextView position;

        @BindView(R.id.row_extra_tv)
        public TextView extra;

        @BindView(R.id.row_switch)
        public Switch compoundButton;


        public ViewHolder(final View view, final RecyclerViewAdapter adapter) {
            super(view);
            this.adapter = adapter;

            // Fills the @BindView fields: title must exist in the layout, the rest stay null when
            // absent.
            ButterKnife.bind(this, view);

            // The whole row takes the click, not any single child view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is read from the adapter on every click and must be non-null; parent is
            // passed as null, and since the adapter does not override getItemId the id is
            // RecyclerView.NO_ID.
            this.adapter.itemClickListener.onItemClick(null, this.itemView, getAdapterPosition(), getItemId());
        }
    }
}
