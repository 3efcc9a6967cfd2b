// Stand-in for the ads SDK's mediation adapter class; only its class object is passed as a key.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
