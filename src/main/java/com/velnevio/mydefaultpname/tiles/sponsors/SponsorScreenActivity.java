/*
 * Full-screen activity that steps through a sponsor screen's widgets, showing one weighted-random
 * image set per widget, then handles the launching tile as a click. onResume shows the widget at
 * currentIndex. showWidget sets up the image, the progress bar and the gestures, and starts a 50
 * ms tick timer whose ticks go to a ProgressSubscriber. Flings call transitionFromSponsorScreen,
 * which moves to the next widget or falls through to showNextScreen. A ProgressRetentionFragment
 * keeps the timer observable and its subject across configuration changes, so a rotation resumes
 * the countdown instead of restarting it.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.fragments.ProgressRetentionFragment;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.home.HomeScreenWidgetDao;
import com.velnevio.mydefaultpname.home.ImageScaleTypes;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.tiles.NavigationTileAction;
import com.velnevio.mydefaultpname.tiles.WidgetActionHandler;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.j256.ormlite.dao.ForeignCollection;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SponsorScreenActivity extends BaseActivity {
	
	@BindView(R.id.current_index_tv)	TextView indexDisplay;
										/**
										 * Not view-bound; showWidget assigns it from the fragment
										 * manager.
										 */
										ProgressRetentionFragment retentionFragment;
	@BindView(R.id.ad_iv)				CustomRoundedImageView ad;
	@BindView(R.id.ad_progress)			ProgressBar progressBar;
	                    				/**
	                    				 * Receives timer ticks. It is unsubscribed on every pause
	                    				 * and transition.
	                    				 */
	                    				rx.Subscriber<Long> advanceSubscriber;
	private rx.Observable<Long> timerObservable;
	@BindView(R.id.root_layout)			RelativeLayout rootLayout;
	                    				private rx.Subscription tickSubscription;
										private SponsorScreenWidget currentWidget;
										private SponsorScreenImageSet currentImageSet;
	private rx.subjects.PublishSubject<Long> tickSubject;
	private HomeScreenWidget homeWidget;
	SponsorScreen sponsorScreen;
	/**
	 * Zero-based position in widgetsCollection, saved and restored with instance state.
	 */
	int currentIndex = 0;
	/**
	 * -1 means no saved image set is waiting to be re-selected.
	 */
	private int pendingImageSetId = -1;
	private GestureDetectorCompat gestureDetector;

	/**
	 * The extra key must match the one onCreate reads. The id names the HomeScreenWidget whose
	 * sponsor screen is shown.
	 */
	public static Intent createIntent(final Context context, final long homeScreenWidgetId) {
		Intent ret = new Intent(context, SponsorScreenActivity.class);
		ret.putExtra("homeScreenWidgetId", homeScreenWidgetId);
		return ret;
	}

	/**
	 * Empty override of the base hook, so this screen does no action-bar setup of its own.
	 */
	@Override
	protected final void setupActionBar() {
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.sponsor_screen);
		// Defaults to -1 when the extra is absent. The long id is narrowed to int for the DAO
		// lookup, and onResume checks homeWidget for null.
		long screenId = getIntent().getLongExtra("homeScreenWidgetId", -1);
		HomeScreenWidgetDao hsw = new HomeScreenWidgetDao(getApplicationContext());
		this.homeWidget = hsw.getById((int) screenId);

		// Restoring here, before onResume, lets the first showWidget call reopen the same widget
		// and prefer the same image set.
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("currentIndex", 0);
			pendingImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		outState.putInt("currentIndex", currentIndex);
		// The saved id lets chooseImageSet pick the same set again after recreation.
		outState.putInt("currentImageSetId", currentImageSet.getId());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Make sure advance logic isn't active while we're paused
		if (advanceSubscriber != null) {
			// The next showWidget call, made from onResume, attaches a fresh subscriber.
			advanceSubscriber.unsubscribe();
		}
		// Stop updating fragment state
		if (!isChangingConfigurations() && retentionFragment != null) {
			// Only a real exit drops the retained timer. During a configuration change the
			// fragment keeps the observable and subject, so the recreated activity resumes the
			// same countdown.
			retentionFragment.setObservable((rx.Observable) null);
			retentionFragment.setSubject(null);
			if (tickSubscription != null) {
				tickSubscription.unsubscribe();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Restore UI state
		boolean showWidget = homeWidget != null && homeWidget.getScreen() != null && homeWidget.getScreen().getWidgetsCollection() != null;
		// With no home widget, screen or widget collection there is nothing to show, so the tile's
		// click handling runs at once.
		if (showWidget) {
			showWidget(currentIndex);
		} else {
			showNextScreen();
		}
	}

	/**
	 * Picks the widget at position index by walking the whole collection; index 2 of three widgets
	 * selects the third in iteration order.
	 */
	final void showWidget(int index) {
		sponsorScreen = homeWidget.getScreen();
		SponsorScreenWidget selected = null;
		int c = 0;
		for (SponsorScreenWidget s : sponsorScreen.getWidgetsCollection()) {
			if (c == index) {
				selected = s;
			}
			c++;
		}
		currentWidget = selected;
		
		// If bad data, skip to next screen.
		if (currentWidget.getImageSet() == null || currentWidget.getImageSet().size() == 0) {
			showNextScreen();
			return;
		}
		
		String bg = currentWidget.getBgRGBA();
		// Without an RGBA string the layout keeps its existing background.
		if (StringUtils.hasText(bg)) {
			rootLayout.setBackground(new ColorDrawable(RgbaColorParser.parseRgba(bg)));
		}

		String webUrl;
		currentImageSet = chooseImageSet(currentWidget.getImageSet());
		
		String imageBase = sponsorScreen.getImageUrl() + "/";
		// Orientation is read on every call, so after a rotation the recreated activity loads the
		// other image of the same set.
		String path = (AppHelper.isLandscape(getApplicationContext())) ? currentImageSet.getLandImage() : currentImageSet.getPortImage();
		webUrl = imageBase + path;		
		
		String altText = currentImageSet.getAccessibilityLabel();
		// Figure out how to scale the image
		int fitMode = currentImageSet.getFitMode();
		ad.setContentDescription(altText);
		// Fit modes 2 and 3 go to the custom view's own fit handling. Every other value is mapped
		// to a standard ImageView scale type.
		if (fitMode == 3 || fitMode == 2) {
			ad.setFitMode(currentImageSet.getFitMode());
		} else {
			ad.setScaleType(ImageScaleTypes.toScaleType(fitMode));
		}
		
		imageLoader.displayImage(ad, webUrl);

		// Configure the progress display
		SponsorScreenProgress progress = currentWidget.getProgress();

		// Timer length in 50 ms ticks. A 5 second interval gives 1000 * 5 / 50 = 100 ticks, which
		// also becomes the bar's maximum.
		int maxTicks = toTickCount(currentWidget.getTimeInterval());
		if (progress != null && progress.isEnabled()) {
			// Position with supplied margins
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
			// The same short-edge margin is applied to both sides.
			params.leftMargin = progress.getShortEdgeMargin();
			params.rightMargin = progress.getShortEdgeMargin();
			
			// Style with the supplied height and colors
			ProgressBar bar = progressBar;
			// The bar is stretched vertically by barHeight, or by a factor of 10 when barHeight is
			// zero or negative.
			if (progress.getBarHeight() > 0) {
				bar.setScaleY(progress.getBarHeight());
			} else {
				bar.setScaleY(10f);
			}
			LayerDrawable d = (LayerDrawable) progressBar.getProgressDrawable();
			// SRC_IN replaces each layer's colour but keeps its shape, so the filled part and the
			// track are tinted separately.
			d.findDrawableByLayerId(android.R.id.progress).setColorFilter(RgbaColorParser.parseRgba(progress.getFgRGBA()), PorterDuff.Mode.SRC_IN);
			d.findDrawableByLayerId(android.R.id.background).setColorFilter(RgbaColorParser.parseRgba(progress.getBgRGBA()), PorterDuff.Mode.SRC_IN);
			
			progressBar.setMax(maxTicks);
			// Shows a one-based position: currentIndex 0 with 3 widgets shows "1 / 3".
			indexDisplay.setText((currentIndex + 1) + " / " + sponsorScreen.getWidgetsCollection().size());
		} else {
			progressBar.setVisibility(View.GONE);
			indexDisplay.setVisibility(View.GONE);
		}

		// Configure touch behavior
		gestureDetector = new GestureDetectorCompat(this,
				new TapAndFlingListener(currentImageSet, currentWidget.isFlickEnabled()));

		// Create the retention fragment
		FragmentManager fm = getSupportFragmentManager();
		// Looked up by tag so a fragment retained across rotation is reused, not duplicated. The
		// commit is asynchronous, so the new instance is used directly instead of being looked up
		// again.
		ProgressRetentionFragment trf = (ProgressRetentionFragment) fm.findFragmentByTag("retentionFragment");
		if (trf == null) {
			// If there isn't one already, create one
			trf = ProgressRetentionFragment.create();
			fm.beginTransaction().add(trf, "retentionFragment").commit();
		}
		retentionFragment = trf;

		// A Subscriber stays unsubscribed once unsubscribed, so every showWidget call makes a new
		// one.
		advanceSubscriber = new ProgressSubscriber(this);

		// Start advance logic (or resume at current location)
		if (retentionFragment.getObservable() == null) {
			// A null retained observable means a fresh start: a first launch, a transition or a
			// real exit.
			int tickInterval = toTickCount(currentWidget.getTimeInterval());

			// Begin from scratch
			timerObservable = rx.Observable.interval(50, TimeUnit.MILLISECONDS).take(tickInterval);
			timerObservable = timerObservable;

			// The timer feeds the subject rather than the activity, so a recreated activity only
			// has to resubscribe to the retained subject. Ticks are produced on the computation
			// scheduler, dropped under backpressure and delivered on the main thread.
			tickSubject = rx.subjects.PublishSubject.create();
			timerObservable.subscribeOn(rx.schedulers.Schedulers.computation()).onBackpressureDrop()
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(tickSubject);
		} else {
			// Resume from retained observable
			timerObservable = retentionFragment.getObservable();
			// A PublishSubject does not replay, so the new subscriber sees only the ticks still to
			// come.
			tickSubject = retentionFragment.getSubject();
		}
		tickSubscription = tickSubject.onBackpressureDrop().subscribe(advanceSubscriber);

		// Stored on every call so the fragment holds the timer for the widget now shown.
		retentionFragment.setObservable(timerObservable);
		retentionFragment.setSubject(tickSubject);
	}

	/**
	 * Shows the next widget of the sponsor screen, or the next screen after the last one.
	 */
	final void transitionFromSponsorScreen() {
		// Reset the timer
		retentionFragment.reset();
		// Clearing the observable makes the following showWidget build a new timer instead of
		// reusing the finished one.
		retentionFragment.setObservable((rx.Observable) null);
		if (advanceSubscriber != null) {
			advanceSubscriber.unsubscribe();
		}
		// True while a later widget exists. With 3 widgets, index 1 advances to 2, and index 2
		// moves on to showNextScreen.
		boolean advance = sponsorScreen.getWidgetsCollection().size() - 1 > (currentIndex);
		if (advance) {
			showWidget(++currentIndex);
		} else {
			showNextScreen();
		}
	}

	final void showNextScreen() {
		// Handles the home widget as a tile click would, with its sponsor screen detached first,
		// then finishes this activity.
		WidgetActionHandler handler = new WidgetActionHandler(this,
				new NavigationTileAction(getConferenceContext()),
				EventScribeApplication.getAccountDetails(),
				new ItemTracker(new ReportingDao(
						getApplicationContext()), getConferenceContext().getEventId()),
				getConfigInfo());
		homeWidget.setScreen(null);
		handler.handleClick(homeWidget);
		// Exit this screen when we're done
		finish();
	}

	@Override
	public boolean onTouchEvent(final MotionEvent ev) {
		// Handle tap and flick interaction
		if (gestureDetector != null) {
			// Null until showWidget has run, so earlier touches reach only the base handling.
			gestureDetector.onTouchEvent(ev);
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * Rebuilt for each widget with that widget's image set and flick setting.
	 */
	final class TapAndFlingListener extends GestureDetector.SimpleOnGestureListener {

		private SponsorScreenImageSet imageSet;
		private boolean flickEnabled;

		public TapAndFlingListener(SponsorScreenImageSet imageSet, final boolean flickEnabled) {
			this.imageSet = imageSet;
			this.flickEnabled = flickEnabled;
		}

		@Override
		public final boolean onDown(final MotionEvent ev) {
			// GestureDetector drops the rest of a gesture unless onDown returns true, so taps and
			// flings would never arrive without this.
			return true;
		}

		@Override
		public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
									 final float velocityX, final float velocityY) {
			// A fling in any direction advances, but only when the widget allows flicks.
			if (flickEnabled) {
				transitionFromSponsorScreen();
			}

			return true;
		}


        @Override
        public final boolean onSingleTapUp(MotionEvent e) {
			// External links open through openWebUrl and others through openLink. With no link, a
			// tap does nothing.
			if (imageSet != null && StringUtils.hasText(imageSet.getWebLink())) {
				if (imageSet.isExternalLink()) {
					Navigator.openWebUrl(SponsorScreenActivity.this, imageSet.getWebLink());
				} else {
					Navigator.openLink(SponsorScreenActivity.this, imageSet.getWebLink());
				}
			}
            return true;
        }
	}

	/**
	 * Picks an image set at random, weighted by chanceMult. With weights 1 and 3 the total is 4
	 * and pick lies in [0, 4). A pick of 2.5 is not below 1 but is below 1 + 3, so the second set
	 * wins, as it does three times in four. A single set is returned directly, and an empty
	 * collection yields null.
	 */
	private SponsorScreenImageSet chooseImageSet(ForeignCollection<SponsorScreenImageSet> images) {
		SponsorScreenImageSet selected = null;
		// If we have only one image, select it
		if (images.size() == 1) {
			for (SponsorScreenImageSet i : images) {
				selected = i;
			}
		} else if (images.size() == 0) {
			return null;
		} else {// Else roll chance of selection
			float total = 0;
			for (SponsorScreenImageSet i : images) {
				total += i.getChanceMult();
			}

			float min = 0, max = total, pick = new Random().nextFloat() * (max - min) + min, chance = 0;

			for (SponsorScreenImageSet i : images) {
				chance += i.getChanceMult();
				// If we're trying to continue from a saved state, try
				// to select that image first
				if (pendingImageSetId != -1 && pendingImageSetId == i.getId()) {
					// A matching saved id replaces even an earlier rolled choice, because this
					// branch does not check selected.
					pendingImageSetId = -1;
					// Once its used, ensure the saved state is reset
					selected = i;
				} else if (pick < chance && selected == null) {
					// If we haven't used a saved state, pick this over rolling
					// one for a future element
					selected = i;
				}
			}
		}
		return selected;
	}

	/**
	 * Converts seconds to 50 ms ticks and truncates: 2.5 s gives 1000 * 2.5 / 50 = 50 ticks, and
	 * 0.02 s gives 0.
	 */
	private static int toTickCount(float timeIntervalInSeconds) {
		return (int) (1000f * timeIntervalInSeconds / 50f);
	}
}
