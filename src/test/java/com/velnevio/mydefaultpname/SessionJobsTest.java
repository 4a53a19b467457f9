/*
 * Drives the app from its home tiles through menus to presentation, session, speaker, plan, survey
 * and content screens, and checks what each screen lists and which requests some actions send.
 * Each test first waits until the sample event's records of the needed types are stored, then
 * opens screens from `home` with `host` and reads their rows or texts. `listed` waits up to 3 s
 * for a list to fill, and `titlesOf` narrows those rows to the three known presentation titles in
 * screen order. `pick` works the date and time pickers by touch, and `drawnText` captures the text
 * a custom view draws.
 */
package com.velnevio.mydefaultpname;

import static com.velnevio.mydefaultpname.Ui.await;
import static com.velnevio.mydefaultpname.Ui.open;
import static com.velnevio.mydefaultpname.Ui.rows;
import static com.velnevio.mydefaultpname.Ui.tap;
import static com.velnevio.mydefaultpname.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.glance.GlanceActivity;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.surveys.questions.QuestionData;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The sessions and their speakers, from the home screen's tiles.
 */
public class SessionJobsTest extends AtHomeTest {

    private static final String KEYNOTE = "Opening Keynote: Medicine in the Next Decade";
    /** The sample event's presentations, by start time (and by number) */
    private static final List<String> IN_TIME_ORDER = List.of(KEYNOTE, "New Stroke Care Pathways", "Heart Failure Update");
    /**
     * Full URL of the keynote's second slide image; tests poll the image file cache for it to know
     * the keynote's slides have finished downloading.
     */
    private static final String SLIDE_2 = "https://www.conference-app.example/app/slides/1001/201-1001-1-002.PNG";

    @Test
    public void sessionsLeadThroughTheMenusToAPresentation() {
        // Counts match the sample data the assertions rely on: three presentations, three
        // presenters and five schedule entries; opening screens before these are stored would show
        // partial lists.
        await(host, PresentationData.class, 3);
        await(host, PresenterData.class, 3);
        await(host, ScheduleData.class, 5);
        Activity education = open(host, home, "Sessions");
        assertEquals(List.of("Happening Now", "Presentations", "My Plan"), listed(education));

        Activity presentations = open(host, education, "Presentations");
        assertEquals(List.of("Browse by Day", "Browse by Course", "Browse by Track", "Presentation Titles", "Browse by Number",
                "Browse by Speaker", "Presentation Thumbnails", "Presentations with Notes"), listed(presentations));
        Activity titles = open(host, presentations, "Presentation Titles");
        // Checks only that all three titles appear; the order of this list and any other rows are
        // not checked here.
        assertTrue(listed(titles).containsAll(IN_TIME_ORDER));
        ((EditText) titles.findViewById(R.id.search_box)).setText("heart");
        // Filtering happens after the text change, so the check is polled for up to 5 s; "heart"
        // matches only "Heart Failure Update" among the three titles, so the stroke title must
        // drop out.
        assertTrue(host.runUntil(() -> rows(titles).contains("Heart Failure Update") && !rows(titles).contains("New Stroke Care Pathways"), 5000));

        Activity presentation = open(host, titles, "Heart Failure Update");
        assertTrue(presentation instanceof PresentationDisplayActivity);
        // Track, title, day, time range, room and both speakers of presentation 3 must all appear
        // among the screen's texts.
        assertTrue(texts(presentation).containsAll(List.of("Cardiology", "Heart Failure Update", "Saturday, November 16", "9:00 AM - 10:00 AM",
                "Room: Room 201", "Alex Morgan, MD", "Robin Chen, MD")));
    }

