/*
 * Carries a single token string, set once in the constructor and only read afterwards.
 */
package com.velnevio.mydefaultpname.grabbag.tokens;

public final class TokenHolder {

	private String token;


	public TokenHolder(String token) {
		this.token = token;
	}

	/**
	 * @return the token
	 */
	public final String getToken() {
		return token;
	}

	
	
}
