package com.velnevio.mydefaultpname.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.coords.CoordsData;

import java.util.List;

/**
 * Helpers for drawing highlight and line annotations.
 */
public final class CoordsOverlayUtils {

	/**
	 * Paint item used for drawing highlight.
	 *
	 * @param drawQuality int
	 * @return Paint initialized object
	 */
	public static Paint createHighlightPaint(final int drawQuality) {
		Paint highlightPaint = new Paint();
		// Alpha 60 of 255 (about 24% opaque) yellow, so the content underneath stays visible.
		highlightPaint.setARGB(60,255,255,0);
		highlightPaint.setStyle(Paint.Style.FILL);
		// The width scales with quality, e.g. quality 2 gives 4.
		highlightPaint.setStrokeWidth(drawQuality * 2);			
		return highlightPaint;
	}	

	/**
	 * Paint item used for drawing annotation line.
	 *
	 * @param drawQuality int
	 * @return Paint initialized object
	 */
	public static Paint createLinePaint(final int drawQuality) {
		Paint linePaint = new Paint();
		linePaint.setColor(Color.RED);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setStrokeWidth(drawQuality * 3);	
		return linePaint;
	}		
	
	/**
	 * Place highlights onto Canvas.
	 *
	 * @param theCanvas Canvas to draw on
	 * @param thisStrokeSet list of highlights being rendered
	 * @param deviceQuality int designates the quality of the device and if it can render at full or half resolution
	 */
	public static void drawCoords(final Canvas theCanvas,
								  final List<CoordsData> thisStrokeSet,
								  final int deviceQuality) {
		Paint highlightPaint = createHighlightPaint(deviceQuality);
		Paint linePaint  = createLinePaint(deviceQuality);
		
		for (CoordsData p : thisStrokeSet) {
			
			float dx, dy, ux, uy; //The adjusted start and ending coordinates
			
			// Coordinates were stored at the quality they were drawn at. A high-quality set on a
			// normal device is halved, and any other mismatch is doubled. For example, a down
			// point of (200,100) at high quality on a normal device becomes (100,50).
			if (deviceQuality == p.quality) {
				 dx = p.downx;
				 dy = p.downy;
				 ux = p.upx;
				 uy = p.upy;
			} else if (p.quality == CoordsData.HIGH_QUALITY 
					&& deviceQuality == CoordsData.NORMAL_QUALITY) { //Cut in half
				 dx = p.downx / 2;
				 dy = p.downy / 2;
				 ux = p.upx / 2;
				 uy = p.upy / 2;
			} else {
				//Doubled
				 dx = p.downx * 2;
				 dy = p.downy * 2;
				 ux = p.upx * 2;
				 uy = p.upy * 2;
			}
			
			// The rounded rectangle spans the down and up points with a corner radius of 15.
			if (p.isHighlight) {
				//Rounded rectangle style highlight
				theCanvas.drawRoundRect(new RectF(dx, dy, ux, uy),
						15, 
						15, 
						highlightPaint);				

			} else {
				//Just a line
				theCanvas.drawLine(dx, dy, ux, uy, linePaint);
			}

		}
	}
	
	
	/**
	 * Maps the current action pointer from view coordinates into image coordinates, returned as
	 * [x, y]. The scroll offset is applied after the inverse. If the image matrix cannot be
	 * inverted, the identity matrix is used instead.
	 */
	public static float[] mapTouchToImagePoints(ImageView imageView, MotionEvent event) {
		float[] imgpoint = new float[2];
		int pointerIndex = event.getActionIndex();			
		imgpoint[0] = event.getX(pointerIndex); //Touch point, Root View dimension
		imgpoint[1] = event.getY(pointerIndex);
		
		Matrix inverse = new Matrix();
		imageView.getImageMatrix().invert(inverse);
		inverse.postTranslate(
				imageView.getScrollX(),
				imageView.getScrollY());

		inverse.mapPoints(imgpoint);
		
		return imgpoint;
	}
}
