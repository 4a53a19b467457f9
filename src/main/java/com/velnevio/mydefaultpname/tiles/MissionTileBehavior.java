/*
 * Builds the home screen tile that lists missions from the conference config. The tile is a
 * RelativeLayout sized from the tile height and a width weight. Its background is an image URL,
 * preferring a phone-specific image on phones, or else an RGBA colour. On top sits a vertical
 * LinearLayout with one tappable row per mission, each showing an icon, an optional bold short
 * title and, only when that short title exists, a longer title beneath it. The loader and its
 * caching options are set up once in the constructor and reused for every icon on every createView
 * call.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.missions.Mission;
import com.velnevio.mydefaultpname.missions.MissionJson;
import com.velnevio.mydefaultpname.utils.ColorParser;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ColorTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Displays missions on a home screen tile
 * @see HomeScreenTile
 *
 */
public final class MissionTileBehavior extends HomeScreenTile {
	/**
	 * Loader obtained from the factory with index 0; every mission icon this tile shows goes
	 * through it.
	 */
	private AppImageLoader imageLoader8 = null;
	private ImageOptions imageOptions = null;

	public MissionTileBehavior(final HomeScreenGrid _grid, HomeScreenWidget w,
		ConferenceContext eventData, int cols, ClickListenerProvider clickListenerProvider) {
		super(_grid, w, eventData, cols, clickListenerProvider);
		imageLoader8 = ImageLoaderFactory.getLoader(0);
		// Icons are decoded at a power-of-two sample size and cached both in memory and on disk,
		// so rebuilding the grid can reuse them.
		imageOptions = new ImageOptions.ImageOptionsBuilder()
			.setImageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.setCacheOnDisk(true)
			.setCacheInMemory(true)
			.build();
	}

	@Override
	public final View createView(Context context) {
		final RelativeLayout container = new RelativeLayout(context);
		
		if (StringUtils.hasText(getWidget().getAccessibilityLabel())) {
			container.setContentDescription(getWidget().getAccessibilityLabel());
		}

		// Tile height and width weight
		final int tileHeight = (int) calcTileHeight(context);
		final float tileWidth = calcTileWidth(context);

		// Width 0 plus a weight lets the TableRow share its width among tiles by weight, while the
		// height is a fixed pixel value.
		final TableRow.LayoutParams containerLp = new TableRow.LayoutParams(0, tileHeight);
		containerLp.weight = tileWidth;
		container.setLayoutParams(containerLp);

		final int single_width_tile = calcTileWidthPx(context);
		
		// A background image takes priority over a colour. The phone image is only considered when
		// a general bgImage is also set, because the phone check sits inside this branch.
		if (StringUtils.hasText(getWidget().getBgImage())) {
			if(isPhone(context) && (StringUtils.hasText(getWidget().getBackgroundPhoneImage()))) {
				addImage(container, single_width_tile, getGrid().getImageBaseUrl() + "/" + getWidget().getBackgroundPhoneImage());
			} else {
				addImage(container, single_width_tile, getGrid().getImageBaseUrl() + "/" + getWidget().getBgImage());
			}
		} else if (StringUtils.hasText(getWidget().getBgRGBA())) {
			// Set RGBA/HEX
			int color = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
			Drawable bg = new ColorDrawable(color);
			container.setBackground(bg);
			// The touch listener gets the parsed colour back as eight hex digits; for example,
			// opaque red 0xFFFF0000 formats as "#FFFF0000".
			container.setOnTouchListener(new ColorTouchListener(
				String.format("#%08X", color))
			);
		}
		
		// Added last, so the mission list is the topmost child of the container.
		addMissions(container);

		return container;
	}

	/**
	 * Add missions to tile
	 * @param container
	 */
	private void addMissions(final RelativeLayout container) {
		// accountDetails is not declared in this class. If it yields no missions, an empty list
		// container is still added.
		final MissionJson missionJson = accountDetails.getConfigInfo().getMissions();
		
		// Vertical container for the mission rows
		final RelativeLayout.LayoutParams missionContainerLp = new RelativeLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT
		);
		// These margins are raw pixels, not density-scaled.
		missionContainerLp.setMargins(15,5,15,5);
		final LinearLayout missionContainer = new LinearLayout(container.getContext());
		missionContainer.setOrientation(LinearLayout.VERTICAL);
		missionContainer.setLayoutParams(missionContainerLp);
		// A weight sum of 1 makes each row's weight its fraction of the list height.
		missionContainer.setWeightSum(1.0f);
		
