package com.elvenor.advlib.core;

/**
 * One ad's data as the ad server sends it.
 */
public class ICliBundle {
    public int interactionType;
    public String packageName;
}