    @Test
    public void browseByDayShowsADaysSessionsAndASessionsPresentations() {
        await(host, PresentationData.class, 3);
        await(host, SessionData.class, 2);
        Activity days = open(host, home, "Browse by Day");
        assertTrue(host.runUntil(() -> rows(days).contains("Session 1"), 5000));
        // On the day shown first, the list holds the session row but none of the three titles
        // directly.
        assertEquals(List.of(), titlesOf(days));
        // Switching to Saturday lists Heart Failure Update directly; switching back to Friday must
        // bring the session row back.
        tap(host, days, "Sat");
        assertTrue(host.runUntil(() -> titlesOf(days).equals(List.of("Heart Failure Update")), 5000));
        tap(host, days, "Fri");
        assertTrue(host.runUntil(() -> rows(days).contains("Session 1"), 5000));

        Activity session = open(host, days, "Session 1");
        // A session lists its own presentations, in time order: the keynote and the stroke talk,
        // but not Saturday's talk.
        assertEquals(List.of(KEYNOTE, "New Stroke Care Pathways"), titlesOf(session));
    }

    @Test
    public void trackCourseAndRoomMenusListTheChosenOnesPresentations() {
        await(host, PresentationData.class, 3);
        // Single letters in the expected menus are section rows, each placed before the names
        // starting with it, so "C" precedes Cardiology and "H" precedes Hall A and Hall B.
        assertEquals(List.of(KEYNOTE, "Heart Failure Update"),
                titlesOf(choose("Tracks", List.of("C", "Cardiology", "N", "Neurology"), "Cardiology")));
        // The one course covers all three presentations, listed in time order.
        assertEquals(IN_TIME_ORDER, titlesOf(choose("Courses", List.of("C", "Clinical Updates"), "Clinical Updates")));
        assertEquals(List.of("New Stroke Care Pathways"),
                titlesOf(choose("Rooms", List.of("H", "Hall A", "Hall B", "R", "Room 201"), "Hall B")));
    }

    @Test
    public void numbersListThePresentationsInNumberOrder() {
        await(host, PresentationData.class, 3);
        Activity numbers = open(host, home, "Numbers");
        // In the sample event, number order and time order coincide, so the time-ordered list
        // doubles as the number-ordered one.
        assertEquals(IN_TIME_ORDER, titlesOf(numbers));
    }

    @Test
    public void happeningNowListsNoneOfTheEventsLaterPresentations() {
        await(host, PresentationData.class, 3);
        Activity now = open(host, home, "Happening Now");
        // `titlesOf` waits only 3 s for rows, so a screen that stays empty passes with an empty
        // list after that wait.
        assertEquals(List.of(), titlesOf(now));
    }

    @Test
    public void withNotesListsThePresentationsTheAttendeeTookNotesOn() {
        await(host, PresentationData.class, 3);
        // The one notes record belongs to the keynote, so only it is listed.
        await(host, NotesData.class, 1);
        Activity withNotes = open(host, home, "With Notes");
        assertEquals(List.of(KEYNOTE), titlesOf(withNotes));
    }

    @Test
    public void downloadedListsThePresentationsWhoseSlidesAreOnTheDevice() {
        await(host, PresentationData.class, 3);
        // Opening the keynote's screen starts its slide download; the cache check waits up to 10 s
        // for it to finish.
        open(host, open(host, home, "Titles"), KEYNOTE);
        assertTrue(host.runUntil(() -> ImageFileUtil.findCachedFile(SLIDE_2) != null, 10000));

        Activity downloaded = open(host, home, "Downloaded");
        // the bookmarked presentation's slides came with the event's data
        assertEquals(List.of(KEYNOTE, "Heart Failure Update"), titlesOf(downloaded));
    }

    @Test
    public void atAGlanceDrawsTheFirstDaysPresentationsInTheirRooms() {
        await(host, PresentationData.class, 3);
        Activity glance = open(host, home, "At a Glance");
        assertTrue(glance instanceof GlanceActivity);
        // The glance screen's day tabs come back as its rows: Friday first, then Saturday.
        assertEquals(List.of("Fri", "Sat"), listed(glance));
        // The glance view is a custom drawing, so its text is read from the calls it makes on a
        // canvas, not from child views.
        String drawn = drawnText(glance.findViewById(R.id.glance_view));
        // Room names drawn side by side, with whitespace collapsed, read as one run; passing
        // `drawn` as the message shows the captured text on failure.
        assertTrue(drawn, drawn.contains("Hall A Hall B Room 201"));
        // Only Friday's presentations are drawn: the keynote and the stroke talk, but not
        // Saturday's Heart Failure Update.
        assertTrue(drawn, drawn.contains(KEYNOTE) && drawn.contains("New Stroke Care Pathways") && !drawn.contains("Heart Failure Update"));
    }

