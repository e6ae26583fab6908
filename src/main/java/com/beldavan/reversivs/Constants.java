package com.beldavan.reversivs;

public class Constants {
	/**
	 * Ad unit identifier, kept as a single shared constant.
	 */
	public static final String MY_AD_UNIT_ID = "";
	/**
	 * Address of the game's web service, which answers the ranking and the more-apps page.
	 */
	public static final String WEB_SERVICE_URL = "http://203.0.113.10:8080/reversivsweb/";
}
