package com.sybase.saisqlplugin;

/**
 * Constants for ultralite-related help.
 */
public interface ISAIPHelpConstants
{
	/**
	 * Anchor ID for a general help topic relating to UL Plans
	 */
	public final static String HELP_SAIP_UL_PLAN = "HELP_SAIP_UL_PLAN";
	
}
