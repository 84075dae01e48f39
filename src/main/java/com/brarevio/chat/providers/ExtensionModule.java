package com.brarevio.chat.providers;

import io.rong.imkit.IExtensionModule;

/**
 * Takes the place of the kit's default extension module, so the conversation screen's "+"
 * panel offers none of the kit's default features.
 */
public class ExtensionModule implements IExtensionModule {
}
