package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;

public class TodoDetailActivity_ViewBinding<T extends TodoDetailActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
     */
    protected T target;

    /**
     * These views are kept only so unbind can remove the listeners attached to them.
     */
    private View dueTimeView;
    private View dueDateView;
    private View deleteView;
    private View ownerView;
    private View lowPriorityView;
    private View mediumPriorityView;
    private View highPriorityView;
    private View updateView;
    private View cancelView;

    public TodoDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted description names the field being filled and is used in the error message if
        // the view is missing or has another type.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
        target.todoIconsHolder = Utils.findRequiredViewAsType(source, R.id.todo_icons_holder, "field 'todoIconsHolder'", RelativeLayout.class);
        target.detailsHolder = Utils.findRequiredViewAsType(source, R.id.todo_details_holder, "field 'detailsHolder'", RelativeLayout.class);
        target.timeDetailsHolder = Utils.findRequiredViewAsType(source, R.id.time_details_holder, "field 'timeDetailsHolder'", RelativeLayout.class);
        target.todoDetailsIcon = Utils.findRequiredViewAsType(source, R.id.todo_details_iv, "field 'todoDetailsIcon'", ImageView.class);
        target.todoDetails = Utils.findRequiredViewAsType(source, R.id.todo_details_txt, "field 'todoDetails'", TextView.class);
        target.timeDetailsIcon = Utils.findRequiredViewAsType(source, R.id.time_details_iv, "field 'timeDetailsIcon'", ImageView.class);
        target.timeDetailsText = Utils.findRequiredViewAsType(source, R.id.time_details_txt, "field 'timeDetailsText'", TextView.class);
        // One lookup serves both the dueTime field and the touch handler, so the view is fetched
        // once and then cast to EditText.
        View timeStartClicked = Utils.findRequiredView(source, R.id.due_time_et, "field 'dueTime' and method 'timeStartClicked'");
        target.dueTime = Utils.castView(timeStartClicked, R.id.due_time_et, "field 'dueTime'", EditText.class);
        this.dueTimeView = timeStartClicked;
        timeStartClicked.setOnTouchListener(new TodoTimeTouchListener(this, target));

        View touch = Utils.findRequiredView(source, R.id.due_date_et, "field 'dueDate' and method 'dateClicked'");
        target.dueDate = Utils.castView(touch, R.id.due_date_et, "field 'dueDate'", EditText.class);
        this.dueDateView = touch;
        touch.setOnTouchListener(new TodoDateTouchListener(this, target));

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.notes = Utils.findRequiredViewAsType(source, R.id.todo_notes_et, "field 'notes'", EditText.class);
        View deleteClicked = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'deleteClicked'");
        target.delete = Utils.castView(deleteClicked, R.id.delete, "field 'delete'", TextView.class);
        this.deleteView = deleteClicked;
        deleteClicked.setOnClickListener(new TodoDeleteClickListener(this, target));

        target.todoTitle = Utils.findRequiredViewAsType(source, R.id.todo_title_et, "field 'todoTitle'", EditText.class);
        target.ownerSpinner = Utils.findRequiredViewAsType(source, R.id.owner_spinner, "field 'ownerSpinner'", Spinner.class);
        View ownerClicked = Utils.findRequiredView(source, R.id.owner_et, "field 'owner' and method 'ownerClicked'");
        target.owner = Utils.castView(ownerClicked, R.id.owner_et, "field 'owner'", EditText.class);
        this.ownerView = ownerClicked;
        ownerClicked.setOnTouchListener(new TodoOwnerTouchListener(this, target));

        target.priorityGroup = Utils.findRequiredViewAsType(source, R.id.priority_group, "field 'priorityGroup'", RadioGroup.class);

        // The three priority buttons share the target's priorityChanged handler but each gets its
        // own listener instance. The cast requires each of these views to be a CompoundButton.
        View priorityChanged = Utils.findRequiredView(source, R.id.low_priority, "method 'priorityChanged'");
        this.lowPriorityView = priorityChanged;
        ((CompoundButton) priorityChanged).setOnCheckedChangeListener(new TodoPriorityChangePrimaryListener(this, target));
        View mediumChanged = Utils.findRequiredView(source, R.id.medium_priority, "method 'priorityChanged'");
        this.mediumPriorityView = mediumChanged;
        ((CompoundButton) mediumChanged).setOnCheckedChangeListener(new TodoPriorityChangeSecondaryListener(this, target));
        View highChanged = Utils.findRequiredView(source, R.id.high_priority, "method 'priorityChanged'");
        this.highPriorityView = highChanged;
        ((CompoundButton) highChanged).setOnCheckedChangeListener(new TodoPriorityChangeTertiaryListener(this, target));

        // The update and cancel buttons have no matching fields; only their click listeners are
        // attached.
        View updateClicked = Utils.findRequiredView(source, R.id.update, "method 'updateClicked'");
        this.updateView = updateClicked;
        updateClicked.setOnClickListener(new TodoUpdateClickListener(this, target));

        View cancelClicked = Utils.findRequiredView(source, R.id.cancel, "method 'cancelClicked'");
        this.cancelView = cancelClicked;
        cancelClicked.setOnClickListener(new TodoCancelClickListener(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call sets target to null at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // View fields are cleared first so the activity stops holding references to views of the
        // released layout.
        target.header = null;
        target.todoIconsHolder = null;
        target.detailsHolder = null;
        target.timeDetailsHolder = null;
        target.todoDetailsIcon = null;
        target.todoDetails = null;
        target.timeDetailsIcon = null;
        target.timeDetailsText = null;
        target.dueTime = null;
        target.dueDate = null;
        target.title = null;
        target.notes = null;
        target.delete = null;
        target.todoTitle = null;
        target.ownerSpinner = null;
        target.owner = null;
        target.priorityGroup = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // call into the binder or the activity.
        this.dueTimeView.setOnTouchListener(null);
        this.dueTimeView = null;
        this.dueDateView.setOnTouchListener(null);
        this.dueDateView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.ownerView.setOnTouchListener(null);
        this.ownerView = null;
        ((CompoundButton) this.lowPriorityView).setOnCheckedChangeListener(null);
        this.lowPriorityView = null;
        ((CompoundButton) this.mediumPriorityView).setOnCheckedChangeListener(null);
        this.mediumPriorityView = null;
        ((CompoundButton) this.highPriorityView).setOnCheckedChangeListener(null);
        this.highPriorityView = null;
        this.updateView.setOnClickListener(null);
        this.updateView = null;
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;

        this.target = null;
    }
}
