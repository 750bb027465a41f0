package channels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.flutter.plugin.common.BasicMessageChannel;

/**
 * The plugin's start/stop host api, the channel names and the reply format shared by every handler:
 * a one-element list holding the result, or the list that {@link #wrapError} makes.
 */
public final class ChannelMessages {

    public static final String CHANNEL_PREFIX = "channels.";

    public interface HostApi {
        void start();

        void stop();

        static void handleStart(HostApi api, Object message, BasicMessageChannel.Reply reply) {
            respond(reply, () -> {
                api.start();
                return null;
            });
        }

        static void handleStop(HostApi api, Object message, BasicMessageChannel.Reply reply) {
            respond(reply, () -> {
                api.stop();
                return null;
            });
        }
    }

    public interface Call {
        Object call() throws Exception;
    }

    /**
     * Runs the call and replies with its result in a one-element list, or with the wrapped error.
     */
    public static void respond(BasicMessageChannel.Reply reply, Call call) {
        ArrayList<Object> wrapped = new ArrayList<>();
        try {
            wrapped.add(0, call.call());
        } catch (Throwable exception) {
            wrapped = wrapError(exception);
        }
        reply.reply(wrapped);
    }

    /**
     * The first argument of a message, which is the list of a call's arguments.
     */
    public static Object argument(Object message) {
        return ((List<?>) message).get(0);
    }

    /**
     * An error reply: the exception's class name, its message and no details.
     */
    public static ArrayList<Object> wrapError(Throwable exception) {
        return new ArrayList<>(Arrays.asList(exception.getClass().getSimpleName(), exception.getMessage(), null));
    }
}
