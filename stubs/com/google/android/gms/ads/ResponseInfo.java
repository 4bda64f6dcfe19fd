// Stand-in for Google Mobile Ads (com.google.android.gms.ads.ResponseInfo), which is not served here.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
