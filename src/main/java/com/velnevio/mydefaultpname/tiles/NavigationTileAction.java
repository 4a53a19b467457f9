/*
 * Maps a tile's numeric action code to what tapping the tile does. Most codes open a screen
 * through Navigator, often passing fixed menu or search-option numbers. A few start activities
 * directly, request camera or navigation permission, send a summary email, show a toast, or close
 * the current activity. Config and account are read from the conference context once, at
 * construction, for the cases that need them. Codes without a case, such as 43 to 45, 47, 49, 53,
 * 56 and 58, do nothing.
 */
package com.velnevio.mydefaultpname.tiles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.permission.CameraPermission;
import com.velnevio.mydefaultpname.permission.NavigationPermission;
import com.velnevio.mydefaultpname.personal_summary.SummaryEmailSender;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.tutorial.TutorialActivity;
import com.velnevio.mydefaultpname.utils.ToastUtils;

public final class NavigationTileAction implements TileAction {

	/**
	 * account feeds codes 27 and 32, config feeds codes 3 and 34, and session is handed to the
	 * summary email sender.
	 */
	private AccountDetails account = null;
	private ConfigInfo config= null;
	private ConferenceContext session = null;
	
	public NavigationTileAction(ConferenceContext s) {
		session = s;
		config= s.getConfigInfo();
		account = s.getAccountDetails();
	}
	
	@Override
	public void performAction(Activity activity, final int i) {
		
		// There is no default branch, so an unknown code returns silently.
		switch(i) {
			
			case 1:
				Navigator.openMenuWithParams(activity, 2, null);
			    break;
			    
			case 2:
				Navigator.openPosterMenu(activity, 3, null);
			    break;
			    
			case 3:
				// For code 3, the noExHub flag picks the exhibitor map list over the map view.
				if (config.noExHub()) {
					Navigator.openExhibitorMapList(activity);
				} else {
					Navigator.openExhibitorMap(activity);
				}
			    break;
			    
	        case 4:
	            Navigator.openDefaultBrowse(activity);
	        	break;
	        	
			case 5:
				Navigator.openMenuWithParams(activity, 14, null);
			    break;
			    
			case 6:
				Navigator.openEventInfo(activity);
			    break;
			    
			case 7:
				Navigator.openMapTraverse(activity);
			    break;
			    
			case 8:
				Navigator.openMessageSearch(activity);
			    break;
			    
			case 9:
				// Code 9 closes the activity hosting the tile instead of opening a new screen.
				activity.finish();
				break;
				
			case 10:
				Navigator.searchPresentationsByKey(activity, 5, null, null);
				break;
				
			case 11:
				Navigator.openMySchedule(activity);
				break;
				
            case 12: {
            	// Codes 12 and 13 cast to BaseActivity, so a plain Activity here throws
            	// ClassCastException.
            	BaseActivity baseActivity = (BaseActivity) activity;
				new CameraPermission(baseActivity).request();
                break;
            }
				
            case 13:
            	new NavigationPermission((BaseActivity) activity).request();
            	break;
	        	
            case 14:
                Navigator.openUniversalSearch(activity);
                break;

            case 15:
                Navigator.openSettings(activity, 0);
                break;

            case 16:
                Navigator.openMenuWithParams(activity, 4, null);
                break;

            case 17:
                Navigator.openImageDownloader(activity);
                break;

            case 18:
                Navigator.openImageDownloaderOption2(activity);
                break;

            case 19:
            	Navigator.openNewsSearch(activity);
            	break;
            	
            case 20:
                // Passing the app's own package name makes code 20 open this app's store page.
                Navigator.openAppStore(activity, activity.getPackageName());
            	break;
            	
            case 21:
                Navigator.openPersonalSummary(activity);
            	break;
            	
            case 22:
            	Navigator.openPresentationSpeakers(activity);
            	break;
            	
			case 23:
				Navigator.openAppUserSearch(activity);
				break;
            	
			case 24:
				Navigator.openPosterSpeakers(activity);
				break;
				
			case 25:
				Navigator.openWhoSearch(activity);
				break;
				
			case 26:
				launchSummary(activity);
				break;
				
			case 27:
				// For code 27, the account key, event id and client id are placed into the query
				// string exactly as String.format renders them.
				Navigator.openWebUrl(activity,
					String.format("https://www.notes.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s",
							account.getAccountKey(), account.getAccountEventID(), account.getAccountClientID()));
				break;
				
            case 28:
            	Navigator.openTaskSearch(activity);
            	break;
            	
            case 29:
            	Navigator.openBoothSponsorSearch(activity);
            	break;
            	
            case 30:
            	Navigator.openPhotoSearch(activity);
            	break;
            	
            case 31:
            	Navigator.openAttendeeProfile(activity);
            	break;
            	
            case 32:
            	Navigator.openAutoSignIn(activity, account);
            	break;
            	
            case 33:
            	Navigator.openMapShown(activity);
            	break;
            	
            case 34:
				// Code 34 reads the event JSON's presentation settings and passes their tab-by-day
				// and super-session flags along with showSessions.
				PresentationSettings ps = config.getEventJson().getPresentationSettings();
                Navigator.openPresentationBrowseByDate(activity, new Bundle(), config.showSessions(), ps.isTabbedBrowseByDayEnabled(), ps.isSuperSessionsEnabled());
            	break;
            	
			case 35:
				Navigator.openMenu(activity, 10);
				break;
				
				
			case 36:
				Navigator.openMenu(activity, 9);
				break;
				
				
			case 37: 
				Navigator.searchPresentationsByKey(activity, 6, null, null);
				break;
				
			case 38: 
				Navigator.searchPresentationsByKey(activity, 2, null, null);
				break;
				
			case 39: 
				Navigator.openAttendeeSearch(activity);
				break;
				
			case 40:
				Navigator.searchPresentationsByOption(activity, 1);
				break;
				
				
			case 41:
				Navigator.openMenu(activity, 12);
				break;
				
				
			case 42:
				Navigator.searchPresentationsByOption(activity, 5);
				break;
			case 46:
				Navigator.searchPresentationsByKey(activity, 0, null, null);
				break;
			case 48: {
				// Code 48 opens the app user search with the "favorites" extra set to true.
				Intent intent = new Intent(activity, AppUserSearchActivity.class);
				intent.putExtra("favorites", true);
				activity.startActivity(intent);
				break;
			}
			
			case 50:
				// Code 50 only shows a toast and navigates nowhere.
				ToastUtils.showToast(activity, "New feature coming soon.");
				break;
				
			case 51:
				Navigator.openPresenterSearch(activity);
				break;
				
			case 52: 
				Navigator.searchPresentationsByKey(activity, 12, null, null);
				break;
				
			case 54:
				activity.startActivity(DocumentSearchActivity.createIntent(activity));
				break;
				
			case 55: {
				activity.startActivity(BodyMassIndexActivity.createIntent(activity));
				break;
			}
			
			case 57:
				activity.startActivity(TutorialActivity.createIntent(activity, true));
				break;
				
			case 59:
				Navigator.searchPresentationsByOption(activity, 2);
				break;
				
			case 60:
				Navigator.searchPresentationsByOption(activity, 12);
				break;
				
			case 61:
				Navigator.searchPresentationsByOption(activity, 13);
				break;
		}
	}
	
	private void launchSummary(final Activity activity) {
		// A new sender is created for each tap, and the session supplies the data for the email.
		SummaryEmailSender ses = new SummaryEmailSender();
		ses.sendSummaryEmail(activity, session);
	}
}
