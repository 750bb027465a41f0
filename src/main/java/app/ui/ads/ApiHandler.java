/*
 * Passes each message from a platform channel to one of three generated host API dispatchers, with
 * the stored target and reply. The kind given at construction picks the dispatcher, and the target
 * must be of that API's type or the cast throws.
 */
package app.ui.ads;

import hostapi.GeneratedApi;

import io.flutter.plugin.common.BasicMessageChannel;

public final class ApiHandler implements PipController.PipStateListener, BasicMessageChannel.MessageHandler {

    public final int kind;

    public final Object target;

    public ApiHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMessage(Object entered, BasicMessageChannel.Reply reply) {
        // kind selects which api the target is handed to
        switch (kind) {
            case 1 -> GeneratedApi.ControlsHostApi.handleMessage((GeneratedApi.ControlsHostApi)target, entered, reply);
            case 2 -> GeneratedApi.DisplayHostApi.handleMessage((GeneratedApi.DisplayHostApi)target, entered, reply);
            // Kind 0 and every kind other than 1 or 2 go to the create handler.
            default -> GeneratedApi.ManagerHostApi.handleCreate((GeneratedApi.ManagerHostApi)target, entered, reply);
        };
    }
}
