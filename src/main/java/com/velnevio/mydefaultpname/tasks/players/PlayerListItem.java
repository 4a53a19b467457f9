/*
 * Adapts one PlayerData to the list item interface: the title joins first and last name with a
 * space, the subhead shows points, the second subhead a fixed tasks label, and the icon comes from
 * the photo URI.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.view.View;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.tasks.TaskException;

public final class PlayerListItem extends AbstractListableItem {
	/**
	 * The data to display.
	 */
	private PlayerData player = null;
	
	/**
	 * The label for "tasks".
	 */
	private String tasksText = null;

	/**
	 * @see AbstractListableItem#AbstractListableItem(ConferenceContext, int)
	 */
	public PlayerListItem(PlayerData player, ConferenceContext source, int flags) {
		super(source, flags);
		
		this.player = player;
		// The label is read once per item from the config's tasks text, so every row shows the
		// same second subhead.
		this.tasksText = new TaskException(source.getConfigInfo().getTasksText()).getPart(13);
	}
	
	@Override
	public final String getTitle() {
		return player.getFirstName() + " " + player.getLastName();
	}

	@Override
	public final String getSubhead() {
		return player.getPoints();
	}

	@Override
	public final boolean hasSubhead() {
		return true;
	}

	@Override
	public final boolean hasSecondSubhead() {
		return true;
	}

	@Override
	public final String getSecondSubhead() {
		return tasksText;
	}

	@Override
	public final int getIconVisibility() {
		return View.INVISIBLE;
	}

	@Override
	public final String getIconURL() {
		return player.getPhotoUri();
	}

	@Override
	public final boolean hasIcon() {
		return true;
	}

	@Override
	public final boolean hasPosition() {
		return true;
	}

	/**
	 * Compares the player id with the signed-in account id; at position 3 the current user gets
	 * the number wrapped in a font tag, while others get just "3".
	 */
	@Override
	public final String getPositionLabel(int position) {
		// if current user, show in golden text
		return player.getId().equals(source.getAccountDetails().getAccountID()) ? 
				"<font color='#f8d800'>" + position + "</font>" :
				String.valueOf(position);
	}
}
