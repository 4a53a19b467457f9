/*
 * Maps team members, app users, poster speakers and booth speakers onto a common Person profile.
 * The three instance mappers copy the source's fields, then check a flag from the
 * AccountTypeChecker given at construction and may blank the email and phone fields through
 * clearContactFields. The static booth speaker mapper never blanks anything. fromTeamMember also
 * builds a sender prefix for text messages from the signed-in account's name.
 */
package com.velnevio.mydefaultpname.person;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class ProfileFactory {

    /**
     * Decides for each instance mapper whether contact details survive: the exhibitor flag for
     * team members, the speaker flag for app users, the attendee flag for poster speakers.
     */
    private final AccountTypeChecker settings;

    public ProfileFactory(AccountTypeChecker settings) {
        this.settings = settings;
    }

	public final Person fromTeamMember(TeamMember teamMember, AccountDetails accountDetails) {
		Person profile = new Person();
		profile.setFirstName(teamMember.getFirstName());
		profile.setLastName(teamMember.getLastName());
		// The source's middle name is stored as the middle initial unchanged; no truncation
		// happens here.
		profile.setMiddleInitial(teamMember.getMiddleName());
		profile.setEmail(teamMember.getEmail());
		profile.setPersonType(teamMember.getTeamMemberType());
		profile.setWebsite1Url(teamMember.getWebsite());
		profile.setBiography(teamMember.getBio());
        profile.setTwitterUrl(teamMember.getTwitter());
		profile.setFacebookUrl(teamMember.getFacebook());
		profile.setLinkedInUrl(teamMember.getLinkedIn());
		profile.setBlogUrl(teamMember.getBlog());
		profile.setCellPhone(teamMember.getCellPhone());
		profile.setOfficePhone(teamMember.getOfficePhone());
		profile.setOrganization(teamMember.getOrganization());
		profile.setPosition(teamMember.getPosition());
		profile.setAccountId(teamMember.getAccountId());

        // Create text message string
        String textMessage = "";
        // The prefix stays empty unless both account names pass hasText; only the last name's
        // first character is used, so first "Ana" and last "Ruiz" give "From Ana R:".
        if (StringUtils.hasText(accountDetails.getAccountFirstName()) &&
                StringUtils.hasText(accountDetails.getAccountLastName())) {
            textMessage = String.format("From %s %s:",
                    accountDetails.getAccountFirstName(),
                    accountDetails.getAccountLastName().substring(0, 1));
        }
        profile.setPrependedTextMessage(textMessage);

        // Team member contact fields are blanked unless the checker reports an exhibitor account.
        if (!settings.isExhibitor()) {
            clearContactFields(profile);
        }

        return profile;
	}

    /**
     * Overwrites email, cell phone and office phone with empty strings rather than null; every
     * other field keeps its copied value.
     */
    private static void clearContactFields(Person profile) {
        profile.setEmail("");
        profile.setCellPhone("");
        profile.setOfficePhone("");
    }

	public final Person fromAppUser(AppUser user) {
		Person profile = new Person();
		profile.setFirstName(user.getFirstName());
		profile.setLastName(user.getLastName());
		profile.setEmail(user.getEmail());
		profile.setWebsite1Url(user.getWebsite());
		profile.setBiography(user.getBio());
		profile.setTwitterUrl(user.getTwitter());
		profile.setFacebookUrl(user.getFacebook());
		profile.setLinkedInUrl(user.getLinkedIn());
		profile.setBlogUrl(user.getBlog());
		profile.setCellPhone(user.getCellPhone());
		profile.setOfficePhone(user.getOfficePhone());
		profile.setOrganization(user.getOrganization());
		profile.setPosition(user.getPosition());
		profile.setAccountId(user.getAccountID());
		profile.setUsername(user.getUsername());

        // App user contact fields are kept only when the checker reports a speaker account.
        if (!settings.isSpeaker()) {
            clearContactFields(profile);
        }

        return profile;
	}

    /**
     * Poster speakers supply no email or office phone here, so clearing only affects the copied
     * cell phone; the harvester id is carried over as well.
     */
    public final Person fromPosterSpeaker(PosterSpeaker posterSpeaker) {
        Person profile = new Person();
        profile.setFirstName(posterSpeaker.getFirstName());
        profile.setLastName(posterSpeaker.getLastname());
        profile.setBiography(posterSpeaker.getBiography());
        profile.setCellPhone(posterSpeaker.getCellPhone());
        profile.setOrganization(posterSpeaker.getOrganization());
        profile.setPosition(posterSpeaker.getPosition());
        profile.setUsername(posterSpeaker.getUsername());
        profile.setHarvesterId(posterSpeaker.getHarvesterPid());

        if (!settings.isAttendee()) {
            clearContactFields(profile);
        }

        return profile;
    }

    /**
     * Static because it needs no checker; the booth speaker's work phone becomes the office phone,
     * and no contact field is ever cleared.
     */
    public static Person fromBoothSpeaker(BoothSpeakerData boothSpeaker) {
        Person personProfile = new Person();
        personProfile.setFirstName(boothSpeaker.getFirstName());
        personProfile.setLastName(boothSpeaker.getLastName());
        personProfile.setBiography(boothSpeaker.getBiography());
        personProfile.setOfficePhone(boothSpeaker.getWorkPhone());
        personProfile.setCellPhone(boothSpeaker.getCellPhone());
        personProfile.setOrganization(boothSpeaker.getOrganization());
        personProfile.setPosition(boothSpeaker.getPosition());
        return personProfile;
    }
}
