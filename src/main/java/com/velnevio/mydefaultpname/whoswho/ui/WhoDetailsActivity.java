/*
 * Shows one person's details. The record is looked up by the current event id and the "whoId"
 * intent extra, and its fields fill the photo, name, position, organization, location, country and
 * bio views. Optional fields hide their views when empty. The photo loads asynchronously, and the
 * spinner is handed to the fade-in listener.
 */
package com.velnevio.mydefaultpname.whoswho.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextJoiner;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataManager;

public class WhoDetailsActivity extends BaseActivity {

	private WhoDataManager repository = null;
	private WhoData who = null;
	private ExtraDelimitedText labels = null;
	
	//----------------------------------------------------------------------
	// Overridden Methods
	//----------------------------------------------------------------------
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// labels is built before super.onCreate, ahead of setupActionBar, which reads part 24 of
		// it for the title.
		labels = new ExtraDelimitedText(getConfigInfo().getLabels());
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.who_view);
		
		repository = new WhoDataManager(getApplicationContext());
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", getConferenceContext().getEventId());
		params.addEquals("id", getIntent().getStringExtra("whoId"));
		
		// who is read below without a null check, so the extra must name an existing row of this
		// event.
		who = repository.queryFirst(params);
		
		ProgressBar spinner = (ProgressBar) findViewById(R.id.progressBar);
		ImageView image = (ImageView) findViewById(R.id.bio_pic);
		// The photo is shown only when the stored filename has text. That filename is appended to
		// a fixed base URL. With no filename, both the image and its spinner are hidden.
		if (StringUtils.hasText(who.getWhoPhoto())) {
			ImageOptions options = new ImageOptions.ImageOptionsBuilder()
					.setCacheInMemory(true)
					.setCacheOnDisk(true)
					.setRoundedCorners()
					.setConsiderExif()
					.build();
			imageLoader.displayImageWithOptionsAndListener(image, "http://media.example/uploads/photos/" + who.getWhoPhoto(), options, new FadeInDisplayListener(spinner));
		}
		else
		{
			image.setVisibility(View.GONE);
			spinner.setVisibility(View.GONE);
		}
		
		TextView nameTV = (TextView) findViewById(R.id.name);
		WhoData whoItem = who;
		StringBuilder nameBuilder = new StringBuilder();
		// Each name part is added only if it has text. Example: first "Ann", middle "B", last
		// "Lee", credentials "MD" gives "Ann B. Lee MD". With no first name the result starts with
		// a space, for example " B. Lee".
		if (StringUtils.hasText(whoItem.getWhoFN())) {
			nameBuilder.append(whoItem.getWhoFN());
		}
		if (StringUtils.hasText(whoItem.getWhoMI())) {
			nameBuilder.append(' ').append(whoItem.getWhoMI()).append('.');
		}
		if (StringUtils.hasText(whoItem.getWhoLN())) {
			nameBuilder.append(' ').append(whoItem.getWhoLN());
		}
		if (StringUtils.hasText(whoItem.getWhoCR())) {
			nameBuilder.append(' ').append(whoItem.getWhoCR());
		}
		nameTV.setText(nameBuilder.toString());
		TextView positionTV = (TextView) findViewById(R.id.position);
		String position = who.getWhoPO();
		TextViewUtils.setTextOrVisibility(positionTV, position, position, View.GONE);
		
		((TextView) findViewById(R.id.organization)).setText(who.getWhoORG());
		
		final TextView cityStateTV = (TextView) findViewById(R.id.city_state_tv);
		final String cityState = TextJoiner.joinNonEmpty(who.getWhoCity(), who.getWhoST());
		TextViewUtils.setTextOrVisibility(cityStateTV, cityState, cityState, View.GONE);
		
		TextView countryTV = (TextView) findViewById(R.id.country_tv);
		// The country line is hidden only for the exact strings "United States" or "US". The
		// comparison is case-sensitive, so "us" would still be shown.
		if ("United States".equals(who.getWhoCountry()) || "US".equals(who.getWhoCountry())) {
			countryTV.setVisibility(View.GONE);
		}
		else
		{
			String country = who.getWhoCountry();
			TextViewUtils.setTextOrVisibility(countryTV, country, country, View.GONE);
		}
		
		((TextView) findViewById(R.id.bio)).setText(Html.fromHtml(who.getWhoBio()));
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle(labels.getPart(24));
		
		BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		addBanner(factory.createBannerView("Default"));
	}
}
