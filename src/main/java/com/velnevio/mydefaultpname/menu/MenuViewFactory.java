/*
 * Turns a secondary menu key string into an Android View by choosing one menu item class and
 * calling its createView with the caller's builder. Keys are numeric strings such as "20" and, for
 * some items, word aliases such as "maps"; an alias and its numeric key lead to the same item. A
 * key that matches no case is reported to Crashlytics and falls back to DashboardMenuItem, so an
 * unknown key still yields a view from that item rather than an exception. The class also exposes
 * a fixed list holding two of the keys and a single eagerly created instance.
 */
package com.velnevio.mydefaultpname.menu;

import android.view.View;

import com.velnevio.mydefaultpname.menu.items.AboutAppItem;
import com.velnevio.mydefaultpname.menu.items.AccessibilityMenuItem;
import com.velnevio.mydefaultpname.menu.items.AddContactMenuItem;
import com.velnevio.mydefaultpname.menu.items.AddMeetingItem;
import com.velnevio.mydefaultpname.menu.items.AllTasksMenuItem;
import com.velnevio.mydefaultpname.menu.items.ArsMenuItem;
import com.velnevio.mydefaultpname.menu.items.AskQuestionMenuItem;
import com.velnevio.mydefaultpname.menu.items.AtAGlanceMenuItem;
import com.velnevio.mydefaultpname.menu.items.AlertsMenuItem;
import com.velnevio.mydefaultpname.menu.items.DownloadAllItem;
import com.velnevio.mydefaultpname.menu.items.EmailItem;
import com.velnevio.mydefaultpname.menu.items.EvaluationItem;
import com.velnevio.mydefaultpname.menu.items.ExhibitorCategoriesItem;
import com.velnevio.mydefaultpname.menu.items.ExhibitorsItem;
import com.velnevio.mydefaultpname.menu.items.MakeContactItem;
import com.velnevio.mydefaultpname.menu.items.RequestInfoItem;
import com.velnevio.mydefaultpname.menu.items.ExpoHallItem;
import com.velnevio.mydefaultpname.menu.items.FacebookItem;
import com.velnevio.mydefaultpname.menu.items.LocateBoothItem;
import com.velnevio.mydefaultpname.menu.items.FloorplanItem;
import com.velnevio.mydefaultpname.menu.items.ForwardInfoItem;
import com.velnevio.mydefaultpname.menu.items.HandoutMenuItem;
import com.velnevio.mydefaultpname.menu.items.HelpMenuItem;
import com.velnevio.mydefaultpname.menu.items.HomeMenuItem;
import com.velnevio.mydefaultpname.menu.items.ItineraryMenuItem;
import com.velnevio.mydefaultpname.menu.items.LeaderboardMenuItem;
import com.velnevio.mydefaultpname.menu.items.LinkedInMenuItem;
import com.velnevio.mydefaultpname.menu.items.LocateBoothMenuItem;
import com.velnevio.mydefaultpname.menu.items.MapsMenuItem;
import com.velnevio.mydefaultpname.menu.items.MaterialsMenuItem;
import com.velnevio.mydefaultpname.menu.items.MessagesMenuItem;
import com.velnevio.mydefaultpname.menu.items.MoreInfoMenuItem;
import com.velnevio.mydefaultpname.menu.items.ScheduleMenuItem;
import com.velnevio.mydefaultpname.menu.items.SummaryMenuItem;
import com.velnevio.mydefaultpname.menu.items.NewTasksMenuItem;
import com.velnevio.mydefaultpname.menu.items.NewsMenuItem;
import com.velnevio.mydefaultpname.menu.items.DashboardMenuItem;
import com.velnevio.mydefaultpname.menu.items.OldSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.PeopleListMenuItem;
import com.velnevio.mydefaultpname.menu.items.PersonalSummaryMenuItem;
import com.velnevio.mydefaultpname.menu.items.PhoneCellMenuItem;
import com.velnevio.mydefaultpname.menu.items.PhoneOfficeMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewPhotosMenuItem;
import com.velnevio.mydefaultpname.menu.items.DownloadPostersMenuItem;
import com.velnevio.mydefaultpname.menu.items.PosterHandoutMenuItem;
import com.velnevio.mydefaultpname.menu.items.NoHandoutMenuItem;
import com.velnevio.mydefaultpname.menu.items.PosterListMenuItem;
import com.velnevio.mydefaultpname.menu.items.PostersMenuItem;
import com.velnevio.mydefaultpname.menu.items.DownloadSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.PresentationListMenuItem;
import com.velnevio.mydefaultpname.menu.items.PresentersMenuItem;
import com.velnevio.mydefaultpname.menu.items.RateAppMenuItem;
import com.velnevio.mydefaultpname.menu.items.SyncDataMenuItem;
import com.velnevio.mydefaultpname.menu.items.HappeningNowMenuItem;
import com.velnevio.mydefaultpname.menu.items.QrMenuItem;
import com.velnevio.mydefaultpname.menu.items.ScavengerHuntMenuItem;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.menu.items.SettingsMenuItem;
import com.velnevio.mydefaultpname.menu.items.ShareMenuItem;
import com.velnevio.mydefaultpname.menu.items.SlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.PhotoMenuItem;
import com.velnevio.mydefaultpname.menu.items.SocialMenuItem;
import com.velnevio.mydefaultpname.menu.items.SpeakersMenuItem;
import com.velnevio.mydefaultpname.menu.items.SpeakerRoomMenuItem;
import com.velnevio.mydefaultpname.menu.items.SponsorsMenuItem;
import com.velnevio.mydefaultpname.menu.items.SurveyMenuItem;
import com.velnevio.mydefaultpname.menu.items.TakeNotesGreyMenuItem;
import com.velnevio.mydefaultpname.menu.items.TakeNotesMenuItem;
import com.velnevio.mydefaultpname.menu.items.TextCellMenuItem;
import com.velnevio.mydefaultpname.menu.items.ToDosMenuItem;
import com.velnevio.mydefaultpname.menu.items.TweetMenuItem;
import com.velnevio.mydefaultpname.menu.items.TwitterMenuItem;
import com.velnevio.mydefaultpname.menu.items.UniversalSearchMenuItem;
import com.velnevio.mydefaultpname.menu.items.VideoWebsiteMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewPosterMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.ViewUpdatedSlidesMenuItem;
import com.velnevio.mydefaultpname.menu.items.VisitedMenuItem;
import com.velnevio.mydefaultpname.menu.items.WebsiteMenuItem2;
import com.velnevio.mydefaultpname.menu.items.WebsiteMenuItem;
import com.velnevio.mydefaultpname.menu.items.BookmarkMenuItem;
import com.velnevio.mydefaultpname.menu.items.CoExhibitorsMenuItem;
import com.velnevio.mydefaultpname.menu.items.BoothNumbersMenuItem;
import com.velnevio.mydefaultpname.menu.items.BrochureMenuItem;
import com.velnevio.mydefaultpname.menu.items.CompletedTasksMenuItem;
import com.velnevio.mydefaultpname.menu.items.DocumentsMenuItem;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Final with a private constructor, so the class cannot be subclassed or instantiated from
 * outside, and all routing goes through the static createView.
 */
