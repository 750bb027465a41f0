package flutter.plugin.bridge;

import android.content.Context;

import io.flutter.embedding.engine.d_2;
import io.flutter.plugin.platform.h_2;
import io.flutter.view.f_2;

/**
 * A plugin receives the same PluginContext on attach and later on detach.
 */
public interface FlutterPlugin {
	void onAttachedToEngine(PluginContext binding);

	void onDetachedFromEngine(PluginContext binding);

	interface NameResolver {
		String resolveName(String assetPath);
	}

	/**
	 * Holds the references given at construction. Each getter returns the same instance, not a
	 * copy.
	 */
	class PluginContext {
		private final Context context;
		private final io.flutter.embedding.engine.a_2 engine;
		private final io.flutter.plugin.common.BinaryMessenger binaryMessenger;
		private final h_2 platformViewRegistry;
		private final NameResolver nameResolver;

		/**
		 * textureRegistry and languageProvider are accepted but not kept.
		 */
		public PluginContext(
			Context context,
			io.flutter.embedding.engine.a_2 engine,
			io.flutter.plugin.common.BinaryMessenger binaryMessenger,
			f_2 textureRegistry,
			h_2 platformViewRegistry,
			NameResolver nameResolver,
			d_2 languageProvider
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
		 * Still returns the engine passed to the constructor.
		 */
		@Deprecated
		public io.flutter.embedding.engine.a_2 getFlutterEngine() {
			return engine;
		}

		public h_2 getPlatformViewRegistry() {
			return platformViewRegistry;
		}
	}
}
