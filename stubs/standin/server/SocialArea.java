// Stand-in for the app's backend: the community (feeds, comments, likes, groups and their members,
// the community notices, find people and the contact list), with its records kept in memory.
package standin.server;

import com.google.gson.Gson;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Feeds (the app's FeedVo): GET sns/news (type 0 the user's own, 1 all, 2 of followed users --
 * here the groups the user is in --, 3 those that @-mention the user; currentPageNo, pageSize; infoType 1 feeds, the
 * default, or 2 demands, with postCompanyLabelIds: those of any of the labels), GET sns/news/other
 * (userid), GET sns/news/group (groupId), GET sns/news/{id} (detail with the first replies and
 * likes), POST sns/news (content, imgUrl, imgInfo, postType, groupId, userids: post; text or image
 * required; only members post in a group; each @-mentioned user gets a notice; infoType 2 posts a
 * demand: title required, postCompanyId, postCompanyName, postCompanyLabels[i].id; isOfficePost 1
 * with userId posts as that official account, if the caller runs it), DELETE sns/news
 * (id: the author, a community manager or a manager of the group), POST sns/news/top (id, top:
 * managers only), POST sns/like/{id}/{1|-1} (likeType 1 a feed, 2 a comment; one like per user).
 * Comments (FeedReplyVo): GET sns/comment (postid), POST sns/comment (postId, content, replyId: a
 * reply names its target, the author of reply replyId), DELETE sns/comment (id: its author, the
 * feed's author or a manager). GET sns/manageUsers: the members of the groups the user manages.
 * Groups (GroupVo; identity 1 creator, 2 manager, 3 member): sns/groupList, sns/myGroupList,
 * sns/getPostGroupDetail, sns/addPostGroup (create; memberIds are invited), sns/updGroup,
 * sns/delGroup (creator; the group's detail then answers status 2), sns/addMemberListByMass
 * (invite), sns/addMemberByUser (the invited user accepts 1 / ignores 2),
 * sns/applyJoinGroupByMember (apply; each manager gets a notice), sns/addMemberByMass (a manager
 * accepts 1 / ignores 2 an applicant), sns/updMemberByGroupMass (flag 1 make manager, 2 plain
 * member -- creator only --, 3 remove -- managers), sns/quitGroupByMember, sns/getGroupMemberList,
 * sns/getGroupFansList, sns/groupApplyMemberList, user/filterUserInGroupNew (isInGroup 1 members, 2
 * the others), sns/getMyOfficialList (for a user who runs official accounts, the user and then the
 * accounts; else empty). Groups made in the app are groupType 0; the seeded official group is 1.
 * Notices (NoticeVo; channel 2 group notices: type 1 invitation, 2 application -- dealResult 1 open,
 * 2 accepted, 3 ignored --, 3 informational): GET sns/notice, DELETE sns/notice (id), POST
 * sns/notice/delAll (marks all read), GET sns/notice/unReadCount. Handling an invitation or an
 * application reads its notice.
 * Demand board: GET sns/getAllPostCompanyLabel (the demand types, DemandTypeVo); a demand is a
 * feed of infoType 2, so it is listed, replied to, pinned and deleted as a feed.
 * People: GET user/allEnterUsers, user/filterCondition, user/filterUser (tag[i], workstageId,
 * constellation, sex, realname), user/contacts (realname); all take "type" (e.g. "1,3").
 */
public class SocialArea implements Area {
    private static final int PAGE_SIZE = 10;

    /** Community details of a user that the shared Store does not keep. */
    static class Profile {
        int type = 1;
        /** For an official account (type 3): the user who runs it. */
        int runBy;
        int constellation;
        int workstageId;
        List<Integer> skillTags = new ArrayList<>();
        List<Integer> interestTags = new ArrayList<>();
    }

    static class Feed {
        int id;
        int userId;
        String content;
        String imgUrl;
        String imgInfo;
        int postType = 1;
        int groupId;
        int top;
        String createAt;
        Set<Integer> likes = new LinkedHashSet<>();
        Set<Integer> mentions = new LinkedHashSet<>();
        /** 1 a feed, 2 a demand (with a title, the company it is posted as and its labels). */
        int infoType = 1;
        String title;
        int postCompanyId;
        String postCompanyName;
        List<Integer> labels = new ArrayList<>();
    }

    static class Comment {
        int id;
        int postId;
        int userId;
        int replyId;
        int replyToUserId;
        String replyToUserName;
        String content;
        String createAt;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static class Group {
        int id;
        String groupName;
        String groupSummary = "";
        String groupImage = "";
        int userId;
        /** 1 an official group, 0 one made in the app. */
        int groupType;
        String createTime;
        /** Member id to identity (1 creator, 2 manager, 3 member), in joining order. */
        Map<Integer, Integer> members = new LinkedHashMap<>();
        Set<Integer> applicants = new LinkedHashSet<>();
        Set<Integer> invited = new LinkedHashSet<>();
    }

    static class Notice {
        int id;
        int ownerId;
        int messageChannel;
        int messageType;
        int infoType = 1;
        String content;
        long createAt;
        int isRead;
        int dealResult;
        int postId;
        int userId;
    }

    private final Map<Integer, Profile> profiles = new LinkedHashMap<>();
    private final Map<Integer, String> skillNames = new LinkedHashMap<>();
    private final Map<Integer, String> interestNames = new LinkedHashMap<>();
    private final Map<Integer, String> workstageNames = new LinkedHashMap<>();
    private final Map<Integer, String> labelNames = new LinkedHashMap<>();
    private final List<Feed> feeds = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    /** Groups their creator dismissed: only their detail still answers. */
    private final Map<Integer, Group> dismissed = new LinkedHashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private int nextFeedId = 1;
    private int nextCommentId = 1;
    private int nextGroupId = 1;
    private int nextNoticeId = 1;
    private Store store;

    @Override
    public void register(Routes routes, final Store store) {
        this.store = store;
        seed();
        routes.get("sns/news", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return feedList(call, "all");
            }
        });
        routes.get("sns/news/other", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return feedList(call, "other");
            }
        });
        routes.get("sns/news/group", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return feedList(call, "group");
            }
        });
        routes.get("sns/news/{}", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return feedDetail(call);
            }
        });
        routes.post("sns/news", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return postFeed(call);
            }
        });
        routes.delete("sns/news", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return deleteFeed(call);
            }
        });
        routes.post("sns/news/top", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return topFeed(call);
            }
        });
        routes.post("sns/like/{}/{}", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return like(call);
            }
        });
        routes.get("sns/comment", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return commentList(call);
            }
        });
        routes.post("sns/comment", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return postComment(call);
            }
        });
        routes.delete("sns/comment", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return deleteComment(call);
            }
        });
        routes.get("sns/manageUsers", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return manageUsers(call);
            }
        });
        routes.get("sns/getAllPostCompanyLabel", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                synchronized (SocialArea.this) {
                    return Reply.ok(items(labelNames, "name"));
                }
            }
        });
        registerGroups(routes);
        registerNotices(routes);
        registerPeople(routes);
    }

    // ---------------------------------------------------------------- seed

    private synchronized void seed() {
        skillNames.put(1, "产品设计");
        skillNames.put(2, "软件开发");
        skillNames.put(3, "市场营销");
        interestNames.put(4, "跑步");
        interestNames.put(5, "摄影");
        interestNames.put(6, "读书");
        workstageNames.put(1, "静安寺社区");
        workstageNames.put(2, "陆家嘴社区");
        // user 1 (13800000001) is a community manager (Store's seed); user 2 (13800000002) a plain
        // member; user 3 an official account that user 1 runs
        Profile first = profile(1);
        first.constellation = 3;
        first.workstageId = 1;
        first.skillTags.add(1);
        first.interestTags.add(5);
        Profile second = profile(2);
        second.constellation = 7;
        second.workstageId = 2;
        second.skillTags.add(2);
        second.interestTags.add(4);
        profile(3).type = 3;
        profile(3).runBy = 1;

        Group running = newGroup("跑步爱好者", 1);
        running.groupSummary = "每周六早上一起跑步";
        Group startup = newGroup("创业交流", 2);
        startup.groupSummary = "聊聊创业的那些事";
        Group official = newGroup("社区官方群", 1);
        official.groupType = 1;
        official.members.put(2, 3);

        Feed welcome = newFeed(1, "欢迎来到社区，大家多多交流！", 0);
        welcome.top = 1;
        Feed run = newFeed(1, "本周六早上七点，静安公园集合跑步", running.id);
        newComment(run, 2, "我也来", 0);
        newFeed(2, "有没有做跨境电商的朋友？", startup.id);

        labelNames.put(1, "设计");
        labelNames.put(2, "法务");
        labelNames.put(3, "财税");
        labelNames.put(4, "招聘");
        newDemand(2, "寻找兼职UI设计师", 0, null).labels.add(1);
        newDemand(1, "需要一位财税顾问", 1, "蓝色创想科技有限公司").labels.add(3);

        // user 1's notices (channel 1, plain text rows): a booking confirmed, a new follower and a
        // welcome; two unread, one read
        newNotice(1, 1, 0, "你的工位预订已确认", 0, 0);
        newNotice(1, 1, 0, "李四关注了你", 0, 2);
        newNotice(1, 1, 0, "欢迎加入社区", 0, 0).isRead = 1;
    }

    private Profile profile(int userId) {
        Profile profile = profiles.get(userId);
        if (profile == null) {
            profile = new Profile();
            profiles.put(userId, profile);
        }
        return profile;
    }

    private Group newGroup(String name, int creatorId) {
        Group group = new Group();
        group.id = nextGroupId++;
        group.groupName = name;
        group.userId = creatorId;
        group.createTime = now();
        group.members.put(creatorId, 1);
        groups.put(group.id, group);
        return group;
    }

    private Feed newFeed(int userId, String content, int groupId) {
        Feed feed = new Feed();
        feed.id = nextFeedId++;
        feed.userId = userId;
        feed.content = content;
        feed.groupId = groupId;
        feed.createAt = now();
        feeds.add(feed);
        return feed;
    }

    private Feed newDemand(int userId, String title, int companyId, String companyName) {
        Feed demand = newFeed(userId, "", 0);
        demand.infoType = 2;
        demand.title = title;
        demand.postCompanyId = companyId;
        demand.postCompanyName = companyName;
        return demand;
    }

    private Comment newComment(Feed feed, int userId, String content, int replyId) {
        Comment comment = new Comment();
        comment.id = nextCommentId++;
        comment.postId = feed.id;
        comment.userId = userId;
        comment.content = content;
        comment.createAt = now();
        Comment target = replyId == 0 ? null : findComment(replyId);
        if (target != null && target.postId == feed.id) {
            comment.replyId = target.id;
            comment.replyToUserId = target.userId;
            comment.replyToUserName = displayName(target.userId);
        }
        comments.add(comment);
        return comment;
    }

    private Notice newNotice(int ownerId, int channel, int type, String content, int postId, int userId) {
        Notice notice = new Notice();
        notice.id = nextNoticeId++;
        notice.ownerId = ownerId;
        notice.messageChannel = channel;
        notice.messageType = type;
        notice.content = content;
        notice.createAt = System.currentTimeMillis();
        notice.postId = postId;
        notice.userId = userId;
        notices.add(notice);
        return notice;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    // ---------------------------------------------------------------- feeds

    private synchronized Reply feedList(Call call, String kind) {
        Store.User viewer = call.user(store);
        List<Feed> list = new ArrayList<>();
        if ("group".equals(kind)) {
            int groupId = call.intParam("groupId", 0);
            if (!groups.containsKey(groupId)) {
                return Reply.refused("该群组不存在");
            }
            for (Feed feed : feeds) {
                if (feed.groupId == groupId) {
                    list.add(feed);
                }
            }
        } else if ("other".equals(kind)) {
            int userId = call.intParam("userid", viewer == null ? 0 : viewer.getId());
            for (Feed feed : feeds) {
                if (feed.userId == userId) {
                    list.add(feed);
                }
            }
        } else {
            String type = call.param("type");
            if (("0".equals(type) || "2".equals(type) || "3".equals(type)) && viewer == null) {
                return Reply.loginNeeded();
            }
            for (Feed feed : feeds) {
                if ("0".equals(type) && feed.userId != viewer.getId()) {
                    continue;
                } else if ("2".equals(type)) {
                    Group group = groups.get(feed.groupId);
                    if (group == null || !group.members.containsKey(viewer.getId())) {
                        continue;
                    }
                } else if ("3".equals(type) && !feed.mentions.contains(viewer.getId())) {
                    continue;
                }
                list.add(feed);
            }
        }
        return page(list, call, viewer);
    }

    /** The feeds the given users posted: company/postInfo answers those of a company's members. */
    synchronized Reply feedsBy(List<Integer> authors, Call call) {
        List<Feed> list = new ArrayList<>();
        for (Feed feed : feeds) {
            if (authors.contains(feed.userId)) {
                list.add(feed);
            }
        }
        return page(list, call, call.user(store));
    }

    private Reply page(List<Feed> list, Call call, Store.User viewer) {
        sortFeeds(list);
        int infoType = call.intParam("infoType", 1);
        List<Integer> labelIds = ids(call.param("postCompanyLabelIds"));
        List<Map<String, Object>> views = new ArrayList<>();
        for (Feed feed : list) {
            if (feed.infoType == infoType && (labelIds.isEmpty() || !Collections.disjoint(feed.labels, labelIds))) {
                views.add(feedView(feed, viewer, false));
            }
        }
        return Reply.page(views, call.intParam("currentPageNo", 1), call.intParam("pageSize", PAGE_SIZE));
    }

    /** Pinned first, then newest first. */
    private static void sortFeeds(List<Feed> list) {
        Collections.sort(list, new Comparator<Feed>() {
            @Override
            public int compare(Feed a, Feed b) {
                if (a.top != b.top) {
                    return b.top - a.top;
                }
                return b.id - a.id;
            }
        });
    }

    private synchronized Reply feedDetail(Call call) {
        Feed feed = findFeed(parseInt(call.lastSegment()));
        if (feed == null) {
            return Reply.refused("该动态已删除");
        }
        return Reply.ok(feedView(feed, call.user(store), true));
    }

    private synchronized Reply postFeed(Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String content = call.param("content");
        String imgUrl = call.param("imgUrl");
        int infoType = call.intParam("infoType", 1);
        if (infoType == 2 && isBlank(call.param("title"))) {
            return Reply.refused("请输入需求标题");
        }
        if (infoType != 2 && isBlank(content) && isBlank(imgUrl)) {
            return Reply.refused("请输入内容");
        }
        int groupId = call.intParam("groupId", 0);
        if (groupId != 0) {
            Group group = groups.get(groupId);
            if (group == null) {
                return Reply.refused("该群组不存在");
            }
            if (!group.members.containsKey(user.getId())) {
                return Reply.refused("加入群组后才能发布动态");
            }
        }
        int authorId = call.intParam("isOfficePost", 0) == 1 ? call.intParam("userId", 0) : user.getId();
        if (authorId != user.getId() && !runs(user, authorId)) {
            return Reply.refused("你不能以该官方号发布动态");
        }
        Feed feed = infoType == 2
                ? newDemand(authorId, call.param("title"), call.intParam("postCompanyId", 0), call.param("postCompanyName"))
                : newFeed(authorId, "", groupId);
        feed.content = content == null ? "" : content;
        for (int i = 0; call.param("postCompanyLabels[" + i + "].id") != null; i++) {
            int label = parseInt(call.param("postCompanyLabels[" + i + "].id"));
            if (labelNames.containsKey(label) && !feed.labels.contains(label)) {
                feed.labels.add(label);
            }
        }
        feed.imgUrl = imgUrl;
        feed.imgInfo = call.param("imgInfo");
        feed.postType = call.intParam("postType", 1);
        for (int mentioned : ids(call.param("userids"))) {
            if (mentioned != user.getId() && store.findUser(mentioned) != null && feed.mentions.add(mentioned)) {
                newNotice(mentioned, 2, 3, displayName(user.getId()) + "在动态中提到了你", feed.id, user.getId());
            }
        }
        List<Map<String, Object>> created = new ArrayList<>();
        created.add(feedView(feed, user, false));
        return Reply.page(created, 1, 1);
    }

    private synchronized Reply deleteFeed(Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Feed feed = findFeed(call.intParam("id", 0));
        if (feed == null) {
            return Reply.refused("该动态已删除");
        }
        if (feed.userId != user.getId() && !managesFeed(user.getId(), feed)) {
            return Reply.refused("没有权限删除该动态");
        }
        feeds.remove(feed);
        List<Comment> removed = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.postId == feed.id) {
                removed.add(comment);
            }
        }
        comments.removeAll(removed);
        return Reply.ok(null);
    }

    private synchronized Reply topFeed(Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Feed feed = findFeed(call.intParam("id", 0));
        if (feed == null) {
            return Reply.refused("该动态已删除");
        }
        if (!managesFeed(user.getId(), feed)) {
            return Reply.refused("只有管理员可以置顶");
        }
        feed.top = call.intParam("top", 1) == 1 ? 1 : 0;
        return Reply.ok(null);
    }

    private synchronized Reply like(Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String[] parts = call.getPath().split("/");
        int id = parseInt(parts[parts.length - 2]);
        boolean like = !parts[parts.length - 1].startsWith("-") && !"0".equals(parts[parts.length - 1]);
        Set<Integer> likes;
        if (call.intParam("likeType", 1) == 2) {
            Comment comment = findComment(id);
            if (comment == null) {
                return Reply.refused("该评论已删除");
            }
            likes = comment.likes;
        } else {
            Feed feed = findFeed(id);
            if (feed == null) {
                return Reply.refused("该动态已删除");
            }
            likes = feed.likes;
        }
        if (like) {
            likes.add(user.getId());
        } else {
            likes.remove(user.getId());
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isLiked", likes.contains(user.getId()) ? 1 : 0);
        data.put("likedCnt", likes.size());
        return Reply.ok(data);
    }

    private synchronized Reply commentList(Call call) {
        String postId = call.param("postid") != null ? call.param("postid") : call.param("postId");
        Feed feed = findFeed(parseInt(postId));
        if (feed == null) {
            return Reply.refused("该动态已删除");
        }
        Store.User viewer = call.user(store);
        List<Map<String, Object>> views = new ArrayList<>();
        for (Comment comment : commentsOf(feed)) {
            views.add(commentView(comment, viewer));
        }
        return Reply.page(views, call.intParam("currentPageNo", 1), call.intParam("pageSize", PAGE_SIZE));
    }

    private synchronized Reply postComment(Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Feed feed = findFeed(call.intParam("postId", 0));
        if (feed == null) {
            return Reply.refused("该动态已删除");
        }
        String content = call.param("content");
        if (isBlank(content)) {
            return Reply.refused("请输入评论内容");
        }
        Comment comment = newComment(feed, user.getId(), content, call.intParam("replyId", 0));
        if (comment.replyToUserId != 0 && comment.replyToUserId != user.getId()) {
            newNotice(comment.replyToUserId, 2, 3, displayName(user.getId()) + "回复了你的评论", feed.id, user.getId());
        } else if (feed.userId != user.getId()) {
            newNotice(feed.userId, 2, 3, displayName(user.getId()) + "评论了你的动态", feed.id, user.getId());
        }
        return Reply.ok(commentView(comment, user));
    }

    private synchronized Reply deleteComment(Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Comment comment = findComment(call.intParam("id", 0));
        if (comment == null) {
            return Reply.refused("该评论已删除");
        }
        Feed feed = findFeed(comment.postId);
        if (comment.userId != user.getId() && (feed == null || (feed.userId != user.getId() && !managesFeed(user.getId(), feed)))) {
            return Reply.refused("没有权限删除该评论");
        }
        comments.remove(comment);
        return Reply.ok(null);
    }

    private synchronized Reply manageUsers(Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        Set<Integer> ids = new LinkedHashSet<>();
        for (Group group : groups.values()) {
            if (isManager(group, user.getId())) {
                ids.addAll(group.members.keySet());
            }
        }
        List<Map<String, Object>> views = new ArrayList<>();
        for (int id : ids) {
            Store.User member = store.findUser(id);
            if (member != null) {
                views.add(userView(member));
            }
        }
        return Reply.ok(views);
    }

    /** The user runs the official account. */
    private boolean runs(Store.User user, int accountId) {
        Profile account = profiles.get(accountId);
        return account != null && account.type == 3 && account.runBy == user.getId();
    }

    /** A community manager, or a manager of the feed's group. */
    private boolean managesFeed(int userId, Feed feed) {
        Store.User user = store.findUser(userId);
        if (user != null && "sns".equals(user.getManager())) {
            return true;
        }
        Group group = groups.get(feed.groupId);
        return group != null && isManager(group, userId);
    }

    private List<Comment> commentsOf(Feed feed) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) {
            if (comment.postId == feed.id) {
                list.add(comment);
            }
        }
        return list;
    }

    private Map<String, Object> feedView(Feed feed, Store.User viewer, boolean detail) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", feed.id);
        view.put("userId", feed.userId);
        view.put("content", feed.content);
        view.put("imgUrl", feed.imgUrl);
        view.put("imgInfo", feed.imgInfo);
        view.put("postType", feed.postType);
        view.put("infoType", feed.infoType);
        view.put("title", feed.title);
        view.put("postCompanyId", feed.postCompanyId);
        view.put("postCompanyName", feed.postCompanyName);
        List<Map<String, Object>> labels = new ArrayList<>();
        for (Map<String, Object> label : items(labelNames, "name")) {
            if (feed.labels.contains(label.get("id"))) {
                labels.add(label);
            }
        }
        view.put("postCompanyLabels", labels);
        view.put("top", feed.top);
        view.put("createAt", feed.createAt);
        view.put("updateAt", feed.createAt);
        view.put("createBy", feed.userId);
        Store.User author = store.findUser(feed.userId);
        view.put("postUser", author == null ? null : userView(author));
        Group group = groups.get(feed.groupId);
        view.put("groupId", group == null ? 0 : group.id);
        view.put("groupName", group == null ? null : group.groupName);
        view.put("isLiked", viewer != null && feed.likes.contains(viewer.getId()) ? 1 : 0);
        view.put("likedCnt", feed.likes.size());
        List<Map<String, Object>> likes = new ArrayList<>();
        for (int userId : feed.likes) {
            Store.User liker = store.findUser(userId);
            if (liker != null) {
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("id", userId);
                like.put("postId", feed.id);
                like.put("likedUser", userView(liker));
                likes.add(like);
            }
        }
        view.put("postLikeds", likes);
        List<Comment> all = commentsOf(feed);
        view.put("replyCnt", all.size());
        // the list carries the first three replies; the detail all of them when there are four
        // or fewer (flag 1), else the first two and the latest two, newest first (flag 0): the
        // detail screen puts its "all N replies" row between them and turns the latest two round
        int shown = detail ? 4 : 3;
        List<Map<String, Object>> replies = new ArrayList<>();
        for (int i = 0; i < all.size() && i < (detail && all.size() > shown ? 2 : shown); i++) {
            replies.add(commentView(all.get(i), viewer));
        }
        if (detail && all.size() > shown) {
            replies.add(commentView(all.get(all.size() - 1), viewer));
            replies.add(commentView(all.get(all.size() - 2), viewer));
        }
        view.put("postReplies", replies);
        view.put("flag", all.size() <= shown ? 1 : 0);
        view.put("replytop3", new Gson().toJson(replies.subList(0, Math.min(3, replies.size()))));
        return view;
    }

    private Map<String, Object> commentView(Comment comment, Store.User viewer) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", comment.id);
        view.put("postId", comment.postId);
        view.put("userId", comment.userId);
        view.put("replyId", comment.replyId);
        view.put("replyToUserId", comment.replyToUserId);
        view.put("replyToUserName", comment.replyToUserName);
        view.put("content", comment.content);
        view.put("createAt", comment.createAt);
        view.put("updateAt", comment.createAt);
        Store.User author = store.findUser(comment.userId);
        view.put("replyUser", author == null ? null : userView(author));
        view.put("isLiked", viewer != null && comment.likes.contains(viewer.getId()) ? 1 : 0);
        view.put("likedCnt", comment.likes.size());
        int answers = 0;
        for (Comment other : comments) {
            if (other.replyId == comment.id) {
                answers++;
            }
        }
        view.put("replyCnt", answers);
        return view;
    }

    private Feed findFeed(int id) {
        for (Feed feed : feeds) {
            if (feed.id == id) {
                return feed;
            }
        }
        return null;
    }

    private Comment findComment(int id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- groups

    private interface GroupAction {
        Reply run(Call call, Store.User user, Group group);
    }

    /** A group endpoint that needs the login and the group named by groupId (or id). */
    private void groupEndpoint(Routes routes, String path, final GroupAction action) {
        routes.get(path, new Endpoint() {
            @Override
            public Reply handle(Call call) {
                synchronized (SocialArea.this) {
                    Store.User user = call.user(store);
                    if (user == null) {
                        return Reply.loginNeeded();
                    }
                    int id = call.intParam("groupId", call.intParam("id", 0));
                    Group group = groups.get(id);
                    // A dismissed group is still shown (status 2), but takes no other request.
                    if (group == null && path.equals("sns/getPostGroupDetail")) {
                        group = dismissed.get(id);
                    }
                    if (group == null) {
                        return Reply.refused("该群组不存在");
                    }
                    return action.run(call, user, group);
                }
            }
        });
    }

    private void registerGroups(Routes routes) {
        routes.get("sns/groupList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return groupList(call, false);
            }
        });
        routes.get("sns/myGroupList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return groupList(call, true);
            }
        });
        routes.get("sns/addPostGroup", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return createGroup(call);
            }
        });
        routes.get("sns/getMyOfficialList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                synchronized (SocialArea.this) {
                    Store.User user = call.user(store);
                    if (user == null) {
                        return Reply.loginNeeded();
                    }
                    List<Map<String, Object>> views = new ArrayList<>();
                    for (Store.User account : store.users()) {
                        if (runs(user, account.getId())) {
                            views.add(userView(account));
                        }
                    }
                    if (!views.isEmpty()) {
                        views.add(0, userView(user));
                    }
                    return Reply.ok(views);
                }
            }
        });
        groupEndpoint(routes, "sns/getPostGroupDetail", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                return Reply.ok(groupView(group, user));
            }
        });
        groupEndpoint(routes, "sns/updGroup", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                if (!isManager(group, user.getId())) {
                    return Reply.refused("只有管理员可以修改群组信息");
                }
                if (!isBlank(call.param("groupName"))) {
                    group.groupName = call.param("groupName");
                }
                if (call.param("groupImage") != null) {
                    group.groupImage = call.param("groupImage");
                }
                if (call.param("groupSummary") != null) {
                    group.groupSummary = call.param("groupSummary");
                }
                return Reply.ok(groupView(group, user));
            }
        });
        groupEndpoint(routes, "sns/delGroup", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                if (group.userId != user.getId()) {
                    return Reply.refused("只有群主可以解散群组");
                }
                dismissed.put(group.id, groups.remove(group.id));
                for (int member : group.members.keySet()) {
                    if (member != user.getId()) {
                        newNotice(member, 2, 3, "群组“" + group.groupName + "”已解散", group.id, user.getId());
                    }
                }
                return Reply.ok(null);
            }
        });
        groupEndpoint(routes, "sns/addMemberListByMass", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                if (!isManager(group, user.getId())) {
                    return Reply.refused("只有管理员可以邀请成员");
                }
                invite(group, user, ids(call.param("memberIds")));
                return Reply.ok(null);
            }
        });
        groupEndpoint(routes, "sns/addMemberByUser", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                if (!group.invited.remove(user.getId())) {
                    return Reply.refused("邀请已失效");
                }
                int flag = call.intParam("flag", 1);
                if (flag == 1) {
                    group.members.put(user.getId(), 3);
                    group.applicants.remove(user.getId());
                }
                closeNotices(user.getId(), 1, group.id, 0, flag == 1 ? 2 : 3);
                return Reply.ok(null);
            }
        });
        groupEndpoint(routes, "sns/applyJoinGroupByMember", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                if (group.members.containsKey(user.getId())) {
                    return Reply.refused("你已经是群组成员");
                }
                if (group.applicants.add(user.getId())) {
                    for (Map.Entry<Integer, Integer> member : group.members.entrySet()) {
                        if (member.getValue() != 3) {
                            Notice notice = newNotice(member.getKey(), 2, 2,
                                    displayName(user.getId()) + "申请加入群组“" + group.groupName + "”", group.id, user.getId());
                            notice.dealResult = 1;
                        }
                    }
                }
                return Reply.ok(null);
            }
        });
        groupEndpoint(routes, "sns/addMemberByMass", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                if (!isManager(group, user.getId())) {
                    return Reply.refused("只有管理员可以审核成员");
                }
                int memberId = call.intParam("memberId", 0);
                if (!group.applicants.remove(memberId)) {
                    return Reply.refused("该申请已处理");
                }
                int flag = call.intParam("flag", 1);
                if (flag == 1) {
                    group.members.put(memberId, 3);
                    newNotice(memberId, 2, 3, "你已加入群组“" + group.groupName + "”", group.id, user.getId());
                }
                for (int manager : group.members.keySet()) {
                    closeNotices(manager, 2, group.id, memberId, flag == 1 ? 2 : 3);
                }
                return Reply.ok(null);
            }
        });
        groupEndpoint(routes, "sns/updMemberByGroupMass", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                int memberId = call.intParam("acceptUserId", 0);
                Integer identity = group.members.get(memberId);
                if (identity == null) {
                    return Reply.refused("该用户不是群组成员");
                }
                int flag = call.intParam("flag", 0);
                if (flag == 3) {
                    if (!isManager(group, user.getId()) || identity == 1
                            || (identity == 2 && group.userId != user.getId())) {
                        return Reply.refused("没有权限移除该成员");
                    }
                    group.members.remove(memberId);
                    newNotice(memberId, 2, 3, "你已被移出群组“" + group.groupName + "”", group.id, user.getId());
                    return Reply.ok(null);
                }
                if (group.userId != user.getId() || identity == 1 || (flag != 1 && flag != 2)) {
                    return Reply.refused("只有群主可以设置管理员");
                }
                group.members.put(memberId, flag == 1 ? 2 : 3);
                if (flag == 1) {
                    newNotice(memberId, 2, 3, "你已成为群组“" + group.groupName + "”的管理员", group.id, user.getId());
                }
                return Reply.ok(null);
            }
        });
        groupEndpoint(routes, "sns/quitGroupByMember", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                if (group.userId == user.getId()) {
                    return Reply.refused("群主不能退出群组");
                }
                if (group.members.remove(user.getId()) == null) {
                    return Reply.refused("你不是群组成员");
                }
                return Reply.ok(null);
            }
        });
        GroupAction members = new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                List<Map<String, Object>> views = new ArrayList<>();
                for (Map.Entry<Integer, Integer> member : group.members.entrySet()) {
                    Store.User found = store.findUser(member.getKey());
                    if (found != null) {
                        Map<String, Object> view = userView(found);
                        view.put("groupIdentity", member.getValue());
                        views.add(view);
                    }
                }
                return Reply.page(views, call.intParam("currentPageNo", 1), PAGE_SIZE);
            }
        };
        groupEndpoint(routes, "sns/getGroupMemberList", members);
        groupEndpoint(routes, "sns/getGroupFansList", members);
        groupEndpoint(routes, "sns/groupApplyMemberList", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                if (!isManager(group, user.getId())) {
                    return Reply.refused("只有管理员可以查看申请");
                }
                List<Map<String, Object>> views = new ArrayList<>();
                for (int id : group.applicants) {
                    Store.User found = store.findUser(id);
                    if (found != null) {
                        views.add(userView(found));
                    }
                }
                return Reply.page(views, call.intParam("currentPageNo", 1), PAGE_SIZE);
            }
        });
        groupEndpoint(routes, "user/filterUserInGroupNew", new GroupAction() {
            @Override
            public Reply run(Call call, Store.User user, Group group) {
                boolean inGroup = call.intParam("isInGroup", 1) == 1;
                String realname = call.param("realname");
                List<Map<String, Object>> views = new ArrayList<>();
                for (Store.User found : store.users()) {
                    Integer identity = group.members.get(found.getId());
                    if ((identity != null) != inGroup || !nameMatches(found, realname)) {
                        continue;
                    }
                    Map<String, Object> view = userView(found);
                    if (identity != null) {
                        view.put("groupIdentity", identity);
                    }
                    views.add(view);
                }
                return Reply.page(views, call.intParam("currentPageNo", 1), PAGE_SIZE);
            }
        });
    }

    private synchronized Reply groupList(Call call, boolean mine) {
        Store.User user = call.user(store);
        if (mine && user == null) {
            return Reply.loginNeeded();
        }
        List<Map<String, Object>> views = new ArrayList<>();
        for (Group group : groups.values()) {
            if (!mine || group.members.containsKey(user.getId())) {
                views.add(groupView(group, user));
            }
        }
        return Reply.page(views, call.intParam("currentPageNo", 1), PAGE_SIZE);
    }

    private synchronized Reply createGroup(Call call) {
        Store.User user = call.user(store);
        if (user == null) {
            return Reply.loginNeeded();
        }
        String name = call.param("groupName");
        if (isBlank(name)) {
            return Reply.refused("请输入群组名称");
        }
        Group group = newGroup(name, user.getId());
        invite(group, user, ids(call.param("memberIds")));
        return Reply.ok(groupView(group, user));
    }

    /** Each new invitee gets an open invitation notice (channel 2, type 1). */
    private void invite(Group group, Store.User inviter, List<Integer> ids) {
        for (int id : ids) {
            if (store.findUser(id) != null && !group.members.containsKey(id) && group.invited.add(id)) {
                Notice notice = newNotice(id, 2, 1,
                        displayName(inviter.getId()) + "邀请你加入群组“" + group.groupName + "”", group.id, inviter.getId());
                notice.dealResult = 1;
            }
        }
    }

    /** Marks the open notices of one invitation or application handled and read. */
    private void closeNotices(int ownerId, int type, int groupId, int applicantId, int dealResult) {
        for (Notice notice : notices) {
            if (notice.ownerId == ownerId && notice.messageChannel == 2 && notice.messageType == type
                    && notice.postId == groupId && notice.dealResult == 1
                    && (applicantId == 0 || notice.userId == applicantId)) {
                notice.dealResult = dealResult;
                notice.isRead = 1;
            }
        }
    }

    private static boolean isManager(Group group, int userId) {
        Integer identity = group.members.get(userId);
        return identity != null && identity != 3;
    }

    private Map<String, Object> groupView(Group group, Store.User viewer) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", group.id);
        view.put("groupName", group.groupName);
        view.put("groupSummary", group.groupSummary);
        view.put("groupImage", group.groupImage);
        view.put("userId", group.userId);
        view.put("groupType", group.groupType);
        view.put("isVisible", 1);
        // 1 a live group, 2 a dismissed one
        view.put("status", dismissed.containsKey(group.id) ? 2 : 1);
        view.put("memberCount", group.members.size());
        // the creator and the managers
        int massCount = 0;
        for (int identity : group.members.values()) {
            massCount += identity == 3 ? 0 : 1;
        }
        view.put("massCount", massCount);
        view.put("createTime", group.createTime);
        view.put("updateTime", group.createTime);
        Integer identity = viewer == null ? null : group.members.get(viewer.getId());
        // 1 the creator, 2 a manager, 0 anyone else
        view.put("isManager", identity == null || identity == 3 ? 0 : identity);
        view.put("isApply", viewer != null && group.applicants.contains(viewer.getId()) ? 1 : 0);
        // 1 a group the viewer belongs to, 0 one to recommend
        view.put("flag", identity == null ? 0 : 1);
        List<Map<String, Object>> heads = new ArrayList<>();
        for (Map.Entry<Integer, Integer> member : group.members.entrySet()) {
            Store.User found = store.findUser(member.getKey());
            if (found != null && heads.size() < 5) {
                Map<String, Object> head = userView(found);
                head.put("groupIdentity", member.getValue());
                heads.add(head);
            }
        }
        view.put("groupMemberList", heads);
        return view;
    }

    // ---------------------------------------------------------------- notices

    private void registerNotices(Routes routes) {
        routes.get("sns/notice", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                synchronized (SocialArea.this) {
                    Store.User user = call.user(store);
                    if (user == null) {
                        return Reply.loginNeeded();
                    }
                    List<Map<String, Object>> views = new ArrayList<>();
                    for (int i = notices.size() - 1; i >= 0; i--) {
                        if (notices.get(i).ownerId == user.getId()) {
                            views.add(noticeView(notices.get(i)));
                        }
                    }
                    return Reply.ok(views);
                }
            }
        });
        routes.delete("sns/notice", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                synchronized (SocialArea.this) {
                    Store.User user = call.user(store);
                    if (user == null) {
                        return Reply.loginNeeded();
                    }
                    int id = call.intParam("id", 0);
                    for (Notice notice : notices) {
                        if (notice.id == id && notice.ownerId == user.getId()) {
                            notices.remove(notice);
                            return Reply.ok(null);
                        }
                    }
                    return Reply.refused("该通知不存在");
                }
            }
        });
        routes.post("sns/notice/delAll", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                synchronized (SocialArea.this) {
                    Store.User user = call.user(store);
                    if (user == null) {
                        return Reply.loginNeeded();
                    }
                    for (Notice notice : notices) {
                        if (notice.ownerId == user.getId()) {
                            notice.isRead = 1;
                        }
                    }
                    return Reply.ok(null);
                }
            }
        });
        routes.get("sns/notice/unReadCount", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                synchronized (SocialArea.this) {
                    Store.User user = call.user(store);
                    if (user == null) {
                        return Reply.loginNeeded();
                    }
                    int count = 0;
                    for (Notice notice : notices) {
                        if (notice.ownerId == user.getId() && notice.isRead == 0) {
                            count++;
                        }
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("noticeUnReadCount", count);
                    return Reply.ok(data);
                }
            }
        });
    }

    private Map<String, Object> noticeView(Notice notice) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", notice.id);
        view.put("infoType", notice.infoType);
        view.put("messageChannel", notice.messageChannel);
        view.put("messageType", notice.messageType);
        view.put("content", notice.content);
        view.put("createAt", notice.createAt);
        view.put("isRead", notice.isRead);
        view.put("dealResult", notice.dealResult);
        view.put("postId", notice.postId);
        view.put("userId", notice.userId);
        Store.User sender = store.findUser(notice.userId);
        view.put("userName", sender == null ? null : displayName(sender.getId()));
        if (sender != null) {
            Map<String, Object> messageUser = new LinkedHashMap<>();
            messageUser.put("id", sender.id);
            messageUser.put("realname", sender.realname);
            messageUser.put("mobile", sender.mobile);
            messageUser.put("headImageUrl", sender.headImageUrl);
            messageUser.put("enterType", sender.enterType);
            messageUser.put("member", sender.member);
            view.put("messageUser", messageUser);
        }
        return view;
    }

    // ---------------------------------------------------------------- people

    private void registerPeople(Routes routes) {
        routes.get("user/filterCondition", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                synchronized (SocialArea.this) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("workstages", items(workstageNames, "stageName"));
                    data.put("skillTags", items(skillNames, "tagName"));
                    data.put("interestTags", items(interestNames, "tagName"));
                    return Reply.ok(data);
                }
            }
        });
        routes.get("user/allEnterUsers", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return people(call, false);
            }
        });
        routes.get("user/filterUser", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return people(call, true);
            }
        });
        routes.get("user/contacts", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                if (call.user(store) == null) {
                    return Reply.loginNeeded();
                }
                return people(call, true);
            }
        });
    }

    private static List<Map<String, Object>> items(Map<Integer, String> names, String nameKey) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : names.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", entry.getKey());
            item.put(nameKey, entry.getValue());
            list.add(item);
        }
        return list;
    }

    /** The users of the types asked for, filtered by the call's conditions when filtered is set. */
    private synchronized Reply people(Call call, boolean filtered) {
        List<Integer> types = ids(call.param("type"));
        List<Integer> tags = new ArrayList<>();
        for (int i = 0; call.param("tag[" + i + "]") != null; i++) {
            tags.add(parseInt(call.param("tag[" + i + "]")));
        }
        int workstageId = call.intParam("workstageId", 0);
        int constellation = call.intParam("constellation", 0);
        int sex = call.intParam("sex", -1);
        String realname = call.param("realname");
        List<Map<String, Object>> views = new ArrayList<>();
        for (Store.User user : store.users()) {
            Profile profile = profile(user.getId());
            if (!types.isEmpty() && !types.contains(profile.type)) {
                continue;
            }
            if (filtered) {
                boolean tagsMatch = true;
                for (int tag : tags) {
                    if (!profile.skillTags.contains(tag) && !profile.interestTags.contains(tag)) {
                        tagsMatch = false;
                    }
                }
                if (!tagsMatch || (workstageId != 0 && profile.workstageId != workstageId)
                        || (constellation != 0 && profile.constellation != constellation)
                        || (sex != -1 && user.sex != sex) || !nameMatches(user, realname)) {
                    continue;
                }
            }
            views.add(userView(user));
        }
        return Reply.page(views, call.intParam("currentPageNo", 1), call.intParam("pageSize", PAGE_SIZE));
    }

    // ---------------------------------------------------------------- users

    /** A user as the app's UserVo reads it, with the community details. */
    private Map<String, Object> userView(Store.User user) {
        Profile profile = profile(user.getId());
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", user.id);
        view.put("realname", user.realname);
        view.put("mobile", user.mobile);
        view.put("headImageUrl", user.headImageUrl);
        view.put("summary", user.summary);
        view.put("sex", user.sex);
        view.put("complete", user.complete);
        view.put("enterType", user.enterType);
        view.put("member", user.member);
        view.put("type", profile.type);
        view.put("manager", user.getManager());
        view.put("constellation", profile.constellation);
        List<String> stages = new ArrayList<>(user.workstageNames);
        String stage = workstageNames.get(profile.workstageId);
        if (stages.isEmpty() && stage != null) {
            stages.add(stage);
        }
        view.put("workstageNames", stages);
        view.put("corpDuties", user.corpDuties);
        view.put("skillTags", tags(profile.skillTags, skillNames));
        view.put("interestTags", tags(profile.interestTags, interestNames));
        return view;
    }

    private static List<Map<String, Object>> tags(List<Integer> ids, Map<Integer, String> names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("id", id);
            tag.put("tagName", names.get(id));
            list.add(tag);
        }
        return list;
    }

    private String displayName(int userId) {
        Store.User user = store.findUser(userId);
        if (user == null) {
            return "";
        }
        return isBlank(user.realname) ? user.mobile : user.realname;
    }

    private static boolean nameMatches(Store.User user, String realname) {
        return isBlank(realname) || (user.realname != null && user.realname.contains(realname.trim()));
    }

    /** Comma-separated ids ("3,8"); anything else is skipped. */
    private static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        if (text == null) {
            return ids;
        }
        for (String part : text.split(",")) {
            if (part.trim().matches("-?\\d+")) {
                ids.add(Integer.parseInt(part.trim()));
            }
        }
        return ids;
    }

    private static int parseInt(String text) {
        return text != null && text.matches("-?\\d+") ? Integer.parseInt(text) : 0;
    }

    private static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
