package com.brarevio.chat.providers;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * The app's message template, registered with RongIM.registerMessageTemplate at start; the kit
 * draws messages with its own default providers.
 */
public class TemplateMessage implements IContainerItemProvider.MessageProvider {
}
