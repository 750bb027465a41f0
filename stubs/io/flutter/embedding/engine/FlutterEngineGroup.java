// Stand-in for the Flutter engine group handed to a plugin's binding: opaque.
package io.flutter.embedding.engine;

public class FlutterEngineGroup {
}
