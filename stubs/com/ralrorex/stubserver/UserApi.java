/*
 * Part of the backend stand-in (see StubServer): sign-in (phone code, password), registration and the user's
 * own profile. Paths and keys as the login presenters, UserEditPresenter and the response beans use them.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class UserApi {

    private UserApi() {
    }

    static void register(StubServer s) {
        s.postPublic("/userApi/login/sendSMS", UserApi::sendSms);
        s.postPublic("/userApi/login/loginWithSMS", UserApi::loginWithSms);
        s.postPublic("/userApi/login/loginForPwd", UserApi::loginForPwd);
        s.postPublic("/userApi/account/regist", UserApi::regist);
        s.postPublic("/userApi/account/pwd/set", UserApi::setPassword);
        s.post("/userApi/user/getBase", UserApi::profile);
        s.post("/userApi/user/getDetail", UserApi::profile);
        s.post("/userApi/user/updateBase", UserApi::updateProfile);
    }

    /** {phone} (or a signed-in user's userId): no SMS goes out, the code comes back as data {code}. */
    static Object sendSms(Call c) throws StubServer.Fail {
        String phone = c.str("phone");
        if (phone == null) {
            State.User u = c.user != null ? c.user : c.state().user(c.num("userId", 0));
            if (u != null) phone = u.phone;
        }
        if (phone == null) throw new StubServer.Fail(1001, "请输入手机号");
        JsonObject data = new JsonObject();
        data.addProperty("code", c.state().newSmsCode(phone));
        return data;
    }

    /** VerifyCodeLoginWriteBean {phone, code, ...} -> VerifyCodeLoginBean; 50003 for a phone not registered. */
    static Object loginWithSms(Call c) throws StubServer.Fail {
        String phone = c.need("phone", "请输入手机号");
        String code = c.need("code", "请输入验证码");
        if (!c.state().useSmsCode(phone, code)) throw new StubServer.Fail(1002, "验证码错误");
        State.User u = c.state().userByPhone(phone);
        if (u == null) {
            c.state().setVerified(phone, true);
            throw new StubServer.Fail(50003, "该手机号未注册，请完善资料");
        }
        return signedIn(c, u);
    }

    /** VerifyCodeLoginWriteBean {phone, password} -> VerifyCodeLoginBean. */
    static Object loginForPwd(Call c) throws StubServer.Fail {
        String phone = c.need("phone", "请输入手机号");
        String password = c.need("password", "请输入密码");
        State.User u = c.state().userByPhone(phone);
        if (u == null || !password.equals(u.password)) throw new StubServer.Fail(1003, "手机号或密码错误");
        return signedIn(c, u);
    }

    /** token and userId (VerifyCodeLoginBean, RegisterInfoBean); isSetPwd 1 while the user has no password. */
    private static JsonObject signedIn(Call c, State.User u) {
        JsonObject data = new JsonObject();
        data.addProperty("token", c.state().signIn(u));
        data.addProperty("userId", u.id);
        data.addProperty("phone", u.phone);
        data.addProperty("isSetPwd", u.password == null ? 1 : 0);
        return data;
    }

    /** RegisterInfoWriteBean {registType 0, phone, user {nickName, sex, birth, iconUrl, thumbIconUrl}, invitationCode} -> RegisterInfoBean. */
    static Object regist(Call c) throws StubServer.Fail {
        if (c.integer("registType", 0) != 0) throw new StubServer.Fail(1001, "暂不支持该注册方式");
        String phone = c.need("phone", "请输入手机号");
        if (c.state().userByPhone(phone) != null) throw new StubServer.Fail(1005, "该手机号已注册");
        if (!c.state().isVerified(phone)) throw new StubServer.Fail(1002, "请先验证手机号");
        c.state().setVerified(phone, false);
        State.User u = c.state().newUser(phone);
        if (c.str("invitationCode") != null) AccountApi.store(c.state()).invitations.put(u.id, c.str("invitationCode"));
        JsonObject given = c.obj("user");
        if (given != null) {
            for (String k : new String[]{"nickName", "sex", "birth", "iconUrl", "thumbIconUrl"}) {
                JsonElement v = given.get(k);
                if (v != null && !v.isJsonNull() && !v.getAsString().isEmpty()) u.profile.add(k, v);
            }
        }
        return signedIn(c, u);
    }

    /** {userId or phone, enterPassword}: the password for signing in by password. */
    static Object setPassword(Call c) throws StubServer.Fail {
        String password = c.need("enterPassword", "请输入密码");
        State.User u = c.state().user(c.num("userId", 0));
        if (u == null) u = c.state().userByPhone(c.str("phone"));
        if (u == null) throw new StubServer.Fail(1004, "用户不存在");
        u.password = password;
        return null;
    }

    /** {userId} -> the user's profile (UserBaseInfoBean, PersonCenterBean) with its follow, fan and friend counts. */
    static Object profile(Call c) throws StubServer.Fail {
        State.User u = c.state().user(c.num("userId", c.user.id));
        if (u == null) throw new StubServer.Fail(1004, "用户不存在");
        JsonObject o = u.profile.deepCopy();
        JsonArray n = ChatApi.columns(c.state(), u);
        o.add("followNum", n.get(0));
        o.add("fansNum", n.get(1));
        o.add("friendNum", n.get(2));
        return o;
    }

    /** {userId, field: value...}: the fields given are stored in the signed-in user's profile. */
    static Object updateProfile(Call c) {
        for (Map.Entry<String, JsonElement> e : c.args.entrySet()) {
            if (!e.getKey().equals("userId")) c.user.profile.add(e.getKey(), e.getValue());
        }
        return c.user.profile;
    }
}
