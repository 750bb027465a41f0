// Stands in for ExoPlayer 2.18's DefaultHttpDataSource: only its factory, which keeps the user agent.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource {
    private DefaultHttpDataSource() {
    }

    public static final class Factory implements DataSource.Factory {
        public String userAgent;

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
    }
}
