package com.jwplayer.modules;

/**
 * Marks the IMA module as present: the page loader and the web player look this class up by name.
 */
public final class ImaModuleIndicator {
}
