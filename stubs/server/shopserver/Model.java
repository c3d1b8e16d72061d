// Stand-in for the shop backend (the real one cannot be had): the in-memory state classes (catalogue from seed.json, users, orders).
package shopserver;

import java.util.*;

public final class Model {
    private Model() {
    }

    public static class Catalog {
        public List<Cat> cats = new ArrayList<>();
        public List<Product> products = new ArrayList<>();
        public Map<String, List<String>> banners = new HashMap<>();
        public List<Hot> hotsale = new ArrayList<>();
        public List<Poster> deals = new ArrayList<>(), weekly = new ArrayList<>();
        public Fixed fixed = new Fixed();
        public List<Post> discover = new ArrayList<>();
        public List<Msg> platform = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
        public List<SeedUser> users = new ArrayList<>();
    }

    public static class Cat {
        public String id, name, logo, image;
        public List<Cat> subs = new ArrayList<>();
        public transient Cat parent;
    }

    public static class Product {
        public String id, name, cat, activity = "极美家自营", intro = "", detail = "", specType = "规格", optType = "", roleMsg = "";
        public int type = 1, sales, numOfMem;
        public boolean out;
        public double orig, express, commission;
        public List<String> images = new ArrayList<>();
        public List<Spec> specs = new ArrayList<>();

        public double price() {
            return specs.stream().flatMap(s -> s.options.stream()).mapToDouble(o -> o.price).min().orElse(0);
        }

        public int stock() {
            return specs.stream().flatMap(s -> s.options.stream()).mapToInt(o -> o.stock).sum();
        }
    }

    public static class Spec {
        public String id, name, image;
        public List<String> opts = new ArrayList<>();
        public transient List<Opt> options = new ArrayList<>();
    }

    public static class Opt {
        public String id, name;
        public double price;
        public int stock;
        public transient Spec spec;
        public transient Product prod;
    }

    public static class Hot {
        public String image, splitId = "", splitSecondId = "";
        public boolean jump;
        public int prodType;
        public List<String> prods = new ArrayList<>();
    }

    public static class Poster {
        public String prod, poster;
        public int type;
    }

    public static class Fixed {
        public double price;
        public int piece;
        public List<String> prods = new ArrayList<>();
    }

    public static class Post {
        public String id, prod = "", title, image, nick, avatar, intro, detail;
        public int kol;
        public List<String> images = new ArrayList<>();
        public List<Comment> comments = new ArrayList<>();
    }

    public static class Comment {
        public String id, prod, nick, avatar, text, time;
        public int star = 5;
        public List<String> images = new ArrayList<>();
    }

    // messages: type 1 pay, 2 commission, 3 delivery, 4 discount, 5 platform, 6 personal
    public static class Msg {
        public String id, title, intro = "", content = "", image = "", time;
        public int type;
        public boolean read;
    }

    public static class SeedUser {
        public String phone, pwd, payPwd, nick;
        public double balance;
        public List<Exchange> exchanges = new ArrayList<>();
    }

    public static class Exchange {
        public String ProductName, ExchangePrice, State, ExchangeWay, CreateTime;
    }

    public static class User {
        public String id, phone, pwd, payPwd, nick, image, inviteCode, inviter, unionId, level = "普通会员";
        public double balance, settled, notSettled, goldCoin, integration;
        public final Set<String> collects = new LinkedHashSet<>(), readPlatform = new HashSet<>();
        public final List<Address> addresses = new ArrayList<>();
        public final List<Auth> auths = new ArrayList<>();
        public final List<CartRow> cart = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Packet> packets = new ArrayList<>();
        public final List<Msg> msgs = new ArrayList<>();
        public final List<Bill> bills = new ArrayList<>();
        public final List<Exchange> exchanges = new ArrayList<>();
    }

    public static class Address {
        public String id, name, phone, province, city, region, address;
        public boolean isDefault;
    }

    public static class Auth {
        public String id, name, idCard;
    }

    public static class CartRow {
        public String id;
        public Opt opt;
        public int count;
        public boolean checked = true;
    }

    public static class Coupon {
        public String id, expiry;
        public int full, price;
        public boolean used;
    }

    public static class Packet {
        public String id, expiry;
        public double price;
        public boolean used;
    }

    public static class Bill {
        public String title, time;
        public double amount;
    }

    // orders: type 0 unpaid, 1 paid, 2 shipped, 3 received, -1 cancelled; payType 0 none, -1 balance, 2 WeChat, 3 Alipay; item returned 0 none, 1 returning, 2 agreed, 3 refused
    public static class Order {
        public String id, number, owner, time, payTime, shipTime, doneTime, company, trackNo, headId, cancelReason;
        public String name = "", tel = "", province = "", city = "", region = "", address = "";
        public String couponId, packetId, realName;
        public int type, payType;
        public boolean commented;
        public double paid, commission;
        public final List<Item> items = new ArrayList<>();

        public boolean allReturned() {
            return !items.isEmpty() && items.stream().allMatch(i -> i.returned == 1 || i.returned == 2);
        }
    }

    public static class Item {
        public String id, returnReason;
        public Opt opt;
        public double price;
        public int count, returned;
    }

    public static class Recharge {
        public String id, owner;
        public double price;
        public int payType;
        public boolean paid;
    }

    public static class Payment {
        public String id, target, owner;
        public double amount;
        public int payType;
        public boolean paid;
    }
}
