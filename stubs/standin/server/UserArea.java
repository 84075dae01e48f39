// Stand-in for the app's backend: login and user endpoints.
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST passport/formlogin (mobile, password, nationalCode): checks the stored password; on
 * success answers {userId, complete, token} (the app's LoginRespVo) and sets the login cookie.
 * GET user/ucenter: the logged-in user (the app's UserVo), or 257 without a valid login cookie.
 */
public class UserArea implements Area {

    @Override
    public void register(Routes routes, final Store store) {
        routes.post("passport/formlogin", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return login(store, call);
            }
        });
        routes.get("user/ucenter", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                return user == null ? Reply.loginNeeded() : Reply.ok(user);
            }
        });
    }

    private Reply login(Store store, Call call) {
        String mobile = call.param("mobile");
        String password = call.param("password");
        Store.User user = mobile == null ? null : store.findUserByMobile(mobile);
        if (user == null || password == null || !user.checkPassword(password)) {
            return Reply.refused("手机号或密码错误");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.getId());
        data.put("complete", user.getComplete());
        data.put("token", user.getToken());
        return Reply.ok(data).withCookie(Store.SESSION_COOKIE, store.openSession(user));
    }
}