    @Test
    public void bookmarkingAPresentationSendsItAndAddsItToMyPlan() {
        await(host, PresentationData.class, 3);
        Activity presentation = open(host, open(host, home, "Titles"), "Heart Failure Update");
        tap(host, presentation, "Bookmark");
        // Heart Failure Update is presentation number 3, so the bookmark request must carry
        // presentationID=3 and mark it scheduled.
        assertTrue(host.runUntil(() -> sent("GET /app/planner/FavPush2016-02.asp", "presentationID=3", "isScheduled=1"), 10000));

        Activity plan = open(host, home, "My Plan");
        // My Plan then holds the newly bookmarked talk alongside the keynote and the stored
        // appointment.
        assertTrue(host.runUntil(() -> rows(plan).containsAll(List.of(KEYNOTE, "Heart Failure Update", "Lunch with Dr. Morgan")), 5000));
    }

    @Test
    public void addingAnAppointmentSendsItAndListsItInMyPlan() {
        // The one stored meeting is the sample lunch appointment, which later shows in My Plan.
        await(host, MeetingData.class, 1);
        Activity meeting = open(host, open(host, home, "My Plan"), "Add Appointment");
        ((EditText) meeting.findViewById(R.id.meeting_title_et)).setText("Coffee with Dr. Chen");
        ((EditText) meeting.findViewById(R.id.location_details_et)).setText("Lobby");
        // The month is zero-based: 10 is November, so the form sends 11/16/2030, URL-encoded as
        // 11%2F16%2F2030.
        pick(meeting, R.id.date_details_et, "DateDialog", picker -> ((DatePickerDialog) picker).onDayOfMonthSelected(2030, 10, 16));
        // Timepoints use a 24-hour clock; 10:00 and 10:30 are sent as "10:00 AM" and "10:30 AM",
        // with ':' encoded as %3A and space as '+'.
        pick(meeting, R.id.start_details_et, "TimeStartDialog", picker -> dial(picker).setTime(new Timepoint(10, 0)));
        pick(meeting, R.id.end_details_et, "TimeEndDialog", picker -> dial(picker).setTime(new Timepoint(10, 30)));
        tap(host, meeting, "Save");
        // Form values are URL-encoded, so spaces in the title become '+' and '/' in the date
        // becomes %2F.
        assertTrue(host.runUntil(() -> sent("POST /app/userSchedules/UserSchedulePush2016-01.asp", "title=Coffee+with+Dr.+Chen",
                "date=11%2F16%2F2030", "start=10%3A00+AM", "end=10%3A30+AM", "location=Lobby"), 10000));

        Activity plan = open(host, home, "My Plan");
        assertTrue(host.runUntil(() -> rows(plan).containsAll(List.of("Coffee with Dr. Chen", "Lunch with Dr. Morgan")), 5000));
    }

    @Test
    public void savingTheNoonAppointmentKeepsItsTimes() {
        await(host, MeetingData.class, 1);
        Activity meeting = open(host, open(host, home, "My Plan"), "Lunch with Dr. Morgan");
        tap(host, meeting, "Save");
        // Saving an existing appointment unchanged must send noon as "12:00 PM" and the hour after
        // as "1:00 PM" on the 12-hour clock.
        assertTrue(host.runUntil(() -> sent("POST /app/userSchedules/UserSchedulePush2016-01.asp", "title=Lunch+with+Dr.+Morgan",
                "start=12%3A00+PM", "end=1%3A00+PM"), 10000));
    }

