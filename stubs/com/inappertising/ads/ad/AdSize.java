/*
 * Stand-in for the ad SDK's AdSize, which can't be had here: the ad service is not rebuilt. Only
 * what the app uses.
 */
package com.inappertising.ads.ad;

public enum AdSize {
    SMART_BANNER
}
