// Stands in for ExoPlayer 2.18's ExoMediaDrm: only its key and provisioning request value types.
package com.google.android.exoplayer2.drm;

public interface ExoMediaDrm {
    final class KeyRequest {
        private final byte[] data;

        /**
         * Holds only the data; ExoPlayer's also carries a licence server URL.
         */
        public KeyRequest(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }

    final class ProvisionRequest {
        private final byte[] data;

        public ProvisionRequest(byte[] data) {
            this.data = data;
        }

        public byte[] getData() {
            return data;
        }
    }
}