    @Test
    public void anAppointmentWithoutTitleDateAndTimesIsRefused() {
        await(host, MeetingData.class, 1);
        Activity meeting = open(host, open(host, home, "My Plan"), "Add Appointment");
        tap(host, meeting, "Save");
        // A refused save shows a toast, keeps the form open and stores nothing, so the meeting
        // count stays at the one sample record.
        assertEquals("Please fill in the required fields.", ShadowToast.getTextOfLatestToast());
        assertTrue(!meeting.isFinishing());
        assertEquals(1, Ui.count(MeetingData.class));
    }

    @Test
    public void answeringTheKeynoteSurveySendsTheAnswers() {
        await(host, PresentationData.class, 3);
        await(host, QuestionData.class, 2);
        Activity survey = open(host, open(host, open(host, home, "Titles"), KEYNOTE), "Survey");
        // The first question has three choices; answering it and submitting moves the survey on to
        // the second question.
        assertTrue(texts(survey).containsAll(List.of("Keynote Evaluation", "How useful was the keynote?", "Very", "Somewhat", "Not at all")));
        tap(host, survey, "Very");
        tap(host, survey, "Submit");
        // The second question takes free text; submitting it as the last answer closes the survey.
        assertTrue(texts(survey).contains("What should we add next year?"));
        ((EditText) survey.findViewById(R.id.short_answer)).setText("More stroke care");
        tap(host, survey, "Submit");
        assertTrue(survey.isFinishing());
        // Answers go out as multipart bodies, so each value is checked on its own line, between a
        // '\n' and the '\r' that ends it.
        assertTrue(host.runUntil(() -> sent("POST /app/surveys/surveyPushWithImage2014-01.asp", "\nVery\r")
                && sent("POST /app/surveys/surveyPushWithImage2014-01.asp", "\nMore stroke care\r"), 10000));
    }