		final Resources res = container.getResources();
		final int spacer = res.getDimensionPixelSize(R.dimen.spacer);
		final int blackColor = res.getColor(R.color.black);
		final float shortTitleSize = res.getDimension(R.dimen.mission_tile_short_text);
		final float titleSize = res.getDimension(R.dimen.mission_tile_text);

		if (missionJson != null && missionJson.getMissions() != null && missionJson.getMissions().size() > 0) {
			
			for (Mission m : missionJson.getMissions()) {
				// Null entries are skipped and take no row.
				if (m == null) {
					continue;
				}
				
				final RelativeLayout mission = new RelativeLayout(missionContainer.getContext());
				
				// Determine height to split up the space between the rows
				// On phones in landscape, one row fewer shares the space
				final LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT
					, 0
					, (1 / ((!isPhone(missionContainer.getContext()) || !isLandscape(missionContainer.getContext())) ? (float) getWidget().getMaxRows() : Math.max(1, getWidget().getMaxRows() - 1)))
				);
				// The row weight is 1/maxRows, except on a phone in landscape, where it is
				// 1/max(1, maxRows-1). For example, with maxRows 4, each row gets 0.25 normally
				// and about 0.333 in phone landscape, so three rows fill the height. With maxRows
				// 1, max keeps the divisor at 1. The float operand makes the whole division
				// floating-point.
				mission.setLayoutParams(rowLp);

				// Set padding
				mission.setPadding(spacer, spacer * 2, spacer, spacer * 2);

				// Create the icon
				final ImageView icon = new ImageView(missionContainer.getContext());
				// A generated id is needed so the title views can be placed RIGHT_OF the icon.
				icon.setId(View.generateViewId());
				final RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT
					, ViewGroup.LayoutParams.MATCH_PARENT
				);
				icon.setLayoutParams(iconLp);
				// With a MATCH_PARENT height, adjusting bounds lets the icon's width follow its
				// aspect ratio inside the row height.
				icon.setAdjustViewBounds(true);
				icon.setCropToPadding(true);
				// The icon URL joins the missions' image base URL and the mission's icon name with
				// a slash.
				imageLoader8.displayImageWithOptions(
					icon
					, missionJson.getImageUrl() + "/" + m.getIcon()
					, imageOptions
				);
				mission.addView(icon);

				// The long title is only added inside this branch, so a mission with a title but
				// no short title shows just its icon.
				if (StringUtils.hasText(m.getShortTitle())) {
					// Create short title
					final TextView shortTitle = new TextView(container.getContext());
					// The short title is wrapped in <b> and passed through Html.fromHtml, so any
					// markup inside the text is rendered as well.
					shortTitle.setText(Html.fromHtml(String.format("<b>%s</b>"
						, m.getShortTitle())
					));
					// This id is what the long title's BELOW rule refers to.
					shortTitle.setId(View.generateViewId());
					final RelativeLayout.LayoutParams shortTitleLp = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT
						, ViewGroup.LayoutParams.WRAP_CONTENT
					);
					shortTitleLp.addRule(RelativeLayout.RIGHT_OF, icon.getId());
					shortTitle.setPadding(spacer, 0, 0, 0);
					shortTitle.setLayoutParams(shortTitleLp);

					// Set color and font size
					if (StringUtils.hasText(getWidget().getShortTitleTextColor())) {
						// Black is passed as the fallback colour; without a configured colour, the
						// TextView keeps its default.
						shortTitle.setTextColor(ColorParser.parseColorOrDefault(getWidget().getShortTitleTextColor(), blackColor));
					}
					// The dimensions are read from resources already in pixels, so COMPLEX_UNIT_PX
					// avoids scaling them a second time.
					shortTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, shortTitleSize);
					mission.addView(shortTitle);
					
					if (StringUtils.hasText(m.getTitle())) {
						// Create title
						final TextView title = new TextView(container.getContext());
						title.setText(m.getTitle());
						final RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT
							, ViewGroup.LayoutParams.WRAP_CONTENT
						);
						titleLp.addRule(RelativeLayout.RIGHT_OF, icon.getId());
						titleLp.addRule(RelativeLayout.BELOW, shortTitle.getId());
						title.setPadding(spacer, 0, 0, 0);

						// Set color and font size
						if (StringUtils.hasText(getWidget().getTitleTextColor())) {
							title.setTextColor(ColorParser.parseColorOrDefault(getWidget().getTitleTextColor(), blackColor));
						}
						title.setLayoutParams(titleLp);
						title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
						mission.addView(title);
					}
				}
				
				// The whole row, not only the text, responds to taps.
				mission.setOnClickListener(new MissionClickListener(this, m));
				missionContainer.addView(mission);
			}
		}

		container.addView(missionContainer);
	}

}
