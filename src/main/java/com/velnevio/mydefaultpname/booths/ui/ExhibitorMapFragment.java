/*
 * Shows the exhibitor floor map in a WebView running a bundled HTML page, and drives that page by
 * loading javascript: URLs. onCreateView configures the WebView, then either loads the page with a
 * cached map image or first fetches the image through MapImageListener. Booth coordinates arrive
 * once per view through BoothListEvent and are sent in batches, or parked in pendingBooths until
 * mapReady is set. Other EventBus events update booth states, category selection and highlighting.
 * Each of these asks MapRefreshHandler, which is created on MapShownEvent, to redraw the WebView
 * several times.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.BookmarkEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.BoothEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.BoothListEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.BoothUpdateEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.HighlightEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.InvalidateEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.MapShownEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.MessageEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.QueryEvent;
import com.velnevio.mydefaultpname.booths.ui.BoothEvents.VisitedEvent;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExhibitorMapFragment extends ESFragment {

	@Override
	protected final void initViews() {
		return;
	}
	@Override
	protected final int getLayoutResId() {
		return R.layout.exhibitor_map_frag;
	}
	WebView webView = null;
	/**
	 * Booths from a BoothListEvent that arrived before the map was ready, kept to be sent later.
	 */
	List<BoothData> pendingBooths = null;
	/**
	 * Volatile so that a write from another thread is seen by the main-thread handlers that read
	 * it.
	 */
	volatile boolean mapReady =  false;
	/**
	 * Lets each view accept only one BoothListEvent. It is reset in onCreateView, so a new WebView
	 * receives coordinates again.
	 */
	private boolean coordsSent = false;
	/**
	 * Null until MapShownEvent and again after onDestroy, so scheduleRedraw does nothing outside
	 * that window.
	 */
	MapRefreshHandler refreshHandler = null;

	private Handler messageHandler = new MapHandler(this);

	public ExhibitorMapFragment() {
		// A retained instance keeps its fields across configuration changes while the view is
		// rebuilt.
		setRetainInstance(true);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "InlinedApi" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		coordsSent = false;
		View retCon = super.onCreateView(inflater, container, savedInstanceState);
		webView = (WebView)retCon.findViewById(R.id.map);
		webView.getSettings().setJavaScriptEnabled(true);
		// Exposes JsBridge to the page's scripts under the name ExhibitorMapFunction.
		webView.addJavascriptInterface(new JsBridge(), "ExhibitorMapFunction");
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.clearCache(true);

		webView.setInitialScale(1);
		webView.setBackgroundColor(0x00000000);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		}
		
		// When no map image is configured, only the loading indicator is hidden and no page is
		// loaded.
		if (StringUtils.isEmpty(getEventManager().getConfigInfo().getExMapImage())) {
			retCon.findViewById(R.id.loading).setVisibility(View.GONE);
		} else {
			final File mapFile = mapImageFile(); 
			// A null cache lookup means the image is not on disk yet. It is then downloaded with
			// disk caching, and MapImageListener carries on from there.
			if (mapFile == null) {
				imageLoader.loadImageWithOptionsAndListener(getEventManager().getConfigInfo().getExMapImage(), new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).build(), new MapImageListener(this));
			} else {
				loadMapPage(mapFile);
			}
		}
		return retCon;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the handler's WebView makes any invalidate messages still queued do nothing.
		if (refreshHandler != null) {
			refreshHandler.clearView();
			refreshHandler = null;
		}
	}

	final File mapImageFile() {
		return ImageCache.getCachedFile(getEventManager().getConfigInfo().getExMapImage());
	}

	void loadMapPage(final File mapFile) {
		webView.clearCache(true);

		webView.loadUrl("file:///android_asset/exhibitor_map.html");
		webView.setWebViewClient(new MapWebViewClient(this, mapFile));

	}

	void showMapImage(final File mapFile) {
		// The absolute path is placed inside a double-quoted JavaScript string passed to the
		// page's setMap.
		webView.loadUrl("javascript:setMap(\"file://" + mapFile.getAbsolutePath() + "\")");
	}

	// Pushes the configured dimensions, colors, fonts and display mode to the map page.
	void applyInitialMapSettings() {
		if (StringUtils.hasText(getEventManager().getConfigInfo().getExMapDim())) {
			// Semicolons count as commas, so "800;600" and "800,600" both give
			// setInitialDimensions(800,600). Only the first two values are used.
			final String[] dimensions = EventScribeApplication.getConfigInfo().getExMapDim().replace(';', ',').split(",");
			webView.loadUrl("javascript:setInitialDimensions(" + dimensions[0] + "," + dimensions[1] + ")");
		}
		final String exhibitorColors = EventScribeApplication.getConfigInfo().getExhibitorColors();
		String color1 = "#4169E1";
		String textColor1 = "white";
		String color2 = "red";
		String textColor2 = "white";
		String color3 = "green";
		String textColor3 = "black";
		String color4 = "yellow";
		String textColor4 = "black";
		if (StringUtils.hasText(exhibitorColors)) {
			final String[] colors = exhibitorColors.split(",");
			// Configured colors replace the defaults only when exactly four comma-separated values
			// are given. Three or five values keep all the defaults.
			if (colors.length == 4) {
				color1 = colors[0];
				color2 = colors[1];
				color3 = colors[2];
				color4 = colors[3];
			}
		}
		final String exFloorTextColor = EventScribeApplication.getConfigInfo().getExFloorTextColor();
		if (StringUtils.hasText(exFloorTextColor)) {
			final String[] textColors = exFloorTextColor.split(",");
			if (textColors.length == 4) {
				textColor1 = textColors[0];
				textColor2 = textColors[1];
				textColor3 = textColors[2];
				textColor4 = textColors[3];
			}
		}
		webView.loadUrl("javascript:setInitialColors('" + color1 + "','" + textColor1 + "','" + color2 + "','"
				+ textColor2 + "','" + color3 + "','" + textColor3 + "','" + color4 + "','" + textColor4 + "');");
		// ExFloorFont must be an integer string, or parseInt throws NumberFormatException.
		final int fontSize = Integer.parseInt(EventScribeApplication.getConfigInfo().getExFloorFont());
		webView.loadUrl("javascript:setInitialFont(" + fontSize + ");");
		// When ExFloorFontCo has text, it must parse as an integer, and the page then receives
		// company text size 1.
		if (StringUtils.hasText(getEventManager().getConfigInfo().getExFloorFontCo())) {
			Integer.parseInt(getEventManager().getConfigInfo().getExFloorFontCo());
			webView.loadUrl("javascript:setInitialCompanyTextSize(1);");
		}
		// The logo and name modes are inserted as raw JavaScript arguments.
		webView.loadUrl("javascript:setInitialDisplayMode(" + getEventManager().getConfigInfo().getExMapLogoMode()
				+ ", " + getEventManager().getConfigInfo().getExMapNameMode() + ");");
	}

	@Override
	public final String getTitle() {
		return FragmentType.EXHIBITOR_MAP.getName();
	}

	/**
	 * An event that arrives before the map is ready stores its list in pendingBooths. A second
	 * event for the same view is ignored in either case.
	 */
	public void onEventMainThread(final BoothListEvent event) {
		if (!coordsSent) {
			coordsSent = true;
		
			if (mapReady) {
				sendBoothCoords(event.getBooths());
			} else {
				pendingBooths = event.getBooths();
			}
		}
	}

	public void onEventMainThread(final MessageEvent event) {
		webView.loadUrl("javascript:unselectCategory();");
		scheduleRedraw();		
	}

	public void onEventMainThread(final QueryEvent event) {
		// Non-alphanumerics are stripped and a dot is prepended, so "Food & Beverage" selects
		// ".FoodBeverage". That is the same class sendBoothCoords builds from booth keywords.
		webView.loadUrl("javascript:categorySelected('."+event.getQuery().replaceAll("[^A-Za-z0-9]", "")+"');");
		scheduleRedraw();
		
		final String alert = "'" + event.getQuery() + "' is now selected on map.";
		final AlertDialog.Builder errorBuilder = new AlertDialog.Builder(getActivity());

		if (alert != null) {
			errorBuilder.setMessage(alert);
		}

		// Shows the original query in a centered dialog that confirms the selection.
		errorBuilder.setPositiveButton(getString(R.string.button_ok),
				new DismissClickListener(this));
		final AlertDialog dialog = errorBuilder.show();

		final TextView messageText = (TextView) dialog
				.findViewById(android.R.id.message);
		messageText.setGravity(Gravity.CENTER);
	}

	/**
	 * Visited toggles pass the visited flag before the bookmark flag. The bookmark handlers pass
	 * them in the opposite order.
	 */
	public void onEventMainThread(final BoothUpdateEvent event) {
		webView.loadUrl(String.format("javascript:toggleVisitedBooth(\"%s\",\"%s\", \"%s\");", 
				event.getBooth().getBoothID(), event.getBooth().getVisited(), event.getBooth().getBookmarked()));
		scheduleRedraw();		
	}

	public void onEventMainThread(final BoothEvent event) {
		webView.loadUrl(String.format("javascript:toggleFavBooth(\"%s\",\"%s\", \"%s\");", 
				event.getBooth().getBoothID(), event.getBooth().getBookmarked(), event.getBooth().getVisited()));
		scheduleRedraw();
		
	}

	public void onEventMainThread(final VisitedEvent event) {		
		webView.loadUrl(String.format("javascript:toggleVisitedBooth(\"%s\",\"%s\", \"%s\");", 
				event.getBooth().getBoothID(), event.getBooth().getVisited(), event.getBooth().getBookmarked()));
		scheduleRedraw();
	}

	public void onEventMainThread(final BookmarkEvent event) {		
		webView.loadUrl(String.format("javascript:toggleFavBooth(\"%s\",\"%s\", \"%s\");", 
				event.getBooth().getBoothID(), event.getBooth().getBookmarked(), event.getBooth().getVisited()));
		scheduleRedraw();
	}

	public void onEventMainThread(final InvalidateEvent event) {
		scheduleRedraw();		
	}
	
	public void onEventMainThread(final MapShownEvent event) {
		findView(R.id.loading).setVisibility(View.GONE);
		refreshHandler = new MapRefreshHandler(webView);
		webView.setVisibility(View.VISIBLE);
		scheduleRedraw();
	}
	
	/**
	 * zoomOut returns false once the WebView can zoom out no further, so the loop ends fully
	 * zoomed out. The highlight then runs 100 ms later through a Handler on this thread.
	 */
	public void onEventMainThread(final HighlightEvent event) {
		while (webView.zoomOut()) {};
		scheduleRedraw();
		new Handler().postDelayed(new HighlightBoothRunnable(this, event), 100);
	}

	private void scheduleRedraw() {
		if (refreshHandler != null) {
			refreshHandler.scheduleInvalidate();
		}
	}
	
	/**
	 * Example: 100 booths with coordinates give batches of 40 and 40, then a final batch of 20
	 * that also triggers setCoords.
	 */
	void sendBoothCoords(final List<BoothData> fromBooths) {
		JSONArray jsonBooths = new JSONArray();
		int sent = 0;
		for (final BoothData booth : fromBooths) {
			// Booths without coordinates are skipped and do not count toward the 40. Booths with
			// fewer than four values, or that hit a JSONException, send nothing but still count.
			if (booth.getMapCoords() != null) {
				final String mapCoords = booth.getMapCoords().replace(';', ',');
				final String[] coords = mapCoords.split(",");
				if (coords.length >= 4) {
					try {
						JSONObject o = new JSONObject();
						o.put("topLeftX", coords[0]);
						o.put("topLeftY", coords[1]);
						o.put("bottomRightX", coords[2]);
						o.put("bottomRightY", coords[3]);
						o.put("boothId", booth.getBoothID());
						o.put("boothNum", booth.getCompanyBoothNumber());
						o.put("isFav", booth.getBookmarked());
						o.put("visited", booth.getVisited());
						// For keywords "Food & Beverage|Tech", each pipe becomes an alphanumeric
						// marker that survives the strip, giving "FoodBeverageaaabbbaaaTech". The
						// marker then becomes a space, so catName is "booths FoodBeverage Tech".
						o.put("catName", "booths " + booth.getCompanyKeywords().replace("|", "aaabbbaaa").replaceAll("[^A-Za-z0-9]", "").replace(' ', '\0').replace("aaabbbaaa", " "));
						// Newlines and quotes are removed from the name before it is serialized.
						o.put("compName", booth.getCompanyName().replaceAll("\n", "").replaceAll("'", "").replaceAll("\"", ""));
						if (StringUtils.hasText(booth.getBoothColor())) {
							o.put("boothColor", booth.getBoothColor());
						}
						if (booth.hasLogo()) {
							File logo = ImageCache.getCachedFile(booth.getBitmapURL());
							if (logo != null) {
								o.put("logo", logo.getAbsolutePath());
							}
						}
						jsonBooths.put(o);
					} catch (JSONException e) {
					}

				}
				sent++;
				if (sent >= 40) {
					pushCoords(jsonBooths.toString(), false);
					sent = 0;
					jsonBooths = new JSONArray();
				}
			}
		}
		// This call always runs last, even with an empty array, so setCoords runs once for each
		// sendBoothCoords call.
		pushCoords(jsonBooths.toString(), true);
	}
	
	private void pushCoords(final String json, final boolean fin) {
		// JSONObject.quote turns the JSON text into a quoted, escaped JavaScript string literal
		// for loadCoords.
		webView.loadUrl("javascript:loadCoords(" + JSONObject.quote(json) + ")");
		if (fin) {
			webView.loadUrl("javascript:setCoords()");
			// After setCoords, an empty message reaches messageHandler 3000 ms later.
			this.messageHandler.sendMessageDelayed(new Message(), 3000);
		}
	}
	
    /**
     * Static and holding only the WebView, so its queued messages keep no reference to the
     * fragment.
     */
    static final class MapRefreshHandler extends Handler {
    	
    	private WebView webView = null;
    	
    	private MapRefreshHandler(WebView webView) {
    		this.webView = webView;
    	}
    	
    	@Override
    	public final void handleMessage(final Message msg) {
    		if (webView != null) {
    			webView.invalidate();
    		}
    	}
    	
    	public final void clearView() {
    		webView = null;
    	}
    	
    	/**
    	 * Queues invalidations at 0, 100, up to 1900 ms, plus 3000, 4000 and 5000 ms, which is 23
    	 * in all. Each call adds another full set.
    	 */
    	public final void scheduleInvalidate() {
    		if (webView != null) {
    			for (int i = 0; i < 20; i++) {
    				this.sendEmptyMessageDelayed(0, i * 100);
    			}
    			this.sendEmptyMessageDelayed(0, 3000);
    			this.sendEmptyMessageDelayed(0, 4000);
    			this.sendEmptyMessageDelayed(0, 5000);
    		}
    	}
    } 
}
