/*
 * Full-screen viewer that steps through the images of one news item. onCreate reads the item and
 * the starting image name from the intent, splits icons into imageList and picks the starting
 * index; onResume then shows that page. The left and right menu items move currentIndex by one and
 * call showPage again. updateTraverseMenu hides or disables the arrows at either end of the list.
 * currentIndex survives recreation through the "currentIndexState" bundle key, and the share item
 * builds a NewsShareable for the image currently shown.
 */
package com.velnevio.mydefaultpname.news;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsTraverseActivity extends BaseActivity {
   List<String> imageList = new ArrayList<String>();
   private int currentIndex = 0;
   ImageOptions fullOptions = null;
   private ImageLoadingCallback loadListener = null;
   ImageLoadingCallback fallbackListener = null;
   private ImageOptions thumbnailOptions = null;
   ImageView imageView = null;
   ProgressBar progressBar = null;
   private Menu menu = null;
   private Drawable shareIcon = null;
   private NewsData newsData = null;
   private String imageName = null;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Read before super.onCreate so the field is set before any base-class setup runs;
      // setupActionBar dereferences it for the title.
      newsData = (NewsData) getIntent().getSerializableExtra("newsData");
      super.onCreate(savedInstanceState);
      setContentView(R.layout.news_display);
      
      imageName = getIntent().getStringExtra("imageName");
      
      ImageCache.clearMemoryCache();
      
      // Requires a non-null icons string. Arrays.asList returns a fixed-size list, which is only
      // read here.
      imageList = Arrays.asList(newsData.getIcons().split("@@@"));
      
      // On first creation the index is the position of imageName: with icons "a@@@b@@@c" and
      // imageName "b" it becomes 1. If the name is not found it stays 0. On recreation the saved
      // index is used instead.
      if (savedInstanceState == null) {
         for (int i = 0; i < imageList.size(); i++) {
            if (imageList.get(i).equals(imageName)) {
               currentIndex = i;
               break;
            }
         }
      } else {
         currentIndex = savedInstanceState.getInt("currentIndexState",0);
      }

      
      ImageCache.clearMemoryCache();
      
      // Images are cached in memory but not on disk and are not scaled. fullOptions additionally
      // honours EXIF orientation.
      thumbnailOptions =
         new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true)
            .setCacheOnDisk(false).setImageScaleType(ImageScaleType.NONE)
            .build();
      fullOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setConsiderExif().build();
      fallbackListener = new NewsTraverseRetryListener(this);
      loadListener = new NewsTraverseImageListener(this);
      
      imageView = (ImageView) findViewById(R.id.newsImage);
      progressBar = (ProgressBar) findViewById(R.id.progBar);
   }
   
   private void showPage(int page) {
      if (menu != null) {
         updateTraverseMenu(page);
      }
      
      // Whatever sets this tag must store a PhotoViewAttacher, or the cast throws. It is cleaned
      // up before the view shows a different image.
      if (imageView.getTag() != null) {
         ((uk.co.senab.photoview.PhotoViewAttacher) imageView.getTag()).cleanup();
      }      
      
      if (imageList.get(page) != null) {
         // Cancels any display still pending on the view before starting the new one, so the
         // images don't get mixed up.
         imageLoader.cancelDisplay(imageView);
         loadImage(imageView, newsData.getImageUrl() + imageList.get(page),
            loadListener, thumbnailOptions);
      }
   }
   
   
   /**
    * Page 0 hides the left arrow. On the last page the right arrow loses its icon and is disabled;
    * for 3 images that is page 2. On any other page the icon saved in onCreateOptionsMenu is put
    * back.
    */
   private void updateTraverseMenu(int page) {
      if (page == 0) {
         menu.findItem(R.id.left_traverse).setVisible(false);
      } else {
         menu.findItem(R.id.left_traverse).setVisible(true);
      }
      if (page == imageList.size() - 1) {
         menu.findItem(R.id.right_traverse).setIcon(null);
         menu.findItem(R.id.right_traverse).setEnabled(false);
      } else {
         menu.findItem(R.id.right_traverse).setEnabled(true);
         menu.findItem(R.id.right_traverse).setIcon(shareIcon);
      }
   }
   
   @Override
   protected void onResume() {
      super.onResume();
      
         // Runs on every resume, so the current image is loaded again after returning to this
         // screen.
         showPage(currentIndex);
   }
    
   void loadImage(ImageView destination, String url, ImageLoadingCallback listener, ImageOptions options) {
      imageLoader.displayImageWithOptionsAndListener(destination, url, options, listener);
      
   }
   
   @Override
   protected final void setupActionBar() {
       actionBar = ActionBarFactory.create(9, getConferenceContext());
       actionBar.setTitle(newsData.getTitle());
   }
   
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == R.id.left_traverse) {
         // The bounds checks keep currentIndex within 0 to size-1. The pre-increment and
         // pre-decrement update the field before showPage reads the page.
         if (currentIndex > 0) {
            showPage(--currentIndex);
         }
         return true;
      } else if (item.getItemId() == R.id.right_traverse) {
         if (currentIndex < imageList.size() - 1) {
            showPage(++currentIndex);
         }
         return true;
      } else if (item.getItemId() == R.id.share) {
         Navigator.shareItem(this, new NewsShareable(getConfigInfo(), newsData, imageList.get(currentIndex)));
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }
   
   @Override
   protected void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putInt("currentIndexState", currentIndex);
   }
   
   @Override
   protected void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      if (savedInstanceState != null) {
         // Android calls this after onStart and before onResume, so the restored index is the one
         // showPage uses.
         currentIndex = savedInstanceState.getInt("currentIndexState", 0);
      }
   }
   
   @Override
   public boolean onCreateOptionsMenu(android.view.Menu menu) {
      boolean boo = super.onCreateOptionsMenu(menu);
      this.menu = menu;
      // Keeps the right arrow's original icon so it can be restored after updateTraverseMenu
      // clears it on the last page. It has to be captured before that call can set the icon to
      // null.
      shareIcon = menu.findItem(R.id.right_traverse).getIcon();
      updateTraverseMenu(currentIndex);
      return boo;
   }
     
}
