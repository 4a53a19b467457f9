/*
 * Shows one task as a multiple-choice question and records the user's answer. onCreate reads the
 * TaskData passed in the intent extra "taskExtra", adds one radio button per "@@@"-separated
 * answer, labels and wires the cancel and submit views, and adds exhibitor icons when the task has
 * an exid. submitAnswer creates or updates the task's achievement, saves it and the task, shows a
 * points total after a correct answer, queues a sync record and closes the screen. submitAnswer
 * uses taskData, answerGroup, taskText and the DAOs, all of which are set only in onCreate, so it
 * must run after onCreate.
 */
package com.velnevio.mydefaultpname.tasks;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.base.AppThemeSettingsActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementDao;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.TextViewUtils;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Displays the contents of a task.
 *
 */
public class TaskDisplayActivity extends AppThemeSettingsActivity {

    /**
     * This task.
     */
    TaskData taskData = null;

    /**
     * The group of answers wherein the user will indicate his/her choice.
     */
    RadioGroup answerGroup = null;

    /**
     * DAO for Task data.
     */
    TaskManager taskDao = null;

    /**
     * Text utility for task language modifications.
     */
    TaskException taskText = null;

    /**
     * DAO for achievement data.
     */
    AchievementDao achievementDao = null;

    /**
     * DAO for sync data.
     */
    SyncDataDao syncDao = null;

    long startTime = 0;

    /**
     * Set once the user has answered the task at hand.
     */
    boolean answered = false;

    /**
     * Records the selected answer, updates the achievement and queues the
     * answer for syncing, then closes the activity.
     */
    void submitAnswer() {
        // The answer is the displayed text of the checked button, so it must match getCorrect
        // exactly, including case and spacing, to count as correct.
        String answer = (String) ((RadioButton) answerGroup
                .findViewById(answerGroup.getCheckedRadioButtonId())).getText();
        AchievementData achievement;
        // On the first attempt a new achievement is built with an attempt count of "1" and an id
        // made of a random int plus "a", e.g. "-12345a".
        if (taskData.getAchievement() == null) {
            achievement = new AchievementData();
            achievement.setAppClientID(taskData.getAppClientID());
            achievement.setAppEventID(taskData.getAppEventID());
            achievement.setTid(taskData.getId());
            achievement.setAtmpts("1");
            achievement.setId(new Random().nextInt() + "a");
        } else {
            achievement = taskData.getAchievement();
            // The default of 1 applies when the stored count is null or not numeric, because
            // parseInt throws NumberFormatException in both cases; a stored "2" becomes 3.
            int attempts = 1;
            try {
                attempts = Integer.parseInt(achievement.getAtmpts()) + 1;
            } catch (NumberFormatException e) {
                // unparsable attempt count counts as the first attempt
            }
            achievement.setAtmpts(String.valueOf(attempts));
        }

        // Only a correct answer sets the status, so a wrong answer leaves any earlier status in
        // place. failedTime holds elapsedRealtime, which counts milliseconds since boot rather
        // than wall-clock time.
        if (answer.equals(taskData.getCorrect())) {
            achievement.setStatus("1");
        } else {
            taskData.setFailedTime("" + SystemClock.elapsedRealtime());
            taskDao.update(taskData);
            Toast.makeText(this, taskText.getPart(11), Toast.LENGTH_LONG).show();
        }

        // The achievement is saved before it is attached, so the task's foreign reference points
        // to a stored record. After a wrong answer the task is updated twice.
        achievementDao.save(achievement);
        taskData.setAchievement(achievement);
        taskDao.update(taskData);

        // The toast depends on isYes accepting the status, while the loop below counts only tasks
        // whose status is exactly "1".
        if (StringUtils.isYes(achievement.getStatus())) {
            // Sum the points of every completed task of this event.
            QueryParams filter = new QueryParams();
            // The tasks are filtered by the signed-in account's event id, not by this task's
            // appEventID.
            filter.addEquals("appEventID",
                    EventScribeApplication.getAccountDetails().getAppEventID());
            int totalPoints = 0;
            for (TaskData task : taskDao.queryList(filter)) {
                if (task.getAchievement() != null
                        && "1".equals(task.getAchievement().getStatus())) {
                    try {
                        // Each addition is truncated to an int, so two tasks worth 2.5 give
                        // (int)(0+2.5)=2, then (int)(2+2.5)=4. Points that are null or not numeric
                        // throw and are skipped.
                        totalPoints = (int) (totalPoints + Double.parseDouble(task.getPoints()));
                    } catch (Exception e) {
                        // tasks without valid points add nothing
                    }
                }
            }
            // Text part 10 is a template in which "XXX" is replaced by the total, e.g. 4, and the
            // result is rendered as HTML.
            Toast.makeText(this, Html.fromHtml(taskText.getPart(10)
                    .replace("XXX", String.valueOf(totalPoints))), Toast.LENGTH_LONG).show();
        }

        AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
        TaskData task = taskData;
        SyncData syncData = new SyncData();
        // The queued record is identified by the task id and the type "TaskData".
        syncData.setDataId("" + task.getId());
        syncData.setDataType("TaskData");
        // The fields are account, event, client, task id, answer text and a 1/0 correctness flag,
        // joined by "@@@", e.g. "acc@@@ev@@@cl@@@t1@@@Blue@@@0". The answer came from splitting on
        // "@@@", so it never contains the separator.
        List<String> postData = new ArrayList<>();
        postData.add(accountDetails.getAccountID());
        postData.add(task.getAppEventID());
        postData.add(task.getAppClientID());
        postData.add(task.getId());
        postData.add(answer);
        if (answer.equals(task.getCorrect())) {
            postData.add("1");
        } else {
            postData.add("0");
        }
        syncData.setPostData(TextUtils.join("@@@", postData));
        syncDao.saveSyncData(syncData);
        // A sync is requested right after queuing, then finish closes this screen.
        Navigator.autoSyncEvent(getApplicationContext(), getConferenceContext());
        finish();
    }

