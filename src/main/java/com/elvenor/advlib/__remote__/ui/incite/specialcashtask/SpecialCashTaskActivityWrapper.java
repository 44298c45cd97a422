/*
 * Holds the intent extra keys for the ad slot id and for extra data.
 */
package com.elvenor.advlib.__remote__.ui.incite.specialcashtask;

public class SpecialCashTaskActivityWrapper {
    public static final String ADSLOTID = "adslotid";
    public static final String EXTRA = "extra";
}
