/*
 * Handles touches in highlight mode. While the finger drags, the page's stored strokes are
 * repainted and a rounded preview band is drawn over them, so only one band shows at a time. On
 * release the band is stored on the page's list as a single CoordsData rectangle.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.m.SlideRecycler;
import com.velnevio.mydefaultpname.utils.CoordsOverlayUtils;

final class HighlightTouchListener implements android.view.View.OnTouchListener {

	final SlideDrawActivity owner;
	float startX = 0;
	float startY = 0;
	float endX = 0;
	float endY = 0;
	float[] point = new float[2];
	SlideRecycler page = null;
	Canvas canvas = null;
	HighlightTouchListener(SlideDrawActivity slideDrawActivity) {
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

				owner.drawSegments(page.getCoords(), page.getCanvas(), false);
				// The band is 30 * quality pixels tall and centred on startY. With quality 2 and
				// startY 100 it spans 70 to 130.
				RectF oval = new RectF (startX, (float) (startY - (15 * owner.quality)), endX, (float) (startY + (15 * owner.quality)));
				// A leftward drag, for example from x 300 to x 100, would give left greater than
				// right, so the two edges are swapped.
				if(startX > endX) {
					oval.left = endX;
					oval.right = startX;
				}
    			canvas.drawRoundRect(oval, 15, 15, owner.highlightPaint);
				view.invalidate();
				// The vertical centre trails the finger by one move event. The saved band
				// therefore sits at the height of the last move, not at the release point.
				startY = endY;
				break;
			case MotionEvent.ACTION_UP:
				point = CoordsOverlayUtils.mapTouchToImagePoints((ImageView) view, event);
				endX = point[0];
				endY = point[1];
				owner.drawSegments(page.getCoords(), page.getCanvas(), false);
				RectF oval2 = new RectF (startX, (float) (startY - (15 * owner.quality)), endX, (float) (startY + (15 * owner.quality)));
				if(startX > endX) {
					oval2.left = endX;
					oval2.right = startX;
				}
    			canvas.drawRoundRect(oval2, 15, 15, owner.highlightPaint);
				view.invalidate();
				// Only the release stores data: the normalized rectangle, both flags true, the
				// current quality, and the account's event and client ids.
				page.getCoords().push(new CoordsData(oval2.left, oval2.top, oval2.right, oval2.bottom, true, true, owner.quality, EventScribeApplication.getAccountDetails().getAppEventID(), EventScribeApplication.getAccountDetails().getAppClientID()));
				break;
			case MotionEvent.ACTION_POINTER_UP:
				break;
			}
		return true;
	}
}
