/*
 * Registers group and message handlers on the given ServerStub. Membership is one groupMembers row
 * per group and user, found through member; its status goes to "1" on a request and to "0" or "3"
 * when the owner answers. No handler here gives the owner such a row, so he is counted apart, as
 * the 1 + in full and view shows. Each step that concerns another user also writes a messages row
 * through message, which the receiver pages through and marks read or deleted. agreeOrRefuse,
 * deleteGroupById and kickOutCustomer all start with owned.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the server's groups/ and message/ endpoints: chat groups with an owner and members
 * (groupMembers: status "1" asked to join, "0" member, "3" refused), join requests sent to the
 * owner as messages of type "4" (operator "1" agreed, "2" refused), notices of type "1", and each
 * user's messages (status "1" read, "2" deleted). Tables: groups, groupMembers, messages.
 */
class ChatApi {

    static void register(ServerStub s) {
        s.on("groups/createGroup", c -> {
            JsonObject me = c.user();
            // Only a caller whose user row has haveCreate "1" may create a group.
            if (!"1".equals(ServerStub.str(me, "haveCreate"))) {
                throw new ServerStub.Failure("您没有创建群组的权限");
            }
            for (String key : new String[]{"groupname", "groupDesc", "provinceId"}) {
                if (c.str(key).trim().isEmpty()) {
                    throw new ServerStub.Failure("请完善群组信息");
                }
            }
            // maxusers counts the owner, so a value below 2 leaves no place for any member.
            if (c.integer("maxusers", 0) < 2) {
                throw new ServerStub.Failure("请输入正确的最大成员数量");
            }
            JsonObject group = new JsonObject();
            // The request sends groupname, but the stored row uses groupName.
            group.addProperty("groupName", c.str("groupname"));
            for (String key : new String[]{"groupDesc", "maxusers", "groupImg", "provinceId", "cityId", "areaId"}) {
                group.addProperty(key, c.str(key));
            }
            group.addProperty("ownerMemberId", c.userId());
            group.addProperty("createDate", System.currentTimeMillis());
            s.insert("groups", group);
            // imGroupid is derived from the id set on insert: id 5 gives "100005". The id must be
            // numeric for parseInt.
            group.addProperty("imGroupid", String.valueOf(100000 + Integer.parseInt(ServerStub.str(group, "id"))));
            // the first members the owner names
            for (String id : c.str("customerIds").split(",")) {
                // A named id joins only if it is a user other than the owner with no row in this
                // group, and the group is not full. The test runs per id, so once the group fills,
                // the rest are skipped without an error; with maxusers 3, a third valid id is
                // skipped.
                if (s.find("users", "id", id) != null && !id.equals(c.userId()) && !full(s, group)
                        && member(s, group, id) == null) {
                    // Named members skip the request and the owner's answer and go straight to
                    // status "0".
                    join(s, group, id).addProperty("status", "0");
                }
            }
            c.msg = "创建成功";
            return view(s, group, c.userId());
        });

        s.on("groups/queryGroup", c -> {
            String me = c.userOrNull() == null ? null : c.userId();
            JsonArray list = new JsonArray();
            for (JsonObject group : s.table("groups")) {
                list.add(view(s, group, me));
            }
            return list;
        });
        s.on("groups/getGroupDetailed", c -> view(s, s.need("groups", c.str("groupsId"), "群组不存在"),
                c.userOrNull() == null ? null : c.userId()));

        // a join request: the owner gets a message to agree or refuse
        s.on("groups/inviteInGroup", c -> {
            String me = c.userId();
            JsonObject group = s.need("groups", c.str("groupsId"), "群组不存在");
            JsonObject row = member(s, group, me);
            // && binds before ||, so the caller fails if he owns the group or has a row of status
            // "0".
            if (me.equals(ServerStub.str(group, "ownerMemberId")) || row != null && "0".equals(ServerStub.str(row, "status"))) {
                throw new ServerStub.Failure("您已是该群成员");
            }
            if (row != null && "1".equals(ServerStub.str(row, "status"))) {
                throw new ServerStub.Failure("已发送验证请求,请等待审核");
            }
            if (full(s, group)) {
                throw new ServerStub.Failure("该群成员已满");
            }
            (row == null ? join(s, group, me) : row).addProperty("status", "1");
            // The owner gets a type "4" message with the requester as sendUserId, which
            // agreeOrRefuse later matches.
            message(s, "4", group, me, ServerStub.str(group, "ownerMemberId"),
                    ServerStub.str(c.user(), "nickname") + "申请加入群组" + ServerStub.str(group, "groupName"));
            c.msg = "已发送验证请求";
            return null;
        });

        // the owner answers a request: status "0" agrees, "3" refuses; the owner himself is a member
        s.on("groups/agreeOrRefuse", c -> {
            JsonObject group = owned(s, c);
            String userId = c.str("userId");
            // An answer about the owner himself returns null at once, with no change and no msg.
            if (userId.equals(c.userId())) {
                return null;
            }
            String status = c.str("status");
            if (!status.equals("0") && !status.equals("3")) {
                throw new ServerStub.Failure("状态错误");
            }
            JsonObject row = member(s, group, userId);
            if (row == null || !"1".equals(ServerStub.str(row, "status"))) {
                throw new ServerStub.Failure("该申请已处理");
            }
            if (status.equals("0") && full(s, group)) {
                throw new ServerStub.Failure("该群成员已满");
            }
            row.addProperty("status", status);
            // Every type "4" request from this user for this group is marked, repeated ones
            // included: operator "1" for agreed, "2" for refused.
            for (JsonObject request : s.where("messages", "type", "4", "sourceId", ServerStub.str(group, "id"), "sendUserId", userId)) {
                request.addProperty("operator", status.equals("0") ? "1" : "2");
            }
            String answer = status.equals("0") ? "同意" : "拒绝";
            message(s, "1", group, c.userId(), userId, "群主" + answer + "了您加入群组" + ServerStub.str(group, "groupName") + "的申请");
            c.msg = "已" + answer;
            return null;
        });

        s.on("groups/exitGroup", c -> {
            JsonObject group = s.need("groups", c.str("groupsId"), "群组不存在");
            if (c.userId().equals(ServerStub.str(group, "ownerMemberId"))) {
                throw new ServerStub.Failure("群主不能退出群组,请解散该群");
            }
            JsonObject row = member(s, group, c.userId());
            // Only members of status "0" can leave. Their row is removed, so they can later ask to
            // join again.
            if (row == null || !"0".equals(ServerStub.str(row, "status"))) {
                throw new ServerStub.Failure("您不是该群成员");
            }
            s.table("groupMembers").remove(row);
            c.msg = "已退出群组";
            return null;
        });

        s.on("groups/deleteGroupById", c -> {
            JsonObject group = owned(s, c);
            // Only status "0" members are told. Pending and refused rows are removed with the
            // rest, while the group's messages stay stored.
            for (JsonObject row : s.where("groupMembers", "groupsId", ServerStub.str(group, "id"), "status", "0")) {
                message(s, "1", group, c.userId(), ServerStub.str(row, "customerId"), "群组" + ServerStub.str(group, "groupName") + "已解散");
            }
            s.table("groupMembers").removeAll(s.where("groupMembers", "groupsId", ServerStub.str(group, "id")));
            s.table("groups").remove(group);
            c.msg = "群组已解散";
            return null;
        });

        // kickOutCustomerId: the members' ids joined by ","
        s.on("groups/kickOutCustomer", c -> {
            JsonObject group = owned(s, c);
            List<JsonObject> rows = new ArrayList<>();
            // Every id is checked before any row is removed, so one id that is not a member, the
            // owner's included, leaves the group unchanged.
            for (String id : c.str("kickOutCustomerId").split(",")) {
                JsonObject row = member(s, group, id);
                if (row == null || !"0".equals(ServerStub.str(row, "status"))) {
                    throw new ServerStub.Failure("请选择群成员");
                }
                rows.add(row);
            }
            s.table("groupMembers").removeAll(rows);
            for (JsonObject row : rows) {
                message(s, "1", group, c.userId(), ServerStub.str(row, "customerId"), "您已被移出群组" + ServerStub.str(group, "groupName"));
            }
            c.msg = "移除成功";
            return null;
        });

        s.on("message/selectMessageListByGetUserIdPages", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.where("messages", "getUserId", c.userId())) {
                // Status "2" marks a message deleted: it stays stored but is left out. The list is
                // then reversed so the last stored comes first.
                if (!"2".equals(ServerStub.str(row, "status"))) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return s.page(rows, c, "list");
        });
        s.on("message/updateMessageStatusById", c -> {
            // Matching getUserId limits a caller to messages sent to him, and a deleted one counts
            // as missing.
            JsonObject row = s.first("messages", "id", c.str("id"), "getUserId", c.userId());
            if (row == null || "2".equals(ServerStub.str(row, "status"))) {
                throw new ServerStub.Failure("消息不存在");
            }
            // Only "1" (read) and "2" (deleted) are accepted; message creates every message with
            // status "0".
            if (!c.str("status").matches("[12]")) {
                throw new ServerStub.Failure("状态错误");
            }
            row.addProperty("status", c.str("status"));
            c.msg = c.str("status").equals("1") ? "已读" : "删除成功";
            return null;
        });
    }

    /** The group named by groupsId, which the caller must own. */
    private static JsonObject owned(ServerStub s, ServerStub.Call c) throws ServerStub.Failure {
        JsonObject group = s.need("groups", c.str("groupsId"), "群组不存在");
        if (!c.userId().equals(ServerStub.str(group, "ownerMemberId"))) {
            throw new ServerStub.Failure("只有群主可以操作");
        }
        return group;
    }

    private static JsonObject member(ServerStub s, JsonObject group, String userId) {
        // Any status matches, so callers test the status themselves.
        return s.first("groupMembers", "groupsId", ServerStub.str(group, "id"), "customerId", userId);
    }

    private static JsonObject join(ServerStub s, JsonObject group, String userId) {
        JsonObject row = new JsonObject();
        row.addProperty("groupsId", ServerStub.str(group, "id"));
        row.addProperty("customerId", userId);
        // The row has no status yet; each caller sets it on the returned row.
        return s.insert("groupMembers", row);
    }

    /** Owner and members fill maxusers. */
    private static boolean full(ServerStub s, JsonObject group) {
        // Example: maxusers "5" with four members of status "0" gives 1 + 4 >= 5, so the group is
        // full.
        return 1 + s.where("groupMembers", "groupsId", ServerStub.str(group, "id"), "status", "0").size()
                >= ServerStub.num(group, "maxusers");
    }

    private static void message(ServerStub s, String type, JsonObject group, String from, String to, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("sourceId", ServerStub.str(group, "id"));
        row.addProperty("sendUserId", from);
        row.addProperty("getUserId", to);
        row.addProperty("message", text);
        // operator "0" marks a request not yet answered, and status "0" a message not yet read.
        row.addProperty("operator", "0");
        row.addProperty("status", "0");
        row.addProperty("createDate", System.currentTimeMillis());
        s.insert("messages", row);
    }

    /** The group as ChatGroup reads it, with the caller's memberStatus and isAddGroup. */
    private static JsonObject view(ServerStub s, JsonObject group, String me) {
        JsonObject v = group.deepCopy();
        String owner = ServerStub.str(group, "ownerMemberId");
        v.add("ownerCustomer", person(s.find("users", "id", owner)));
        JsonArray members = new JsonArray();
        for (JsonObject row : s.where("groupMembers", "groupsId", ServerStub.str(group, "id"), "status", "0")) {
            members.add(person(s.find("users", "id", ServerStub.str(row, "customerId"))));
        }
        v.add("customerList", members);
        // memberNum counts the owner plus the status "0" members.
        v.addProperty("memberNum", String.valueOf(1 + members.size()));
        for (String key : new String[]{"province", "city", "area"}) {
            // Each name comes from the areas row whose id matches provinceId, cityId or areaId; a
            // missing row gives an empty name.
            JsonObject area = s.find("areas", "id", ServerStub.str(group, key + "Id"));
            v.addProperty(key + "Name", area == null ? "" : ServerStub.str(area, "name"));
        }
        JsonObject row = member(s, group, me);
        // The owner counts as "0", a user with no row gets an empty status, and a pending or
        // refused user gets "1" or "3". isAddGroup is "1" only for "0".
        String status = owner.equals(me) ? "0" : row == null ? "" : ServerStub.str(row, "status");
        v.addProperty("memberStatus", status);
        v.addProperty("isAddGroup", status.equals("0") ? "1" : "0");
        return v;
    }

    /** What other users see of a user. */
    private static JsonObject person(JsonObject user) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"id", "account", "nickname", "avatar", "sex"}) {
            // A missing user gives every key as an empty string.
            p.addProperty(key, user == null ? "" : ServerStub.str(user, key));
        }
        return p;
    }
}
