package com.google.ads;

/**
 * Stand-in for the old AdMob SDK's Ad type, which no package registry serves. It lets the
 * screens that host a banner compile and run; no ad is ever shown.
 */
public interface Ad {
}
