package lifecycle;

/**
 * A native player told the host's lifecycle.
 */
public interface MediaPlayer extends LifecycleListener {
}
