// Stand-in for Facebook Audience Network: com.facebook.ads.Ad (any ad).
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();

    String getPlacementId();
}
