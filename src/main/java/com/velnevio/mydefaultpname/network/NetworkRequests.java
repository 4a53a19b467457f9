/*
 * Maps a numeric data type to the NetworkCallback that fetches it for one conference, building a
 * new object graph on each call. Many types are nested chains: the innermost task fetches the
 * data, and each outer task is given the inner one plus the context. Wrappers built on NetworkTask
 * pass shouldDownload straight down and run the inner download first. Only when it succeeds do
 * they reload the context and prefetch their queued images, and they return the inner result.
 * Types 7, 10, 11, 13 and any other unlisted number give null, which ServiceableChecker treats as
 * nothing to download.
 */
package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.appusers.AppUserDownloader;
import com.velnevio.mydefaultpname.attendees.AttendeeDownloader;
import com.velnevio.mydefaultpname.booths.BoothMapImageRequest;
import com.velnevio.mydefaultpname.booths.ExhibitorImagePreloader;
import com.velnevio.mydefaultpname.booths.ExhibitorSyncTask;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesDockingSync;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.config.EventInfoDownloader;
import com.velnevio.mydefaultpname.config.FaqDownloadTask;
import com.velnevio.mydefaultpname.config.SponsorLogoTask;
import com.velnevio.mydefaultpname.config.TutorialImageCacheTask;
import com.velnevio.mydefaultpname.documents.DocumentDownloader;
import com.velnevio.mydefaultpname.documents.DocumentSyncTask;
import com.velnevio.mydefaultpname.grabbag.GrabBagImagePrefetchTask;
import com.velnevio.mydefaultpname.grabbag.GrabBagSyncTask;
import com.velnevio.mydefaultpname.home.HomeScreenDownloadTask;
import com.velnevio.mydefaultpname.home.HomeScreenImagePrefetcher;
import com.velnevio.mydefaultpname.maps.MapUrlSyncTask;
import com.velnevio.mydefaultpname.meeting.MeetingScheduleDownloader;
import com.velnevio.mydefaultpname.menu.SecondaryMenuPrefetchTask;
import com.velnevio.mydefaultpname.messages.MessageSyncTask;
import com.velnevio.mydefaultpname.missions.MissionPrefetchTask;
import com.velnevio.mydefaultpname.news.NewsFeedRequest;
import com.velnevio.mydefaultpname.news.NewsImagePrefetcher;
import com.velnevio.mydefaultpname.pages.PageDownloadTask;
import com.velnevio.mydefaultpname.posters.PosterImagePrefetcher;
import com.velnevio.mydefaultpname.posters.PosterZipSyncTask;
import com.velnevio.mydefaultpname.posters.notes.PosterNotesDownloader;
import com.velnevio.mydefaultpname.presentations.PresentationImageCacheTask;
import com.velnevio.mydefaultpname.presentations.XmlPresentationZipTask;
import com.velnevio.mydefaultpname.presentations.slides.NotesSyncLoader;
import com.velnevio.mydefaultpname.presenters.PresenterIconPrefetcher;
import com.velnevio.mydefaultpname.presenters.PresenterSyncTask;
import com.velnevio.mydefaultpname.schedules.ScheduleSyncTask;
import com.velnevio.mydefaultpname.sponsors.SponsorUrlTask;
import com.velnevio.mydefaultpname.surveys.SurveyDockingLoader;
import com.velnevio.mydefaultpname.tasks.TaskLogoDownloadTask;
import com.velnevio.mydefaultpname.tasks.TaskSyncTask;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementPullTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerLeaderboardTask;
import com.velnevio.mydefaultpname.tasks.players.PlayerPhotoDownloadTask;
import com.velnevio.mydefaultpname.team_members.TeamMemberDownloader;
import com.velnevio.mydefaultpname.team_members.TeamMemberPhotoDownloader;
import com.velnevio.mydefaultpname.whoswho.WhoPhotoDownloader;
import com.velnevio.mydefaultpname.whoswho.WhoSyncTask;

/**
 * The downloads of the data types named by {@link com.velnevio.mydefaultpname.utils.ObjectTypeNames}.
 */
public final class NetworkRequests {

	/**
	 * Creates the download of one data type of a conference, together with the
	 * fetching of the files its data refers to.
	 *
	 * @return the download, or null for a type that has none
	 */
	public static NetworkCallback perform(int type, ConferenceContext c) {
		switch (type) {
		// Three levels deep. XmlPresentationZipTask fetches first, PresentationImageCacheTask
		// wraps it, and SponsorUrlTask is outermost.
		case 1: return new SponsorUrlTask(new PresentationImageCacheTask(new XmlPresentationZipTask(c), c), c);
		case 2: return new PosterImagePrefetcher(new PosterZipSyncTask(c), c);
		case 3: return new AppUserDownloader(c);
		case 4: return new AttendeeDownloader(c);
		case 5: return new BoothMapImageRequest(new ExhibitorImagePreloader(new ExhibitorSyncTask(c), c), c);
		case 6: return new PresenterIconPrefetcher(new PresenterSyncTask(c), c);
		// The deepest chain has six wrappers around EventInfoDownloader. With NetworkTask
		// wrappers, the event info downloads first and each outer step runs only after the one
		// inside it succeeds, outward to SponsorLogoTask. A failed event info download skips all
		// six follow-up steps and returns false.
		case 8: return new SponsorLogoTask(new TutorialImageCacheTask(new SecondaryMenuPrefetchTask(
				new MissionPrefetchTask(new MapUrlSyncTask(new PageDownloadTask(new EventInfoDownloader(c), c), c), c), c), c), c);
		case 9: return new NewsImagePrefetcher(new NewsFeedRequest(c), c);
		case 12: return new ScheduleSyncTask(c);
		// This is the type the message search screen requests with startRetrieveData and matches
		// against DownloadSucceededEvent values.
		case 14: return new MessageSyncTask(c);
		case 15: return new NotesSyncLoader(c);
		case 16: return new ExhibitorNotesDockingSync(c);
		case 17: return new TaskLogoDownloadTask(new TaskSyncTask(c), c);
		case 18: return new SurveyDockingLoader(c);
		case 19: return new AchievementPullTask(c);
		case 20: return new WhoPhotoDownloader(new WhoSyncTask(c), c);
		case 21: return new PlayerPhotoDownloadTask(new PlayerLeaderboardTask(c), c);
		case 22: return new PosterNotesDownloader(c);
		case 23: return new HomeScreenImagePrefetcher(new HomeScreenDownloadTask(c), c);
		case 24: return new GrabBagImagePrefetchTask(new GrabBagSyncTask(c), c);
		case 25: return new FaqDownloadTask(c);
		case 26: return new MeetingScheduleDownloader(c);
		// Unlike the other wrappers, DocumentDownloader takes the context first and the inner task
		// second.
		case 27: return new DocumentDownloader(c, new DocumentSyncTask(c));
		case 28: return new TeamMemberPhotoDownloader(new TeamMemberDownloader(c), c);
		// A null result means the type has no download.
		default: return null;
		}
	}
}
