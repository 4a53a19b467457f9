/*
 * Supplies section header text for the member list. Each section is labelled with the organization
 * of the TeamMember it is given, so the section data must be a TeamMember.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.team_members.TeamMember;

final class OrganizationSectionLabeler implements SectionBuilder.SectionLabeler {
    OrganizationSectionLabeler(TeamMemberSearchActivity a) {
        activity = a;
    }
    @Override
    public final CharSequence label(Object sectionData) {
        TeamMember member = (TeamMember) sectionData;
        String label = member.getOrganization();
        return label;
    }
    final TeamMemberSearchActivity activity;
}
