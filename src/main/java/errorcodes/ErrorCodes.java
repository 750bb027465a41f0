/*
 * Type and code are read separately, each from the exception's class.
 */
package errorcodes;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;

/**
 * A playback error keeps its type and code; any other exception is unexpected, with code 1000
 * (unspecified).
 */
public final class ErrorCodes {
    public static ErrorCode fromException(Exception exception) {
        // A PlaybackException that is not an ExoPlaybackException keeps its code but gets category
        // 2; a null exception fails both instanceof tests and gives 2 and 1000.
        int category = exception instanceof ExoPlaybackException ? ((ExoPlaybackException) exception).type : 2;
        int code = exception instanceof PlaybackException ? ((PlaybackException) exception).errorCode : 1000;
        return new ErrorCode(code, category);
    }
}
