/*
 * Result callback whose default handleError returns false, leaving error display to
 * BaseActivity.onRequestError.
 */
package cn.lanlarex.businessbase.callback;

import cn.lanlarex.urhttp.ResultCallback;

import cn.lanlarex.urhttp.bean.HttpError;

public abstract class ResponseCallback<T> implements ResultCallback<T> {
    /**
     * 处理错误
     *
     * @param error
     * @return true：自己完全处理，baseActivity不回调显示错误
     */
    public boolean handleError(HttpError error) {
        return false;
    }
}
