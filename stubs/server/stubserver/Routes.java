// Part of the stand-in for the app's backend (see StubServer): every endpoint that the app's service classes
// call (com.zenderex.carbarn.service.*), doing the work on the store. A handler returns the envelope's data
// (or an Out / Raw), and throws Req.Fail for a failure code.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static stubserver.Req.fail;

abstract class Routes extends Store {
    interface H {
        Object run(Req c) throws Exception;
    }

    /** An envelope with its own code and message. */
    static final class Out {
        final int code;
        final String message;
        final Object data;

        Out(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    /** A body that is not an envelope (files, the contract PDF, web pages). */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** method, path segments ("{x}" = any one), handler. */
    final List<Object[]> routes = new ArrayList<>();
    private long seq = 100_000;

    void on(String method, String pattern, H h) {
        routes.add(new Object[]{method, pattern.split("/"), h});
    }

    static Out ok(String message, Object data) {
        return new Out(1000, message, data);
    }

    static Object uid(Req c) {
        return c.me().get("userid");
    }

    synchronized long seq() {
        return ++seq;
    }

    /** Keeps an upload and answers its URL (made absolute when sent). */
    String save(Req.Upload f) {
        String ext = f.name != null && f.name.contains(".") ? f.name.substring(f.name.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "u" + seq() + (ext.matches("\\.\\w{1,5}") ? ext : ".jpg");
        files.put(name, f.bytes);
        return "/files/" + name;
    }

    String save(Req c, String key) {
        List<Req.Upload> f = c.files(key);
        return f.isEmpty() ? null : save(f.get(0));
    }

    /** Counts a view once per device (every time when the app sends no device). */
    void hit(M m, String counter, String key, String device) {
        if (device == null || seen.add(key + m.get(key) + "|" + device)) m.add(counter, 1);
    }

    void notify(Object to, String type, Req c, M fields) {
        if (to != null && !String.valueOf(to).equals(c.me().str("userid")))
            insert("notes", "id", fields.with("userid", to).with("type", type).with("actor", uid(c)).with("isRead", false).with("time", now()));
    }

    void read(Req c, String type, String key, Object id) {
        t("notes").stream().filter(n -> n.is("userid", uid(c)) && n.is("type", type) && (key == null || n.is(key, id)))
                .forEach(n -> n.put("isRead", true));
    }

    /** Collect / star / uncollect: one row per (user, kind, target), with the target's counter kept in step. */
    Object collect(Req c, String kind, M target, Object id, String counter, boolean on) {
        M row = t("collects").stream().filter(x -> x.is("userid", uid(c)) && x.is("kind", kind) && x.is("targetId", id)).findFirst().orElse(null);
        if (on && row != null) throw fail(2006, "您已经收藏过了");
        if (!on && row == null) throw fail(2004, "您还没有收藏");
        if (on) t("collects").add(M.of("userid", uid(c), "kind", kind, "targetId", id, "time", now()));
        else t("collects").remove(row);
        if (counter != null) target.add(counter, on ? 1 : -1);
        return ok(on ? "收藏成功" : "已取消收藏", null);
    }

    /** The caller's collected targets of a kind, newest first. */
    Stream<Object> collected(Req c, String kind) {
        return t("collects").stream().filter(x -> x.is("userid", uid(c)) && x.is("kind", kind)).sorted(by("time", false)).map(x -> x.get("targetId"));
    }

    static boolean range(Req c, String min, String max, Double v) {
        Double lo = c.n(min), hi = c.n(max);
        if (lo == null && hi == null) return true;
        return v != null && (lo == null || v >= lo) && (hi == null || v < hi);
    }

    static Double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : null;
    }

    static boolean like(String want, Object... have) {
        return want == null || Arrays.stream(have).anyMatch(h -> h != null && h.toString().contains(want));
    }

    static boolean eq(String want, Object have) {
        return want == null || want.equals(String.valueOf(have));
    }

    /** Sorted by the order/ascending the app sends, else by the default key, newest first. */
    static List<M> sort(Req c, Stream<M> s, String def) {
        return s.sorted(by(c.s("order") != null ? c.s("order") : def, Boolean.TRUE.equals(c.b("ascending")))).collect(Collectors.toList());
    }

    M approvedSa(Req c) {
        M s = find("sas", "saUserid", uid(c));
        if (s == null || !s.is("authState", "AUTH_SUCCESS")) throw fail(2003, "您还不是认证顾问");
        return s;
    }

    M setting() {
        return t("settings").isEmpty() ? new M() : t("settings").get(0);
    }

    void install() {
        publicRoutes();
        contentRoutes();
        userRoutes();
        consultantRoutes();
        vehicleRoutes();
        orderRoutes();
    }

    private void publicRoutes() {
        on("GET", "smscode", c -> {
            issue(c.s("phoneNumber"), c.s("type") == null ? "normal" : c.s("type"));
            return ok("验证码已发送", null);
        });
        on("GET", "smscode/tofu", c -> {
            String phone = c.s("phoneNumber"), type = c.s("sendType");
            boolean exists = find("users", "phoneNumber", phone) != null;
            if ("checkExistence".equals(type) && !exists) throw fail(2004, "该手机号尚未注册");
            if ("checkNotExistence".equals(type) && exists) throw fail(2006, "该手机号已注册");
            issue(phone, "tofu");
            return ok("验证码已发送", null);
        });
        on("GET", "smscode/verify", c -> {
            check(c, c.need("phoneNumber"), "tofu", c.need("smsCode"), false);
            return ok("验证成功", null);
        });
        on("POST", "login", c -> {
            String phone = c.need("loginname");
            M u = find("users", "phoneNumber", phone);
            if ("1".equals(c.s("loginType"))) {
                if (u == null || !u.is("_password", sha(c.need("password")))) throw fail(2000, "手机号或密码错误");
            } else {
                check(c, phone, "loginSmsCode", c.need("smsCode"), true);
                if (u == null)
                    u = insert("users", "userid", M.of("phoneNumber", phone, "nickname", "用户" + phone.substring(phone.length() - 4),
                            "closedPushSc", false, "identityVerified", false, "_regFrom", c.s("regFrom"), "_inviter", c.s("inviterPhoneNumber")));
            }
            u.put("_deviceAlias", c.s("deviceAlias"));
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u.lng("userid"));
            return ok("登录成功", self(u, token));
        });
        on("POST", "logout", c -> {
            c.me();
            tokens.remove(c.token);
            return ok("已退出登录", null);
        });
        on("GET", "android/version", c -> t("version").isEmpty() ? null : t("version").get(0));
        on("GET", "advert", c -> map(t("adverts").stream().filter(a -> eq(c.s("advertPositionNum"), a.get("_position")))
                .sorted(by("_sort", true)), a -> a.pick("advertImg,externalUrl")));
        on("POST", "feedback", c -> {
            insert("feedback", "id", M.of("phoneNumber", c.s("phoneNumber"), "content", c.need("content"),
                    "userid", c.user == null ? null : c.user.get("userid"), "createTime", now()));
            return ok("提交成功，感谢您的反馈", null);
        });
        on("POST", "public/vehiclenew/book", c -> {
            String phone = c.need("phoneNumber");
            check(c, phone, "addVehicleNewBookSmsCode", c.need("smsCode"), true);
            M v = get("newCars", "vehicleId", c.need("vehicleId"));
            M d = get("dealers", "dealerId", c.need("dealerId"));
            M u = c.user != null ? c.user : find("users", "phoneNumber", phone);
            Object sa = c.l("saUserid") != null ? c.l("saUserid") : u == null ? null : u.get("saUserid");
            M b = insert("books", "id", M.of("vehicleSrc", "VEHICLE_NEW", "targetId", v.get("vehicleId"), "_dealerId", d.get("dealerId"),
                    "dealerName", d.get("dealerName"), "fuUserid", u == null ? null : u.get("userid"), "realname", c.s("realname"),
                    "phoneNumber", phone, "gpsAddress", c.s("gpsAddress"), "_saUserid", sa, "isFollowUp", 0L, "bookTime", now(), "createTime", now()));
            return ok("预约成功，顾问将尽快与您联系", book(b, c.user));
        });
        on("GET", "files/{name}", c -> {
            byte[] b = files.get(c.var(0));
            return new Raw(c.var(0).endsWith(".pdf") ? "application/pdf" : "image/" + (c.var(0).endsWith(".png") ? "png" : "jpeg"),
                    b != null ? b : Pictures.png(c.var(0)));
        });
    }

