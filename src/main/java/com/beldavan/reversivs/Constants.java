package com.beldavan.reversivs;

public class Constants {
	/**
	 * Ad unit identifier, kept as a single shared constant.
	 */
	public static final String MY_AD_UNIT_ID = "";
}
