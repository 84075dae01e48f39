// Stand-in for the app's backend: one incoming request, with its query and form parameters and
// its cookies.
package standin.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {
    private final String method;
    private final String path;
    private final Map<String, List<String>> params;
    private final Map<String, String> cookies;

    private Call(String method, String path, Map<String, List<String>> params, Map<String, String> cookies) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.cookies = cookies;
    }

    static Call read(HttpExchange exchange) {
        Map<String, List<String>> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(readBody(exchange.getRequestBody()), params);
        }
        Map<String, String> cookies = new HashMap<>();
        List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return new Call(exchange.getRequestMethod(), path, params, cookies);
    }

    public String getMethod() {
        return method;
    }

    public String getPath() {
        return path;
    }

    /** The last segment of the path, e.g. the company id of "company/companyDetail/42". */
    public String lastSegment() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The first value of a query or form parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public int intParam(String name, int defaultValue) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        return Integer.parseInt(value);
    }

    /** All values of a repeated parameter (e.g. Retrofit array fields). */
    public List<String> values(String name) {
        List<String> values = params.get(name);
        return values == null ? Collections.<String>emptyList() : values;
    }

    public String cookie(String name) {
        return cookies.get(name);
    }

    /** A copy of this call (same user and cookies) with one parameter set to the given value. */
    Call withParam(String name, String value) {
        Map<String, List<String>> copy = new LinkedHashMap<>(params);
        copy.put(name, Collections.singletonList(value));
        return new Call(method, path, copy, cookies);
    }

    /** The logged-in user, found by the login cookie the app's interceptors send, or null. */
    public Store.User user(Store store) {
        return store.sessionUser(cookie(Store.SESSION_COOKIE));
    }

    private static String readBody(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void parseForm(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> values = into.get(name);
            if (values == null) {
                values = new ArrayList<>();
                into.put(name, values);
            }
            values.add(value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
