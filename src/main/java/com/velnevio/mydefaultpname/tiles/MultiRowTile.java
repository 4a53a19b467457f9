/*
 * Builds a home-screen tile whose body is a vertical stack of rows, each row a horizontal strip of
 * text or image sub-widgets. createView first sets up the RelativeLayout root with the tile's
 * size, an optional HTML heading and an optional rounded, bordered background. It then walks the
 * rows from getRowIterator and, within each row, the sub-widgets from getSubwidgetIterator. Row
 * heights are fractions of the tile height, and sub-widget widths are layout weights within their
 * row. The outer corners of the first and last rows are rounded to match the tile's border radius.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class MultiRowTile extends HomeScreenTile {

	/**
	 * Unlike the countdown tile, images here are cached both in memory and on disk and are scaled
	 * EXACTLY to the view.
	 */
	private AppImageLoader imageDisplayer = ImageLoaderFactory.getLoader(0);
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
			.setImageScaleType(ImageScaleType.EXACTLY).setCacheOnDisk(true)
			.setCacheInMemory(true).build();

	public MultiRowTile(final HomeScreenGrid grid, final HomeScreenWidget widget, final ConferenceContext conferenceContext, final int cols, final ClickListenerProvider clickListenerProvider) {
		super(grid, widget, conferenceContext, cols, clickListenerProvider);
	}
	

	@Override
	public final View createView(final Context context) {
		RelativeLayout layout = new RelativeLayout(context);

		if (StringUtils.hasText(getWidget().getAccessibilityLabel())) {
			layout.setContentDescription(getWidget().getAccessibilityLabel());
		}

		int tileHeight = (int) calcTileHeight(context);
		// Width 0 with a weight lets the parent TableRow divide its width between tiles; the
		// height in pixels is also reused below to size each row.
		TableRow.LayoutParams rllp = new TableRow.LayoutParams(0, tileHeight);
		float tileWidth = calcTileWidth(context);
		rllp.weight = tileWidth;
		layout.setLayoutParams(rllp);

		if (StringUtils.hasText(getWidget().getHeading())) {
			TextView text = new TextView(layout.getContext());
			if (StringUtils.hasText(getWidget().getHeadingColor())) {
				// Color.parseColor throws IllegalArgumentException for a string it cannot parse;
				// when no colour is given, the TextView keeps its default text colour.
				text.setTextColor(Color.parseColor(getWidget().getHeadingColor())); 
			}

			RelativeLayout.LayoutParams rlf = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			int gravity = Gravity.CENTER_HORIZONTAL;
			if ("left".equals(getWidget().getHeadingJustification())) {
				gravity = Gravity.LEFT;
			} else if ("right".equals(getWidget().getHeadingJustification())) {
				gravity = Gravity.RIGHT;
			}

			// Only "bottom" and "center" add a rule; "top", null or any other value leave the
			// heading at the top of the tile.
			if ("top".equals(getWidget().getHeadingLocation())) {
				// default is top
			} else if ("bottom".equals(getWidget().getHeadingLocation())) {
				rlf.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else if ("center".equals(getWidget().getHeadingLocation())) {
				rlf.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}

			// Unlike the countdown tile, no CENTER_VERTICAL is added here, so only the horizontal
			// justification applies.
			text.setGravity(gravity);
			text.setLayoutParams(rlf);
			text.setId(R.id.homeScreenCaptionId);
			if (getWidget().isBold()) {
				text.setText(Html.fromHtml("<b>"
						+ getWidget().getHeading() + "</b>"));
			} else {
				text.setText(Html.fromHtml(getWidget().getHeading()));
			}

			// "big" font size selects the large heading size
			if ("big".equals(getWidget().getFontSize())) {
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						layout.getContext().getResources()
								.getDimension(R.dimen.tile_custom_text_size_large));
			} else {
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						layout.getContext().getResources()
								.getDimension(R.dimen.tile_custom_text_size));
			}

			layout.addView(text);
		}

		if (StringUtils.hasText(getWidget().getIconName())
				&& StringUtils.hasText(getWidget().getHeading())) {
			// there is both an image and a caption
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) layout
					.findViewById(R.id.homeScreenCaptionId).getLayoutParams();
			rlp.addRule(RelativeLayout.ABOVE, R.id.homeScreenCaptionId);
		}

		if (StringUtils.hasText(getWidget().getBgRGBA())) {
			int bgcolor = RgbaColorParser.parseRgba(getWidget().getBgRGBA());

			GradientDrawable myGrad = new GradientDrawable();
			int borderRadius = getWidget().getBorderRadius();
			myGrad.setCornerRadius(borderRadius);
			myGrad.setColor(bgcolor);

			// A stroke is drawn only when a border colour is set and the border width is positive,
			// and only together with a background colour.
			if (StringUtils.hasText(getWidget().getBorderColor())
					&& getWidget().getBorderWidth() > 0) {
				myGrad.setStroke(borderInset(), RgbaColorParser.parseRgba(getWidget().getBorderColor()));
			}

			layout.setBackground(myGrad);
			layout.setOnTouchListener(new NullCheckGradientTouchListener(String.format("#%08X", bgcolor)));
		}

		layout.setOnClickListener(clickProvider.createClickListener(getWidget()));

		boolean hasRows = false;
		// Uses the same precedence as getRowIterator: a non-empty tile row collection wins over
		// the rows list, and a null or empty value in both means no row container is built.
		if ((null != getWidget().getTileRowCollection()) && 0 < getWidget().getTileRowCollection().size()) {
			hasRows = true;
		} else if ((null != getWidget().getRows()) && 0 < getWidget().getRows().size()) {
			hasRows = true;
		}

		if (hasRows) {

			LinearLayout rows = new LinearLayout(context);
			rows.setOrientation(LinearLayout.VERTICAL);
			rows.setWeightSum(1);

			RelativeLayout.LayoutParams rllp2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			// The padding is twice the border width on every side. For example, a width of 3 gives
			// 6 px, which keeps the rows inside the border stroke.
			int padding = getWidget().getBorderWidth() * 2;
			rows.setPadding(padding, padding, padding, padding);

			rows.setLayoutParams(rllp2);


			Iterator<TileRow> rowParts = getRowIterator(getWidget());
			// atTop starts true and is cleared after the first sub-widget is added. Only that
			// first sub-widget, and any row background it sets, is treated as being at the top.
			boolean atTop = true;

			while (rowParts.hasNext()) {
				TileRow rowPart = rowParts.next();

				// The last row is the one after which the row iterator has no more elements; with
				// a single row both atTop and atBottom are true.
				boolean atBottom = !rowParts.hasNext();

				LinearLayout rowView = new LinearLayout(context);

				rows.setWeightSum(1);
				rowView.setOrientation(LinearLayout.HORIZONTAL);

				// A row's height is the tile height scaled by the row's fraction. For example, a
				// 300 px tile and a scaleHeight of 0.5 give a 150 px row.
				int rowHeight = (int) (tileHeight * rowPart.getScaleHeight());
				rowView.setLayoutParams(new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));

				Iterator<Subwidget> subwidgetIter = getSubwidgetIterator(rowPart);

				while (subwidgetIter.hasNext()) {
					Subwidget it = subwidgetIter.next();

					// The background belongs to the row view, so each sub-widget with a colour
					// replaces the row's background and touch listener; the last coloured
					// sub-widget in a row is the one that stays.
					if (StringUtils.hasText(it.getBgRGBA())) {
						int bgcolor = RgbaColorParser.parseRgba(it.getBgRGBA());

						GradientDrawable myGrad = new GradientDrawable();
						int rad = getWidget().getBorderRadius();
						// round only the outer corners of the first and last rows
						float[] cornerRadii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
						if (atTop && atBottom) {
							cornerRadii = new float[] { rad, rad, rad, rad,
									rad, rad, rad, rad };
						} else if (atTop) {
							cornerRadii = new float[] { rad, rad, rad, rad, 0,
									0, 0, 0 };
						} else if (atBottom) {
							cornerRadii = new float[] { 0, 0, 0, 0, rad, rad, rad,
									rad };
						}

						myGrad.setCornerRadii(cornerRadii);

						myGrad.setColor(bgcolor);
						rowView.setBackground(myGrad);
						rowView.setOnTouchListener(new NullCheckGradientTouchListener(String.format("#%08X", bgcolor)));
					}

					View vsub = null;

					// Types 0 and 2 both produce a text view, and type 1 produces an image loaded
					// from the grid's image base URL.
					if (0 == it.getType()) {
						vsub = createSubwidgetView(context, it);
					} else if (1 == it.getType()) {
						CustomRoundedImageView subImage = new CustomRoundedImageView(context);
						LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
						float scaleWidth = it.getScaleWidth();
						llp.weight = scaleWidth;

						subImage.setLayoutParams(llp);
						subImage.setAdjustViewBounds(true);
						subImage.setCropToPadding(true);
						subImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
						// Capping the height at the row height, together with CENTER_CROP and
						// cropping to padding, keeps the image inside its row.
						subImage.setMaxHeight(rowHeight);

						int rad = getWidget().getBorderRadius();
						// The same top, bottom or both-ends rule as the row backgrounds, so images
						// in the first and last rows match the tile's outer corners.
						if (atTop && atBottom) {
							subImage.setCornerRadius(rad);
						} else if (atTop) {
							subImage.setCornerRadius(rad,rad,0,0);
						} else if (atBottom) {
							subImage.setCornerRadius(0,0,rad,rad);
						}

						imageDisplayer.displayImageWithOptions(
								subImage,
								getGrid().getImageBaseUrl() + "/" + it.getImageName(),
								imageOptions);

						vsub = subImage;
					} else if (2 == it.getType()) {
						vsub = createSubwidgetView(context, it);
					}

					rowView.addView(vsub);

					atTop = false;
				}
				rows.addView(rowView);
			}

			layout.addView(rows);
		}

		return layout;
	}

	/**
	 * Builds one text sub-widget that takes its share of the row width by weight. Its horizontal
	 * gravity comes from the justification and its vertical gravity from the location. A null
	 * location centres the text vertically, while an unrecognised location adds no vertical
	 * gravity.
	 */
	private static View createSubwidgetView(final Context context, final Subwidget it) {
		TextView subText = new TextView(context);
		if (StringUtils.hasText(it.getHeadingColor())) {
			subText.setTextColor(Color.parseColor(it.getHeadingColor()));
		}

		subText.setText(it.getHeading());

		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		float scaleWidth = it.getScaleWidth();
		llp.weight = scaleWidth;

		int gravity = Gravity.CENTER_HORIZONTAL;
		if ("left".equals(it.getHeadingJustification())) {
			gravity = Gravity.LEFT;
		} else if ("right".equals(it.getHeadingJustification())) {
			gravity = Gravity.RIGHT;
		}

		if ("top".equals(it.getHeadingLocation())) {
			gravity |= Gravity.TOP;
		} else if ("bottom".equals(it.getHeadingLocation())) {
			gravity |= Gravity.BOTTOM;
		} else if ("center".equals(it.getHeadingLocation())
				|| it.getHeadingLocation() == null) {
			gravity |= Gravity.CENTER_VERTICAL;
		}

		subText.setGravity(gravity);
		subText.setLayoutParams(llp);
		subText.setId(R.id.homeScreenCaptionId);
		// The bold path renders the heading as HTML, while the plain path sets the raw text, so
		// markup in a non-bold sub-widget heading is shown literally.
		if (it.isBold()) {
			subText.setText(Html.fromHtml("<b>"
					+ it.getHeading() + "</b>"));
		} else {
			subText.setText(it.getHeading());
		}

		// "big" font size selects the large heading size
		if ("big".equals(it.getFontSize())) {
			subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimension(R.dimen.tile_custom_text_size_large));
		} else {
			subText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
					.getDimension(R.dimen.tile_custom_text_size));
		}
		return subText;
	}


	/**
	 * Returns an iterator over the row's sub-widget collection, falling back to its sub-widgets
	 * list and then to an empty iterator, so a row with neither produces an empty row view.
	 */
	private static Iterator<Subwidget> getSubwidgetIterator(final TileRow rowPart) {
		Collection<Subwidget> subRowPartCollection = Collections.<Subwidget>emptyList();
		Iterator<Subwidget> subwidgetIter = subRowPartCollection.iterator();

		if ((null != rowPart.getSubwidgetCollection()) && 0 < rowPart.getSubwidgetCollection().size()) {
			subwidgetIter = rowPart.getSubwidgetCollection().iterator();
		} else if ((null != rowPart.getSubwidgets()) && 0 < rowPart.getSubwidgets().size()) {
			subwidgetIter = rowPart.getSubwidgets().iterator();
		}
		return subwidgetIter;
	}


	/**
	 * Prefers the non-empty tile row collection, then the non-empty rows list, and otherwise
	 * returns an empty iterator, so the caller's loop never sees null.
	 */
	private static Iterator<TileRow> getRowIterator(final HomeScreenWidget tileWidget) {

		Collection<TileRow> rowPartsCollection = Collections.<TileRow>emptyList();
		Iterator<TileRow> rowParts = rowPartsCollection.iterator();
		if ((null != tileWidget.getTileRowCollection()) && 0 < tileWidget.getTileRowCollection().size()) {
			rowParts = tileWidget.getTileRowCollection().iterator();
		} else if ((null != tileWidget.getRows()) && 0 < tileWidget.getRows().size()) {
			rowParts = tileWidget.getRows().iterator();
		}
		return rowParts;
	}

}
