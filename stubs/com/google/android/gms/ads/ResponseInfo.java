// Stand-in for the Google Mobile Ads response info: opaque.
package com.google.android.gms.ads;

public class ResponseInfo {
}
