/*
 * Menu entry for evaluations: it supplies the localized evaluation label and its icon, and each
 * call to createClickListener returns a new EvaluationClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class EvaluationItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.evaluation);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconevaluation;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new EvaluationClickListener(this);
    }
}
