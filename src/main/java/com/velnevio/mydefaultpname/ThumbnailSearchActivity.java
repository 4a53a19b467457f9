/*
 * Shows a grid of circular thumbnails for either posters or presentations, picked by the boolean
 * extra "posters". onCreate runs one query for the current event and keeps the raw result list. It
 * wraps that list in an adapter whose cells load each item's thumbnail URL through the shared
 * image loader, and taps go to a separate click listener. Every queried item must implement
 * ThumbnailUrlProvider, because the adapter treats list items as that type when drawing.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.ThumbnailUrlProvider;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.views.ThumbnailSearchImageView;

import java.util.List;

public class ThumbnailSearchActivity extends BaseActivity {

	boolean postersMode = false;
	ImageOptions options;

	List results = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thumbnail_search);

		// Each view is reset before loading, so a recycled cell does not keep the previous item's
		// image; images are cached on disk and in memory.
		options = new ImageOptions.ImageOptionsBuilder()
				.setDisplayAsCircle()
				.setResetViewBeforeLoading()
				.setCacheOnDisk(true)
				.setCacheInMemory(true)
				.build();

		this.postersMode = getIntent().getBooleanExtra("posters", false);

		if(this.postersMode){
			PosterDataStore dao = new PosterDataStore(this);
			QueryParams params = new QueryParams();
			params.addEquals("appEventID", getConferenceContext().getEventId());
			// Only posters whose posterExists value is not "0" are listed, ordered by
			// posterTitleSorting.
			params.addNotEquals("posterExists", "0");
			params.addOrderBy("posterTitleSorting");
			this.results = dao.queryList(params);
		} else {
			// The toast only warns; the presentation query below still runs against whatever data
			// is present.
			if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
				Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG)
						.show();
			}
			PresentationRepository dao = new PresentationRepository(this, getConferenceContext());

			QueryParams params = new QueryParams();
			// A presentation is kept only if its slide count is neither "0" nor empty.
			params.addNotEquals("presentationSlidesCount", "0")
					.addNotEquals("presentationSlidesCount", "");
			params.addEquals("appEventID", getConferenceContext().getEventId());
			params.addOrderBy("PresentationTitleSorting");
			this.results = dao.queryList(params);
		}
		GridView grid = (GridView) findViewById(R.id.thumbnail_grid);
		grid.setAdapter(new ThumbnailAdapter(this.results));
		grid.setOnItemClickListener(new ThumbnailSearchItemClickListener(this));
	
}
	
	@Override
	protected final void setupActionBar() {
	}
	

	private final class ThumbnailAdapter extends BaseAdapter {
		
		List<? extends ThumbnailUrlProvider> items = null;
		LayoutInflater inflater = null;

		
		public ThumbnailAdapter(List<? extends ThumbnailUrlProvider> items) {
			this.items = items;
			this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}



		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			ThumbnailSearchImageView view;
			// With no recycled cell, one is inflated; otherwise the recycled view is reused and
			// only its image is replaced.
			if (convertView == null) {
				view = (ThumbnailSearchImageView) this.inflater.inflate(R.layout.thumbnail_search_image, parent, false);	
			} else {
				view = (ThumbnailSearchImageView) convertView;
			}

			imageLoader.displayImageWithOptions(view, items.get(position).getThumbnailURL("1"), options);

			return view;
		}

		@Override
		public final int getCount() {
			return items.size();
		}

		@Override
		public final Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public final long getItemId(int position) {
			// The position serves as the id, so ids follow list order rather than the items
			// themselves.
			return position;
		}
	}

}
