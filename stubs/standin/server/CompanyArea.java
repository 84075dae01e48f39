// Stand-in for the app's backend: the company endpoints (company/* and the company searches under
// user/*), with the companies, their members, join applications, invitations and claims kept in
// memory.
package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * GET company/type: the category groups (the app's CompanyTypeVo). GET company/companyList: the
 * logged-in user's companies (CompanyVo). POST company/companyCreate (name, type, typeIds, logo,
 * userName, phone, email, summary, flag, aliyunAccount): refuses an empty or taken name; the
 * creator becomes its admin. POST company/companyUpdate (id and the fields to change): admins only;
 * the name stays unique. GET company/companyDetail/{id}: the company as the user sees it
 * (UserCompanyVo: isAdmin, canApply, canClaim, member heads). GET company/postInfo/{id}: the
 * company's feed page, the feeds its members posted (SocialArea's). POST user/filterCompany (companyName): companies by
 * name. GET company/applyJoinCompanyByUser (companyId): a user applies; GET
 * company/companyApplyList and company/addCompanyUser (userId, flag 1 accept, 2 ignore): admins
 * answer the applications. GET company/addCompanyUserList (userIds): admins invite users, who
 * answer with company/addCompanyByUser (flag 1 accept, 2 refuse). GET
 * company/companyUserList/{id}: the members (UserVo with companyIdentity 0 admin, 1 member, and
 * accountAuth 0 when allowed to pay from the company account, 1 when not); GET
 * user/filterUserInCompany (companyIds_is, realname, isInCompany 1 members, 2 non-members).
 * GET company/updateCompanyUser (acceptUserId, flag 1 make admin, 2 revoke admin, 3 remove,
 * 4 grant account payment, 5 revoke it): admins only, and a company keeps at least one admin.
 * GET company/quitCompany. GET company/provinceCity. GET company/authenticationApply: admins only;
 * needs the licence image and the licence data stored with companyUpdate first; no reviewer works
 * here, so a complete application passes at once (authenticateStatus 3, valid one year). GET
 * company/claimApply: a claim of a company that has no admin, kept pending (canClaim 2).
 */
public class CompanyArea implements Area {

    static final int ADMIN = 0;
    static final int MEMBER = 1;
    static final int PAY_ALLOWED = 0;
    static final int PAY_NOT_ALLOWED = 1;

    /** One company, in the fields of the app's CompanyVo. */
    static class Company {
        int id;
        String name;
        String logo = "";
        String backgroundImage = "";
        String summary = "";
        String type = "";
        String typeIds = "";
        String userName = "";
        String phone = "";
        String email = "";
        int flag;
        String aliyunAccount = "";
        int authenticateStatus;
        int isAuthenticate;
        long authenticateStartTime;
        long authenticateEndTime;
        String creditCode = "";
        String legalPerson = "";
        String identityCode = "";
        String provinceCode = "";
        String provinceName = "";
        String city = "";
        String cityName = "";
        String address = "";
        String licenseImage = "";
        /** userId to role (ADMIN or MEMBER), in joining order. */
        final Map<Integer, Integer> members = new LinkedHashMap<>();
        /** userId to accountAuth (PAY_ALLOWED or PAY_NOT_ALLOWED). */
        final Map<Integer, Integer> accountAuth = new LinkedHashMap<>();
        final List<Integer> applications = new ArrayList<>();
        final List<Integer> invitations = new ArrayList<>();
        final List<Map<String, String>> claims = new ArrayList<>();

        boolean isAdmin(Store.User user) {
            return user != null && Integer.valueOf(ADMIN).equals(members.get(user.id));
        }

        int adminCount() {
            int count = 0;
            for (int role : members.values()) {
                if (role == ADMIN) {
                    count++;
                }
            }
            return count;
        }

