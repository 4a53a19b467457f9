package com.velnevio.mydefaultpname.views.rounded;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded image view that can also size itself to its image: fit mode 2 fills the
 * width and takes the height of the image's aspect ratio, fit mode 3 fills the height
 * and takes the width.
 */
public class CustomRoundedImageView extends RoundedImageView {

	private int fitMode = 0;

	public CustomRoundedImageView(Context context) {
		super(context);
	}

	public CustomRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets fit mode 2 (fill width) or 3 (fill height); the image keeps its aspect ratio.
	 */
	public void setFitMode(int fitMode) {
		this.fitMode = fitMode;
		// FIT_XY stretches the image to the measured size, which onMeasure has already matched to
		// its aspect ratio.
		setScaleType(ScaleType.FIT_XY);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable image = getDrawable();
		// Other modes, no image, or an image without intrinsic size use normal measuring. This
		// also avoids dividing by zero.
		if ((fitMode != 2 && fitMode != 3) || image == null
				|| image.getIntrinsicWidth() <= 0 || image.getIntrinsicHeight() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else if (fitMode == 2) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// For example, width 300 with a 400x200 image gives height 150. Integer division
			// rounds down.
			setMeasuredDimension(width, width * image.getIntrinsicHeight() / image.getIntrinsicWidth());
		} else {
			int height = MeasureSpec.getSize(heightMeasureSpec);
			setMeasuredDimension(height * image.getIntrinsicWidth() / image.getIntrinsicHeight(), height);
		}
	}
}
