/*
 * Mutable static flags, both false by default; Logger gates its output on debugEnabled.
 */
package com.belsafen.filter;

public class DebugSettings
{

	public static boolean debugEnabled   = false;
	public static boolean verboseEnabled = false;

}
