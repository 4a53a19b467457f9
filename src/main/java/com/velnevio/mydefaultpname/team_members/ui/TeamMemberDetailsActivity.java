/*
 * Shows one team member's profile, looked up by event and by the ID passed in the intent. It fills
 * in the photo, name, position, organization, biography, contact rows, social links and an
 * optional tertiary menu. The account role decides which parts show, through the boost settings
 * and a single fixed role check for email. Hidden rows are given zero height rather than being
 * removed. Views come from the @BindView fields, which TeamMemberDetailsActivity_ViewBinding
 * assigns.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.badges.SocialBadgeLayout;
import com.velnevio.mydefaultpname.config.BoostSettings;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.menu.SecondaryMenu;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.person.Person;
import com.velnevio.mydefaultpname.person.ProfileFactory;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParamDao;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberBookmark;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberMenuResolver;
import com.velnevio.mydefaultpname.team_members.TeamMemberSync;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;
import com.velnevio.mydefaultpname.utils.ui.WebViewUtils;

/**
 * Details activity for Team Members.
 */
public class TeamMemberDetailsActivity
extends BaseActivity {

/**
 * The ID travels under the extra key teamMemberId, which onCreate reads back, so both sides must
 * use the same key.
 */
public static Intent createIntent(final Context from, final String teamMemberId) {
    Intent i = new Intent(from, TeamMemberDetailsActivity.class);
    i.putExtra("teamMemberId", teamMemberId);
    return i;
}
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.team_member_view);
    
    memberStore = new TeamMemberDao(getApplicationContext());

    QueryParams params = new QueryParams();
    params.addEquals("appEventID", getConferenceContext().getEventId());
    params.addEquals("teamMemberID", this.getIntent().getStringExtra("teamMemberId"));
    // The query filters on both the event and the ID, so a matching ID from another event is not
    // picked up.
    member = memberStore.queryFirst(params);

    // With no photo the image view is hidden entirely; with one, the image is cached in memory and
    // on disk.
    if(StringUtils.hasText(member.getPhoto())) {
        ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
                .setCacheInMemory(true).setCacheOnDisk(true).build();
        imageLoader.displayImageWithOptions(teamMemberPic, member.getPhoto(), imageOptions);
    }
    else {
        teamMemberPic.setVisibility(View.GONE);
    }
    
    // Builds the name from whichever parts have text. For example, Jane, M, Doe, PhD gives "Jane
    // M. Doe PhD". The middle part always gets a trailing period, and a missing first name leaves
    // a leading space.
    StringBuilder nameStr = new StringBuilder();
    if(StringUtils.hasText(member.getFirstName())) {
        nameStr.append(member.getFirstName());
    }
    if(StringUtils.hasText(member.getMiddleName())) {
        nameStr.append(' ');
        nameStr.append(member.getMiddleName());
        nameStr.append('.');
    }
    if(StringUtils.hasText(member.getLastName())) {
        nameStr.append(' ');
        nameStr.append(member.getLastName());
    }
    if(StringUtils.hasText(member.getCredentials())) {
        nameStr.append(' ');
        nameStr.append(member.getCredentials());
    }
    name.setText(nameStr.toString());
    
    TextViewUtils.setTextOrVisibility(position, member.getPosition(), member.getPosition(), View.GONE);
    
    organization.setText(member.getOrganization());

    // Biography font size is 12 by default and 24 when either the islarge or the isxl resource
    // flag is true; islarge is checked first, but both give the same size.
    int size = 12;
    if (this.getResources().getBoolean(R.bool.islarge)) {
        size = 24;
    } else if (this.getResources().getBoolean(R.bool.isxl)) {
        size = 24;
    }

    WebViewUtils.loadHtmlBody(biography, member.getBio(), size);

	// The role string is checked against the boost settings' role lists below, and boostSettings
	// is also handed to the AccountTypeChecker for the menu profile.
	String role = EventScribeApplication.getAccountDetails().getRole();
    boostSettings = getConfigInfo().getEventJson().getBoostSettings();

	// One flag controls both phone rows: a role outside the boost phone roles gets both rows set
	// to zero height.
	boolean phoneVisible = boostSettings.getBoostTeamMemberPhoneRoles().contains(role);

    if(phoneVisible) {
        // For a visible role with no cell number, the row's text stays as it is in the layout.
        if(StringUtils.hasText(member.getCellPhone())) {
            cellPhone.setText(String.format(getString(R.string.cell_phone_with_arg), member.getCellPhone()));
        }
    }
    else {
        ViewSizeUtils.setHeight(cellPhone, 0);
    }

    // Only the exact role string "7" has its email row collapsed; every other role sees the email
    // address.
    if ("7".equals(role)) {
        ViewSizeUtils.setHeight(email, 0);
    } else {
        email.setText(member.getEmail());
    }

    if(phoneVisible) {
        if(StringUtils.hasText(member.getOfficePhone())) {
            officePhone.setText(String.format(getString(R.string.office_phone_with_arg), member.getOfficePhone()));
        }
    }
    else {
        ViewSizeUtils.setHeight(officePhone, 0);
    }

    if(StringUtils.hasText(member.getTwitter())) {
        twitterHandle.setText(String.format(getString(R.string.twitter_handle_with_arg), member.getTwitter()));
    }

    // The badge grid's column count comes from a resource, so it can differ by screen
    // configuration.
    int colCount = getResources().getInteger(R.integer.app_user_social_badge_cols);
	SocialBadgeLayout.Builder social = new SocialBadgeLayout.Builder(this)
		.setLinkedIn(member.getLinkedIn())
		.setBlog(member.getBlog())
		.setTwitter(member.getTwitter())
		.setFacebook(member.getFacebook())
		.setWebsite(member.getWebsite());
	social.build().populate(socialGrid, colCount);

    // Tertiary menu;
    TeamMemberMenuResolver resolver = new TeamMemberMenuResolver(getConfigInfo());
    // The profile built here becomes the tile callback for the secondary menu items.
    ProfileFactory factory = new ProfileFactory(new AccountTypeChecker(
        EventScribeApplication.getAccountDetails().getRole(), boostSettings));
    Person profile = factory.fromTeamMember(member, EventScribeApplication.getAccountDetails());

    // The resolver returns the meeting planner secondary menu JSON when the role is in the boost
    // team member roles, and an empty string otherwise, which collapses the menu bar below.
    final String secondaryMenuKey = resolver.resolveSecondaryMenu(
        EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings()
        .getBoostTeamMemberRoles());

    if(StringUtils.hasText(secondaryMenuKey)) {

        // Construct a builder for the menu items that also has a bookmark button in it.
        SecondaryMenuItem.Builder secondaryMenuBuilder = new SecondaryMenuItem.Builder(this)
                .setEventData(getConferenceContext())
                .setSessionData(new TeamMemberBookmark(member, memberStore,
                        new TeamMemberSync(new SyncDataDao(getApplicationContext(), getConferenceContext()),
                                new SyncParamDao(getApplicationContext()),
                                EventScribeApplication.getAccountDetails())))
                .setAccount(EventScribeApplication.getAccountDetails())
                .setTileCallback(profile);
        // The menu uses the resolved JSON as its key and is populated into the tertiary bar views;
        // the item builder carries a TeamMemberBookmark so the menu can offer a bookmark button
        // for this member.
        new SecondaryMenu.Builder().setActivity(this).setImageLoader(imageLoader).setEventInfo(getConferenceContext())
                .setMenuKey(secondaryMenuKey)
                .setBarImageView(tertiaryMenuBackground).setBarLayout(tertiaryMenuLayout)
                .setButtonContainer(tertiaryMenuIconLayout).setItemLoader(secondaryMenuBuilder).lock().build().populate();
    }
    else {
        ViewSizeUtils.setHeight(tertiaryMenuLayout, 0);
    }
}

