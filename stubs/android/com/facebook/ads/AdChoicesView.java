// Stand-in for Facebook Audience Network: com.facebook.ads.AdChoicesView (the AdChoices mark of a
// native ad). Empty: the stand-in's ads never load.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdChoicesView extends RelativeLayout {

    public AdChoicesView(Context context, NativeAd nativeAd) {
        this(context, nativeAd, false);
    }

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
