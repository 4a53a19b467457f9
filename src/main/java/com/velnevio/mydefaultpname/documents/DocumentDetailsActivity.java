/*
 * Shows one document. onCreate reads the id from the intent, loads the record and its asset rows,
 * and fills the group, title and details views, applying a colour only when one is given. It then
 * inflates one button per asset, and what a click does depends on the asset type and on whether a
 * matching file is already in the public Downloads folder. Every view is filled in onCreate, and
 * nothing updates them after that.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

import java.io.File;
import java.util.List;

public class DocumentDetailsActivity extends BaseActivity {

  private DocumentData document = null;
  private List<DocumentAssetData> assets = null;

  @BindView(R.id.base_view)
  RelativeLayout baseView;

  @BindView(R.id.document_group_tv)
  TextView documentGroup;

  @BindView(R.id.document_details_tv)
  TextView documentDetails;

  @BindView(R.id.document_title_tv)
  TextView documentTitle;

  @BindView(R.id.asset_holder_ll)
  LinearLayout assetHolder;

  /**
   * Stores the id under "documentId", the same key onCreate reads, so both places must change
   * together.
   */
  public static Intent createIntent(Context context, String documentId) {
    Intent intent = new Intent(context, DocumentDetailsActivity.class);
    intent.putExtra("documentId", documentId);
    return intent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.document_view);

    String documentId = getIntent().getStringExtra("documentId");

    DocumentStore store = new DocumentStore(getApplicationContext());
    DocumentAssetDao assetStore = new DocumentAssetDao(getApplicationContext());

    //Load data
    document = (DocumentData) store.getById(documentId);
    // Asset rows must match the current event, the current client and this document id all at
    // once.
    QueryParams qp = new QueryParams();
    qp.addEquals("appEventID", getConferenceContext().getEventId());
    qp.addEquals("appClientID", getConferenceContext().getClientId());
    qp.addEquals("documentId", documentId);

    //Fill Group
    if (StringUtils.hasText(document.getGroup())) {
      documentGroup.setText(document.getGroup());
      if (StringUtils.hasText(document.getGroupBackgroundColor())) {
        applyBackgroundColor(documentGroup, document.getGroupBackgroundColor());
      }
      if (StringUtils.hasText(document.getGroupForegroundColor())) {
        applyTextColor(documentGroup, document.getGroupForegroundColor());
      }
    } else {
      // Collapses the group label to zero height instead of hiding it; the group colours are only
      // applied when there is group text.
      ViewSizeUtils.setHeight(documentGroup, 0);
    }

    //Fill Header
    documentTitle.setText(document.getTitle());
    if (StringUtils.hasText(document.getForegroundColor())) {
      applyTextColor(documentTitle, document.getForegroundColor());
    }

    // The document background colours the whole base view, not just the title.
    if (StringUtils.hasText(document.getBackgroundColor())) {
      applyBackgroundColor(baseView, document.getBackgroundColor());
    }

    //Fill details
    documentDetails.setText(document.getDetails());
    if (StringUtils.hasText(document.getTextColor())) {
      applyTextColor(documentDetails, document.getTextColor());
    }

    // A null result adds no buttons, and so does an empty list.
    assets = assetStore.queryList(qp);
    if (assets != null) {
      // The Downloads directory is resolved once and shared by every asset's file check.
      File publicDirectory = Environment.getExternalStoragePublicDirectory(
          Environment.DIRECTORY_DOWNLOADS);
      for (DocumentAssetData asset : assets) {
        // Each asset is tracked as viewed when its button is built, not when it is clicked.
        getTracker().trackViewed(asset);
        // Inflating with assetHolder as parent but without attaching gives the button the parent's
        // layout params; it is added explicitly at the end of the loop.
        TextView button = (TextView) getLayoutInflater()
            .inflate(R.layout.document_asset_view, assetHolder, false);

        //Fill out asset view
        button.setText(asset.getLabel());
        if (StringUtils.hasText(asset.getForegroundColor())) {
          String colorCode = asset.getForegroundColor();
          // Asset colours go through Color.parseColor, unlike document colours, which use
          // RgbaColorParser; an invalid value keeps the layout's colour.
          try {
            button.setTextColor(Color.parseColor(colorCode));
          } catch (IllegalArgumentException ex) {
            //if it's invalid, just use the default
          }
        }
        if (StringUtils.hasText(asset.getBackgroundColor())) {
          // The cast requires the button layout's background to be a GradientDrawable; any other
          // drawable type throws ClassCastException here.
          GradientDrawable drawable = (GradientDrawable) button.getBackground();
          String colorCode = asset.getBackgroundColor();
          try {
            drawable.setColor(Color.parseColor(colorCode));
          } catch (IllegalArgumentException ex) {
            //if it's invalid, just use the default
          }
        }
        if (asset.isMp3() || asset.isPdf()) {
          File downloadedFile = new File(publicDirectory,
              FileUtils.getFileNameFromUrl(asset.getUrl()));
          // The click action is chosen once, when the button is built: with no local file the
          // asset opens by URL, and a file downloaded later is only used after the screen is
          // recreated. If an asset reports both types, the PDF branch wins.
          if (!downloadedFile.exists()) {
            button.setOnClickListener(new OpenUrlClickListener(this, asset));
          } else if (asset.isPdf()) {
            button.setOnClickListener(new OpenFileClickListener(this, downloadedFile, asset));
          } else if (asset.isMp3()) {
            button.setOnClickListener(new PlayAudioClickListener(this, downloadedFile, asset));
          }
        } else {
          // Assets that are neither MP3 nor PDF always open as links and skip the file check.
          button.setOnClickListener(new OpenLinkClickListener(this, asset));
        }
        assetHolder.addView(button);
      }
    }
  }

  @Override
  protected final void setupActionBar() {

    actionBar = ActionBarFactory.create(16, getConferenceContext());
    BannerViewFactory bannerViewFactory =
        new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
    // Adds a banner for the "Default" placement, built from the app info, banner manager, image
    // loader and tracker.
    addBanner(bannerViewFactory.createBannerView("Default"));
  }


  /**
   * RgbaColorParser signals bad input with IllegalArgumentException, which leaves the current text
   * colour in place; other exceptions still propagate.
   */
  private static void applyTextColor(TextView textView, String rgbColor) {
    try {
      int color = RgbaColorParser.parseRgba(rgbColor);
      textView.setTextColor(color);
    } catch (IllegalArgumentException ex) {
      //just use the defaults
    }
  }

  /**
   * Replaces the whole background with a flat ColorDrawable, dropping any shape or state the
   * view's background had.
   */
  private static void applyBackgroundColor(View view, String rgbColor) {
    try {
      int color = RgbaColorParser.parseRgba(rgbColor);
      ColorDrawable backgroundColor = new ColorDrawable(color);
      view.setBackground(backgroundColor);
    } catch (IllegalArgumentException ex) {
      //just use the defaults
    }
  }
}
