package cn.lanlarex.urhttp;

/**
 * Receives the data of a successful request.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);
}
