/*
 * Shows a full-screen run of tutorial pages, one image per page, each moving on when its countdown
 * ends or, if the page allows it, on a fling. onResume calls showPage for the current index.
 * showPage picks an image set by weighted chance, loads the image for the current orientation,
 * styles the progress bar and starts a 50 ms interval timer sized to the page's time interval. The
 * timer and its PublishSubject are kept in a retained ProgressRetentionFragment, so an instance
 * recreated by a configuration change re-attaches to the running countdown instead of starting a
 * new one. TutorialTimerSubscriber fills the bar and calls advance, which shows the next page or,
 * after the last one, finishes.
 */
package com.velnevio.mydefaultpname.tutorial;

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
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.fragments.ProgressRetentionFragment;
import com.velnevio.mydefaultpname.home.ImageScaleTypes;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

@SuppressWarnings("WeakerAccess")
public class TutorialActivity extends BaseActivity {
    @BindView(R.id.current_index_tv)
    TextView indexDisplay;

    @BindView(R.id.ad_iv)
    CustomRoundedImageView ad;

    @BindView(R.id.ad_progress)
    ProgressBar progressBar;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;

    /**
     * Relays timer ticks to progressSubscriber; it is stored in the retention fragment so a
     * recreated instance can subscribe to the same ticks.
     */
    private PublishSubject<Long> progressSubject;
    private Subscriber<Long> progressSubscriber;
    /**
     * Links progressSubscriber to progressSubject; it is dropped in onPause only when the pause is
     * not a configuration change.
     */
    private Subscription subscription;

    private SponsorScreenWidget           currentWidget;
    private SponsorScreenImageSet         currentImageSet;
    private GestureDetectorCompat gestureDetector;
    private ProgressRetentionFragment     retentionFragment;
    private TutorialSettings              settings;

    private Observable<Long> timer;
    private int currentIndex    = 0;
    /**
     * Id of the image set saved before recreation, or -1 for none; pickImageSet prefers it once,
     * then resets it to -1, so the recreated page keeps the image chosen before.
     */
    private int pendingImageSetId = -1;
    /**
     * When false, the last page opens home before finishing; onCreate defaults it to true if the
     * extra is absent.
     */
    private boolean   justFinish      = false;

    public static Intent createIntent(final Context context, final boolean justFinish) {
        final Intent i = new Intent(context, TutorialActivity.class);
        i.putExtra("justFinish", justFinish);
        return i;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sponsor_screen);

