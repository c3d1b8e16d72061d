// Stand-in for the shop backend (the real one cannot be had): addresses, identities, messages, coupons, red packets, team and exchanges.
package shopserver;

import shopserver.Model.*;

import java.util.*;

import static shopserver.ShopServer.*;

final class Mine {
    private Mine() {
    }

    static void register(ShopServer s) {
        Map<String, Api> a = s.routes;
        // addresses: exactly one default while any exist; the first one added becomes it
        a.put("/api/Address/GetListByPage", r -> {
            List<Object> l = new ArrayList<>();
            for (Address x : r.user().addresses)
                l.add(o("ID", x.id, "Name", x.name, "Phone", x.phone, "Province", x.province, "City", x.city,
                        "Region", x.region, "Address", x.address, "IsDefault", x.isDefault));
            return o("data", l);
        });
        a.put("/api/Address/Add", r -> {
            User u = r.user();
            Address x = new Address();
            x.id = s.nid("a");
            fill(x, r);
            u.addresses.add(x);
            if (u.addresses.size() == 1 || r.i("isDefault", 0) == 1) setDefault(u, x);
            return "添加成功";
        });
        a.put("/api/Address/Edit", r -> {
            User u = r.user();
            Address x = address(u, r.str("AddressID"));
            fill(x, r);
            if (r.i("isDefault", 0) == 1) setDefault(u, x);
            return "修改成功";
        });
        a.put("/api/Address/SetDefault", r -> {
            User u = r.user();
            setDefault(u, address(u, r.str("id")));
            return "设置成功";
        });
        a.put("/api/Address/Del", r -> {
            User u = r.user();
            Address x = address(u, r.str("id"));
            u.addresses.remove(x);
            if (x.isDefault && !u.addresses.isEmpty()) u.addresses.get(0).isDefault = true;
            return "删除成功";
        });
        // identities for cross-border goods
        a.put("/api/User/GetUserAuthList", r -> {
            List<Object> l = new ArrayList<>();
            for (Auth x : r.user().auths) l.add(o("ID", x.id, "Name", x.name, "IDNO", x.idCard));
            return o("authList", r.page(l));
        });
        a.put("/api/User/AddUserAuth", r -> {
            User u = r.user();
            Auth x = new Auth();
            x.id = s.nid("au");
            fill(u, x, r);
            u.auths.add(x);
            return "添加身份成功";
        });
        a.put("/api/User/EditUserAuth", r -> {
            User u = r.user();
            fill(u, auth(u, r.str("authID")), r);
            return "修改身份成功";
        });
        a.put("/api/User/DeleteUserAuth", r -> {
            User u = r.user();
            u.auths.remove(auth(u, r.str("authID")));
            return "删除身份成功";
        });
        // messages: a kind's remind flag is on while it has unread messages; reading the list clears it
        a.put("/api/APP_Message/GetMyMsgRemind", r -> {
            User u = r.user();
            return o("PayMsg", unread(u, 1), "CommMsg", unread(u, 2), "CollectMsg", unread(u, 3),
                    "DiscountMsg", unread(u, 4) || unread(u, 6),
                    "PlatformMsg", s.cat.platform.stream().anyMatch(m -> !u.readPlatform.contains(m.id)));
        });
        a.put("/api/APP_Message/GetMyMsgList", r -> {
            User u = r.user();
            int type = r.i("type", 0);
            if (type < 1 || type > 6) throw fail("消息类型错误");
            List<Msg> all = new ArrayList<>();
            for (Msg m : type == 5 ? s.cat.platform : u.msgs) if (m.type == type || type == 5) all.add(0, m);
            List<Object> l = new ArrayList<>();
            for (Msg m : r.page(all)) {
                if (type == 5) u.readPlatform.add(m.id);
                else m.read = true;
                l.add(o("ID", m.id, "Image", s.img(m.image), "Title", m.title, "CreateTime", m.time,
                        "Introduct", m.intro, "Content", m.content));
            }
            return o("msglist", l);
        });
        a.put("/api/APP_Message/PlatMesDetail", r -> {
            String id = r.str("msgID");
            User u = r.userOrNull();
            List<Msg> all = new ArrayList<>(s.cat.platform);
            if (u != null) all.addAll(u.msgs);
            Msg m = all.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("消息不存在"));
            if (u != null && m.type == 5) u.readPlatform.add(m.id);
            return o("Title", m.title, "CreateTime", m.time, "Image", s.img(m.image), "Content", m.content);
        });
        // coupons and red packets: state 0 usable, 1 used, 2 expired
        a.put("/api/User/GetUserConcessionList", r -> {
            int state = r.i("state", 0);
            List<Object> l = new ArrayList<>();
            for (Coupon c : r.user().coupons)
                if (state(c.used, c.expiry) == state)
                    l.add(o("ID", c.id, "Full", c.full, "Price", c.price, "Compliant", "满" + c.full + "元可用",
                            "ExpiryTime", c.expiry, "IsOverdue", expired(c.expiry)));
            return o("page", r.i("pageIndex", 1), "userconlist", l);
        });
        a.put("/api/User/GetUserRedPacket", r -> {
            int state = r.i("state", 0);
            List<Object> l = new ArrayList<>();
            for (Packet c : r.user().packets)
                if (state(c.used, c.expiry) == state)
                    l.add(o("ID", c.id, "Price", c.price, "Compliant", "无门槛使用", "ExpiryTime", c.expiry,
                            "IsOverdue", expired(c.expiry)));
            return o("page", r.i("pageIndex", 1), "userredpacklist", l);
        });
        // team: users who registered with my invite code, and the commission their orders brought me
        a.put("/api/User/GetMyTeam", r -> o("userlist", r.page(team(s, r.user(), true))));
        a.put("/api/User/GetUserExchangeList", r -> o("page", r.i("pageIndex", 1), "exchangelist", r.page(r.user().exchanges)));
    }

    static int state(boolean used, String expiry) {
        return used ? 1 : expired(expiry) ? 2 : 0;
    }

    private static boolean unread(User u, int type) {
        return u.msgs.stream().anyMatch(m -> m.type == type && !m.read);
    }

    private static List<Object> team(ShopServer s, User u, boolean deep) {
        List<Object> l = new ArrayList<>();
        for (User m : s.users.values()) {
            if (!u.phone.equals(m.inviter)) continue;
            double c = s.orders.values().stream().filter(o -> o.owner.equals(m.phone) && o.type > 0).mapToDouble(o -> o.commission).sum();
            l.add(o("Image", s.img(m.image), "Name", m.nick, "Level", m.level, "Price", m(c),
                    "myTeam", deep ? team(s, m, false) : new ArrayList<>()));
        }
        return l;
    }

    private static void fill(Address x, Req r) {
        x.name = r.need("name", "请输入收货人姓名");
        x.phone = Account.phone(r.str("phone"));
        x.province = r.need("provice", "请选择所在地区");
        x.city = r.need("city", "请选择所在地区");
        x.region = r.str("region");
        x.address = r.need("address", "请输入详细地址");
    }

    private static void setDefault(User u, Address x) {
        for (Address y : u.addresses) y.isDefault = y == x;
    }

    private static Address address(User u, String id) {
        return u.addresses.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("地址不存在"));
    }

    private static Auth auth(User u, String id) {
        return u.auths.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("身份信息不存在"));
    }

    private static void fill(User u, Auth x, Req r) {
        String name = r.need("name", "请输入真实姓名"), id = r.str("IDCard").toUpperCase(Locale.ROOT);
        if (!id.matches("\\d{17}[\\dX]")) throw fail("请输入正确的身份证号");
        if (u.auths.stream().anyMatch(y -> y != x && y.idCard.equals(id))) throw fail("该身份证号已添加");
        x.name = name;
        x.idCard = id;
    }
}
