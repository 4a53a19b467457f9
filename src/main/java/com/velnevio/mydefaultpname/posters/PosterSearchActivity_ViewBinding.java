/*
 * Butter Knife view binding: after the base bindings, the constructor looks up
 * default_search_layout as a RelativeLayout and stores it in rootView, and unbind clears that
 * field after the base unbind.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity_ViewBinding;

public class PosterSearchActivity_ViewBinding<T extends PosterSearchActivity> extends BaseRecyclerActivity_ViewBinding<T> {

    public PosterSearchActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.rootView = Utils.findRequiredViewAsType(source, R.id.default_search_layout, "field 'rootView'", RelativeLayout.class);
    }

    @Override public void unbind() {
        T target = this.target;

        super.unbind();

        target.rootView = null;
    }
}
