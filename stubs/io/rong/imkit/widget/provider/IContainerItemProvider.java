// Stand-in for the RongCloud IM kit (io.rong.imkit.widget.provider.IContainerItemProvider): the
// providers that draw items of the chat screens. This is a stand-in: the stand-in message list
// draws each message as plain text, so no provider is asked to draw anything.
package io.rong.imkit.widget.provider;

public interface IContainerItemProvider {

    /** Draws one kind of message; registered with RongIM.registerMessageTemplate. */
    interface MessageProvider extends IContainerItemProvider {
    }
}
