package cn.lanlarex.urhttp.bean;

/**
 * A failed request: the envelope's code and message (257 = login needed, 500 = server not
 * reachable, 260 = answer could not be read, other codes come from the server) and, when the
 * server sent one, its data as JSON text.
 */
public class HttpError {
    private int code;
    private String message;
    private String data;

    public HttpError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public HttpError(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }
}
