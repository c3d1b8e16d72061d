// Stand-in for the shop backend (the real one cannot be had): home, categories, search, product details, comments, collections, deals and discover.
package shopserver;

import shopserver.Model.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.*;
import java.util.stream.Collectors;

import static shopserver.ShopServer.*;

final class Catalogue {
    private Catalogue() {
    }

    static void register(ShopServer s) {
        Map<String, Api> a = s.routes;
        a.put("/api/APP_Home/GetBannerList", r -> {
            List<Object> l = new ArrayList<>();
            for (String i : s.cat.banners.getOrDefault(r.str("type"), List.of())) l.add(o("Image", s.img(i)));
            return o("banner", r.page(l));
        });
        a.put("/api/APP_Home/GetHomeClaList", r -> s.cat.cats.stream()
                .map(c -> o("ID", c.id, "Name", c.name, "Logo", s.img(c.logo))).collect(Collectors.toList()));
        a.put("/api/APP_Home/SuperHotSaleList", r -> {
            List<Object> l = new ArrayList<>();
            for (Hot h : r.page(s.cat.hotsale)) {
                List<Object> ps = new ArrayList<>();
                for (String id : h.prods) {
                    Product p = s.products.get(id);
                    ps.add(o("Image", s.img(p.images.get(0)), "Name", p.name, "Introduce", p.intro, "Price", p.price(),
                            "ProdID", p.id, "Type", p.type));
                }
                l.add(o("Image", s.img(h.image), "IsJump", h.jump, "ProdType", h.prodType, "SplitID", h.splitId,
                        "SplitSecondID", h.splitSecondId, "productList", ps));
            }
            return o("hotsale", l);
        });
        a.put("/api/APP_Product/GetProductItemTypeList", r -> {
            Cat c = s.cats.get(r.str("modelID"));
            if (c == null) throw fail("分类不存在");
            List<Object> l = new ArrayList<>();
            for (Cat sub : c.subs) l.add(o("ID", sub.id, "Name", sub.name));
            return o("Name", c.name, "Image", s.img(c.image != null ? c.image : c.parent.image), "ItemTypeList", l);
        });
        a.put("/api/APP_Product/GetProductItemList", r -> {
            Cat c = s.cats.get(r.str("itemID"));
            if (c == null) throw fail("分类不存在");
            List<Product> l = new ArrayList<>();
            for (Product p : s.cat.products) {
                Cat pc = s.cats.get(p.cat);
                if (pc == c || (pc != null && pc.parent == c)) l.add(p);
            }
            return o("prodList", items(s, r.page(l)));
        });
        a.put("/api/APP_Home/HomeSearch", r -> {
            String q = r.str("sear").toLowerCase(Locale.ROOT);
            List<Product> l = new ArrayList<>();
            for (Product p : s.cat.products) {
                Cat c = s.cats.get(p.cat);
                String text = (p.name + " " + p.intro + " " + p.activity + " " + (c == null ? "" : c.name + " " + (c.parent == null ? "" : c.parent.name))).toLowerCase(Locale.ROOT);
                if (text.contains(q)) l.add(p);
            }
            if (r.i("sales", 0) == 1) l.sort(Comparator.comparingInt((Product p) -> -p.sales));
            else if (r.i("colligate", 0) != 1)
                l.sort(r.i("price", 1) == 2 ? Comparator.comparingDouble((Product p) -> -p.price()) : Comparator.comparingDouble(Product::price));
            return o("page", r.i("pageIndex", 1), "prod", items(s, r.page(l)));
        });
        a.put("/api/APP_Product/GetProdDetail", r -> {
            Product p = prod(s, r.str("prodID"));
            User u = r.userOrNull();
            List<Object> specs = new ArrayList<>();
            boolean oneLevel = p.optType.isEmpty();
            for (Spec sp : p.specs) {
                List<Object> opts = new ArrayList<>();
                for (Opt x : sp.options)
                    opts.add(o("ID", x.id, "Image", s.img(sp.image != null ? sp.image : p.images.get(0)), "SpecTypeName", p.optType,
                            "SpecName", x.name, "Stock", x.stock, "Price", x.price, "IsHide", oneLevel));
                specs.add(o("Image", s.img(sp.image != null ? sp.image : p.images.get(0)), "SpecTypeName", p.specType, "SpecName", sp.name,
                        "SpecPrice", sp.options.stream().mapToDouble(x -> x.price).min().orElse(0), "IsHide", oneLevel,
                        "Stock", sp.options.stream().mapToInt(x -> x.stock).sum(), "MyHide", false, "prodspecSecond", opts));
            }
            boolean willSell = s.cat.deals.stream().anyMatch(d -> d.type == 2 && d.prod.equals(p.id));
            return o("Title", p.name, "Pirce", p.price(), "SpecialPrice", p.orig, "RoleMsg", p.roleMsg, "NumOfMem", p.numOfMem,
                    "Introduce", p.intro, "Express", p.express, "Commission", p.commission, "Sales", p.sales, "Stock", p.stock(),
                    "IsCollect", u != null && u.collects.contains(p.id), "IsHide", false, "IsWillSell", willSell,
                    "Detail", URLEncoder.encode(p.detail, StandardCharsets.UTF_8), "Type", p.type,
                    "second", p.type == 3 || s.cat.deals.stream().anyMatch(d -> d.prod.equals(p.id)) ? (double) toDealsEnd(s) : 0.0,
                    "Image", p.images.stream().map(s::img).collect(Collectors.toList()), "Specification", specs);
        });
        a.put("/api/APP_Product/GetProdutCommontList", r -> {
            String id = prod(s, r.str("prodID")).id;
            List<Object> l = new ArrayList<>();
            for (Comment c : s.cat.comments)
                if (c.prod.equals(id))
                    l.add(0, o("HeadPortrait", s.img(c.avatar), "NickName", c.nick, "Comment", c.text,
                            "Image", c.images.stream().map(s::img).collect(Collectors.toList()), "Star", c.star));
            return o("commentList", r.page(l));
        });
        a.put("/api/APP_Product/SetProdToCollect", r -> {
            User u = r.user();
            String id = prod(s, r.str("prodID")).id;
            if (r.i("coll", 0) == 1) {
                if (!u.collects.remove(id)) throw fail("尚未收藏该商品");
                return "已取消收藏";
            }
            if (!u.collects.add(id)) throw fail("已收藏该商品");
            return "收藏成功";
        });
        a.put("/api/User/GetMyCollectionList", r -> {
            List<String> ids = new ArrayList<>(r.user().collects);
            Collections.reverse(ids);
            List<Object> l = new ArrayList<>();
            for (String id : r.page(ids)) {
                Product p = s.products.get(id);
                l.add(o("ProdID", p.id, "Image", s.img(p.images.get(0)), "Name", p.name, "Price", p.price()));
            }
            return o("usercollect", l);
        });
        a.put("/api/APP_Product/GetFixedPriceList", r -> {
            List<Product> l = s.cat.fixed.prods.stream().map(s.products::get).collect(Collectors.toList());
            return o("ABitePrice", s.cat.fixed.price, "Piece", s.cat.fixed.piece, "prodlist", items(s, r.page(l)));
        });
        a.put("/api/APP_Product/GetDailyFree", r -> o("page", r.i("pageIndex", 1), "prod", posters(s, r.page(s.cat.weekly))));
        a.put("/api/APP_Product/GetDayDealPosterList", r -> {
            int type = r.i("type", 1);
            List<Poster> l = s.cat.deals.stream().filter(d -> d.type == type).collect(Collectors.toList());
            return o("Second", toDealsEnd(s), "postlist", posters(s, r.page(l)));
        });
        a.put("/api/APP_Discover/DiscoverList", r -> {
            List<Object> l = new ArrayList<>();
            for (Post p : r.page(s.cat.discover))
                l.add(o("ID", p.id, "ProductImage", s.img(p.image), "ProductName", p.title, "Image", s.img(p.avatar),
                        "NickName", p.nick, "UserKOL", p.kol));
            return o("prod", l);
        });
        a.put("/api/APP_Checked/GetDiscoverDetails", r -> {
            String id = r.str("CommanID");
            Post p = s.cat.discover.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("内容不存在"));
            Comment c = p.comments.isEmpty() ? null : p.comments.get(p.comments.size() - 1);
            Product prod = s.products.get(p.prod);
            return o("Introduct", p.intro, "Detail", p.detail, "ImageList", p.images.stream().map(s::img).collect(Collectors.toList()),
                    "Type", prod == null ? 1 : prod.type, "ProdID", p.prod,
                    "Comment", c == null ? null : o("Commentid", c.id, "NickName", c.nick, "Image", s.img(c.avatar), "Comment", c.text));
        });
    }

    static Product prod(ShopServer s, String id) {
        Product p = s.products.get(id);
        if (p == null) throw fail("商品不存在");
        return p;
    }

    static long toDealsEnd(ShopServer s) {
        LocalDateTime end = s.dealsEnd != null ? s.dealsEnd : LocalDate.now().plusDays(1).atStartOfDay();
        return Duration.between(LocalDateTime.now(), end).getSeconds();
    }

    private static List<Object> items(ShopServer s, List<Product> l) {
        return l.stream().map(p -> o("ID", p.id, "Image", s.img(p.images.get(0)), "Name", p.name, "Price", p.price()))
                .collect(Collectors.toList());
    }

    private static List<Object> posters(ShopServer s, List<Poster> l) {
        return l.stream().map(d -> o("ID", d.prod, "ProdPoster", s.img(d.poster))).collect(Collectors.toList());
    }
}