@Override
protected final void setupActionBar() {
    // The title is the configured team member label; this screen requests the "Default" banner,
    // while the search screen asks for "People".
    actionBar = ActionBarFactory.create(16, getConferenceContext());
    actionBar.setTitle(getConfigInfo().getTeamMemberLabel());
    BannerViewFactory bFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
    addBanner(bFactory.createBannerView("Default"));
}

//
// View Fields
//

@BindView(R.id.team_member_pic) ImageView teamMemberPic;
@BindView(R.id.name_txt) TextView name;
@BindView(R.id.position_txt) TextView position;
@BindView(R.id.org_txt) TextView organization;
@BindView(R.id.twitter_handle_txt) TextView twitterHandle;
@BindView(R.id.cell_phone_txt) TextView cellPhone;
@BindView(R.id.office_phone_txt) TextView officePhone;
@BindView(R.id.email_txt) TextView email;
@BindView(R.id.social_grid) TableLayout socialGrid;
@BindView(R.id.bio_wv) WebView biography;

// Tertiary menu;
@BindView(R.id.tertiary_menu) RelativeLayout tertiaryMenuLayout = null;
@BindView(R.id.tertiary_menu_background_iv) ImageView tertiaryMenuBackground;
@BindView(R.id.tertiary_menu_icons) LinearLayout tertiaryMenuIconLayout = null;

/**
 * Set in onCreate from the event JSON and reused for the phone-role check and the account type
 * checker.
 */
private BoostSettings boostSettings;
private TeamMemberDao memberStore = null;
private TeamMember member = null;
}
