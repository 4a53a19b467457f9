/*
 * The default click listener installed by AdapterBuilder; it keeps a reference to the builder but
 * does nothing with a click.
 */
package com.velnevio.mydefaultpname.recycler;

import android.view.View;
import android.widget.AdapterView;

final class BuilderClickListener implements AdapterView.OnItemClickListener {

    final AdapterBuilder builder;

    BuilderClickListener(final AdapterBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Default click listener
    }
}
