package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * Stores the information associated with an individual task.
 */
public class TaskData implements Serializable {

    /**
     * Indicates that no QR scan is required for this task.
     */
    public static final String NO_QR_SCAN = "0";

    /**
     * Indicates that this task must be scanned each time.
     */
    public static final String ALWAYS_SCAN = "1";

    /**
     * Indicates that this task needs to be scanned one time only.
     */
    public static final String SCAN_ONCE = "2";

    /**
     * Unique ID of this <code>TaskData</code> record.
     */
    @DatabaseField(id = true, columnName = "id")
    private String id = null;

    /**
     * ID of the event associated with this task.
     */
    @DatabaseField(columnName = "appEventID", canBeNull = false)
    private String appEventID = null;

    /**
     * ID of the client associated with this task.
     */
    @DatabaseField(columnName = "appClientID", canBeNull = false)
    private String appClientID = null;

    /**
     * If the task pertains to a exhibitor, this will indicate which one.
     */
    @DatabaseField(columnName = "exid")
    private String exid = null;

    /**
     * Indicates in which level this task is in.
     */
    @DatabaseField(columnName = "level")
    private String level = null;

    /**
     * Indicates in which group this task is in.
     */
    @DatabaseField(columnName = "group")
    private String group = null;

    /**
     * Determines the order of this task within a group.
     */
    @DatabaseField(columnName = "order")
    private String order = null;

    /**
     * Indicates this task's type.
     */
    @DatabaseField(columnName = "tType")
    private String tType = null;

    /**
     * URL of the logo associated with this task.
     */
    @DatabaseField(columnName = "logo")
    private String logo = null;

    /**
     * Number of points awarded for completing this task.
     */
    @DatabaseField(columnName = "points")
    private String points = null;

    /**
     * Timer info for task.
     */
    @DatabaseField(columnName = "timer")
    private String timer = null;

    /**
     * Title of the task to be displayed
     */
    @DatabaseField(columnName = "title")
    private String title = null;

    /**
     * Does this task require a QR scan to unlock?
     */
    @DatabaseField(columnName = "QRScanMode")
    private String QRScanMode = null;

    /**
     * Used to mark this task as new.
     */
    @DatabaseField(columnName = "isNewFlag")
    private String isNewFlag = null;

    /**
     * Instructions associated with this task.
     */
    @DatabaseField(columnName = "instructions")
    private String instructions = null;

    /**
     * The question to be asked and answered of the user.
     */
    @DatabaseField(columnName = "question")
    private String question = null;

    /**
     * Answers to the question.
     */
    @DatabaseField(columnName = "answers")
    private String answers = null;

    /**
     * The correct answer to the question.
     */
    @DatabaseField(columnName = "correct")
    private String correct = null;

    /**
     * Associates the achievement attached to this task, if any.
     */
    @DatabaseField(foreign = true,
                   foreignAutoRefresh = true)
    private AchievementData achievement = null;
    /**
     * Determines if the achievement for this task has been scanned.
     */
    @DatabaseField(columnName = "scanned", defaultValue = "0")
    private String scanned = "0";

    /**
     * The last time this task was failed (if at all)
     */
    @DatabaseField(columnName = "failedTime", defaultValue = "0")
    private String failedTime = null;

    /**
     * Hides the top header of the task view
     */
    @DatabaseField(columnName = "hideTitle")
    private String hideTitle = null;

    /**
     * Id for the task.
     */
    public String getId() { return id; }

    /**
     * Sets the id for the task.
     */
    public void setId(String id) { this.id = id; }

    /**
     * Gets the app event id.
     */
    public String getAppEventID() { return appEventID; }

    /**
     * Sets the app event id.
     */
    public void setAppEventID(String appEventID) {
        // Must be non-null before the record is written, because the column is declared with
        // canBeNull = false.
        this.appEventID = appEventID;
    }

    /**
     * Gets the app client id.
     */
    public String getAppClientID() { return appClientID; }

    /**
     * Sets the app client id.
     */
    public void setAppClientID(String appClientID) {
        // Like the event ID, this column is declared non-null, so it must be set before the task
        // is saved.
        this.appClientID = appClientID;
    }

    /**
     * Gets the Exid.
     */
    public String getExid() { return exid; }

    /**
     * Sets the exid of the task.
     */
    public void setExid(String exid) { this.exid = exid; }

    /**
     * Gets the task level.
     */
    public String getLevel() { return level; }

    /**
     * Sets the level of the task.
     */
    public void setLevel(String level) { this.level = level; }

    /**
     * Gets the task group.
     */
    public String getGroup() { return group; }

    /**
     * Sets the group for the task.
     */
    public void setGroup(String group) { this.group = group; }

    /**
     * Gets the order of the task.
     */
    public String getOrder() { return order; }

    /**
     * Sets the task's order.
     */
    public void setOrder(String order) { this.order = order; }

    /**
     * Gets the tType of the task.
     */
    public String getTType() { return tType; }

    /**
     * Sets the tType for the task.
     */
    public void setTType(String tType) { this.tType = tType; }

    /**
     * Gets the logo url for the task.
     */
    public String getLogo() { return logo; }

    /**
     * Sets the logo url for the task.
     */
    public void setLogo(String logo) { this.logo = logo; }

    /**
     * Gets the points for the task.
     */
    public String getPoints() { return points; }

