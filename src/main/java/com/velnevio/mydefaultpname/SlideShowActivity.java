/*
 * Shows one presentation's slides in a swipeable pager. The user can navigate, use two drawing
 * modes, or type notes for each slide, and can also use optional audio, bookmarks, share links and
 * an audience-response link. onCreate reads the intent, builds the repository and views, and
 * installs SimplePagerAdapter. Each instantiated page becomes a SlideRecycler (layered image,
 * attacher, canvas, notes row and coords) stored in pages under its 1-based slide number, while
 * pager positions are 0-based. onIndexChanged is where currentPage, the counter, the arrows, audio
 * events and view reports are updated. Note text is written back on mode switches, slide moves and
 * onPause, and drawn coords are saved in a background task on pause.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.adapters.SlideListAdapter;
import com.velnevio.mydefaultpname.bitly.BitlyData;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.IndexListener;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.ArsUrlBuilder;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presentations.slides.SlideDimensions;
import com.velnevio.mydefaultpname.presentations.events.AudioStartedEvent;
import com.velnevio.mydefaultpname.presentations.events.PauseAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PlaybackCompletedEvent;
import com.velnevio.mydefaultpname.presentations.events.SlideChangeEvent;
import com.velnevio.mydefaultpname.presentations.ids.FlagHolder;
import com.velnevio.mydefaultpname.presentations.events.PlayAudioEvent;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.schedules.ScheduleDao;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.m.SlideRecycler;
import com.velnevio.mydefaultpname.utils.ColorParser;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.viewpager.PageTransformer;
import com.velnevio.views.SlowHackyViewPager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.greenrobot.event.EventBus;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SlideShowActivity extends SlideDrawActivity implements 
	RadioGroup.OnCheckedChangeListener, IndexListener {
	
	public static volatile boolean slideChanging = false;
	
	ListView slideListView = null;
	TextView slideCounter = null;
	ImageView nextButton = null;
	ImageView previousButton = null;
	SlowHackyViewPager slidePager = null;
	// Are we in "navigation mode"?
	boolean navigating = true;
	
	Dao<NotesData, Integer> notesDao = null;
	
	int lastSlideIndex = 0;
	
	ImageView audioToggle = null;
	Bitmap audioPauseBitmap = null;
	Bitmap audioPlayBitmap = null;
	
	RelativeLayout dismisser = null;
	
	/**
	 * Set when setEraseMode forces the soft keyboard open and cleared by hideKeyboard, so a second
	 * entry into notes mode does not call toggleSoftInput again and close the keyboard.
	 */
	boolean softInputShown = false;
	
	SlideListAdapter slideListAdapter = null;
	
	/**
	 * True when the account enables auto-play and audio was not saved as stopped; onIndexChanged
	 * reads it on each slide change to choose between startAudio and stopAudio.
	 */
	boolean autoPlay = false;
	private volatile boolean slideLoading = false;
	
	/**
	 * Intent extra; on a fresh launch the value 1 opens the slide show directly in notes mode
	 * (eraseMode).
	 */
	private int option = 0;
	
	/**
	 * Reapplies the current mode to the current page's attacher. lineMode is tested first, so if
	 * several flags are set, lineMode wins. The mode setters need pages.get(currentPage), so this
	 * only works once that page has been built, which is why instantiatePage calls it.
	 */
	@Override
	protected final void refreshDrawing() {		
		if (this.lineMode) {
			setDrawMode();
		} else if (this.highlightMode) {
			setHighlightMode();
		} else if (this.eraseMode) {
			setEraseMode();
		} else {
			setNavigateMode();
		}
	}
	
	/**
	 * Starts true, is restored from saved state, is cleared by stopAudio and is read by
	 * toggleAudio and onIndexChanged.
	 */
	boolean audioPlaying = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Selects between the presenter and the regular slide set; every slide count, bitmap and
		// audio call below and the notesU value of the notes rows depend on it.
		isPresenterMode = getIntent().getBooleanExtra("updatedSlides", false);
		
		// Publish our isPresenterMode flag on the event bus only the first time
		// this activity is being created.
		if (savedInstanceState == null) {
			// Posted only on a fresh start, so recreating the activity on rotation does not post
			// the flag again.
			EventBus.getDefault().post(new FlagHolder(isPresenterMode));
		} else {
			this.audioPlaying = savedInstanceState.getBoolean("isAudioPlayingState", false);
		}
		
		this.option = getIntent().getIntExtra("optionExtra", 0);
		// Make a new repository.
		presentationHolder = new PresentationRepository(getApplicationContext(), getConferenceContext());
		
		this.presentation = presentationHolder.findPresentation(getIntent().getStringExtra("presentationID"));
		
		// Portrait slide images lock the screen to landscape; onResume then rotates and moves the
		// arrow buttons for this case.
		if (presentation.isPortraitImage()) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.slide_show);

		// For example, with account auto-play on but a restored audioPlaying of false, autoPlay
		// starts false.
		autoPlay = EventScribeApplication.getAccountDetails().isAutoPlayAudio()
				&& this.audioPlaying;
		
		// Configure the notes database
		notesDao = DatabaseHelper.getInstance(getApplicationContext()).obtainDao(NotesData.class);
		
		// Set up pages to hold slides
		pages = new SparseArray<SlideRecycler>(this.presentation.getSlidesCount(isPresenterMode));
		
		// Key names are paired with onSaveInstanceState: "drawing" holds highlightMode and
		// "highlighting" holds lineMode, so both methods must change together.
		if (savedInstanceState != null) {
			currentPage = savedInstanceState.getInt("curSlideIndex");
			highlightMode = savedInstanceState.getBoolean("drawing");
			lineMode = savedInstanceState.getBoolean("highlighting");
			navigating = savedInstanceState.getBoolean("navigating");
			eraseMode = savedInstanceState.getBoolean("noteTaking");
		} else {
			if (option==1) {
				eraseMode = true;
			}
		}
		
		// Set up UI
		this.applyBarColors((RelativeLayout) findViewById(R.id.slide_show_header),getIconColor(),getBackgroundColor());
		noteEditText = (EditText) this.findViewById(R.id.slide_notes);
		slidePager = (SlowHackyViewPager) this.findViewById(R.id.slide_pager);
		slidePager.setPagingEnabled(true);
		slidePager.addOnPageChangeListener(pageChangeListener);
		
		pagerAdapter = new SimplePagerAdapter(this.presentation);
		slidePager.setAdapter(pagerAdapter);
		// zoomLevel comes from the superclass; onLowMemory later lowers this limit to 1.
		slidePager.setOffscreenPageLimit(zoomLevel);

		slidePager.setPageTransformer(false, new PageTransformer());
		
		mapImageView = (ImageView) this.findViewById(R.id.slide_drawable);
		
		thumbnailView = (ImageView) this.findViewById(R.id.slide_select);
		progressImageView = (ImageView) this.findViewById(R.id.slide_share);
		if (EventScribeApplication.getConfigInfo().supressSharing()){
			progressImageView.setVisibility(View.GONE);
		}
		undoAnchorView = (TextView) this.findViewById(R.id.slide_undo);
		slideView = (ImageView) this.findViewById(R.id.bookmark);
		nextButton = (ImageView) this.findViewById(R.id.slide_next);
		previousButton = (ImageView) this.findViewById(R.id.slide_previous);
		slideCounter = (TextView) this.findViewById(R.id.txt_slide_counter);
		dismisser = (RelativeLayout) this.findViewById(R.id.dismisser);
		// Keep the arrow buttons above the pager.
		nextButton.bringToFront();
		previousButton.bringToFront();
		
		// LinkedHashMap keeps the footer options in insertion order. Keys and values are the same
		// localized labels, and onCheckedChanged compares each button's tag against these labels.
		Map<String, String> options = new LinkedHashMap<String, String>(4);
		options.put(this.getString(R.string.navigate), this.getString(R.string.navigate));
		options.put(this.getString(R.string.draw), this.getString(R.string.draw));
		options.put(this.getString(R.string.highlight), this.getString(R.string.highlight));
		options.put(this.getString(R.string.notes), this.getString(R.string.notes));
		
		// Uses the same pairing as onCheckedChanged: lineMode shows the highlight label and
		// highlightMode shows the draw label.
		String selectedValue = this.lineMode ? this.getString(R.string.highlight)
									   : highlightMode ? this.getString(R.string.draw)
									   		  : eraseMode ? this.getString(R.string.notes)
											  : this.getString(R.string.navigate);
		
		FilterFooter.Builder builder = new FilterFooter.Builder(this)
										.setStyle(getConfigInfo().getHomeScreenVersion())
										.setPrimaryColor(this.getConfigInfo().getNavFgColor())
										.setSecondaryColor(this.getConfigInfo().getNavBgColor())
										.setCheckedChangeListener(this)
										.setFooterLayout(R.layout.slide_tools_footer)
										.useSlideToolsButtons()
										.setContainer((ViewGroup) this.findViewById(R.id.slide_show_layout))
										.setOptions(options)
										.setSelectedValue(selectedValue);
		// The footer anchors to a different view in landscape than in portrait.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			builder.setAnchorView(this.findViewById(R.id.slide_view_group));
		} else {
			builder.setAnchorView(this.findViewById(R.id.slide_next));
		}
		FilterFooter notesFooter = builder.build();
		notesFooter.attach();
		
		this.applyBarColors((RelativeLayout) findViewById(R.id.filter_footer),getIconColor(),getBackgroundColor());
		
		this.slideImageView = (ImageView) this.findViewById(R.id.slide_bookmark);
		audioToggle = (ImageView) this.findViewById(R.id.audio_toggle);
		
		arsIcon = (ImageView) this.findViewById(R.id.ars_iv);
		
		// The ARS icon appears only when hasAudienceResponse finds the matching button token.
		if (!hasAudienceResponse()){
			arsIcon.setVisibility(View.GONE);
		}
		
		
		
		// The play and pause bitmaps are decoded only when the slide set has audio; startAudio and
		// stopAudio swap between them.
		if (presentation.hasAudio(isPresenterMode)){
			audioPauseBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.audiopause);
			audioPlayBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.audioplay);
			audioToggle.setImageBitmap(audioPlayBitmap);
		} else {
			audioToggle.setVisibility(View.GONE);
		}
		initPaints();
		
		popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.undo_popup, null);
		// This list is not in the layout; showSlideSelect wraps it in a PopupWindow on demand.
		this.slideListView = new ListView(this);
		this.slideListView.setDividerHeight(0);
		this.slideListView.setCacheColorHint(0);
		this.slideListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		this.slideListAdapter = new SlideListAdapter(this, imageLoader, presentation, displayMetrics.widthPixels, isPresenterMode);
		this.slideListView.setAdapter(slideListAdapter);
		
		// With no slides the adapter still reports one page, so only the slide controls are hidden
		// here.
		if (presentation.getSlidesCount(isPresenterMode)==0){
			this.progressImageView.setVisibility(View.GONE);
			this.thumbnailView.setVisibility(View.GONE);
			this.slideView.setVisibility(View.GONE);
			this.nextButton.setVisibility(View.GONE);
			this.previousButton.setVisibility(View.GONE);
		}
	}
	
	/*
	 * Tints the text and icons of a bar and sets its background color.
	 */
	private static void applyBarColors(ViewGroup group, int foregroundColor, int backgroundColor) {
		// Only direct children are styled; views nested deeper keep their colors.
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof TextView) {
				((TextView) child).setTextColor(foregroundColor);
			} else if (child instanceof ImageView) {
				// mutate() gives this drawable its own state, so the tint does not reach other
				// users of the same resource.
				DrawableCompat.setTint(DrawableCompat.wrap(((ImageView) child).getDrawable()).mutate(), foregroundColor);
			}
		}
		group.setBackground(new ColorDrawable(backgroundColor));
	}
	
	/*
	 * Switch modes based on the Radio Buttons selected.
	 * Implements OnCheckedChangeListener.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The mode is taken from the button's tag, which holds the localized label that was set up
		// in onCreate.
		View checkedButton = group.findViewById(checkedId);
		
		String checkedMode = (String) checkedButton.getTag();
		String navigate = this.getString(R.string.navigate);
		String draw = this.getString(R.string.draw);
		String highlight = this.getString(R.string.highlight);
		String notes = this.getString(R.string.notes);
		
		// Notes are saved first because each mode setter hides the notes editor, and
		// setNavigateMode clears eraseMode.
		if (eraseMode) {
			/*
			 * If we're in notes mode, save the current note text before switching modes.
			 */
			saveCurrentNotes();
		}

		// Switch modes.
		if (checkedMode.equals(navigate)) {
			setNavigateMode();
		} else if (checkedMode.equals(draw)) {
			// The "draw" label maps to highlightMode and the "highlight" label maps to lineMode,
			// matching the selection logic in onCreate.
			setHighlightMode();
		} else if (checkedMode.equals(highlight)) {
			setDrawMode();
		} else if (checkedMode.equals(notes)) {
			// Navigate mode runs first to clear all flags, so eraseMode is false when setEraseMode
			// checks it, and the note text is loaded.
			setNavigateMode();
			setEraseMode();
		}
	}
	
	/**
	 * @return The color in which the header and footer icons should appear.
	 */
	final int getIconColor() {
		return colorOrDefault(getConfigInfo().getNavFgColor(), getResources().getColor(R.color.ios_actionbar_button));
	}

	/**
	 * @return The color to be used as the background of the header and footer.
	 */
	private int getBackgroundColor() {
		return colorOrDefault(getConfigInfo().getNavBgColor(), getResources().getColor(R.color.actionbar_background));
	}
	
	private int colorOrDefault(String value, int defaultColor) {
		// Falls back to the resource color unless the config has a next-gen version; the default
		// is also passed to ColorParser for values it cannot use.
		int iconColor = defaultColor;
		// Only set a custom color if a Next Gen type version.
		if (getConfigInfo().hasNextGenVersion()) {
			iconColor = ColorParser.parseColorOrDefault(value, iconColor);
		}
		return iconColor;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Unsaved note text and the current page's strokes are saved each time the activity leaves
		// the foreground.
		saveCurrentNotes();

		// Sync coords.
		saveCoordsForPage(currentPage);
		
		// Detaches this activity from the adapter while paused; onResume attaches it again.
		slideListAdapter.setSlideSelectionListener(null);
	}

	/** 
	 * Listens for page changes on the slide pager.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new SlideShowPageChangeListener(this);
	
	@Override
	protected void onDestroy() {
		// Audio is paused only when the activity is really finishing, not when it is recreated on
		// rotation.
		if (this.isFinishing() && presentation.hasAudio(isPresenterMode)) {
			EventBus.getDefault().post(new PauseAudioEvent());
		}
		super.onDestroy();
		// Recycles the stored slides and then drops the map, so no page lookups are valid after
		// this point.
		for (int i=0; i<pages.size(); i++) {
			SlideRecycler slide = pages.get(i);
			if (slide != null) {
				slide.recycle();
			}
		}
		this.pages = null;
		
		Navigator.autoSyncEvent(this, getConferenceContext());
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-attach the list adapter to this instance (if needed).
		slideListAdapter.setSlideSelectionListener(SlideShowActivity.this);
		// "Go To" the current slide (on resume).
		slidePager.setCurrentItem(currentPage - 1);
		
		// Configure special orientation.
		if (this.presentation.isPortraitImage()) {
			// Rotate our next/prev arrows
			Matrix matrix = new Matrix();
			nextButton.setScaleType(ImageView.ScaleType.MATRIX);
			previousButton.setScaleType(ImageView.ScaleType.MATRIX);
			// Each arrow bitmap is rotated 90 degrees into a new bitmap to suit the forced
			// landscape layout of portrait slides.
			matrix.postRotate(90);
			Bitmap nextBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.next_arrow); 
			Bitmap previousBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.prev_arrow);
			Bitmap nextRotateBitmap = Bitmap.createBitmap(nextBitmap, 0, 0, nextBitmap.getWidth(), nextBitmap.getHeight(), matrix, true);
			Bitmap previousRotateBitmap = Bitmap.createBitmap(previousBitmap, 0, 0, previousBitmap.getWidth(), previousBitmap.getHeight(), matrix, true);
			nextButton.setImageBitmap(nextRotateBitmap);
			previousButton.setImageBitmap(previousRotateBitmap);
			
			// Move the buttons.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
			// addRule with 0 removes a rule. The next arrow moves to the left edge above the
			// footer, and the previous arrow moves below the header.
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			lp.addRule(RelativeLayout.ABOVE, R.id.filter_footer);
			nextButton.setLayoutParams(lp);
			
			lp = (RelativeLayout.LayoutParams) previousButton.getLayoutParams();
			lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
			lp.addRule(RelativeLayout.BELOW, R.id.slide_show_header);
			previousButton.setLayoutParams(lp);
		}
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Keeps only one neighboring page alive and empties the in-memory image cache.
		slidePager.setOffscreenPageLimit(1);
		ImageCache.clearMemoryCache();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("drawing", highlightMode);
		savedInstanceState.putBoolean("highlighting", lineMode);
		savedInstanceState.putBoolean("navigating", navigating);
		savedInstanceState.putBoolean("noteTaking", eraseMode);
		savedInstanceState.putInt("curSlideIndex", currentPage);
		// Written under the key that onCreate reads back to set audioPlaying and autoPlay.
		savedInstanceState.putBoolean("isAudioPlayingState", audioPlaying);
	}
	
	@Override
	public final void onIndexChanged(int index) {
		// Ignore indexes outside the slide range.
		if (index <= 0 || index > this.presentation.getSlidesCount(isPresenterMode)) {
			// index is 1-based. With 10 slides, 0 and 11 are ignored, so previousSlide on slide 1
			// and nextSlide on slide 10 do nothing.
			return;
		}
		
		// Move the pager if it isn't already on this slide.
		if (this.slidePager.getCurrentItem() != (index - 1)) {
			// Notes are saved while currentPage still points at the old slide, before the pager
			// moves.
			saveCurrentNotes();
			this.slidePager.setCurrentItem(index - 1);
		}

		// Hide the popup if present in case it's there.
		if (dropDownPopup != null) {
			dropDownPopup.dismiss();
		}
		
		if (presentation.hasAudio(isPresenterMode)){
			// SlideChangeEvent gets the 0-based index, while PlayAudioEvent in startAudio gets
			// currentPage.
			EventBus.getDefault().post(new SlideChangeEvent(index -1));
			if (audioPlaying){
				if (autoPlay){
					startAudio();
				} else {
					stopAudio();
				}
			}
		}
		
		// currentPage changes only after the old slide's notes are saved and the pager has moved.
		this.currentPage = index;
		// Update page indicator
		slideCounter.setText(currentPage + "/" + this.presentation.getSlidesCount(isPresenterMode));
		
		// Hide previous/next slide buttons at the edges
		// of the slide set.
		if (this.currentPage == 1) {
			previousButton.setVisibility(View.INVISIBLE);
		} else {
			previousButton.setVisibility(View.VISIBLE);
		}
		
		if (this.currentPage == this.presentation.getSlidesCount(isPresenterMode)) {
			nextButton.setVisibility(View.INVISIBLE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}
		// Update analytics
		
		if (pages.get(currentPage) != null){
			NotesData notes = pages.get(currentPage).getNotes();
			Context context = this.getApplicationContext();
			ReportingData report = new ReportingData();
			report.setAppEventID(notes.getAppEventID());
			report.setDataId(notes.getId() + "");
			report.setDataType("SlideViewsData");
			Navigator.startReportingSave(context, report);
		} 
	}
	
	/**
	 * Clears the editor and appends the stored text; if the text is null, the editor stays empty.
	 * The current page must already be in pages.
	 */
	final void showNotes() {
		// Pull the notes out of the set and display them.
		this.noteEditText.setText("");
		
		NotesData notes = pages.get(currentPage).getNotes();
		
		if (notes.getNotesText() != null) {
			this.noteEditText.append(notes.getNotesText());
		}
	}
	
	/**
	 * Shows the bookmark flag when the notes of the given slide are bookmarked.
	 */
	final void showBookmark(int position) {
		// The flag shows when StringUtils.isYes accepts the stored value; toggleBookmark writes
		// "1" or "0".
		if (StringUtils.isYes(pages.get(position).getNotes().getNotesBookmark())) {
			slideView.setVisibility(View.VISIBLE);
		} else {
			slideView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Asks the bitly service for the short share link of the current slide.
	 */
	final void createShareLink() {
		BitlyData bData = new BitlyData();
		// getCurrentNotes queries the database and may create the row, so the id refers to a
		// stored notes entry.
		bData.setDataId(getCurrentNotes().getId()+"");
		bData.setDataType("SlideData");
		bData.setAppEventID(getAppInfo().getEventID());
		Context context = getApplicationContext();
		// Joins account event id, harvester id, account id and slide number with "|" separators.
		String params = presentation.getConference().getAccountDetails().getAccountEventID() + "|" +
				presentation.getHarvesterId() + "|" +
				presentation.getConference().getAccountDetails().getAccountID() + "|" +
				currentPage;
		// Base64.DEFAULT ends its output with a line break, which trim() removes before the text
		// is appended as the sfp query value.
		String bitlyurl = presentation.getConference().getConfigInfo().getPresSharingUrl() + "?sfp=" + Base64.encodeToString(params.getBytes(), Base64.DEFAULT).trim();
		Navigator.startBitlyService(context, bData, bitlyurl);
	}
	
	private void saveCurrentNotes() {
		if (pages.get(currentPage)!=null){
			NotesData currentNotes = pages.get(currentPage).getNotes();
			// A null stored text never equals the editor's string, so an empty editor still writes
			// "" over a null text.
			boolean updated = !noteEditText.getText().toString().equals(currentNotes.getNotesText());
			
			if (updated) {
				currentNotes.setNotesText(noteEditText.getText().toString());
				// The change goes to syncNotesData and is then written to the notes table; a SQL
				// failure is only printed, and the in-memory text stays changed.
				syncNotesData(currentNotes);
				try {
					notesDao.update(currentNotes);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Displays the slide select popup
	 * @param view
	 */
	public void showSlideSelect(View view){

		// Open the popup.
		this.dropDownPopup = new PopupWindow(slideListView);
		// Full height and content width, placed at the left edge of the pager.
		this.dropDownPopup.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		this.dropDownPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Show the dismisser behind the popup.
		updateUndoState();
		
		this.dropDownPopup.showAtLocation(slidePager, Gravity.LEFT, 0, 0);
	}
	
	
	@Override
	public final void setHighlightMode() {
		super.setHighlightMode();
		// In landscape, the slide is fitted centered in the drawing modes; setEraseMode uses
		// FIT_START instead.
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.pages.get(currentPage).getAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		
		this.navigating = false;
		// super.setHighlightMode is expected to have set the flag that configureAttacher tests, so
		// the order of calls matters.
		configureAttacher(this.pages.get(currentPage).getAttacher());
		
		hideKeyboard();
		this.noteEditText.setVisibility(View.GONE);
	}
	
	private void configureAttacher(PhotoViewAttacher attacher) {
		// highlightMode is tested before lineMode. The drawing modes stop paging and zooming and
		// send touches to the draw listeners, while navigate and notes modes give touches back to
		// the attacher. If no flag is set, nothing changes.
		if (highlightMode) {
			this.slidePager.setPagingEnabled(false);
			attacher.getImageView().setOnTouchListener(this.highlightTouchListener);
			attacher.setZoomable(false);
			attacher.setAllowParentInterceptOnEdge(false);
		} else if (lineMode) {
			this.slidePager.setPagingEnabled(false);
			attacher.getImageView().setOnTouchListener(this.drawTouchListener);
			attacher.setZoomable(false);
			attacher.setAllowParentInterceptOnEdge(false);
		} else if (navigating || eraseMode) { // Navigation mode
			this.slidePager.setPagingEnabled(true);
			attacher.getImageView().setOnTouchListener(attacher);
			attacher.setZoomable(true);
			attacher.setAllowParentInterceptOnEdge(true);
		}
	}
	
	/**
	 * Switches in to highlight mode.
	 */
	@Override
	public final void setDrawMode() {
		super.setDrawMode();
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.pages.get(currentPage).getAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		
		this.navigating = false;
		// Same steps as setHighlightMode, but for lineMode, which the superclass call sets.
		configureAttacher(this.pages.get(currentPage).getAttacher());
		
		hideKeyboard();
		this.noteEditText.setVisibility(View.GONE);
	}
	
	private void setNavigateMode() {
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.pages.get(currentPage).getAttacher().setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		
		// All drawing and note flags are cleared here, which the notes branch of onCheckedChanged
		// relies on.
		this.navigating = true;
		this.highlightMode = false;
		this.lineMode = false;
		this.eraseMode = false;
		configureAttacher(this.pages.get(currentPage).getAttacher());
		hideKeyboard();
		this.noteEditText.setVisibility(View.GONE);
	}

	@Override
	protected final void updateUndoState() {
		// Only the dismisser layer is shown; the popups are shown by their own callers.
		this.dismisser.setVisibility(View.VISIBLE);
		this.dismisser.bringToFront();
	}

	@Override
	public void dismiss(View v) {
		// Hide any open popups.
		if (dropDownPopup != null && dropDownPopup.isShowing()) {
			dropDownPopup.dismiss();
		}
		
		if (undoPopup != null && undoPopup.isShowing()) {
			undoPopup.dismiss();
		}
		
		this.dismisser.setVisibility(View.GONE);
	}
	
	public void nextSlide(View v) {
		saveCurrentNotes();
		// onIndexChanged saves again when it moves the pager, but by then the text matches and
		// nothing is written.
		onIndexChanged(currentPage + 1);
	}
	
	public void previousSlide(View v) {
		saveCurrentNotes();
		onIndexChanged(currentPage - 1);
	}

	private ImageView arsIcon;
	
	private boolean hasAudienceResponse() {
		boolean hasAudienceResponse = false;
		
		// Requires an ARS-enabled config and a comma-separated button list that contains the exact
		// token "80"; a token with spaces around it does not match.
		if (this.getConfigInfo().hasAudienceResponseSystem() && StringUtils.hasText(presentation.getButtons())){
			String [] temp = presentation.getButtons().split(",");
			for (int i=0; i<temp.length; i++){
				if (temp[i].equals("80")){
					hasAudienceResponse=true;
					break;
				}
			}
		}
		
		return hasAudienceResponse;
	}
	
	@Override
	public final void setEraseMode() {
		// navigating is cleared first, and configureAttacher still takes the navigation branch
		// because eraseMode or navigating remains the deciding flag here.
		this.navigating = false;
		this.configureAttacher(this.pages.get(currentPage).getAttacher());
		
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.pages.get(currentPage).getAttacher().setScaleType(ImageView.ScaleType.FIT_START);
		}
		
		// Need to show notes.
		this.noteEditText.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.noteEditText.getLayoutParams();
		// Gives the notes editor a layout weight of 3 in its LinearLayout, so it shares space with
		// the slide.
		lp.weight = 3.0f;
		
		this.noteEditText.setLayoutParams(lp);
		RelativeLayout.LayoutParams nextLp = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
		// Aligns the next arrow with the left edge of the notes editor.
		nextLp.addRule(RelativeLayout.ALIGN_LEFT, noteEditText.getId());
		
		if (!this.softInputShown) { // Softboard not showing.
			this.softInputShown = true;
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput opens or closes the keyboard depending on its state; the
			// softInputShown guard makes sure it only runs to open it.
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			
			boolean focus = this.noteEditText.requestFocus();
			if (focus) {
				this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
		
		// Note text is loaded only on entry into notes mode, which is why the superclass call that
		// sets eraseMode comes last.
		if (!eraseMode) { // Load the note text unless already in notes mode.
			this.showNotes();
		}
		
		super.setEraseMode();
	}

	@Override
	protected final void setupActionBar() {
		// Not used in the slide show.
	}
	
	private void hideKeyboard() {
		this.softInputShown = false;
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard using the notes editor's window token; softInputShown is reset so the
		// next notes entry opens it again.
		imm.hideSoftInputFromWindow(noteEditText.getWindowToken(), 0);
	}
	
	public void toggleBookmark(View v){
		
		// Only the in-memory row and syncNotesData are updated here; this method does not call
		// notesDao.update.
		if (StringUtils.isYes(pages.get(currentPage).getNotes().getNotesBookmark())){
			pages.get(currentPage).getNotes().setNotesBookmark("0");
			this.slideView.setVisibility(View.INVISIBLE);
		} else {
			pages.get(currentPage).getNotes().setNotesBookmark("1");
			this.slideView.setVisibility(View.VISIBLE);
		}
		syncNotesData(pages.get(currentPage).getNotes());
	}
	
	/**
	 * Takes a slide number and retrieves or creates a new Notes entry
	 * for the current presentation.
	 * @param slideNumber The slide number of the notes to be retrieved or created.
	 * @return The relevant {@code NotesData} object.
	 */
	private NotesData getNotesForSlide(int slideNumber) {
		// Matches presentation id, slide number (as text), client id and event id, plus notesU "1"
		// in presenter mode or "0" otherwise.
		QueryBuilder<NotesData, Integer> qb = notesDao.queryBuilder();
		
		NotesData slideNote = null;
		try {
			Where<NotesData, Integer> where = qb.where();
			where.eq("notesPresentationID", this.presentation.getId()).and().eq("notesSlideNumber", String.valueOf(slideNumber)).and().eq("appClientID", EventScribeApplication.getAccountDetails().getAppClientID()).and().eq("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			if (isPresenterMode){
				where.and().eq("notesU", "1");
			} else {
				where.and().eq("notesU", "0");
			}
			// The first matching row is used; if none exists, a blank row with empty text is
			// created and stored.
			slideNote = notesDao.queryForFirst(qb.prepare());
			
			// Create a blank entry if none exists yet.
			if (slideNote == null) {
				// Populate a basic Notes entry.
				slideNote = new NotesData();
				slideNote.setNotesPresentationID(this.presentation.getId());
				slideNote.setNotesSlideNumber(String.valueOf(slideNumber));
				slideNote.setAppClientID(EventScribeApplication.getAccountDetails().getAppClientID());
				slideNote.setAppEventID(EventScribeApplication.getAccountDetails().getAppEventID());
				slideNote.setNotesText("");
				if (isPresenterMode){
					slideNote.setNotesU("1");
				} else {
					slideNote.setNotesU("0");
				}
				// Add the blank entry to the database.
				notesDao.create(slideNote);
			}
		} catch (SQLException e) {
			// After a SQL failure the caller gets null, or a new row that was never stored.
			e.printStackTrace();
		}
		
		return slideNote;
	}
	
	public void toggleAudio(View view){
		// Chooses between stopping and starting by audioPlaying; startAudio does not set that
		// flag.
		if (audioPlaying) {
			stopAudio();
		} else {
			startAudio();
		}
	}
	
	private void startAudio(){
		autoPlay  = true;
		EventBus.getDefault().post(new PlayAudioEvent(currentPage));
		// The new bitmap has no tint yet, so it is tinted again with the icon color.
		audioToggle.setImageBitmap(audioPauseBitmap);
		DrawableCompat.setTint(DrawableCompat.wrap(audioToggle.getDrawable()).mutate(), getIconColor());
	}
	
	private void stopAudio(){
		audioPlaying = false;
		EventBus.getDefault().post(new PauseAudioEvent());
		audioToggle.setImageBitmap(audioPlayBitmap);
		DrawableCompat.setTint(DrawableCompat.wrap(audioToggle.getDrawable()).mutate(), getIconColor());
	}
	
	public void onEvent(AudioStartedEvent event) {
		// EventBus calls onEvent on the posting thread, so view work is handed to the UI thread.
		runOnUiThread(new SlideShowImageRunnable(this));
	}
	
	public void onEvent(PlaybackCompletedEvent event) {
		runOnUiThread(new SlideShowPendingImageRunnable(this, event));
	}
	
	/**
	 * Saves the coordinates for a slide.
	 * @param slideNumber The number of the slide to save.
	 */
	final synchronized void saveCoordsForPage(int slideNumber) {
		// Returns early for pages that were never built or have no coords.
		SlideRecycler slide = pages.get(slideNumber);
		
		// Ensure that we won't NPE.
		if (slide != null && slide.getCoords() != null) {
			// The coords are copied so the background task reads a fixed list while drawing may
			// keep changing the original.
			SaveCoordsTask task = new SaveCoordsTask(new LinkedList<CoordsData>(slide.getCoords()), slide.getNotes());
			task.execute();
		}
	}

	
	public void arsClicked(View v){
			AccountDetails ad = EventScribeApplication.getAccountDetails();	
			Presentation pres = presentation; 
			Context context = getApplicationContext();
			ScheduleDao scheduleDao = new ScheduleDao(context);			
			
			QueryParams params = new QueryParams();
			params.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
			params.addEquals("schedulePresentationID", presentation.getId());
			ScheduleData schedule = scheduleDao.queryFirst(params);
			
			// The slide number passed to the URL builder is currentPage plus one.
			String slideNumber = currentPage + 1 + "";
			String serverurl = getConfigInfo().getServerUrl();
			String arsUrl = getConfigInfo().getArsUrl();
			ArsUrlBuilder arsUrlBuilder = new ArsUrlBuilder(ad, pres, schedule, slideNumber, serverurl, arsUrl);
		
		// The URL opens in a browser view based on the clicked view's context.
		Navigator.openWebUrl(v.getContext(), arsUrlBuilder.buildUrl());
	}

	@Override
	protected final NotesData getCurrentNotes() {
		// Each call runs a database query for the current slide and may insert a blank row.
		return getNotesForSlide(currentPage);
	}

	public class SimplePagerAdapter extends PagerAdapter {
		
		private Presentation presentation;
		private LayoutInflater inflater;
		/**
		 * Slide bitmaps are not cached on disk, and their EXIF orientation is applied.
		 */
		ImageOptions options = null;
		
		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			return instantiatePage(container, position);
		}
		
		SimplePagerAdapter(Presentation presentation) {
			this.presentation = presentation;
			inflater = SlideShowActivity.this.getLayoutInflater();
			options = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(false).setConsiderExif().build();
		}
		
		@Override
		public final int getCount() {
			// Reports one page when there are no slides, so the pager still shows a page.
			return this.presentation.getSlidesCount(isPresenterMode) == 0 ? 1 : this.presentation.getSlidesCount(isPresenterMode);
		}

		private View instantiatePage(ViewGroup container, int position) {
			// The 0-based pager position becomes the 1-based slide number used as the key in
			// pages.
			position = position + 1;
			
			// Inflate the layout for the pager and reference the important views.
			View root = inflater.inflate(R.layout.slide_pager_image, container, false);
			ImageView slideView = (ImageView) root.findViewById(R.id.pager_image);
			
			SlideRecycler slide = new SlideRecycler();
			try {
				// Configure the layers to be used.
				Drawable drawables[] = new Drawable[2];
				
				// The slide image forms the bottom layer, and a bitmap from getCachedBitmap of the
				// same size forms the top layer for strokes.
				Bitmap slidebitmap = SlideShowActivity.this.presentation.getSlideBitmap(position, isPresenterMode, options);
				drawables[0] = new BitmapDrawable(getResources(), slidebitmap);
				
				SlideDimensions dimensions = new SlideDimensions(slidebitmap.getWidth(), slidebitmap.getHeight());
				drawables[1] = new BitmapDrawable(getResources(), SlideShowActivity.this.getCachedBitmap(dimensions));
				LayerDrawable layers = new LayerDrawable(drawables);
				slideView.setImageDrawable(layers);
				
				// Set up the attacher, canvas, and view.
				PhotoViewAttacher attacher = new PhotoViewAttacher(slideView);
				// The canvas wraps getCachedBitmap for the same dimensions that the top layer
				// uses.
				slide.setCanvas(new Canvas(SlideShowActivity.this.getCachedBitmap(dimensions)));
				slide.setAttacher(attacher);
				slide.setView(root);
				
				// Attach the notes and set up the coordinates.
				NotesData notes = getNotesForSlide(position);
				slide.setNotes(notes);
				
				// A page rebuilt after destroyItem keeps its earlier coords list, because
				// destroyItem recycles the slide but leaves its entry in pages.
				if (pages.get(position) != null && pages.get(position).getCoords() != null) {
					// Draw things that were already started.
					slide.setCoords(pages.get(position).getCoords());
				} else { 
					// Get coords and mirror them in to a new list.
					List<CoordsData> coords = getCoordsForNotes(notes);
					// Fresh coords from the notes row are copied into a LinkedList that can be
					// changed while drawing.
					slide.setCoords(new LinkedList<CoordsData>(coords));
				}
				
				pages.put(position, slide);
				
				// The current slide is only set up after pages holds it, because onIndexChanged,
				// refreshDrawing and showNotes all look it up.
				if (position == currentPage) {
					// Set up notes
					SlideShowActivity.this.onIndexChanged(position);
					SlideShowActivity.this.refreshDrawing();
					drawSegments(slide.getCoords(), slide.getCanvas(), false);
					
					SlideShowActivity.this.showBookmark(position);
					
					SlideShowActivity.this.showNotes();
					
					if (!getConfigInfo().supressSharing()){
						SlideShowActivity.this.createShareLink();
					}
				}
				
				if (SlideShowActivity.this.presentation.getSlidesCount(isPresenterMode)==0){
					SlideShowActivity.this.showNotes();
				}
				
			} catch (SlideNotDownloadedException e) {
				// If the slide is missing, the page is added empty and no entry goes into pages; a
				// toast is shown on the UI thread.
				SlideShowActivity.this.runOnUiThread(new SlideShowNotDownloadedToast(SlideShowActivity.this));
			}
			
			((ViewPager) container).addView(root, 0);
			
			return root;
		}
		
		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			// Converts the position back to the 1-based key. The slide is recycled, but its map
			// entry stays in pages.
			SlideRecycler slide = pages.get(position + 1);
			if (slide != null) {
				slide.recycle();
			}
			container.removeView((View) object);
		}
		
		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
