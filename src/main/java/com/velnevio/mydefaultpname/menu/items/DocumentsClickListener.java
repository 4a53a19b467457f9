/*
 * Starts the document search screen from the clicked view's context, using the intent built by
 * DocumentSearchActivity.createIntent; each click calls startActivity again.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.documents.DocumentSearchActivity;

final class DocumentsClickListener implements View.OnClickListener {
    final DocumentsMenuItem menuItem;

    DocumentsClickListener(DocumentsMenuItem documentsMenuItem) {
        this.menuItem = documentsMenuItem;
    }

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(DocumentSearchActivity.createIntent(view.getContext()));
    }
}
