/*
 * Part of the backend stand-in (see StubServer): posts ("dynamics") and topics. Posts are published (text,
 * uploaded pictures or a recording, a topic, a visibility, or a forward of another post), stored and listed
 * back in the feeds (moments 0 a user's own, 1 friends: the user and whom the user follows, 3 the square:
 * everyone's, 4 a topic's), read one by one, liked, commented on, replied to, hidden and deleted (likes, comments,
 * replies and forwards reach the author's interaction notices, ChatApi); authors the
 * viewer blocked (pullBlack, kept by MineApi and ChatApi) are left out. A few topics are there from the start (the server's own catalogue). Keys as DynamicBean,
 * DynamicDetailBean, CommentListBean, ForwardListBean, ReplyListBean, SquareBean, TopicListBean,
 * TopicListWithPageBean, TopicDetailBean and the dynamic presenters use them.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DynamicApi {

    /** Feed types (the "moments" argument). */
    static final int MOMENTS_USER = 0, MOMENTS_FRIENDS = 1, MOMENTS_TOPIC = 4;
    /** Visibility of a post (showStatus): everyone, friends (whom the author follows), the author only. */
    static final int SHOW_ALL = 0, SHOW_FRIENDS = 1;
    /** What a like is on (LikeWriteBean.type). */
    static final int LIKE_POST = 0, LIKE_COMMENT = 1, LIKE_REPLY = 2;
    /** The server's topic catalogue: id, name, description. */
    static final Object[][] TOPICS = {
            {1, "今日份快乐", "分享今天让你开心的一件小事"},
            {2, "晒晒我的声音", "录一段语音，让大家听见你"},
            {3, "交个朋友", "介绍一下自己，找到同频的人"},
    };

    static final class Post {
        final int id;
        final long userId;
        final String createTime = now();
        String content, topicId, atMap, forwardMap;
        JsonArray resources = new JsonArray();
        JsonArray forwardIdList = new JsonArray();
        /** The post this one forwards (0 for none) and the root of the forward chain. */
        int forwardOf, rootId;
        int showStatus;
        boolean deleted;
        final Set<Long> praise = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Post> forwards = new ArrayList<>();

        Post(int id, long userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    static final class Comment {
        final int id, postId;
        final long userId;
        final String content, createTime = now();
        boolean deleted;
        final Set<Long> praise = new LinkedHashSet<>();
        final List<Reply> replies = new ArrayList<>();

        Comment(int id, int postId, long userId, String content) {
            this.id = id;
            this.postId = postId;
            this.userId = userId;
            this.content = content;
        }
    }

    static final class Reply {
        final int id;
        final long userId;
        final String content, createTime = now();
        boolean deleted;
        final Set<Long> praise = new LinkedHashSet<>();

        Reply(int id, long userId, String content) {
            this.id = id;
            this.userId = userId;
            this.content = content;
        }
    }

    private final StubServer server;
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new HashMap<>();
    private final Map<Integer, Reply> replies = new HashMap<>();
    /** Posts each user has hidden. */
    private final Map<Long, Set<Integer>> hidden = new HashMap<>();
    private int nextPostId = 1, nextCommentId = 1, nextReplyId = 1;

    private DynamicApi(StubServer server) {
        this.server = server;
    }

    static void register(StubServer s) {
        DynamicApi api = new DynamicApi(s);
        s.post("/postApi/post/publish", api::publish);
        s.post("/postApi/post/getMoments", api::moments);
        s.post("/postApi/post/getPostDetail", api::detail);
        s.post("/postApi/post/giveOrCancelPraise", api::praise);
        s.post("/postApi/post/comment", api::comment);
        s.post("/postApi/post/commentList", api::commentList);
        s.post("/postApi/post/replyList", api::replyList);
        s.post("/postApi/post/forwardList", api::forwardList);
        s.post("/postApi/post/shield", api::shield);
        s.post("/postApi/post/deletePost", api::delete);
        s.post("/postApi/post/deleteCommentAndReply", api::deleteCommentOrReply);
        s.post("/postApi/topic/list", api::topics);
        s.post("/postApi/topic/listWithPage", api::topicPage);
        s.post("/postApi/topic/detail", api::topicDetail);
        s.dynamicApi = api;
    }

    /** A plain post by the user, as if published from the app (for a test or the launcher); its id. */
    public int addPost(long userId, String content, String topicId) {
        synchronized (server.state) {
            Post p = new Post(nextPostId++, userId);
            p.content = content;
            p.topicId = topicId;
            posts.put(p.id, p);
            return p.id;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static Object[] topic(String topicId) {
        for (Object[] t : TOPICS) {
            if (String.valueOf(t[0]).equals(topicId)) return t;
        }
        return null;
    }

    private Post post(Call c, String key) throws StubServer.Fail {
        Post p = posts.get(c.integer(key, 0));
        if (p == null || p.deleted) throw new StubServer.Fail(1001, "动态不存在");
        return p;
    }

    /** The author's name, picture and levels, as every list item carries them. */
    private void author(JsonObject o, long userId) {
        State.User u = server.state.user(userId);
        o.addProperty("userId", userId);
        o.add("nickName", u.profile.get("nickName"));
        o.add("thumbIconUrl", u.profile.get("thumbIconUrl"));
        o.add("sex", u.profile.get("sex"));
        o.add("vip", u.profile.get("vip"));
        o.add("level", u.profile.get("level"));
        o.addProperty("remark", "");
    }

    private boolean visible(Post p, State.User viewer) {
        if (p.deleted) return false;
        if (p.userId == viewer.id) return true;
        if (hidden.getOrDefault(viewer.id, Collections.emptySet()).contains(p.id)) return false;
        // blocked by the viewer: pullBlack (MineApi's blacklist, rating 0; ChatApi's shield, rating 1)
        if (MineApi.mine(server, viewer.id).blacklist.contains(p.userId)) return false;
        if (ChatApi.store(server.state).shield.getOrDefault(viewer.id, Collections.emptySet()).contains(p.userId)) return false;
        if (p.showStatus == SHOW_ALL) return true;
        State.User author = server.state.user(p.userId);
        return p.showStatus == SHOW_FRIENDS && author.follows.contains(viewer.id);
    }

    /** A post as DynamicBean / DynamicDetailBean read it. */
    private JsonObject item(Post p, State.User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        author(o, p.userId);
        o.addProperty("wealthLevel", 0);
        o.addProperty("charmLevel", 0);
        o.addProperty("iconFrame", "");
        o.addProperty("content", p.content);
        o.addProperty("createTime", p.createTime);
        o.addProperty("topicId", p.topicId);
        Object[] t = topic(p.topicId);
        o.addProperty("topicName", t == null ? null : (String) t[1]);
        if (p.resources.size() > 0) o.add("resourceList", p.resources);
        o.addProperty("atMap", p.atMap);
        o.addProperty("forwardMap", p.forwardMap);
        o.add("forwardIdList", p.forwardIdList);
        o.addProperty("rootId", p.rootId);
        Post root = posts.get(p.rootId);
        if (root != null && !root.deleted) {
            JsonObject r = new JsonObject();
            r.addProperty("id", root.id);
            r.addProperty("userId", root.userId);
            r.add("nickName", server.state.user(root.userId).profile.get("nickName"));
            r.addProperty("content", root.content == null ? "" : root.content);
            if (root.resources.size() > 0) r.add("resourceList", root.resources);
            o.add("rootPost", r);
        }
        o.addProperty("praiseNum", p.praise.size());
        o.addProperty("isPraise", p.praise.contains(viewer.id) ? 1 : 0);
        List<Comment> live = liveComments(p);
        o.addProperty("commentNum", live.size());
        o.addProperty("forwardNum", p.forwards.size());
        JsonArray latest = new JsonArray();
        for (int i = live.size() - 1; i >= 0 && latest.size() < 5; i--) {
            Comment cm = live.get(i);
            JsonObject co = new JsonObject();
            co.addProperty("id", cm.id);
            co.addProperty("postId", cm.postId);
            co.addProperty("userId", String.valueOf(cm.userId));
            co.add("nickName", server.state.user(cm.userId).profile.get("nickName"));
            co.addProperty("remark", "");
            co.addProperty("praiseNum", String.valueOf(cm.praise.size()));
            co.addProperty("createTime", cm.createTime);
            co.addProperty("content", cm.content);
            latest.add(co);
        }
        o.add("commentList", latest);
        return o;
    }

    private static List<Comment> liveComments(Post p) {
        List<Comment> out = new ArrayList<>();
        for (Comment cm : p.comments) {
            if (!cm.deleted) out.add(cm);
        }
        return out;
    }

    /** One page (pageNum from 1, pageSize) of the list: {list, pages, total}. */
    private static <T> JsonObject page(Call c, List<T> all, java.util.function.Function<T, JsonElement> f) {
        int size = Math.max(1, c.integer("pageSize", 10));
        int pageNum = Math.max(1, c.integer("pageNum", 1));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(all.size(), pageNum * size); i++) list.add(f.apply(all.get(i)));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("pages", (all.size() + size - 1) / size);
        data.addProperty("total", all.size());
        return data;
    }

    /**
     * DynamicPublishWriteBean: content, resourceList, topicId, showStatus, atMap; a forward carries
     * forwardIdList (the post forwarded last) and forwardMap. A post with no text, no resource and nothing
     * forwarded is refused.
     */
    Object publish(Call c) throws StubServer.Fail {
        JsonElement ids = c.args.get("forwardIdList");
        JsonArray forwardIds = ids != null && ids.isJsonArray() ? ids.getAsJsonArray() : new JsonArray();
        JsonElement res = c.args.get("resourceList");
        JsonArray resources = res != null && res.isJsonArray() ? res.getAsJsonArray() : new JsonArray();
        String content = c.str("content");
        Post forwarded = null;
        if (forwardIds.size() > 0) {
            forwarded = posts.get(Integer.parseInt(forwardIds.get(forwardIds.size() - 1).getAsString()));
            if (forwarded == null || forwarded.deleted) throw new StubServer.Fail(1001, "动态不存在");
        } else if (content == null && resources.size() == 0) {
            throw new StubServer.Fail(1001, "请输入动态内容");
        }
        if (content != null && content.length() > 128) throw new StubServer.Fail(1001, "动态内容不能超过128字");
        Post p = new Post(nextPostId++, c.user.id);
        p.content = content == null ? "" : content;
        p.topicId = c.str("topicId");
        p.showStatus = c.integer("showStatus", SHOW_ALL);
        p.atMap = c.str("atMap");
        p.forwardMap = c.str("forwardMap");
        JsonArray kept = new JsonArray();
        for (JsonElement e : resources) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.addProperty("id", kept.size() + 1);
            String url = r.has("url") && !r.get("url").isJsonNull() ? r.get("url").getAsString() : "";
            if (!r.has("thumbUrl") || r.get("thumbUrl").isJsonNull()) r.addProperty("thumbUrl", url);
            if (!r.has("coverUrl") || r.get("coverUrl").isJsonNull()) r.addProperty("coverUrl", url);
            // a recording is played by its URL (the feeds look for ".amr") with its length in seconds
            r.addProperty("duration", r.has("duration") && !r.get("duration").isJsonNull() ? (int) Double.parseDouble(r.get("duration").getAsString()) : 0);
            kept.add(r);
        }
        p.resources = kept;
        if (forwarded != null) {
            p.forwardIdList = forwardIds;
            p.forwardOf = forwarded.id;
            p.rootId = forwarded.rootId != 0 ? forwarded.rootId : forwarded.id;
            forwarded.forwards.add(p);
            notice(forwarded.userId, c.user, 3, p.content);
        }
        posts.put(p.id, p);
        return null;
    }

    /** {moments, toUserId, topicId, pageNum, pageSize} -> SquareBean, newest first. */
    Object moments(Call c) {
        int moments = c.integer("moments", 3);
        long toUserId = c.num("toUserId", 0);
        String topicId = c.str("topicId");
        State.User me = c.user;
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (!visible(p, me)) continue;
            boolean in = moments == MOMENTS_USER ? p.userId == toUserId
                    : moments == MOMENTS_FRIENDS ? p.userId == me.id || me.follows.contains(p.userId)
                    : moments != MOMENTS_TOPIC || (topicId != null && topicId.equals(p.topicId));
            if (in) list.add(p);
        }
        Collections.reverse(list);
        return page(c, list, p -> item(p, me));
    }

    /** {postId} -> DynamicDetailBean. */
    Object detail(Call c) throws StubServer.Fail {
        Post p = post(c, "postId");
        if (!visible(p, c.user)) throw new StubServer.Fail(1001, "动态不存在");
        return item(p, c.user);
    }

    /** LikeWriteBean: type 0 the post, 1 a comment (commentId), 2 a reply (replyId); giveOrCancel 1 or 0. */
    Object praise(Call c) throws StubServer.Fail {
        Post p = post(c, "postId");
        int type = c.integer("type", LIKE_POST);
        Set<Long> set;
        long author;
        String content;
        if (type == LIKE_COMMENT) {
            Comment cm = comments.get(c.integer("commentId", 0));
            if (cm == null || cm.deleted || cm.postId != p.id) throw new StubServer.Fail(1001, "评论不存在");
            set = cm.praise;
            author = cm.userId;
            content = cm.content;
        } else if (type == LIKE_REPLY) {
            Reply r = replies.get(c.integer("replyId", 0));
            if (r == null || r.deleted) throw new StubServer.Fail(1001, "回复不存在");
            set = r.praise;
            author = r.userId;
            content = r.content;
        } else {
            set = p.praise;
            author = p.userId;
            content = p.content;
        }
        if (c.integer("giveOrCancel", 1) == 1) {
            if (set.add(c.user.id)) notice(author, c.user, type == LIKE_POST ? 4 : 5, content);
        } else {
            set.remove(c.user.id);
        }
        return null;
    }

    /** ReplyCommendWriteBean: a comment on postId, or with commentId a reply to that comment. */
    Object comment(Call c) throws StubServer.Fail {
        Post p = post(c, "postId");
        String content = c.need("content", "请输入评论内容");
        String commentId = c.str("commentId");
        if (commentId == null) {
            Comment cm = new Comment(nextCommentId++, p.id, c.user.id, content);
            comments.put(cm.id, cm);
            p.comments.add(cm);
            notice(p.userId, c.user, 1, content);
        } else {
            Comment cm = comments.get(Integer.parseInt(commentId));
            if (cm == null || cm.deleted) throw new StubServer.Fail(1001, "评论不存在");
            Reply r = new Reply(nextReplyId++, c.user.id, content);
            replies.put(r.id, r);
            cm.replies.add(r);
            notice(cm.userId, c.user, 2, content);
        }
        return null;
    }

    /** The interaction shown in the Message tab of the one whose post, comment or reply it is (none for one's own). */
    private void notice(long toUserId, State.User from, int noticeSource, String content) {
        if (toUserId != from.id) ChatApi.addInteraction(server, toUserId, from, noticeSource, content);
    }

    private static List<Reply> liveReplies(Comment cm) {
        List<Reply> out = new ArrayList<>();
        for (Reply r : cm.replies) {
            if (!r.deleted) out.add(r);
        }
        return out;
    }

    /** {postId, pageNum, pageSize} -> CommentListBean.DataBean, newest first, with the latest reply of each. */
    Object commentList(Call c) throws StubServer.Fail {
        Post p = post(c, "postId");
        State.User me = c.user;
        List<Comment> list = liveComments(p);
        Collections.reverse(list);
        return page(c, list, cm -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", cm.id);
            o.addProperty("postId", cm.postId);
            author(o, cm.userId);
            o.addProperty("content", cm.content);
            o.addProperty("createTime", cm.createTime);
            o.addProperty("praiseNum", cm.praise.size());
            o.addProperty("isPraise", cm.praise.contains(me.id) ? 1 : 0);
            List<Reply> rs = liveReplies(cm);
            o.addProperty("replyNum", rs.size());
            if (!rs.isEmpty()) {
                Reply last = rs.get(rs.size() - 1);
                o.addProperty("replyContent", last.content);
                o.add("replyNickName", server.state.user(last.userId).profile.get("nickName"));
                o.addProperty("replyRemark", "");
            }
            return o;
        });
    }

    /** {commentId, pageNum, pageSize} -> ReplyListBean.DataBean, oldest first. */
    Object replyList(Call c) throws StubServer.Fail {
        Comment cm = comments.get(c.integer("commentId", 0));
        if (cm == null || cm.deleted) throw new StubServer.Fail(1001, "评论不存在");
        State.User me = c.user;
        return page(c, liveReplies(cm), r -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            author(o, r.userId);
            o.addProperty("content", r.content);
            o.addProperty("createTime", r.createTime);
            o.addProperty("praiseNum", r.praise.size());
            o.addProperty("isPraise", r.praise.contains(me.id) ? 1 : 0);
            return o;
        });
    }

    /** {postId, pageNum, pageSize} -> ForwardListBean.DataBean: who forwarded the post, newest first. */
    Object forwardList(Call c) throws StubServer.Fail {
        Post p = post(c, "postId");
        List<Post> list = new ArrayList<>();
        for (Post f : p.forwards) {
            if (!f.deleted) list.add(f);
        }
        Collections.reverse(list);
        return page(c, list, f -> {
            JsonObject o = new JsonObject();
            author(o, f.userId);
            o.addProperty("createTime", f.createTime);
            return o;
        });
    }

    /** {postId}: the post is no longer shown to this user. */
    Object shield(Call c) throws StubServer.Fail {
        Post p = post(c, "postId");
        hidden.computeIfAbsent(c.user.id, k -> new LinkedHashSet<>()).add(p.id);
        return null;
    }

    /** {id}: the author deletes the post. */
    Object delete(Call c) throws StubServer.Fail {
        Post p = post(c, "id");
        if (p.userId != c.user.id) throw new StubServer.Fail(1001, "只能删除自己的动态");
        p.deleted = true;
        return null;
    }

    /** {id, type 1 comment / 2 reply}: the author deletes it. */
    Object deleteCommentOrReply(Call c) throws StubServer.Fail {
        int id = c.integer("id", 0);
        if (c.integer("type", 1) == 2) {
            Reply r = replies.get(id);
            if (r == null || r.deleted) throw new StubServer.Fail(1001, "回复不存在");
            if (r.userId != c.user.id) throw new StubServer.Fail(1001, "只能删除自己的回复");
            r.deleted = true;
        } else {
            Comment cm = comments.get(id);
            if (cm == null || cm.deleted) throw new StubServer.Fail(1001, "评论不存在");
            if (cm.userId != c.user.id) throw new StubServer.Fail(1001, "只能删除自己的评论");
            cm.deleted = true;
        }
        return null;
    }

    private int postNum(String topicId) {
        int n = 0;
        for (Post p : posts.values()) {
            if (!p.deleted && topicId.equals(p.topicId)) n++;
        }
        return n;
    }

    private int joinNum(String topicId) {
        Set<Long> users = new LinkedHashSet<>();
        for (Post p : posts.values()) {
            if (!p.deleted && topicId.equals(p.topicId)) users.add(p.userId);
        }
        return users.size();
    }

    /** The topics, most posted in first. */
    private List<Object[]> topicsByHeat() {
        List<Object[]> list = new ArrayList<>();
        Collections.addAll(list, TOPICS);
        list.sort((a, b) -> postNum(String.valueOf(b[0])) - postNum(String.valueOf(a[0])));
        return list;
    }

    private JsonObject topicItem(Object[] t) {
        String id = String.valueOf(t[0]);
        JsonObject o = new JsonObject();
        o.addProperty("topicId", id);
        o.addProperty("topicName", (String) t[1]);
        o.addProperty("description", (String) t[2]);
        o.addProperty("joinNum", joinNum(id));
        o.addProperty("postNum", postNum(id));
        o.addProperty("url", "");
        return o;
    }

    /** The hot topics row of the square: TopicListBean.DataBean list. */
    Object topics(Call c) {
        JsonArray list = new JsonArray();
        for (Object[] t : topicsByHeat()) list.add(topicItem(t));
        return list;
    }

    /** {pageNum, pageSize} -> TopicListWithPageBean. */
    Object topicPage(Call c) {
        return page(c, topicsByHeat(), this::topicItem);
    }

    /** {topicId} -> TopicDetailBean. */
    Object topicDetail(Call c) throws StubServer.Fail {
        Object[] t = topic(c.str("topicId"));
        if (t == null) throw new StubServer.Fail(1001, "话题不存在");
        return topicItem(t);
    }
}
