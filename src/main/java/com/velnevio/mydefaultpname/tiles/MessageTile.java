/*
 * Builds a message tile: an optional header and footer, a vertical message area between them, and
 * an optional flat background color. The rows cannot be built in createView, because their number
 * depends on the container's measured height. A MessageRowsLoader is therefore posted to the
 * container and later calls back into addMessageRow once per message that fits. Each row shows an
 * icon chosen by message type, the title and a ">" marker, and its clicks pass through
 * AccessGuardClickListener before opening the message. getMessageRowHeight supplies the row height
 * both for sizing each row and for the loader's check of whether another row fits.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listeners.AccessGuardClickListener;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class MessageTile extends HomeScreenTile {
	
	/**
	 * Package-private because the static addMessageRow reaches it through the tile instance to
	 * load row icons.
	 */
	AppImageLoader imageLoader7 = ImageLoaderFactory.getLoader(0);
	
	  private ImageOptions imageOptions;
	  
		public MessageTile(HomeScreenGrid grid,
				HomeScreenWidget widget,
				ConferenceContext eventData,
				int cols,
				ClickListenerProvider clickProvider) {
			super(grid, widget, eventData, cols, clickProvider);
			// These options scale in powers of two.
			this.imageOptions = new ImageOptions.ImageOptionsBuilder().setImageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build(); 
}

		@Override
		public final View createView(final Context context) {
			// Add the whole thing as a relative layout
			RelativeLayout rl = new RelativeLayout(context);
			
			if (StringUtils.hasText(getWidget().getAccessibilityLabel())) {
				
				rl.setContentDescription(getWidget().getAccessibilityLabel());
			}
			
			
			// Set height
			int height = (int) calcTileHeight(context);
			// Set width
			float weight = calcTileWidth(context);
			
			TableRow.LayoutParams rowParams = new TableRow.LayoutParams(0, height);
			rowParams.weight = weight;
			rl.setLayoutParams(rowParams);

			
			
			// Add View overlay for Header
			boolean hasHeading = StringUtils.hasText(getWidget().getHeading());
			if (hasHeading) {
				
				TextView sectionHead = new TextView(rl.getContext());
				// Set Color
				if (StringUtils.hasText(getWidget().getHeadingColor())) {
					// Color.parseColor throws IllegalArgumentException on an unparseable color,
					// unlike the default-falling parser used by the caption tile.
					sectionHead.setTextColor(Color.parseColor(getWidget().getHeadingColor()));
				}

				RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);

				// Margins around the header

				int horizontalMargin = 5;
				int verticalMargin = 15;
				// The larger bottom margin of 15 px separates the header from the message area
				// placed below it.
				rParam.setMargins(horizontalMargin, horizontalMargin, horizontalMargin, verticalMargin);

				int gravity = Gravity.CENTER_HORIZONTAL;
				// Horizontal text alignment, centered by default
				if ("left".equals(getWidget().getHeadingJustification())) {
					gravity = Gravity.LEFT;
				} else if ("right".equals(getWidget().getHeadingJustification())) {
					gravity = Gravity.RIGHT;
				}

				// Set Alignment
				sectionHead.setGravity(gravity);

				sectionHead.setLayoutParams(rParam);

				// Set the id to be used for positioning the message area
				sectionHead.setId(R.id.homeScreenMessageHeaderId);
				// Set text

				if (getWidget().isHeadingIsBold()) {
					sectionHead.setText(Html.fromHtml("<b>" + getWidget().getHeading() + "</b>"));
				} else {
					// Only the bold branch parses HTML; a plain heading is shown as literal text,
					// markup included.
					sectionHead.setText(getWidget().getHeading());
				}

				// Set text size
				if ("big".equals(getWidget().getHeadingFontSize())) {
					sectionHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.standard_text_large));
				
				} else {
					sectionHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.standard_text));
				}

				rl.addView(sectionHead);
			}

			// Add View overlay for Footer
			boolean hasFooter = StringUtils.hasText(getWidget().getFooter());
			if (hasFooter) {
				
				TextView sectionFoot = new TextView(rl.getContext());
				// Set Color
				if (StringUtils.hasText(getWidget().getFooterColor())) {
					sectionFoot.setTextColor(Color.parseColor(getWidget().getFooterColor()));
				}

				// The footer has a fixed height of 80 px pinned to the bottom, and the message
				// area is placed above it.
				RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						80);

				// Margins around the footer

				int horizontalMargin = 5;
				int verticalMargin = 5;
				rParam.setMargins(horizontalMargin, horizontalMargin, horizontalMargin, verticalMargin);

				int verticalRule = RelativeLayout.ALIGN_PARENT_BOTTOM;
				rParam.addRule(verticalRule);


				// Set Alignment
				sectionFoot.setGravity(Gravity.CENTER);

				sectionFoot.setLayoutParams(rParam);

				// Set the id to be used for positioning the message area
				sectionFoot.setId(R.id.homeScreenMessageFooterId);
				// Set text

				if (getWidget().isFooterIsBold()) {
					sectionFoot.setText(Html.fromHtml("<b>" + getWidget().getFooter() + "</b>"));
				} else {
					sectionFoot.setText(getWidget().getFooter());
				}

				if (StringUtils.hasText(getWidget().getFooterBgColor())) {
					int rgba = Color.parseColor(getWidget().getFooterBgColor());
					sectionFoot.setBackground(new ColorDrawable(rgba));
					// The footer background and its touch listener use the same eight-hex-digit
					// color string form as the tile background.
					sectionFoot.setOnTouchListener(new ColorTouchListener(String.format("#%08X", rgba)));
				}

				// Set text size
				sectionFoot.setTextSize(TypedValue.COMPLEX_UNIT_PX, rl.getContext().getResources().getDimension(R.dimen.standard_text));
				
				// The widget's action is changed before the click listener is created, so the
				// listener is built from the updated widget; this happens only when a footer
				// exists, and the tile has no click listener otherwise.
				getWidget().setAction(8);
				rl.setOnClickListener(this.clickProvider.createClickListener(getWidget()));
				rl.addView(sectionFoot);
			}

			
			// Message Area position
			
			// Add Message container as linear layout
			RelativeLayout.LayoutParams msgLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Position below header
			if (hasHeading) {
				// The BELOW and ABOVE rules together squeeze the message area between the header
				// and the footer, when present, while it otherwise fills the tile.
				msgLayoutParams.addRule(RelativeLayout.BELOW, R.id.homeScreenMessageHeaderId);
			}
			// Position above footer
			if (hasFooter) {
				msgLayoutParams.addRule(RelativeLayout.ABOVE, R.id.homeScreenMessageFooterId);	
			}
			
			// Margins of the message area
			msgLayoutParams.setMargins(15, 5, 15, 5);

			LinearLayout ll = new LinearLayout(rl.getContext());
			// Bottom gravity stacks the rows toward the bottom edge of the area.
			ll.setGravity(Gravity.BOTTOM);
			ll.setOrientation(LinearLayout.VERTICAL);
			ll.setLayoutParams(msgLayoutParams);

			// The loader is posted rather than run here, because it reads the container's height,
			// which is still 0 before layout.
			ll.post(new MessageRowsLoader(this, ll));
				

			rl.addView(ll);
			

			// Set background color
			if (StringUtils.hasText(getWidget().getBgRGBA())) {

				int bgcolor = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
				// A plain ColorDrawable is used here, so this tile draws no corner radius or
				// border, unlike the other tiles.
				rl.setBackground(new ColorDrawable(bgcolor));
				rl.setOnTouchListener(new ColorTouchListener(String.format("#%08X", bgcolor)));
			}

			return rl;
		}

		
		
	/**
	 * Adds a row for the given message to the message container.
	 */
	static void addMessageRow(MessageTile tile, final LinearLayout container, final MessageData message, String readIcon, String unreadIcon) {
		RelativeLayout messageRow = new RelativeLayout(container.getContext());
		// The row height comes from the same dimension the loader uses, so each added row uses
		// exactly the height that was checked.
		messageRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getMessageRowHeight(container.getContext())));

		ImageView iconView = new ImageView(container.getContext());
		iconView.setId(R.id.messageRowIconId);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
				getMessageRowHeight(container.getContext()) - DeviceUtils.dpToPx(10.0F), LayoutParams.MATCH_PARENT);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		// Messages whose type is not 0, or not a number, use the second icon
		String iconName = readIcon;
		// A type that parses to 0 gets readIcon; any other number, a non-numeric type or a null
		// type (which makes parseInt throw) gets unreadIcon.
		try {
			if (Integer.parseInt(message.getType()) != 0) {
				iconName = unreadIcon;
			}
		} catch (NumberFormatException e) {
			iconName = unreadIcon;
		}

		iconView.setAdjustViewBounds(true);
		iconView.setLayoutParams(iconParams);
		iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		if (StringUtils.hasText(iconName)) {
			// The base URL and icon name are joined with no "/" in between, unlike the tile
			// images, so the name must carry any separator it needs.
			tile.imageLoader7.displayImage(iconView, tile.getGrid().getImageBaseUrl() + iconName);
		}
		messageRow.addView(iconView);

		// Continue marker on the right
		TextView continueText = new TextView(container.getContext());
		RelativeLayout.LayoutParams continueParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		continueParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		continueText.setLayoutParams(continueParams);
		continueText.setTextColor(container.getContext().getResources().getColor(R.color.black));
		continueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, container.getContext().getResources().getDimension(R.dimen.standard_text));
		continueText.setText(">");
		continueText.setId(R.id.messageRowContinueableId);
		continueText.setGravity(Gravity.CENTER_VERTICAL);
		messageRow.addView(continueText);

		// Title between the icon and the continue marker
		TextView titleText = new TextView(container.getContext());
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The title fills the space between the icon and the ">" marker through their ids, which
		// are set on those views in this same row.
		titleParams.addRule(RelativeLayout.RIGHT_OF, R.id.messageRowIconId);
		titleParams.addRule(RelativeLayout.LEFT_OF, R.id.messageRowContinueableId);
		titleParams.setMargins(10, 0, 0, 0);
		titleText.setLayoutParams(titleParams);
		titleText.setTextColor(container.getContext().getResources().getColor(R.color.black));
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, container.getContext().getResources().getDimension(R.dimen.standard_text));
		titleText.setText(message.getTitle());
		titleText.setId(R.id.messageRowTitleId);
		titleText.setGravity(Gravity.CENTER_VERTICAL);
		messageRow.addView(titleText);

		// The click goes through an access check that receives the account's access level, the
		// widget's required level and its error message, and MessageRowClickListener handles the
		// click that gets through.
		messageRow.setOnClickListener(new AccessGuardClickListener(tile.accountDetails.getAccountDetails().getAccountAccessLevel(),
				tile.getWidget().getAccessLevel(), tile.getWidget().getAccessLevelErrMsg(),
				new MessageRowClickListener(tile, container, message)));
		messageRow.setBackground(container.getContext().getResources().getDrawable(R.drawable.home_message_selector));
		container.addView(messageRow);
	}

	/**
	 * Returns the height of a message row in pixels.
	 */
	static int getMessageRowHeight(Context context) {
		// The dimension is truncated to whole pixels; the loader's fit check and the row sizing
		// both use this value.
		return (int) context.getResources().getDimension(R.dimen.home_message_row_height);
	}
			
	}
