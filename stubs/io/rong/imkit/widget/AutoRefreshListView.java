// Stand-in for the RongCloud IM kit (io.rong.imkit.widget.AutoRefreshListView): the message list of
// the conversation screen, a plain ListView here. This is a stand-in, not the real SDK.
package io.rong.imkit.widget;

import android.content.Context;
import android.widget.ListView;

public class AutoRefreshListView extends ListView {

    public AutoRefreshListView(Context context) {
        super(context);
    }
}