        // Restores the page position and chosen image so recreation does not restart the tutorial
        // or re-roll the image.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex", 0);
            pendingImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
        }

        settings = getConfigInfo().getEventJson().getTutorialSettings();
        justFinish = getIntent().getBooleanExtra("justFinish", true);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("currentIndex", currentIndex);
        // Falls back to the pending id when no set has been picked yet, so the choice survives a
        // second recreation that comes before showPage.
        outState.putInt("currentImageSetId",
                currentImageSet != null ? currentImageSet.getId() : pendingImageSetId);
        super.onSaveInstanceState(outState);
    }

    @Override public void onPause() {
        super.onPause();
        // Stops bar updates and the completion callback on every pause, so advance cannot run
        // while paused.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribe();
        }
        // On a real pause, the retained timer is dropped so that showPage on resume builds a fresh
        // one and the page counts down from zero again. During a configuration change the fragment
        // keeps it for the new instance.
        if (!isChangingConfigurations() && retentionFragment != null) {
            retentionFragment.setObservable(null);
            retentionFragment.setSubject(null);
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so this is where the first page is built.
        showPage(currentIndex);
    }

    private void showPage(int index) {
        // The index must lie within the widget list, or get throws.
        currentWidget = settings.getSponsorScreenWidgets().get(index);
        // Returning early here or at the null image set below starts no timer, so the page does
        // not advance by itself.
        if (currentWidget.getImages() == null) {
            return;
        }
        String bgColor = currentWidget.getBgRGBA();
        if (StringUtils.hasText(bgColor)) {
            rootLayout.setBackground(new ColorDrawable(RgbaColorParser.parseRgba(bgColor)));
        }

        currentImageSet = pickImageSet(currentWidget.getImages());
        if (currentImageSet == null) {
            return;
        }
        final StringBuilder builder = new StringBuilder()
                .append(settings.getImageBaseUrl())
                .append("/");
        boolean landscape = AppHelper.isLandscape(getApplicationContext());
        // The URL is base, then "/", then the file name for the current orientation; for example,
        // base "img" with portrait name "p1.png" gives "img/p1.png".
        builder.append(landscape ? currentImageSet.getLandImage() : currentImageSet.getPortImage());
        String url = builder.toString();
        String label = currentImageSet.getAccessibilityLabel();
        int fillMode = currentImageSet.getFitMode();
        ad.setContentDescription(label);
        // fit modes 2 and 3 are applied by the view itself instead of a scale type
        if (fillMode == 3 || fillMode == 2) {
            ad.setFitMode(currentImageSet.getFitMode());
        } else {
            ad.setScaleType(ImageScaleTypes.toScaleType(
                    fillMode
            ));
        }

        imageLoader.displayImage(ad, url);

        SponsorScreenProgress progress = currentWidget.getProgress();
        // One tick is 50 ms, so 3.5 s gives 3500 / 50 = 70 ticks. An interval of 0 gives take(0),
        // which completes at once and advances straight away.
        int ticks = secondsToTicks(currentWidget.getTimeInterval());

        if (progress != null && progress.isEnabled()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar
                    .getLayoutParams();
            params.leftMargin = progress.getShortEdgeMargin();
            params.rightMargin = progress.getShortEdgeMargin();

            // Bar height is applied as a vertical scale factor; a value of 0 or less falls back to
            // 10.
            if (progress.getBarHeight() > 0) {
                progressBar.setScaleY(progress.getBarHeight());
            } else {
                progressBar.setScaleY(10f);
            }

            // Requires the bar's drawable to be a LayerDrawable with progress and background
            // layers, or the cast or lookup fails.
            LayerDrawable progressDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            progressDrawable.findDrawableByLayerId(android.R.id.progress)
                    .setColorFilter(
                            RgbaColorParser.parseRgba(progress.getFgRGBA()),
                            PorterDuff.Mode.SRC_IN
                    );
            progressDrawable.findDrawableByLayerId(android.R.id.background)
                    .setColorFilter(
                            RgbaColorParser.parseRgba(progress.getBgRGBA()),
                            PorterDuff.Mode.SRC_IN
                    );
            // Max equals the tick count, so the interval's values from 0 to ticks - 1 fill the
            // bar.
            progressBar.setMax(ticks);
            // Shows the 1-based position, for example "2 / 5" on the second of five pages.
            indexDisplay.setText((currentIndex + 1) + " / " + settings.getSponsorScreenWidgets()
                    .size());
        } else {
            progressBar.setVisibility(View.GONE);
            indexDisplay.setVisibility(View.GONE);
        }

        // Rebuilt for each page, so a tap opens this page's link and a fling follows this page's
        // flick flag.
        gestureDetector = new GestureDetectorCompat(
                this,
                new TutorialGestureListener(currentImageSet, currentWidget.isFlickEnabled()));

        // --- Setup the retention fragment ---
        FragmentManager fm = getSupportFragmentManager();
        // The tagged fragment survives recreation; it is created and added only when not found.
        retentionFragment = (ProgressRetentionFragment) fm
                .findFragmentByTag("retentionFragment");
        if (retentionFragment == null) {
            retentionFragment = ProgressRetentionFragment.create();
            fm.beginTransaction().add(retentionFragment, "retentionFragment").commit();
        }

        progressSubscriber = new TutorialTimerSubscriber(this);
        // A null observable means there is no running timer to resume. A new one emits ticks
        // values on the computation scheduler, drops ticks under backpressure and delivers them
        // into the subject on the main thread.
        if (retentionFragment.getObservable() == null) {
            timer = Observable.interval(50, TimeUnit.MILLISECONDS).take(ticks);
            progressSubject = PublishSubject.create();
            timer.subscribeOn(Schedulers.computation()).onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(progressSubject);
        } else {
            this.timer = retentionFragment.getObservable();
            progressSubject = retentionFragment.getSubject();
        }

        // The subscriber listens to the subject, not to the timer, which lets a new instance
        // attach to ticks that are already running.
        subscription = progressSubject
                .onBackpressureDrop()
                .subscribe(progressSubscriber);

        // Stores the timer and subject so the next recreation finds and reuses them.
        retentionFragment.setObservable(timer);
        retentionFragment.setSubject(progressSubject);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Weighted pick. One set is returned as is, and an empty map gives null. Otherwise a float is
     * drawn in [0, sum of chanceMult), and the first set whose running total exceeds it wins. For
     * example, with weights 1 and 3 the total is 4; a draw of 2.2 skips the first (1) and picks
     * the second (4).
     */
    private SponsorScreenImageSet pickImageSet(
            Map<String, SponsorScreenImageSet> possibleSets) {
        SponsorScreenImageSet result = null;
        if (possibleSets.size() == 1) {
            for (SponsorScreenImageSet set : possibleSets.values()) {
                result = set;
            }
        } else if (possibleSets.size() == 0) {
            return result;
        } else {
            Random chanceRandom = new Random();
            float itemTotal = 0;
            float min = 0f;
            for (SponsorScreenImageSet set : possibleSets.values()) {
                itemTotal += set.getChanceMult();
            }

            float max = itemTotal;
            float currTotal = 0f;
            float randFloat = chanceRandom.nextFloat() * (max - min) + min;

            for (SponsorScreenImageSet set : possibleSets.values()) {
                currTotal += set.getChanceMult();
                // The loop keeps going after a random hit, so a set matching the pending id
                // overrides an earlier pick.
                if (pendingImageSetId != -1 && (pendingImageSetId == set.getId())) {
                    pendingImageSetId = -1;
                    result = set;
                } else if (randFloat < currTotal) {
                    if (result == null) {
                        result = set;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Truncates toward zero, so 0.07 s gives 70 / 50 = 1.4, which becomes 1 tick.
     */
    private static int secondsToTicks(final float seconds) {
        return (int) ((seconds * 1000)/50);
    }

    @Override protected final void setupActionBar() {}

    /**
     * Called when the timer completes or fails, and on a fling. Resetting the fragment and
     * clearing its observable makes the next showPage build a new timer. Unsubscribing stops the
     * old timer's ticks from driving the bar.
     */
    final void advance() {
        retentionFragment.reset();
        retentionFragment.setObservable(null);

        if (progressSubscriber != null) {
            progressSubscriber.unsubscribe();
        }

        // True while a later page exists; for example, with 3 widgets, index 1 gives 2 > 1, and
        // index 2 gives false.
        boolean moreItems = (settings.getSponsorScreenWidgets().size() - 1) > currentIndex;
        if (moreItems) {
            showPage(++currentIndex);
        } else {
            if (!justFinish) {
                Navigator.openHome(this);
            }
            finish();
        }
    }

    final class TutorialGestureListener extends GestureDetector.SimpleOnGestureListener {
        private SponsorScreenImageSet imageSet;
        private boolean finishOnFling;

        TutorialGestureListener(SponsorScreenImageSet imageSet, boolean finishOnFling) {
            this.imageSet = imageSet;
            this.finishOnFling = finishOnFling;
        }

        @Override public final boolean onDown(MotionEvent e) {
            return true;
        }

        @Override public final boolean onFling(
                MotionEvent event1,
                MotionEvent event2,
                float velocityX,
                float velocityY
        ) {
            // A fling in any direction skips the rest of the countdown when flicking is enabled
            // for this page.
            if (finishOnFling) {
                advance();
            }
            return true;
        }

        @Override public final boolean onSingleTapUp(MotionEvent e) {
            // A tap does nothing unless the set has a non-empty link. External links go to
            // openWebUrl, and others to openLink.
            if (this.imageSet != null && StringUtils.hasText(imageSet.getWebLink())) {
                if (this.imageSet.isExternalLink()) {
                    Navigator.openWebUrl(TutorialActivity.this, this.imageSet.getWebLink());
                } else {
                    Navigator.openLink(TutorialActivity.this, this.imageSet.getWebLink());
                }
            }
            return true;
        }
    }
}