    private void contentRoutes() {
        on("GET", "sc/article", c -> page(c, map(t("articles").stream().filter(a -> like(c.s("title"), a.get("title")))
                .sorted(by("publishTime", false)), a -> article(a, c.user))));
        on("GET", "sc/article/{id}", c -> {
            M a = get("articles", "articleId", c.id(0));
            hit(a, "hits", "articleId", c.s("deviceAlias"));
            return article(a, c.user);
        });
        on("POST", "user/sc/article/{id}/collection", c -> collect(c, "article", get("articles", "articleId", c.id(0)), c.id(0), "collectNum", true));
        on("DELETE", "user/sc/article/{id}/collection", c -> collect(c, "article", get("articles", "articleId", c.id(0)), c.id(0), "collectNum", false));
        on("GET", "user/sc/article/collection", c -> page(c, map(collected(c, "article").map(id -> find("articles", "articleId", id))
                .filter(a -> a != null), a -> article(a, c.user))));

        on("GET", "sc/topic", c -> page(c, map(t("topics").stream().filter(x -> x.yes("enabled") && like(c.s("title"), x.get("topicTitle")))
                .sorted(by("createTime", false)).sorted(Comparator.comparing(x -> !x.yes("currentWeek"))), x -> topic(x, c.user))));
        on("GET", "sc/topic/hot/list", c -> map(t("topics").stream().filter(x -> x.yes("enabled") && x.yes("popular")), x -> topic(x, c.user)));
        on("GET", "sc/topic/{id}", c -> {
            M x = get("topics", "topicId", c.id(0));
            hit(x, "hits", "topicId", c.s("deviceAlias"));
            return topic(x, c.user);
        });
        on("GET", "sc/topic/{id}/takepart", c -> page(c, map(where("takeparts", "topicId", c.id(0)).filter(x -> x.yes("enabled"))
                .sorted(by("createTime", false)), x -> takepart(x, c.user))));
        on("GET", "sc/topic/takepart/{id}", c -> {
            M x = get("takeparts", "tpId", c.id(0));
            hit(x, "tpHits", "tpId", c.s("deviceAlias"));
            return takepart(x, c.user);
        });
        on("PUT", "sc/topic/collection/{id}/read", c -> {
            read(c, "COLLECTION", "tpId", c.id(0));
            return null;
        });
        on("POST", "user/sc/topic/{id}/stars", c -> collect(c, "topic", get("topics", "topicId", c.id(0)), c.id(0), "starsNum", true));
        on("DELETE", "user/sc/topic/{id}/stars", c -> collect(c, "topic", get("topics", "topicId", c.id(0)), c.id(0), "starsNum", false));
        on("GET", "user/sc/topic/stars", c -> page(c, map(collected(c, "topic").map(id -> find("topics", "topicId", id))
                .filter(x -> x != null), x -> topic(x, c.user))));
        on("GET", "user/sc/topic/takepart/collection", c -> page(c, map(collected(c, "takepart").map(id -> find("takeparts", "tpId", id))
                .filter(x -> x != null && x.yes("enabled")), x -> takepart(x, c.user))));
        on("POST", "user/sc/topic/takepart/collection/{id}", c -> {
            M x = get("takeparts", "tpId", c.id(0));
            Object r = collect(c, "takepart", x, c.id(0), "collectNum", true);
            notify(x.get("tpUserid"), "COLLECTION", c, M.of("tpId", x.get("tpId")));
            return r;
        });
        on("DELETE", "user/sc/topic/takepart/collection/{id}", c -> collect(c, "takepart", get("takeparts", "tpId", c.id(0)), c.id(0), "collectNum", false));
        on("GET", "user/sc/topic/takepart/released", c -> page(c, map(where("takeparts", "tpUserid", uid(c)).filter(x -> x.yes("enabled"))
                .sorted(by("createTime", false)), x -> takepart(x, c.user))));
        on("DELETE", "user/sc/topic/takepart/released/{id}", c -> {
            M x = get("takeparts", "tpId", c.id(0));
            if (!x.is("tpUserid", uid(c))) throw fail(2003, "只能删除自己的帖子");
            if (x.yes("enabled")) get("topics", "topicId", x.get("topicId")).add("takepartNum", -1);
            x.put("enabled", false);
            return ok("删除成功", null);
        });
        on("POST", "user/sc/topic/takepart", c -> {
            M topic = get("topics", "topicId", c.need("topicId"));
            if (!topic.yes("enabled")) throw fail(2005, "该话题已被删除");
            M x = insert("takeparts", "tpId", M.of("topicId", topic.get("topicId"), "tpUserid", uid(c), "tpTitle", c.need("tpTitle"),
                    "tpContent", c.need("tpContent"), "tpCoverPic", save(c, "tpCoverPicFile"), "tpHits", 0L, "collectNum", 0L,
                    "commentNum", 0L, "enabled", true, "createTime", now()));
            topic.add("takepartNum", 1);
            return ok("发布成功", takepart(x, c.user));
        });
        on("POST", "user/sc/topic/takepart/inform", c -> inform(c, "TOPIC_TAKEPART", c.need("tpId")));
        on("POST", "file/topic/takepart/image", c -> {
            c.me();
            if (c.files("imgFiles").isEmpty()) throw fail(2001, "请选择图片");
            return c.files("imgFiles").stream().map(this::save).collect(Collectors.toList());
        });

        on("GET", "sc/comment", c -> {
            if (Boolean.FALSE.equals(commentTarget(c.need("targetType"), c.need("targetId")).get("enabled"))) throw fail(2004, "帖子已被删除");
            return page(c, map(t("comments").stream().filter(x -> x.get("_rootId") == null && x.is("targetId", c.need("targetId"))
                    && x.is("targetType", c.need("targetType")) && !x.yes("logicallyDeleted")).sorted(by("createTime", false)), x -> comment(x, c.user, true)));
        });
        on("GET", "sc/comment/hot/{id}", c -> map(t("comments").stream().filter(x -> x.get("_rootId") == null && x.is("targetId", c.id(0))
                && eq(c.s("targetType"), x.get("targetType")) && x.yes("enabled") && !x.yes("logicallyDeleted") && x.lng("thumbsupNum") > 0)
                .sorted(by("thumbsupNum", false)).limit(3), x -> comment(x, c.user, false)));
        on("POST", "user/sc/comment", c -> {
            String type = c.need("targetType");
            M target = commentTarget(type, c.need("targetId"));
            M x = insert("comments", "cmtId", M.of("targetType", type, "targetId", c.l("targetId"), "_userid", uid(c),
                    "cmtContent", c.need("cmtContent"), "thumbsupNum", 0L, "enabled", true, "logicallyDeleted", false, "createTime", now()));
            target.add("commentNum", 1);
            if (type.equals("TOPIC_TAKEPART"))
                notify(target.get("tpUserid"), "COMMENT", c, M.of("cmtId", x.get("cmtId"), "entityTargetId", x.get("targetId"), "entityTargetType", type));
            return ok("评论成功", comment(x, c.user, true));
        });
        on("POST", "user/sc/comment/reply", c -> {
            M to = get("comments", "cmtId", c.need("replyCmtId"));
            M x = insert("comments", "cmtId", M.of("targetType", to.get("targetType"), "targetId", to.get("targetId"), "_userid", uid(c),
                    "_replyUserid", to.get("_userid"), "_rootId", to.get("_rootId") != null ? to.get("_rootId") : to.get("cmtId"),
                    "cmtContent", c.need("cmtContent"), "thumbsupNum", 0L, "enabled", true, "logicallyDeleted", false, "createTime", now()));
            notify(to.get("_userid"), "COMMENT", c, M.of("cmtId", x.get("cmtId"), "entityTargetId", x.get("targetId"), "entityTargetType", x.get("targetType")));
            return ok("回复成功", comment(x, c.user, false));
        });
        on("DELETE", "user/sc/comment/{id}", c -> {
            M x = get("comments", "cmtId", c.id(0));
            if (!x.is("_userid", uid(c))) throw fail(2003, "只能删除自己的评论");
            if (!x.yes("logicallyDeleted") && x.get("_rootId") == null) commentTarget(x.str("targetType"), x.get("targetId")).add("commentNum", -1);
            x.put("logicallyDeleted", true);
            return ok("删除成功", null);
        });
        for (String m : new String[]{"POST", "DELETE"})
            on(m, "user/sc/comment/{id}/thumbsup", c -> {
                M x = get("comments", "cmtId", c.id(0));
                M row = t("thumbsups").stream().filter(r -> r.is("cmtId", c.id(0)) && r.is("userid", uid(c))).findFirst().orElse(null);
                boolean on = c.method.equals("POST");
                if (on == (row != null)) throw fail(on ? 2006 : 2004, on ? "您已经赞过了" : "您还没有点赞");
                if (on) t("thumbsups").add(M.of("cmtId", c.id(0), "userid", uid(c)));
                else t("thumbsups").remove(row);
                x.add("thumbsupNum", on ? 1 : -1);
                if (on) notify(x.get("_userid"), "THUMBSUP", c, M.of("cmtId", x.get("cmtId"), "entityTargetId", x.get("targetId"), "entityTargetType", x.get("targetType")));
                return ok(on ? "点赞成功" : "已取消点赞", null);
            });
        on("PUT", "user/sc/comment/{id}/read", c -> {
            read(c, "COMMENT", "cmtId", c.id(0));
            return null;
        });
        on("PUT", "user/sc/comment/{id}/thumbsup/read", c -> {
            read(c, "THUMBSUP", "cmtId", c.id(0));
            read(c, "THUMBSUP", "entityTargetId", c.id(0));
            return null;
        });
        on("GET", "user/sc/comment/and/collection", c -> page(c, likes(c)));
        on("POST", "user/sc/comment/inform", c -> inform(c, "COMMENT", c.need("cmtId")));
    }

