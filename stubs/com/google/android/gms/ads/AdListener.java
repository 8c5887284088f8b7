// Stand-in for the ad service's listener (the ad library is served by no registry here):
// never called, since no ad ever loads or closes.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
