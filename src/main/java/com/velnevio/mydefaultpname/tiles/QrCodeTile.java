/*
 * Builds the home-screen QR code tile, drawing the QR code on the device from the account's QR
 * code blob. Text and the background image sit to the right of the code. addQrCode runs first and
 * gives the code's ImageView the fixed id R.id.qrImageId, which every later child uses as its
 * RIGHT_OF anchor; when encoding fails no view carries that id. The widget's action is set to 13
 * before the click listener is made from it. Borders and the background color are applied last
 * through one GradientDrawable.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.NullCheckGradientTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class QrCodeTile extends HomeScreenTile {
	private AppImageLoader imageLoader10 = ImageLoaderFactory.getLoader(0);
	private ImageOptions displayOptions5;
	
	
	/**
	 * Options are built once with exact scaling and used only for the background image.
	 */
	public QrCodeTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceContext c, int cols, ClickListenerProvider listenerProvider) {
		super(grid, widget, c, cols, listenerProvider);

		displayOptions5 = new ImageOptions.ImageOptionsBuilder()
		.setImageScaleType(ImageScaleType.EXACTLY)
		.build();
	}
	
	@Override
	public View createView(Context context) {
		RelativeLayout appBackground = new RelativeLayout(context);
		if(StringUtils.hasText(getWidget().getAccessibilityLabel()))
		{
			appBackground.setContentDescription(getWidget().getAccessibilityLabel());
		}
		int heightPx = (int)calcTileHeight(context);
		// Unlike ProfileTile there is no full-row case here: the height is always the fixed
		// calculated one, and the width comes from the weight.
		TableRow.LayoutParams tileParams = new TableRow.LayoutParams(0, heightPx);
		tileParams.weight = calcTileWidth(context);
		appBackground.setLayoutParams(tileParams);
		// This changes the shared widget object, and it must happen before createClickListener
		// reads the widget.
		getWidget().setAction(13);
		appBackground.setOnClickListener(clickProvider.createClickListener(getWidget()));
		
		// The QR view is added first, so later children draw above it in z-order.
		addQrCode(appBackground, heightPx);
		
		//Add Background Image
		if(StringUtils.hasText(getWidget().getBgImage())){
			if (isPhone(context) && StringUtils.hasText(getWidget().getBackgroundPhoneImage())) {
				addBackgroundImage(appBackground, getGrid().getImageBaseUrl()+"/"+getWidget().getBackgroundPhoneImage());
			} else {
				addBackgroundImage(appBackground, getGrid().getImageBaseUrl()+"/"+getWidget().getBgImage());
			}
		}
		
		if(StringUtils.hasText(getWidget().getHeading())) {
			TextView heading = new TextView(appBackground.getContext());
			RelativeLayout.LayoutParams headingParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			headingParams.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);

			// Justification is left, right or, for any other value, horizontal center; location
			// "bottom" or "center" adds matching vertical gravity, while "top" and unknown values
			// leave the heading at the top.
			int justification = Gravity.CENTER_HORIZONTAL;
			if("left".equals(getWidget().getHeadingJustification())) {
				justification = Gravity.LEFT;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				justification = Gravity.RIGHT;
			} 
			
			if("top".equals(getWidget().getHeadingLocation())) {
				//nothing to do
			} else if ("bottom".equals(getWidget().getHeadingLocation())) {
				headingParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				justification |= Gravity.BOTTOM;
			} else if ("center".equals(getWidget().getHeadingLocation())) {
				justification |= Gravity.CENTER_VERTICAL;
				headingParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT);
			}
			heading.setGravity(justification);
			// The 15 margins are raw pixels, not dp.
			headingParams.setMargins(15, 15, 15, 15);
			heading.setLayoutParams(headingParams);
			if(getWidget().isBold())
				heading.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>") );
			else
				heading.setText(getWidget().getHeading());
			heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(appBackground.getContext(), getWidget().getFontSize()));
			if(StringUtils.hasText(getWidget().getHeadingColor())) {
				// No fallback here: Color.parseColor throws IllegalArgumentException for a string
				// it cannot parse.
				heading.setTextColor(Color.parseColor(getWidget().getHeadingColor()));
			}
			appBackground.addView(heading);
		}
		
		if(StringUtils.hasText(getWidget().getTitle())) {
			TextView headingSmall = new TextView(appBackground.getContext());
			RelativeLayout.LayoutParams headingParamsSmall = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			headingParamsSmall.setMargins(15, 15, 15, 15);
			// The title also sits right of the QR code, always centered horizontally, with its own
			// bold flag and font size.
			headingParamsSmall.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
			headingSmall.setGravity(Gravity.CENTER_HORIZONTAL);
			headingSmall.setLayoutParams(headingParamsSmall);
			if(getWidget().isTitleBold())
				headingSmall.setText(Html.fromHtml("<b>" + getWidget().getTitle() + "</b>"));
			else
				headingSmall.setText(getWidget().getTitle());
			headingSmall.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTitleTextSize(appBackground.getContext(), getWidget().getTitleFontSize()));
			if(StringUtils.hasText(getWidget().getHeadingColor())) {
				headingSmall.setTextColor(Color.parseColor(getWidget().getHeadingColor()));
			}
			appBackground.addView(headingSmall);
		}
				
		//Borders and Backgrounds
		GradientDrawable shape =  new GradientDrawable();
		shape.setCornerRadius(getWidget().getBorderRadius());
		if(StringUtils.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth()>0) {
			// The stroke is twice the border width in raw pixels, matching the padding the QR
			// image gets, so the code stays clear of the stroke.
			shape.setStroke(getWidget().getBorderWidth()*2, RgbaColorParser.parseRgba(getWidget().getBorderColor()));
		}
		if(StringUtils.hasText(getWidget().getBgRGBA()))
		{
			int rgbVal = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
			shape.setColor(rgbVal);
			// The same color goes to the touch listener as "#AARRGGBB", e.g. 0xFF00FF00 becomes
			// "#FF00FF00".
			appBackground.setOnTouchListener(new NullCheckGradientTouchListener(String.format("#%08X", rgbVal)));
		}
		appBackground.setBackground(shape);
		return appBackground;
	}
	
	/**
	 * Fills the parent to the right of the QR code, cropping from the center, with its width
	 * capped to the tile's pixel width.
	 */
	private void addBackgroundImage(RelativeLayout appBackground, String imagePath) {
		ImageView imageTile = new ImageView(appBackground.getContext());
		imageTile.setMaxWidth(calcTileWidthPx(appBackground.getContext()));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.RIGHT_OF, R.id.qrImageId);
		imageTile.setLayoutParams(params);
		imageTile.setAdjustViewBounds(true);
		imageTile.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageLoader10.displayImageWithOptions(imageTile, imagePath, displayOptions5);
		appBackground.addView(imageTile); 
		
	}
	
	/**
	 * Encodes a fixed URL template filled with the account's QR code blob into a square matrix of
	 * heightPx on each side, then paints it into a bitmap.
	 */
	private void addQrCode(RelativeLayout appBackground, int heightPx) {
		
		QRCodeWriter writer = new QRCodeWriter();
		try
		{
			String qrCodeUrl = String.format("http://www.attendee-portal.example/app/appusers/appusersDisplay.asp?appuser=%s", accountDetails.getAccountDetails().getAccountQrCodeBlob());
			BitMatrix result = writer.encode(qrCodeUrl, BarcodeFormat.QR_CODE, heightPx, heightPx);
			
			// The matrix dimensions are read back rather than assumed, so the bitmap always
			// matches whatever the writer produced.
			int width = result.getWidth();
			int height = result.getHeight();
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			for (int y = 0; y < height; y++) {
			    for (int x = 0; x < width; x++) {
			        // Each set module becomes a black pixel and each clear one a white pixel;
			        // RGB_565 is enough because only opaque black and white are used.
			        bitmap.setPixel(x, y, result.get(x, y) ? Color.BLACK : Color.WHITE);
			    }
			}
			ImageView imageView = new ImageView(appBackground.getContext());
			imageView.setId(R.id.qrImageId);
			imageView.setImageBitmap(bitmap);
			if(StringUtils.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth()>0)
			{
				// Padding of twice the border width mirrors the stroke width, e.g. a border of 3
				// gives 6px on every side.
				int paddingPx = getWidget().getBorderWidth() * 2;
				imageView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
			}
			appBackground.addView(imageView);			
		}
		catch (WriterException e)
		{
			//do nothing, we will not show the image			
		}
	}
}
