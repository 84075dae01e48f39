// Stand-in for the RongCloud IM kit (io.rong.imkit.DefaultExtensionModule): the kit's own
// extension module, registered by RongIM.init. This is a stand-in, not the real SDK.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