    /**
     * Sets the points of the task.
     */
    public void setPoints(String points) { this.points = points; }

    /**
     * Gets the timer for the task.
     */
    public String getTimer() { return timer; }

    /**
     * Sets the timer for the task.
     */
    public void setTimer(String timer) { this.timer = timer; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    /**
    * Gets whether the task has a QR scan mode.
    */
    public String getQRScanMode() { return QRScanMode; }

    /**
    * Sets the QR scan mode of the task.
    */
    public void setQRScanMode(String QRScanMode) {
        // Expected to hold NO_QR_SCAN, ALWAYS_SCAN or SCAN_ONCE, but the setter accepts any string
        // without checking.
        this.QRScanMode = QRScanMode;
    }

    /**
     * Gets whether the task is indicated to be new.
     */
    public String getIsNewFlag() { return isNewFlag; }

    /**
     * Indicates whether or not a task should be new.
     */
    public void setIsNewFlag(String isNewFlag) {
        this.isNewFlag = isNewFlag;
    }

    /**
     * Gets the instructions for performing the task.
     */
    public String getInstructions() { return instructions; }

    /**
     * Sets the instructions for the task.
     */
    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * Gets the task's question.
     */
    public String getQuestion() { return question; }

    /**
     * Sets the question for the task.
     */
    public void setQuestion(String question) { this.question = question; }

    /**
     * Gets the task's answers, separated by "@@@".
     */
    public String getAnswers() { return answers; }

    /**
     * Sets the answers for the task.
     */
    public void setAnswers(String answers) { this.answers = answers; }

    /**
     * Gets the correct answer for this task.
     */
    public String getCorrect() { return correct; }

    /**
     * Sets the correct answer for this task.
     */
    public void setCorrect(String correct) { this.correct = correct; }

    /**
     * Appends an answer option to the existing answers.
     */
    public void setAnsOption(String answerOption) {
        // Answers are kept as one string joined by "@@@". When nothing is stored yet (null or no
        // text), the option becomes the whole value, so the string never starts with the
        // separator.
        if (StringUtils.hasText(getAnswers())) {
            // For example, existing "Red" plus option "Blue" gives "Red@@@Blue". An option that
            // itself contains "@@@" turns into extra choices when TaskDisplayActivity splits the
            // string.
            setAnswers(getAnswers() + "@@@" + answerOption);
        } else {
            setAnswers(answerOption);
        }
    }

    /**
     * Returns the associated achievement, or null if this task has none.
     */
    public AchievementData getAchievement() {
        return achievement;
    }

    /**
     * Associates this task with an achievement.
     */
    public void setAchievement(AchievementData achievement) {
        // Only the achievement's ID is stored in this task's row, so the achievement must be saved
        // on its own before the task is updated. Because of foreignAutoRefresh, reading a task
        // also loads its achievement.
        this.achievement = achievement;
    }

    /**
     * Returns whether this task's achievement has been scanned.
     */
    public String getScanned() {
        // The field starts as "0", matching the column default, so a task built in memory reads
        // "0" rather than null before it is ever saved.
        return scanned;
    }

    /**
     * Sets this task's achievement's scanned state.
     */
    public void setScanned(String scanned) {
        this.scanned = scanned;
    }

    /**
     * Gets the last failed time of the task.
     */
    public String getFailedTime() { return failedTime; }

    /**
     * Sets the failed time of the task
     */
    public void setFailedTime(String failedTime) {
        // TaskDisplayActivity stores SystemClock.elapsedRealtime() here as a decimal string. That
        // value counts milliseconds since boot and restarts after a reboot. The in-memory field
        // starts as null even though the column default is "0", so readers must handle both.
        this.failedTime = failedTime;
    }

    /**
     * Determines if the top header of the task view should be hidden
     */
    public boolean hideTitle() { return StringUtils.isYes(hideTitle); }

    /**
     * Sets whether or not the top header of the task view should be hidden
     */
    public void setHideTitle(String hideTitle) {
        // The raw string is kept as given. hideTitle() interprets it through StringUtils.isYes, so
        // only values that method accepts hide the header.
        this.hideTitle = hideTitle;
    }

    @Override
    public String toString() {
        // The output includes the achievement's own toString() and the stored correct answer.
        return "TaskData{" +
                "id='" + id + '\'' +
                ", appEventID='" + appEventID + '\'' +
                ", appClientID='" + appClientID + '\'' +
                ", exid='" + exid + '\'' +
                ", level='" + level + '\'' +
                ", group='" + group + '\'' +
                ", order='" + order + '\'' +
                ", tType='" + tType + '\'' +
                ", logo='" + logo + '\'' +
                ", points='" + points + '\'' +
                ", timer='" + timer + '\'' +
                ", title='" + title + '\'' +
                ", QRScanMode='" + QRScanMode + '\'' +
                ", isNewFlag='" + isNewFlag + '\'' +
                ", instructions='" + instructions + '\'' +
                ", question='" + question + '\'' +
                ", answers='" + answers + '\'' +
                ", correct='" + correct + '\'' +
                ", achievement=" + achievement +
                ", scanned='" + scanned + '\'' +
                ", failedTime='" + failedTime + '\'' +
                ", hideTitle='" + hideTitle + '\'' +
                '}';
    }
}
