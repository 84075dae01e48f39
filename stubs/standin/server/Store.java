// Stand-in for the app's backend: the data every area shares, kept in memory: the users and
// their login sessions.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Seeded with two users (see the constructor). A login opens a session whose id the server sends
 * as the cookie {@link #SESSION_COOKIE}; the app keeps it and sends it with every request.
 */
public class Store {
    /** Name of the login cookie (the app's GetCookiesInterceptor stores it, AddCookiesInterceptor sends it). */
    public static final String SESSION_COOKIE = "wuid";

    /** A user as the app's UserVo reads it; the password is never sent. */
    public static class User {
        int id;
        String mobile;
        String nationalCode;
        transient String password;
        String realname;
        String headImageUrl;
        String backgroundImgUrl;
        String email;
        String summary;
        int sex;
        int complete;
        int enterType;
        boolean member;
        String token;
        List<String> workstageNames = new ArrayList<>();
        List<String> corpDuties = new ArrayList<>();

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealname() {
            return realname;
        }

        public String getToken() {
            return token;
        }

        public int getComplete() {
            return complete;
        }

        boolean checkPassword(String candidate) {
            return password.equals(candidate);
        }
    }

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private int nextUserId = 1;

    public Store() {
        User first = addUser("13800000001", "123456", "张三");
        first.sex = 1;
        first.member = true;
        first.enterType = 1;
        first.summary = "产品经理";
        first.workstageNames.add("静安寺社区");
        first.corpDuties.add("产品经理");
        User second = addUser("13800000002", "abc12345", "李四");
        second.sex = 2;
        second.complete = 0;
    }

    public synchronized User addUser(String mobile, String password, String realname) {
        User user = new User();
        user.id = nextUserId++;
        user.mobile = mobile;
        user.nationalCode = "86";
        user.password = password;
        user.realname = realname;
        user.complete = 1;
        user.headImageUrl = "";
        user.backgroundImgUrl = "";
        user.email = "";
        user.summary = "";
        user.token = UUID.randomUUID().toString().replace("-", "");
        users.put(user.id, user);
        return user;
    }

    public synchronized User findUser(int id) {
        return users.get(id);
    }

    public synchronized User findUserByMobile(String mobile) {
        for (User user : users.values()) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Opens a session for the user and returns its id (the login cookie value). */
    public synchronized String openSession(User user) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, user.id);
        return id;
    }

    public synchronized User sessionUser(String sessionId) {
        if (sessionId == null) {
            return null;
        }
        Integer userId = sessions.get(sessionId);
        return userId == null ? null : users.get(userId);
    }

    public synchronized void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }
}
