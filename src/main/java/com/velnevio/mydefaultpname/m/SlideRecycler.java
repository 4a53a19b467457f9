/*
 * Keeps the objects tied to one slide: its view, canvas, zoom attacher, notes and coordinates.
 * recycle releases the view tree and clears the view and canvas references, but keeps notes,
 * coords and the attacher reference.
 */
package com.velnevio.mydefaultpname.m;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.util.LinkedList;

import uk.co.senab.photoview.PhotoViewAttacher;

public final class SlideRecycler {
    
    View view = null;
    Canvas canvas = null;
    PhotoViewAttacher attacher = null;
    NotesData notes = null;
    LinkedList<CoordsData> coords = null;

    public final View getView() {
	return view;
    }

    public final void setView(View view) {
	this.view = view;
    }

    public final Canvas getCanvas() {
	return canvas;
    }

    public final void setCanvas(Canvas canvas) {
	this.canvas = canvas;
    }

    public final PhotoViewAttacher getAttacher() {
	return attacher;
    }

    public final void setAttacher(PhotoViewAttacher attacher) {
	this.attacher = attacher;
    }

    /**
     * The attacher must be set first, or cleanup throws a NullPointerException before anything is
     * released.
     */
    public final void recycle() {
	attacher.cleanup();

	recycleViews(view);
	view = null;
	canvas = null;
    }

    /**
     * Walks the tree depth first, children before their parent. The ViewGroup cast throws for
     * plain views, which skips the child loop. Each child sits in its own try, so one failure does
     * not skip its siblings.
     */
    private void recycleViews(View view) {
	
	if (view != null) {
	    try {
		ViewGroup vg = (ViewGroup) view;
		int vgCount = vg.getChildCount();
		for (int i = 0; i < vgCount; i++) {
		    try {
			recycleViews(vg.getChildAt(i));
		    } catch (Exception e1) {
		    }
		}
	    } catch (Exception e) {
		// not a ViewGroup, no children to recycle
	    }

	    try {
	        // Every view in the tree loses its background; image views are then passed to
	        // recycleImage.
	        view.setBackground(null);
	    } catch (Exception e) {
	    }

	    try {
		NetworkUtils.recycleImage((ImageView) view);
	    } catch (Exception e) {
		// not an ImageView
	    }
	}
    }

	public final NotesData getNotes() {
		return notes;
	}

	public final void setNotes(NotesData notes) {
		this.notes = notes;
	}

	public final LinkedList<CoordsData> getCoords() {
		return coords;
	}

	public final void setCoords(LinkedList<CoordsData> coords) {
		this.coords = coords;
	}

}
