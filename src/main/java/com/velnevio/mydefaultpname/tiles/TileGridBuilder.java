/*
 * Lays out a HomeScreenGrid's widgets as rows of tiles in a TableLayout and paints the grid's
 * background. populateTable puts any prepended widgets ahead of the grid's own and skips widgets
 * hidden at the current time. It builds a tile for each remaining widget according to its type and
 * fills TableRows left to right, starting a new row whenever the next widget would exceed the
 * column count: 6 in phone portrait mode and 12 otherwise. Each non-hidden widget with a positive
 * id is reported as viewed through the tracker. A full-screen hero image makes the scroll view
 * ignore touches unless prepended widgets have been seen.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * Manages putting {@link HomeScreenTile}s into a view.
 */
public final class TileGridBuilder extends ContextWrapper {
    /**
     * May be null; populateTable then skips view tracking and AdTile receives null.
     */
    private final ItemTracker tracker;

    private HomeScreenGrid grid = null;

    private ScrollView scrollView = null;

    /**
     * Must not be null, since populateTable calls size on it; the list is kept as given, not
     * copied.
     */
    private List<HomeScreenWidget> prependedWidgets;

    /**
     * Set true by the first populateTable call with prepended widgets and never reset; it stops a
     * hero image from disabling scrolling.
     */
    private boolean hasPrependedWidgets = false;

    public TileGridBuilder(Context c,
                           HomeScreenGrid grid,
                           List<HomeScreenWidget> prependedWidgets,
                           ScrollView scrollView,
                           ItemTracker tracker) {
        // ContextWrapper delegates getResources to c, which paintBackground and populateTable rely
        // on.
        super(c);

        this.grid = grid;
        this.scrollView = scrollView;
        this.tracker = tracker;

        this.prependedWidgets = prependedWidgets;
    }

    public TileGridBuilder(Context c,
                           HomeScreenGrid grid,
                           ScrollView scrollView,
                           ItemTracker tracker) {
        // An empty list means no prepended widgets and keeps the field non-null.
        this(c, grid, Collections.<HomeScreenWidget>emptyList(), scrollView, tracker);
    }

    /**
     * Sets the background of the specified grid view to match that of the
     * HomeScreenGrid object.
     *
     * @param canvas the draw canvas view.
     */
    public final void paintBackground(View canvas) {
        // A canvas background takes precedence over an RGBA color, and white is used when neither
        // is set.
        if (this.grid.hasCanvasBackground()) {
            canvas.setBackground(this.getResources()
                    .getDrawable(R.drawable.background_bmp));
        } else if (StringUtils.hasText(this.grid.getBgRGBA())) {
            int rgba = RgbaColorParser.parseRgba(this.grid.getBgRGBA());
            canvas.setBackground(new ColorDrawable(rgba));
        } else {
            canvas.setBackground(new ColorDrawable(this.getResources().getColor(R.color.white)));
        }
    }

