/*
 * Wraps another avatar binder to add a border to a presenter's rounded avatar. VIP presenters get
 * the VIP color and all others get white. After setting the border it passes the same row to the
 * wrapped binder, which loads the image.
 */
package com.velnevio.mydefaultpname.presenters;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.makeramen.roundedimageview.RoundedImageView;

final class VipAvatarBinder implements ViewBinder {
    private final ViewBinder<PresenterData, ImageView> avatarDelegate;

    public VipAvatarBinder(ViewBinder<PresenterData, ImageView> avatarDelegate) {
        this.avatarDelegate = avatarDelegate;
    }

    @Override
    public final void bound(View view) {
        // Setup is forwarded so the wrapped binder still receives each bound view.
        avatarDelegate.bound((ImageView) view);
    }

    @Override
    public final void bindItem(Object object, View itemView, int adapterPosition) {
        PresenterData data = (PresenterData) object;
        ImageView imageView = (ImageView) itemView;

        // The item view must be a RoundedImageView or the casts fail. Setting a color in both
        // branches means a recycled row that showed a VIP does not keep the VIP border.
        if (data.isVip()) {
            ((RoundedImageView) imageView).setBorderColor(imageView.getResources().getColor(R.color.vip));
        } else {
            ((RoundedImageView) imageView).setBorderColor(imageView.getResources().getColor(R.color.white));
        }

        // The wrapped binder fills the same view after the border color is set.
        avatarDelegate.bindItem(data, imageView, adapterPosition);
    }
}
