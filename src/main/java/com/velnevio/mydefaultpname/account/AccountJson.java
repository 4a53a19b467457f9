package com.velnevio.mydefaultpname.account;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The "account" part of the event JSON: the questions of the attendee profile.
 */
@Data
public class AccountJson implements Serializable {
	/**
	 * Null unless the JSON sets it; no empty list is given by default.
	 */
	private List<AccountQuestion> questions;
}
