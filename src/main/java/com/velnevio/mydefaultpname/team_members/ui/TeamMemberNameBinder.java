/*
 * Shows a team member in a recycler row as "last, first" text in a TextView; nothing happens after
 * binding.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.view.View;
import android.widget.TextView;

import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.team_members.TeamMember;

public final class TeamMemberNameBinder implements ViewBinder {
    @Override
    public final void bindItem(Object itemData, View view, int position) {
        // itemData must be a TeamMember and view a TextView, or the casts throw
        // ClassCastException.
        TeamMember teamMember = (TeamMember) itemData;
        ((TextView) view).setText(String.format("%s, %s", teamMember.getLastName(), teamMember.getFirstName()));
    }

    @Override
    public final void bound(View v) {
        // No op.
    }
}
