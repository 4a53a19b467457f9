package com.velnevio.mydefaultpname.booths.order;

/**
 * Orders booths by their order modifier, then by company name.
 */
final class BoothModifierOrder extends BoothOrderBuilder {

	protected BoothModifierOrder(final Builder builder) {
		super(builder);
	}

	@Override
	protected final String getOrderBy() {
		// Higher modifiers come first; ties sort by company name, ignoring case.
		return "BoothOrderModifier DESC, companyName COLLATE NOCASE";
	}
	
}