    // Initialization
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.task_display);

        // The intent must carry a TaskData under "taskExtra", and its answers must be non-null,
        // because split is called on them below.
        taskData = (TaskData) getIntent().getSerializableExtra("taskExtra");

        taskDao = new TaskManager(this);
        achievementDao = new AchievementDao(this);
        syncDao = new SyncDataDao(this, getConferenceContext());

        // Instantiate variables.
        ImageView displayLogo = (ImageView) findViewById(R.id.task_display_logo);
        TextView questionText = (TextView) findViewById(R.id.question_text);
        TextView instructionText = (TextView) findViewById(R.id.task_instructions);

        // Load data into views.
        // Set logo.
        imageLoader.displayImage(displayLogo, taskData.getLogo());
        TextViewUtils
                .setTextOrVisibility(instructionText,
                        taskData.getInstructions(),
                        taskData.getInstructions(),
                        View.GONE);
        // Format and set question.
        questionText.setText(taskData.getQuestion());

        // Add radio buttons for answer options.
        answerGroup = (RadioGroup) findViewById(R.id.radiobuttons);

        // Add in answer options from raw taskData.
        String[] taskAnswerChoices = taskData.getAnswers().split("@@@");
        RadioGroup.LayoutParams paramsForButtons =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);

        // The 20 is in pixels, and this one LayoutParams object is shared by every answer button.
        paramsForButtons.bottomMargin = 20;

        // The buttons are added at index i, which keeps them in the order of the "@@@"-separated
        // answers.
        for (int i = 0; i < taskAnswerChoices.length; i++) {
            RadioButton newButton = new RadioButton(this);
            newButton.setText(taskAnswerChoices[i]);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is applied
            // without further scaling.
            newButton.setTextSize(0,
                    getResources()
                            .getDimensionPixelSize(R.dimen.standard_text_small));
            newButton.setTextColor(getResources().getColor(R.color.white));

            newButton.setLayoutParams(paramsForButtons);
            answerGroup.addView(newButton, i);
        }

        // Set appropriate text for button objects.
        taskText = new TaskException(getConfigInfo().getTasksText());

        // Text parts 6 and 7 label cancel and submit in bold. taskText is also read by
        // submitAnswer for parts 10 and 11.
        TextView cancelText = (TextView) findViewById(R.id.cancelTV);
        cancelText.setText(Html.fromHtml("<b>" + taskText.getPart(6) + "</b>"));

        cancelText.setOnClickListener(new BackClickListener(this));

        TextView submitText = (TextView) findViewById(R.id.submitTV);
        submitText.setText(Html.fromHtml("<b>" + taskText.getPart(7) + "</b>"));
        submitText.setOnClickListener(new SubmitAnswerClickListener(this, submitText));

        // Set booth icons if the task belongs to an exhibitor.
        LinearLayout iconLayout = (LinearLayout) findViewById(R.id.task_icons);

        // The same exhibitor lookup runs five times. The result for bCity alone decides whether
        // the footer is shown.
        if (StringUtils.hasText(taskData.getExid())) {
            View bCity = createExhibitorIcon(taskData.getExid());
            View bStar = createExhibitorIcon(taskData.getExid());
            View bChat = createExhibitorIcon(taskData.getExid());
            View bMusic = createExhibitorIcon(taskData.getExid());
            View bDarkChat = createExhibitorIcon(taskData.getExid());
            if (bCity != null) {
                findViewById(R.id.task_footer).setVisibility(View.VISIBLE);
                // Four icons are made INVISIBLE, not GONE, so they keep their equal-weight slots.
                // That leaves only bChat visible, in the middle of five slots.
                bCity.setVisibility(View.INVISIBLE);
                bStar.setVisibility(View.INVISIBLE);
                bMusic.setVisibility(View.INVISIBLE);
                bDarkChat.setVisibility(View.INVISIBLE);

                if (bCity != null) {
                    iconLayout.addView(bCity);
                }
                if (bStar != null) {
                    iconLayout.addView(bStar);
                }
                if (bChat != null) {
                    iconLayout.addView(bChat);
                }
                if (bMusic != null) {
                    iconLayout.addView(bMusic);
                }
                if (bDarkChat != null) {
                    iconLayout.addView(bDarkChat);
                }
            } else {
                findViewById(R.id.task_footer).setVisibility(View.GONE);
            }
        } else {
            findViewById(R.id.task_footer).setVisibility(View.GONE);
        }
    }

    /**
     * Creates and sets up exhibitor icon views. Called if the exhibitorID
     * is found in the exid param.
     *
     * @param booth The exhibitorID of the exhibitor.
     * @return the icon, or null if the exhibitor was not found
     */
    private View createExhibitorIcon(String booth) {

        ImageButton exhibitorIcon = null;
        BoothData exhibitor;

        try {
            // The exid is used as the BoothData primary key. A SQLException shows the database
            // error and leaves the result null.
            Dao<BoothData, String> boothDao = DatabaseHelper.getInstance(this).getDao(BoothData.class);
            exhibitor = boothDao.queryForId(booth);

            if (exhibitor != null) {
                BoothClickListener exhibitorListener = new BoothClickListener(this, exhibitor);
                exhibitorIcon  = new ImageButton(this);

                exhibitorIcon.setImageResource(R.drawable.menu2exhibitors);
                // Fill-parent size with weight 1 makes the icons share the row's width equally.
                exhibitorIcon.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
                exhibitorIcon.setPadding(5, 0, 5, 0);
                exhibitorIcon.setClickable(true);
                exhibitorIcon.setOnClickListener(exhibitorListener);
                exhibitorIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                exhibitorIcon.setAdjustViewBounds(true);

                exhibitorIcon.setBackground(
                        getResources().getDrawable(R.drawable.image_button_selection));
            }
        } catch (SQLException e) {
            showDatabaseError();
        }

        return exhibitorIcon;
    }

    @Override
    protected final void setupActionBar() {
        // The override is empty and final, so this screen does none of the base class's action bar
        // setup.
        return;
    }
}
