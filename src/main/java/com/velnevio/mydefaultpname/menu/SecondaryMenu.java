package com.velnevio.mydefaultpname.menu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.messages.MessageDao;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.news.NewsDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Controller class for the handling of a secondary menu that is built
 * from its JSON definition
 */
public final class SecondaryMenu {

    /**
     * Builder for instantiating the secondary menu controller class
     */
	public static final class Builder {
		private AppImageLoader imageLoader;
        private ConferenceContext eventInfo;
        private Activity activity;
        private boolean locked = false;
        private ImageView barImageView;
        private RelativeLayout barLayout;
        private LinearLayout buttonContainer;
        private SecondaryMenuItem.Builder itemLoader;
        private List<String> selectedIds = Collections.emptyList();

        private String menuKey;

        public Builder setImageLoader(AppImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setEventInfo(ConferenceContext eventInfo) {
            this.eventInfo = eventInfo;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

		public Builder lock() {
			this.locked = true;
			return this;
		}

		public Builder setBarImageView(ImageView barImageView) {
			this.barImageView = barImageView;
			return this;
		}

		public Builder setBarLayout(RelativeLayout barLayout) {
			this.barLayout = barLayout;
			return this;
		}

		public Builder setButtonContainer(LinearLayout buttonContainer) {
			this.buttonContainer = buttonContainer;
			return this;
		}

		public Builder setItemLoader(SecondaryMenuItem.Builder itemLoader) {
			this.itemLoader = itemLoader;
			return this;
		}

		public Builder setSelectedIds(List<String> selectedIds) {
			this.selectedIds = selectedIds;
			return this;
		}

        public Builder setMenuKey(String menuKey) {
            this.menuKey = menuKey;
            return this;
        }

		public SecondaryMenu build() {
			return new SecondaryMenu(this);
		}
	}

	private AppImageLoader imageLoader;
	private ConferenceContext eventInfo;
	private Activity activity;
	private boolean locked;
	private ImageView barImageView;
	private RelativeLayout barLayout;
	private LinearLayout buttonContainer;
	private SecondaryMenuItem.Builder itemLoader;
	private List<String> selectedIds;

    private String menuKey;
    private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
            .setImageScaleType(ImageScaleType.EXACTLY)
            .setCacheOnDisk(true)
            .build();
	private SecondaryMenuJson menuData;

    private SecondaryMenu(Builder b) {
		this.imageLoader = b.imageLoader;
		this.eventInfo = b.eventInfo;
		this.activity = b.activity;
		this.locked = b.locked;
		this.barImageView = b.barImageView;
		this.barLayout = b.barLayout;
		this.buttonContainer = b.buttonContainer;
		this.itemLoader = b.itemLoader;
		this.selectedIds = b.selectedIds;

        this.menuKey = b.menuKey;
        this.menuData = SecondaryMenuJsonParser.parse(menuKey);
	}

    /**
     * Populates the view of the secondary menu.
     */
	public void populate() {
		if (menuData != null) {
			buttonContainer.removeAllViews();

			if (StringUtils.hasText(menuData.getBarImage())) {
				imageLoader.displayImageWithOptions(
                            barImageView,
                            menuData.getImageUrl() + "/" + menuData.getBarImage(),
                            imageOptions);
			} else if (StringUtils.hasText(menuData.getBarColorRGBA())) {
				Drawable bg = new ColorDrawable(RgbaColorParser.parseRgba(menuData.getBarColorRGBA()));
				barLayout.setBackground(bg);
			}

			itemLoader.setEventId(menuData.getImageUrl()).json = menuData;

			// Add a view for each non-null button
			if (menuData.getHsMenuBtns() != null) {
				if (selectedIds.size() > 0) { // Only create selected buttons
					addSelectedButtons();
				} else { // Create all buttons
					for (SecondaryMenuButton button : menuData.getHsMenuBtns()) {
						if (button != null) {
							addButton(button);
						}
					}
				}
			}
		}
	}

	private void addSelectedButtons() {
		for (int i = 0; i < selectedIds.size(); i++) {
			int id = Integer.parseInt(selectedIds.get(i));

			for (SecondaryMenuButton button : menuData.getHsMenuBtns()) {
				if (button != null && button.getAction() == id) {
					addButton(button);
				}
			}
		}
	}

	private void addButton(SecondaryMenuButton button) {
		if (locked || !MenuViewFactory.MENU_IDS.contains(button.getAction())) {
			if (button.getAction() == Integer.parseInt("61")) {
				int count = countNewItems();
				itemLoader.setTileId(count + "");
			} else {
				itemLoader.setTileId(null);
			}
		} else {
			int count = new MessageDao(activity).countUnviewed(eventInfo.getEventId());
			itemLoader.setTileId(count + "");
		}

		View v = MenuViewFactory.getInstance().createView(button.getAction() + "",
				itemLoader.setSecondaryButton(button));

		buttonContainer.addView(v);
	}

    /**
     * Counts the news items of the event that are new
     *
     * @return The number of new news items
     */
	private int countNewItems() {
		NewsDao newsDao = new NewsDao(activity);

		QueryParams queryParams = new QueryParams();
		queryParams.addEquals("appEventID", eventInfo.getEventId());

		SimpleDateFormat sdf = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);

		int newItems = 0;
		List<NewsData> newsData = newsDao.queryList(queryParams);
		for (int i = 0; i < newsData.size(); i++) {
		    if (newsData.get(i).isNew(sdf)) {
		        newItems++;
		    }
		}

		return newItems;
	}

}