    M commentTarget(String type, Object id) {
        if (type.equals("ARTICLE")) return get("articles", "articleId", id);
        if (type.equals("TOPIC_TAKEPART")) return get("takeparts", "tpId", id);
        throw fail(2001, "评论对象类型错误");
    }

    Object inform(Req c, String type, String id) {
        insert("informs", "id", M.of("userid", uid(c), "targetType", type, "targetId", id, "informCause", c.need("informCause"), "createTime", now()));
        return ok("举报成功，我们会尽快处理", null);
    }

    /** One row per comment of mine that got thumbs-ups and per post of mine that got collected, newest first. */
    List<M> likes(Req c) {
        Map<String, List<M>> groups = t("notes").stream().filter(n -> n.is("userid", uid(c)) && !n.is("type", "COMMENT"))
                .sorted(by("time", false)).collect(Collectors.groupingBy(n -> n.str("type") + n.str("cmtId") + n.str("tpId"), LinkedHashMap::new, Collectors.toList()));
        List<M> out = new ArrayList<>();
        for (List<M> g : groups.values()) {
            M n = g.get(0);
            boolean thumbs = n.is("type", "THUMBSUP");
            M target = thumbs ? find("comments", "cmtId", n.get("cmtId")) : find("takeparts", "tpId", n.get("tpId"));
            List<M> users = g.stream().map(x -> user(x.get("actor"))).distinct().collect(Collectors.toList());
            out.add(M.of("type", thumbs ? "thumbsup" : "collect", "isRead", g.stream().allMatch(x -> x.yes("isRead")), "isReply", false,
                    "nicknames", users.stream().map(u -> u.str("nickname")).collect(Collectors.joining(",")),
                    "userids", users.stream().map(u -> u.str("userid")).collect(Collectors.joining(",")),
                    "targetId", thumbs ? n.get("cmtId") : n.get("tpId"), "targetType", thumbs ? "COMMENT" : "TOPIC_TAKEPART",
                    "targetContent", target == null ? "" : target.get(thumbs ? "cmtContent" : "tpTitle"),
                    "entityTargetId", thumbs ? n.get("entityTargetId") : n.get("tpId"), "entityTargetType", thumbs ? n.get("entityTargetType") : "TOPIC_TAKEPART"));
        }
        return out;
    }

