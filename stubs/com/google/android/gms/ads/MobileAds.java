/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the ad service is not
 * rebuilt, so initialize does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Ignores the code and starts no ad service, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
