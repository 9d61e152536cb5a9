/*
 * Registers the banner, baby-say, episode, scene and purchase handlers on the given ServerStub.
 * Most handlers hand back views rather than stored rows: episode, scene, dubbings and withUser
 * each deep-copy a row and add counts found by scanning the like, collect and comment tables, plus
 * the caller's own flags. Likes and collects of dubbings and comments are written by s.mark after
 * markDubbing or markComment checks that the target exists. addBuyEpisode only ever creates
 * purchases of status "0"; bought and the purchase list count only those of status "1".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the server's banner/, baby/ and buyEpisode/ endpoints: banners; episodes (isFree
 * "0" free, else bought per user by a purchase of status "1", paid, which only the payment
 * provider's notice sets and nothing here does, see PayApi) and their scenes; baby-says
 * (dubbings of a scene, type "1" dubbing, "2" video, "3" audio) with play counts, likes, collects
 * and comments per user. Tables: banners, episodes, scenes, dubbings, comments, dubbingLikes,
 * dubbingCollects, sceneCollects, commentLikes, purchases.
 */
class BabyApi {

    static void register(ServerStub s) {
        s.open("banner/bannerList", c -> s.page(s.table("banners"), c, "bannerList"));

        // baby-says: newest, hottest, the ranking of one scene, mine, the ones I collected
        s.on("baby/selectVideoFileNewListByPage", c -> dubbings(s, c, s.table("dubbings"), "createDate"));
        s.on("baby/selectVideoFileHotListByPage", c -> dubbings(s, c, s.table("dubbings"), "playCount"));
        // likeCount is not stored on dubbings; dubbings adds it to each view before sorting, so
        // this ranking sorts on a computed count.
        s.on("baby/selectVideoFileList", c -> dubbings(s, c, s.where("dubbings", "videoId", c.str("videoId")), "likeCount"));
        s.on("baby/selectVideoFileListByUserId", c -> dubbings(s, c, s.where("dubbings", "customerId", c.userId()), "createDate"));
        s.on("baby/selectVideoFileCollectionListByPage", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject mark : s.where("dubbingCollects", "customerId", c.userId())) {
                rows.add(s.find("dubbings", "id", ServerStub.str(mark, "dubbingId")));
            }
            // Rows follow the order of the caller's collect marks, reversed so the last mark comes
            // first; a null sort key makes dubbings keep that order.
            Collections.reverse(rows);
            return dubbings(s, c, rows, null);
        });

        s.on("baby/addVideoPlayCount", c -> {
            // The dubbing to count is named by the videoId parameter, and s.need fails when no
            // dubbing has that id.
            addOne(s.need("dubbings", c.str("videoId"), "视频不存在"), "playCount");
            return null;
        });
        // Each pair checks that the dubbing exists, then sets or clears the caller's mark in the
        // named table; the text goes to s.mark with the flag.
        s.on("baby/addDubbingLike", c -> markDubbing(s, c, "dubbingLikes", true, "已点赞"));
        s.on("baby/deleteDubbingLike", c -> markDubbing(s, c, "dubbingLikes", false, "未点赞"));
        s.on("baby/addDubblingCollection", c -> markDubbing(s, c, "dubbingCollects", true, "已收藏"));
        s.on("baby/deleteDubbingCollect", c -> markDubbing(s, c, "dubbingCollects", false, "未收藏"));

        s.on("baby/selectDubbingCommentListByPage", c -> {
            // userId is read only when userOrNull gives a user; otherwise me is null.
            String me = c.userOrNull() == null ? null : c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("comments", "dubbingId", c.str("dubbingId"))) {
                JsonObject v = withUser(s, row);
                String id = ServerStub.str(row, "id");
                // Unlike the dubbing views, likeCount and isLike are numbers here, with isLike 0
                // or 1, not strings.
                v.addProperty("likeCount", s.where("commentLikes", "commentId", id).size());
                v.addProperty("isLike", s.first("commentLikes", "commentId", id, "customerId", me) == null ? 0 : 1);
                rows.add(v);
            }
            // Reversed so the list runs from the last stored comment to the first, then paged
            // under "dubbingList".
            Collections.reverse(rows);
            return s.page(rows, c, "dubbingList");
        });
        s.on("baby/addDubbingComment", c -> {
            String me = c.userId();
            s.need("dubbings", c.str("dubbingId"), "视频不存在");
            // Blank content fails, but the content is stored untrimmed.
            if (c.str("content").trim().isEmpty()) {
                throw new ServerStub.Failure("请填写评论!");
            }
            JsonObject row = new JsonObject();
            row.addProperty("dubbingId", c.str("dubbingId"));
            row.addProperty("customerId", me);
            row.addProperty("content", c.str("content"));
            row.addProperty("createDate", System.currentTimeMillis());
            s.insert("comments", row);
            c.msg = "评论成功";
            return null;
        });
        s.on("baby/addDubbingCommentLike", c -> markComment(s, c, true, "已点赞"));
        s.on("baby/deleteDubbingCommentLike", c -> markComment(s, c, false, "未点赞"));

        s.on("baby/addVideoFile", c -> {
            String me = c.userId();
            // The new baby-say's videoId must name a scene, and type must be exactly one of "1",
            // "2" or "3", since matches tests the whole string.
            s.need("scenes", c.str("videoId"), "请选择剧集场景");
            if (!c.str("type").matches("[1-3]")) {
                throw new ServerStub.Failure("类型错误");
            }
            if (c.str("videoFile").isEmpty()) {
                throw new ServerStub.Failure("请上传文件");
            }
            if (c.str("title").trim().isEmpty()) {
                throw new ServerStub.Failure("请输入标题");
            }
            JsonObject row = new JsonObject();
            for (String key : new String[]{"videoId", "videoFile", "image", "title", "type"}) {
                row.addProperty(key, c.str(key));
            }
            row.addProperty("customerId", me);
            // playCount starts as the string "0" so addOne can raise it; createDate in
            // milliseconds is what the newest list sorts on.
            row.addProperty("playCount", "0");
            row.addProperty("createDate", System.currentTimeMillis());
            s.insert("dubbings", row);
            c.msg = "发布成功";
            return null;
        });
        // drops all of the caller's baby-says of the scene, with their likes, collects and comments
        s.on("baby/deleteVideoDubblingByUserIdAndVideoId", c -> {
            // Matching both the caller and the scene leaves other users' baby-says of that scene
            // in place.
            List<JsonObject> mine = s.where("dubbings", "customerId", c.userId(), "videoId", c.str("videoId"));
            if (mine.isEmpty()) {
                throw new ServerStub.Failure("视频不存在");
            }
            Set<String> ids = new HashSet<>();
            for (JsonObject row : mine) {
                ids.add(ServerStub.str(row, "id"));
            }
            s.table("dubbings").removeAll(mine);
            for (String table : new String[]{"dubbingLikes", "dubbingCollects", "comments"}) {
                // Rows of these three tables point at their dubbing through dubbingId.
                s.table(table).removeIf(row -> ids.contains(ServerStub.str(row, "dubbingId")));
            }
            c.msg = "删除成功";
            return null;
        });

        // episodes and scenes
        s.on("baby/selectEpisodeList", c -> {
            String me = c.userOrNull() == null ? null : c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject episode : s.table("episodes")) {
                // Every episode is listed, each with its scene count and the caller's isBuy.
                rows.add(episode(s, episode, me));
            }
            return s.page(rows, c, "list");
        });
        s.on("baby/selectBabySaidListByEpisodeId", c -> {
            String me = c.userOrNull() == null ? null : c.userId();
            List<JsonObject> rows = new ArrayList<>();
            // Scenes link to their episode through the "episode" field and are sorted by part,
            // ascending, before paging.
            for (JsonObject scene : ServerStub.sortAsc(s.where("scenes", "episode", c.str("episode")), "part")) {
                rows.add(scene(s, scene, me));
            }
            return s.page(rows, c, "list");
        });
        s.on("baby/selectBabySaidCollectionByUserId", c -> {
            String me = c.userId();
            JsonArray list = new JsonArray();
            // Not paged: every scene the caller collected comes back in one array, in the order of
            // the marks.
            for (JsonObject mark : s.where("sceneCollects", "customerId", me)) {
                list.add(scene(s, s.find("scenes", "id", ServerStub.str(mark, "babySaidId")), me));
            }
            return list;
        });
        s.on("baby/addBabySaidPlayCount", c -> {
            addOne(s.need("scenes", c.str("babySaidId"), "场景不存在"), "playCount");
            return null;
        });
        s.on("baby/addBabySaidCollection", c -> {
            // Adding a collect needs the scene to exist; removing one does not check it.
            s.need("scenes", c.str("babySaidId"), "场景不存在");
            s.mark("sceneCollects", "babySaidId", c.str("babySaidId"), c.userId(), true, "已收藏");
            c.msg = "收藏成功";
            return null;
        });
        s.on("baby/deleteBabySaidCollectionById", c -> {
            s.mark("sceneCollects", "babySaidId", c.str("babySaidId"), c.userId(), false, "未收藏");
            c.msg = "已取消收藏";
            return null;
        });

        // an unpaid purchase of a locked episode; nothing here marks it paid (see PayApi)
        s.on("buyEpisode/addBuyEpisode", c -> {
            String me = c.userId();
            JsonObject episode = s.need("episodes", c.str("episode_id"), "剧集不存在");
            // Neither a free episode nor a caller whose own user row has isFree "1" can be bought.
            if ("0".equals(ServerStub.str(episode, "isFree")) || "1".equals(ServerStub.str(c.user(), "isFree"))) {
                throw new ServerStub.Failure("该剧集免费");
            }
            if (bought(s, ServerStub.str(episode, "id"), me)) {
                throw new ServerStub.Failure("您已购买该剧集");
            }
            // An unpaid purchase of the same episode and user is reused, so repeated calls return
            // one order instead of adding rows.
            JsonObject row = s.first("purchases", "episode_id", ServerStub.str(episode, "id"), "user_id", me, "status", "0");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("episode_id", ServerStub.str(episode, "id"));
                row.addProperty("user_id", me);
                row.addProperty("status", "0");
                row.addProperty("create_date", System.currentTimeMillis());
                s.insert("purchases", row);
                // order_no ends with the row's id, read after insert: with currentTimeMillis 1000
                // and id 7 it is E10007.
                row.addProperty("order_no", "E" + System.currentTimeMillis() + ServerStub.str(row, "id"));
            }
            // total_money is set on every call from the episode's current totalMoney, so a reused
            // purchase follows price changes.
            row.addProperty("total_money", ServerStub.num(episode, "totalMoney"));
            return row;
        });
        s.on("buyEpisode/selectBuyEpisodeListByUserId", c -> {
            String me = c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("purchases", "user_id", me, "status", "1")) {
                JsonObject v = episode(s, s.find("episodes", "id", ServerStub.str(row, "episode_id")), me);
                v.addProperty("episode_id", ServerStub.str(row, "episode_id"));
                // The purchase's id overwrites the episode's, so in this list id names the
                // purchase and episode_id the episode.
                v.addProperty("id", ServerStub.str(row, "id"));
                rows.add(v);
            }
            Collections.reverse(rows);
            return s.page(rows, c, "list");
        });
    }

    static boolean bought(ServerStub s, String episodeId, String userId) {
        return s.first("purchases", "episode_id", episodeId, "user_id", userId, "status", "1") != null;
    }

    private static JsonObject episode(ServerStub s, JsonObject row, String me) {
        JsonObject v = row.deepCopy();
        // babysaidCount counts the scenes whose episode field equals this episode's id, and it is
        // written as a string.
        v.addProperty("babysaidCount", String.valueOf(s.where("scenes", "episode", ServerStub.str(row, "id")).size()));
        v.addProperty("isBuy", bought(s, ServerStub.str(row, "id"), me) ? "1" : "0");
        return v;
    }

    /** A scene as VideoBean reads it: its counts, the caller's collect flag, its episode's isFree. */
    private static JsonObject scene(ServerStub s, JsonObject row, String me) {
        JsonObject v = row.deepCopy();
        String id = ServerStub.str(row, "id");
        // videoCount copies the stored playCount. A scene whose episode row is missing gets isFree
        // "1", so it counts as not free.
        v.addProperty("videoCount", ServerStub.str(row, "playCount"));
        v.addProperty("collectCount", s.where("sceneCollects", "babySaidId", id).size());
        v.addProperty("isCollect", s.first("sceneCollects", "babySaidId", id, "customerId", me) == null ? "0" : "1");
        JsonObject episode = s.find("episodes", "id", ServerStub.str(row, "episode"));
        v.addProperty("isFree", episode == null ? "1" : ServerStub.str(episode, "isFree"));
        return v;
    }

    /** A page ("videoList") of the baby-says as BabySayVideo reads them, sorted by the key if any. */
    private static JsonObject dubbings(ServerStub s, ServerStub.Call c, List<JsonObject> rows, String sortKey) {
        // The id comes straight from the user row, so a call with no user gives null.
        String me = c.userOrNull() == null ? null : ServerStub.str(c.userOrNull(), "id");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject v = withUser(s, row);
            String id = ServerStub.str(row, "id");
            v.addProperty("likeCount", s.where("dubbingLikes", "dubbingId", id).size());
            v.addProperty("collectCount", s.where("dubbingCollects", "dubbingId", id).size());
            v.addProperty("commentCount", s.where("comments", "dubbingId", id).size());
            // The flags here are the strings "0" and "1".
            v.addProperty("isLike", s.first("dubbingLikes", "dubbingId", id, "customerId", me) == null ? "0" : "1");
            v.addProperty("isCollect", s.first("dubbingCollects", "dubbingId", id, "customerId", me) == null ? "0" : "1");
            views.add(v);
        }
        if (sortKey != null) {
            // Reversing first puts later rows ahead, so rows with equal keys come last-stored
            // first if sortDesc keeps the order of equal keys.
            Collections.reverse(views);
            ServerStub.sortDesc(views, sortKey);
        }
        return s.page(views, c, "videoList");
    }

    /** The row with its author's avatar, nickname and age (from the birthday, y/M/d). */
    private static JsonObject withUser(ServerStub s, JsonObject row) {
        JsonObject v = row.deepCopy();
        JsonObject user = s.find("users", "id", ServerStub.str(row, "customerId"));
        if (user != null) {
            v.addProperty("avatar", ServerStub.str(user, "avatar"));
            v.addProperty("nickname", ServerStub.str(user, "nickname"));
            // Splitting on non-digits turns a birthday of year Y, month 8, day 20 into three
            // parts; on month 3 day 1, the key 301 is below 820, so age is this year minus Y, less
            // one.
            String[] birthday = ServerStub.str(user, "birthday").split("\\D+");
            // A birthday whose first part is not four digits, an empty one included, gets no age.
            // A year alone skips the month test, and Math.max turns a future year into 0.
            if (birthday[0].matches("\\d{4}")) {
                Calendar now = Calendar.getInstance();
                int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday[0]);
                if (birthday.length > 2 && (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH)
                        < Integer.parseInt(birthday[1]) * 100 + Integer.parseInt(birthday[2])) {
                    age--;
                }
                v.addProperty("age", String.valueOf(Math.max(0, age)));
            }
        }
        return v;
    }

    private static Object markDubbing(ServerStub s, ServerStub.Call c, String table, boolean on, String msg)
            throws ServerStub.Failure {
        String me = c.userId();
        // s.need fails for an unknown dubbing before any mark is written.
        s.need("dubbings", c.str("dubbingId"), "视频不存在");
        s.mark(table, "dubbingId", c.str("dubbingId"), me, on, msg);
        return null;
    }

    private static Object markComment(ServerStub s, ServerStub.Call c, boolean on, String msg) throws ServerStub.Failure {
        String me = c.userId();
        // s.need fails for an unknown comment before any mark is written.
        s.need("comments", c.str("commentId"), "评论不存在");
        s.mark("commentLikes", "commentId", c.str("commentId"), me, on, msg);
        return null;
    }

    private static void addOne(JsonObject row, String key) {
        // The value is cut to a whole number, raised by one and stored back as a string: "41"
        // becomes "42".
        row.addProperty(key, String.valueOf((long) ServerStub.num(row, key) + 1));
    }
}
