package com.velnevio.mydefaultpname.todos;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.adapters.ObjectArrayAdapter;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.utils.ActionBarThemer;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class TodoDetailActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    /**
     * Widens the date picker range on both sides of the event's start and end dates in
     * dateClicked.
     */
    private static final long twoDaysInMillis = TimeUnit.DAYS.toMillis(2);
    TodoData todo;
    List<TeamMember> teamMembers;
    TodoStore todoRepository;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.todo_icons_holder)
    RelativeLayout todoIconsHolder;
    @BindView(R.id.todo_details_holder)
    RelativeLayout detailsHolder;
    @BindView(R.id.time_details_holder)
    RelativeLayout timeDetailsHolder;
    @BindView(R.id.todo_details_iv)
    ImageView todoDetailsIcon;
    @BindView(R.id.todo_details_txt)
    TextView todoDetails;
    @BindView(R.id.time_details_iv)
    ImageView timeDetailsIcon;
    @BindView(R.id.time_details_txt)
    TextView timeDetailsText;
    @BindView(R.id.due_time_et)
    EditText dueTime;
    @BindView(R.id.due_date_et)
    EditText dueDate;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.todo_notes_et)
    EditText notes;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.todo_title_et)
    EditText todoTitle;
    @BindView(R.id.owner_spinner)
    Spinner ownerSpinner;
    @BindView(R.id.owner_et)
    EditText owner;
    @BindView(R.id.priority_group)
    RadioGroup priorityGroup;
    Calendar startCalendar = Calendar.getInstance();
    AdapterView.OnItemSelectedListener ownerSelectedListener = new TodoOwnerSelectedListener(this);
    private boolean isEditing = false;
    /**
     * Kept so onPause can dismiss a delete confirmation that is still showing.
     */
    private AlertDialog dialog = null;
    /**
     * Holds 0, 1 or 2 for low, medium or high, and is saved as the importance string. It starts at
     * 0 until a radio button reports a check.
     */
    private int priority;
    TeamMember selectedOwner = null;

    @Override
    protected final void setupActionBar() {
    }

    @OnCheckedChanged({R.id.low_priority, R.id.medium_priority, R.id.high_priority})
    @SuppressWarnings("unused") // Used as OnCheckedChanged Callback
    public void priorityChanged(CompoundButton checkbox, boolean checked) {
        // Only checked events change priority, so the uncheck event of the previously selected
        // button does not overwrite the new value.
        if (checked) {
            switch (checkbox.getId()) {
                case R.id.low_priority:
                    priority = 0;
                    break;
                case R.id.medium_priority:
                    priority = 1;
                    break;
                case R.id.high_priority:
                    priority = 2;
                    break;
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todo);

        todoRepository = new TodoStore(getApplicationContext());

        String todoGuid = getIntent().getStringExtra("todo");
        if (todoGuid == null) {
            todo = new TodoData();
            title.setText(getString(R.string.add_todo_title));
            delete.setVisibility(View.GONE);
        } else {
            todo = todoRepository.getById(todoGuid);
            isEditing = true;
            title.setText(getString(R.string.edit_todo));
            delete.setVisibility(View.VISIBLE);
        }

        ActionBarThemer themer = new ActionBarThemer(getApplicationContext(), getAppInfo().getNavFgColor(), getAppInfo().getNavBgColor());
        themer.styleBackground(header);
        themer.styleBackground(todoIconsHolder);
        themer.applyBackgroundTextColors(detailsHolder);
        themer.applyBackgroundTextColors(timeDetailsHolder);
        themer.applyTextColor(delete);
        themer.styleBackground(priorityGroup);
        themer.applyRadioStyles(priorityGroup);

        if (savedInstanceState == null) {
            todoTitle.setText(todo.getTitle());
            notes.setText(todo.getNotes());
            dueDate.setText(todo.getDate());
            dueTime.setText(todo.getTime());
            // Any importance other than "1" or "2" falls through to the default case and selects
            // low priority.
            switch (todo.getImportance()) {
                case "0":
                default:
                    ((RadioButton) priorityGroup.findViewById(R.id.low_priority)).setChecked(true);
                    break;
                case "1":
                    ((RadioButton) priorityGroup.findViewById(R.id.medium_priority)).setChecked(true);
                    break;
                case "2":
                    ((RadioButton) priorityGroup.findViewById(R.id.high_priority)).setChecked(true);
                    break;
            }

            if (StringUtils.hasText(todo.getDate())) {
                String date = todo.getDate();
                String[] dateSplit = date.split("/");
                // Only a three-part month/day/year value is applied. Otherwise the calendar keeps
                // today's date.
                if (dateSplit.length == 3) {     //mm/dd/yyyy format
                    // Calendar months are zero-based, so a stored month 3 becomes Calendar.MONTH
                    // 2.
                    dateSplit[0] = "" + (Integer.parseInt(dateSplit[0]) - 1); //Adjust to zero-based date for a calendar
                    startCalendar.set(Calendar.MONTH, Integer.parseInt(dateSplit[0]));
                    startCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateSplit[1]));
                    startCalendar.set(Calendar.YEAR, Integer.parseInt(dateSplit[2]));
                }
                // The time is applied only inside the date branch, so a stored time without a date
                // is ignored.
                if (StringUtils.hasText(todo.getTime())) {  //Can't do a time without a date
                    String startTime = todo.getTime();
                    // Converts "h:mm AM/PM" to a 24-hour value. The hour is reduced modulo 12 and
                    // 12 is added for PM: "7:45 PM" gives 7 + 12 = 19 with minute 45, "12:30 PM"
                    // gives 0 + 12 = 12, and "12:05 AM" gives 0.
                    int hourOfDay = Integer.parseInt(startTime.substring(0, startTime.indexOf(":"))) % 12;
                    int minuteOfHour = Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1, startTime.indexOf(" ")));
                    if ("PM".equals(startTime.substring(startTime.indexOf(" ") + 1))) {
                        hourOfDay += 12;
                    }
                    startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    startCalendar.set(Calendar.MINUTE, minuteOfHour);
                }
            }
        } else {
            startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
        }

        runOnUiThread(new TodoDetailRefreshTask(this));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the picked date and time across recreation; onCreate and onRestoreInstanceState
        // both read this key.
        outState.putLong("startCalendarTime", startCalendar.getTimeInMillis());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        startCalendar.setTimeInMillis(savedInstanceState.getLong("startCalendarTime"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick(R.id.update)
    @SuppressWarnings("unused") // Used as OnClick Callback
    public void updateClicked() {
        // Every empty required field is marked with a red hint before the single error message, so
        // the user sees all missing fields at once.
        boolean invalidInput = false;
        if (!StringUtils.hasText(todoTitle.getText().toString())) {
            todoTitle.setHintTextColor(getResources().getColor(R.color.red));
            invalidInput = true;
        }
        if (!StringUtils.hasText(dueDate.getText().toString())) {
            dueDate.setHintTextColor(getResources().getColor(R.color.red));
            invalidInput = true;
        }
        if (!StringUtils.hasText(dueTime.getText().toString())) {
            dueTime.setHintTextColor(getResources().getColor(R.color.red));
            invalidInput = true;
        }
        if (invalidInput) {
            showMessage(getString(R.string.invalid_meeting_entry));
        } else {
            todo.setAppEventId(getConferenceContext().getEventId());
            todo.setTitle(todoTitle.getText().toString());
            todo.setDate(dueDate.getText().toString());
            todo.setTime(dueTime.getText().toString());
            todo.setNotes(notes.getText().toString());
            todo.setImportance("" + priority);
            // Stores seconds since the epoch by dividing the calendar's milliseconds by 1000.
            todo.setTimeUnix("" + startCalendar.getTimeInMillis() / 1000);
            if (isEditing) {
                todoRepository.update(todo);
            } else {
                // A new guid is assigned only on insert; edits keep the guid they were loaded
                // with.
                todo.setGuid(UUID.randomUUID().toString());
                todoRepository.insert(todo);
            }
            finish();
        }
    }

    @OnClick(R.id.cancel)
    @SuppressWarnings("unused") // Used as OnClick Callback
    public void cancelClicked() {
        finish();
    }

    @OnClick(R.id.delete)
    @SuppressWarnings("unused") // Used as OnClick Callback
    public void deleteClicked() {
        // A new dialog replaces the field each time, and the confirm and dismiss listeners receive
        // this activity.
        dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getString(R.string.delete_verification));
        dialog.setMessage(String.format(getString(R.string.meeting_delete_verification), todo.getTitle()));
        dialog.setCancelable(true);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes", new TodoDeleteConfirmListener(this));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No", new TodoDialogDismissListener(this));
        dialog.show();
    }

    @OnTouch(R.id.owner_et)
    @SuppressWarnings("unused") // Used as OnTouch Callback
    public boolean ownerClicked(MotionEvent e) {
        // Returning false leaves the touch unconsumed, so the field's normal touch handling still
        // runs.
        return false;
    }

    @OnTouch(R.id.due_date_et)
    @SuppressWarnings("unused") // Used as OnTouch Callback
    public boolean dateClicked(MotionEvent e) {
        // Reacts only to ACTION_DOWN so one touch opens one picker instead of one per motion
        // event.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            Calendar current = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("M/d/yyyy");
            DatePickerDialog datePickerDialog;

            // The minimum date is the event start minus two days. If the start date cannot be
            // parsed, minCal keeps roughly the current time.
            Calendar minCal = Calendar.getInstance();
            try {
                minCal.setTime(df.parse(getAppInfo().getEventStartDate()));
                minCal.setTimeInMillis(minCal.getTimeInMillis() - twoDaysInMillis);
            } catch (ParseException ignored) {
            }

            // Whichever is later, the adjusted event start or now, becomes both the initial
            // selection and the minimum date.
            if (minCal.getTimeInMillis() > current.getTimeInMillis()) {
                datePickerDialog = DatePickerDialog.newInstance(this, minCal.get(Calendar.YEAR), minCal.get(Calendar.MONTH), minCal.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setMinDate(minCal);
            } else {
                datePickerDialog = DatePickerDialog.newInstance(this, current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.setMinDate(current);
            }

            if (getConfigInfo() != null && StringUtils.hasText(getAppInfo().getNavBgColor())) {
                datePickerDialog.setAccentColor(Color.parseColor(getAppInfo().getNavBgColor()));
            }

            // The maximum is the event end plus two days, applied only while now is still before
            // it. A parse failure leaves no maximum.
            try {
                Calendar maxCal = Calendar.getInstance();
                maxCal.setTime(df.parse(getAppInfo().getEventEndDate()));
                maxCal.setTimeInMillis(maxCal.getTimeInMillis() + twoDaysInMillis);
                if (current.getTimeInMillis() < maxCal.getTimeInMillis()) {
                    datePickerDialog.setMaxDate(maxCal);
                }
            } catch (ParseException ignored) {
            }

            datePickerDialog.show(getFragmentManager(), "DateDialog");
        }
        // Returning false lets the EditText keep processing the touch after the picker is shown.
        return false;
    }

    @Override
    public final void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Writes the month one-based in month/day/year form, matching the format onCreate parses.
        // Picker month 0 is shown as 1.
        dueDate.setText(String.format("%s/%s/%s", (monthOfYear + 1), dayOfMonth, year));
        startCalendar.set(Calendar.YEAR, year);
        startCalendar.set(Calendar.MONTH, monthOfYear);
        startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }


    @OnTouch(R.id.due_time_et)
    @SuppressWarnings("unused") // Used as OnTouch Callback
    public boolean timeStartClicked(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            Calendar current = Calendar.getInstance();
            // The time picker opens at the current hour and minute in 12-hour mode rather than at
            // the saved time.
            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TodoTimeSetListener(this), current.get(Calendar.HOUR_OF_DAY), current.get(Calendar.MINUTE), false);
            if (getConfigInfo() != null && StringUtils.hasText(getAppInfo().getNavBgColor())) {
                timePickerDialog.setAccentColor(Color.parseColor(getAppInfo().getNavBgColor()));
            }
            timePickerDialog.show(getFragmentManager(), "TimeStartDialog");
        }
        return false;
    }

    // Fills the owner spinner with the event's team members and shows the current owner.
    void loadOwners() {
        // The member list is queried once per activity and reused on later calls. Members are
        // ordered by last name, then first name.
        if (teamMembers == null) {
            Context applicationContext = getApplicationContext();
            TeamMemberDao teamMemberRepository = new TeamMemberDao(applicationContext);
            QueryParams queryParams = new QueryParams();
            queryParams.addEquals("appEventID", getAppInfo().getEventID());
            queryParams.setOrderBy("lastName, firstName");
            teamMembers = teamMemberRepository.queryList(queryParams);
            // A blank member is placed at position 0, so every spinner position is one past the
            // member's index in the query result.
            teamMembers.add(0, new TeamMember());
        }
        ArrayAdapter adapter = new ObjectArrayAdapter<>(this, teamMembers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ownerSpinner.setAdapter(adapter);
        ownerSpinner.setOnItemSelectedListener(ownerSelectedListener);
        if (StringUtils.hasText(todo.getOwner())) {
            for (int i = 0; i < teamMembers.size(); i++) {
                TeamMember member = teamMembers.get(i);
                if (todo.getSentTo().equals(member.getTeamMemberId())) {
                    selectedOwner = member;
                    ownerSpinner.setSelection(i);
                    owner.setText(selectedOwner.getFirstName() + " " + selectedOwner.getLastName());
                    return;
                }
            }
        }
    }
}
