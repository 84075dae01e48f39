// Stand-in for the app's backend: dispatches each request to the endpoint registered for its
// method and path.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints by method and path. Paths are written as the app's Retrofit interfaces write them,
 * without the leading slash ("passport/formlogin"). A path nobody registered is answered with
 * HTTP 404, a failing endpoint with HTTP 500, both in the envelope.
 */
public class Routes implements HttpHandler {
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    public void get(String path, Endpoint endpoint) {
        endpoints.put("GET " + path, endpoint);
    }

    public void post(String path, Endpoint endpoint) {
        endpoints.put("POST " + path, endpoint);
    }

    public void delete(String path, Endpoint endpoint) {
        endpoints.put("DELETE " + path, endpoint);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        int status;
        try {
            Call call = Call.read(exchange);
            Endpoint endpoint = endpoints.get(call.getMethod() + " " + call.getPath());
            if (endpoint == null) {
                status = 404;
                reply = Reply.error(404, "not found: " + call.getMethod() + " " + call.getPath());
            } else {
                status = 200;
                reply = endpoint.handle(call);
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] body = reply.toJson().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, List<String>> header : reply.getHeaders().entrySet()) {
            for (String value : header.getValue()) {
                exchange.getResponseHeaders().add(header.getKey(), value);
            }
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
