/*
 * Parses a team member XML feed in one SAX pass and saves the result. Each teamMember element
 * becomes a TeamMember stamped with the current client and event IDs. Its child elements fill
 * fields from Base64-decoded text. The finished list is written to the store in one createOrUpdate
 * call when the closing teamMembers tag arrives. startDocument must run first, since it creates
 * the DAO and the list that the other callbacks use.
 */
package com.velnevio.mydefaultpname.team_members;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

public final class TeamMemberXmlHandler extends DatabaseXmlHandler {

	public TeamMemberXmlHandler(Context c, ConferenceContext event) {
		super(c, event);
	}

	/**
	 * True only between a teamMember start tag and its end tag; child elements seen outside that
	 * span are ignored.
	 */
	private boolean inMember = false;
	private TeamMember currentMember = null;
	private TeamMemberDao dao;
	private String value;
	private List<TeamMember> members = null;
	
	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();

        dao = new TeamMemberDao(context);
        members  = new ArrayList<TeamMember>();
	}

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		// The teamMembers wrapper starts nothing here, and any element other than teamMember is
		// handled only in endElement.
		if (!localName.equals("teamMembers")) {
			if (localName.equals("teamMember")) {
				inMember = true;
				currentMember = new TeamMember();

				currentMember.setAppClientID(settings.getClientId());
				currentMember.setAppEventID(settings.getEventId());
			}
		}
	}

	@Override
	public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// Text collected for the element just closed; clearing the buffer here keeps one field's
		// text from running into the next.
		String field = buffer.toString();
		buffer.setLength(0);

		if(localName.equals("teamMembers")) {
			// Nothing is saved before the closing wrapper tag, so a feed that stops early writes
			// no members at all.
			dao.createOrUpdate( members );
		}
		else if (localName.equals("teamMember")) {
			inMember = false;
			members.add(currentMember);
		}
		else if (inMember) {
			value = AppHelper.decodeBase64(field);

			if (localName.equals("accountID")) {
				currentMember.setAccountId(value);
			} else if (localName.equals("teamMemberID")) {
				currentMember.setTeamMemberId(value);
			} else if (localName.equals("firstName")) {
				currentMember.setFirstName(value);
			} else if (localName.equals("middleInitial")) {
				currentMember.setMiddleName(value);
			} else if (localName.equals("lastName")) {
				currentMember.setLastName(value);
			} else if (localName.equals("suffix")) {
				currentMember.setSuffix(value);
			} else if (localName.equals("credentials")) {
				currentMember.setCredentials(value);
			} else if (localName.equals("position")) {
				currentMember.setPosition(value);
			} else if (localName.equals("organization")) {
				currentMember.setOrganization(value);
			} else if (localName.equals("officePhone")) {
				currentMember.setOfficePhone(value);
			} else if (localName.equals("cellPhone")) {
				currentMember.setCellPhone(value);
			} else if (localName.equals("email")) {
				currentMember.setEmail(value);
			} else if (localName.equals("photo")) {
				currentMember.setPhoto(value);
			} else if (localName.equals("type")) {
				currentMember.setTeamMemberType(value);
			} else if (localName.equals("bio")) {
				currentMember.setBio(value);
			}else if (localName.equals("twitter")) {
				currentMember.setTwitter(value);
			} else if (localName.equals("fbook")) {
				currentMember.setFacebook(value);
			} else if (localName.equals("linkedin")) {
				currentMember.setLinkedIn(value);
			} else if (localName.equals("blog")) {
				currentMember.setBlog(value);
			} else if (localName.equals("website")) {
				currentMember.setWebsite(value);
			} else  {
				// Unmapped child names go to the inherited reportAndSet with the raw, undecoded
				// text rather than the decoded value.
				this.reportAndSet(currentMember, localName, field);
			}
		}
	}

}
