// Stand-in for the RongCloud IM SDK (io.rong.imlib.model.UserInfo): a plain holder of a chat
// user's id, name and portrait. This is a stand-in, not the real SDK.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private String userId;
    private String name;
    private Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }
}
