// Stand-in for Flutter's platform view registry: opaque.
package io.flutter.plugin.platform;

/**
 * No methods, unlike Flutter's, which has registerViewFactory.
 */
public interface PlatformViewRegistry {
}
