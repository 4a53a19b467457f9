package com.velnevio.mydefaultpname.tasks.achievements;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The player's result on a scavenger hunt task: its status and the number of attempts.
 */
@Data
public class AchievementData implements Serializable {
	private static final long serialVersionUID = 2093185602347415571L;

	/**
	 * The id is the primary key and is supplied, not generated. appEventID and appClientID must be
	 * set before saving, or the insert fails.
	 */
	@DatabaseField(columnName="id", id=true)	private String id = null;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="tid")	private String tid = null;
	@DatabaseField(columnName="status")	private String status = null;
	@DatabaseField(columnName="atmpts")	private String atmpts = null;
}
