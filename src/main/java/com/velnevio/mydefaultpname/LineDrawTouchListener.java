/*
 * Handles touches in line mode. A drag becomes a chain of short straight segments, each drawn
 * directly onto the current page's canvas and pushed onto the page's coordinate list as it
 * happens.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.m.SlideRecycler;
import com.velnevio.mydefaultpname.utils.CoordsOverlayUtils;

final class LineDrawTouchListener implements android.view.View.OnTouchListener {
	final SlideDrawActivity owner;
	float startX = 0;
	float startY = 0;
	float endX = 0;
	float endY = 0;
	float[] point = new float[2];
	SlideRecycler page = null;
	Canvas canvas = null;
	LineDrawTouchListener(SlideDrawActivity slideDrawActivity) {
		this.owner = slideDrawActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		page = owner.pages.get(owner.currentPage);
		canvas = page.getCanvas();
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				point = CoordsOverlayUtils.mapTouchToImagePoints((ImageView) view, event);
				startX = point[0];
				startY = point[1];
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				point = CoordsOverlayUtils.mapTouchToImagePoints((ImageView) view, event);
				endX = point[0];
				endY = point[1];
				// Nothing is repainted here, unlike highlight mode. Each segment is drawn on top
				// of whatever the canvas already holds.
				canvas.drawLine(startX, startY, endX, endY, owner.linePaint);
				view.invalidate();
				// Each move records the segment from the previous point to this one and then
				// advances the start. For example, down at (10,10), a move to (20,15) and release
				// at (30,20) store two segments.
				page.getCoords().push(new CoordsData(startX, startY, endX, endY, false, false, owner.quality, EventScribeApplication.getAccountDetails().getAppEventID(), EventScribeApplication.getAccountDetails().getAppClientID()));
				startX = endX;
				startY = endY;
				break;
			case MotionEvent.ACTION_UP:
				point = CoordsOverlayUtils.mapTouchToImagePoints((ImageView) view, event);
				endX = point[0];
				endY = point[1];
				canvas.drawLine(startX, startY, endX, endY, owner.linePaint);
				view.invalidate();
				// The release segment differs from the move segments only in its last boolean flag
				// being true, which sets it apart as the final entry of the stroke.
				page.getCoords().push(new CoordsData(startX, startY, endX, endY, false, true, owner.quality, EventScribeApplication.getAccountDetails().getAppEventID(), EventScribeApplication.getAccountDetails().getAppClientID()));
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			}
		return true;
	}
}
