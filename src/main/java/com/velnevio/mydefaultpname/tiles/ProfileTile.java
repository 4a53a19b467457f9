/*
 * Builds the home-screen profile tile as a RelativeLayout sized by the grid's tile math. It holds
 * an optional background image, a centered group with the circular profile photo (optionally
 * framed by a gradient ring) and the attendee's bold name, and for profile formats 1 and 2 a
 * rounded points badge. Layout settings come from the widget, while the photo, name and event id
 * come from the inherited accountDetails. The widget's background blur mode decides whether a
 * HomeScreenHelper event is posted, whether the background image is masked and whether the photo
 * load reports to imageListener.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenHelper;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskException;
import com.velnevio.mydefaultpname.tasks.TaskManager;
import com.velnevio.mydefaultpname.utils.ColorParser;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.NullCheckGradientTouchListener;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileTile extends HomeScreenTile {
	/**
	 * Loader from factory slot 0; every image in this tile (photo, placeholder, gradient ring,
	 * overlay) is loaded through it.
	 */
	private AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
	private ImageOptions displayOptions;
	
	public ProfileTile(HomeScreenGrid grid, HomeScreenWidget widget, ConferenceContext c, int cols, ClickListenerProvider clLs) {
		super(grid, widget, c, cols, clLs);
		// Built once per tile and reused for the share photo and the bottom gradient overlay:
		// exact scaling, cached in memory.
		displayOptions = new ImageOptions.ImageOptionsBuilder()
		.setImageScaleType(ImageScaleType.EXACTLY)
		.setCacheInMemory(true)
		.build();
	}
	
	/**
	 * Reads the share photo through accountDetails inherited from HomeScreenTile; a blank or empty
	 * value counts as no photo, and the blur-mode checks and the photo/placeholder choice below
	 * depend on it.
	 */
	private boolean hasAccountSharePhoto() {
		return StringUtils.hasText(accountDetails.getAccountDetails().getAccountSharePhoto());
	}
	
	@Override
	public View createView(Context context) {
		// True for blur mode 2, or for any nonzero mode when there is no share photo; e.g. mode 1
		// without a photo gives true, while mode 0 always gives false.
		boolean useDefaultFont = ((getWidget().getBackgroundImageBlurMode() == 2) || (getWidget().getBackgroundImageBlurMode() != 0 && !hasAccountSharePhoto()));
		if(useDefaultFont)
		{
			EventBus.getDefault().post(new HomeScreenHelper());
		}
		
		RelativeLayout appBackground = new RelativeLayout(context);			
        if(StringUtils.hasText(getWidget().getAccessibilityLabel()))
        {
        	appBackground.setContentDescription(getWidget().getAccessibilityLabel());
        }
		// When the tile's weight equals the grid column count the tile fills the whole row and
		// takes MATCH_PARENT height; otherwise it gets the fixed calculated height.
		int heightPx = (int)calcTileHeight(context);
		float points = calcTileWidth(context);
		LayoutParams tileParams;
		if(points == getColumns())
		{
			tileParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
		}
		else
		{
			tileParams = new LayoutParams(0, heightPx);
		}
		// Width 0 plus a weight lets the TableRow share out its width by weight instead of by
		// measured size.
		tileParams.weight = points;
		appBackground.setLayoutParams(tileParams);
		
		//Add Background Image
		int tileWidthPx = calcTileWidthPx(context);
		if(StringUtils.hasText(getWidget().getBgImage())){
			// Masking applies for blur mode 3, or for mode 1 when there is no share photo; the
			// phone-specific image wins over the default one only on phones that have it set.
			boolean useMask = (getWidget().getBackgroundImageBlurMode() == 1 && !hasAccountSharePhoto()) || getWidget().getBackgroundImageBlurMode() == 3;
			if (isPhone(context) && StringUtils.hasText(getWidget().getBackgroundPhoneImage())) {
				addImage(appBackground, tileWidthPx, getGrid().getImageBaseUrl()+"/"+getWidget().getBackgroundPhoneImage(), useMask);
			} else {
				addImage(appBackground, tileWidthPx, getGrid().getImageBaseUrl()+"/"+getWidget().getBgImage(), useMask);
			}
		}
				
		//Layout for Profile Image
		RelativeLayout tileLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tileLayout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL); 
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		tileLayout.setLayoutParams(layoutParams);
		  
		//Profile Image
		CircleImageView profileImageView = new CircleImageView(tileLayout.getContext());
		// A runtime id is needed because the gradient ring, the name and the points badge are all
		// positioned relative to this view.
		profileImageView.setId(View.generateViewId());
		
		// A border is drawn only when both a color string and a positive width are set; the
		// transparent color resource is passed as the parse default.
		if(StringUtils.hasText(getWidget().getImageBorderColorHex()) && getWidget().getImageBorderWidth() > 0) {
			profileImageView.setBorderWidth(getWidget().getImageBorderWidth());
			profileImageView.setBorderColor(ColorParser.parseColorOrDefault(getWidget().getImageBorderColorHex(), tileLayout.getContext().getResources().getColor(R.color.transparent)));
		}
		
		// The photo is a square of attendee_profile_icon_size on both sides, and its max width is
		// capped to the same value.
		RelativeLayout.LayoutParams profileImageParams = new RelativeLayout.LayoutParams(profileImageView.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size), profileImageView.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size));
		profileImageView.setMaxWidth(profileImageView.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size));
		profileImageView.setLayoutParams(profileImageParams);
		
		if (hasAccountSharePhoto()) {
			// Only blur mode 1 attaches imageListener to the photo load; any other mode just
			// displays it.
			if(getWidget().getBackgroundImageBlurMode() == 1) {
				imageLoader.displayImageWithOptionsAndListener(profileImageView, accountDetails.getAccountDetails().getAccountSharePhoto(), displayOptions, imageListener);
			} else {
				imageLoader.displayImageWithOptions(profileImageView, accountDetails.getAccountDetails().getAccountSharePhoto(), displayOptions);
			}
		} else {
			// Without a share photo the bundled placeholder is shown, and only then does the photo
			// get its own listener that opens the attendee profile; otherwise taps fall through to
			// the tile-wide listener.
			imageLoader.displayImage(profileImageView, "drawable://" + R.drawable.placeholder_user);
			profileImageView.setOnClickListener(new ProfileClickListener(this));
		}
	
		//if we have a gradient image
		CircleImageView gradView = null;
		if(StringUtils.hasText(getWidget().getGradientImageName())) {
			int profileID = profileImageView.getId();
			int spacer = tileLayout.getResources().getDimensionPixelSize(R.dimen.triple_spacer);
			// The ring's nominal size is the icon size plus triple_spacer, but the four align
			// rules tie its edges to the photo's edges.
			int size = tileLayout.getResources().getDimensionPixelSize(R.dimen.attendee_profile_icon_size) + spacer;

			gradView = new CircleImageView(tileLayout.getContext());
		    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(size, size);
		    params1.addRule(RelativeLayout.ALIGN_LEFT, profileID);
		    params1.addRule(RelativeLayout.ALIGN_RIGHT, profileID);
		    params1.addRule(RelativeLayout.ALIGN_TOP, profileID);
		    params1.addRule(RelativeLayout.ALIGN_BOTTOM, profileID);
		 
		    gradView.setLayoutParams(params1);
		    imageLoader.displayImage(gradView, getGrid().getImageBaseUrl()+"/"+getWidget().getGradientImageName());
		}
		
		// The ring is added before the photo so it draws underneath; the photo is inset by half of
		// triple_spacer on each side, e.g. 24px gives 12px padding, so the ring shows around it.
		if(gradView != null) {
			int spacer = context.getResources().getDimensionPixelSize(R.dimen.triple_spacer);
			profileImageView.setPadding(spacer/2, spacer/2, spacer/2, spacer/2);
			tileLayout.addView(gradView);
		}
		tileLayout.addView(profileImageView);

		//Attendee Name
		TextView name = new TextView(context);
		
		name.setId(View.generateViewId());
		// The heading color also colors the name, falling back to black.
		name.setTextColor(ColorParser.parseColorOrDefault(getWidget().getHeadingColor(), Color.BLACK));
		RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		// Format 2 puts the name to the right of the photo with a left margin of 2×spacer and a
		// top margin of 5×spacer; other formats center it below the photo.
		if(getWidget().getProfileFormat() == 2) {
			nameParams.addRule(RelativeLayout.RIGHT_OF, profileImageView.getId());		
			int spacer = context.getResources().getDimensionPixelSize(R.dimen.spacer);
			nameParams.setMargins(spacer *2, spacer *5, 0, 0);
		} else {
			nameParams.addRule(RelativeLayout.BELOW, profileImageView.getId());		
			nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		name.setLayoutParams(nameParams);
				
		// First and last name are joined with one space and wrapped in a b tag so fromHtml renders
		// them bold.
		name.setText(Html.fromHtml("<b>"+accountDetails.getAccountDetails().getAccountShareFirstName()+" "+accountDetails.getAccountDetails().getAccountShareLastName()+"</b>"));

		// The widget's shadow opacity is used as the shadow radius, with a fixed 10px offset in x
		// and y and a black shadow color.
		name.setShadowLayer(getWidget().getNameShadowOpacity(), 10, 10, Color.BLACK);
		tileLayout.addView(name);
		
		// The points badge exists only for profile formats 1 and 2; in format 2 it sits right of
		// the photo under the name, otherwise under the name.
		boolean backgroundVisible = (1 == getWidget().getProfileFormat()) || (2 == getWidget().getProfileFormat());
		if(backgroundVisible) {
			TextView pointsView = new TextView(context);
			pointsView.setTextColor(ColorParser.parseColorOrDefault(getWidget().getPointsTextColorHex(), Color.BLACK));
			RelativeLayout.LayoutParams pointsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			int spacer = context.getResources().getDimensionPixelSize(R.dimen.spacer);
			if(getWidget().getProfileFormat() == 2) {
				pointsParams.addRule(RelativeLayout.RIGHT_OF, profileImageView.getId());		
				pointsParams.addRule(RelativeLayout.BELOW, name.getId());
				pointsParams.setMargins(spacer * 2, spacer, 0, spacer);
			} else {
				pointsParams.addRule(RelativeLayout.BELOW, name.getId());
				pointsParams.setMargins(0, spacer, 0, spacer);
			}
			// CENTER_HORIZONTAL is added in both layouts, after the format-specific rules.
			pointsParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			pointsView.setPadding(spacer*3, spacer, spacer*3, spacer);
			pointsView.setLayoutParams(pointsParams);
			pointsView.setGravity(Gravity.CENTER_HORIZONTAL);
			TaskException exception = new TaskException(accountDetails.getConfigInfo().getTasksText());			
			// The text is the achieved point total followed by part 13 of the configured tasks
			// text, split out by TaskException.
			pointsView.setText(String.format("%s %s", calcPoints(context), exception.getPart(13)));
			if(StringUtils.hasText(getWidget().getPointsBackgroundColorRGB())) {
				GradientDrawable pointsBG = new GradientDrawable();
				String rgb = getWidget().getPointsBackgroundColorRGB();
				// The badge color comes from a comma-separated string: 3 parts get ", 1" appended
				// as full alpha (e.g. "0,128,255" becomes "0,128,255, 1"), 4 parts are used as
				// given, and any other count falls back to opaque white.
				String[] parts = rgb.split(",");
				int argb;
				if (parts.length == 3) {
					argb = RgbaColorParser.parseRgba(String.format("%s, 1", rgb)); //a=1 opacity full
				} else if (parts.length == 4) { 
					argb = RgbaColorParser.parseRgba(rgb);
				} else { //a=1 opacity full
					argb = RgbaColorParser.parseRgba("255, 255, 255, 1");
				}
				pointsBG.setColor(argb);
				// Corner radius of 5×spacer rounds the badge into a pill shape.
				pointsBG.setCornerRadius(spacer * 5);
				pointsView.setBackground(pointsBG);
			}
			tileLayout.addView(pointsView);
		}
		// The content group is added before the overlay, so the bottom gradient image draws above
		// it.
		appBackground.addView(tileLayout);

		// The overlay reuses the gradient image name, is stretched across the bottom edge and is
		// padded by the border width so it stays inside the stroke.
		if(getWidget().isBgImageGradOn()) {
			CustomRoundedImageView imageView = new CustomRoundedImageView(appBackground.getContext());
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			imageParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			imageView.setLayoutParams(imageParams);
			imageView.setMaxWidth(tileWidthPx);
			imageView.setAdjustViewBounds(true);
			imageView.setCropToPadding(true);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			int borderWidthDip = getWidget().getBorderWidth();
			imageView.setPadding(borderWidthDip, borderWidthDip, borderWidthDip, borderWidthDip);
			imageLoader.displayImageWithOptions(imageView, getGrid().getImageBaseUrl()+"/"+getWidget().getGradientImageName(), displayOptions);
			appBackground.addView(imageView);
		}	

		//Borders and Backgrounds
		GradientDrawable borderShape = new GradientDrawable();	
		borderShape.setCornerRadius(getWidget().getBorderRadius());
		//If there is a border
		if(StringUtils.hasText(getWidget().getBorderColor()) && getWidget().getBorderWidth()>0) {
			// The stroke width is converted from dp to pixels, and the border color is parsed as
			// an RGBA string.
			borderShape.setStroke(DeviceUtils.dpToPx(getWidget().getBorderWidth()), RgbaColorParser.parseRgba(getWidget().getBorderColor()));
		}
		
		//If there is a background color
		if(StringUtils.hasText(getWidget().getBgRGBA()))
		{
			int rgbVal = RgbaColorParser.parseRgba(getWidget().getBgRGBA());
			borderShape.setColor(rgbVal);
			// The touch listener receives the same background color as an 8-digit "#AARRGGBB" hex
			// string, e.g. 0x80FF0000 becomes "#80FF0000".
			appBackground.setOnTouchListener(new NullCheckGradientTouchListener(String.format("#%08X", rgbVal)));
		}
		appBackground.setBackground(borderShape);
		// The whole tile's tap action comes from the provider for this widget and is set last,
		// after the background.
		appBackground.setOnClickListener(clickProvider.createClickListener(getWidget()));
		
		return appBackground;
	}
	
	/**
	 * Sums points of this event's tasks whose achievement status is "1"; tasks with no achievement
	 * are skipped, and points that don't parse as an int add nothing, e.g. "10", "abc" and "5"
	 * give 15. No matching tasks gives 0.
	 */
	private int calcPoints(Context context)
	{
		TaskManager tm = new TaskManager(context);
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", accountDetails.getEventId());
		int points = 0;
		for(TaskData taskData : tm.queryList(params))
		{
			if(taskData.getAchievement() != null && "1".equals(taskData.getAchievement().getStatus()))
			{
				try
				{
					points += Integer.parseInt(taskData.getPoints());
				}
				catch (Exception e)
				{
				}
			}			
		}
		return points;
	}

}
