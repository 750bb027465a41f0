// Stand-in for Flutter's texture registry: opaque.
package io.flutter.view;

/**
 * No methods, unlike Flutter's, which creates textures.
 */
public interface TextureRegistry {
}
