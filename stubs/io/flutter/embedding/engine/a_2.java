// Stand-in for the Flutter engine (FlutterEngine role): opaque, handed to plugins only.
package io.flutter.embedding.engine;

public class a_2 {
}
