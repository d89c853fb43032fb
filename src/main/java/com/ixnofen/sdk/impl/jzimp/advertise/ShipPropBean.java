package com.ixnofen.sdk.impl.jzimp.advertise;

import com.ixnofen.sdk.advertise.rewardad.JZRewardVideoAdParams;

/**
 * The prop that the server ships after a rewarded ad: the reward's params and where the ad was.
 */
public class ShipPropBean extends JZRewardVideoAdParams {
    /**
     * Where the rewarded ad was shown, kept next to the inherited reward params; null until set.
     */
    private String adType;
    private String adLocationId;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdLocationId() {
        return adLocationId;
    }

    public void setAdLocationId(String adLocationId) {
        this.adLocationId = adLocationId;
    }
}
