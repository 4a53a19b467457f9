/*
 * Lists an event's open tasks, its completed tasks, all its tasks, or a player leaderboard, chosen
 * by leaderboardOption, which the footer menu changes through invoke. filterItems queries the
 * local database into the tasks or players field and sorts it, and showResults then rebuilds a
 * summary header and picks the adapter that reads that field. Tapping a task checks its retry
 * timer and completion, then either opens TaskDisplayActivity directly or first sends the user to
 * the QR scanner. The static currentTask holds the tapped task across that round trip, so a scan
 * result arriving later can be compared against it.
 */
package com.velnevio.mydefaultpname.tasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.menu.MenuViewFactory;
import com.velnevio.mydefaultpname.menu.StringCallback;
import com.velnevio.mydefaultpname.menu.items.SecondaryMenuItem;
import com.velnevio.mydefaultpname.messages2.ScanCancelledEvent;
import com.velnevio.mydefaultpname.messages2.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.qrcodes.ScanPayload;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.tasks.players.PlayerDataDao;
import com.velnevio.mydefaultpname.tasks.players.PlayerListItemFactory;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The TaskSearchActivity class will serve as the class for searching the list
 * of available tasks to complete.
 */
public class TaskSearchActivity extends BaseListActivity implements SwipeRefreshLayout.OnRefreshListener, StringCallback {

    /**
     * Variable to access the currentTask instance data variable.
     */
    static TaskData currentTask = null;

    /**
     * Variable to access the adapter of the tasks or achievements list.
     */
    ListAdapter listAdapter = null;

    /**
     * List to contain the details for each available task
     */
    List<TaskData> tasks = null;

    /**
     * List to contain the details for each completed task
     */
    List<AchievementData> achievements = null;

    /**
     * Integer used to store the menu option selection for the leaderboard.
     */
    int leaderboardOption = 0;

    /**
     * Variable to store references to the tasks strings class
     */
    TaskException taskStrings = null;

    /**
     * Header view of the list
     */
    View headerView = null;

    /**
     * Inflater to create the views for the custom layout.
     */
    LayoutInflater inflater = null;

    /**
     * TaskManager object to perform actions on the tasks list
     */
    TaskManager taskDao = null;

    /**
     * PlayaerDao object to perform actions on the players list
     */
    PlayerDataDao playerDao = null;

    /**
     * List to contain all the players.
     */
    List<PlayerData> players = null;

    /**
     * Variable to store references to the ListView
     */
    ListView listView2 = null;

    /**
     * Variable to handle refreshing the custom list.
     */
    SwipeRefreshLayout swipeRefresh = null;

    /**
     * Variable to display primary menu icons
     */
    LinearLayout footerIcons = null;

    /**
     * Options handed to the leaderboard adapter in showResults, caching images in memory and on
     * disk with EXIF handling enabled.
     */
    private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
            .setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif()
            .build();

    /**
     * Opens the current task if the scanned code matches it, otherwise shows
     * an error. The current task is cleared in both cases.
     */
    static void checkScannedTask(TaskSearchActivity activity, String code) {
        // A code matches if it equals the trimmed group, id or title; for example code "B12"
        // matches a task whose id is " B12 ".
        if (!code.equals(currentTask.getGroup().trim())
                && !code.equals(currentTask.getId().trim())
                && !code.equals(currentTask.getTitle().trim())) {
            Toast.makeText(activity, activity.taskStrings.getPart(18),
                    Toast.LENGTH_LONG).show();
        } else {
            // Marking the task scanned and saving it lets a QR mode "2" task open later without
            // another scan, per the check in onItemClick.
            currentTask.setScanned("1");
            activity.taskDao.update(currentTask);
            Intent intent = new Intent(activity, TaskDisplayActivity.class);
            intent.putExtra("taskExtra", currentTask);
            activity.startActivity(intent);
        }
        // Cleared on both paths, so a later scan event no longer finds a pending task and goes to
        // the base class.
        currentTask = null;
    }

