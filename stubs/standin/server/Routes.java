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
 * without the leading slash ("passport/formlogin"). A path whose last segment is a Retrofit @Path
 * value is registered with "{}" in its place ("company/companyDetail/{}"), two such segments as
 * "{}/{}" ("sns/like/{}/{}"); its endpoint reads the value with {@link Call#lastSegment} (or from
 * {@link Call#getPath}). A path nobody registered is answered with HTTP 404, a
 * failing endpoint with HTTP 500, both in the envelope.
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

    /** The endpoint registered for a method and path, or null; lets an area answer through another area's endpoint. */
    Endpoint find(String method, String path) {
        return endpoints.get(method + " " + path);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        int status;
        try {
            Call call = Call.read(exchange);
            Endpoint endpoint = endpoints.get(call.getMethod() + " " + call.getPath());
            if (endpoint == null) {
                String parent = call.getPath().substring(0, call.getPath().lastIndexOf('/') + 1);
                endpoint = endpoints.get(call.getMethod() + " " + parent + "{}");
            }
            if (endpoint == null && call.getPath().indexOf('/') > 0) {
                // two @Path values at the end ("sns/like/{}/{}")
                String path = call.getPath().substring(0, call.getPath().lastIndexOf('/'));
                endpoint = endpoints.get(call.getMethod() + " " + path.substring(0, path.lastIndexOf('/') + 1) + "{}/{}");
            }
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
        byte[] body = reply.getBody();
        exchange.getResponseHeaders().set("Content-Type", reply.getContentType());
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
