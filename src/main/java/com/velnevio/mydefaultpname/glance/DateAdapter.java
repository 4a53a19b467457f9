/*
 * Shows one text cell per day label in a horizontal strip and keeps a single picked position. A
 * tap on a cell, or a call to select, stores the position, rebinds every cell so only that one is
 * bold, then passes the position to the listener if one is set.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnevio.mydefaultpname.utils.DeviceUtils;

import java.util.List;

/**
 * The strip of the days of the at-a-glance grid; the picked day is shown in bold.
 */
public final class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {

    /** Hears which day was picked. */
    public interface OnDateClickListener {
        void onDateClick(int position);
    }

    private final List<String> dates;
    private final int textColor;
    private OnDateClickListener listener = null;
    /**
     * -1 means nothing is picked yet, so no cell is bold until select runs.
     */
    private int selected = -1;

    public DateAdapter(List<String> dates, int textColor) {
        this.dates = dates;
        this.textColor = textColor;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    /**
     * Picks the day at the given position and tells the listener.
     */
    public void select(int position) {
        // The position must be stored before notifyDataSetChanged, since onBindViewHolder reads it
        // to choose the style.
        selected = position;
        notifyDataSetChanged();
        if (listener != null) {
            listener.onDateClick(position);
        }
    }

    @Override
    public DateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Width wraps the label and height fills the strip, so cells sit side by side.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        int padding = DeviceUtils.dpToPx(12f);
        view.setPadding(padding, 0, padding, 0);
        view.setTextColor(textColor);
        return new DateHolder(view);
    }

    @Override
    public void onBindViewHolder(DateHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(dates.get(position));
        // The typeface is set both ways because a recycled view keeps whatever style it was last
        // given.
        view.setTypeface(null, position == selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    final class DateHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        DateHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Going through select means a tap and a call from code both highlight the cell and
            // reach the listener.
            select(getAdapterPosition());
        }
    }
}
