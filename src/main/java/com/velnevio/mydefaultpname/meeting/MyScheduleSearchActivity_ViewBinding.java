/*
 * Butterknife view binding for the schedule screen. After the base binding, it looks up the filter
 * footer and its radio group, and findRequiredViewAsType fails if either view is missing or of the
 * wrong type. unbind nulls both fields after the base unbind.
 */
package com.velnevio.mydefaultpname.meeting;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class MyScheduleSearchActivity_ViewBinding<T extends MyScheduleSearchActivity> extends BaseRecyclerActivity_ViewBinding<T> {
    public MyScheduleSearchActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
        target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so both fields can still be
        // cleared after the base class has run.
        T target = this.target;

        super.unbind();

        target.filterFooter = null;
        target.filterRadioGroup = null;
    }
}
