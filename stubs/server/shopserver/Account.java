// Stand-in for the shop backend (the real one cannot be had): accounts, verify codes, login, WeChat binding, profile and wallet.
package shopserver;

import shopserver.Model.*;

import java.util.*;

import static shopserver.ShopServer.*;

final class Account {
    private Account() {
    }

    static void register(ShopServer s) {
        Map<String, Api> a = s.routes;
        a.put("/api/VerifyCode/Send", r -> {
            String phone = phone(r.str("phone"));
            s.codes.put(phone, String.format("%06d", new Random().nextInt(1000000)));
            return "验证码已发送";
        });
        a.put("/api/VerifyCode/Verify", r -> {
            s.checkCode(phone(r.str("phone")), r.need("code", "请输入验证码"));
            return "验证成功";
        });
        a.put("/api/User/Register", r -> {
            String phone = phone(r.str("Phone"));
            s.checkCode(phone, r.need("Code", "请输入验证码"));
            String pwd = pwd(r);
            if (s.users.containsKey(phone)) throw fail("该手机号已注册");
            User u = s.createUser(phone, pwd, inviter(s, r.str("InviteCode")));
            s.codes.remove(phone);
            return token(s.issueToken(u));
        });
        a.put("/api/User/LoginByPhoneAndPwd", r -> {
            User u = s.users.get(phone(r.str("Phone")));
            if (u == null) throw fail("该手机号未注册");
            if (!u.pwd.equalsIgnoreCase(r.need("Pwd", "请输入密码"))) throw fail("密码错误");
            return token(s.issueToken(u));
        });
        a.put("/api/User/WxAuthorizedLogin", r -> {
            String id = r.need("openID", "微信授权失败");
            User u = s.users.values().stream().filter(x -> id.equals(x.unionId)).findFirst().orElse(null);
            return o("WxToken", "wx_" + md5(id).substring(0, 24), "token", u == null ? "" : s.issueToken(u),
                    "IsBinding", u != null, "IsAppBinding", u != null, "AppID", "wx_stand_in", "UnionID", id);
        });
        a.put("/api/User/WxBindingAccount", r -> {
            String phone = phone(r.str("Phone")), union = r.need("unionID", "微信授权信息缺失");
            s.checkCode(phone, r.need("Code", "请输入验证码"));
            String pwd = pwd(r);
            if (s.users.values().stream().anyMatch(x -> union.equals(x.unionId) && !x.phone.equals(phone)))
                throw fail("该微信已绑定其他账号");
            User u = s.users.get(phone);
            if (u == null) u = s.createUser(phone, pwd, inviter(s, r.str("inviteCode")));
            else if (!u.pwd.equalsIgnoreCase(pwd)) throw fail("该手机号已注册，密码错误");
            else if (u.unionId != null && !u.unionId.equals(union)) throw fail("该账号已绑定其他微信");
            u.unionId = union;
            s.codes.remove(phone);
            return token(s.issueToken(u));
        });
        a.put("/api/User/Forgot", r -> {
            String phone = phone(r.str("phone"));
            s.checkCode(phone, r.need("code", "请输入验证码"));
            User u = s.users.get(phone);
            if (u == null) throw fail("该手机号未注册");
            u.pwd = r.need("pwd", "请输入新密码");
            s.tokens.values().removeIf(x -> x == u);
            s.codes.remove(phone);
            s.msg(u, 6, "登录密码已修改", "您的登录密码已修改，如非本人操作请联系客服");
            return s.issueToken(u);
        });
        a.put("/api/User/EditPayPassword", r -> {
            String phone = phone(r.str("phone"));
            User me = r.userOrNull(), u = me != null ? me : s.users.get(phone);
            if (u == null) throw fail("该手机号未注册");
            if (!u.phone.equals(phone)) throw fail("手机号与当前账号不符");
            s.checkCode(phone, r.need("code", "请输入验证码"));
            u.payPwd = r.need("paypwd", "请输入支付密码");
            s.codes.remove(phone);
            return "支付密码修改成功";
        });
        a.put("/api/User/SetPayPwd", r -> {
            User u = r.user();
            String p = r.need("paypwd", "请输入支付密码");
            if (!p.equalsIgnoreCase(r.str("repaypwd"))) throw fail("两次输入的支付密码不一致");
            if (u.payPwd != null) throw fail("已设置支付密码，请通过验证码修改");
            u.payPwd = p;
            return "支付密码设置成功";
        });
        a.put("/api/User/Info", r -> {
            User u = r.user();
            int[] n = new int[4];
            for (Order o : s.orders.values())
                if (o.owner.equals(u.phone) && o.type >= 0 && (o.type < 3 || (!o.commented && !o.allReturned()))) n[o.type]++;
            return o("Image", s.img(u.image), "NickName", u.nick, "Level", u.level, "Integration", u.integration,
                    "Balance", m(u.balance), "HasPayPwd", u.payPwd != null, "SettledCommission", m(u.settled),
                    "NotSettledCommission", m(u.notSettled), "GoldCoin", u.goldCoin, "PendingPayment", n[0],
                    "PendingDelivery", n[1], "PendingReceived", n[2], "PendingComment", n[3], "InviteCode", u.inviteCode,
                    "BackgroundMap", s.img("/img/sharebg.png"), "IsAppBinding", u.unionId != null);
        });
        a.put("/api/User/UpdateForName", r -> {
            User u = r.user();
            String name = r.need("name", "请输入昵称");
            if (name.length() > 16) throw fail("昵称不能超过16个字");
            u.nick = name;
            return "修改成功";
        });
        a.put("/api/User/UpdateForImage", r -> {
            User u = r.user();
            List<String> paths = s.store(r);
            u.image = paths.get(0);
            return paths;
        });
        a.put("/api/APP_Home/GetCloudToken", r -> {
            User u = r.user();
            return o("Token", "rc_" + md5("cloud:" + u.id + ":" + u.phone), "UserId", u.id);
        });
        a.put("/api/User/Recharge", r -> {
            User u = r.user();
            double price = r.d("price");
            int type = r.i("paytype", 0);
            if (!(price > 0) || price > 50000) throw fail("请输入正确的充值金额");
            if (type != 2 && type != 3) throw fail("请选择支付方式");
            Recharge rc = new Recharge();
            rc.id = s.nid("rc");
            rc.owner = u.phone;
            rc.price = m(price);
            rc.payType = type;
            s.recharges.put(rc.id, rc);
            return rc.id;
        });
        a.put("/api/User/WithdrawDeposit", r -> {
            User u = r.user();
            int type = r.i("type", 0);
            if (type != 1 && type != 2) throw fail("请选择提现方式");
            r.need("accountName", "请输入姓名");
            r.need("cardnumber", type == 1 ? "请输入银行卡号" : "请输入支付宝账号");
            if (type == 1) r.need("bankName", "请输入开户银行");
            double price = r.d("price");
            if (!(price > 0)) throw fail("请输入正确的提现金额");
            checkPayPwd(u, r.str("payPwd"));
            if (price > u.balance + 1e-9) throw fail("余额不足");
            u.balance = m(u.balance - price);
            s.bill(u, "提现", -price);
            s.msg(u, 6, "提现申请已提交", "提现 ￥" + m(price) + " 到 " + r.str("cardnumber") + "，预计1-3个工作日到账");
            return "申请提现成功";
        });
        a.put("/api/User/GetMyCoin", r -> {
            User u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (int i = u.bills.size() - 1; i >= 0; i--) {
                Bill b = u.bills.get(i);
                l.add(o("Title", b.title, "Price", b.amount, "CreateTime", b.time));
            }
            return o("page", r.i("pageIndex", 1), "Balance", m(u.balance), "coinlist", r.page(l));
        });
    }

    static String phone(String p) {
        if (!p.matches("^1[3-9]\\d{9}$")) throw fail("请输入正确的手机号");
        return p;
    }

    private static String pwd(Req r) {
        String p = r.need("Pwd", "请输入密码");
        if (!p.equalsIgnoreCase(r.str("RePwd"))) throw fail("两次输入的密码不一致");
        return p;
    }

    private static String inviter(ShopServer s, String code) {
        if (code.isEmpty()) return null;
        User i = s.users.values().stream().filter(x -> code.equalsIgnoreCase(x.inviteCode)).findFirst().orElse(null);
        if (i == null) throw fail("邀请码不存在");
        s.msg(i, 6, "新成员加入", "有新成员通过您的邀请码加入了您的团队");
        return i.phone;
    }

    private static Map<String, Object> token(String t) {
        return o("token", t, "Token", t);
    }
}
