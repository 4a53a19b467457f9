/*
 * Full-screen photo browser that pages through a list of photos passed in the launching intent.
 * onCreate reads the "photos" list and the starting "position" and binds them to a ViewPager
 * through PhotoPagerAdapter. That adapter inflates each page with a loading indicator and asks the
 * shared image loader to fill it. The share menu item builds a PhotoShareable from the page
 * currently shown.
 */
package com.velnevio.mydefaultpname.photos;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.util.List;

public class PhotoDetailsActivity extends BaseActivity {

    ImageView photoView = null;
    LinearLayout container = null;
    List<PhotoData> photos = null;

    /**
     * Static, so every instance shares one option set that caches images in memory and on disk,
     * with EXIF data considered.
     */
    protected static ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
            .setCacheInMemory(true)
            .setCacheOnDisk(true)
            .setConsiderExif()
            .setDelayBeforeLoading()
            .build();

    ViewPager pager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = (List<PhotoData>)getIntent().getSerializableExtra("photos");
        setContentView(R.layout.photo_view);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(photos);
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // A missing position extra opens the first photo.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.recycleImage(photoView);
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(14, getConferenceContext());
    }

    /**
     * Pages map one to one onto list indices; the share action relies on this when it looks up the
     * shown photo with getCurrentItem.
     */
    public class PhotoPagerAdapter extends PagerAdapter {

        private List<PhotoData> photos = null;
        private LayoutInflater inflater = getLayoutInflater();

        public PhotoPagerAdapter(List<PhotoData> photos) {
            this.photos = photos;
        }

        @Override
        public final int getCount() {
            return photos.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.loading_pager_image, view, false);
            ImageView imageView = (ImageView) imageLayout.findViewById(R.id.pager_image);
            LinearLayout layout = (LinearLayout) imageLayout.findViewById(R.id.loading);

            // The PhotoLoadingListener receives this page's loading layout so it can hide it when
            // loading completes or fails.
            imageLoader.displayImageWithOptionsAndListener(imageView, photos.get(position).getFilename(), displayOptions, new PhotoLoadingListener(this, layout));

            ((ViewPager) view).addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the inflated page view
            // itself as the key object.
            return view == object;
        }

        @Override
        public final int getItemPosition(Object object) {
            // Returning POSITION_NONE makes ViewPager treat every page as gone whenever the
            // adapter reports a change, so all pages are rebuilt.
            return POSITION_NONE;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            PhotoShareable photoShareable = new PhotoShareable(photos.get(pager.getCurrentItem()), getConferenceContext());
            Navigator.shareItem(this, photoShareable);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