    /**
     * Resets the shared pending task; the return value is always null.
     */
    static TaskData clearCurrentTask() {
        currentTask = null;
        return null;
    }

    @Override
    public void onCreate(Bundle icicle) {
        // Built before super.onCreate, so any override here that the base class calls from there,
        // such as setupActionBar, can already read the text parts.
        taskStrings = new TaskException(getConfigInfo().getTasksText());
        super.onCreate(icicle);
        taskDao = new TaskManager(getApplicationContext());
        playerDao = new PlayerDataDao(getApplicationContext());
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Defaults to the open-task list (0); onRestoreInstanceState replaces it with a saved
        // value when one exists.
        leaderboardOption = getIntent().getIntExtra("leaderboardOption", 0);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // Player data is downloaded only when a leaderboard URL is configured; otherwise
        // pull-to-refresh is disabled, since onRefresh only restarts that download.
        if (StringUtils.hasText(getConfigInfo().getLeaderboardURL())) {
            Navigator.startPlayerDownload(this.getApplicationContext(), getConferenceContext()
                    .getEventId());
            swipeRefresh.setOnRefreshListener(this);
        } else {
            swipeRefresh.setEnabled(false);
        }

        footerIcons = (LinearLayout) findViewById(R.id.footer_icons);
        footerIcons.removeAllViews();

        // Footer menu codes; the last four are the codes invoke maps to list modes 0 to 3.
        String[] icons = { "3", "76", "77", "75", "74" };

        // The first slot is swapped for code "16" when the poster QR scanner is enabled in the
        // config.
        if (StringUtils.isYes(getConfigInfo().getPosterQRscanner())) {
            icons[0] = "16";
        }

        SecondaryMenuItem.Builder builder = new SecondaryMenuItem.Builder(this)
                .setEventData(getConferenceContext()).setAccount(EventScribeApplication
                        .getAccountDetails()).setHarvestMenu(this);

        for (String icon : icons) {
            footerIcons.addView(MenuViewFactory.getInstance().createView(icon,
                    builder));
        }

        AccountDetails accDetails = EventScribeApplication.getAccountDetails();
        // Only a warning is shown; nothing here waits for the download.
        if (!accDetails.isTasksDownloaded()) {
            Toast.makeText(this,
                    "Event Information is still being downloaded.  Please be patient.",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the chosen list mode across recreation, under the same key that
        // onRestoreInstanceState reads with a default of 0.
        outState.putInt("leaderboardOption", leaderboardOption);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            leaderboardOption = savedInstanceState.getInt("leaderboardOption",
                    0);
        }
    }

    @Override
	protected final int getContentLayout() {
		return R.layout.task_search;
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // Leaderboard rows (mode 3) are not tasks, and position 0 is the header, so both are
        // ignored.
        if (leaderboardOption != 3 && arg2 > 0) {
            // (arg2 - 1) is because of the inclusion of the header view
            Intent intent = new Intent(this, TaskDisplayActivity.class);
            currentTask = (TaskData) listAdapter.getItem(arg2 - 1);

            boolean canComplete = true;
            // A task with a recorded failure time and a timer is locked until that many seconds
            // have passed, measured on the elapsedRealtime clock; for example failure time
            // "100000" and now 130000 ms give 30 seconds, so a timer of "60" keeps canComplete
            // false.
            if (currentTask.getFailedTime() != null
                    && StringUtils.hasText(currentTask.getTimer())) {
                long secondsPassed = (SystemClock.elapsedRealtime() - Long
                        .valueOf(currentTask.getFailedTime())) / 1000;
                long timerSeconds = Long.valueOf(currentTask.getTimer());
                if (secondsPassed < timerSeconds) {
                    canComplete = false;
                }
            }

            if (!canComplete) {
                Toast.makeText(this, taskStrings.getPart(11), Toast.LENGTH_LONG)
                        .show();
                // Clearing currentTask here and in the other refusal branches keeps a later scan
                // from being matched to a task the user could not open.
                currentTask = null;
            } else if (currentTask.getAchievement() != null
                    && StringUtils.isYes(currentTask.getAchievement()
                            .getStatus())) {
                Toast.makeText(this, taskStrings.getPart(17),
                        Toast.LENGTH_LONG).show();
                currentTask = null;
            } else if (!currentTask.getQRScanMode().equals("0")
                    && (!currentTask.getQRScanMode().equals("2") || !StringUtils
                            .isYes(currentTask.getScanned()))) {
                // Reached when the scan mode is not "0": mode "2" needs a scan only until the task
                // is marked scanned, and any other non-zero mode needs one every time.
                if (!DeviceFeatures
                        .hasCamera()) {
                    Toast.makeText(
                            this,
                            "A device with a camera is required to use this feature.",
                            Toast.LENGTH_LONG).show();
                    currentTask = null;
                } else {
                    // Text part 2 becomes the scanner title when present; currentTask stays set so
                    // the returned scan can be checked against it.
                    String msg = taskStrings.getPart(2);

                    Intent qrScannerIntent = new Intent(this,
                            SimpleScannerActivity.class);
                    if (msg != null) {
                        qrScannerIntent.putExtra("titleExtra", msg);
                    }
                    startActivity(qrScannerIntent);
                }
            } else {
                // Mode "0" tasks, and mode "2" tasks already scanned, open directly with the task
                // as an extra.
                intent.putExtra("taskExtra", currentTask);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onEvent(ScanPayload result) {
        // A pending task claims this scan, so EventBus stops passing it to further subscribers and
        // the payload is posted to the UI thread; with none pending the base class handles it.
        if (currentTask != null) {
            EventBus.getDefault().cancelEventDelivery(result);
            runOnUiThread(new TaskSearchQrRunnable(this, result));
        } else {
            super.onEvent(result);
        }
    }

	public void onEvent(ScanCancelledEvent result) {
		// Posts TaskSearchRefreshRunnable to the UI thread; currentTask is not cleared here.
		runOnUiThread(new TaskSearchRefreshRunnable(this));
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            String contents = result.getStringExtra("SCAN_RESULT");
            // The code is the text after the first '='; "task=B12" gives cutoff 5 and code "B12",
            // and with no '=' indexOf returns -1 so cutoff 0 keeps the whole string.
            int cutoff = contents.indexOf("=") + 1;
            String code = contents.substring(cutoff).trim();

            if (!contents.startsWith("task")) {
                // invalid code
                Toast.makeText(this, taskStrings.getPart(18),
                        Toast.LENGTH_LONG).show();
            } else {
                // Same group, id or title match as checkScannedTask, but this path leaves
                // currentTask set.
                if (code.equals(currentTask.getGroup().trim())
                        || code.equals(currentTask.getId().trim())
                        || code.equals(currentTask.getTitle().trim())) {

                    // Update DB
                    currentTask.setScanned("1");
                    taskDao.update(currentTask);

                    // Move to the next activity
                    Intent intent = new Intent(this, TaskDisplayActivity.class);
                    intent.putExtra("taskExtra", currentTask);
                    startActivity(intent);
                } else {
                    // Error because it doesn't match this code
                    Toast.makeText(this, taskStrings.getPart(18),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected final void setupActionBar() {
        // Text part 0 of the task text is the screen title.
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        actionBar.setTitle(taskStrings.getPart(0));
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
     * Each query is limited to the signed-in account's event, and the chosen list is stored in
     * tasks or players so showResults can build its adapter from it.
     */
    @Override
    public final List filterItems(CharSequence s) {
        QueryParams params = new QueryParams();
        params.addEquals("appEventID",
                EventScribeApplication.getAccountDetails().getAppEventID());

        // Mode 0 keeps tasks that have no achievement or whose achievement status
        // StringUtils.isFalse accepts.
        if (leaderboardOption == 0) {
            List<TaskData> tasks2 = taskDao.queryList(params);
            tasks = new ArrayList<>(tasks2.size());

            for (TaskData task : tasks2) {
                if (task.getAchievement() == null
                        || StringUtils.isFalse(task.getAchievement().getStatus())) {
                    tasks.add(task);
                }
            }
        } else if (leaderboardOption == 1) {
            // Mode 1 gathers the task ids of achievements with status "1"; the params are then
            // cleared so the status condition does not carry into the task query.
            params.addEquals("status", "1");
            AchievementDao achDao = new AchievementDao(
                    this.getApplicationContext());
            List<AchievementData> achs = achDao
                    .queryList(params);
            List<String> ids = new ArrayList<String>();
            for (AchievementData ach : achs) {
                ids.add(ach.getTid());
            }
            params.clear();
            params.addEquals("appEventID",
                    EventScribeApplication.getAccountDetails().getAppEventID());
            params.addIn("id", ids);

            tasks = taskDao.queryList(params);

			for (TaskData task : tasks) {
				// A completed task without a linked achievement gets the achievement whose tid
				// matches its id attached and saved, and the mismatch is logged to Crashlytics
				// whether or not a match was found.
				if (task.getAchievement() == null) {
					Crashlytics.log("Achievement is null for task but it is completed: "+task.getId());
					for (AchievementData ach : achs) {
						Crashlytics.log("Achs: "+ach.getTid()+" tid: "+task.getId());
						try{
							if (ach.getTid().equals(task.getId())) {
								task.setAchievement(ach);
								taskDao.update(task);
							}
						}catch(Exception e){
							Crashlytics.log("Error setting ach: "+e.getMessage());
						}
					}
					try {
						throw new ReportingException("Invalid achievements for tasks");
					} catch (Exception e) {
						Crashlytics.logException(e);
					}
				}
			}
        } else if (leaderboardOption == 3) {
            // Mode 3 returns players highest score first and skips the task sort below.
            players = playerDao.queryList(params);
            Collections.sort(players, new PlayerScoreComparator());
            return players;
        } else {
            // Mode 2 and any other value list every task of the event.
            tasks = taskDao.queryList(params);
        }
        
        Collections.sort(tasks, new TaskOrderComparator());

        return tasks;
    }

    /**
     * Compare by order
     */
    public final class TaskOrderComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            return compareTasks((TaskData) obj1, (TaskData) obj2);
        }

        /**
         * Orders by the numeric value of getOrder, so "2" comes before "10"; if either value is
         * not a number the result stays -1.
         */
        private static int compareTasks(TaskData object1, TaskData object2) {
            int result = -1;
            try {
                double order1 = Double.parseDouble(object1.getOrder());
                double order2 = Double.parseDouble(object2.getOrder());
                result = Double.compare(order1, order2);
            } catch (NumberFormatException e) {

            }
            return result;
        }
    }

    /**
     * Compare by points, highest first
     */
    public final class PlayerScoreComparator implements Comparator {
        @Override
        public final int compare(Object obj1, Object obj2) {
            return comparePlayers((PlayerData) obj1, (PlayerData) obj2);
        }

        /**
         * Subtracts object1's points from object2's, so "50" sorts before "30"; if either is not
         * an integer, getUts decides, also in descending order and ignoring case.
         */
        private static int comparePlayers(PlayerData object1, PlayerData object2) {
            int result;
            try {
                int diff = Integer.parseInt(object2.getPoints())
                        - Integer.parseInt(object1.getPoints());
                result = diff;
            } catch (NumberFormatException ex) {
                result = object2.getUts().compareToIgnoreCase(
                        object1.getUts());
            }

            return result;
        }
    }

    @Override
	public final void onRefresh() {
        // Pull-to-refresh only restarts the player download for the current event.
        Navigator.startPlayerDownload(this.getApplicationContext(), getConferenceContext()
                .getEventId());
    }

	@Override
	public final void invoke(String message) {
		// Maps footer menu codes to list modes, then reruns filtering with the current filter
		// text; an unknown code keeps the mode but still refilters.
		switch (message) {
		case "76":
			leaderboardOption = 0;
			break;
		case "77":
			leaderboardOption = 1;
			break;
		case "75":
			leaderboardOption = 2;
			break;
		case "74":
			leaderboardOption = 3;
			break;
		}
		startFilter(filterText);
	}

    @Override
    public final void showResults(List results) {
        // The header is inflated once and kept; later calls only refresh its contents, and
        // addHeaderView runs only on the first call so the list never gets a second header.
        boolean addHeader = false;
        if (headerView == null) {
            listView2 = (ListView) findViewById(android.R.id.list);
            headerView = inflater.inflate(R.layout.task_list_header, listView2,
                    false);
            addHeader = true;
        }

        ImageView logoView = (ImageView) headerView.findViewById(R.id.task_logo);
        EventJson json = getConfigInfo().getEventJson();

        if ((json != null) && StringUtils.hasText(json.getTaskLogoUri())) {
            imageLoader.displayImage(logoView, json.getTaskLogoUri());
        } else {
            logoView.setVisibility(View.GONE);
        }

        TextView pointsTV = (TextView) headerView.findViewById(R.id.tasksCompletedTV);
        TextView pointsTV2 = (TextView) headerView.findViewById(R.id.tasksPointsTV);

        // The summary always counts every task of the event, whatever list mode is shown.
        QueryParams params = new QueryParams();
        params.addEquals("appEventID", EventScribeApplication
                .getAccountDetails().getAppEventID());
        List<TaskData> taskList = taskDao.queryList(params);

        int taskCount = 0;
        int completedTasks = 0;
        int completedPoints = 0;
        Iterator<TaskData> i = taskList.iterator();
        TaskData tempTask;
        while (i.hasNext()) {
            tempTask = i.next();
            if (tempTask.getAchievement() != null) {
                // A task counts as completed only when its achievement status is exactly "1". Its
                // points are parsed as a double, and non-numeric points are skipped. Since
                // completedPoints is an int, += truncates the running total: "2.5" and "2.5" give
                // 2, then 4.
                if ("1".equals(tempTask.getAchievement().getStatus())) {
                    completedTasks += 1;
                    try {
                        completedPoints += Double.parseDouble(tempTask
                                .getPoints());
                    } catch (Exception e) {
                    }
                }
            }

            try {
                taskCount += Double.parseDouble(tempTask.getPoints());
            } catch (Exception e) {
            }
        }

        // Renders, for example, "3 / 10" in bold followed by text part 12.
        pointsTV.setText(Html.fromHtml("<b>" + completedTasks + " / "
                + taskList.size() + "</b> " + taskStrings.getPart(12)));

        pointsTV2.setText(Html.fromHtml("<b>" + completedPoints + "</b> "
                + taskStrings.getPart(13)));

        TextView directions = (TextView) headerView
                .findViewById(R.id.tasksDirectionsTV);
        directions.setText(taskStrings.getPart(1));

        if (addHeader) {
            listView2.addHeaderView(headerView);
        }

        // This branch must agree with the one filterItems took: mode 3 reads players, every other
        // mode reads tasks.
        if (leaderboardOption == 3) {
            listAdapter = new ESListableAdapter<>(this, R.layout.leaderboard_row_new, players, new PlayerListItemFactory(getConferenceContext()), imageLoader, imageOptions);
        } else {
            listAdapter = new TaskListAdapter(this, tasks, imageLoader, taskStrings);
        }
        
        this.setListAdapter(listAdapter);
    }

	/**
	 * Consumes events with code 21 and refreshes the list on the UI thread.
	 * 
	 * @param result
	 */
	@Override
	public void onEvent(DownloadSucceededEvent result) {
		if (result.getValue() == 21) {
			EventBus.getDefault().cancelEventDelivery(result);
            runOnUiThread(new TaskSearchUpdateRunnable(this));
		} else {
			super.onEvent(result);
		}
	}
}