        void addMember(int userId, int role) {
            members.put(userId, role);
            accountAuth.put(userId, role == ADMIN ? PAY_ALLOWED : PAY_NOT_ALLOWED);
            applications.remove(Integer.valueOf(userId));
            invitations.remove(Integer.valueOf(userId));
        }
    }

    private final List<Company> companies = new ArrayList<>();
    private int nextCompanyId = 1;
    private final SocialArea social;

    public CompanyArea(SocialArea social) {
        this.social = social;
    }

    @Override
    public void register(Routes routes, final Store store) {
        seed(store);
        routes.get("company/type", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return Reply.ok(types());
            }
        });
        routes.get("company/provinceCity", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return Reply.ok(provinces());
            }
        });
        routes.get("company/companyList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                synchronized (CompanyArea.this) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Company company : companies) {
                        if (company.members.containsKey(user.id)) {
                            list.add(view(company));
                        }
                    }
                    return Reply.ok(list);
                }
            }
        });
        routes.post("company/companyCreate", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return create(store, call);
            }
        });
        routes.post("company/companyUpdate", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return update(store, call);
            }
        });
        routes.get("company/companyDetail/{}", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return detail(store, call);
            }
        });
        routes.get("company/postInfo/{}", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                List<Integer> members;
                synchronized (CompanyArea.this) {
                    Company company = find(Integer.parseInt(call.lastSegment()));
                    if (company == null) {
                        return Reply.refused("公司不存在");
                    }
                    members = new ArrayList<>(company.members.keySet());
                }
                return social.feedsBy(members, call);
            }
        });
        routes.post("user/filterCompany", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String keyword = call.param("companyName");
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (CompanyArea.this) {
                    for (Company company : companies) {
                        if (keyword == null || company.name.contains(keyword.trim())) {
                            list.add(view(company));
                        }
                    }
                }
                return Reply.page(list, call.intParam("currentPageNo", 1), 10);
            }
        });
        routes.get("company/applyJoinCompanyByUser", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return applyJoin(store, call);
            }
        });
        routes.get("company/companyApplyList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                synchronized (CompanyArea.this) {
                    Company company = find(call.intParam("companyId", 0));
                    if (company == null) {
                        return Reply.refused("公司不存在");
                    }
                    if (!company.isAdmin(user)) {
                        return Reply.refused("只有公司管理员可以查看申请");
                    }
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int userId : company.applications) {
                        list.add(userView(store, company, store.findUser(userId)));
                    }
                    return Reply.page(list, call.intParam("currentPageNo", 1), 10);
                }
            }
        });
        routes.get("company/addCompanyUser", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return answerApplication(store, call);
            }
        });
        routes.get("company/addCompanyUserList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return invite(store, call);
            }
        });
        routes.get("company/addCompanyByUser", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return answerInvitation(store, call);
            }
        });
        routes.get("company/companyUserList/{}", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                Store.User user = call.user(store);
                if (user == null) {
                    return Reply.loginNeeded();
                }
                synchronized (CompanyArea.this) {
                    Company company = find(Integer.parseInt(call.lastSegment()));
                    if (company == null) {
                        return Reply.refused("公司不存在");
                    }
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int userId : company.members.keySet()) {
                        list.add(userView(store, company, store.findUser(userId)));
                    }
                    return Reply.page(list, call.intParam("currentPageNo", 1), 20);
                }
            }
        });
        routes.get("user/filterUserInCompany", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return filterUsers(store, call);
            }
        });
        routes.get("company/updateCompanyUser", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return updateMember(store, call);
            }
        });
        routes.get("company/quitCompany", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return quit(store, call);
            }
        });
        routes.get("company/authenticationApply", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return authenticate(store, call);
            }
        });
        routes.get("company/claimApply", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return claim(store, call);
            }
        });
    }

    private void seed(Store store) {
        Company first = new Company();
        first.id = nextCompanyId++;
        first.name = "蓝色创想科技有限公司";
        first.type = "互联网,软件开发";
        first.typeIds = "101,102";
        first.userName = "张三";
        first.phone = "13800000001";
        first.email = "contact@lanse.example";
        first.summary = "一家做协同办公软件的创业公司";
        first.addMember(1, ADMIN);
        companies.add(first);
        Company unclaimed = new Company();
        unclaimed.id = nextCompanyId++;
        unclaimed.name = "星河文化传媒有限公司";
        unclaimed.type = "文化传媒";
        unclaimed.typeIds = "201";
        unclaimed.summary = "尚未认领的公司";
        companies.add(unclaimed);
    }

    /** The companies the user belongs to (CompanyVo, with the user's accountAuth). */
    synchronized List<Map<String, Object>> companiesOf(int userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Company company : companies) {
            if (company.members.containsKey(userId)) {
                Map<String, Object> vo = view(company);
                vo.put("accountAuth", company.accountAuth.get(userId));
                list.add(vo);
            }
        }
        return list;
    }

    synchronized boolean isMember(int companyId, int userId) {
        Company company = find(companyId);
        return company != null && company.members.containsKey(userId);
    }

    synchronized String nameOf(int companyId) {
        Company company = find(companyId);
        return company == null ? "" : company.name;
    }

    private synchronized Company find(int id) {
        for (Company company : companies) {
            if (company.id == id) {
                return company;
            }
        }
        return null;
    }

    private synchronized boolean nameTaken(String name, Company except) {
        for (Company company : companies) {
            if (company != except && company.name.equalsIgnoreCase(name.trim())) {
                return true;
            }
        }
        return false;
    }

    private Reply create(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.refused("请填写公司名称");
        }
        synchronized (this) {
            if (nameTaken(name, null)) {
                return Reply.refused("该公司名称已存在");
            }
            Company company = new Company();
            company.id = nextCompanyId++;
            company.name = name.trim();
            apply(company, call);
            company.addMember(user.id, ADMIN);
            companies.add(company);
            return Reply.ok(view(company));
        }
    }

    private Reply update(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("id", 0));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            if (!company.isAdmin(user)) {
                return Reply.refused("只有公司管理员可以修改公司信息");
            }
            String name = call.param("name");
            if (name != null) {
                if (name.trim().isEmpty()) {
                    return Reply.refused("请填写公司名称");
                }
                if (company.isAuthenticate == 1 && !name.trim().equals(company.name)) {
                    return Reply.refused("已认证的公司不能修改名称");
                }
                if (nameTaken(name, company)) {
                    return Reply.refused("该公司名称已存在");
                }
                company.name = name.trim();
            }
            apply(company, call);
            return Reply.ok(view(company));
        }
    }

    /** Copies the company fields present in the call (all but the name). */
    private static void apply(Company company, Call call) {
        company.logo = value(call, "logo", company.logo);
        company.backgroundImage = value(call, "backgroundImage", company.backgroundImage);
        company.summary = value(call, "summary", company.summary);
        company.type = value(call, "type", company.type);
        company.typeIds = value(call, "typeIds", company.typeIds);
        company.userName = value(call, "userName", company.userName);
        company.phone = value(call, "phone", company.phone);
        company.email = value(call, "email", company.email);
        company.flag = call.intParam("flag", company.flag);
        company.aliyunAccount = value(call, "aliyunAccount", company.aliyunAccount);
        company.creditCode = value(call, "creditCode", company.creditCode);
        company.legalPerson = value(call, "legalPerson", company.legalPerson);
        company.identityCode = value(call, "identityCode", company.identityCode);
        company.provinceCode = value(call, "provinceCode", company.provinceCode);
        company.provinceName = value(call, "provinceName", company.provinceName);
        company.city = value(call, "city", company.city);
        company.cityName = value(call, "cityName", company.cityName);
        company.address = value(call, "address", company.address);
        company.licenseImage = value(call, "licenseImage", company.licenseImage);
    }

    private static String value(Call call, String name, String current) {
        String value = call.param(name);
        return value == null ? current : value;
    }

    private Reply detail(Store store, Call call) {
        Store.User user = call.user(store);
        synchronized (this) {
            Company company = find(Integer.parseInt(call.lastSegment()));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            boolean member = user != null && company.members.containsKey(user.id);
            boolean claimed = company.adminCount() > 0;
            boolean claimPending = false;
            for (Map<String, String> claim : company.claims) {
                if (user != null && String.valueOf(user.id).equals(claim.get("userId"))) {
                    claimPending = true;
                }
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("company", view(company));
            vo.put("isAdmin", company.isAdmin(user) ? 1 : 0);
            vo.put("canClaim", claimed || member ? 0 : claimPending ? 2 : 1);
            vo.put("canApply", !claimed || member ? 0
                    : user != null && company.applications.contains(user.id) ? 2 : 1);
            List<String> heads = new ArrayList<>();
            for (int userId : company.members.keySet()) {
                Store.User m = store.findUser(userId);
                if (m != null) {
                    heads.add(m.headImageUrl);
                }
            }
            vo.put("userHeadImages", heads);
            vo.put("showAliYun", false);
            vo.put("companyManagerCnt", company.adminCount());
            return Reply.ok(vo);
        }
    }

    private Reply applyJoin(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("companyId", 0));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            if (company.members.containsKey(user.id)) {
                return Reply.refused("你已是该公司成员");
            }
            if (company.applications.contains(user.id)) {
                return Reply.refused("已提交申请，请等待管理员审核");
            }
            company.applications.add(user.id);
            return Reply.ok(null);
        }
    }

    private Reply answerApplication(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("companyId", 0));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            if (!company.isAdmin(user)) {
                return Reply.refused("只有公司管理员可以处理申请");
            }
            int applicant = call.intParam("userId", 0);
            if (!company.applications.contains(applicant)) {
                return Reply.refused("该申请不存在或已处理");
            }
            if (call.intParam("flag", 0) == 1) {
                company.addMember(applicant, MEMBER);
            } else {
                company.applications.remove(Integer.valueOf(applicant));
            }
            return Reply.ok(null);
        }
    }

    private Reply invite(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("companyId", 0));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            if (!company.isAdmin(user)) {
                return Reply.refused("只有公司管理员可以添加成员");
            }
            String ids = call.param("userIds");
            if (ids == null || ids.trim().isEmpty()) {
                return Reply.refused("请选择成员");
            }
            for (String id : ids.split(",")) {
                int userId = Integer.parseInt(id.trim());
                if (store.findUser(userId) != null && !company.members.containsKey(userId)
                        && !company.invitations.contains(userId)) {
                    company.invitations.add(userId);
                }
            }
            return Reply.ok(null);
        }
    }

    private Reply answerInvitation(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("companyId", 0));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            if (!company.invitations.contains(user.id)) {
                return Reply.refused("邀请不存在或已处理");
            }
            if (call.intParam("flag", 0) == 1) {
                company.addMember(user.id, MEMBER);
            } else {
                company.invitations.remove(Integer.valueOf(user.id));
            }
            return Reply.ok(null);
        }
    }

    private Reply filterUsers(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String name = call.param("realname");
        boolean inCompany = call.intParam("isInCompany", 1) == 1;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (this) {
            List<Company> scope = new ArrayList<>();
            for (String id : call.values("companyIds_is")) {
                Company company = find(Integer.parseInt(id));
                if (company != null) {
                    scope.add(company);
                }
            }
            for (Store.User candidate : store.users()) {
                boolean member = false;
                for (Company company : scope) {
                    member |= company.members.containsKey(candidate.id);
                }
                if (member != inCompany) {
                    continue;
                }
                if (name != null && !name.trim().isEmpty()
                        && (candidate.realname == null || !candidate.realname.contains(name.trim()))) {
                    continue;
                }
                list.add(userView(store, scope.isEmpty() ? null : scope.get(0), candidate));
            }
        }
        return Reply.page(list, call.intParam("currentPageNo", 1), 20);
    }

    private Reply updateMember(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("companyId", 0));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            if (!company.isAdmin(user)) {
                return Reply.refused("只有公司管理员可以管理成员");
            }
            int memberId = call.intParam("acceptUserId", 0);
            Integer role = company.members.get(memberId);
            if (role == null) {
                return Reply.refused("该用户不是公司成员");
            }
            switch (call.intParam("flag", 0)) {
                case 1:
                    company.members.put(memberId, ADMIN);
                    break;
                case 2:
                    if (role == ADMIN && company.adminCount() == 1) {
                        return Reply.refused("公司至少需要一位管理员");
                    }
                    company.members.put(memberId, MEMBER);
                    break;
                case 3:
                    if (role == ADMIN && company.adminCount() == 1) {
                        return Reply.refused("公司至少需要一位管理员");
                    }
                    company.members.remove(memberId);
                    company.accountAuth.remove(memberId);
                    break;
                case 4:
                    company.accountAuth.put(memberId, PAY_ALLOWED);
                    break;
                case 5:
                    company.accountAuth.put(memberId, PAY_NOT_ALLOWED);
                    break;
                default:
                    return Reply.refused("未知操作");
            }
            return Reply.ok(null);
        }
    }

    private Reply quit(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("companyId", 0));
            if (company == null || !company.members.containsKey(user.id)) {
                return Reply.refused("你不是该公司成员");
            }
            if (company.isAdmin(user) && company.adminCount() == 1 && company.members.size() > 1) {
                return Reply.refused("请先设置其他管理员");
            }
            company.members.remove(user.id);
            company.accountAuth.remove(user.id);
            return Reply.ok(null);
        }
    }

    private Reply authenticate(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("companyId", 0));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            if (!company.isAdmin(user)) {
                return Reply.refused("只有公司管理员可以申请认证");
            }
            if (company.licenseImage.isEmpty() || company.creditCode.isEmpty() || company.legalPerson.isEmpty()) {
                return Reply.refused("请先完善营业执照信息");
            }
            company.flag = call.intParam("flag", company.flag);
            company.aliyunAccount = value(call, "aliyunAccount", company.aliyunAccount);
            company.authenticateStatus = 3;
            company.isAuthenticate = 1;
            company.authenticateStartTime = System.currentTimeMillis();
            company.authenticateEndTime = company.authenticateStartTime + 365L * 24 * 60 * 60 * 1000;
            return Reply.ok(null);
        }
    }

    private Reply claim(Store store, Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        synchronized (this) {
            Company company = find(call.intParam("companyId", 0));
            if (company == null) {
                return Reply.refused("公司不存在");
            }
            if (company.adminCount() > 0) {
                return Reply.refused("该公司已被认领");
            }
            for (Map<String, String> claim : company.claims) {
                if (String.valueOf(user.id).equals(claim.get("userId"))) {
                    return Reply.refused("已提交认领申请，请等待审核");
                }
            }
            for (String required : new String[]{"userName", "identityCode", "mobile", "identityImage", "cardImage"}) {
                String value = call.param(required);
                if (value == null || value.trim().isEmpty()) {
                    return Reply.refused("认领资料不完整");
                }
            }
            Map<String, String> claim = new LinkedHashMap<>();
            claim.put("userId", String.valueOf(user.id));
            for (String name : new String[]{"userName", "identityCode", "mobile", "identityImage", "cardImage",
                    "department", "position"}) {
                claim.put(name, call.param(name));
            }
            company.claims.add(claim);
            return Reply.ok(null);
        }
    }

    /** The company as the app's CompanyVo reads it. */
    private static Map<String, Object> view(Company company) {
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put("id", company.id);
        vo.put("companyId", company.id);
        vo.put("name", company.name);
        vo.put("logo", company.logo);
        vo.put("backgroundImage", company.backgroundImage);
        vo.put("summary", company.summary);
        vo.put("type", company.type);
        vo.put("typeIds", company.typeIds);
        vo.put("userName", company.userName);
        vo.put("phone", company.phone);
        vo.put("email", company.email);
        vo.put("userCnt", company.members.size());
        vo.put("flag", company.flag);
        vo.put("aliyunAccount", company.aliyunAccount);
        vo.put("authenticateStatus", company.authenticateStatus);
        vo.put("isAuthenticate", company.isAuthenticate);
        vo.put("authenticateStartTime", company.authenticateStartTime);
        vo.put("authenticateEndTime", company.authenticateEndTime);
        vo.put("creditCode", company.creditCode);
        vo.put("legalPerson", company.legalPerson);
        vo.put("identityCode", company.identityCode);
        vo.put("provinceCode", company.provinceCode);
        vo.put("provinceName", company.provinceName);
        vo.put("city", company.city);
        vo.put("cityName", company.cityName);
        vo.put("address", company.address);
        vo.put("licenseImage", company.licenseImage);
        return vo;
    }

    /** A user as the app's UserVo reads it, with the role and account permission in company. */
    private static Map<String, Object> userView(Store store, Company company, Store.User user) {
        Map<String, Object> vo = new LinkedHashMap<>();
        synchronized (store) {
            vo.put("id", user.id);
            vo.put("realname", user.realname);
            vo.put("mobile", user.mobile);
            vo.put("headImageUrl", user.headImageUrl);
            vo.put("summary", user.summary);
            vo.put("enterType", user.enterType);
            vo.put("member", user.member);
            vo.put("corpDuties", new ArrayList<>(user.corpDuties));
            vo.put("workstageNames", new ArrayList<>(user.workstageNames));
        }
        Integer role = company == null ? null : company.members.get(user.id);
        Integer pay = company == null ? null : company.accountAuth.get(user.id);
        vo.put("companyIdentity", role == null ? MEMBER : role);
        vo.put("accountAuth", pay == null ? PAY_NOT_ALLOWED : pay);
        return vo;
    }

    private static List<Map<String, Object>> types() {
        List<Map<String, Object>> groups = new ArrayList<>();
        groups.add(typeGroup("互联网/IT", new int[]{101, 102, 103}, new String[]{"互联网", "软件开发", "电子商务"}));
        groups.add(typeGroup("文化/传媒", new int[]{201, 202}, new String[]{"文化传媒", "广告设计"}));
        groups.add(typeGroup("服务", new int[]{301, 302, 303}, new String[]{"咨询", "法律", "财务"}));
        return groups;
    }

    private static Map<String, Object> typeGroup(String name, int[] ids, String[] names) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("categoryName", name);
        List<Map<String, Object>> children = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("id", ids[i]);
            child.put("categoryName", names[i]);
            children.add(child);
        }
        group.put("childCompayCategory", children);
        return group;
    }

    private static List<Map<String, Object>> provinces() {
        List<Map<String, Object>> provinces = new ArrayList<>();
        provinces.add(province("310000", "上海市", new String[]{"310100"}, new String[]{"上海市"}));
        provinces.add(province("110000", "北京市", new String[]{"110100"}, new String[]{"北京市"}));
        provinces.add(province("440000", "广东省", new String[]{"440100", "440300"}, new String[]{"广州市", "深圳市"}));
        return provinces;
    }

    private static Map<String, Object> province(String code, String name, String[] cityCodes, String[] cityNames) {
        Map<String, Object> province = new LinkedHashMap<>();
        province.put("geoCode", code);
        province.put("geoName", name);
        List<Map<String, Object>> cities = new ArrayList<>();
        for (int i = 0; i < cityCodes.length; i++) {
            Map<String, Object> city = new LinkedHashMap<>();
            city.put("geoCode", cityCodes[i]);
            city.put("geoName", cityNames[i]);
            cities.add(city);
        }
        province.put("cities", cities);
        return province;
    }
}
