package com.velnevio.mydefaultpname.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.messages2.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The alerts inbox: the messages of the event, newest first, searched by title and text
 * and optionally only the bookmarked ones. New messages are fetched when it opens.
 */
public class MessageSearchActivity extends BaseListActivity {

	/** The search term of the shown messages. */
	CharSequence searchTerm = null;
	/** Shows {@link #messages}. */
	MessageListAdapter results = null;

	/**
	 * The adapter holds this same list, so it is cleared and refilled in place and never replaced;
	 * otherwise the adapter would keep showing the old list.
	 */
	private final List<MessageData> messages = new ArrayList<MessageData>();
	private MessageDao messageDao = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		messageDao = new MessageDao(getApplicationContext());
		results = new MessageListAdapter(this, messages, messageDao, imageLoader);
		setListAdapter(results);
		// The value 14 must match the one onEvent checks, or the finished download would not
		// refresh this list.
		Navigator.startRetrieveData(getConferenceContext().getEventId(), 14);
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker())
				.createBannerView("Default"));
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
	public final List filterItems(CharSequence filter) {
		searchTerm = filter;
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", getConferenceContext().getEventId());
		// With the bookmark filter on, only messages stored with bookmarked "1" are found.
		if (bookmarkFilterOn) {
			params.addEquals("bookmarked", "1");
		}
		// A null or blank term adds no text conditions, so every message of the event is listed.
		if (StringUtils.hasText(filter)) {
			params.addOrContains("title", filter.toString());
			params.addOrContains("msg", filter.toString());
		}
		params.setRawOrderBy("sentUnixTimeStamp desc");
		return messageDao.queryList(params);
	}

	@Override
	public final void showResults(List list) {
		messages.clear();
		messages.addAll(list);
		results.notifyDataSetChanged();
	}

	/**
	 * Loads the messages found for the term into the list; the caller redraws {@link #results}.
	 */
	final void search(CharSequence term) {
		messages.clear();
		messages.addAll(filterItems(term));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions match the adapter's rows because both read the same list.
		Navigator.openMessageDetails(this, messages.get(position));
	}

	/**
	 * Shows the new messages once they are downloaded.
	 */
	@Override
	public void onEvent(DownloadSucceededEvent event) {
		if (event.getValue() == 14) {
			// Stops other subscribers from also handling this download. The refresh is handed to
			// the UI thread because the list and adapter are only changed there.
			EventBus.getDefault().cancelEventDelivery(event);
			runOnUiThread(new MessageSearchRefreshTask(this));
		} else {
			// Downloads with any other value go to the base class.
			super.onEvent(event);
		}
	}
}
