/*
 * Parses a player list XML with SAX and stores it. Each player start tag creates a fresh
 * PlayerData, and each child end tag decodes its buffered text from Base64 into that player. The
 * player end tag stamps client and event ids and adds the player to the list, and the huntData end
 * tag saves the whole list in one batch.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PlayerXmlHandler extends DatabaseXmlHandler {

	private boolean inPlayer = false;

	private List<PlayerData> players = null;
	private PlayerData currentPlayer = null;

	public PlayerXmlHandler(Context context, ConferenceContext source) {
		super(context, source);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();

		// Resets the text buffer and the list before any element, because endElement reads and
		// clears the buffer on every tag.
		buffer = new StringBuffer();
		players = new ArrayList<PlayerData>();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equals("huntData")) {

		} else if (localName.equals("player")) {
			inPlayer = true;
			currentPlayer = new PlayerData();

		}

	}

	@Override
	public final void endElement(String uri, String localName, String qName)
			throws SAXException {
		try {
			String value = buffer.toString();
			buffer.setLength(0);

			// Saving happens only here, so players parsed from a document without a closing
			// huntData tag are never written.
			if (localName.equals("huntData")) {
				PlayerDataDao dao = new PlayerDataDao(context);
				dao.createOrUpdate(players);

			} else if (localName.equals("player")) {
				inPlayer = false;
				
				currentPlayer.setAppClientID(settings.getClientId());
				currentPlayer.setAppEventID(settings.getEventId());
				
				players.add(currentPlayer);

			} else if (inPlayer) {

				// Child tags are handled only between player tags; outside them their text is
				// dropped.
				if (localName.equals("id")) {
					currentPlayer.setId(AppHelper.decodeBase64(value));

				} else if (localName.equals("points")) {
					currentPlayer.setPoints(AppHelper.decodeBase64(value));

				} else if (localName.equals("achievements")) {
					currentPlayer.setAchievements(AppHelper.decodeBase64(value));

				} else if (localName.equals("photo")) {
					currentPlayer.setPhoto(AppHelper.decodeBase64(value));

				} else if (localName.equals("uts")) {
					currentPlayer.setUts(AppHelper.decodeBase64(value));

				} else if (localName.equalsIgnoreCase("fn")) {
					currentPlayer.setFn(AppHelper.decodeBase64(value));

				} else if (localName.equalsIgnoreCase("ln")) {
					currentPlayer.setLn(AppHelper.decodeBase64(value));

				} else {
					// report any unknown tags
					reportAndSet(currentPlayer, localName, value);
				}

			}
		} catch (Exception e) {
			// An error in one tag is printed and parsing goes on, so that field stays null.
			e.printStackTrace();
		}
	}
}