    @Test
    public void evaluationOpensTheKeynotesEvaluationPageForTheAttendee() {
        await(host, PresentationData.class, 3);
        tap(host, open(host, open(host, home, "Titles"), KEYNOTE), "Evaluation");
        // Evaluation leaves the app: a view intent whose URL carries the keynote's presentation
        // code and the attendee's account number.
        Intent browser = outside();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.conference-app.example/app/evaluations/evaluate.asp?PresentationID=H101&AccountID=5001",
                browser.getDataString());
    }

    @Test
    public void aRequiredSurveyQuestionLeftUnansweredIsRefused() {
        await(host, PresentationData.class, 3);
        await(host, QuestionData.class, 2);
        Activity survey = open(host, open(host, open(host, home, "Titles"), KEYNOTE), "Survey");
        // Submitting with no choice selected is refused and the first question stays shown.
        tap(host, survey, "Submit");
        assertEquals("Please select an answer.", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(survey).contains("How useful was the keynote?"));
    }

    @Test
    public void manageContentDeletesThePresentationsDownloadedSlides() {
        await(host, PresentationData.class, 3);
        open(host, open(host, home, "Titles"), KEYNOTE);
        assertTrue(host.runUntil(() -> ImageFileUtil.findCachedFile(SLIDE_2) != null, 10000));

        Activity content = open(host, open(host, home, "Settings"), "Manage Content");
        // Manage Content first shows a single row; tapping it, whatever it reads, expands the list
        // of presentations with downloaded content.
        assertTrue(host.runUntil(() -> rows(content).size() == 1, 5000));
        tap(host, content, rows(content).get(0));
        assertTrue(rows(content).contains(KEYNOTE));
        // Tapping a presentation asks for confirmation; the positive button deletes its files, so
        // the slide cache entry disappears and only that row leaves the list.
        tap(host, content, KEYNOTE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(() -> ImageFileUtil.findCachedFile(SLIDE_2) == null, 2000));
        assertFalse(rows(content).contains(KEYNOTE));
        assertTrue(rows(content).contains("Heart Failure Update"));
    }

    @Test
    public void speakersListTheEventsPresentersAndShowOnesDetails() {
        await(host, PresenterData.class, 3);
        await(host, ScheduleData.class, 5);
        Activity speakers = open(host, home, "Speakers");
        // Speakers are listed as "Last, First", sorted by last name.
        assertEquals(List.of("Chen, Robin", "Morgan, Alex", "Rivera, Sam"), listed(speakers));

        Activity speaker = open(host, speakers, "Rivera, Sam");
        assertTrue(speaker instanceof PresenterDetailsActivity);
        // A speaker's detail rows show the display name with degree, the institution and the
        // speaker's presentation.
        assertTrue(rows(speaker).containsAll(List.of("Sam Rivera, PhD", "Lakeside Institute", "New Stroke Care Pathways")));
    }

    /**
     * Taps a home tile that opens a menu, checks the menu's entries and taps one of them.
     *
     * @return the screen the entry opens
     */
    private Activity choose(String tile, List<String> entries, String entry) {
        // The menu's entries are compared in full and in order before one of them is opened.
        Activity menu = open(host, home, tile);
        assertEquals(entries, listed(menu));
        return open(host, menu, entry);
    }

    /** @return the rows of a list screen once it has loaded them (a list that stays empty for 3 s counts as empty) */
    private List<String> listed(Activity screen) {
        // The wait's result is ignored: after 3 s an empty list is returned as it is, so empty
        // screens can be asserted.
        host.runUntil(() -> !rows(screen).isEmpty(), 3000);
        return rows(screen);
    }

    /** @return the presentation titles a list screen shows once loaded, in its order */
    private List<String> titlesOf(Activity screen) {
        // Copy first, because `rows` may return a list that must not be changed; `retainAll` keeps
        // only the three titles, in screen order. For example, rows ["Session 1", KEYNOTE, "New
        // Stroke Care Pathways"] give [KEYNOTE, "New Stroke Care Pathways"].
        List<String> titles = new ArrayList<>(listed(screen));
        titles.retainAll(IN_TIME_ORDER);
        return titles;
    }

    /**
     * Touches a field that opens a picker, makes the choice on the picker as a finger does, and taps its OK.
     */
    private void pick(Activity screen, int field, String tag, Consumer<DialogFragment> choice) {
        // A touch-down at (0, 0) with zero times opens the picker, as a finger does; no click is
        // performed.
        screen.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        host.runFor(100);
        // The picker is looked up by its fragment tag after 100 ms of run time, giving the touch
        // handler time to show it.
        DialogFragment picker = (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
        choice.accept(picker);
        // The predicate picks a TextView whose text reads OK in any case, then clicks it.
        Ui.find(picker.getDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && "OK".equalsIgnoreCase(((TextView) v).getText().toString())).performClick();
        // Lets the dialog close and the field take the chosen value before the next step.
        host.runFor(100);
    }

    /** @return the dial of a time picker */
    private static RadialPickerLayout dial(DialogFragment picker) {
        // The time picker's dial is found in the dialog's view tree by its class.
        return (RadialPickerLayout) Ui.find(picker.getDialog().getWindow().getDecorView(), v -> v instanceof RadialPickerLayout);
    }

    /** @return the texts a view draws, in order and joined by spaces, caught on a canvas that records them */
    private static String drawnText(View view) {
        // Collects each text the view draws, in call order.
        List<String> drawn = new ArrayList<>();
        // The bitmap must match the view's size, and `Bitmap.createBitmap` throws on a zero width
        // or height, so the view must already be laid out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }

            @Override
            public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
                drawn.add(new String(text, index, count));
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
                drawn.add(text.subSequence(start, end).toString());
            }

            @Override
            public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount, float x, float y,
                    boolean isRtl, Paint paint) {
                drawn.add(new String(text, index, count));
            }

            @Override
            public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y,
                    boolean isRtl, Paint paint) {
                drawn.add(text.subSequence(start, end).toString());
            }
        });
        // Whitespace runs, including line breaks inside a wrapped title, collapse to single
        // spaces; for example "Hall A", "Hall B" and "Room 201" join as "Hall A Hall B Room 201".
        return String.join(" ", drawn).replaceAll("\\s+", " ");
    }
}
