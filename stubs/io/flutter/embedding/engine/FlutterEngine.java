// Stand-in for the Flutter engine: opaque, handed to plugins only.
package io.flutter.embedding.engine;

public class FlutterEngine {
}
