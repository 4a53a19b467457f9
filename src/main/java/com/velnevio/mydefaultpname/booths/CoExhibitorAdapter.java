/*
 * Binds a list of CoExhibitor objects to list rows that show the company name, rendered from HTML,
 * and a logo loaded through the supplied AppImageLoader. getView inflates a row only when no
 * recycled view is given and keeps the row's two child views in a ViewHolder tag, so recycled rows
 * skip the findViewById lookups. getItem, getCount and getCoExhibitor all read the list passed to
 * the constructor.
 */
package com.velnevio.mydefaultpname.booths;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;

import java.util.List;

public final class CoExhibitorAdapter extends ArrayAdapter {

	/**
	 * Every adapter instance shares these options: logos are cached in memory and on disk, and
	 * EXIF orientation is taken into account.
	 */
	protected static ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
		.setCacheInMemory(true)
		.setCacheOnDisk(true)
		.setConsiderExif()
		.build();
	private final AppImageLoader imageLoader;
	private List<CoExhibitor> coExhibitors = null;
	private int rowLayout = R.layout.co_exhibitor_list_row;

	public CoExhibitorAdapter(Context context, List<CoExhibitor> objects, AppImageLoader imageLoader) {
		super(context, R.layout.co_exhibitor_list_row, objects);
		this.coExhibitors = objects;
		this.imageLoader = imageLoader;
	}

	@Override
	public final Object getItem(int position) {
		return getCoExhibitor(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView;
		ImageView logoView;

		if (convertView == null) {
			LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(this.rowLayout, parent, false);

			nameView = (TextView)convertView.findViewById(R.id.co_exhibitor_name_tv);
			logoView = (ImageView)convertView.findViewById(R.id.co_exhibitor_logo_iv);

			ViewHolder holder = new ViewHolder();
			holder.nameView = nameView;
			holder.logoView = logoView;
			convertView.setTag(holder);
		} else {
			// A recycled row carries the ViewHolder set when it was inflated, since all rows come
			// from the one layout and there is a single view type.
			ViewHolder holder = (ViewHolder)convertView.getTag();
			nameView = holder.nameView;
			logoView = holder.logoView;
		}

		CoExhibitor coExhibitor = this.coExhibitors.get(position);

		nameView.setText(Html.fromHtml(coExhibitor.getCompany()));

		// Clears the logo left by a recycled row, so a previous exhibitor's image does not show
		// while the new one loads or when this exhibitor has none.
		logoView.setImageDrawable(null);
		if(coExhibitor.hasLogo()) {
			logoView.setVisibility(View.VISIBLE);
			this.imageLoader.displayImageWithOptions(logoView, coExhibitor.getLogoUrl(), imageOptions);
		} else {
			logoView.setVisibility(View.GONE);
		}
		
		return convertView;
	}

	@Override
	public final int getCount() {
		return this.coExhibitors.size();
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	public final CoExhibitor getCoExhibitor(int position) {
		return this.coExhibitors.get(position);
	}
	
	private static final class ViewHolder {
		public TextView nameView;
		public ImageView logoView;
	}
	
}
