// Stand-in for the shop backend (the real one cannot be had): cart, orders, payment, delivery, returns, reviews and uploads.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import shopserver.Model.*;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

import static shopserver.ShopServer.*;

final class Orders {
    private Orders() {
    }

    static void register(ShopServer s) {
        Map<String, Api> a = s.routes;
        // cart: rows are added selected; the selection is what BuyShopingCartProd buys
        a.put("/api/APP_Product/AddUserShopingCart", r -> {
            User u = r.user();
            Opt x = opt(s, r.need("prodspecsecondID", "请选择商品规格"));
            int n = r.i("Count", 1);
            if (n < 1) throw fail("购买数量不能少于1");
            CartRow row = u.cart.stream().filter(c -> c.opt == x).findFirst().orElse(null);
            int total = n + (row == null ? 0 : row.count);
            if (total > x.stock) throw fail("库存不足");
            if (row == null) {
                row = new CartRow();
                row.id = s.nid("c");
                row.opt = x;
                u.cart.add(row);
            }
            row.count = total;
            return "加入购物车成功";
        });
        a.put("/api/APP_Shoppingcart/GetShopCartList", r -> cart(r.user(), s));
        a.put("/api/APP_Shoppingcart/ShoppingCartItemSelect", r -> {
            User u = r.user();
            List<CartRow> rows = r.ids("usershopIDList").stream().map(id -> row(u, id)).collect(Collectors.toList());
            boolean on = r.i("Type", 1) == 1;
            rows.forEach(c -> c.checked = on);
            return on ? "已选中" : "已取消选中";
        });
        a.put("/api/APP_Shoppingcart/ShoppingCartCountRegulation", r -> {
            CartRow c = row(r.user(), r.str("usershopID"));
            int type = r.i("Type", 0);
            if (type == 1 && c.count + 1 > c.opt.stock) throw fail("库存不足");
            if (type == 2 && c.count <= 1) throw fail("商品数量不能少于1");
            if (type != 1 && type != 2) throw fail("参数错误");
            c.count += type == 1 ? 1 : -1;
            return "修改成功";
        });
        a.put("/api/APP_Shoppingcart/DelShopCartProd", r -> {
            User u = r.user();
            List<String> ids = r.ids("prodsecondID");
            if (ids.isEmpty()) throw fail("请选择要删除的商品");
            if (!u.cart.removeIf(c -> ids.contains(c.opt.id))) throw fail("购物车中没有该商品");
            return "删除成功";
        });
        a.put("/api/APP_Product/BuyShopingCartProd", r -> {
            User u = r.user();
            List<CartRow> sel = u.cart.stream().filter(c -> c.checked).collect(Collectors.toList());
            if (sel.isEmpty()) throw fail("请选择要结算的商品");
            Map<Opt, Integer> lines = new LinkedHashMap<>();
            sel.forEach(c -> lines.put(c.opt, c.count));
            Order o = newOrder(s, u, lines);
            u.cart.removeAll(sel);
            return o.id;
        });
        a.put("/api/APP_Product/ProductBuyNow", r -> {
            User u = r.user();
            Map<Opt, Integer> lines = new LinkedHashMap<>();
            for (JsonElement e : arr(r.json, "prodList")) {
                JsonObject j = e.getAsJsonObject();
                int n = j.has("Count") ? j.get("Count").getAsInt() : 1;
                for (String id : js(j, "prodspecSecondIDList").split(","))
                    if (!id.isBlank()) lines.merge(opt(s, id.trim()), n, Integer::sum);
            }
            if (lines.isEmpty()) throw fail("请选择商品规格");
            return newOrder(s, u, lines).id;
        });
        // orders
        a.put("/api/APP_Product/GenerateOrderData", r -> {
            User u = r.user();
            Order o = order(s, u, r.str("orderID"));
            List<Object> groups = new ArrayList<>();
            for (Map.Entry<String, List<Item>> g : groups(o).entrySet()) {
                List<Object> ps = new ArrayList<>();
                for (Item it : g.getValue())
                    ps.add(o("ProdID", it.opt.prod.id, "ProductspecID", it.opt.spec.id, "ProductspecsecondID", it.opt.id,
                            "ProductImage", s.img(it.opt.prod.images.get(0)), "ProductName", it.opt.prod.name,
                            "ProductSpecFirst", first(it), "ProductSpecSecond", second(it), "ProductPrice", it.price,
                            "ProductCount", it.count, "IsOutSourcing", it.opt.prod.out));
                List<Item> l = g.getValue();
                groups.add(o("ProductAuthen", needsAuth(l) && o.realName != null ? o.realName : "", "ProductActivity", g.getKey(),
                        "SubTitle", needsAuth(l) ? "跨境商品需实名认证" : "正品保障 极速发货", "SmaillSum", m(goods(l) + freight(l)),
                        "SmailCount", count(l), "FreightFormwork", freight(l), "Product", ps));
            }
            return o("ID", o.id, "Name", o.name, "Phone", o.tel, "Province", o.province, "City", o.city, "Region", o.region,
                    "Address", o.address, "SelectSpec", o.items.stream().map(i -> i.opt.prod.name + " " + first(i) + " " + second(i) + " ×" + i.count)
                            .collect(Collectors.joining("；")), "SumPrice", total(s, o), "SumCount", count(o.items),
                    "RedPacket", o.packetId == null ? -1.0 : packet(u, o.packetId, false).price,
                    "Coupon", o.couponId == null ? -1.0 : (double) coupon(u, o.couponId, false).price,
                    "PayType", o.payType, "SumFreightFormwork", freightAll(o), "ProdList", groups);
        });
        a.put("/api/APP_Product/EditOrderPord", r -> {
            User u = r.user();
            Order o = order(s, u, r.str("OrderID"));
            if (o.type != 0) throw fail("订单已支付，不能修改");
            String v = r.str("VoucherID"), rp = r.str("RedPacketID"), rn = r.str("RealName");
            Coupon c = none(v) ? null : coupon(u, v, true);
            if (c != null && goods(o.items) < c.full) throw fail("商品金额未满" + c.full + "元，不能使用该优惠券");
            Packet p = none(rp) ? null : packet(u, rp, true);
            if (!none(rn) && u.auths.stream().noneMatch(x -> x.name.equals(rn))) throw fail("请先添加该实名身份");
            if (!none(r.str("Name")) && !r.str("Phone").isEmpty()) {
                o.name = r.str("Name");
                o.tel = r.str("Phone");
                o.province = r.str("Province");
                o.city = r.str("City");
                o.region = r.str("Region");
                o.address = r.str("Address");
            }
            int pt = r.i("PayType", 0);
            if (pt == -1 || pt == 2 || pt == 3) o.payType = pt;
            o.couponId = c == null ? null : c.id;
            o.packetId = p == null ? null : p.id;
            if (!none(rn)) o.realName = rn;
            return "修改成功";
        });
        a.put("/api/APP_Home/UnifiedOrder", r -> {
            User u = r.user();
            int pt = r.i("ThirdPayType", 0);
            try {
                return pay(s, u, r, pt);
            } catch (Fail f) {
                if (pt == -1) throw new Fail(-1, o("Res", f.result));
                throw f;
            }
        });
        a.put("/api/User/GetMyOrder", r -> {
            User u = r.user();
            int tab = r.i("type", 0);
            if (tab < 0 || tab > 4) throw fail("订单类型错误");
            List<Object> l = new ArrayList<>();
            for (Order o : s.ordersOf(u.phone))
                if (o.type >= 0 && (tab == 0 || (tab < 4 ? o.type == tab - 1 : o.type == 3 && !o.commented && !o.allReturned())))
                    l.add(json(s, o));
            return o("orderlist", r.page(l));
        });
        a.put("/api/User/CancellationOfOrder", r -> {
            User u = r.user();
            Order o = order(s, u, r.str("OrderID"));
            String reason = r.need("reason", "请选择取消原因");
            if (o.type == -1) throw fail("订单已取消");
            if (o.type > 1) throw fail("订单已发货，不能取消");
            if (o.type == 1) refund(s, u, o);
            o.items.forEach(i -> i.opt.stock += i.count);
            o.type = -1;
            o.cancelReason = reason;
            return "订单已取消";
        });
        a.put("/api/User/ConfirmationOfReceipt", r -> {
            User u = r.user();
            Order o = order(s, u, r.str("OrderID"));
            if (o.type != 2) throw fail("订单当前不能确认收货");
            checkPayPwd(u, r.str("payCode"));
            o.type = 3;
            o.doneTime = now();
            User inv = s.users.get(String.valueOf(u.inviter));
            if (inv != null && o.commission > 0) {
                inv.notSettled = m(inv.notSettled - o.commission);
                inv.settled = m(inv.settled + o.commission);
                s.msg(inv, 2, "佣金已结算", "团队成员 " + u.nick + " 的订单已完成，佣金 ￥" + o.commission + " 已结算");
            }
            return "确认收货成功";
        });
        a.put("/api/User/RefundSomeGood", r -> {
            User u = r.user();
            String id = r.need("OrdProdID", "请选择退货商品"), reason = r.need("reason", "请填写退货原因");
            Order o = s.ordersOf(u.phone).stream().filter(x -> x.items.stream().anyMatch(i -> i.id.equals(id)))
                    .findFirst().orElseThrow(() -> fail("商品不存在"));
            Item it = o.items.stream().filter(i -> i.id.equals(id)).findFirst().get();
            if (o.type != 2 && o.type != 3) throw fail("该订单当前不能退货");
            if (it.returned != 0) throw fail("该商品已申请过退货");
            it.returned = 1;
            it.returnReason = reason;
            return "退货申请已提交，请等待审核";
        });
        a.put("/api/User/CheckLogistics", r -> {
            Order o = order(s, r.user(), r.str("OrderID"));
            return o("Image", s.img(o.items.get(0).opt.prod.images.get(0)), "Logisticsdata", o.type >= 2 ? trace(o) : null);
        });
        a.put("/api/User/OrderComment", r -> {
            User u = r.user();
            JsonArray l = arr(r.json, "prod");
            if (l.size() == 0) throw fail("请评价商品");
            List<Object[]> items = new ArrayList<>();
            for (JsonElement e : l) {
                JsonObject j = e.getAsJsonObject();
                String id = js(j, "OrdProdID");
                Order o = s.ordersOf(u.phone).stream().filter(x -> x.items.stream().anyMatch(i -> i.id.equals(id)))
                        .findFirst().orElseThrow(() -> fail("商品不存在"));
                if (o.type != 3) throw fail("确认收货后才能评价");
                if (o.commented) throw fail("该订单已评价");
                int star = js(j, "starNum").matches("\\d+(\\.0+)?") ? (int) Double.parseDouble(js(j, "starNum")) : 0;
                if (star < 1 || star > 5) throw fail("请为商品评分");
                items.add(new Object[]{o.items.stream().filter(i -> i.id.equals(id)).findFirst().get(), o, j, star});
            }
            for (Object[] e : items) {
                JsonObject j = (JsonObject) e[2];
                Comment c = new Comment();
                c.id = s.nid("cm");
                c.prod = ((Item) e[0]).opt.prod.id;
                c.nick = u.nick;
                c.avatar = u.image;
                c.text = js(j, "comment").isBlank() ? "此用户没有填写评价。" : js(j, "comment");
                c.star = (int) e[3];
                for (String p : js(j, "imageList").split("[,;]")) if (!p.isBlank()) c.images.add(p.trim());
                c.time = now();
                s.cat.comments.add(c);
                ((Order) e[1]).commented = true;
            }
            return "评论成功";
        });
        a.put("/api/APP_Home/UpdateForImage", r -> {
            r.user();
            return s.store(r);
        });
    }

