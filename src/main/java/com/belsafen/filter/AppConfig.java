/*
 * Holds one build-wide store flag, which CommonFunction's store and paid checks read.
 */
package com.belsafen.filter;

public class AppConfig
{

	/**
	 * Build for the Amazon store: the store type is 1 without probing, and the paid check looks
	 * for the Amazon paid package.
	 */
	public static boolean isAmazon = false;

}
