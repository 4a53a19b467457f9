/*
 * Colors a presenter's name TextView by VIP status, using the VIP color for VIPs and white
 * otherwise. It then hands the row to a wrapped text binder to fill in the text.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

final class VipNameBinder implements ViewBinder {
    private final ViewBinder<PresenterData, TextView> textDelegate;

    public VipNameBinder(ViewBinder<PresenterData, TextView> textDelegate) {
        this.textDelegate = textDelegate;
    }

    @Override
    public final void bound(View view) {}

    @Override
    public final void bindItem(Object object, View itemView, int adapterPosition) {
        PresenterData data = (PresenterData) object;
        TextView textView = (TextView) itemView;

        // Both branches set a color, so a recycled view never keeps the previous row's VIP color.
        if (data.isVip()) {
            textView.setTextColor(textView.getResources().getColor(R.color.vip));
        } else {
            textView.setTextColor(textView.getResources().getColor(R.color.white));
        }

        textDelegate.bindItem(data, textView, adapterPosition);
    }
}
