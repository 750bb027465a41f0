// Stands in for ExoPlayer 2.18's DefaultHttpDataSource: only its factory, which keeps the user agent, headers, redirect rule and transfer listener.
package com.google.android.exoplayer2.upstream;

import java.util.Map;

public final class DefaultHttpDataSource {
    private DefaultHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        public String userAgent;
        public Map<String, String> requestProperties;
        public boolean allowCrossProtocolRedirects;
        public TransferListener transferListener;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setDefaultRequestProperties(Map<String, String> requestProperties) {
            // Keeps the caller's map itself, while ExoPlayer copies its entries, so later changes
            // to that map show here.
            this.requestProperties = requestProperties;
            return this;
        }

        public Factory setAllowCrossProtocolRedirects(boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }
    }
}
