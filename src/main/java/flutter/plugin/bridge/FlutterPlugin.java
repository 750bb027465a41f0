/*
 * Declares the plugin lifecycle, attach and then detach, with the same kind of PluginContext
 * handed to both calls; the context only stores what its constructor is given and returns it
 * through getters.
 */
package flutter.plugin.bridge;

import android.content.Context;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineGroup;
import io.flutter.plugin.platform.PlatformViewRegistry;
import io.flutter.view.TextureRegistry;

public interface FlutterPlugin {
	void onAttachedToEngine(PluginContext binding);

	void onDetachedFromEngine(PluginContext binding);

	/**
	 * Supplied from outside through PluginContext; maps an asset path to a name.
	 */
	interface NameResolver {
		String resolveName(String assetPath);
	}

	class PluginContext {
		/**
		 * Every field is final and set once in the constructor with no null checks, so each getter
		 * returns exactly what was passed in.
		 */
		private final Context context;
		private final FlutterEngine engine;
		private final io.flutter.plugin.common.BinaryMessenger binaryMessenger;
		private final PlatformViewRegistry platformViewRegistry;
		private final NameResolver nameResolver;

		/**
		 * textureRegistry and engineGroup are accepted but not kept.
		 */
		public PluginContext(
			Context context,
			FlutterEngine engine,
			io.flutter.plugin.common.BinaryMessenger binaryMessenger,
			TextureRegistry textureRegistry,
			PlatformViewRegistry platformViewRegistry,
			NameResolver nameResolver,
			FlutterEngineGroup engineGroup
		) {
			this.context = context;
			this.engine = engine;
			this.binaryMessenger = binaryMessenger;
			this.platformViewRegistry = platformViewRegistry;
			this.nameResolver = nameResolver;
		}

		public Context getContext() {
			return context;
		}

		public io.flutter.plugin.common.BinaryMessenger getBinaryMessenger() {
			return binaryMessenger;
		}

		public NameResolver getNameResolver() {
			return nameResolver;
		}

		/**
		 * Still returns the stored engine.
		 */
		@Deprecated
		public FlutterEngine getFlutterEngine() {
			return engine;
		}

		public PlatformViewRegistry getPlatformViewRegistry() {
			return platformViewRegistry;
		}
	}
}
