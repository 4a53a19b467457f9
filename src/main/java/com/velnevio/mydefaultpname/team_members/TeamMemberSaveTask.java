/*
 * Callable that TeamMemberDao hands to callBatchTasks. It calls ORMLite createOrUpdate for each
 * item in turn, so an exception stops the loop at that item.
 */
package com.velnevio.mydefaultpname.team_members;

import java.util.concurrent.Callable;

final class TeamMemberSaveTask implements Callable<Void>{

	final TeamMemberDao dao;
	final Iterable<TeamMember> items;
	
	TeamMemberSaveTask(TeamMemberDao dao, Iterable<TeamMember> items) {
		this.dao = dao;
		this.items = items;
	}

	@Override public final Void call() throws Exception {
		for (TeamMember m : items) {
			dao.dao.createOrUpdate(m);
		}
		return null;
	}
	
	
}
