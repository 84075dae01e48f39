// Stand-in for the app's backend and for the cloud image storage (Qiniu) it hands uploads to:
// the upload token and the stored files, kept in memory.
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * GET getImgToken: a new upload token for the logged-in user (the data is the token text).
 * POST upload (key, token, file = the file's bytes in base64; sent by the Qiniu stand-in's
 * UploadManager): refuses a token this server did not issue, a missing key or an empty file;
 * otherwise keeps the bytes under the key and answers {"key", "hash"} as the storage service
 * does. {@link #file} gives a stored file to a test.
 */
public class UploadArea implements Area {

    static class State {
        final Set<String> tokens = new HashSet<>();
        final Map<String, byte[]> files = new HashMap<>();
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    private static State state(Store store) {
        synchronized (STATES) {
            State state = STATES.get(store);
            if (state == null) {
                state = new State();
                STATES.put(store, state);
            }
            return state;
        }
    }

    /** The bytes stored under the key on this server, or null. */
    public static byte[] file(Store store, String key) {
        State state = state(store);
        synchronized (state) {
            return state.files.get(key);
        }
    }

    @Override
    public void register(Routes routes, final Store store) {
        final State state = state(store);
        routes.get("getImgToken", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                if (call.user(store) == null) {
                    return Reply.loginNeeded();
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                synchronized (state) {
                    state.tokens.add(token);
                }
                return Reply.ok(token);
            }
        });
        routes.post("upload", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String key = call.param("key");
                String token = call.param("token");
                String file = call.param("file");
                synchronized (state) {
                    if (token == null || !state.tokens.contains(token)) {
                        return Reply.error(401, "invalid upload token");
                    }
                }
                if (key == null || key.isEmpty()) {
                    return Reply.refused("key is missing");
                }
                byte[] bytes = file == null ? new byte[0] : Base64.getDecoder().decode(file);
                if (bytes.length == 0) {
                    return Reply.refused("file is empty");
                }
                synchronized (state) {
                    state.files.put(key, bytes);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("key", key);
                data.put("hash", sha1(bytes));
                return Reply.ok(data);
            }
        });
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return new String(bytes, StandardCharsets.ISO_8859_1).hashCode() + "";
        }
    }
}
