/*
 * Builds a scrolling list of news cards for the current event, all in onCreate. It queries NewsDao
 * for rows matching the account's event id, inflates one news_grid_row per item and adds each one
 * to the holder layout. Photo collections get a table of thumbnails, and clicking one goes to
 * NewsCaptionClickListener. Other items show internal and external link views, each wired to its
 * own listener. The list is built once and is not reloaded in onResume; openImage launches the
 * image viewer for a chosen picture.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;
import com.velnevio.mydefaultpname.views.RecyclingImageView;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class NewsSearchActivity extends BaseActivity {

    ListAdapter listAdapter = null;
    List<NewsData> newsList = null;
    NewsDao newsManager = null;
    LayoutInflater inflater = null;
    LinearLayout container = null;
    /**
     * One thumbnail option set with EXACTLY scaling, shared by every thumbnail this screen loads.
     */
    private ImageOptions thumbnailOptions =
        new ImageOptions.ImageOptionsBuilder().setImageScaleType(ImageScaleType.EXACTLY)
            .build();
    
    // Opens the photo viewer for the given news item at the given image
    void openImage(NewsData newsData, String imageName) {
        // NewsTraverseActivity reads these extras under the same keys, "imageName" and "newsData",
        // so the key strings must stay in step on both sides.
        Intent intent = new Intent(this, NewsTraverseActivity.class);
        intent.putExtra("imageName", imageName);
        intent.putExtra("newsData", newsData);
        startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.news_search);

        newsManager = new NewsDao(this.getApplicationContext());
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) findViewById(R.id.holder);
        
        // Load the news of the current event
        final QueryParams params = new QueryParams();
        // Only rows whose appEventID equals the signed-in account's event id are shown.
        params.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
        newsList = newsManager.queryList(params);
        
        
        // Each item becomes one row appended to the container in query order. An empty result
        // leaves the container with no rows.
        for (NewsData newsData : newsList) {
            
            View gridRow = inflater.inflate(R.layout.news_grid_row, null);
            final TextView newsTitleTV = (TextView) gridRow.findViewById(R.id.newsTitleTV);
            final TextView newsDateTV = (TextView) gridRow.findViewById(R.id.newsDateTV);
            final TextView newsCountTV = (TextView) gridRow.findViewById(R.id.newsCountTV);
            final TextView internalUrlTV = (TextView) gridRow.findViewById(R.id.internalUrlTV);
            final TextView externalUrlTV = (TextView) gridRow.findViewById(R.id.externalUrlTV);
            final TextView newsNewFlagTV = (TextView) gridRow.findViewById(R.id.newsNewFlagTV);
            
            // Pattern: month/day/four-digit year, 12-hour clock with seconds and an AM/PM marker.
            // Locale.US makes the marker parse as English. A dateTime in any other shape fails to
            // parse, so the new flag stays hidden.
            SimpleDateFormat dateFormat = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
            if (newsData.isNew(dateFormat)) {
                newsNewFlagTV.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the flag keeps its space and row layouts line up
                // whether or not an item is new.
                newsNewFlagTV.setVisibility(View.INVISIBLE);
            }
            
            final WebView newsTextWV = (WebView) gridRow.findViewById(R.id.newsTextWV);
            
            newsTitleTV.setText(Html.fromHtml(newsData.getTitle()));
            newsDateTV.setText(Html.fromHtml(newsData.getDateString()));
            // The body is rendered as HTML in a WebView at the app's font size. Text that is empty
            // or null removes the WebView from the layout entirely.
            if (StringUtils.hasText(newsData.getText())) {
                WebViewUtils.loadHtmlBody(newsTextWV, newsData.getText(), WebViewUtils.getFontSize());
            } else {
                newsTextWV.setVisibility(View.GONE);
            }
            
            // This is where the images get added as clickable image views
            final TableLayout newsImageTable = (TableLayout) gridRow.findViewById(R.id.newsImageTable);
            // Photo collections show a photo count and thumbnails instead of links, so both link
            // views are hidden on this branch.
            if (NewsData.PHOTO_COLLECTION.equals(newsData.getIType())) {
                int imageCount = 0;
                internalUrlTV.setVisibility(View.GONE);
                externalUrlTV.setVisibility(View.GONE);
                
                // Only a null icons string skips the table. With icons "a@@@b@@@c" the array holds
                // 3 names, the label reads "3 photos" and three thumbnails are requested.
                if (newsData.getIcons() != null) {
                    String[] iconArr = newsData.getIcons().split("@@@");
                    imageCount = iconArr.length;
                    addImageRows(newsImageTable, iconArr, newsData.getImageUrl(), newsData);
                }
                
                
                newsCountTV.setText(imageCount + " photos");
            } else {
                newsCountTV.setVisibility(View.GONE);
                
                // Each link view is shown only when its URL has text, and its listener is given
                // the whole item.
                if (StringUtils.hasText(newsData.getIntURL())) {
                    internalUrlTV.setVisibility(View.VISIBLE);
                    internalUrlTV.setOnClickListener(new NewsInternalLinkListener(this, newsData));
                } else {
                    internalUrlTV.setVisibility(View.GONE);
                }
                if (StringUtils.hasText(newsData.getExURL())) {
                    externalUrlTV.setVisibility(View.VISIBLE);
                    externalUrlTV.setOnClickListener(new NewsExternalLinkListener(this, newsData));
                } else {
                    externalUrlTV.setVisibility(View.GONE);
                }
            }

            container.addView(gridRow);
            
        }
        
        // Runs after the rows are built, warning that the list may be partial while the account's
        // news download flag is still unset.
        if (!EventScribeApplication.getAccountDetails().isNewsDownloaded()) {
            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
        }
        
    }
    
    /**
     * Lays out thumbnails in rows of news_table_cols cells, using ceiling division for the row
     * count. For example, 7 icons in 3 columns gives 7/3 = 2 with remainder 1, so 3 rows. Every
     * row gets the full number of image views. Cells past the last icon stay blank, with no image
     * and no click listener, which keeps the columns aligned: the last row here has one picture
     * and two blanks.
     */
    private void addImageRows(TableLayout newsImageTable,
        String[] iconArr, String prefix, NewsData nd) {
        String imageUrl = prefix;
        final int numImagesPerRow = getResources().getInteger(R.integer.news_table_cols);
        // Determine number of rows
        int rows = iconArr.length / numImagesPerRow;
        if (iconArr.length % numImagesPerRow != 0) {
            rows = rows + 1;
        }
        TableRow.LayoutParams rowLayoutParams =
            new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        // Each cell's width is the screen width minus two xlarge margins, divided by the column
        // count. For example, 1080 px with 32 px margins in 3 columns gives (1080-64)/3 = 338 px.
        int maxWidth =
            (getResources().getDisplayMetrics().widthPixels - 2 * getResources().getDimensionPixelSize(R.dimen.xlarge_margin))
                / numImagesPerRow;
        // One load listener and one LayoutParams instance are shared by every cell in the table.
        NewsImageLoadListener nrl = new NewsImageLoadListener(this);
        TableRow.LayoutParams imageViewParams =
            new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
        imageViewParams.setMargins(0, 10, 10, 10);
        int dpPadding = DeviceUtils.dpToPx(1.0F);
        for (int x = 0; x < rows; x++) {
            TableRow tableRow = new TableRow(this);
            tableRow.setLayoutParams(rowLayoutParams);
            for (int i = 0; i < numImagesPerRow; i++) {
               final RecyclingImageView imageView =
                   new RecyclingImageView(this);
               imageView.setAdjustViewBounds(true);
               imageView.setMaxWidth(maxWidth);
               imageView.setPadding(dpPadding, dpPadding, dpPadding, dpPadding);
               imageView.setLayoutParams(imageViewParams);
                
               // The flat index x*numImagesPerRow+i maps a row and column back to an icon
               // position; the caption listener gets that index along with the full array.
               if (x * numImagesPerRow + i < iconArr.length) {
                   // The URL is the item's imageUrl with the icon name appended directly, without
                   // adding any separator.
                   imageLoader.displayImageWithOptionsAndListener(imageView, imageUrl + iconArr[x * numImagesPerRow + i], thumbnailOptions, nrl);
                   imageView.setOnClickListener(new NewsCaptionClickListener(this, nd, iconArr, x * numImagesPerRow + i));
               }
               tableRow.addView(imageView);
            }
            newsImageTable.addView(tableRow,
                new TableLayout.LayoutParams(TableLayout.LayoutParams.FILL_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared in-memory image cache when this screen is destroyed.
        ImageCache.clearMemoryCache();
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        actionBar.setTitle("News");
    }
}
