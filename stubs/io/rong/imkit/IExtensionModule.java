// Stand-in for the RongCloud IM kit (io.rong.imkit.IExtensionModule): a module that adds input
// panel features to the conversation screen. This is a stand-in: the stand-in conversation screen's
// input panel is a plain text box and send button, so no module method is ever called.
package io.rong.imkit;

public interface IExtensionModule {
}