    private void userRoutes() {
        on("POST", "user/userface", c -> {
            String url = save(c, "userface");
            if (url == null) throw fail(2001, "请选择头像");
            c.me().put("userface", url);
            return ok("头像已更新", self(c.me(), c.token));
        });
        for (String field : new String[]{"nickname", "realname", "birthday", "sex"})
            on("PUT", "user/" + field, c -> {
                String v = c.need(field);
                if (field.equals("sex") && !v.matches("MALE|FEMALE")) throw fail(2001, "性别参数错误");
                c.me().put(field, field.equals("birthday") ? date(v) : v);
                return ok("修改成功", self(c.me(), c.token));
            });
        on("PUT", "user/password", c -> {
            M me = c.me();
            String pw = c.need("newPassword");
            if (c.s("smsCode") != null) check(c, me.str("phoneNumber"), "updatePwdSmsCode", c.s("smsCode"), true);
            else if (!me.is("_password", sha(c.need("oldPassword")))) throw fail(2000, "原密码错误");
            if (pw.length() < 6) throw fail(2001, "密码至少6位");
            me.put("_password", sha(pw));
            return ok("密码设置成功", null);
        });
        on("PUT", "user/closedPushSc", c -> {
            c.me().put("closedPushSc", Boolean.TRUE.equals(c.b("closedPushSc")));
            return ok("设置成功", null);
        });
        on("PUT", "user/account", c -> {
            M me = c.me();
            check(c, me.str("phoneNumber"), "setAccountInfoSmsCode", c.need("smsCode"), true);
            for (String k : new String[]{"accountBankName", "accountBankNo", "accountName"}) me.put(k, c.need(k));
            return ok("收款账户已保存", self(me, c.token));
        });
        on("GET", "user/msg", c -> page(c, map(t("notices").stream().sorted(by("sendTime", false)), n -> notice(c, n))));
        on("GET", "user/{id}/msg", c -> {
            M n = get("notices", "msgId", c.id(0));
            if (!notice(c, n).yes("isRead")) t("noticeReads").add(M.of("userid", uid(c), "msgId", n.get("msgId")));
            return notice(c, n);
        });
        on("GET", "user/msg/count", c -> {
            long read = where("noticeReads", "userid", uid(c)).count();
            Map<String, Long> unread = where("notes", "userid", uid(c)).filter(n -> !n.yes("isRead"))
                    .collect(Collectors.groupingBy(n -> n.str("type"), Collectors.counting()));
            return M.of("messageUnreadNum", t("notices").size() - read, "messageNum", (long) t("notices").size(),
                    "commentUnreadNum", unread.getOrDefault("COMMENT", 0L) + unread.getOrDefault("THUMBSUP", 0L),
                    "collectUnreadNum", unread.getOrDefault("COLLECTION", 0L));
        });
        for (String kind : new String[]{"new", "used"}) {
            String table = kind + "Cars", key = kind.equals("new") ? "vehicleNewId" : "vehicleUsedId";
            on("GET", "user/" + kind + "/collection", c -> page(c, map(collected(c, kind).map(id -> kind.equals("new") ? carNew(id, c.user) : carUsed(id, c.user))
                    .filter(v -> v != null), v -> v)));
            on("POST", "user/" + kind + "/collection", c -> collect(c, kind, get(table, "vehicleId", c.need(key)), c.l(key), null, true));
            on("DELETE", "user/" + kind + "/collection", c -> {
                if (c.arr(key + "s").isEmpty()) throw fail(2001, "缺少参数" + key + "s");
                for (String id : c.arr(key + "s")) collect(c, kind, null, Long.valueOf(id), null, false);
                return ok("已取消收藏", null);
            });
            on("GET", "user/" + kind + "/{id}/collection", c -> has(c.me(), kind, c.id(0)));
        }
        on("GET", "user/order/settlements", c -> {
            String no = c.need("orderNo");
            M o = find("usedOrders", "orderNo", no);
            if (o == null) o = get("newOrders", "orderNo", no);
            Object me = uid(c);
            if (!(o.is("buyerUserid", me) || o.is("sellerUserid", me) || o.is("buyerSaUserid", me) || o.is("sellerSaUserid", me) || o.is("_saUserid", me)))
                throw fail(2003, "无权查看该订单");
            return items(c, i -> i.is("_orderNo", no));
        });
        on("GET", "user/new/quotation/list/v2", c -> {
            Map<Object, Object> seenCars = new LinkedHashMap<>();
            where("books", "fuUserid", uid(c)).filter(b -> b.is("vehicleSrc", "VEHICLE_NEW")).sorted(by("bookTime", false))
                    .forEach(b -> seenCars.putIfAbsent(b.get("targetId"), b.get("bookTime")));
            return page(c, map(seenCars.entrySet().stream(), e -> carNew(e.getKey(), c.user).with("trackTime", e.getValue())));
        });

        on("GET", "user/contract/list", c -> page(c, map(t("contracts").stream().filter(d -> party(d, c) != null && eq(c.s("orderNo"), d.get("_orderNo"))
                && eq(c.s("orderType"), d.get("_orderType"))).sorted(by("docId", false)), d -> contract(d, c.me()))));
        on("GET", "user/contract/account/detail", c -> c.me().yes("identityVerified")
                ? M.of("receiveCaptchaPhoneNumber", c.me().get("phoneNumber")) : null);
        on("POST", "user/contract/account/register/and/auth", c -> {
            M me = c.me();
            String id = c.need("idCode").toUpperCase(), name = c.need("realname");
            if (me.yes("identityVerified")) throw fail(2006, "您已完成实名认证");
            if (!idCard(id)) throw fail(2001, "身份证号码不正确");
            me.with("identityVerified", true).with("realname", name).put("_idCode", id);
            return ok("实名认证成功", null);
        });
        on("GET", "user/contract/account/auth/result", c -> {
            if (!c.me().yes("identityVerified")) throw fail(2007, "您还未完成实名认证");
            return ok("已实名认证", null);
        });
        on("GET", "user/contract/sign/smscode", c -> {
            if (!c.me().yes("identityVerified")) throw fail(2007, "请先完成实名认证");
            issue(c.me().str("phoneNumber"), "contractSign");
            return ok("验证码已发送", null);
        });
        on("POST", "user/contract/sign", c -> {
            M d = get("contracts", "docId", c.need("docId"));
            M p = party(d, c);
            if (p == null) throw fail(2003, "您不是该合同的签署方");
            if (!d.is("docStatus", "START_SIGNATURE") || !p.is("signatureStatus", "UNSIGNED")) throw fail(2005, "该合同当前不能签署");
            check(c, c.me().str("phoneNumber"), "contractSign", c.need("smsCode"), true);
            p.put("signatureStatus", "SIGNED");
            if (((List<?>) d.get("_parties")).stream().allMatch(x -> ((M) x).is("signatureStatus", "SIGNED"))) d.put("docStatus", "FINISH_SIGNATURE");
            return ok("签署成功", null);
        });
        on("GET", "user/contract/file/{id}", c -> {
            M d = get("contracts", "docId", c.id(0));
            if (party(d, c) == null) throw fail(2003, "您不是该合同的签署方");
            return new Raw("application/pdf;charset=UTF-8", Pictures.pdf(d.str("docName") + " " + d.str("docNo") + " " + label("", d.get("docStatus"))));
        });
    }

    M notice(Req c, M n) {
        boolean read = t("noticeReads").stream().anyMatch(r -> r.is("userid", uid(c)) && r.is("msgId", n.get("msgId")));
        return M.of("msgId", n.get("msgId"), "isRead", read, "sysMsg", n);
    }

    M party(M d, Req c) {
        return ((List<?>) d.get("_parties")).stream().map(p -> (M) p).filter(p -> p.is("userid", uid(c))).findFirst().orElse(null);
    }

