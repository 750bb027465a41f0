package app.player3;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;

import java.util.UUID;

import drm.LicenseDrmCallback;

/**
 * Wraps a license callback and reports the payload of each request to a listener before forwarding
 * it.
 */
public final class LoggingDrmCallback implements MediaDrmCallback {
    private LicenseDrmCallback delegate;
    private DrmRequestListener listener;

    public LoggingDrmCallback(LicenseDrmCallback delegate, DrmRequestListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    /**
     * Reports the {@link ExoMediaDrm.KeyRequest} to the listener, then executes it through the delegate.
     *
     * @param uuid    The UUID of the content protection scheme.
     * @param request The request.
     * @return The response data.
     * @throws MediaDrmCallbackException If the delegate's request fails; other exceptions pass on as thrown.
     */
    @Override
    public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        // The listener is called before the request is sent, so it sees requests that later fail.
        // The listener must not be null.
        listener.onKeyRequest(uuid, request.getData());
        try {
            return delegate.executeKeyRequest(uuid, request);
        } catch (Exception e) {
            // The listener hears of the failure as a request without data, and the player gets the
            // exception.
            e.printStackTrace();
            listener.onKeyRequest(uuid, null);
            throw e;
        }
    }

    /**
     * Reports the {@link ExoMediaDrm.ProvisionRequest} to the listener, then executes it through the delegate.
     *
     * @param uuid    The UUID of the content protection scheme.
     * @param request The request.
     * @return The response data.
     * @throws MediaDrmCallbackException If the delegate's request fails; other exceptions pass on as thrown.
     */
    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        // Provision requests are also reported through onKeyRequest.
        listener.onKeyRequest(uuid, request.getData());
        try {
            return delegate.executeProvisionRequest(uuid, request);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onKeyRequest(uuid, null);
            throw e;
        }
    }

    public interface DrmRequestListener {
        void onKeyRequest(UUID uuid, byte[] data);
    }
}