    /**
     * Adds {@link HomeScreenTile}s owned by the grid to the given
     * frame layout.
     *
     * @param canvas the grid canvas
     * @param accountDetails the {@link ConferenceContext} object containing the
     *                details of the app.
     */
    public final void populateTable(TableLayout canvas, ConferenceContext accountDetails, ClickListenerProvider clickProvider) {
        int columns;
        // set up layout
        boolean portMode = this.grid.isPhonePortModeOn() &&
                           this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT &&
                           !this.getResources().getBoolean(R.bool.islarge);

        // Phone portrait mode needs the grid flag, portrait orientation and a screen without the
        // islarge flag; it halves the column count.
        if (portMode) {
            columns = 6;
        } else {
            columns = 12;
        }

        // inset background color drawable
        int gridSpacing = DeviceUtils.dpToPx(this.grid.getCellSpacing()) / 2;
        // The canvas must sit in a FrameLayout, or this cast fails. Half the cell spacing goes on
        // the canvas and on every tile, so the margins of neighboring tiles add up to the full
        // spacing; e.g. if dpToPx returns 20, each side gets 10 px.
        FrameLayout.LayoutParams canvasLayoutParams = (FrameLayout.LayoutParams) canvas.getLayoutParams();
        canvasLayoutParams.setMargins(gridSpacing, gridSpacing, gridSpacing, gridSpacing);

        TableRow rowLayout = new TableRow(canvas.getContext());
        // rowParams is shared by every later row; the first row gets its own equal instance.
        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        rowLayout.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        rowLayout.setWeightSum(columns);

        // Use the widget list if present, otherwise the widget collection.
        Iterator<HomeScreenWidget> widgetsIterator;
        if (this.grid.getWidgets() == null) {
                widgetsIterator = this.grid.getWidgetsCollection().iterator();
        } else {
                widgetsIterator = this.grid.getWidgets().iterator();
        }


        List<HomeScreenWidget> widgets = new ArrayList<>();
        // Both branches copy the grid's widgets; prepended widgets, when present, come first and
        // set the flag used for hero images.
        if (this.prependedWidgets.size() > 0) {
            this.hasPrependedWidgets = true;

            widgets.addAll(this.prependedWidgets);

            while (widgetsIterator.hasNext()) {
                widgets.add(widgetsIterator.next());
            }
        } else {
            while (widgetsIterator.hasNext()) {
                widgets.add(widgetsIterator.next());
            }
        }

        Calendar calendar;
        // Hiding is judged in the conference time zone when one is configured, else in the device
        // default; TimeZone.getTimeZone yields GMT for an id it does not recognize.
        if (accountDetails == null ||
                accountDetails.getConfigInfo() == null ||
                !StringUtils.hasText(accountDetails.getConfigInfo().getTimezone())) {
            calendar = Calendar.getInstance();
        } else {
            calendar = Calendar.getInstance(TimeZone.getTimeZone(accountDetails.getConfigInfo().getTimezone()));
        }

        // A float, as calculateWidgetWidth returns a float width; it counts the columns already
        // used in the current row.
        float currentCol = 0;
        int i = 0;
        while (i < widgets.size()) {
            HomeScreenWidget widget = widgets.get(i);

            HomeScreenTile tile;

            // Hidden widgets take no columns, get no tile and are not tracked.
            if (widget.shouldHide(calendar)) {
                i++;

                continue; // don't display if hidden;
            }

            boolean firstTileWithHeroImage =
                    "heroImage".equals(widget.getType()) &&
                     widget.isFullScreen() &&
                    !this.hasPrependedWidgets;

            // The listener is set for every qualifying hero image and is not removed here, so
            // scrolling stays off for this scroll view.
            if (firstTileWithHeroImage) {
                // Consume touches on the scroll view to disable scrolling
                this.scrollView.setOnTouchListener(new ConsumeTouchListener(this));
            }

            float width = widget.calculateWidgetWidth(columns, isPhone(canvas.getContext()));

            // A row closes when it is already full or the widget would overflow it; e.g. with 12
            // columns, currentCol 8 and width 6, 14 exceeds 12, so the row is added and the widget
            // starts a new one at column 0.
            if ((currentCol >= columns) || ((currentCol + width) > columns)) {
                // too many grid blocks set for current row.
                // merge the current row into the main grid
                canvas.addView(rowLayout);

                // reset for the new row
                rowLayout = new TableRow(canvas.getContext());
                rowLayout.setWeightSum(columns);
                rowLayout.setLayoutParams(rowParams);

                currentCol = 0;
            }


            // The type must be non-null, since switching on a null string throws
            // NullPointerException; unknown types get an EmptyTileBehavior.
            switch (widget.getType()) {
                case "qrView":
                    tile = new QrCodeTile(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "iconView":
                    tile = new IconCaptionTile(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "imageView":
                    tile = new ImageTile2(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "messageView":
                    tile = new MessageTile(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "grabBag":
                    tile = new HeroTile(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "customView":
                    tile = new MultiRowTile(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "heroImage":
                    tile = new ImageTile(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "countDown":
                    tile = new CountdownTile(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "adView":
                    // Only ad tiles receive the tracker.
                    tile = new AdTile(this.grid, widget, accountDetails, columns, clickProvider, this.tracker);
                    break;

                case "profile":
                    tile = new ProfileTile(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                case "mission":
                    tile = new MissionTileBehavior(this.grid, widget, accountDetails, columns, clickProvider);
                    break;

                default:
                    tile = new EmptyTileBehavior(this.grid, widget, accountDetails, columns, clickProvider);
                    break;
            }

            View view = tile.createView(canvas.getContext());
            // createView must return a view whose layout params are already TableRow.LayoutParams;
            // otherwise this cast or setMargins fails.
            TableRow.LayoutParams viewLayout = (TableRow.LayoutParams) view.getLayoutParams();
            viewLayout.setMargins(gridSpacing, gridSpacing, gridSpacing, gridSpacing);

            // Tracking happens before the height check, so a zero-height widget is still reported
            // as viewed.
            if (widget.getId() > 0 && this.tracker != null) {
                this.tracker.trackViewed(widget);
            }

            // Do not show the tile if the height is 0
            if (widget.getHeight(isPhone(canvas.getContext())) > 0) {
                rowLayout.addView(view);
            }

            // increase column count as necessary
            currentCol += width;
            // A full-screen widget fills the rest of the row, so the next widget always starts a
            // new one; e.g. with 12 columns, currentCol 4 plus width 4 becomes 12. Zero-height
            // widgets left out of the row above still advance currentCol.
            if (widget.isFullScreen()) {
                currentCol = columns;
            }

            i++;
        }

        // The last row is always added, so a grid with no shown widgets still gets one empty row.
        canvas.addView(rowLayout);
    }

    /**
     * A phone is any screen whose islarge boolean resource is false.
     */
    private static boolean isPhone(Context context) {
        return !context.getResources().getBoolean(R.bool.islarge);
    }
}
