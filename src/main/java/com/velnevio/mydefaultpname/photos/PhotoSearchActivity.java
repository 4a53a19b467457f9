/*
 * Lists the current event's photos, with an optional bookmark filter, and opens the tapped photo
 * in the pager viewer. filterItems queries PhotoDao and keeps the result in results, which
 * openPhoto later indexes by click position. showResults builds the row adapter and shows a help
 * image instead when nothing is found. The action bar gets a title and a default banner.
 */
package com.velnevio.mydefaultpname.photos;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoSearchActivity extends BaseListActivity {
	
	/**
	 * Set by each filterItems call; openPhoto hands this list and the clicked position to the
	 * viewer, so both must describe the same rows.
	 */
	List<PhotoData> results = null;
	ListAdapter adapter = null;
    private ImageView instructionsView = null;

    private PhotoDao photoDao = null;

    private ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
            .setCacheInMemory(true)
            .setCacheOnDisk(true)
            .setConsiderExif()
            .setDelayBeforeLoading()
            .build();


    @Override
    protected final int getContentLayout() {
        return R.layout.photo_search;
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        photoDao = new PhotoDao(getApplicationContext());
        // Looked up here because showResults and onDestroy both use instructionsView.
        instructionsView = (ImageView) findViewById(R.id.photo_instructions_iv);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openPhoto(position);
	}

	
	@Override
    public void onDestroy() {
		super.onDestroy();
        NetworkUtils.recycleImage(instructionsView);
	}
	

	
	/**
	 * Launches the photo viewer
	 * @param position
	 */
	void openPhoto(int position) {
		Navigator.openPhotoDetails(this,
                (ArrayList<PhotoData>)results, position);
	}

    @Override
    protected final CharSequence getSubtitle() {
        return "Photos";
    }

    @Override
    public final List filterItems(CharSequence searchText) {
        QueryParams params = new QueryParams();

        // Rows come back in id order and only for the account's app event id.
        params.addOrderBy("id");
        // Query by event id
        params.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());

        // When bookmarkFilterOn is set, only rows stored with bookmarked "1" match, the value
        // PhotoListItem.toggleBookmark writes.
        if (bookmarkFilterOn) {
            // Return only bookmarked items
            params.addEquals("bookmarked", "1");
        }

        results = photoDao.queryList(params);
        return results;
    }

    @Override
    public final void showResults(List items) {
        adapter = new ESListableAdapter(this, R.layout.listable_row_photo, items, new PhotoListItemFactory(), imageLoader, displayOptions);

        setListAdapter(adapter);

        // With no rows, the search holder is hidden and the photo help image is decoded and shown
        // in place of the list.
        if (items.size() == 0) {
            findViewById(R.id.search_holder).setVisibility(View.GONE);
            instructionsView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.photohelp));
            instructionsView.setVisibility(View.VISIBLE);
        } else {
            instructionsView.setVisibility(View.GONE);

            ListView lv = getListView();
            // One SwipeDetector is shared between the list's touch listener and the
            // PhotoItemClickListener.
            final SwipeDetector detector = new SwipeDetector();
            lv.setOnTouchListener(detector);
            lv.setOnItemClickListener(new PhotoItemClickListener(this, detector));
        }
    }

    @Override
    public final boolean hasSearchBox() {
        return false;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return true;
    }

    @Override
    protected final void setupActionBar() {
        // After the title is set, a banner view created for the "Default" name is added through
        // addBanner.
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        actionBar.setTitle("Photos");

        BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
        BannerImageLoader bannerView = bannerViewFactory.createBannerView("Default");
        addBanner(bannerView);
    }
}
