// Stand-in for the app's backend: login, register, password and user endpoints (passport/* and
// user/*), with the SMS/voice code service the app can't reach replaced by a code kept here.
package standin.server;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * POST passport/formlogin (mobile, password, nationalCode): checks the stored password; on
 * success answers {userId, complete, token} (the app's LoginRespVo) and sets the login cookie.
 * POST passport/smsFormlogin (mobile, smsCode): the same with a login code instead of the password.
 * POST passport/sendSmsValidCode (mobile, isForget), sendSmsLoginCode (mobile), sendSmsVoCode
 * (mobile): "send" a 6-digit code to the phone. Codes can't really be sent here: the last code of
 * each phone is kept and {@link #sentCode} gives it to a test. A code is valid once, and only for
 * the phone it was sent to; sending a new one replaces the old.
 * POST passport/appRegister (mobile, password, smsCode): refuses a taken phone, a wrong code or a
 * password shorter than 6; creates the user (profile not complete).
 * POST passport/findPasswordValid (mobile, smsCode) checks the code and allows one
 * passport/resetPwd (mobile, password) for that phone. GET passport/logout ends the session.
 * GET passport/getNationalCodes: the dialling codes (the app's NationalCodeListVo).
 * GET user/ucenter: the logged-in user (the app's UserVo), or 257 without a valid login cookie;
 * POST user/ucenter updates it (name, nickname, e-mail, sex, constellation, images, tags,
 * hometowns, universities). GET user/uhome (userId): another user; user/follow, user/cancelFollow;
 * GET user/tag (type): the system tags of a kind (1 interest, 2 skill) and the user's own custom
 * tags of that kind (3, 4); GET user/validSelfTag; GET user/userData (how many meeting-room,
 * desk and shop orders and unused coupons the user has); GET user/memberson (star points);
 * POST sns/binding, sns/unbinding (push registration id).
 */
public class UserArea implements Area {

    /** What this area keeps per server: codes sent, reset permits, profiles beyond Store.User, tags. */
    static class State {
        final Map<String, String> codes = new HashMap<>();
        final Set<String> resetPermits = new HashSet<>();
        final Map<Store.User, Profile> profiles = new WeakHashMap<>();
        final List<Tag> tags = new ArrayList<>();
        int nextTagId = 1;
        final Random random = new Random();

        State() {
            for (String name : new String[]{"阅读", "旅行", "摄影", "音乐", "电影", "健身"}) {
                addTag(name, 1, 0);
            }
            for (String name : new String[]{"产品设计", "Java", "Android", "市场营销", "财务", "法务"}) {
                addTag(name, 2, 0);
            }
        }

        Tag addTag(String name, int type, int ownerId) {
            Tag tag = new Tag();
            tag.id = nextTagId++;
            tag.tagName = name;
            tag.type = type;
            tag.custom = type > 2 ? 1 : 0;
            tag.ownerId = ownerId;
            tags.add(tag);
            return tag;
        }

        Tag findTag(int id) {
            for (Tag tag : tags) {
                if (tag.id == id) {
                    return tag;
                }
            }
            return null;
        }

        Profile profile(Store.User user) {
            Profile profile = profiles.get(user);
            if (profile == null) {
                profile = new Profile();
                profiles.put(user, profile);
            }
            return profile;
        }
    }

    /** A tag as the app's UserTag reads it. */
    static class Tag {
        int id;
        String tagName;
        int type;
        int custom;
        transient int ownerId;
    }

    /** The parts of a user that Store.User does not hold. */
    static class Profile {
        String nickname = "";
        String headImage = "";
        int constellation;
        List<Tag> interestTags = new ArrayList<>();
        List<Tag> skillTags = new ArrayList<>();
        List<Tag> selfInterestTags = new ArrayList<>();
        List<Tag> selfSkillTags = new ArrayList<>();
        List<Map<String, Object>> userHometowns = new ArrayList<>();
        List<Map<String, Object>> userUniversities = new ArrayList<>();
        Set<Integer> following = new HashSet<>();
    }

    /** The number of records (totalRecord) in another area's list answer to the same call. */
    private static int totalRecord(Routes routes, String path, Call call) {
        Reply reply = routes.find("GET", path).handle(call);
        return JsonParser.parseString(reply.toJson()).getAsJsonObject()
                .getAsJsonObject("data").get("totalRecord").getAsInt();
    }

    private static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};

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

    /**
     * The last code "sent" to the phone (by SMS or voice) that was not used yet, or null: what the
     * user would read on the phone.
     */
    public static String sentCode(Store store, String mobile) {
        State state = state(store);
        synchronized (state) {
            return state.codes.get(mobile);
        }
    }

    @Override
    public void register(final Routes routes, final Store store) {
        final State state = state(store);
        routes.post("passport/formlogin", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return login(store, call);
            }
        });
        routes.post("passport/smsFormlogin", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String mobile = call.param("mobile");
                Store.User user = mobile == null ? null : store.findUserByMobile(mobile);
                if (user == null) {
                    return Reply.refused("该手机号未注册");
                }
                if (!useCode(state, mobile, call.param("smsCode"))) {
                    return Reply.refused("验证码错误");
                }
                return loginReply(store, user);
            }
        });
        routes.post("passport/sendSmsValidCode", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String mobile = call.param("mobile");
                if (!validMobile(mobile)) {
                    return Reply.refused("请输入正确的手机号");
                }
                boolean registered = store.findUserByMobile(mobile) != null;
                boolean forget = "true".equals(call.param("isForget"));
                if (forget && !registered) {
                    return Reply.refused("该手机号未注册");
                }
                if (!forget && registered) {
                    return Reply.refused("该手机号已注册");
                }
                sendCode(state, mobile);
                return Reply.ok(null);
            }
        });
        routes.post("passport/sendSmsLoginCode", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String mobile = call.param("mobile");
                if (!validMobile(mobile)) {
                    return Reply.refused("请输入正确的手机号");
                }
                if (store.findUserByMobile(mobile) == null) {
                    return Reply.refused("该手机号未注册");
                }
                sendCode(state, mobile);
                return Reply.ok(null);
            }
        });
        routes.post("passport/sendSmsVoCode", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String mobile = call.param("mobile");
                if (!validMobile(mobile)) {
                    return Reply.refused("请输入正确的手机号");
                }
                sendCode(state, mobile);
                return Reply.ok(null);
            }
        });
        routes.post("passport/appRegister", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String mobile = call.param("mobile");
                String password = call.param("password");
                if (!validMobile(mobile)) {
                    return Reply.refused("请输入正确的手机号");
                }
                if (store.findUserByMobile(mobile) != null) {
                    return Reply.refused("该手机号已注册");
                }
                if (password == null || password.length() < 6) {
                    return Reply.refused("密码至少6位");
                }
                if (!useCode(state, mobile, call.param("smsCode"))) {
                    return Reply.refused("验证码错误");
                }
                Store.User user = store.addUser(mobile, password, "");
                user.complete = 0;
                if (call.param("nationalCode") != null) {
                    user.nationalCode = call.param("nationalCode");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userId", user.getId());
                return Reply.ok(data);
            }
        });
        routes.post("passport/findPasswordValid", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String mobile = call.param("mobile");
                if (mobile == null || store.findUserByMobile(mobile) == null) {
                    return Reply.refused("该手机号未注册");
                }
                if (!useCode(state, mobile, call.param("smsCode"))) {
                    return Reply.refused("验证码错误");
                }
                synchronized (state) {
                    state.resetPermits.add(mobile);
                }
                return Reply.ok(null);
            }
        });
        routes.post("passport/resetPwd", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String mobile = call.param("mobile");
                String password = call.param("password");
                Store.User user = mobile == null ? null : store.findUserByMobile(mobile);
                if (user == null) {
                    return Reply.refused("该手机号未注册");
                }
                if (password == null || password.length() < 6) {
                    return Reply.refused("密码至少6位");
                }
                synchronized (state) {
                    if (!state.resetPermits.remove(mobile)) {
                        return Reply.refused("请先验证手机号");
                    }
                }
                synchronized (store) {
                    user.password = password;
                }
                return Reply.ok(null);
            }
        });
        routes.get("passport/logout", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String session = call.cookie(Store.SESSION_COOKIE);
                if (session != null) {
                    store.closeSession(session);
                }
                return Reply.ok(null);
            }
        });
        routes.get("passport/getNationalCodes", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                List<Map<String, Object>> codes = new ArrayList<>();
                addNationalCode(codes, 1, "86", "中国大陆", "China", "Z");
                addNationalCode(codes, 2, "852", "中国香港", "Hong Kong", "Z");
                addNationalCode(codes, 3, "853", "中国澳门", "Macau", "Z");
                addNationalCode(codes, 4, "886", "中国台湾", "Taiwan", "Z");
                addNationalCode(codes, 5, "1", "美国", "United States", "M");
                addNationalCode(codes, 6, "65", "新加坡", "Singapore", "X");
                return Reply.ok(codes);
            }
        });
        routes.get("user/ucenter", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                return user == null ? Reply.loginNeeded() : Reply.ok(view(store, state, user, user));
            }
        });
        routes.post("user/ucenter", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                return update(store, state, user, call);
            }
        });
        routes.get("user/uhome", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User viewer = call.user(store);
                Store.User user = store.findUser(call.intParam("userId", 0));
                if (user == null) {
                    return Reply.refused("用户不存在");
                }
                return Reply.ok(view(store, state, user, viewer));
            }
        });
        routes.get("user/follow", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return follow(store, state, call, call.intParam("beFollowedUserId", 0), true);
            }
        });
        routes.get("user/cancelFollow", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return follow(store, state, call, call.intParam("cancelledUserId", 0), false);
            }
        });
        routes.get("user/tag", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                int type = call.intParam("type", 1);
                List<Tag> result = new ArrayList<>();
                synchronized (state) {
                    for (Tag tag : state.tags) {
                        if (tag.type == type || (tag.type == type + 2 && tag.ownerId == user.getId())) {
                            result.add(tag);
                        }
                    }
                }
                return Reply.ok(result);
            }
        });
        routes.get("user/validSelfTag", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                String name = call.param("tagName");
                if (name == null || name.trim().isEmpty()) {
                    return Reply.refused("标签不能为空");
                }
                if (name.trim().length() > 10) {
                    return Reply.refused("标签不能超过10个字");
                }
                int type = call.intParam("tagType", 3);
                synchronized (state) {
                    for (Tag tag : state.tags) {
                        boolean visible = tag.ownerId == 0 || tag.ownerId == user.getId();
                        if (visible && tag.tagName.equals(name.trim()) && (tag.type == type || tag.type == type - 2)) {
                            return Reply.refused("标签已存在");
                        }
                    }
                }
                return Reply.ok(null);
            }
        });
        routes.get("user/userData", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                if (call.user(store) == null) {
                    return Reply.loginNeeded();
                }
                // Counted from the records the other areas keep, through their list endpoints; the
                // coupons are the unused ones.
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("meetingRoomOrderCnt", totalRecord(routes, "rentMeetingRoom/rentOrderList", call));
                data.put("couponCnt", totalRecord(routes, "coupon/bindedList", call.withParam("couponStatus", "0")));
                data.put("rentOrderCnt", totalRecord(routes, "rentOrder/getList", call));
                data.put("productOrderCnt", totalRecord(routes, "productOrder/getOrderList", call));
                return Reply.ok(data);
            }
        });
        routes.get("user/memberson", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("pointType", "STAR$");
                account.put("balance", user.starBalance);
                Map<String, Object> membership = new LinkedHashMap<>();
                membership.put("membershipType", user.member ? "MEMBER" : "GUEST");
                membership.put("accountSummaries", Collections.singletonList(account));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("memberId", String.valueOf(user.getId()));
                data.put("membershipSummaries", Collections.singletonList(membership));
                return Reply.ok(data);
            }
        });
        Endpoint push = new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                synchronized (store) {
                    user.pushRegId = call.getPath().equals("sns/binding") ? call.param("regid") : null;
                }
                return Reply.ok(null);
            }
        };
        routes.post("sns/binding", push);
        routes.post("sns/unbinding", push);
    }

    private Reply login(Store store, Call call) {
        String mobile = call.param("mobile");
        String password = call.param("password");
        Store.User user = mobile == null ? null : store.findUserByMobile(mobile);
        if (user == null || password == null || !user.checkPassword(password)) {
            return Reply.refused("手机号或密码错误");
        }
        return loginReply(store, user);
    }

    private static Reply loginReply(Store store, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.getId());
        data.put("complete", user.getComplete());
        data.put("token", user.getToken());
        return Reply.ok(data).withCookie(Store.SESSION_COOKIE, store.openSession(user));
    }

    private static boolean validMobile(String mobile) {
        return mobile != null && mobile.matches("\\d{5,15}");
    }

    private static void sendCode(State state, String mobile) {
        synchronized (state) {
            state.codes.put(mobile, String.format("%06d", state.random.nextInt(1000000)));
        }
    }

    /** True when code is the code last sent to this phone; the code is used up either way it matches. */
    private static boolean useCode(State state, String mobile, String code) {
        synchronized (state) {
            String sent = state.codes.get(mobile);
            if (sent == null || !sent.equals(code)) {
                return false;
            }
            state.codes.remove(mobile);
            return true;
        }
    }

    private static void addNationalCode(List<Map<String, Object>> codes, int id, String code, String region,
                                        String regionEn, String first) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", id);
        vo.put("nationalCode", code);
        vo.put("region", region);
        vo.put("regionEn", regionEn);
        vo.put("sorted", first);
        vo.put("englishFirst", regionEn.substring(0, 1));
        codes.add(vo);
    }

    /** The users that user follows, as the app's UserVo reads them (PersonalArea's follow list). */
    static List<Map<String, Object>> followedUsers(Store store, Store.User user, Store.User viewer) {
        State state = state(store);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.User candidate : store.users()) {
            boolean followed;
            synchronized (state) {
                followed = state.profile(user).following.contains(candidate.getId());
            }
            if (followed) {
                list.add(view(store, state, candidate, viewer));
            }
        }
        return list;
    }

    /** The user as the app's UserVo reads it, seen by viewer (null when not logged in). */
    private static Map<String, Object> view(Store store, State state, Store.User user, Store.User viewer) {
        Map<String, Object> vo = new LinkedHashMap<>();
        synchronized (state) {
            Profile profile = state.profile(user);
            synchronized (store) {
                vo.put("id", user.id);
                vo.put("realname", user.realname);
                vo.put("userName", profile.nickname);
                vo.put("mobile", user.mobile);
                vo.put("email", user.email);
                vo.put("token", viewer == user ? user.token : null);
                vo.put("headImage", profile.headImage);
                vo.put("headImageUrl", user.headImageUrl);
                vo.put("backgroundImgUrl", user.backgroundImgUrl);
                vo.put("summary", user.summary);
                vo.put("sex", user.sex);
                vo.put("strSex", user.sex == 1 ? "男" : user.sex == 2 ? "女" : "");
                vo.put("constellation", profile.constellation);
                vo.put("strConstellation", profile.constellation >= 1 && profile.constellation <= 12
                        ? CONSTELLATIONS[profile.constellation - 1] : "");
                vo.put("complete", user.complete);
                vo.put("enterType", user.enterType);
                vo.put("member", user.member);
                vo.put("manager", user.manager);
                vo.put("followCnt", profile.following.size());
                vo.put("beFollowed", viewer != null && state.profile(viewer).following.contains(user.getId()));
                vo.put("corpDuties", new ArrayList<>(user.corpDuties));
                vo.put("workstageNames", new ArrayList<>(user.workstageNames));
            }
            vo.put("interestTags", new ArrayList<>(profile.interestTags));
            vo.put("skillTags", new ArrayList<>(profile.skillTags));
            vo.put("selfInterestTags", new ArrayList<>(profile.selfInterestTags));
            vo.put("selfSkillTags", new ArrayList<>(profile.selfSkillTags));
            vo.put("userHometowns", new ArrayList<>(profile.userHometowns));
            vo.put("userUniversities", new ArrayList<>(profile.userUniversities));
        }
        return vo;
    }

    private static Reply update(Store store, State state, Store.User user, Call call) {
        String email = call.param("email");
        if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.refused("邮箱格式不正确");
        }
        String sex = call.param("sex");
        if (sex != null && !sex.matches("[012]")) {
            return Reply.refused("性别不正确");
        }
        int constellation = call.intParam("constellation", -1);
        if (constellation > 12) {
            return Reply.refused("星座不正确");
        }
        String realname = call.param("realname");
        if (realname != null && realname.length() > 20) {
            return Reply.refused("姓名不能超过20个字");
        }
        synchronized (state) {
            Profile profile = state.profile(user);
            synchronized (store) {
                if (realname != null) {
                    user.realname = realname;
                }
                if (email != null) {
                    user.email = email;
                }
                if (sex != null) {
                    user.sex = Integer.parseInt(sex);
                }
                if (call.param("summary") != null) {
                    user.summary = call.param("summary");
                }
                String headImage = call.param("headImage");
                if (headImage != null && !headImage.isEmpty() && !"null".equals(headImage)) {
                    profile.headImage = headImage;
                    user.headImageUrl = imageUrl(store, headImage);
                }
                String backgroundImg = call.param("backgroundImg");
                if (backgroundImg != null && !backgroundImg.isEmpty()) {
                    user.backgroundImgUrl = imageUrl(store, backgroundImg);
                }
            }
            if (call.param("nickname") != null) {
                profile.nickname = call.param("nickname");
            }
            if (constellation >= 0) {
                profile.constellation = constellation;
            }
            int editTagType = call.intParam("editTagType", 0);
            if (editTagType == 1 || editTagType == 3) {
                profile.interestTags = systemTags(state, call, "interestTags", 1);
                profile.selfInterestTags = customTags(state, call, "selfInterestTags", 3, user.getId());
            }
            if (editTagType == 2 || editTagType == 3) {
                profile.skillTags = systemTags(state, call, "skillTags", 2);
                profile.selfSkillTags = customTags(state, call, "selfSkillTags", 4, user.getId());
            }
            if ("1".equals(call.param("editHomeTown"))) {
                profile.userHometowns = indexed(call, "userHometowns", new String[]{"userId", "countryId", "countryName",
                        "provinceId", "provinceName", "cityId", "cityName"});
            }
            if ("1".equals(call.param("editUniversity"))) {
                profile.userUniversities = indexed(call, "userUniversities", new String[]{"universityCountryId",
                        "universityCountryName", "universityCityId", "universityCityName", "universityId",
                        "universityName", "degreeId", "degreeName"});
            }
            if (editTagType == 3) {
                // The complete-profile wizard saves everything with both tag kinds at its end.
                synchronized (store) {
                    user.complete = 1;
                }
            }
        }
        return Reply.ok(null);
    }

    /** A stored image key as a URL under the server (keys already given as URLs stay as they are). */
    private static String imageUrl(Store store, String key) {
        if (key.startsWith("http://") || key.startsWith("https://") || store.getBaseUrl() == null) {
            return key;
        }
        return store.getBaseUrl() + key;
    }

    private static List<Tag> systemTags(State state, Call call, String name, int type) {
        List<Tag> result = new ArrayList<>();
        for (int i = 0; call.param(name + "[" + i + "].id") != null; i++) {
            Tag tag = state.findTag(Integer.parseInt(call.param(name + "[" + i + "].id")));
            if (tag != null && tag.type == type && !result.contains(tag)) {
                result.add(tag);
            }
        }
        return result;
    }

    private static List<Tag> customTags(State state, Call call, String name, int type, int ownerId) {
        List<Tag> result = new ArrayList<>();
        for (int i = 0; call.param(name + "[" + i + "].tagName") != null; i++) {
            String tagName = call.param(name + "[" + i + "].tagName").trim();
            if (tagName.isEmpty() || "null".equals(tagName)) {
                continue;
            }
            Tag found = null;
            for (Tag tag : state.tags) {
                if (tag.type == type && tag.ownerId == ownerId && tag.tagName.equals(tagName)) {
                    found = tag;
                }
            }
            if (found == null) {
                found = state.addTag(tagName, type, ownerId);
            }
            if (!result.contains(found)) {
                result.add(found);
            }
        }
        return result;
    }

    private static List<Map<String, Object>> indexed(Call call, String name, String[] fields) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = 0; ; i++) {
            Map<String, Object> entry = new LinkedHashMap<>();
            for (String field : fields) {
                String value = call.param(name + "[" + i + "]." + field);
                if (value != null) {
                    entry.put(field, field.endsWith("Id") && value.matches("-?\\d+") ? (Object) Integer.valueOf(value) : value);
                }
            }
            if (entry.isEmpty()) {
                return result;
            }
            result.add(entry);
        }
    }

    private static Reply follow(Store store, State state, Call call, int userId, boolean follow) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        if (store.findUser(userId) == null) {
            return Reply.refused("用户不存在");
        }
        if (userId == user.getId()) {
            return Reply.refused("不能关注自己");
        }
        synchronized (state) {
            if (follow) {
                state.profile(user).following.add(userId);
            } else {
                state.profile(user).following.remove(userId);
            }
        }
        return Reply.ok(null);
    }
}
