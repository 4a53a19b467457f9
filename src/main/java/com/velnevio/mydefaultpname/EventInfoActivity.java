/*
 * Shows the current event's info pages as a list and opens the right screen for the tapped page.
 * filterItems queries PageDao for the account's client and event IDs and wraps each page in an
 * InfoItem. showResults stores that list in items and gives it to an InfoAdapter, which draws one
 * row per item. onItemClick reads items by position, so showResults must have run before any
 * click. The page type picks the action: an HTML screen, a web or downloaded PDF, the sponsor
 * booth search, or a bundled PDF copied from assets.
 */
package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.pages.PageDao;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventInfoActivity extends BaseListActivity {

	/**
	 * Created in onCreate; filterItems depends on it, so onCreate must run before any query.
	 */
	PageDao pageRepository = null;
	/**
	 * Null until showResults runs; afterwards it is the same list instance the adapter draws from,
	 * so positions line up.
	 */
	ArrayList<InfoItem> items = null;

	private BaseAdapter adapter = null;

	/**
	 * Creates and sets UI elements
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		pageRepository = new PageDao(this);
	}

	/**
	 * When an item is clicked either the html page, a web page or PDF,
	 * or the sponsor list is opened
	 */
	public void onItemClick(AdapterView<?> a, View v, int position, long arg3) {
		// Type codes are compared as strings and checked in order, so the label check further down
		// is reached only when the type is not "0", "2" or "1".
		if (((InfoItem) items.get(position)).page.getType().equals("0")) {

			Intent aboutEventIntent = new Intent(this, AboutEventActivity.class);
			aboutEventIntent.putExtra("about_event_html",((InfoItem) items.get(position)).page.getInfo());
			startActivity(aboutEventIntent);

		} 

		else if (((InfoItem) items.get(position)).page.getType().equals("2")) {

			String url = ((InfoItem) items.get(position)).page.getInfo();

			// Nothing is downloaded here: the PDF is only looked up in public Downloads under a
			// name derived from the URL.
			if(UrlUtils.isPdfUrl(url)) {

				File exportDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
				File file = new File(exportDir, UrlUtils.fileNameFromUrl(url));

				// When the file is missing, the user gets a toast and can tap again later.
				if(file.exists()) {					
					Navigator.openPdf(this, file);
				} else {					
					Toast.makeText(this, "PDF has not been downloaded yet.  Please try again later." , Toast.LENGTH_LONG).show();
				}

			} else {
				Navigator.openWebUrl(this, url);
			}
		}  else if (((InfoItem) items.get(position)).page.getType().equals("1")) {

			Intent boothSearchIntent = new Intent(this, BoothSearchActivity.class);
			boothSearchIntent.putExtra("isSponsors", true);
			startActivity(boothSearchIntent);

		}  else if (((InfoItem) items.get(position)).page.getLabel().equals("Complete AMP Program")) {

			// Reached only for an unknown type whose label matches exactly.
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW);

			// The asset is copied before the viewer intent is built so the file exists when the
			// viewer opens it; if the copy fails, a toast shows and the intent is still sent.
			downloadAmpPdf();

			File file = new File(
					Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
					"amp2012.pdf");

			intent.setDataAndType(Uri.parse("file://" + file), "application/pdf");
			try{
				startActivity(intent);
			} catch (ActivityNotFoundException e) {

				Toast.makeText(this, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();

			}

		}
	}
	
	/**
	 * Copies the bundled asset amp2012.pdf into public Downloads only when no file by that name
	 * exists yet, so the copy happens once. It runs on the calling thread while a progress dialog
	 * is shown.
	 */
	private void downloadAmpPdf() {

		ProgressDialog progressDialog = null;

		try {

			File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

			File file = new File(directory, "amp2012.pdf");

			if(!file.exists()) {
					
				progressDialog = ProgressDialog.show(EventInfoActivity.this, "", "Loading PDF");

				// Creates the Downloads directory if needed; the boolean result is ignored.
				directory.mkdirs();
				InputStream is = getAssets().open("amp2012.pdf");
				OutputStream output = new FileOutputStream(file);

				//Read bytes to the Buffer until there is nothing more to read.
				byte[] buffer = new byte[1024];
				int read;

				// read returns -1 at end of stream, which ends the loop. For example, a 2500-byte
				// asset is written as chunks of 1024, 1024 and 452 bytes.
				while ((read = is.read(buffer)) > 0)
					output.write(buffer, 0, read);

				//Close all streams.
				output.flush();
				output.close();
				is.close();					
				progressDialog.dismiss();
			}							

		} catch (final IOException e) {
			// Dismisses the dialog only if it was already shown when the failure happened.
			if (progressDialog != null) {
				progressDialog.dismiss();	
			}
			Toast.makeText(this, 
					"There was an issue opening the PDF. Please make sure your SD card is accessible.",
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	/**
	 * Returns all info pages of the current event
	 * @param filter not used
	 * @return the info items of the event pages
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final List filterItems(CharSequence filter) {
		// The filter argument is ignored; the list is rebuilt from the database on every call.
		ArrayList<InfoItem> filtered = new ArrayList<InfoItem>();

		QueryParams queryParams = new QueryParams();
		// Both conditions are equality matches, so only pages of the current client and event are
		// returned.
		queryParams.addEquals("appClientID", EventScribeApplication.getAccountDetails().getAppClientID())
					.addEquals("appEventID",EventScribeApplication.getAccountDetails().getAppEventID());

		List<PageData> tempItems = pageRepository.queryList(queryParams);

		InfoItem temp;
		Iterator<PageData> iterator = tempItems.iterator();
		// Builds one InfoItem per PageData in query order; an empty result gives an empty list.
		while (iterator.hasNext()) {
			PageData currentData = iterator.next();
			temp = new InfoItem(currentData);
			filtered.add(temp);
		}
		return filtered;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final void showResults(List filteredApps) {
		// The cast relies on the list being the ArrayList built by filterItems.
		items = (ArrayList<InfoItem>) filteredApps;
		adapter = new InfoAdapter(filteredApps);
		setListAdapter(adapter);
	}

	@Override
	protected final CharSequence getSubtitle() {
		ExtraDelimitedText infoLabels = new ExtraDelimitedText(getConfigInfo().getLabels());
		// The subtitle is part 13 of the configured delimited label text.
		return infoLabels.getPart(13);
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle("Event Info");

		BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		// The banner is created with the "More Info" key and attached through addBanner.
		BannerImageLoader b = bannerFactory.createBannerView("More Info");
		addBanner(b);
	}

	/**
	 * The blueprint for an info page
	 */
	private final class InfoItem {

		PageData page;
		int iconResId;

		public InfoItem(PageData p) {
			this.page = p;
			// Every item gets the same drawable, whatever its page.
			this.iconResId = R.drawable.gemmoreinfo;
		}
	}

	/**
	 * Adapter handling the display and access to each info item
	 */
	final class InfoAdapter extends BaseAdapter {

		String iconPrefix = "drawable://";
		ArrayList<InfoItem> items;

		@Override
		public final Object getItem(int position) {
			return (InfoItem) items.get(position);
		}

		public InfoAdapter(List<InfoItem> filteredAppData) {
			items = (ArrayList<InfoItem>) filteredAppData;
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final long getItemId(int position) {
			// A row's ID is simply its position.
			return position;
		}

		/**
		 * Sets the page label and icon
		 */
		public final View getView(int position, View convertView,
				ViewGroup parent) {

			ViewHolder holder;

			// Rows are recycled: views are inflated and cached in a ViewHolder tag only when there
			// is no convertView, and the label and icon are set again on every call.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.more_info_row, parent, false);

				holder = new ViewHolder();
				holder.label = (TextView) convertView.findViewById(R.id.list_content);
				holder.icon = (ImageView) convertView.findViewById(R.id.list_icon);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.label.setText(((InfoItem) items.get(position)).page.getLabel());
			imageLoader.displayImage(holder.icon, this.iconPrefix + items.get(position).iconResId);

			return convertView;
		}

		private final class ViewHolder {
			public TextView label;
			public ImageView icon;
		}
	}
}
