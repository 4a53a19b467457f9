package com.velnevio.mydefaultpname.account;

/**
 * AccountDetails holder class. Every instance of this object contains
 * an instance of AccountDetails.
 * 
 */
public final class AccountDetailsHolder {

	/** The enclosed account details object */
	private final AccountDetails accountDetails;

	/**
	 * Keeps the given instance as is; a null argument is stored and later returned.
	 */
	public AccountDetailsHolder(final AccountDetails accountDetails) {
		this.accountDetails = accountDetails;
	}
	
	/**
	 * Acquires the AccountDetails instance contained in this holder class.
	 * @return	the AccountDetails from this holder object
	 */
	public AccountDetails getAccountDetails() {
		return accountDetails;
	}
}
