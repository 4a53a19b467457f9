package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.List;

/**
 * Calculates which menu to render for a team member.
 */
public final class TeamMemberMenuResolver {

private ConfigInfo configInfo;

public TeamMemberMenuResolver(ConfigInfo c) {
    configInfo = c;
}

/**
 * Resolves which secondary menu to render for a team member.
 * @param currentRole Role of user currently viewing a member.
 * @param boostRoles Which roles get a boosted menu.
 * @return The secondary menu JSON, or an empty string if the role isn't boosted.
 */
public final String resolveSecondaryMenu(final String currentRole, List<String> boostRoles) {
    // Matching uses equals on the role string, so a role must appear verbatim in the boosted list.
    boolean isBoosted = boostRoles.contains(currentRole);
    // Returns "" rather than null so callers can test the result with StringUtils.hasText.
    return isBoosted ? configInfo.getMeetingPlannerTeamMemberSecondaryMenuJson() : "";
}

}
