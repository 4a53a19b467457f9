package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.host.Host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What a user sees and touches on a screen: its texts, its list rows, and a tap on a text.
 */
final class Ui {

    /**
     * Static helpers only; never instantiated.
     */
    private Ui() {
    }

    /**
     * Taps the text and lets the app run until it opens a screen.
     *
     * @return the screen the app opens, or null when it opens none
     */
    static Activity open(Host host, Activity screen, String text) {
        tap(host, screen, text);
        return host.next(10000);
    }

    /**
     * Taps what shows the text as a finger does: the list row holding it (shown or scrolled off),
     * or else the view around it that takes clicks.
     */
    static void tap(Host host, Activity screen, String text) {
        // The first shown list on the screen, depth first, or null when there is none.
        View list = list(screen.getWindow().getDecorView());
        List<List<String>> rows = rowTexts(list);
        int row = 0;
        // A row matches only when one of its trimmed texts equals the text exactly.
        while (row < rows.size() && !rows.get(row).contains(text)) {
            row++;
        }
        // An AdapterView takes item clicks by position, so a row scrolled off is clicked without
        // needing its view.
        if (row < rows.size() && list instanceof AdapterView) {
            ((AdapterView<?>) list).performItemClick(null, row, ((AdapterView<?>) list).getItemIdAtPosition(row));
        } else if (row < rows.size()) {
            // Otherwise the list is a RecyclerView. A row must be bound to a view before it can be
            // clicked, so it is scrolled into place and the app runs for up to 2 s.
            RecyclerView recycler = (RecyclerView) list;
            int position = row;
            recycler.scrollToPosition(position);
            host.runUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null, 2000);
            recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        } else {
            // No list row holds the text, so look for a shown TextView whose trimmed text is
            // exactly it.
            View view = find(screen.getWindow().getDecorView(), v -> v instanceof TextView
                    && text.equals(((TextView) v).getText().toString().trim()));
            assertTrue(text + " not in " + texts(screen), view != null);
            // Climbs to the nearest clickable ancestor, but stops at a direct child of an
            // AdapterView, whose taps go through item clicks instead.
            while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> parent = (AdapterView<?>) view.getParent();
                int position = parent.getPositionForView(view);
                parent.performItemClick(view, position, parent.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        }
    }

    /** Taps the icon that the screen describes with the text (its content description). */
    static void tapIcon(Activity screen, String description) {
        // String.valueOf turns a missing description into "null", so views without one match only
        // a description of "null".
        View icon = find(screen.getWindow().getDecorView(), v -> description.contentEquals(String.valueOf(v.getContentDescription())));
        assertTrue(description, icon != null);
        icon.performClick();
    }

    /** @return the texts of every row of the screen's list, shown or scrolled off */
    static List<String> rows(Activity screen) {
        List<String> texts = new ArrayList<>();
        rowTexts(list(screen.getWindow().getDecorView())).forEach(texts::addAll);
        // Blank texts are dropped, so image-only rows add nothing.
        texts.removeIf(String::isEmpty);
        return texts;
    }

    /** @return the texts the screen shows, each without the spaces and line ends around it */
    static List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView(), new ArrayList<>());
    }

    /** @return the first shown view that matches, depth first */
    static View find(View view, Predicate<View> match) {
        // A view that is not shown hides its whole subtree from the search.
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Shows a QR code to the device's camera while the scanner screen is in front: the screen's
     * preview surface is made, and the camera hands the screen a preview frame holding the code.
     */
    static void scan(Activity scanner, String code) throws WriterException {
        // Camera.open(0), here and in the scanner, needs camera 0 to be registered first.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        SurfaceView preview = (SurfaceView) find(scanner.getWindow().getDecorView(), v -> v instanceof SurfaceView);
        // The shadow holder does not call its callbacks itself. surfaceCreated is called by hand
        // so the scanner starts its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The code is drawn at the preview size, e.g. 640×480 gives a 640×480 matrix.
        Camera.Size size = Camera.open(0).getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // An NV21-sized frame: width×height luminance bytes, then half as many chroma bytes.
        // 640×480 gives 307200 + 153600 = 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is written: dark modules 0, light 255. Chroma stays 0.
                frame[y * size.width + x] = qr.get(x, y) ? 0 : (byte) 255;
            }
        }
        ((Camera.PreviewCallback) scanner).onPreviewFrame(frame, null);
    }

    /** Lets the background downloads run until the database holds the given number of rows of a type. */
    static void await(Host host, Class<?> type, long rows) {
        // The count must equal rows exactly. A count that passes it fails after 30 s.
        assertTrue(type.getSimpleName(), host.runUntil(() -> count(type) == rows, 30000));
    }

    /** @return the number of rows of the type in the app's database */
    static long count(Class<?> type) {
        try {
            return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).obtainDao(type).countOf();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<List<String>> rowTexts(View list) {
        List<List<String>> rows = new ArrayList<>();
        if (list instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            for (int i = 0; i < adapterView.getCount(); i++) {
                // getView is called with no view to reuse, so every row is built fresh, including
                // rows scrolled off.
                rows.add(texts(adapterView.getAdapter().getView(i, null, adapterView), new ArrayList<>()));
            }
        } else if (list != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                // Each row is created with its own view type and bound off screen. A null adapter
                // gives no rows.
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                rows.add(texts(holder.itemView, new ArrayList<>()));
            }
        }
        return rows;
    }

    private static View list(View view) {
        // Only a shown list counts. Hidden lists are passed over and their children searched.
        if ((view instanceof AdapterView || view instanceof RecyclerView) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view, List<String> into) {
        // Only VISIBLE views are read, and a group that is not VISIBLE stops the walk below it.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (view.getVisibility() == View.VISIBLE) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
