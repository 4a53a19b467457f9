/*
 * Base for secondary menu entries that each become one clickable view. A Builder collects the
 * activity and context objects, and createView copies them into fields before building a view.
 * With a SecondaryMenuButton it builds a column: an icon loaded from a URL, an optional count
 * badge and a title. Without one it builds a plain ImageButton from the subclass's drawable.
 * Subclasses supply the label, drawable and click listener, and may override isDisabled, isTinted
 * and getTintColor, which createView reads once the fields are set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AlphaFadeListener;
import com.velnevio.mydefaultpname.images.ColorFilterListener;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listeners.AccessGuardClickListener;
import com.velnevio.mydefaultpname.menu.MenuButtonClickListener;
import com.velnevio.mydefaultpname.menu.MenuItemInfo;
import com.velnevio.mydefaultpname.menu.NoArgCallback;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuCallback;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.person.Person;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class SecondaryMenuItem {
	/**
	 * Menu-wide settings taken from the builder's json field. They supply the required access
	 * level and its error message, plus fallback text and tint colours when the button sets none.
	 */
	private SecondaryMenuJson secondaryMenuJson;
	protected SecondaryMenuCallback menu = null;
	protected Shareable shareable = null;
	protected Bookmarkable pageCache = null;
	protected ConferenceContext eventData = null;
	protected NoArgCallback menuData = null;
	protected Presentation presentation = null;
	protected BoothData booth = null;
	protected PosterData poster = null;
	protected MenuItemInfo menuItemInfo = null;
	/**
	 * Text shown in the count badge. createView fills it from the builder's tileId, and a
	 * non-empty value switches on the badge layout.
	 */
	protected String badgeCount = null;
	protected String tileId = null;
	protected String harvestId = null;
	protected StringCallback harvestMenu = null;
	protected AccountDetails account = null;
	/**
	 * Prefix for icon URLs, filled from the value passed to Builder.setEventId. Each icon URL is
	 * this value, a slash and the button's image name; for example "img" and "a.png" give
	 * "img/a.png".
	 */
	private String imageBaseUrl = null;
	protected SecondaryMenuButton secondaryButton;
	protected ScheduleData schedule;
	protected Presenter presenter;
	/**
	 * createView fills these three fields from the builder's eventId, groupId and titleKey, which
	 * setGroupId, setTitleKey and setAccessKey set.
	 */
	protected String facebookUrl;
	protected String twitterUrl;
	protected String linkedInUrl;
	/**
	 * When set, the click listener is passed to MenuButtonClickListener together with the button
	 * and this tracker.
	 */
	private ItemTracker tileData;
	protected Person tileCallback;
	private AppImageLoader imageCache = ImageLoaderFactory.getLoader(0);
	/**
	 * Icons are scaled exactly to their target and cached on disk.
	 */
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
		.setImageScaleType(ImageScaleType.EXACTLY)
		.setCacheOnDisk(true).build();

	/**
	 * Gets a new listener from the subclass on each call. When both account and menu json are
	 * present, that listener is wrapped in AccessGuardClickListener with the account's level, the
	 * required level and the error message. Otherwise the subclass listener is returned unwrapped.
	 */
	private View.OnClickListener createAccessListener() {

		View.OnClickListener listener;
		if (account != null && secondaryMenuJson != null) {
			listener = new AccessGuardClickListener(//
					account.getAccountAccessLevel(), //
					secondaryMenuJson.getAccessLevel(), secondaryMenuJson.getAccessLevelErrorMessage(),//
					createClickListener());
		} else {
			listener = createClickListener();
		}
		return listener;
	}

	/**
	 * Creates the icon view and starts loading the button image into it. Params passed in are kept
	 * as they are. Null gives LinearLayout params with wrap-content width and weight 2 of the
	 * height, so the icon can sit directly in the vertical column.
	 */
	private ImageView createBadgedIcon(final Activity activity, RelativeLayout.LayoutParams params) {
		ViewGroup.MarginLayoutParams iconParams = params;
		ImageView jsonIcon = new ImageView(activity);
		// A fixed id lets the badge's ALIGN_RIGHT rule refer to this icon.
		jsonIcon.setId(R.id.badgedIconId);
		jsonIcon.setPadding(15, 0, 15, 5);
		jsonIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		jsonIcon.setAdjustViewBounds(true);
		if (params == null) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 2f);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			iconParams = layoutParams;
		}
		jsonIcon.setLayoutParams(iconParams);

		// Tint is chosen in this order: subclass tint, disabled fade, button RGBA tint, menu RGBA
		// tint, then no listener. Example: not tinted, not disabled, button colour empty and menu
		// colour set gives a ColorFilterListener with the menu colour.
		if (isTinted()) {
			imageCache.displayImageWithOptionsAndListener(jsonIcon, imageBaseUrl + "/" + secondaryButton.getImageName(), imageOptions, //
			new ColorFilterListener(getTintColor()));
		} else {
			if (isDisabled()) {
				// The fade listener is given getTintColor(), which is 0 unless a subclass
				// overrides it.
				imageCache.displayImageWithOptionsAndListener(jsonIcon, imageBaseUrl + "/" + secondaryButton.getImageName(), imageOptions, //
				new AlphaFadeListener(getTintColor()));
			} else {
				if (StringUtils.hasText(secondaryButton.getBtnImageTintColorRGBA())) {
					imageCache.displayImageWithOptionsAndListener(jsonIcon, imageBaseUrl + "/" + secondaryButton.getImageName(), imageOptions, //
					new ColorFilterListener(RgbaColorParser.parseRgba(secondaryButton.getBtnImageTintColorRGBA())));
				} else if (StringUtils.hasText(secondaryMenuJson.getBtnImageTintColorRGBA())) {
					imageCache.displayImageWithOptionsAndListener(jsonIcon, imageBaseUrl + "/" + secondaryButton.getImageName(), imageOptions, //
							new ColorFilterListener(RgbaColorParser.parseRgba(secondaryMenuJson.getBtnImageTintColorRGBA())));
				} else {
						imageCache.displayImageWithOptions(jsonIcon, imageBaseUrl + "/" + secondaryButton.getImageName(), imageOptions);
				}
			}
		}
		return jsonIcon;
	}
	
	/**
	 * Apply tint on an {@link ImageView} based on {@link #isTinted()} and {@link #getTintColor()}
	 * @param menuIcon the image that would be tinted
	 */
	protected final void applyTint(final ImageView menuIcon) {
		if (isTinted()) {
			menuIcon.setColorFilter(getTintColor());
		} else {
			// Colour 0 replaces any tint set by an earlier call.
			menuIcon.setColorFilter(0);
		}
	}
	
	/**
	 * Whether the menu item is not enabled. If <code>true</code>
	 * the image and text will be less visible ie: alpha or intensity.
	 */
	protected boolean isDisabled() {
		return false;
	}
	
	/**
	 * Whether or not the image should be tinted with the overriden color.
	 */
	protected boolean isTinted() {
		return false;
	}
	
	/**
	 * The overriden tint color used to recolor a disabled or selected image.
	 */
	protected int getTintColor() {
		return 0;
	};
	
	/**
	 * The drawable resource used by the button/image. If <code>SecondaryButton</code>
	 * is set use the <code>SecondaryButton</code> to set the image instead.
	 */
	public abstract int getIconResource();
	
	/**
	 * Creates the text label used as the menu item title.
	 * @param context any context
	 */
	protected abstract CharSequence getLabel(Context context);
	
	/**
	 * Creates the view that will be returned for use in creating
	 * the <code>View</code> used by the <code>SecondaryMenuItem</code>.
	 */
	public final View createView(final Builder builder) {
		// Fields must be copied before any view is built, because isDisabled, isTinted and
		// subclass click listeners read them. For example, SlidesMenuItem.isDisabled reads
		// eventData.
		this.menu = builder.menu;
		this.shareable = builder.shareable;
		this.pageCache = builder.sessionData;
		this.eventData = builder.exhibitor;
		this.menuData = builder.menuButton;
		this.presentation = builder.presentation;
		this.booth = builder.booth;
		this.poster = builder.poster;
		this.menuItemInfo = builder.menuItemInfo;
		// badgeCount takes builder.tileId, tileId takes builder.harvestId and harvestId takes
		// builder.badgeCount, so the badge text comes from setTileId.
		this.badgeCount = builder.tileId;
		this.tileId = builder.harvestId;
		this.harvestId = builder.badgeCount;
		this.harvestMenu = builder.harvestMenu;
		this.account = builder.account;
		
		// This is the value passed to setEventId.
		imageBaseUrl = builder.imageBaseUrl;
		
		this.secondaryButton = builder.secondaryButton;
		this.secondaryMenuJson = builder.json;
		this.schedule = builder.schedule;
		this.presenter = builder.presenter;
		this.facebookUrl = builder.eventId;
		this.twitterUrl = builder.groupId;
		this.linkedInUrl = builder.titleKey;
		this.tileData = builder.tileData;
		this.tileCallback = builder.tileCallback;
		
		final Activity activity = builder.activity;
		
		// A SecondaryMenuButton selects the configurable layout. Without one, a plain ImageButton
		// is built from getIconResource.
		if (secondaryButton != null) {
			LinearLayout jsonView = new LinearLayout(activity);
			jsonView.setOrientation(LinearLayout.VERTICAL);
			// Both children use height 0, so their weights share the height: the icon (weight 2)
			// gets two thirds and the title (weight 1) gets one third.
			jsonView.setWeightSum(3);
			LinearLayout.LayoutParams btnlayoutparams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width), LinearLayout.LayoutParams.MATCH_PARENT, 1f);
			jsonView.setLayoutParams(btnlayoutparams);

			// Add title
			TextView jsonTitle = new TextView(activity);
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
			activity.getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width),
			0, 1f);

			titleParams.gravity = Gravity.CENTER;
			// Margins are raw pixels and are not scaled for screen density.
			titleParams.setMargins(20, 0, 20, 0);
			jsonTitle.setLayoutParams(titleParams);
			jsonTitle.setSingleLine(true);
			jsonTitle.setMaxLines(1);
			jsonTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_text_size));
			jsonTitle.setGravity(Gravity.CENTER);

			// The phone heading is used only on devices that are not large
			if (StringUtils.hasText(secondaryButton.getPhoneHeading())
					&& !activity.getResources().getBoolean(R.bool.islarge)) {
				jsonTitle.setText(secondaryButton.getPhoneHeading());
			}
			else {
				jsonTitle.setText(secondaryButton.getHeading());
			}
			// Title colour is the button RGBA, else the menu RGBA, else the white colour resource.
			if (StringUtils.hasText(secondaryButton.getBtnTextColorRGBA())) {
				jsonTitle.setTextColor(RgbaColorParser.parseRgba(secondaryButton.getBtnTextColorRGBA()));
			} else {
				if (StringUtils.hasText(secondaryMenuJson.getBtnTextColorRGBA())) {
					jsonTitle.setTextColor(RgbaColorParser.parseRgba(secondaryMenuJson.getBtnTextColorRGBA()));
				} else {
					jsonTitle.setTextColor(activity.getResources().getColor(R.color.white));
				}
			}

			// Add icon
			View view = null;
			// A non-empty badge string wraps the icon in a RelativeLayout so the badge can overlap
			// it.
			if (StringUtils.hasText(this.badgeCount)) {
				RelativeLayout relativeLayout = new RelativeLayout(activity);
				LinearLayout.LayoutParams viewparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 2f);
				viewparams.gravity = Gravity.CENTER_HORIZONTAL;
				relativeLayout.setLayoutParams(viewparams);
				// Set the icon
				RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				// The icon is centred so the badge can be pinned to its right edge.
				iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);

				final ImageView jsonIcon = createBadgedIcon(activity, iconParams);
				relativeLayout.addView(jsonIcon);
				
				// Set the badge

				final String badgeStr = this.badgeCount;

				TextView tv = new TextView(activity);
				// The badge is a square whose side is the secondary_menu_badge_tv_size dimension.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size), activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size));
				tv.setGravity(Gravity.CENTER);
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				tv.setLayoutParams(params);

				tv.setBackground(activity.getResources().getDrawable(R.drawable.circle_alert));

				tv.setTextColor(activity.getResources().getColor(R.color.white));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_badge_text));

				// parseInt throws NumberFormatException for text that is not a number. "0" hides
				// the badge as GONE, and "3" shows 3.
				if (Integer.parseInt(badgeStr) == 0) {
					tv.setVisibility(View.GONE);
				}
				else {
					tv.setText(badgeStr);
				}

				// Place the badge on the top-right of the icon
				RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
				// This rule is added alongside ALIGN_PARENT_RIGHT and uses the icon id set in
				// createBadgedIcon.
				tvParams.addRule(RelativeLayout.ALIGN_RIGHT, jsonIcon.getId());

				relativeLayout.addView(tv);
				
				// Prevent clipping the badge
				relativeLayout.setClipChildren(false);

				view = relativeLayout;


			}
			else {
				// Set the icon without badge
				view = createBadgedIcon(activity, null);
			}

			// The icon is added first, so it sits above the title.
			jsonView.addView(view);
			jsonView.addView(jsonTitle);

			if (tileData != null) {
				jsonView.setOnClickListener(new MenuButtonClickListener(secondaryButton, tileData, createAccessListener()));
			} else {
				jsonView.setOnClickListener(createAccessListener());
			}
			
			// Disabled items keep their click listener but are drawn at half opacity and give no
			// press feedback. Enabled items dim while pressed through AlphaTouchListener.
			if (isDisabled()) {
				jsonView.setAlpha(0.5f);
			} else {
				jsonView.setOnTouchListener(new AlphaTouchListener(this));
			}
			
			// The button's accessibility label takes precedence; otherwise the subclass label is
			// used.
			if (StringUtils.hasText(secondaryButton.getAccessibilityLabel())) {
				jsonView.setContentDescription(secondaryButton.getAccessibilityLabel());
			} else {
				jsonView.setContentDescription(getLabel(activity));
			}
			
			return jsonView;
		} else {
			
			// Fallback layout: an ImageButton that fills its slot with weight 1 and shows the
			// subclass's drawable.
			ImageButton btn = new ImageButton(activity);
			LinearLayout.LayoutParams btnlayoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
			btn.setLayoutParams(btnlayoutparams);
			btn.setPadding(5, 0, 5, 0);
			btn.setScaleType(ImageView.ScaleType.FIT_CENTER);
			btn.setAdjustViewBounds(true);
			btn.setClickable(true);
			btn.setBackground(activity.getResources().getDrawable(R.drawable.image_button_selection));
			// The ImageButton gets the same access-guarded listener but no tile tracking.
			btn.setOnClickListener(createAccessListener());
			
			Drawable icon = activity.getResources().getDrawable(getIconResource());
			if (isDisabled()) {
				// make a copy so we don't modify the cached drawable instance
				Drawable mutate;
				if (icon == null) {
					mutate = null;
				} else {
					mutate = icon.mutate();
					// An alpha of 70 on the 0 to 255 scale is about 27% opacity.
					mutate.setAlpha(70);
				}
				btn.setImageDrawable(mutate);
			} else {
				btn.setImageDrawable(icon);
			}
			
			btn.setContentDescription(getLabel(activity));

			return btn;
		}
	}
	
	/**
	 * Creates the view that will handle the onClick of the
	 * item view.
	 */
	protected abstract View.OnClickListener createClickListener();
		
	/**
	 * Builds the view for the MenuItem.
	 */
	public static final class Builder {
		/**
		 * Public and has no setter, so callers assign it directly. createView uses it as the menu
		 * json.
		 */
		public SecondaryMenuJson json = null;
		private Activity activity = null;
		private SecondaryMenuCallback menu = null;
		private Shareable shareable = null;
		private Bookmarkable sessionData = null;
		private ConferenceContext exhibitor = null;
		private NoArgCallback menuButton = null;
		private Presentation presentation = null;
		private BoothData booth = null;
		private PosterData poster = null;
		private MenuItemInfo menuItemInfo = null;
		private String tileId = null;
		private String harvestId = null;
		private String badgeCount = null;
		private StringCallback harvestMenu = null;
		private AccountDetails account = null;
		private String imageBaseUrl = null;
		private SecondaryMenuButton secondaryButton = null;
		private ScheduleData schedule = null;
		private Presenter presenter;
		private String eventId;
		private String groupId;
		private String titleKey;
		private ItemTracker tileData; 
		private Person tileCallback;
		
		/**
		 * The activity is the Context for every view that createView builds and supplies its
		 * resources and dimensions.
		 */
		public Builder(final Activity activity) {
			this.activity = activity;
		}
		
		public final Builder setMenu(SecondaryMenuCallback menu) {
			this.menu = menu;
			return this;
		}
		
		public final Builder setShareable(Shareable shareable) {
			this.shareable = shareable;
			return this;
		}
		
		public final Builder setSessionData(Bookmarkable sessionData) {
			this.sessionData = sessionData;
			return this;
		}
		
		public final Builder setEventData(ConferenceContext exhibitor) {
			this.exhibitor = exhibitor;
			return this;
		}
		
		public final Builder setMenuData(NoArgCallback menuButton) {
			this.menuButton = menuButton;
			return this;
		}
		
		public final Builder setPresentation(Presentation presentation) {
			this.presentation = presentation;
			return this;
		}
		
		public final Builder setBooth(BoothData booth) {
			this.booth = booth;
			return this;
		}

		public final Builder setPoster(PosterData poster) {
			this.poster = poster;
			return this;
		}
		
		/**
		 * The value stored here becomes the item's badgeCount, that is, the badge text.
		 */
		public final Builder setTileId(String tileId) {
			this.tileId = tileId;
			return this;
		}
		
		/**
		 * The value stored here becomes the item's tileId.
		 */
		public final Builder setHarvestId(String harvestId) {
			this.harvestId = harvestId;
			return this;
		}
		
		public final Builder setHarvestMenu(StringCallback harvestMenu) {
			this.harvestMenu = harvestMenu;
			return this;
		}
		
		public final Builder setAccount(AccountDetails account) {
			this.account = account;
			return this;
		}
		
		/**
		 * The value is stored as imageBaseUrl, the prefix of every icon URL.
		 */
		public final Builder setEventId(String eventId) {
			this.imageBaseUrl = eventId;
			return this;
		}
		
		public final Builder setSecondaryButton(SecondaryMenuButton json) {
			this.secondaryButton = json;
			return this;
		}
		
		public final Builder setSchedule(ScheduleData schedule) {
			this.schedule = schedule;
			return this;
		}
		
		public final Builder setPresenter(Presenter presenter) {
			this.presenter = presenter;
			return this;
		}
		
		/**
		 * Each of these three setters stores into the next field along: setGroupId fills eventId,
		 * setTitleKey fills groupId and setAccessKey fills titleKey.
		 */
		public final Builder setGroupId(String groupId) {
			this.eventId = groupId;
			return this;
		}
		
		public final Builder setTitleKey(String titleKey) {
			this.groupId = titleKey;
			return this;
		}
		
		public final Builder setAccessKey(String accessKey) {
			this.titleKey = accessKey;
			return this;
		}
		
		public final Builder setTileData(ItemTracker tileData) {
			this.tileData = tileData;
			return this;
		}
		
		public final Builder setTileCallback(Person tileCallback) {
			this.tileCallback = tileCallback;
			return this;
		}
	}

}