    // payment (a provider notice or a balance pay) and delivery

    private static Object pay(ShopServer s, User u, Req r, int pt) {
        String id = r.need("orderID", "订单号不能为空");
        if (pt != -1 && pt != 2 && pt != 3) throw fail("请选择支付方式");
        Recharge rc = s.recharges.get(id);
        String target;
        double amount;
        if (rc != null && rc.owner.equals(u.phone)) {
            if (rc.paid) throw fail("该订单已支付");
            if (pt == -1) throw fail("充值不能使用余额支付");
            rc.payType = pt;
            target = rc.id;
            amount = rc.price;
        } else {
            Order o = order(s, u, id);
            if (o.type == -1) throw fail("订单已取消");
            if (o.type != 0) throw fail("订单已支付");
            if (o.name.isEmpty() || o.tel.isEmpty()) throw fail("请先设置收货地址");
            if (groups(o).values().stream().anyMatch(Orders::needsAuth) && o.realName == null) throw fail("请先实名认证");
            if (o.couponId != null) coupon(u, o.couponId, true);
            if (o.packetId != null) packet(u, o.packetId, true);
            target = o.id;
            amount = total(s, o);
            o.payType = pt;
            if (pt == -1) {
                checkPayPwd(u, r.str("paypwd"));
                if (u.balance + 1e-9 < amount) throw fail("余额不足，请先充值");
                u.balance = m(u.balance - amount);
                s.bill(u, "订单支付", -amount);
                Payment p = payment(s, u, target, amount, pt);
                paid(s, p);
                return o("HeadID", p.id, "Res", "支付成功");
            }
        }
        Payment p = payment(s, u, target, amount, pt);
        if (pt == 2)
            return o("Res", o("PartnerId", "1900000109", "AppId", "wx_stand_in", "PrepayId", "wx" + md5(p.id).substring(0, 28),
                    "NonceStr", md5(p.id + ":nonce").substring(0, 16), "TimeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "Sign", md5(p.id + ":" + amount).toUpperCase(Locale.ROOT)), "HeadID", p.id);
        return "app_id=2021000000000001&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now()
                + "&biz_content={\"out_trade_no\":\"" + p.id + "\",\"total_amount\":\"" + String.format("%.2f", amount)
                + "\",\"subject\":\"极美家" + (rc != null ? "充值" : "订单") + "\"}&sign_type=RSA2&sign=" + md5(p.id + ":" + amount);
    }

    private static Payment payment(ShopServer s, User u, String target, double amount, int pt) {
        Payment p = new Payment();
        p.id = s.nid("H");
        p.target = target;
        p.owner = u.phone;
        p.amount = m(amount);
        p.payType = pt;
        s.payments.put(p.id, p);
        return p;
    }

    static void paid(ShopServer s, Payment p) {
        if (p.paid) throw new IllegalStateException("payment already completed: " + p.id);
        User u = s.users.get(p.owner);
        Recharge rc = s.recharges.get(p.target);
        Order o = s.orders.get(p.target);
        if (o != null && o.type != 0) throw new IllegalStateException("order is not unpaid: " + o.id);
        p.paid = true;
        if (rc != null) {
            rc.paid = true;
            u.balance = m(u.balance + rc.price);
            s.bill(u, "充值", rc.price);
            s.msg(u, 1, "充值成功", "充值 ￥" + rc.price + " 已到账");
            return;
        }
        o.type = 1;
        o.payType = p.payType;
        o.paid = p.amount;
        o.payTime = now();
        o.headId = p.id;
        use(u, o, true);
        u.integration += Math.floor(p.amount);
        s.msg(u, 1, "支付成功", "订单 " + o.number + " 已支付 ￥" + p.amount).image = o.items.get(0).opt.prod.images.get(0);
        User inv = s.users.get(String.valueOf(u.inviter));
        o.commission = inv == null ? 0 : m(o.items.stream().mapToDouble(i -> i.opt.prod.commission * i.count).sum());
        if (inv != null && o.commission > 0) {
            inv.notSettled = m(inv.notSettled + o.commission);
            s.msg(inv, 2, "佣金待结算", "团队成员 " + u.nick + " 下单成功，预计佣金 ￥" + o.commission);
        }
        if (s.autoShip) ship(s, o);
    }

    private static void refund(ShopServer s, User u, Order o) {
        if (o.payType == -1) {
            u.balance = m(u.balance + o.paid);
            s.bill(u, "订单取消退款", o.paid);
        }
        s.msg(u, 1, "退款成功", "订单 " + o.number + " 已取消，￥" + o.paid + (o.payType == -1 ? " 已退回余额" : " 将原路退回"));
        use(u, o, false);
        User inv = s.users.get(String.valueOf(u.inviter));
        if (inv != null) inv.notSettled = m(inv.notSettled - o.commission);
        o.commission = 0;
    }

    private static void use(User u, Order o, boolean on) {
        u.coupons.stream().filter(c -> c.id.equals(o.couponId)).forEach(c -> c.used = on);
        u.packets.stream().filter(c -> c.id.equals(o.packetId)).forEach(c -> c.used = on);
        o.items.forEach(i -> i.opt.prod.sales += on ? i.count : -i.count);
    }

    static void ship(ShopServer s, Order o) {
        o.type = 2;
        o.company = "顺丰速运";
        o.trackNo = String.format("SF%012d", Math.abs((long) o.number.hashCode()) % 1_000_000_000_000L);
        o.shipTime = now();
        s.msg(s.users.get(o.owner), 3, "您的订单已发货", "订单 " + o.number + " 已由" + o.company + "发出，运单号 " + o.trackNo)
                .image = o.items.get(0).opt.prod.images.get(0);
    }

    private static Object trace(Order o) {
        LocalDateTime ship = LocalDateTime.parse(o.shipTime, TF), now = LocalDateTime.now();
        String city = o.city.isEmpty() ? "目的地" : o.city;
        List<Object[]> steps = new ArrayList<>(List.of(
                new Object[]{LocalDateTime.parse(o.payTime, TF), "您的订单已支付，仓库正在处理", 4},
                new Object[]{ship, "【极美家深圳仓】商品已出库", 4},
                new Object[]{ship, "【深圳市】" + o.company + " 已揽收，运单号 " + o.trackNo, 4},
                new Object[]{ship.plusHours(2), "【深圳转运中心】已发出，下一站【" + city + "转运中心】", 3},
                new Object[]{ship.plusHours(20), "【" + city + "转运中心】已到达", 3},
                new Object[]{ship.plusHours(26), "【" + city + "】派件员正在为您派件", 8}));
        if (o.doneTime != null) steps.add(new Object[]{LocalDateTime.parse(o.doneTime, TF), "已签收，签收人：本人。感谢使用" + o.company, 6});
        List<Object> l = new ArrayList<>();
        int status = 4;
        for (Object[] st : steps)
            if (!((LocalDateTime) st[0]).isAfter(now) || (int) st[2] == 6) {
                l.add(0, o("Context", st[1], "Time", ((LocalDateTime) st[0]).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)));
                status = (int) st[2];
            }
        return o("Status", status, "Company", o.company, "Number", o.trackNo, "dataList", l);
    }

    private static Order newOrder(ShopServer s, User u, Map<Opt, Integer> lines) {
        for (Map.Entry<Opt, Integer> e : lines.entrySet()) {
            if (e.getValue() < 1) throw fail("购买数量不能少于1");
            if (e.getKey().stock < e.getValue()) throw fail("「" + e.getKey().prod.name + "」库存不足");
        }
        Order o = new Order();
        o.id = s.nid("o");
        o.number = "JMJ" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id.substring(1);
        o.owner = u.phone;
        o.time = now();
        u.addresses.stream().filter(x -> x.isDefault).findFirst().ifPresent(x -> {
            o.name = x.name;
            o.tel = x.phone;
            o.province = x.province;
            o.city = x.city;
            o.region = x.region;
            o.address = x.address;
        });
        lines.forEach((x, n) -> {
            x.stock -= n;
            Item it = new Item();
            it.id = s.nid("op");
            it.opt = x;
            it.price = x.price;
            it.count = n;
            o.items.add(it);
        });
        s.orders.put(o.id, o);
        return o;
    }

    private static Map<String, Object> json(ShopServer s, Order o) {
        List<Object> ps = new ArrayList<>();
        for (Item i : o.items)
            ps.add(o("Image", s.img(i.opt.prod.images.get(0)), "Name", i.opt.prod.name, "Price", i.price, "Count", i.count,
                    "ProductID", i.opt.prod.id, "OrdProdID", i.id, "ProductSpecFirst", first(i), "ProductSpecSecond", second(i),
                    "Type", i.opt.prod.type, "IsReturned", i.returned));
        return o("ID", o.id, "Type", o.type, "IsAllReturned", o.allReturned(), "SumPrice", o.type == 0 ? total(s, o) : o.paid,
                "Count", count(o.items), "CreateTime", o.time, "OrderNumber", o.number, "PayType", o.payType, "orderProduct", ps);
    }

    private static Map<String, Object> cart(User u, ShopServer s) {
        Map<String, List<CartRow>> g = new LinkedHashMap<>();
        u.cart.forEach(c -> g.computeIfAbsent(c.opt.prod.activity, k -> new ArrayList<>()).add(c));
        List<Object> one = new ArrayList<>();
        g.forEach((name, rows) -> {
            List<Object> two = new ArrayList<>();
            for (CartRow c : rows)
                two.add(o("ID", c.id, "ProdspecsecondID", c.opt.id, "ProdID", c.opt.prod.id, "Name", c.opt.prod.name,
                        "Image", s.img(c.opt.prod.images.get(0)), "Price", c.opt.price, "Count", c.count, "IsSellOut", c.opt.stock == 0,
                        "IsOutSourcing", c.opt.prod.out, "two_check", c.checked, "prodCommentID", "",
                        "ProductSpecFirst", c.opt.spec.name, "ProductSpecSecond", c.opt.prod.optType.isEmpty() ? "" : c.opt.name));
            one.add(o("oname", name, "one_check", rows.stream().allMatch(c -> c.checked), "twoList", two));
        });
        double sum = u.cart.stream().filter(c -> c.checked).mapToDouble(c -> c.opt.price * c.count).sum();
        return o("SumPrice", m(sum), "page", 1, "isEmpty", u.cart.isEmpty(),
                "isAllSelect", !u.cart.isEmpty() && u.cart.stream().allMatch(c -> c.checked), "oneList", one);
    }

    private static Opt opt(ShopServer s, String id) {
        Opt x = s.opts.get(id);
        if (x == null) throw fail("商品规格不存在");
        return x;
    }

    private static CartRow row(User u, String id) {
        return u.cart.stream().filter(c -> c.id.equals(id)).findFirst().orElseThrow(() -> fail("购物车中没有该商品"));
    }

    private static Order order(ShopServer s, User u, String id) {
        Order o = s.orders.get(id);
        if (o == null || !o.owner.equals(u.phone)) throw fail("订单不存在");
        return o;
    }

    private static Coupon coupon(User u, String id, boolean check) {
        Coupon c = u.coupons.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("优惠券不存在"));
        if (check && c.used) throw fail("优惠券已使用");
        if (check && expired(c.expiry)) throw fail("优惠券已过期");
        return c;
    }

