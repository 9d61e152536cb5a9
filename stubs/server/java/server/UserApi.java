/*
 * Registers request handlers on a ServerStub for accounts, feedback and points, and keeps all
 * state in its users, codes, complaints and scores tables. user/mobileCode stores a random
 * six-digit code per phone; registering, binding and password reset first match it in checkCode,
 * then delete it through useCode once they succeed. Accounts are created by newUser, which picks a
 * six-digit invitation code no other user holds. login writes a fresh token on the user row and
 * returns a deep copy without pwd. Handlers added with open never read the caller, while those
 * added with on get it from c.user, c.userOrNull or c.userId. Each points row holds a score of 1:
 * the totals handler sums rows per type in key order, and the page handler keeps one type,
 * reverses table order and passes the list to s.page.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

/**
 * Stands in for the server's user/, complaint/ and score/ endpoints (accounts, codes, sessions,
 * feedback, points). Tables: users, codes, complaints, scores.
 */
class UserApi {
    private static final Random random = new Random();

    static void register(ServerStub s) {
        s.open("user/mobileCode", c -> {
            String phone = phone(c.str("phone"));
            JsonObject row = s.find("codes", "phone", phone);
            if (row == null) {
                row = s.insert("codes", new JsonObject());
                row.addProperty("phone", phone);
            }
            String code = String.format("%06d", random.nextInt(1000000));
            row.addProperty("code", code);
            System.out.println("server stand-in: code for " + phone + " is " + code);
            c.msg = "验证码已发送";
            return null;
        });

        s.open("user/addUser", c -> {
            String phone = phone(c.str("phone"));
            checkCode(s, phone, c.str("phoneVerifyCode"));
            if (s.find("users", "phone", phone) != null) {
                throw new ServerStub.Failure("该手机号已注册");
            }
            String pwd = password(c.str("pwd"), c.str("pwd"));
            checkInvitation(s, c.str("regInvitationCode"));
            JsonObject user = newUser(s);
            user.addProperty("phone", phone);
            user.addProperty("account", phone);
            user.addProperty("pwd", pwd);
            user.addProperty("regInvitationCode", c.str("regInvitationCode"));
            for (String key : new String[]{"nickname", "avatar", "sex", "birthday"}) {
                user.addProperty(key, c.str(key));
            }
            useCode(s, phone);
            c.msg = "注册成功";
            return null;
        });

        s.open("user/login", c -> {
            JsonObject user = s.find("users", "phone", c.str("phone"));
            if (user == null || c.str("phone").isEmpty()) {
                throw new ServerStub.Failure("用户不存在");
            }
            if (!c.str("pwd").equals(ServerStub.str(user, "pwd")) || c.str("pwd").isEmpty()) {
                throw new ServerStub.Failure("密码错误");
            }
            c.msg = "登录成功";
            return login(user);
        });

        s.open("user/weixinAddUser", c -> {
            String openId = c.str("weixinOpenid");
            if (openId.isEmpty()) {
                throw new ServerStub.Failure("微信授权失败");
            }
            JsonObject user = s.find("users", "weixinOpenid", openId);
            if (user == null) {
                user = newUser(s);
                user.addProperty("weixinOpenid", openId);
                user.addProperty("phone", "");
                for (String key : new String[]{"nickname", "avatar", "sex"}) {
                    user.addProperty(key, c.str(key));
                }
            }
            return login(user);
        });

        s.open("user/updateUserByOpenId", c -> {
            JsonObject wx = s.find("users", "weixinOpenid", c.str("weixinOpenid"));
            if (wx == null || c.str("weixinOpenid").isEmpty()) {
                throw new ServerStub.Failure("请先微信登录");
            }
            String phone = phone(c.str("phone"));
            checkCode(s, phone, c.str("phoneVerifyCode"));
            String pwd = password(c.str("pwd"), c.str("pwd"));
            JsonObject user = s.find("users", "phone", phone);
            if (user != null && user != wx) {
                // the phone has an account: the WeChat login joins it
                if (!pwd.equals(ServerStub.str(user, "pwd"))) {
                    throw new ServerStub.Failure("密码错误");
                }
                user.addProperty("weixinOpenid", wx.get("weixinOpenid").getAsString());
                if (ServerStub.str(wx, "phone").isEmpty()) {
                    s.table("users").remove(wx);
                } else {
                    wx.remove("weixinOpenid");
                }
            } else {
                checkInvitation(s, c.str("regInvitationCode"));
                user = wx;
                user.addProperty("phone", phone);
                user.addProperty("account", phone);
                user.addProperty("pwd", pwd);
                user.addProperty("regInvitationCode", c.str("regInvitationCode"));
            }
            useCode(s, phone);
            c.msg = "绑定成功";
            return login(user);
        });

        s.open("user/forgetPwd", c -> {
            String phone = phone(c.str("phone"));
            JsonObject user = s.find("users", "phone", phone);
            if (user == null) {
                throw new ServerStub.Failure("用户不存在");
            }
            checkCode(s, phone, c.str("phoneVerifyCode"));
            user.addProperty("pwd", password(c.str("newPassword"), c.str("rePassword")));
            user.remove("token");
            useCode(s, phone);
            c.msg = "密码修改成功";
            return null;
        });

        s.on("user/updatePwd", c -> {
            JsonObject user = c.user();
            if (!c.str("phone").equals(ServerStub.str(user, "phone"))) {
                throw new ServerStub.Failure("手机号码错误");
            }
            if (!c.str("pwd").equals(ServerStub.str(user, "pwd"))) {
                throw new ServerStub.Failure("原密码错误");
            }
            user.addProperty("pwd", password(c.str("newPassword"), c.str("rePassword")));
            user.remove("token");
            c.msg = "密码修改成功";
            return null;
        });

        s.on("user/updateUser", c -> {
            JsonObject user = c.user();
            if (!c.str("id").equals(c.userId())) {
                throw new ServerStub.Failure("无权修改该用户");
            }
            for (String key : new String[]{"birthday", "sex", "nickname", "avatar"}) {
                user.addProperty(key, c.str(key));
            }
            c.msg = "修改成功";
            return view(user);
        });

        s.on("complaint/addComplaint", c -> {
            if (c.str("complaint").trim().isEmpty()) {
                throw new ServerStub.Failure("请输入内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("complaint", c.str("complaint"));
            row.addProperty("mobilePhone", c.str("mobilePhone"));
            row.addProperty("customerId", c.userOrNull() == null ? "" : c.userId());
            row.addProperty("createDate", System.currentTimeMillis());
            s.insert("complaints", row);
            c.msg = "反馈成功";
            return null;
        });

        // points: one per addScore, of type 0 publish, 1 music, 2 episode video, 3 baby-say
        s.on("score/addScore", c -> {
            String type = c.str("type");
            if (!type.matches("[0-3]")) {
                throw new ServerStub.Failure("积分类型错误");
            }
            JsonObject row = new JsonObject();
            row.addProperty("customerId", c.userId());
            row.addProperty("type", type);
            row.addProperty("score", "1");
            for (String key : new String[]{"name", "image", "source"}) {
                row.addProperty(key, c.str(key));
            }
            row.addProperty("createDate", System.currentTimeMillis());
            s.insert("scores", row);
            return null;
        });

        s.on("score/selectTotalScoreGroupBySource", c -> {
            String me = c.userId();
            TreeMap<String, Integer> sums = new TreeMap<>();
            for (JsonObject row : s.table("scores")) {
                if (ServerStub.str(row, "customerId").equals(me)) {
                    String type = ServerStub.str(row, "type");
                    sums.put(type, (sums.containsKey(type) ? sums.get(type) : 0) + row.get("score").getAsInt());
                }
            }
            JsonArray list = new JsonArray();
            for (String type : sums.keySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("type", type);
                o.addProperty("score", String.valueOf(sums.get(type)));
                list.add(o);
            }
            return list;
        });

        s.on("score/selectScoreListByPage", c -> {
            String me = c.userId();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : s.table("scores")) {
                if (ServerStub.str(row, "customerId").equals(me)
                        && ServerStub.str(row, "type").equals(c.str("type"))) {
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            return s.page(rows, c, "list");
        });
    }

    /** The user as the app sees it: all but the password. */
    static JsonObject view(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("pwd");
        return v;
    }

    private static JsonObject login(JsonObject user) {
        user.addProperty("token", ServerStub.newToken());
        return view(user);
    }

    private static JsonObject newUser(ServerStub s) {
        JsonObject user = s.insert("users", new JsonObject());
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (s.find("users", "invitationCode", code) != null);
        user.addProperty("invitationCode", code);
        user.addProperty("isFree", "0");
        user.addProperty("haveCreate", "0");
        // the chat account's own password (the app logs in to chat with account/password)
        user.addProperty("password", ServerStub.newToken().substring(0, 12));
        return user;
    }

    private static String phone(String phone) throws ServerStub.Failure {
        if (!phone.matches("\\d{11}")) {
            throw new ServerStub.Failure("请输入正确的手机号码");
        }
        return phone;
    }

    private static String password(String pwd, String repeat) throws ServerStub.Failure {
        if (pwd.length() < 6) {
            throw new ServerStub.Failure("密码不能少于6位");
        }
        if (!pwd.equals(repeat)) {
            throw new ServerStub.Failure("两次密码输入不一致");
        }
        return pwd;
    }

    private static void checkCode(ServerStub s, String phone, String code) throws ServerStub.Failure {
        String issued = s.codeOf(phone);
        if (issued == null || !issued.equals(code)) {
            throw new ServerStub.Failure("验证码错误");
        }
    }

    private static void useCode(ServerStub s, String phone) {
        s.table("codes").remove(s.find("codes", "phone", phone));
    }

    private static void checkInvitation(ServerStub s, String code) throws ServerStub.Failure {
        if (!code.isEmpty() && s.find("users", "invitationCode", code) == null) {
            throw new ServerStub.Failure("邀请码无效");
        }
    }
}