    /** 15 digits, or 17 digits and the GB 11643 check character. */
    static boolean idCard(String id) {
        if (id.matches("\\d{15}")) return true;
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** Settlement items that pass the test, of settlements of the settleType asked for, newest first. */
    List<M> items(Req c, java.util.function.Predicate<M> test) {
        return map(t("settleItems").stream().filter(i -> {
            M s = find("settlements", "id", i.get("orderSettlementId"));
            return s != null && test.test(i.with("_orderNo", s.get("orderNo"))) && eq(c.s("settleType"), s.get("settleType"));
        }).sorted(by("settleTime", false)), this::item);
    }

    private void consultantRoutes() {
        on("GET", "fu/car/sa/list", c -> page(c, map(t("sas").stream().filter(s -> s.is("authState", "AUTH_SUCCESS")
                && place(c.s("province"), s.str("province")) && place(c.s("region"), s.str("region"))), s -> sa(s.get("saUserid")))));
        on("GET", "dealer/list", c -> page(c, map(t("dealers").stream().filter(d -> d.is("authState", "AUTH_SUCCESS")
                && place(c.s("province"), d.str("province")) && place(c.s("region"), d.str("region"))), d -> dealer(d.get("dealerId"), c.user))));
        on("GET", "user/fu/car/sa/apply/state", c -> {
            M s = find("sas", "saUserid", uid(c));
            if (s == null) return new Out(1001, "您还未申请成为顾问", null);
            int code = s.is("authState", "AUTH_SUCCESS") ? 1003 : s.is("authState", "AUTH_FAILURE") ? 1004 : 1002;
            return new Out(code, label("", s.get("authState")), sa(s.get("saUserid")));
        });
        on("GET", "user/fu/car/sa/apply", c -> sa(uid(c)));
        for (String m : new String[]{"POST", "PUT"})
            on(m, "user/fu/car/sa/apply", c -> {
                M s = find("sas", "saUserid", uid(c));
                boolean again = c.method.equals("PUT");
                if (!again && s != null && !s.is("authState", "AUTH_FAILURE")) throw fail(2006, "您已提交过申请");
                if (again && s == null) throw fail(2004, "您还未申请成为顾问");
                if (s == null) t("sas").add(s = M.of("saUserid", uid(c)));
                for (String k : new String[]{"realname", "idcard", "province", "region", "address"})
                    if (c.s(k) != null || !again) s.put(k, c.need(k));
                for (String k : new String[]{"idcardFrontPic", "idcardBackPic", "saFrontPic"}) {
                    String url = save(c, k + "File");
                    if (url == null && s.get(k) == null) throw fail(2001, "请上传完整的证件照片");
                    if (url != null) s.put(k, url);
                }
                s.with("authState", "WAIT_AUTH").with("authFeedback", null).put("applyTime", now());
                return ok("申请已提交，请等待审核", null);
            });
        on("PUT", "user/fu/car/sa/binding", c -> {
            M s = get("sas", "saUserid", c.need("saUserid"));
            if (!s.is("authState", "AUTH_SUCCESS")) throw fail(2003, "该顾问未通过认证");
            c.me().put("saUserid", s.get("saUserid"));
            return ok("绑定成功", null);
        });
        on("POST", "user/fu/car/sa/join/dealer", c -> {
            approvedSa(c);
            M d = get("dealers", "dealerId", c.need("dealerId"));
            if (t("joins").stream().anyMatch(j -> j.is("saUserid", uid(c)) && (j.is("state", "WAIT_FOR_REVIEW") || j.is("state", "REIVEW_SUCCESS"))))
                throw fail(2006, "您已申请或已加入经销商");
            insert("joins", "joinId", M.of("saUserid", uid(c), "dealerId", d.get("dealerId"), "state", "WAIT_FOR_REVIEW", "applyTime", now()));
            return ok("申请已提交", null);
        });
        on("GET", "user/fu/car/sa/existence/evaluatereport", c -> {
            if (!approvedSa(c).yes("_evaluated")) throw fail(2007, "您还未完成能力评估");
            return ok("已完成能力评估", null);
        });
        on("GET", "user/fu/car/sa/order/guidances", c -> {
            approvedSa(c);
            return map(t("usedOrders").stream().filter(o -> o.is("vehicleNo", c.need("vehicleNo")) && saOf(o, c)).sorted(by("createTime", false)), o -> orderUsed(o, c.user));
        });
        on("GET", "user/fu/car/sa/order/guidance/{no}", c -> orderUsed(saUsedOrder(c, c.var(0)), c.user));
        on("GET", "user/fu/car/sa/order/guidance/settlements", c -> {
            approvedSa(c);
            return page(c, items(c, i -> i.is("targetUserid", uid(c))));
        });
        on("PUT", "user/fu/car/sa/order/freight/{no}", c -> {
            M o = saUsedOrder(c, c.var(0));
            Double fee = c.n("freightFee");
            if (!o.is("takeType", "DISTANCE") || !o.is("orderStatus", "NOT_PAY")) throw fail(2005, "只有未付款的异地提车订单可以设置运费");
            if (fee == null || fee <= 0) throw fail(2001, "请输入正确的运费");
            M v = get("usedCars", "vehicleId", o.get("_vehicleId"));
            o.with("freightFee", fee).put("prepayAmount", money(v.dbl("depositPrice") + v.dbl("servicePrice") + fee));
            return ok("运费已设置", null);
        });
        on("PUT", "user/fu/car/sa/order/logistic/{no}", c -> {
            approvedSa(c);
            M o = find("usedOrders", "orderNo", c.var(0));
            if (o == null) o = where("newOrders", "orderNo", c.var(0)).filter(x -> x.is("_saUserid", uid(c))).findFirst().orElse(null);
            if (o == null || !(saOf(o, c) || o.is("_saUserid", uid(c)))) throw fail(2004, "订单不存在");
            if (!o.is("orderStatus", "PREPAY_PAID")) throw fail(2005, "订单付款后才能填写物流信息");
            o.with("logisticNo", c.need("logisticNo")).put("logisticCompany", c.need("logisticCompany"));
            return ok("物流信息已保存", null);
        });
        on("PUT", "user/fu/car/sa/order/assistsettled/{no}", c -> {
            M o = saUsedOrder(c, c.var(0));
            int n = 0;
            for (String k : new String[]{"settledCertificate", "prepayProtocol"}) {
                String url = save(c, k);
                if (url != null) {
                    o.put(k, url);
                    n++;
                }
            }
            if (n == 0) throw fail(2001, "请上传文件");
            return ok("上传成功", null);
        });
        on("GET", "user/fu/car/sa/book", c -> {
            approvedSa(c);
            return page(c, map(t("books").stream().filter(b -> b.is("_saUserid", uid(c)) && b.is("vehicleSrc", "VEHICLE_NEW"))
                    .sorted(by("bookTime", false)), b -> book(b, c.user)));
        });
        on("GET", "user/fu/car/sa/vehicle/new/order/list", c -> {
            approvedSa(c);
            return page(c, map(where("newOrders", "_saUserid", uid(c)).sorted(by("createTime", false)), o -> orderNew(o, c.user)));
        });
        on("GET", "user/fu/car/sa/vehicle/new/order/{no}", c -> {
            approvedSa(c);
            return orderNew(where("newOrders", "orderNo", c.var(0)).filter(o -> o.is("_saUserid", uid(c))).findFirst()
                    .orElseThrow(() -> fail(2004, "订单不存在")), c.user);
        });
        on("GET", "user/fu/car/sa/vehicle/new/order/validate/smscode", c -> {
            approvedSa(c);
            check(c, c.need("phoneNumber"), "saCreateVehicleNewOrderSmsCode", c.need("smsCode"), false);
            return ok("验证成功", null);
        });
        on("POST", "user/fu/car/sa/vehicle/new/order", c -> {
            approvedSa(c);
            Object dealerId = dealerOf(uid(c));
            if (dealerId == null) throw fail(2007, "您还未加入经销商");
            String phone = c.need("phoneNumber");
            Double amount = c.n("orderAmount");
            if (amount == null || amount <= 0) throw fail(2001, "请输入正确的订单金额");
            M v = get("newCars", "vehicleId", c.need("vehicleId"));
            check(c, phone, "saCreateVehicleNewOrderSmsCode", c.need("smsCode"), true);
            M buyer = find("users", "phoneNumber", phone);
            if (buyer == null)
                buyer = insert("users", "userid", M.of("phoneNumber", phone, "nickname", "用户" + phone.substring(phone.length() - 4),
                        "closedPushSc", false, "identityVerified", false, "saUserid", uid(c)));
            M o = newOrder(c, v, dealerId, buyer, amount);
            o.with("_saUserid", uid(c)).put("giveSaCommission", money(amount * setting().dbl("commissionRate")));
            return ok("订单已创建", orderNew(o, c.user));
        });
    }

    boolean saOf(M o, Req c) {
        return o.is("sellerSaUserid", uid(c)) || o.is("buyerSaUserid", uid(c));
    }

    M saUsedOrder(Req c, String no) {
        approvedSa(c);
        M o = get("usedOrders", "orderNo", no);
        if (!saOf(o, c)) throw fail(2003, "您不是该订单的顾问");
        return o;
    }

    M newOrder(Req c, M v, Object dealerId, M buyer, Double amount) {
        if (!v.is("state", "ON_SHELVES")) throw fail(2005, "该车辆已下架");
        String take = c.need("takeType");
        if (!take.matches("LOCAL|DISTANCE")) throw fail(2001, "提车方式错误");
        M o = M.of("orderNo", orderNo("N"), "orderStatus", "NOT_PAY", "vehicleId", v.get("vehicleId"), "vehicleNo", v.get("vehicleNo"),
                "dealerId", dealerId, "buyerUserid", buyer.get("userid"), "buyerName", c.need("buyerName"), "buyerPhoneNumber", c.need("phoneNumber"),
                "takeType", take, "takeAddress", take.equals("DISTANCE") ? c.need("takeAddress") : null, "orderAmount", amount,
                "referencePrice", v.get("referencePrice"), "prepayAmount", v.get("deposit"), "balance", money(amount - v.dbl("deposit")),
                "createTime", now());
        t("newOrders").add(o);
        t("books").stream().filter(b -> b.is("fuUserid", buyer.get("userid")) && b.is("targetId", v.get("vehicleId")) && b.is("vehicleSrc", "VEHICLE_NEW"))
                .forEach(b -> b.put("isFollowUp", 2L));
        return o;
    }

    private void vehicleRoutes() {
        on("GET", "code/region", c -> map(t("regions").stream().filter(r -> c.l("parentId") == null ? r.get("_parentId") == null : r.is("_parentId", c.l("parentId"))),
                r -> r.pick("regionId,regionName,initials")));
        on("GET", "code/brands", c -> map(t("brands").stream().sorted(by("initials", true)), b -> b));
        on("GET", "code/brand/{id}/series", c -> map(where("series", "brandId", c.id(0)), this::series));
        on("GET", "code/series/{id}/model", c -> map(where("models", "_seriesId", c.id(0)), m -> m));
        on("GET", "code/levels", c -> t("levels"));
        on("GET", "code/vehicle/new/list", c -> map(t("newCars").stream().filter(v -> eq(c.s("vehicleBrand"), v.get("vehicleBrand"))
                && eq(c.s("vehicleSeries"), v.get("vehicleSeries"))), v -> carNew(v.get("vehicleId"), c.user)));
        on("GET", "code/brand/series/by/vehicle/new", c -> page(c, map(t("series").stream().map(this::series).filter(s -> eq(c.s("brandName"), s.get("brandName"))
                && t("newCars").stream().anyMatch(v -> v.is("state", "ON_SHELVES") && v.is("vehicleBrand", s.get("brandName"))
                && v.is("vehicleSeries", s.get("seriesName")) && eq(c.s("vehicleLevel"), v.get("vehicleLevel")))), s -> s)));

        on("GET", "vehicle/new/list", c -> page(c, map(sort(c, t("newCars").stream().filter(v -> v.is("state", "ON_SHELVES")
                && range(c, "referencePriceStart", "referencePriceEnd", num(v.get("referencePrice"))) && eq(c.s("vehicleGearbox"), v.get("vehicleGearbox"))
                && eq(c.s("vehicleLevel"), v.get("vehicleLevel")) && like(c.s("brandOrSeries"), v.get("vehicleBrand"), v.get("vehicleSeries"))
                && eq(c.s("vehicleBrand"), v.get("vehicleBrand")) && eq(c.s("vehicleSeries"), v.get("vehicleSeries"))), "createTime").stream(),
                v -> carNew(v.get("vehicleId"), c.user))));
        on("GET", "vehicle/new/detail", c -> {
            M v = carNew(c.need("id"), c.user);
            if (v == null) throw fail(2004, "该车辆不存在");
            return v;
        });
        on("GET", "vehicle/new/attribute", c -> map(where("attributes", "vehicleId", c.need("id")), a -> a.pick("attrCateName,attrs")));
        on("GET", "vehicle/new/dealer/{id}/list", c -> map(t("dealers").stream().filter(d -> d.is("authState", "AUTH_SUCCESS")
                && (c.id(0) == 0 || t("allocs").stream().anyMatch(a -> a.is("vehicleNewId", c.id(0)) && a.is("dealerId", d.get("dealerId"))))
                && place(c.s("province"), d.str("province")) && place(c.s("region"), d.str("region"))), d -> dealer(d.get("dealerId"), c.user)));

        on("GET", "vehicle/used", c -> page(c, map(sort(c, t("usedCars").stream().filter(v -> v.str("state").matches("ON_SHELVES|PREORDER|SOLD")
                && eq(c.s("priceType"), v.get("priceType")) && eq(c.s("src"), v.get("src")) && eq(c.s("vehicleGearbox"), v.get("vehicleGearbox"))
                && range(c, "minPrice", "maxPrice", num(v.get("vehiclePrice"))) && range(c, "minMileage", "maxMileage", num(v.get("mileage")))
                && range(c, "minEngineSize", "maxEngineSize", num(v.get("engineSize")))
                && range(c, "minCarAge", "maxCarAge", v.get("carLicenseTime") == null ? null : (now() - v.lng("carLicenseTime")) / 31_557_600_000.0)
                && like(c.s("brandOrSeries"), v.get("vehicleBrand"), v.get("vehicleSeries")) && eq(c.s("vehicleBrand"), v.get("vehicleBrand"))
                && eq(c.s("vehicleSeries"), v.get("vehicleSeries")) && (place(c.s("region"), v.str("regionProvince")) || place(c.s("region"), v.str("regionCity")))),
                "createTime").stream(), v -> carUsed(v.get("vehicleId"), c.user))));
        on("GET", "vehicle/used/detail", c -> {
            M v = find("usedCars", "vehicleId", c.need("vehicleId"));
            if (v == null || !v.str("state").matches("ON_SHELVES|OFF_SHELVES|PREORDER|SOLD")) throw fail(2004, "该车辆不存在或未上架");
            return carUsed(v.get("vehicleId"), c.user);
        });
        on("GET", "vehicle/used/sa/detail", c -> {
            M s = sa(get("usedCars", "vehicleId", c.need("vehicleId")).get("vehicleSaId"));
            if (s == null) throw fail(2004, "该车辆暂无顾问");
            return s;
        });

        on("GET", "user/used", c -> page(c, map(where("usedCars", "sellerId", uid(c)).sorted(by("createTime", false)), v -> carUsed(v.get("vehicleId"), c.user))));
        on("GET", "user/used/guidance", c -> page(c, map(where("usedCars", "vehicleSaId", uid(c)).sorted(by("createTime", false)), v -> carUsed(v.get("vehicleId"), c.user))));
        on("GET", "user/used/books", c -> {
            Map<Object, Object> cars = new LinkedHashMap<>();
            Stream.concat(where("books", "fuUserid", uid(c)).filter(b -> b.is("vehicleSrc", "VEHICLE_USED")), where("quotes", "quotationUserid", uid(c)))
                    .sorted(by("createTime", false)).forEach(b -> cars.putIfAbsent(b.get("targetId"), b.get("createTime")));
            return page(c, map(cars.keySet().stream().map(id -> carUsed(id, c.user)).filter(v -> v != null), v -> v));
        });
        on("GET", "user/used/{id}/detail", c -> carUsed(ownCar(c, c.id(0)).get("vehicleId"), c.user));
        on("GET", "user/used/{id}/guidance", c -> {
            M v = get("usedCars", "vehicleId", c.id(0));
            if (!v.is("vehicleSaId", uid(c))) throw fail(2003, "您不是该车辆的顾问");
            return carUsed(v.get("vehicleId"), c.user);
        });
        on("GET", "user/used/{id}/quotes", c -> page(c, map(where("quotes", "targetId", sellerOrSa(c, c.id(0))).sorted(by("createTime", false)), this::quote)));
        on("GET", "user/used/{id}/books", c -> page(c, map(where("books", "targetId", sellerOrSa(c, c.id(0))).filter(b -> b.is("vehicleSrc", "VEHICLE_USED"))
                .sorted(by("bookTime", false)), b -> book(b, c.user))));
        on("PUT", "user/used/{id}/quote", c -> {
            M q = get("quotes", "id", c.id(0));
            sellerOrSa(c, q.get("targetId"));
            q.put("isFollowUp", true);
            return ok("已标记为已联系", null);
        });
        on("PUT", "user/used/{id}/book", c -> {
            M b = get("books", "id", c.id(0));
            sellerOrSa(c, b.get("targetId"));
            b.put("isFollowUp", 1L);
            return ok("已标记为已联系", null);
        });
        on("POST", "user/used/{id}/quote", c -> {
            M v = onSale(c.id(0));
            Double price = c.n("quotedPrice");
            if (price == null || price <= 0) throw fail(2001, "请输入正确的出价");
            insert("quotes", "id", M.of("targetId", v.get("vehicleId"), "quotationUserid", uid(c), "quotedPrice", price, "isFollowUp", false,
                    "realname", c.s("realname") != null ? c.s("realname") : c.me().get("realname"), "phoneNumber", c.me().get("phoneNumber"),
                    "vehicleSrc", "VEHICLE_USED", "createTime", now()));
            return ok("出价成功，顾问将尽快与您联系", null);
        });
        on("POST", "user/used/{id}/book", c -> {
            M v = onSale(c.id(0));
            insert("books", "id", M.of("vehicleSrc", "VEHICLE_USED", "targetId", v.get("vehicleId"), "fuUserid", uid(c),
                    "realname", c.s("realname") != null ? c.s("realname") : c.me().get("realname"), "phoneNumber", c.me().get("phoneNumber"),
                    "_saUserid", v.get("vehicleSaId"), "isFollowUp", 0L, "bookTime", now(), "createTime", now()));
            return ok("预约成功，顾问将尽快与您联系", null);
        });
        on("PUT", "user/used/{id}/submit/verify", c -> {
            M v = ownCar(c, c.id(0));
            if (!v.str("state").matches("PREPARE_FOR_SUBMISSION|REJECT")) throw fail(2005, "该车辆当前不能提交审核");
            v.put("state", "WAIT_FOR_REIVEW");
            return ok("已提交审核", null);
        });
        on("DELETE", "user/used/{id}", c -> {
            M v = ownCar(c, c.id(0));
            if (!v.is("state", "PREPARE_FOR_SUBMISSION")) throw fail(2005, "只能删除未提交的车辆");
            t("usedCars").remove(v);
            return ok("删除成功", null);
        });
        on("POST", "user/used/complaint", c -> {
            get("usedCars", "vehicleId", c.need("vehicleUsedId"));
            insert("complaints", "id", M.of("userid", uid(c), "vehicleUsedId", c.l("vehicleUsedId"), "informantRealname", c.s("informantRealname"),
                    "content", c.need("content"), "pics", c.files("picsFile").stream().map(this::save).collect(Collectors.toList()), "createTime", now()));
            return ok("投诉已提交", null);
        });
        on("GET", "user/used/order/settlements", c -> {
            M v = find("usedCars", "vehicleNum", c.need("vehicleNo"));
            if (v == null || !v.is("sellerId", uid(c))) throw fail(2004, "车辆不存在");
            List<Object> nos = where("usedOrders", "_vehicleId", v.get("vehicleId")).map(o -> o.get("orderNo")).collect(Collectors.toList());
            return items(c, i -> nos.contains(i.get("_orderNo")));
        });
        for (String m : new String[]{"POST", "PUT"}) on(m, "user/used/not/verify", this::publish);
    }

    M series(M s) {
        M b = find("brands", "brandId", s.get("brandId"));
        return new M(s).with("brandName", b == null ? null : b.get("brandName")).with("brandLogo", b == null ? null : b.get("brandLogo"));
    }

    M ownCar(Req c, Object id) {
        M v = get("usedCars", "vehicleId", id);
        if (!v.is("sellerId", uid(c))) throw fail(2003, "这不是您发布的车辆");
        return v;
    }

    Object sellerOrSa(Req c, Object id) {
        M v = get("usedCars", "vehicleId", id);
        if (!v.is("sellerId", uid(c)) && !v.is("vehicleSaId", uid(c))) throw fail(2003, "无权查看");
        return v.get("vehicleId");
    }

    M onSale(Object id) {
        M v = get("usedCars", "vehicleId", id);
        if (!v.is("state", "ON_SHELVES")) throw fail(2005, "该车辆当前不在售");
        return v;
    }

    /** Used-car publish (POST) and edit (PUT): the text fields that are sent, pictures, prices from the tariff. */
    Object publish(Req c) {
        M me = c.me(), v;
        if (c.method.equals("PUT")) {
            v = ownCar(c, c.need("vehicleId"));
            if (!v.str("state").matches("PREPARE_FOR_SUBMISSION|REJECT")) throw fail(2005, "审核中或已上架的车辆不能修改");
        } else {
            for (String k : new String[]{"vehicleBrand", "vehicleSeries", "vehiclePrice", "priceType"}) c.need(k);
            v = insert("usedCars", "vehicleId", M.of("state", "PREPARE_FOR_SUBMISSION", "src", "PERSONAL", "sellerId", me.get("userid"),
                    "vehicleSaId", me.get("saUserid"), "vehicleDealerId", dealerOf(me.get("saUserid")), "vehicleNum", orderNo("V"),
                    "isTransfer", false, "serviceState", "NONE", "mileage", 0L, "vehiclePics", new ArrayList<>(), "createTime", now()));
        }
        for (String k : ("vehicleBrand,vehicleSeries,vehicleModel,region,vehicleGearbox,priceType,serviceState,outerColor,"
                + "vehicleLicenseNum,vinCode,sellerName,sellerPhone,description").split(","))
            if (c.s(k) != null) v.put(k, c.s(k));
        if (c.s("region") != null) {
            String[] r = c.s("region").split(",");
            v.with("regionProvince", r[0]).put("regionCity", r.length > 1 ? r[1] : r[0]);
        }
        if (c.n("mileage") != null) v.put("mileage", c.n("mileage").longValue());
        if (c.n("engineSize") != null) v.put("engineSize", c.n("engineSize"));
        if (c.b("isTransfer") != null) v.put("isTransfer", c.b("isTransfer"));
        for (String k : new String[]{"carLicenseTime", "insuranceEndTime", "reviewEndTime"}) if (c.s(k) != null) v.put(k, date(c.s(k)));
        if (c.n("vehiclePrice") != null) {
            double p = c.n("vehiclePrice");
            v.with("vehiclePrice", p).with("servicePrice", money(p * setting().dbl("serviceRate"))).put("depositPrice", money(p * setting().dbl("depositRate")));
        }
        @SuppressWarnings("unchecked") List<Object> pics = (List<Object>) v.get("vehiclePics");
        List<String> del = c.arr("delPicIds");
        pics.removeIf(p -> del.contains(((M) p).str("id")));
        for (Req.Upload f : c.files("coverPics"))
            pics.add(M.of("id", seq(), "picSrc", save(f), "picBody", "{\"width\":640,\"height\":480,\"attrs\":[]}"));
        String[] fileKeys = {"coverPic", "cover", "travelLicensePic", "vehicleTravelLicense", "registerCertificatePic", "registerCertificate"};
        for (int i = 0; i < fileKeys.length; i += 2) {
            String url = save(c, fileKeys[i]);
            if (url != null) v.put(fileKeys[i + 1], url);
        }
        if (v.get("cover") == null && !pics.isEmpty()) v.put("cover", ((M) pics.get(0)).get("picSrc"));
        return ok("保存成功", carUsed(v.get("vehicleId"), me));
    }

    private void orderRoutes() {
        on("POST", "user/new/order", c -> {
            M v = get("newCars", "vehicleId", c.need("vehicleId"));
            M a = t("allocs").stream().filter(x -> x.is("vehicleNewId", v.get("vehicleId")) && x.is("dealerId", c.need("dealerId"))).findFirst().orElse(null);
            if (a == null || a.lng("allocStock") - a.lng("soldStock") <= 0) throw fail(2005, "该经销商暂无此车库存");
            M o = newOrder(c, v, a.get("dealerId"), c.me(), a.get("retailPrice") != null ? a.dbl("retailPrice") : v.dbl("referencePrice"));
            o.put("_saUserid", c.me().get("saUserid"));
            return ok("下单成功", orderNew(o, c.user));
        });
        on("GET", "user/new/order/list", c -> page(c, Stream.concat(
                where("newOrders", "buyerUserid", uid(c)).map(o -> M.of("type", "order", "order", orderNew(o, c.user), "_t", o.get("createTime"))),
                where("books", "fuUserid", uid(c)).filter(b -> b.is("vehicleSrc", "VEHICLE_NEW")).map(b -> M.of("type", "book", "book", book(b, c.user), "_t", b.get("createTime"))))
                .sorted(by("_t", false)).collect(Collectors.toList())));
        on("GET", "user/new/order/{no}", c -> orderNew(buyerOrder(c, "newOrders", c.var(0)), c.user));
        on("GET", "user/new/book/{id}", c -> {
            M b = get("books", "id", c.id(0));
            if (!b.is("fuUserid", uid(c))) throw fail(2003, "这不是您的预约");
            return book(b, c.user);
        });
        on("POST", "user/new/order/pay", c -> pay(c, buyerOrder(c, "newOrders", c.need("orderNo"))));

        on("POST", "user/used/order", c -> {
            M me = c.me(), v = onSale(c.need("vehicleId"));
            if (v.is("sellerId", me.get("userid"))) throw fail(2003, "不能购买自己发布的车辆");
            if (where("usedOrders", "_vehicleId", v.get("vehicleId")).anyMatch(o -> o.is("buyerUserid", me.get("userid")) && o.is("orderStatus", "NOT_PAY")))
                throw fail(2006, "您已有该车辆的未付款订单");
            String take = c.need("takeType");
            if (!take.matches("LOCAL|DISTANCE")) throw fail(2001, "提车方式错误");
            M o = M.of("orderNo", orderNo("U"), "orderStatus", "NOT_PAY", "_vehicleId", v.get("vehicleId"), "vehicleNo", v.get("vehicleNum"),
                    "buyerUserid", me.get("userid"), "buyerName", c.need("buyerName"), "buyerPhoneNumber", c.need("phoneNumber"),
                    "buyerSaUserid", me.get("saUserid"), "buyerDealerId", dealerOf(me.get("saUserid")), "sellerUserid", v.get("sellerId"),
                    "sellerSaUserid", v.get("vehicleSaId"), "sellerDealerId", v.get("vehicleDealerId"), "takeType", take,
                    "takeAddress", take.equals("DISTANCE") ? c.need("takeAddress") : null, "servicePrice", v.get("servicePrice"),
                    "prepayAmount", money(v.dbl("depositPrice") + v.dbl("servicePrice")), "balance", money(v.dbl("vehiclePrice") - v.dbl("depositPrice")),
                    "createTime", now());
            t("usedOrders").add(o);
            return ok("下单成功", orderUsed(o, me));
        });
        on("GET", "user/used/order/list", c -> page(c, map(where("usedOrders", "buyerUserid", uid(c)).sorted(by("createTime", false)), o -> orderUsed(o, c.user))));
        on("GET", "user/used/order/{no}", c -> {
            M o = get("usedOrders", "orderNo", c.var(0));
            if (!o.is("buyerUserid", uid(c)) && !o.is("sellerUserid", uid(c))) throw fail(2003, "这不是您的订单");
            return orderUsed(o, c.user);
        });
        on("PUT", "user/used/order/{no}", c -> {
            M o = buyerOrder(c, "usedOrders", c.var(0));
            if (!o.is("orderStatus", "NOT_PAY")) throw fail(2005, "只有未付款的订单可以取消");
            o.put("orderStatus", "CANCELED");
            return ok("订单已取消", null);
        });
        on("POST", "user/used/order/pay", c -> {
            M o = buyerOrder(c, "usedOrders", c.need("orderNo"));
            if (o.is("takeType", "DISTANCE") && o.get("freightFee") == null) throw fail(2005, "请等待顾问设置运费后再付款");
            return pay(c, o);
        });

        on("GET", "user/vehicle/qa/goods/search", c -> {
            c.me();
            return t("warrantyGoods").stream().filter(g -> g.is("goodsStatus", "ON_SHELVES") && eq(c.s("vehicleBrand"), g.get("vehicleBrand"))
                    && eq(c.s("brandOrSeries"), g.get("vehicleSeries")) && (g.get("vehicleModel") == null || eq(c.s("vehicleModel"), g.get("vehicleModel"))))
                    .max(Comparator.comparing(g -> g.get("vehicleModel") != null)).orElse(null);
        });
        on("POST", "user/vehicle/qa/order", c -> {
            String phone = c.need("buyerMobile");
            M d = get("dealers", "dealerId", c.need("dealerId"));
            M v = get("newCars", "vehicleId", c.need("vehicleId"));
            M g = find("warrantyGoods", "goodsNo", c.s("goodsNo"));
            check(c, phone, "tofu", c.need("smsCode"), true);
            M o = M.of("orderNo", orderNo("Q"), "goodsNo", g == null ? null : g.get("goodsNo"),
                    "goodsName", v.str("vehicleBrand") + " " + v.str("vehicleSeries") + " " + v.str("vehicleModel"), "dealerId", d.get("dealerId"),
                    "buyerUserid", uid(c), "buyerName", c.need("buyerName"), "buyerMobile", phone, "_vehicleId", v.get("vehicleId"),
                    "orderStatus", "WAIT_FOR_CONFIRM", "createTime", now());
            t("warrantyOrders").add(o);
            return ok("提交成功，请等待确认", warrantyOrder(o));
        });
        on("GET", "user/vehicle/qa/order/list", c -> page(c, map(where("warrantyOrders", "buyerUserid", uid(c)).sorted(by("createTime", false)), this::warrantyOrder)));
        on("GET", "user/vehicle/qa/order/{no}", c -> warrantyOrder(buyerOrder(c, "warrantyOrders", c.var(0))));
    }

    M buyerOrder(Req c, String table, String no) {
        M o = get(table, "orderNo", no);
        if (!o.is("buyerUserid", uid(c))) throw fail(2003, "这不是您的订单");
        return o;
    }

    /** Records the chosen way to pay and hands out placeholder pay data; no payment ever arrives, so the order stays unpaid. */
    Object pay(Req c, M o) {
        String type = c.need("payType");
        if (!type.matches("ALIPAY|WECHAT")) throw fail(2001, "支付方式错误");
        if (!o.is("orderStatus", "NOT_PAY")) throw fail(2005, "该订单当前不能支付");
        o.put("orderPay", M.of("payType", type, "formatedPayType", label("", type)));
        String no = o.str("orderNo"), nonce = UUID.randomUUID().toString().replace("-", "");
        return M.of("payType", type, "formatedPayType", label("", type),
                "alipayOrderInfo", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + yuan(o.get("prepayAmount")) + "&sign=stub",
                "wxpayOrderInfo", M.of("appid", "stub", "partnerid", "stub", "prepayid", "stub" + no, "package", "Sign=WXPay",
                        "noncestr", nonce, "timestamp", String.valueOf(now() / 1000), "sign", sha(no + nonce).substring(0, 32)));
    }
}
