// Stand-in for the app's backend: an answer in the server's one envelope,
// {"code": int, "message": String, "data": ...}, as the app's RequestManager reads it.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * code 200 = success (data is the payload), 257 = the user must log in, 1 = the request was
 * refused (message says why, as the app shows it). List answers put a page in data:
 * {"result": [...], "totalPage": n, "totalRecord": n, "nextPageNo": n}.
 */
public class Reply {
    public static final int SUCCESS = 200;
    public static final int LOGIN_NEEDED = 257;
    public static final int REFUSED = 1;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int code;
    private final String message;
    private final Object data;
    private final Map<String, List<String>> headers = new LinkedHashMap<>();
    /** The body of a raw answer (a file: an image, a web page), sent instead of the envelope. */
    private byte[] rawBody;
    private String contentType = "application/json; charset=utf-8";

    private Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(SUCCESS, "success", data);
    }

    public static Reply error(int code, String message) {
        return new Reply(code, message, null);
    }

    /** A file outside the envelope, e.g. an image or a web page. */
    public static Reply raw(String contentType, byte[] body) {
        Reply reply = new Reply(SUCCESS, null, null);
        reply.contentType = contentType;
        reply.rawBody = body;
        return reply;
    }

    public static Reply refused(String message) {
        return error(REFUSED, message);
    }

    public static Reply loginNeeded() {
        return error(LOGIN_NEEDED, "请先登录");
    }

    /**
     * One page (numbered from 1) of a list.
     */
    public static Reply page(List<?> items, int pageNo, int pageSize) {
        int total = items.size();
        int totalPage = (total + pageSize - 1) / pageSize;
        int from = Math.min(Math.max(pageNo - 1, 0) * pageSize, total);
        int to = Math.min(from + pageSize, total);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("result", new ArrayList<>(items.subList(from, to)));
        page.put("totalPage", totalPage);
        page.put("totalRecord", total);
        page.put("nextPageNo", pageNo < totalPage ? pageNo + 1 : pageNo);
        return ok(page);
    }

    public Reply withCookie(String name, String value) {
        return withHeader("Set-Cookie", name + "=" + value + "; Path=/");
    }

    public Reply withHeader(String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(name, values);
        }
        values.add(value);
        return this;
    }

    Map<String, List<String>> getHeaders() {
        return headers;
    }

    String getContentType() {
        return contentType;
    }

    /** The bytes sent: the raw body, or the envelope as JSON. */
    byte[] getBody() {
        return rawBody != null ? rawBody : toJson().getBytes(StandardCharsets.UTF_8);
    }

    String toJson() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", GSON.toJsonTree(data));
        return GSON.toJson(envelope);
    }
}