public final class MenuViewFactory {

    /**
     * Integer forms of the two keys, 19 and 42, that createView sends to MessagesMenuItem; the
     * capacity 5 is only the list's starting size and does not limit how many entries it can hold.
     */
    public static final List<Integer> MENU_IDS = new ArrayList<>(5);
    static {
        // Integer.valueOf parses the decimal string, so this adds the value 19; a string that is
        // not a number here would throw NumberFormatException and make the class fail to
        // initialize.
        MENU_IDS.add(Integer.valueOf("19"));
        // The list holds Integers while the switch in createView compares strings, so changing one
        // of these values does not change which keys reach MessagesMenuItem, and the reverse holds
        // as well.
        MENU_IDS.add(Integer.valueOf("42"));
    }

    /**
     * Created when the class is initialized, so getInstance needs no locking and returns the same
     * object on every call.
     */
    private static MenuViewFactory INSTANCE = new MenuViewFactory();

    /**
     * Private so that INSTANCE stays the only object of this class.
     */
    private MenuViewFactory() {}

    /**
     * createView is static, so callers do not need this instance to build a view.
     */
    public static MenuViewFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Each call creates a fresh item object and returns whatever that item's createView produces,
     * so no item state carries over between calls; the builder is passed through unchanged and
     * never read here.
     */
    public static View createView(String file, SecondaryMenuItem.Builder builder) {
        // A Java string switch matches with equals, so keys are exact and case-sensitive: "Maps"
        // or " maps" reach the default branch, and a null key throws NullPointerException before
        // any case is tried. A label may appear only once in the switch, so adding a key that
        // already exists fails to compile.
        switch (file) {
            case "3":
                return new HomeMenuItem().createView(builder);
            // Key "2" selects HandoutMenuItem; "78" and "79" further down select the separate
            // NoHandoutMenuItem and PosterHandoutMenuItem.
            case "2": return new HandoutMenuItem().createView(builder);

            // Stacked labels with no statement between them fall through to the next return; this
            // is how "56" and "83", or "maps" and "20", share one item.
            case "56":
            case "83":
                return new ExhibitorsItem().createView(builder);
            case "maps":
            case "20": return new MapsMenuItem().createView(builder);
            case "social":
            case "13": return new SocialMenuItem().createView(builder);
            case "news":
            case "61": return new NewsMenuItem().createView(builder);
            // Key "4" uses LocateBoothMenuItem, while "44" further down uses the separate
            // LocateBoothItem class.
            case "4": return new LocateBoothMenuItem().createView(builder);
            case "9": return new ViewPosterMenuItem().createView(builder);
            case "7": return new SpeakersMenuItem().createView(builder);
            case "6": return new ShareMenuItem().createView(builder);
            case "photos":
            case "18": return new ViewPhotosMenuItem().createView(builder);
            case "settings":
            case "15": return new SettingsMenuItem().createView(builder);
            case "16":
            case "scan":
                return new QrMenuItem().createView(builder);
            // Key "10" selects WebsiteMenuItem2, while "97" near the end selects WebsiteMenuItem.
            case "10": return new WebsiteMenuItem2().createView(builder);
            case "8": return new TakeNotesMenuItem().createView(builder);
            case "14":
            case "snapshot":
                return new PhotoMenuItem().createView(builder);
            case "facebook":
            case "31": return new FacebookItem().createView(builder);
            // Three keys share TweetMenuItem: "twitter", "32" and "11"; key "98" selects
            // TwitterMenuItem instead, so the word "twitter" and "98" give different items.
            case "twitter":
            case "32":
            case "11":
                return new TweetMenuItem().createView(builder);
            case "sponsors":
            case "12": return new SponsorsMenuItem().createView(builder);
            // The two numeric labels here are the values held in MENU_IDS; "messages" reaches the
            // same item.
            case "19":
            case "42":
            case "messages":
                return new MessagesMenuItem().createView(builder);
            case "21": return new HelpMenuItem().createView(builder);
            case "26":
            case "datasynch":
                return new SyncDataMenuItem().createView(builder);
            case "17": return new RateAppMenuItem().createView(builder);
            // The word "tasks" selects ScavengerHuntMenuItem, not AllTasksMenuItem,
            // NewTasksMenuItem or CompletedTasksMenuItem, which are reached only by "75", "76" and
            // "77".
            case "tasks":
            case "57": return new ScavengerHuntMenuItem().createView(builder);
            case "63": return new OldSlidesMenuItem().createView(builder);
            case "22":
                return new EvaluationItem().createView(builder);
            case "ataglance":
            case "28": return new AtAGlanceMenuItem().createView(builder);
            case "78": return new NoHandoutMenuItem().createView(builder);
            case "24": return new DownloadSlidesMenuItem().createView(builder);
            case "25": return new DownloadPostersMenuItem().createView(builder);
            case "48": return new ViewSlidesMenuItem().createView(builder);
            case "79": return new PosterHandoutMenuItem().createView(builder);
            case "44": return new LocateBoothItem().createView(builder);
            case "1":
                return new BookmarkMenuItem().createView(builder);
            // This key has no numeric label, so only the exact string "download" reaches
            // DownloadAllItem.
            case "download": return new DownloadAllItem().createView(builder);
            case "46": return new PresentersMenuItem().createView(builder);
            case "29": return new AlertsMenuItem().createView(builder);
            case "30": return new AboutAppItem().createView(builder);
            // Three numeric keys share ViewUpdatedSlidesMenuItem; "48", "64" and "63" each reach a
            // different slide item: ViewSlidesMenuItem, SlidesMenuItem and OldSlidesMenuItem.
            case "67":
            case "65":
            case "68":
                return new ViewUpdatedSlidesMenuItem().createView(builder);
            case "43": return new VisitedMenuItem().createView(builder);
            case "45": return new AskQuestionMenuItem().createView(builder);
            case "33": return new HappeningNowMenuItem().createView(builder);
            case "53": return new MaterialsMenuItem().createView(builder);
            case "47": return new CoExhibitorsMenuItem().createView(builder);
            case "59": return new PostersMenuItem().createView(builder);
            case "62": return new BoothNumbersMenuItem().createView(builder);
            case "64": return new SlidesMenuItem().createView(builder);
            case "52": return new TakeNotesGreyMenuItem().createView(builder);
            case "54": return new VideoWebsiteMenuItem().createView(builder);
            case "55": return new FloorplanItem().createView(builder);
            case "66": return new SurveyMenuItem().createView(builder);
            case "72": return new BrochureMenuItem().createView(builder);
            case "71": return new MakeContactItem().createView(builder);
            case "70": return new AddMeetingItem().createView(builder);
            // Key "39" selects AddContactMenuItem, which is a different class from MakeContactItem
            // selected by "71".
            case "39": return new AddContactMenuItem().createView(builder);
            case "69": return new RequestInfoItem().createView(builder);
            case "36": return new EmailItem().createView(builder);
            case "37": return new ForwardInfoItem().createView(builder);
            case "60": return new ExpoHallItem().createView(builder);
            case "58": return new ExhibitorCategoriesItem().createView(builder);
            case "73": return new UniversalSearchMenuItem().createView(builder);
            case "75": return new AllTasksMenuItem().createView(builder);
            case "76": return new NewTasksMenuItem().createView(builder);
            case "77": return new CompletedTasksMenuItem().createView(builder);
            case "74": return new LeaderboardMenuItem().createView(builder);
            case "92": return new ToDosMenuItem().createView(builder);
            case "81": return new ItineraryMenuItem().createView(builder);
            case "84": return new PeopleListMenuItem().createView(builder);
            case "85": return new MoreInfoMenuItem().createView(builder);
            case "86": return new ScheduleMenuItem().createView(builder);
            case "87": return new PresentationListMenuItem().createView(builder);
            case "82": return new PosterListMenuItem().createView(builder);
            case "93": return new AccessibilityMenuItem().createView(builder);
            case "51": return new SummaryMenuItem().createView(builder);
            case "91": return new PhoneOfficeMenuItem().createView(builder);
            case "90": return new TextCellMenuItem().createView(builder);
            case "89": return new PhoneCellMenuItem().createView(builder);
            case "88": return new DocumentsMenuItem().createView(builder);
            case "40": return new LinkedInMenuItem().createView(builder);
            case "80": return new ArsMenuItem().createView(builder);
            case "99": return new SpeakerRoomMenuItem().createView(builder);
            case "35": return new PersonalSummaryMenuItem().createView(builder);

            case "97": return new WebsiteMenuItem().createView(builder);
            case "98": return new TwitterMenuItem().createView(builder);

            // Reached for any key without a case, including an empty string and numeric keys such
            // as "5" or "23".
            default:
                // Logs a non-fatal report that carries the unmatched key, so it shows up in crash
                // reporting while the app keeps running.
                Crashlytics.logException(new ReportingException("Secondary Menu does not exist, using home instead: " + file));
                // The fallback view comes from DashboardMenuItem; the explicit home key "3"
                // selects HomeMenuItem instead.
                return new DashboardMenuItem().createView(builder);
        }
    }
}
