// Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener): receives the outcome of a QQ
// share or login. This is a stand-in, not the real SDK.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
