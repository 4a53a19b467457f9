/*
 * Butter Knife-style binding for the to-do search screen. The constructor runs the base binding,
 * looks up three required views by id and copies three strings from resources onto the target.
 * unbind clears the views again.
 */
package com.velnevio.mydefaultpname.todos;

import android.content.res.Resources;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class TodoSearchActivity_ViewBinding<T extends TodoSearchActivity> extends BaseRecyclerActivity_ViewBinding<T> {
    public TodoSearchActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws when the layout lacks the id or the view has another type,
        // and names the field in its message.
        target.addTodo = Utils.findRequiredViewAsType(source, R.id.add_todo_tv, "field 'addTodo'", TextView.class);
        target.filterFooter = Utils.findRequiredViewAsType(source, R.id.filter_footer, "field 'filterFooter'", RelativeLayout.class);
        target.filterRadioGroup = Utils.findRequiredViewAsType(source, R.id.footer_filter_group, "field 'filterRadioGroup'", RadioGroup.class);

        Resources res = source.getContext().getResources();
        target.open = res.getString(R.string.open);
        target.closed = res.getString(R.string.closed);
        target.all = res.getString(R.string.all);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Only the views are cleared here; the open, closed and all strings stay on the target.
        target.addTodo = null;
        target.filterFooter = null;
        target.filterRadioGroup = null;
    }
}
