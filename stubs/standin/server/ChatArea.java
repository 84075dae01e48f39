// Stand-in for the app's backend: chat. The chat (IM) token of the logged-in user; the chat
// screens read the other user's profile from user/uhome (UserArea).
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET im/getToken (login): {token, userId}, the token the IM service knows the user by (the
 * user's token, the same the login answers).
 */
public class ChatArea implements Area {

    @Override
    public void register(Routes routes, final Store store) {
        routes.get("im/getToken", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("token", user.getToken());
                data.put("userId", user.getId());
                return Reply.ok(data);
            }
        });
    }
}
