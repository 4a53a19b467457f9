/*
 * Searchable, bookmark-filterable list of the event's active documents, grouped under section
 * headers. onCreate sets up the store, the colours from the event JSON, the layout manager and the
 * decorations. filterItems queries and sorts the rows for the search text, and showResults builds
 * the adapter, binders and sections for those rows. onItemClick opens the details of the tapped
 * row, which it looks up by position in the list filterItems last stored.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;

import java.util.Collections;
import java.util.List;

public class DocumentSearchActivity extends BaseRecyclerActivity<DocumentData> {

	/**
	 * Created in onCreate, and filterItems and showResults both use it, so neither can run
	 * usefully before onCreate.
	 */
	private DocumentStore documentCache = null;
	
	private RecyclerViewAdapter adapter = null;
	/**
	 * The last sorted list returned by filterItems; onItemClick finds rows in it by position.
	 */
	private List<DocumentData> documents = null;
	
	/**
	 * These defaults apply when the event JSON has no document list settings. They are read when
	 * onCreate builds the header decoration and when showResults builds the title binder.
	 */
	private int headerBackgroundColor = Color.BLACK;
	private int headerTextColor = Color.WHITE;
	private int titleTextColor = Color.WHITE;
	
	private ImageOptions imageOptions = 
			new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setConsiderExif().build();
	
	private RelativeLayout searchLayout = null;
	private SectionDecoration headerDecoration = null;
	
	/**
	 * Builds an intent without a build code, so filterItems adds no buildCode condition.
	 */
	public static Intent createIntent(Context context) {
		return createIntent(context, null);
	}
	
	public static Intent createIntent(Context context, String buildCode) {
		Intent intent = new Intent(context, DocumentSearchActivity.class);
		// A null or empty code is left out of the extras, which has the same effect as the
		// one-argument overload.
		if (StringUtils.hasText(buildCode)) {
			intent.putExtra("buildCodeExtra", buildCode);
		}
		return intent;
	}
	
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		documentCache = new DocumentStore(getApplicationContext());
		searchLayout = (RelativeLayout) findViewById(R.id.default_search_layout);
		EventJson eventJson = getConfigInfo().getEventJson();
		// Each colour falls back to its default when parseRgbaOrDefault cannot read it. The
		// background is replaced only when a background string is present; otherwise the layout
		// keeps its own.
		if (eventJson != null && eventJson.getDocumentListSettings() != null) {
			DocumentListSettings settings = eventJson.getDocumentListSettings();
			if (StringUtils.hasText(settings.getBackgroundColor())) {
				searchLayout.setBackground(new ColorDrawable(RgbaColorParser.parseRgbaOrDefault(settings.getBackgroundColor(), Color.TRANSPARENT)));
			}
			headerBackgroundColor = RgbaColorParser.parseRgbaOrDefault(settings.getHeaderBackgroundColor(), Color.BLACK);
			headerTextColor = RgbaColorParser.parseRgbaOrDefault(settings.getHeaderTextColor(), Color.WHITE);
			titleTextColor = RgbaColorParser.parseRgbaOrDefault(settings.getTitleTextColor(), Color.WHITE);
			setFilterTextColor(RgbaColorParser.parseRgbaOrDefault(settings.getForegroundColor(), Color.WHITE));
		}
		
		setLayoutManager(new LinearLayoutManager(this));
		getRecyclerView().addItemDecoration(createItemDecoration());
		
		// Created after the colours are resolved, so the headers use the event's colours.
		// showResults later supplies its section list.
		headerDecoration = new SectionDecoration(
				getResources().getDimensionPixelSize(R.dimen.recycler_header_height), 
				true, headerBackgroundColor, headerTextColor);
		getRecyclerView().addItemDecoration(headerDecoration);
	}

	/** A line between the document rows. */
	private DividerItemDecoration createItemDecoration() {
		return new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
	}
	
	@Override
	public final boolean hasSearchBox() {
		return true;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}
	
	@Override
	public final List<DocumentData> filterItems(CharSequence constraint) {
		QueryParams params = new QueryParams();
		params.addEquals("appClientID", getConferenceContext().getClientId());
		params.addEquals("appEventID", getConferenceContext().getEventId());
		
		String buildCode = getIntent().getStringExtra("buildCodeExtra");
		if (StringUtils.hasText(buildCode)) {
			params.addEquals("buildCode", buildCode);
		}
		
		params.addEquals("status", "Active");
		if (bookmarkFilterActive) {
			params.addEquals("bookmarked", "1");
		}
		
		if (StringUtils.hasText(constraint)) {
			params.addOrContains("title", constraint.toString())
				  .addOrContains("details", constraint.toString())
				  .addOrContains("group", constraint.toString());
		}

		documents = documentCache.queryList(params);
		// The sort keeps the rows of each group adjacent before sections are built from this same
		// order in showResults.
		Collections.sort(documents, new DocumentComparator());
		return documents;
	}
	
	@Override
	public final void showResults(List<DocumentData> values) {
		// Binders are rebuilt for each result set. The title binder colours row titles. The image
		// binder shows the bookmark state and sends taps to BookmarkClickListener, which resolves
		// the tapped row through the factory into a DocumentBookmarkable that writes to
		// documentCache.
		TitleBinder titleBinder = new TitleBinder(titleTextColor);
		DocumentViewBinder documentBinder = new DocumentViewBinder(getTracker(), titleBinder);
		DocumentBookmarkableFactory bookmarkFactory = new DocumentBookmarkableFactory(documentCache);
		BookmarkClickListener<DocumentData> bookmarkListener = 
				new BookmarkClickListener<DocumentData>(bookmarkFactory, imageLoader, imageOptions);
		DocumentImageBinder imageBinder = new DocumentImageBinder(imageLoader, bookmarkListener);
		
		adapter = new AdapterBuilder<DocumentData>()
				.setItems(values)
				.setTitleBinder(documentBinder)
				.setItemClickListener(this)
				.setLayoutId(R.layout.document_row)
				.setBookmarkedBinder(imageBinder)
				.build(this);
		
		// Sections come from the same list that was given to the adapter, labelled by each row's
		// group, so header positions line up with adapter positions.
		SectionBuilder<DocumentData> sectionBuilder = 
				new SectionBuilder<DocumentData>(values, new GroupLabelProvider(this));
		headerDecoration.setSections(sectionBuilder.getSections());
		
		getRecyclerView().setAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is looked up by position in the list filterItems last returned. The tap is
		// tracked before the details screen opens with the row's id.
		DocumentData row = documents.get(position);
		getTracker().trackTapped(row);
		Navigator.openDocumentDetails(this, row.getId());
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		
		// A banner built for the Default placement is added after the action bar is created.
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Default"));
	}
	
}
