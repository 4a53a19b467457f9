/*
 * Shows one poster's details. It looks the poster up by the "posterId" extra that createIntent
 * sets, together with the current account's event ID. onCreate queries the record once into the
 * poster field and fills the bound views, collapsing or hiding each view whose source text is
 * empty, then starts the share-link, audio and view-reporting work and renders badges. onResume
 * refreshes that same poster and, when it lists buttons, builds the secondary menu in the listed
 * order. onDestroy posts an audio stop event only when the activity is finishing.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.badges.BadgeViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.ImageOptions.ImageOptionsBuilder;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerStopEvent;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

public class PosterDisplayActivity extends BaseActivity {

	/**
	 * Loaded in onCreate and read again by onResume and onOptionsItemSelected, both of which
	 * dereference it without a null check.
	 */
	PosterData poster = null;
	@BindView(R.id.track_tv) TextView track                 = null;
	@BindView(R.id.room_tv) TextView room				    = null;
	
	@BindView(R.id.poster_thumbnail_iv) ImageView posterThumbnail		    = null;
	@BindView(R.id.title_tv) TextView title					= null;
	@BindView(R.id.primary_presenter_label_tv) TextView primaryPresenterLabel		= null;
	@BindView(R.id.primary_presenter_name_tv) TextView primaryPresenterName 		= null;
	@BindView(R.id.poster_abstract_wv) WebView posterAbstract				= null;

	@BindView(R.id.date_time_tv) TextView dateTime				    = null;
	@BindView(R.id.badge_holder_ll) LinearLayout badgeHolder = null;

	@BindView(R.id.progress_bar) ProgressBar progressBar = null;
	
	@BindView(R.id.poster_date_tv) TextView posterDate              = null;
	@BindView(R.id.has_audio_tv) TextView audio					    = null;
	/**
	 * Created in onCreate before the query; onResume calls refresh on it, which relies on onCreate
	 * having run first.
	 */
	PosterDataStore posterLoader = null;
    /**
     * Built when the activity is constructed, but attached to the thumbnail only when an image is
     * actually shown.
     */
    private View.OnClickListener thumbnailClickListener = new PosterNavigationClickListener(this);

	@BindView(R.id.secondary_menu) RelativeLayout secondaryMenuLayout;
	@BindView(R.id.secondary_menu_background_iv) ImageView secondaryMenuBackground;
	@BindView(R.id.secondary_menu_icons) LinearLayout secondaryMenuIconLayout;

	/**
	 * @param context The activity's context.
	 * @param posterId The poster's ID.
	 */
	public static Intent createIntent(Context context, String posterId) {
		// The extra key "posterId" must match the key read back in onCreate.
		Intent intent = new Intent(context, PosterDisplayActivity.class);
		intent.putExtra("posterId", posterId);
		return intent;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getApplicationContext();
        posterLoader = new PosterDataStore(c);

		setContentView(R.layout.poster_display);
		
		// The query matches on both the current account's event ID and the poster ID, not the
		// poster ID alone.
		final QueryParams params = new QueryParams();
		final AccountDetails currentAccount = EventScribeApplication.getAccountDetails();
		params.addEquals("appEventID", currentAccount.getAccountEventID());
		params.addEquals("posterID", getIntent().getStringExtra("posterId"));
		poster = posterLoader.queryFirst(params);

		// The short link is requested unless config suppresses sharing. The three empty strings
		// fill unused positions of the share URL, and the poster ID goes last.
		if (!getConfigInfo().supressSharing()) {
			BitlyData bitly = new BitlyData();
			bitly.setDataId(poster.getPosterID());
			bitly.setDataType("PosterData");
			bitly.setAppEventID(getAppInfo().getEventID());
			Navigator.startBitlyService(
				getApplicationContext(),
			    bitly,
				NetworkUtils.buildShareUrl(
					EventScribeApplication.getAccountDetails().getAccountID(),
					EventScribeApplication.getAccountDetails().getAccountEventID(),
					EventScribeApplication.getAccountDetails().getAccountClientID(),
					"",
					"",
					"",
					poster.getPosterID()));

		}
		
		// Track and room are filled through format strings from resources. When empty, each view
		// is collapsed by setting its height to 0 rather than by changing its visibility.
		String trackText = poster.getPosterTrack();
		if (StringUtils.hasText(trackText)) {
			track.setText(String.format(getString(R.string.poster_track), trackText));
		} else {
			ViewSizeUtils.setHeight(track, 0);
		}

        String locationText = poster.getRoom();
        if (StringUtils.hasText(locationText)) {
            room.setText(String.format(getString(R.string.poster_location), locationText));
        } else {
            ViewSizeUtils.setHeight(room, 0);
        }

        // With poster number "12" and title "Soil", the title reads "(12) Soil". Both branches
        // parse the text as HTML, so markup in titles is rendered.
        String temp = poster.getPosterNumber();
		if (StringUtils.hasText(temp)) {
			temp = "(" + temp + ") " + poster.getTitle();
			title.setText(Html.fromHtml(temp));
		} else {
			temp = poster.getPosterTitle();
			title.setText(Html.fromHtml(temp));
		}

        // With no presenter name, both the label and the name are shrunk to zero size. Otherwise
        // the label comes from config and falls back to the default string resource when the
        // config value is empty.
        if (StringUtils.isEmpty(poster.getPosterPresenterName())) {
            ViewSizeUtils.setZeroSize(primaryPresenterLabel);
            ViewSizeUtils.setZeroSize(primaryPresenterName);
        } else {
            primaryPresenterLabel.setText(
                StringUtils.defaultIfEmpty(getConfigInfo().getPosterPresenterRoleLabel()
                    , getString(R.string.primary_poster_presenter)));

            primaryPresenterName.setText(poster.getPosterPresenterName());

        }

		// The line is built only when date, start and end all have text. For example, "Mon",
		// "9:00" and "10:00" give "Mon: 9:00 - 10:00".
		if (   StringUtils.hasText(poster.getDate() )
			&& StringUtils.hasText(poster.getStartTime())
			&& StringUtils.hasText(poster.getEndTime())) {
			
			String dt = poster.getDate() + ": " + poster.getStartTime() + " - " + poster.getEndTime();
			
			TextViewUtils.setTextOrVisibility(dateTime, dt, dt, View.GONE);
		}
		
		String abstractText = poster.getPosterAbstract();
		if (StringUtils.hasText(abstractText)) {

			// The font size is 20 when the resources flag isxl, else 16 for islarge, else 14. isxl
			// is checked first, so it wins when both flags are true.
			int fontSize = 14;
			if(getResources().getBoolean(R.bool.isxl)) {
				fontSize = 20;
			} else if (getResources().getBoolean(R.bool.islarge)) {
				fontSize = 16;
			}
			
			WebViewUtils.loadHtmlBody(posterAbstract, poster.getPosterAbstract(), fontSize);
			
		} else {
            posterAbstract.setVisibility(View.GONE);
		}

		// The thumbnail is shown only when the poster has a bitmap and config answers yes to
		// poster images. Otherwise the progress bar and the image are both hidden, so no spinner
		// is left on screen.
		ImageOptions options = new ImageOptionsBuilder().setCacheInMemory(true).build();

		if (poster.bmpExists()
				&& StringUtils.isYes(getConfigInfo().getShowPosterImages())) {

			// The size string from resources selects which thumbnail URL is requested. The fade-in
			// listener is handed the progress bar.
			String url = poster.getThumbnailURL(getResources().getString(R.string.thumbnail_poster_size));
			imageLoader.displayImageWithOptionsAndListener(posterThumbnail, url, options, new FadeInDisplayListener(progressBar));
			posterThumbnail.setOnClickListener(thumbnailClickListener);
		} else {
			progressBar.setVisibility(View.GONE);
			posterThumbnail.setVisibility(View.GONE);
		}
		
		String date = poster.getDate();
		// The day label is set only when config also enables browsing by poster day.
		if (StringUtils.hasText(date) && getConfigInfo().showBrowseByPosterDay()) {
			posterDate.setText(poster.getDate());
		}
		
		// For a poster with audio, the indicator is shown and the player service is started with
		// the audio URI. onDestroy posts the matching stop event.
		if (poster.hasAudio()) {
			audio.setVisibility(View.VISIBLE);
			Intent i = new Intent(PosterDisplayActivity.this, PosterPlayerService.class);
			i.putExtra("localMp3UriExtra", poster.getAudioUri(getConfigInfo()));
			startService(i);
		}
		
		Context applicationContext = getApplicationContext();

		// Each run of onCreate records one view of this poster, so a recreated activity reports
		// another view.
		ReportingData reportData = new ReportingData();
		reportData.setAppEventID(poster.getAppEventID());
		reportData.setDataId(poster.getId());
		reportData.setDataType("PosterViewsData");
		Navigator.startReportingSave(applicationContext, reportData);
		
		poster.downloadPoster(EventScribeApplication.getAccountDetails());

        // Badges are rendered into badgeHolder using a fresh Gson and the shared image loader.
        BadgeViewFactory factory = new BadgeViewFactory(this,new Gson(),badgeHolder,imageLoader);
        factory.createRenderer(poster.getBadges()).render();
	}

	@Override
	public void onDestroy() {
		// isFinishing separates a real exit from a destroy-and-recreate. On recreation the stop
		// event is not posted, so the player is not told to stop.
		if (PosterDisplayActivity.this.isFinishing()){
			de.greenrobot.event.EventBus.getDefault().post(new PosterPlayerStopEvent());
		}
		super.onDestroy();
	}

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the poster on every resume, so changes made while the screen was paused are
        // reflected before the menu is built.
        posterLoader.refresh(poster);

        // A list such as "a,b" splits into ["a","b"], which is passed as the selected IDs in that
        // order. Nothing is trimmed, so a space after a comma stays part of the ID.
        if (StringUtils.hasText(poster.getPosterButtons())) {
            String[] buttonOrderList = poster.getPosterButtons().split(",");
            PosterBookmarkAction startButton = new PosterBookmarkAction(this);
            SecondaryMenuItem.Builder startBuilder = new SecondaryMenuItem.Builder(this)
                    .setSessionData(startButton)
                    .setPoster(poster)
                    .setEventData(getConferenceContext())
                    .setShareable(new PosterShareable(poster, getConfigInfo().suppressShareUrl()))
                    .setAccount(EventScribeApplication.getAccountDetails());

            // The menu is keyed by the poster JSON from config and is built again on every resume
            // that has buttons.
            SecondaryMenu menu = new SecondaryMenu.Builder().setActivity(this)
                    .setImageLoader(imageLoader)
                    .setEventInfo(getConferenceContext())
                    .setMenuKey(getConfigInfo().getPosterJson())
                    .setBarImageView(secondaryMenuBackground)
                    .setBarLayout(secondaryMenuLayout)
                    .setButtonContainer(secondaryMenuIconLayout)
                    .setItemLoader(startBuilder)
                    .setSelectedIds(new ArrayList<>(Arrays.asList(buttonOrderList)))
                    .build();
            menu.populate();
        }
    }

    @Override
	protected final void setupActionBar() {
		// Creates the action bar for this screen
		actionBar = ActionBarFactory.create(14, getConferenceContext());
	}
	
	/**
	 * Handles presses of the Share button
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Share builds a shareable from the loaded poster and honours the config flag that
		// suppresses the share URL. Any other item goes to the base class.
		boolean result = false;
		switch(item.getItemId()) {
			case R.id.share:
				Navigator.shareItem(this, new PosterShareable(poster, getConfigInfo().suppressShareUrl()));
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