    private static Packet packet(User u, String id, boolean check) {
        Packet c = u.packets.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("红包不存在"));
        if (check && c.used) throw fail("红包已使用");
        if (check && expired(c.expiry)) throw fail("红包已过期");
        return c;
    }

    private static boolean none(String v) {
        return v.isEmpty() || v.equals("-1");
    }

    private static Map<String, List<Item>> groups(Order o) {
        Map<String, List<Item>> g = new LinkedHashMap<>();
        o.items.forEach(i -> g.computeIfAbsent(i.opt.prod.activity, k -> new ArrayList<>()).add(i));
        return g;
    }

    private static boolean needsAuth(List<Item> l) {
        return l.stream().anyMatch(i -> i.opt.prod.out || i.opt.prod.activity.equals("海外淘"));
    }

    private static double goods(List<Item> l) {
        return m(l.stream().mapToDouble(i -> i.price * i.count).sum());
    }

    private static double freight(List<Item> l) {
        return l.stream().mapToDouble(i -> i.opt.prod.express).max().orElse(0);
    }

    private static double freightAll(Order o) {
        return m(groups(o).values().stream().mapToDouble(Orders::freight).sum());
    }

    private static int count(List<Item> l) {
        return l.stream().mapToInt(i -> i.count).sum();
    }

    static double total(ShopServer s, Order o) {
        User u = s.users.get(o.owner);
        double t = goods(o.items) + freightAll(o);
        if (o.couponId != null) t -= coupon(u, o.couponId, false).price;
        if (o.packetId != null) t -= packet(u, o.packetId, false).price;
        return m(Math.max(0, t));
    }

    private static String first(Item i) {
        return i.opt.spec.name;
    }

    private static String second(Item i) {
        return i.opt.prod.optType.isEmpty() ? "" : i.opt.name;
    }

    private static JsonArray arr(JsonObject j, String k) {
        return j != null && j.has(k) && j.get(k).isJsonArray() ? j.getAsJsonArray(k) : new JsonArray();
    }

    private static String js(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }
}
