/*
 * Stand-in for the ad SDK's AdParameters, which can't be had here: the ad service is not rebuilt.
 * It holds what AdParametersBuilder was given; only the members that the app calls.
 */
package com.inappertising.ads.ad;

public class AdParameters {
    private final String appKey;
    private final String affId;
    private final String placementKey;
    private final String publisherId;
    private final String market;
    private final String createdDate;
    private final boolean scaleToFit;
    private final AdSize size;

    AdParameters(String appKey, String affId, String placementKey, String publisherId, String market,
                 String createdDate, boolean scaleToFit, AdSize size) {
        this.appKey = appKey;
        this.affId = affId;
        this.placementKey = placementKey;
        this.publisherId = publisherId;
        this.market = market;
        this.createdDate = createdDate;
        this.scaleToFit = scaleToFit;
        this.size = size;
    }

    public String getPlacementKey() {
        return placementKey;
    }
}
