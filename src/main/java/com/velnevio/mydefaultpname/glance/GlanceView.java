/*
 * setItems builds the list of days and the room columns, then showDay keeps one day's items in
 * shown rooms and records the earliest whole hour and the latest end that bound the grid. onDraw
 * turns those bounds into equal hour rows under a header of room names and stores each block
 * rectangle in the same order as dayItems. onTouchEvent tests a lifted finger against those
 * rectangles, so taps work only after a draw. setItems must run before showDay, and showDay before
 * drawing.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.ColorParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The at-a-glance grid of one day: a column per room and a row per hour, each presentation
 * drawn as a block in its track colors from its start to its end (bookmarked ones framed).
 * A tap on a block hands its presentation to the listener.
 */
public final class GlanceView extends View {

    /** Hears taps on the presentations of the grid. */
    public interface OnItemClickListener {
        void onItemClick(GlanceItem item);
    }

    /**
     * One hour in milliseconds, the unit of every row and of the hour rounding in showDay.
     */
    private static final long HOUR = TimeUnit.HOURS.toMillis(1);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("h a", Locale.getDefault());
    private final int padding = DeviceUtils.dpToPx(2f);
    private final List<String> rooms = new ArrayList<>();
    private final List<Long> days = new ArrayList<>();
    private final List<GlanceItem> dayItems = new ArrayList<>();
    /**
     * Rectangles from the last draw, kept index for index with dayItems so a touch finds its item.
     */
    private final List<RectF> blocks = new ArrayList<>();
    private List<GlanceItem> items = Collections.emptyList();
    private OnItemClickListener listener = null;
    /**
     * These bound the vertical span; showDay resets them to Long.MAX_VALUE and 0 before scanning.
     */
    private long firstHour;
    private long lastEnd;

    public GlanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(getResources().getDimension(R.dimen.standard_text_small));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the presentations to show and the rooms to show them in; with no rooms given, every
     * room of the presentations gets a column. The days are those the presentations start on.
     */
    public void setItems(List<GlanceItem> items, List<String> enabledRooms) {
        this.items = items;
        rooms.clear();
        rooms.addAll(enabledRooms);
        days.clear();
        for (GlanceItem item : items) {
            // Given rooms keep their order and are never extended; otherwise columns follow the
            // order rooms are first met.
            if (enabledRooms.isEmpty() && !rooms.contains(item.getRoom())) {
                rooms.add(item.getRoom());
            }
            // Days keep first-met order without sorting, so index 0 is the day of the first item.
            if (!days.contains(startOfDay(item.getStart()))) {
                days.add(startOfDay(item.getStart()));
            }
        }
    }

    /**
     * @return the index of the day holding the given time, or 0 when no presentation is on that day
     */
    public int indexOfDay(long millis) {
        // Both sides pass through startOfDay, so any time within a day matches that day's entry.
        return Math.max(0, days.indexOf(startOfDay(millis)));
    }

    /**
     * Shows the presentations of the day at the given index.
     */
    public void showDay(int index) {
        dayItems.clear();
        firstHour = Long.MAX_VALUE;
        lastEnd = 0;
        // An index past the last day leaves dayItems empty, so onDraw draws nothing.
        if (index < days.size()) {
            long dayStart = days.get(index);
            for (GlanceItem item : items) {
                if (startOfDay(item.getStart()) == dayStart && rooms.contains(item.getRoom())) {
                    dayItems.add(item);
                    // Rounds the start down to a whole hour counted from midnight: a start at 9:40
                    // gives 9:40 minus 40 minutes, so 9:00.
                    firstHour = Math.min(firstHour, item.getStart() - (item.getStart() - dayStart) % HOUR);
                    lastEnd = Math.max(lastEnd, item.getEnd());
                }
            }
        }
        invalidate();
    }

    /**
     * Midnight of the given time in the default time zone that Calendar.getInstance uses.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cleared first so a draw with no items leaves no stale tap targets.
        blocks.clear();
        if (dayItems.isEmpty()) {
            return;
        }
        // Rows are the span rounded up: firstHour 9:00 and lastEnd 11:15 give 2h15m, so 3 rows;
        // max keeps at least one.
        long hours = Math.max(1, (lastEnd - firstHour + HOUR - 1) / HOUR);
        // The gutter fits a wide hour label plus padding on both sides; the header is three text
        // lines tall.
        float gutter = textPaint.measureText("12 PM") + 2 * padding;
        float header = 3 * textPaint.getTextSize();
        // rooms is not empty here, since every item in dayItems passed rooms.contains.
        float columnWidth = (getWidth() - gutter) / rooms.size();
        float hourHeight = (getHeight() - header) / hours;

        paint.setColor(Color.GRAY);
        for (int i = 0; i < rooms.size(); i++) {
            drawText(canvas, rooms.get(i), new RectF(gutter + i * columnWidth, 0, gutter + (i + 1) * columnWidth, header), Color.GRAY);
        }
        for (int h = 0; h < hours; h++) {
            float y = header + h * hourHeight;
            canvas.drawLine(0, y, getWidth(), y, paint);
            canvas.drawText(hourFormat.format(firstHour + h * HOUR), padding, y + textPaint.getTextSize(), textPaint);
        }

        for (GlanceItem item : dayItems) {
            float left = gutter + rooms.indexOf(item.getRoom()) * columnWidth;
            // Times map linearly: an item from 9:30 with firstHour 9:00 starts half a row below
            // the header.
            RectF block = new RectF(left + padding, header + (item.getStart() - firstHour) * hourHeight / HOUR,
                    left + columnWidth - padding, header + (item.getEnd() - firstHour) * hourHeight / HOUR);
            blocks.add(block);
            int textColor = ColorParser.parseColorOrDefault(item.getTrackFg(), Color.BLACK);
            paint.setColor(ColorParser.parseColorOrDefault(item.getTrackBg(), Color.LTGRAY));
            canvas.drawRect(block, paint);
            if (item.isBookmarked()) {
                // The frame is a stroke in the text color over the fill; the style goes back to
                // FILL so the next block is filled.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(padding);
                paint.setColor(textColor);
                canvas.drawRect(block, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            drawText(canvas, item.getTitle(), block, textColor);
        }
    }

    /**
     * Draws wrapped text inside the box, cut off at its edges.
     */
    private void drawText(Canvas canvas, String text, RectF box, int color) {
        textPaint.setColor(color);
        // Keeps the layout width positive when a block is narrower than its padding.
        StaticLayout layout = new StaticLayout(text == null ? "" : text, textPaint,
                Math.max(1, (int) box.width() - 2 * padding), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // save and restore undo the clip and translate, so later drawing is not cut to this box.
        canvas.save();
        canvas.clipRect(box);
        canvas.translate(box.left + padding, box.top + padding);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger lifts are checked; returning true below claims the gesture so ACTION_UP is
        // delivered.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            for (int i = 0; i < blocks.size(); i++) {
                // Where blocks overlap, the first one in dayItems order wins.
                if (blocks.get(i).contains(event.getX(), event.getY())) {
                    listener.onItemClick(dayItems.get(i));
                    break;
                }
            }
        }
        return true;
    }
}
