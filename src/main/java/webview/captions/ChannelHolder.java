/*
 * Holds one messaging target as an untyped Object: either the given web view, or a JSON
 * BasicMessageChannel named flutter/system over the given Dart executor.
 */
package webview.captions;

import com.onesignal.m0_2;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.JSONMessageCodec;

public class ChannelHolder {
	public final Object target;

	public ChannelHolder(m0_2 webView) {
		this.target = webView;
	}

	public ChannelHolder(DartExecutor executor) {
		this.target = new BasicMessageChannel(executor, "flutter/system", JSONMessageCodec.INSTANCE);
	}
}
