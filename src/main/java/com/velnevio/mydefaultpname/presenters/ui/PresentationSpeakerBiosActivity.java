/*
 * Shows the presenters of one presentation as swipeable pages in a ViewPager, one list fragment
 * per presenter. onCreate loads the presenters by the "presentationId" intent extra and creates
 * the static repository that every fragment uses to load that presenter's presentations. Each
 * fragment builds a list header with photo, name, details, social badge grid, VIP notes and HTML
 * bio. Below the header, the presenter's presentations are filled in by a background task started
 * once the fragment's view exists. An optional secondary menu sends keys back through the
 * fragment's invoke, where one key adds the presenter to the device contacts.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.images.loader.FadeInDisplayListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterList;
import com.velnevio.mydefaultpname.presenters.PresenterShareable;
import com.velnevio.mydefaultpname.sessions.TitleTemplate;
import com.velnevio.mydefaultpname.utils.ContactUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PresentationSpeakerBiosActivity extends BaseActivity {

	/**
	 * Static and shared by all fragments; it is replaced each time an activity instance runs
	 * onCreate, and loadPresentations reads it from the background thread.
	 */
	protected static PresentationRepository presentationDatabase = null;
	private ViewPager pager;
	private SpeakerPagerAdapter adapter;
	/**
	 * Parsed from the configured label text; part 1 names the presenters in the empty-list toast
	 * and the subtitle, and part 24 also goes into the subtitle.
	 */
	private ExtraDelimitedText labels = null;
	
	PresenterList presenters = null;
	
	/**
	 * Zero-based page index, restored from "savedItem" in onCreate; getSubtitle adds one so the
	 * first page reads as 1.
	 */
	private int currentPosition = 0;

	/**
	 * Builds one fresh fragment per presenter on demand; the state adapter may drop and later
	 * recreate pages, so each fragment carries its presenter in its arguments instead of in a
	 * field.
	 */
	public static class SpeakerPagerAdapter extends FragmentStatePagerAdapter {

		PresenterList presenters = null;

		public SpeakerPagerAdapter(FragmentManager fm, PresenterList presenters) {
			super(fm);
			this.presenters = presenters;
		}

		@Override
		public final int getCount() {
			return presenters.size();
		}

		@Override
		public final Fragment getItem(int position) {
			// Position maps directly to the presenter list index, so getCount must stay equal to
			// presenters.size().
			return ArrayListFragment.newInstance(presenters.getPresenter(position));
		}
	}

	/**
	 * One page per presenter: a list whose non-selectable header shows the bio and whose rows are
	 * that presenter's presentations.
	 */
	public static class ArrayListFragment extends ListFragment implements StringCallback {

		Presenter presenter = null;
		
		DatabaseHelper dbHelper = null;
		private AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);
		ConferenceContext eventData = null;
		AccountTypeChecker permissions = null;
		/**
		 * Kept so onDestroyView can cancel the load before the view it touches goes away.
		 */
		private LoadPresentationsTask loadTask = null;

		static ArrayListFragment newInstance(Presenter presenter) {
			ArrayListFragment f = new ArrayListFragment();

			Bundle args = new Bundle();
			// Stored as Serializable so the framework can rebuild the fragment with the same
			// presenter after state loss.
			args.putSerializable("presenter", presenter);
			f.setArguments(args);

			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// Read back from the arguments rather than passed in, which works for both new and
			// recreated fragments.
			presenter = (Presenter) getArguments().getSerializable("presenter");
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
		}

		@Override
		public void onDestroyView() {
			if (loadTask != null) {
				// A cancelled AsyncTask does not run onPostExecute, so the task never calls
				// getView() after the view is destroyed.
				loadTask.cancel(true);
				loadTask = null;
			}
			super.onDestroyView();
		}

		@Override
		public void onDetach() {
			super.onDetach();
			// Closes the helper opened in onAttach; the two calls are paired over the fragment's
			// attachment.
			dbHelper.close();
		}

		@Override
		public void onAttach(Activity activity) {
			super.onAttach(activity);
			dbHelper = new DatabaseHelper(activity);
			// The cast assumes the host is this activity; any other host throws
			// ClassCastException.
			eventData = ((PresentationSpeakerBiosActivity) getActivity()).getConferenceContext();
			
			// Viewer permissions come from the account role and the event's boost settings; they
			// gate the VIP highlight and the VIP notes below.
			permissions = new AccountTypeChecker(eventData.getAccountDetails().getRole(), eventData.getConfigInfo().getEventJson().getBoostSettings());
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			
			// Inflated without a parent because the view is later added as the list header, not to
			// container.
			View v = inflater.inflate(R.layout.speaker_bio_list_header, null);
			
			RoundedImageView photo = (RoundedImageView) v.findViewById(R.id.bio_pic);

			// The photo is loaded only when the app config allows speaker photos and a file name
			// is present; otherwise the image view is hidden.
			if (EventScribeApplication
					.getConfigInfo().showSpeakerPhotos() && StringUtils.hasText(presenter.getPresenterPhotoFileName())) {

				ImageOptions options = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().build();
						
				imageLoader.displayImageWithOptionsAndListener(photo, "http://www.eventphotos.example/Uploads/speakers/photos/"
						+ presenter.getPresenterPhotoFileName(), options, new FadeInDisplayListener());
			} else {
				photo.setVisibility(View.GONE);
			}
			TextView fullname = (TextView) v.findViewById(R.id.name);
			fullname.setText(presenter.getPresenterFullName());
			
			// VIP colouring needs both a VIP presenter and a viewer who passes isSponsor.
			boolean isVIP = presenter.isVip() && permissions.isSponsor();
			if (isVIP) {
				photo.setBorderColor(getResources().getColor(R.color.vip));
				fullname.setTextColor(getResources().getColor(R.color.vip));
			}
			
			TextView position = (TextView) v.findViewById(R.id.position);
			// The same value is passed as both the value checked and the text shown.
			TextViewUtils.setTextOrVisibility(position, 
					presenter.getPresenterPosition(), 
					presenter.getPresenterPosition(), 
					View.GONE);
			TextView organization = (TextView) v.findViewById(R.id.organization);
			organization.setText(presenter.getPresenterOrganization());
			
			TextView cityState = (TextView) v.findViewById(R.id.city_state_tv);
			TextViewUtils.setTextOrVisibility(cityState, 
					presenter.getCityState(), 
					presenter.getCityState(), 
					View.GONE);
			
			TextView country = (TextView) v.findViewById(R.id.country_tv);
			// Only the exact strings "United States" and "US" hide the country; any other value
			// goes through the same text-or-gone helper.
			if ("United States".equals(presenter.getCountry()) || ("US".equals(presenter.getCountry()))) {
				country.setVisibility(View.GONE);
			} else {
				TextViewUtils.setTextOrVisibility(country, 
						presenter.getCountry(), 
						presenter.getCountry(),
						View.GONE);
			}
			
			// Twitter handle
			TextView twitter = (TextView) v.findViewById(R.id.twitter_handler_tv);
			// The handle is inserted into the twitter_handle string resource before display.
			TextViewUtils.setTextOrGone(twitter, 
					presenter.getTwitterHandle(), 
					String.format(getString(R.string.twitter_handle), 
							presenter.getTwitterHandle()));
			
			
			TableLayout socialGrid = (TableLayout) v.findViewById(R.id.presenter_social_grid);
			// The column count comes from an integer resource, so the grid width can vary by
			// device configuration.
			addSocialBadges(presenter, socialGrid, getResources().getInteger(R.integer.presenter_social_badge_cols));
			
			TextView vipNotes = (TextView) v.findViewById(R.id.vip_notes);
			if (permissions.isSponsor() && StringUtils.hasText(presenter.getVipNotes())) {
				vipNotes.setText(presenter.getVipNotes());
			} else {
				// Without sponsor rights or notes, the view is collapsed to zero height instead of
				// being given text.
				ViewSizeUtils.setHeight(vipNotes, 0);
			}
			
			TextView bio = (TextView) v.findViewById(R.id.bio);
			bio.setText(Html.fromHtml(presenter.getPresenterBiography()));
		
			View view = inflater.inflate(R.layout.speaker_bio_frag, container, false);
			ListView list = (ListView) view.findViewById(android.R.id.list);
			// Passing false makes the header non-selectable; it still takes list position 0, which
			// onListItemClick corrects for.
			list.addHeaderView(v, null, false);
			list.setDivider(null);
			list.setDividerHeight(0);
			
			ConfigInfo config = ((PresentationSpeakerBiosActivity) getActivity()).getConfigInfo();
			
			// The menu is built only when presenter menu JSON is configured and the home screen
			// version is above 1.
			if (StringUtils.hasText(config.getPresenterJson())
					&& config.getHomeScreenVersion() > 1) {
				
				final Presenter p = presenter;
				
				// The fragment is the harvest menu, so menu keys come back through invoke. Group
				// id, title key and access key are filled with the Facebook, Twitter and LinkedIn
				// links.
				SecondaryMenuItem.Builder items = new SecondaryMenuItem.Builder(getActivity())
					.setEventData(eventData)
					.setSessionData(new BookmarkablePresenter(this, p))
					.setHarvestMenu(this)
					.setPresenter(p)
					.setGroupId(p.getFacebookLink())
					.setTitleKey(p.getTwitterLink())
					.setShareable(new PresenterShareable(p))
					.setAccount(eventData.getAccountDetails())
					.setAccessKey(p.getLinkedInLink());
	
				ImageView background = (ImageView) view.findViewById(R.id.secondary_menu_background_iv);
				LinearLayout layout = (LinearLayout) view.findViewById(R.id.secondary_menu_icons);
				RelativeLayout barLayout = (RelativeLayout) view.findViewById(R.id.secondary_menu);
				
				SecondaryMenu menu = new SecondaryMenu.Builder()
					.setActivity(getActivity())
					.setImageLoader(imageLoader)
					.setEventInfo(eventData)
					.setMenuKey(eventData.getConfigInfo().getPresenterJson())
					.setBarImageView(background)
					.setBarLayout(barLayout)
					.setButtonContainer(layout)
					.setItemLoader(items)
					.build();
				// Builds the menu bar inside the fragment's own layout, so it scrolls away with
				// nothing else and is rebuilt with each view.
				menu.populate();
			
			}	
			return view;
		}
		
		@Override
		public final void invoke(String key) {
			// Only key "39" is acted on; every other key is ignored.
			if (key.equals("39")) {
				// The stored added flag keeps the same presenter from being added twice.
				if (presenter.hasBeenAddedToContacts()) {
					Toast.makeText(getActivity(), "Contact has already been added.", Toast.LENGTH_SHORT).show();
				} else {
					// The cell phone is requested with the viewer's role and the boost presenter
					// phone roles, so what is passed depends on those settings.
					if (ContactUtils.addContact(presenter.getFirstName() + " " + presenter.getLastName(), 
									presenter.getCellPhone(eventData.getAccountDetails().getRole(), eventData.getConfigInfo().getEventJson().getBoostSettings().getBoostPresenterPhoneRoles()),
									presenter.getOfficePhone(), presenter.getEmail())) {
						Toast.makeText(getActivity(), "Contact Added", Toast.LENGTH_SHORT).show();
						// The flag is set and written through PresenterDao only after a successful
						// add, so a failed add can be retried.
						presenter.setAddedToContacts("1");
						PresenterDao saveDb = new PresenterDao(getActivity().getApplicationContext(), null);
						saveDb.updatePresenter(presenter);	
					} else {
						Toast.makeText(getActivity(), "Contact could not be added.", Toast.LENGTH_LONG).show();
					}
				}
			}
		}

		/**
		 * Collects a badge for each non-empty link, in a fixed order, then lays them out in rows
		 * of cols cells. For example, with cols 3 and 5 badges, the first row is added when it
		 * reaches 3. The remaining 2 are padded with one placeholder, because the pad loop
		 * rechecks childCount % cols after each add and stops once the row is full. When the badge
		 * count is a multiple of cols, including zero, the last row appended is empty.
		 */
		private void addSocialBadges(Presenter presenter, TableLayout socialGrid, int	cols) {
			//Prepare Social Links
			List<ImageView> badges = new ArrayList<ImageView>(10);
			
			if (StringUtils.hasText(presenter.getLinkedInLink())) {
				badges.add(createSocialBadge(presenter.getLinkedInLink(), R.drawable.social_badge_linkedin));
			}
			if (StringUtils.hasText(presenter.getSocialWebsite())) {
				badges.add(createSocialBadge(presenter.getSocialWebsite(), R.drawable.social_badge_website));
			}
			if (StringUtils.hasText(presenter.getSocialWebsite2())) {
				badges.add(createSocialBadge(presenter.getSocialWebsite2(), R.drawable.social_badge_website));
			}
			if (StringUtils.hasText(presenter.getBlog())) {
				badges.add(createSocialBadge(presenter.getBlog(), R.drawable.social_badge_blog));
			}
			if (StringUtils.hasText(presenter.getTwitterLink())) {
				badges.add(createSocialBadge(presenter.getTwitterLink(), R.drawable.social_badge_twitter));
			}
			if (StringUtils.hasText(presenter.getFacebookLink())) {
				badges.add(createSocialBadge(presenter.getFacebookLink(), R.drawable.social_badge_facebook));
			}
			if (StringUtils.hasText(presenter.getInstagram())) {
				badges.add(createSocialBadge(presenter.getInstagram(), R.drawable.social_badge_instagram));
			}
			if (StringUtils.hasText(presenter.getPinterest())) {
				badges.add(createSocialBadge(presenter.getPinterest(), R.drawable.social_badge_pinterest));
			}
			if (StringUtils.hasText(presenter.getYoutube())) {
				badges.add(createSocialBadge(presenter.getYoutube(), R.drawable.social_badge_youtube));
			}
			
			if (StringUtils.hasText(presenter.getGooglePlus())) {
				badges.add(createSocialBadge(presenter.getGooglePlus(), R.drawable.social_badge_google));
			}
			
			// Figure out how many full rows and how many extras
			TableRow currentRow = new TableRow(getActivity());
			TableRow.LayoutParams lp = new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			currentRow.setLayoutParams(lp);;
			
			// Zero width with weight 1 makes every cell share the row width equally; the same
			// params object is reused for all cells and placeholders.
			TableRow.LayoutParams cellLP = new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			cellLP.setMargins(5, 5, 5, 5);
			
			//Create Rows
			for (int i = 0; i < badges.size(); i++) {
				ImageView badge = badges.get(i);
				badge.setLayoutParams(cellLP);
				currentRow.addView(badge);

				if (currentRow.getChildCount() == cols) {
					TableLayout.LayoutParams rowLp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					socialGrid.addView(currentRow, rowLp);
					currentRow = new TableRow(getActivity());
					currentRow.setLayoutParams(lp);;
				}
			}
			
			// Add extras to end of row if necessary
			for (int i = 0; i < (currentRow.getChildCount() % cols); i++) {
				// Placeholders keep badges in a partial last row the same width as those in full
				// rows.
				View empty = new View(getActivity());
				empty.setLayoutParams(cellLP);
				currentRow.addView(empty);
			}
			
			TableLayout.LayoutParams rowLp = new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			socialGrid.addView(currentRow, rowLp);
			
		}
		
		/**
		 * Each badge opens its own link through a SpeakerLinkClickListener holding this fragment
		 * and the link text.
		 */
		private ImageView createSocialBadge(String content, int iconResId) {
			ImageView icon = new ImageView(getActivity());
			icon.setAdjustViewBounds(true);
			icon.setImageDrawable(getResources().getDrawable(iconResId));
			icon.setOnClickListener(new SpeakerLinkClickListener(this, content));

			return icon;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			
			// Started here, after onCreateView, because onPreExecute needs getView() to toggle the
			// loading and list views.
			loadTask = new LoadPresentationsTask();
			loadTask.execute();
		}

		@Override
		public final void onListItemClick(ListView l, View v, int position, long id) {
			// position includes the list header, so shift it back by one
			Navigator.openPresentation(l.getContext(), ((Presentation) getListAdapter().getItem(position - 1)).getId());
		}

		/**
		 * Queries by presenter id with an empty command map, ordered by start time and then by
		 * title ignoring case. An SQLException is printed and yields null, which onPostExecute
		 * then skips.
		 */
		private PresentationList loadPresentations() {
			PresentationList program = null;
			try {
				HashMap<String, String> commands = new HashMap<String, String>();

				program = presentationDatabase.searchPresentationsForPresenter(
							presenter.getId(), 
							null, 
							commands, 
							"presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");

			} catch (SQLException e) {
				e.printStackTrace();
			}

			return program;
		}

		final class LoadPresentationsTask extends AsyncTask<Void, Void, PresentationList> {

			@Override
			protected final PresentationList doInBackground(Void... params) {
				// Skips the query if the task was cancelled before the background thread started.
				if (!isCancelled()) {
					return loadPresentations();
				}
				return null;
			}

			@Override
			protected final void onPostExecute(PresentationList result) {
				// only lists that haven't been cancelled and that have a list of presentations should be sent to the adapter
				if (!isCancelled() && result != null) {
					ConfigInfo config = EventScribeApplication.getConfigInfo();
					// The rows get their own image loader and cache options, matching those used
					// for the header photo.
					setListAdapter(new PresentationListAdapter(
							getActivity(), 
							R.layout.speakers_presentation_list, 
							result,
							presentationDatabase, 
							ImageLoaderFactory.getLoader(0),
							true,
							true,
							true,
							true,
							new PresentationTitleNumberDisplay(
									config.getPresNumberFormat(), 
									config.hasPresentationNumbers()),
							((PresentationSpeakerBiosActivity)getActivity()).getConferenceContext(),
							new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().build(),
							new TitleTemplate(config.getSessionNumberFormat())
							));
				}
				// Runs for null results too, so a failed load still hides the spinner and shows
				// the list with only its header.
				getView().findViewById(R.id.loading).setVisibility(View.GONE);
				getView().findViewById(android.R.id.list).setVisibility(View.VISIBLE);
			}

			@Override
			protected final void onPreExecute() {
				// Runs on the UI thread before the background load: shows the spinner and hides
				// the list until results arrive.
				getView().findViewById(R.id.loading).setVisibility(View.VISIBLE);
				getView().findViewById(android.R.id.list).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Restored before super.onCreate so the index is set before any restored fragments or
			// subtitle logic run.
			currentPosition = savedInstanceState.getInt("savedItem", 0);
		} 
		
		// Created before super.onCreate so the static field is set before any recreated fragments
		// can start loading.
		presentationDatabase = new PresentationRepository(getApplicationContext(), getConferenceContext());
		super.onCreate(savedInstanceState);
		labels = new ExtraDelimitedText(EventScribeApplication.getConfigInfo().getLabels());		
		setContentView(R.layout.speaker_bios);

		try {
			PresenterDao db = new PresenterDao(getApplicationContext(), getConferenceContext());
			
			presenters = db.getPresentersForPresentation(getIntent().getStringExtra("presentationId"));
			
			// With no presenters, a toast names the missing label and the activity finishes,
			// though the pager is still set up below.
			if (presenters.size() == 0) {
				ToastUtils.showToast(this, String
						.format("No %s available for this presentation.",
								labels.getPart(1)));
				finish();
			}

			adapter = new SpeakerPagerAdapter(getSupportFragmentManager(), presenters);

			pager = (ViewPager) findViewById(R.id.pager);
			pager.setAdapter(adapter);
			pager.addOnPageChangeListener(new SpeakerBiosPageListener(this));

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the key onCreate reads back.
		outState.putInt("savedItem", pager.getCurrentItem());
	}

	/**
	 * Joins label part 1, label part 24 and the position; for example, current 2 and total 5 end
	 * in "2/5".
	 */
	String formatTitle(int current, int total) {
		StringBuilder sb = new StringBuilder();
		sb.append(labels.getPart(1))
			.append(" ")
			.append(labels.getPart(24))
			.append(" ")
			.append(current)
			.append("/")
			.append(total);
		
		return sb.toString();
	}
	
	@Override
	protected final CharSequence getSubtitle() {
		// currentPosition is zero-based, so page 0 of 4 displays as 1/4.
		return formatTitle(currentPosition + 1, presenters.size());
	}
	
	@Override
	protected final void setupActionBar() {
		// sets up the banner
		BannerViewFactory factory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		// The banner is created for the "People" area through the shared banner factory.
		addBanner(factory.createBannerView("People"));
	}
	
}
