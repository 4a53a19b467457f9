package com.velnevio.mydefaultpname.account;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A question of the attendee profile. Its answer is stored in the account field
 * it names (custom1 to custom10).
 */
@Data
public class AccountQuestion implements Serializable {
	private String questionText;
	/** The account field holding the answer, e.g. "custom1". */
	private String questionField;
	/** 0 short text, 1 number, 2 long text, 3 one of the answers (radio buttons), 4 any of the answers (check boxes). */
	private int questionType;
	/**
	 * Only types 3 and 4 offer a fixed set of answers. Null unless set.
	 */
	private List<String> questionAnswers;
	private boolean fieldRequired;
}
