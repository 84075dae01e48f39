// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.MessageContent): what a message carries.
// This is a stand-in: the only content kept here is text (io.rong.message.TextMessage).
package io.rong.imlib.model;

public abstract class MessageContent {
}
