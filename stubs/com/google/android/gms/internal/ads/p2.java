// Stand-in for the ads SDK's crypto registry configuration: the one shared instance, named.
package com.google.android.gms.internal.ads;

public final class p2 {
    private static final p2 DEFAULT = new p2("default");

    public final String name;

    private p2(String name) {
        this.name = name;
    }

    public static p2 N() {
        return DEFAULT;
    }
}
