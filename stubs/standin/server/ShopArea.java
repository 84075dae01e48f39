// Stand-in for the app's backend: the mall. Products and their SKUs, the cart priced from the
// cart cookie, shop addresses, shop orders (confirm, submit, list, detail, cancel, receive,
// comment) and shop refunds, kept in memory.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart lives in the app; every cart call carries it in the cookie "cart" as
 * "skuId_count-skuId_count" and the server prices it from its stored SKUs (members pay the member
 * price). Products: GET product/getProductBySpuId (spuId) answers {product}; the web pages GET
 * productIndex/getIndex and product/getSubgectList (the mall tab's) list the products, each linking
 * to GET product/getProduct (spuId), which shows the product's name and price. Cart: GET
 * cart/getCart answers {cartList}; GET cart/sureCart (login) answers {address, totalPrice,
 * couponVOList (the user's coupons that the total can use, PersonalArea's), cartList}. Addresses (login): GET address/getList, address/add, address/update
 * (addressId), address/delete (addressId). GET productIndex/getInfo answers the province/city
 * list of the address form. Orders (login): GET productPay/submitCart (addressId, payWay, note,
 * invoice, invoiceTitle, couponCode) checks stock, purchase limits and the coupon (one of the
 * user's usable coupons, then used, its value taken off the pay amount), creates one order of the
 * cart, registers it unpaid in the Store (kind "product") and answers {orderIds, payNumber,
 * payStr} from PayArea's productPay/pay; GET productOrder/getOrderList (status, currentPageNo,
 * pageSize; status 0 = all), productOrder/getOrder (orderId), productOrder/cancelOrder (orderId,
 * refundReason), productOrder/receiptOrder (orderId), productOrder/getCanComment,
 * productOrder/getCommentByOrderId (orderId), POST product/addComments (orderInfoIds, comments,
 * scores). Refunds (login): GET productRefund/apply (orderId, orderInfoId, refundType 1 line /
 * 2 whole order, refundReason, refundDesc), productRefund/getRefundList (currentPageNo).
 * Order status: 1 unpaid, 2 paid (set when PayArea reports the payment), 3 shipped, 4 received,
 * 5 commented, 6 cancelled, 7 refund of the whole order. Line status: 1 normal, 2 refund under
 * way, 3 refunded. Refund status: 1 under review, 2 refused, 3 passed, 4 refunded.
 * The operator's action GET standin/productOrder/ship (orderId, expressName, expressId) ships a
 * paid order (no login; the stand-in's own back office).
 */
public class ShopArea implements Area {

    static final String PAY_KIND = "product";

    /** The personal centre's coupons, which the order confirmation offers and the order takes. */
    private final PersonalArea personal;

    public ShopArea(PersonalArea personal) {
        this.personal = personal;
    }

    @Override
    public void register(final Routes routes, final Store store) {
        final Shop shop = new Shop(store, routes, personal);
        store.addPaidListener(new Store.PaidListener() {
            @Override
            public void orderPaid(String kind, String id) {
                if (PAY_KIND.equals(kind)) {
                    shop.orderPaid(Integer.parseInt(id));
                }
            }
        });
        routes.get("product/getProductBySpuId", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.product(call);
            }
        });
        // The mall tab's two web pages list the products, each linking to its product page.
        routes.get("productIndex/getIndex", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.productListPage("商城");
            }
        });
        routes.get("product/getSubgectList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.productListPage("推荐");
            }
        });
        routes.get("product/getProduct", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.productPage(call.intParam("spuId", 0));
            }
        });
        routes.get("productIndex/getInfo", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return Reply.ok(shop.provinces());
            }
        });
        routes.get("cart/getCart", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.cart(call);
            }
        });
        routes.get("cart/sureCart", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.sureCart(call);
            }
        });
        routes.get("address/getList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.addressList(call);
            }
        });
        routes.get("address/add", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.saveAddress(call, false);
            }
        });
        routes.get("address/update", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.saveAddress(call, true);
            }
        });
        routes.get("address/delete", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.deleteAddress(call);
            }
        });
        routes.get("productPay/submitCart", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.submit(call);
            }
        });
        routes.get("productOrder/getOrderList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.orderList(call);
            }
        });
        routes.get("productOrder/getOrder", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.orderDetail(call);
            }
        });
        routes.get("productOrder/cancelOrder", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.cancel(call);
            }
        });
        routes.get("productOrder/receiptOrder", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.receive(call);
            }
        });
        routes.get("productOrder/getCanComment", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.canComment(call);
            }
        });
        routes.get("productOrder/getCommentByOrderId", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.commentLines(call);
            }
        });
        routes.post("product/addComments", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.addComments(call);
            }
        });
        routes.get("productRefund/apply", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.applyRefund(call);
            }
        });
        routes.get("productRefund/getRefundList", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.refundList(call);
            }
        });
        routes.get("standin/productOrder/ship", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return shop.ship(call);
            }
        });
    }

    static final class Spec {
        final String name;
        final int type;
        final LinkedHashMap<String, String> map = new LinkedHashMap<>();

        Spec(String name, int type) {
            this.name = name;
            this.type = type;
        }
    }

    static final class Product {
        final int id;
        final String name;
        final String sellingPoint;
        final BigDecimal price;
        final BigDecimal memberPrice;
        final BigDecimal marketPrice;
        final List<String> images = new ArrayList<>();
        final List<Spec> specs = new ArrayList<>();
        final List<Sku> skus = new ArrayList<>();
        boolean onSale = true;
        int commentCount;

        Product(int id, String name, String sellingPoint, String price, String memberPrice, String marketPrice) {
            this.id = id;
            this.name = name;
            this.sellingPoint = sellingPoint;
            this.price = new BigDecimal(price);
            this.memberPrice = new BigDecimal(memberPrice);
            this.marketPrice = new BigDecimal(marketPrice);
        }
    }

    static final class Sku {
        final int id;
        final Product product;
        final int colorId;
        final int sizeId;
        final int limitCount;
        int stockLeft;
        /** Path below the server's images/ folder. */
        String imagePath;

        Sku(int id, Product product, int colorId, int sizeId, int stockLeft, int limitCount) {
            this.id = id;
            this.product = product;
            this.colorId = colorId;
            this.sizeId = sizeId;
            this.stockLeft = stockLeft;
            this.limitCount = limitCount;
        }

        String color() {
            return option(1, colorId);
        }

        String size() {
            return option(2, sizeId);
        }

        String specName(int type) {
            for (Spec spec : product.specs) {
                if ((spec.type == 1) == (type == 1)) {
                    return spec.name;
                }
            }
            return null;
        }

        private String option(int type, int optionId) {
            for (Spec spec : product.specs) {
                if ((spec.type == 1) == (type == 1) && spec.map.containsKey(String.valueOf(optionId))) {
                    return spec.map.get(String.valueOf(optionId));
                }
            }
            return null;
        }

        /** "white|||M": the chosen option texts, as the order lists show them. */
        String standard() {
            List<String> parts = new ArrayList<>();
            if (color() != null) {
                parts.add(color());
            }
            if (size() != null) {
                parts.add(size());
            }
            return String.join("|||", parts);
        }
    }

    static final class Address {
        int id;
        int userId;
        String name;
        String phone;
        int sex;
        String provinceCode;
        String provinceName;
        String cityCode;
        String cityName;
        String workstageName;
        String address;
        int isDefault;
    }

    static final class Line {
        int id;
        int orderId;
        Sku sku;
        int count;
        BigDecimal price;
        int status = 1;
        int isComment;
        String comment;
        int score;
    }

    static final class Order {
        int id;
        int userId;
        int status = 1;
        int doComment;
        final List<Line> lines = new ArrayList<>();
        BigDecimal totalAmount;
        BigDecimal couponAmount;
        BigDecimal payAmount;
        long createTime;
        long payTime;
        long deliveryTime;
        String note;
        int invoice;
        String invoiceTitle;
        int payWay;
        String expressName;
        String expressId;
        String userName;
        String userPhone;
        String userAddress;
        /** Newest first, as the detail screen reads entry 0 as the current state. */
        final List<Map<String, Object>> history = new ArrayList<>();
        final List<Map<String, Object>> express = new ArrayList<>();

        void addHistory(int status, String note) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("status", status);
            entry.put("note", note);
            entry.put("createTime", System.currentTimeMillis());
            history.add(0, entry);
        }
    }

    static final class Refund {
        int id;
        int userId;
        Order order;
        int refundType;
        int refundReason;
        String refundDesc;
        int refundStatus = 1;
        BigDecimal amount;
        long createTime;
        String rejectReason;
        final List<Line> lines = new ArrayList<>();
    }

    /** The mall of one server. */
    static final class Shop {
        private final Store store;
        private final Routes routes;
        private final PersonalArea personal;
        private final Map<Integer, Product> products = new LinkedHashMap<>();
        private final Map<Integer, Sku> skus = new LinkedHashMap<>();
        private final List<Address> addresses = new ArrayList<>();
        private final List<Order> orders = new ArrayList<>();
        private final List<Refund> refunds = new ArrayList<>();
        private int nextAddressId = 1;
        private int nextOrderId = 1001;
        private int nextLineId = 1;
        private int nextRefundId = 1;

        Shop(Store store, Routes routes, PersonalArea personal) {
            this.store = store;
            this.routes = routes;
            this.personal = personal;
            Product mug = addProduct(1, "联合办公定制马克杯", "陶瓷 350ml", "39.00", "35.00", "49.00");
            Spec mugColor = addSpec(mug, "颜色", 1);
            mugColor.map.put("1", "白色");
            mugColor.map.put("2", "黑色");
            addSku(101, mug, 1, 0, 20, 0);
            addSku(102, mug, 2, 0, 0, 0);
            Product shirt = addProduct(2, "空间文化T恤", "纯棉 圆领", "99.00", "89.00", "129.00");
            Spec shirtColor = addSpec(shirt, "颜色", 1);
            shirtColor.map.put("3", "灰色");
            shirtColor.map.put("4", "蓝色");
            Spec shirtSize = addSpec(shirt, "尺码", 2);
            shirtSize.map.put("5", "M");
            shirtSize.map.put("6", "L");
            addSku(201, shirt, 3, 5, 10, 5);
            addSku(202, shirt, 3, 6, 5, 5);
            addSku(203, shirt, 4, 5, 3, 5);
            addSku(204, shirt, 4, 6, 0, 5);
            Product pad = addProduct(3, "无线充电鼠标垫", "10W 快充", "129.00", "119.00", "159.00");
            addSku(301, pad, 0, 0, 8, 2);
        }

        private Product addProduct(int id, String name, String sellingPoint, String price, String memberPrice, String marketPrice) {
            Product product = new Product(id, name, sellingPoint, price, memberPrice, marketPrice);
            product.images.add("product/" + id + ".png");
            products.put(id, product);
            return product;
        }

        private Spec addSpec(Product product, String name, int type) {
            Spec spec = new Spec(name, type);
            product.specs.add(spec);
            return spec;
        }

        private void addSku(int id, Product product, int colorId, int sizeId, int stockLeft, int limitCount) {
            Sku sku = new Sku(id, product, colorId, sizeId, stockLeft, limitCount);
            sku.imagePath = "sku/" + id + ".png";
            product.skus.add(sku);
            skus.put(id, sku);
        }

        /** The image's URL on this server (known once the server runs). */
        private String image(String path) {
            return store.getBaseUrl() + "images/" + path;
        }

        // ---- products and prices

        private static boolean isMember(Store.User user) {
            return user != null && (user.member || user.enterType == 3);
        }

        private static BigDecimal priceFor(Sku sku, Store.User user) {
            return isMember(user) ? sku.product.memberPrice : sku.product.price;
        }

        /** What the user has bought of a SKU: lines of live orders that were not refunded. */
        private int boughtCount(Sku sku, Store.User user) {
            if (user == null) {
                return 0;
            }
            int count = 0;
            for (Order order : orders) {
                if (order.userId != user.getId() || order.status == 6 || order.status == 7) {
                    continue;
                }
                for (Line line : order.lines) {
                    if (line.sku == sku && line.status != 3) {
                        count += line.count;
                    }
                }
            }
            return count;
        }

        synchronized Reply productListPage(String title) {
            StringBuilder body = new StringBuilder("<h1>" + title + "</h1><ul>");
            for (Product product : products.values()) {
                body.append("<li><a href=\"").append(store.getBaseUrl()).append("product/getProduct?spuId=").append(product.id)
                        .append("\">").append(product.name).append(" ¥").append(product.price).append("</a></li>");
            }
            return HomeArea.html(body.append("</ul>").toString());
        }

        synchronized Reply productPage(int spuId) {
            Product product = products.get(spuId);
            if (product == null) {
                return Reply.error(404, "no product " + spuId);
            }
            return HomeArea.html("<h1>" + product.name + "</h1><p>¥" + product.price + "</p><p>" + product.sellingPoint + "</p>");
        }

        synchronized Reply product(Call call) {
            Product product = products.get(call.intParam("spuId", 0));
            if (product == null) {
                return Reply.refused("商品不存在");
            }
            Store.User user = call.user(store);
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", product.id);
            List<String> images = new ArrayList<>();
            for (String path : product.images) {
                images.add(image(path));
            }
            vo.put("image", images);
            vo.put("name", product.name);
            vo.put("sellingPoint", product.sellingPoint);
            vo.put("price", product.price);
            vo.put("memberPrice", product.memberPrice);
            vo.put("marketPrice", product.marketPrice);
            int stock = 0;
            List<Map<String, Object>> skuList = new ArrayList<>();
            for (Sku sku : product.skus) {
                stock += sku.stockLeft;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", sku.id);
                item.put("colorId", sku.colorId);
                item.put("color", sku.color());
                item.put("sizeId", sku.sizeId);
                item.put("size", sku.size());
                item.put("skuImg", image(sku.imagePath));
                item.put("name", product.name);
                item.put("stockLeft", sku.stockLeft);
                item.put("price", product.price);
                item.put("marketPrice", product.marketPrice);
                item.put("memberPrice", product.memberPrice);
                item.put("limitCount", sku.limitCount);
                item.put("buyCount", boughtCount(sku, user));
                skuList.add(item);
            }
            vo.put("stockLeft", stock);
            vo.put("commentCount", product.commentCount);
            vo.put("isMember", isMember(user) ? 1 : 0);
            vo.put("skuList", skuList);
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Spec spec : product.specs) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", spec.name);
                item.put("type", spec.type);
                item.put("map", spec.map);
                specs.add(item);
            }
            vo.put("sku", specs);
            return Reply.ok(Collections.singletonMap("product", vo));
        }

        List<Map<String, Object>> provinces() {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(province("310000", "上海市", "310100", "上海市"));
            list.add(province("110000", "北京市", "110100", "北京市"));
            list.add(province("440000", "广东省", "440100", "广州市", "440300", "深圳市"));
            return list;
        }

        private static Map<String, Object> province(String code, String name, String... cities) {
            Map<String, Object> province = new LinkedHashMap<>();
            province.put("geoCode", code);
            province.put("geoName", name);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i + 1 < cities.length; i += 2) {
                Map<String, Object> city = new LinkedHashMap<>();
                city.put("geoCode", cities[i]);
                city.put("geoName", cities[i + 1]);
                list.add(city);
            }
            province.put("cities", list);
            return province;
        }

        // ---- cart

        /** The cart cookie as skuId -> count, in its order; unknown SKUs and bad entries are left out. */
        private LinkedHashMap<Sku, Integer> cartOf(Call call) {
            LinkedHashMap<Sku, Integer> cart = new LinkedHashMap<>();
            String value = call.cookie("cart");
            if (value == null) {
                return cart;
            }
            for (String entry : value.split("-")) {
                String[] parts = entry.split("_");
                if (parts.length < 2) {
                    continue;
                }
                try {
                    Sku sku = skus.get(Integer.parseInt(parts[0].trim()));
                    int count = Integer.parseInt(parts[1].trim());
                    if (sku != null && count > 0) {
                        cart.put(sku, count);
                    }
                } catch (NumberFormatException ignored) {
                    // not a cart entry
                }
            }
            return cart;
        }

        private Map<String, Object> cartLine(Sku sku, int count, Store.User user) {
            int bought = boughtCount(sku, user);
            int maxLimit = sku.limitCount > 0 ? Math.min(sku.stockLeft, Math.max(sku.limitCount - bought, 0)) : sku.stockLeft;
            boolean available = sku.product.onSale && sku.stockLeft > 0 && (sku.limitCount == 0 || bought < sku.limitCount);
            int status = !available ? 2 : (sku.limitCount > 0 && count + bought > sku.limitCount ? 4 : 1);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", sku.id);
            line.put("spuId", sku.product.id);
            line.put("name", sku.product.name);
            line.put("skuImg", image(sku.imagePath));
            line.put("colorId", sku.colorId);
            line.put("color", sku.color());
            line.put("colorName", sku.specName(1));
            line.put("sizeId", sku.sizeId);
            line.put("size", sku.size());
            line.put("sizeName", sku.specName(2));
            line.put("price", priceFor(sku, user));
            line.put("count", count);
            line.put("buyCount", bought);
            line.put("limitCount", sku.limitCount);
            line.put("maxLimit", maxLimit);
            line.put("stockLeft", sku.stockLeft);
            line.put("status", status);
            line.put("available", available);
            return line;
        }

        synchronized Reply cart(Call call) {
            Store.User user = call.user(store);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Sku, Integer> entry : cartOf(call).entrySet()) {
                list.add(cartLine(entry.getKey(), entry.getValue(), user));
            }
            return Reply.ok(Collections.singletonMap("cartList", list));
        }

        synchronized Reply sureCart(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<Sku, Integer> entry : cartOf(call).entrySet()) {
                list.add(cartLine(entry.getKey(), entry.getValue(), user));
                total = total.add(priceFor(entry.getKey(), user).multiply(new BigDecimal(entry.getValue())));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            Address address = defaultAddress(user);
            data.put("address", address == null ? null : addressVo(address));
            data.put("totalPrice", total);
            data.put("couponVOList", personal.usableCoupons(user.getId(), total));
            data.put("cartList", list);
            return Reply.ok(data);
        }

        // ---- addresses

        private List<Address> addressesOf(Store.User user) {
            List<Address> list = new ArrayList<>();
            for (Address address : addresses) {
                if (address.userId == user.getId()) {
                    list.add(address);
                }
            }
            return list;
        }

        private Address defaultAddress(Store.User user) {
            List<Address> list = addressesOf(user);
            for (Address address : list) {
                if (address.isDefault == 1) {
                    return address;
                }
            }
            return list.isEmpty() ? null : list.get(0);
        }

        private Address findAddress(Store.User user, int id) {
            for (Address address : addressesOf(user)) {
                if (address.id == id) {
                    return address;
                }
            }
            return null;
        }

        private static Map<String, Object> addressVo(Address address) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", address.id);
            vo.put("addressId", address.id);
            vo.put("name", address.name);
            vo.put("phone", address.phone);
            vo.put("sex", address.sex);
            vo.put("provinceCode", address.provinceCode);
            vo.put("provinceName", address.provinceName);
            vo.put("cityCode", address.cityCode);
            vo.put("cityName", address.cityName);
            vo.put("workstageName", address.workstageName);
            vo.put("address", address.address);
            vo.put("isDefault", address.isDefault);
            return vo;
        }

        synchronized Reply addressList(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            Address chosen = defaultAddress(user);
            if (chosen != null) {
                list.add(addressVo(chosen));
            }
            for (Address address : addressesOf(user)) {
                if (address != chosen) {
                    list.add(addressVo(address));
                }
            }
            return Reply.ok(list);
        }

        synchronized Reply saveAddress(Call call, boolean update) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Address address;
            if (update) {
                address = findAddress(user, call.intParam("addressId", 0));
                if (address == null) {
                    return Reply.refused("地址不存在");
                }
            } else {
                address = new Address();
            }
            String name = trim(call.param("name"));
            String phone = trim(call.param("phone"));
            String detail = trim(call.param("address"));
            if (name.isEmpty()) {
                return Reply.refused("请填写收货人姓名");
            }
            if (phone.isEmpty()) {
                return Reply.refused("请填写手机号码");
            }
            if (trim(call.param("cityCode")).isEmpty()) {
                return Reply.refused("请选择所在城市");
            }
            if (detail.isEmpty()) {
                return Reply.refused("请填写详细地址");
            }
            address.name = name;
            address.phone = phone;
            address.sex = call.intParam("sex", 0);
            address.provinceCode = call.param("provinceCode");
            address.provinceName = call.param("provinceName");
            address.cityCode = call.param("cityCode");
            address.cityName = call.param("cityName");
            address.workstageName = call.param("workstageName");
            address.address = detail;
            boolean makeDefault = call.intParam("isDefault", 2) == 1;
            if (!update) {
                address.id = nextAddressId++;
                address.userId = user.getId();
                address.isDefault = 2;
                if (addressesOf(user).isEmpty()) {
                    makeDefault = true;
                }
                addresses.add(address);
            }
            if (makeDefault) {
                for (Address other : addressesOf(user)) {
                    other.isDefault = 2;
                }
                address.isDefault = 1;
            }
            return Reply.ok(addressVo(address));
        }

        synchronized Reply deleteAddress(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Address address = findAddress(user, call.intParam("addressId", 0));
            if (address == null) {
                return Reply.refused("地址不存在");
            }
            addresses.remove(address);
            List<Address> rest = addressesOf(user);
            if (address.isDefault == 1 && !rest.isEmpty()) {
                rest.get(0).isDefault = 1;
            }
            return Reply.ok(null);
        }

        // ---- orders

        synchronized Reply submit(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Address address = findAddress(user, call.intParam("addressId", 0));
            if (address == null) {
                return Reply.refused("请选择收货地址");
            }
            int payWay = call.intParam("payWay", 0);
            if (payWay != PayArea.ALIPAY && payWay != PayArea.WECHAT) {
                return Reply.refused("不支持的支付方式");
            }
            LinkedHashMap<Sku, Integer> cart = cartOf(call);
            if (cart.isEmpty()) {
                return Reply.refused("请选择要购买的商品");
            }
            BigDecimal goods = BigDecimal.ZERO;
            for (Map.Entry<Sku, Integer> entry : cart.entrySet()) {
                Sku sku = entry.getKey();
                int count = entry.getValue();
                goods = goods.add(priceFor(sku, user).multiply(new BigDecimal(count)));
                if (!sku.product.onSale) {
                    return Reply.refused(sku.product.name + " 已下架");
                }
                if (count > sku.stockLeft) {
                    return Reply.refused(sku.product.name + " 库存不足");
                }
                if (sku.limitCount > 0 && count + boughtCount(sku, user) > sku.limitCount) {
                    return Reply.refused(sku.product.name + " 超出限购数量");
                }
            }
            String couponCode = call.param("couponCode");
            BigDecimal discount = couponCode == null || couponCode.isEmpty() ? BigDecimal.ZERO
                    : personal.redeem(user.getId(), couponCode, goods);
            if (discount == null) {
                return Reply.refused("优惠券不可用");
            }
            Order order = new Order();
            order.id = nextOrderId++;
            order.userId = user.getId();
            order.createTime = System.currentTimeMillis();
            order.note = call.param("note");
            order.invoiceTitle = call.param("invoiceTitle");
            order.invoice = call.intParam("invoice", 0);
            order.payWay = payWay;
            order.userName = address.name;
            order.userPhone = address.phone;
            order.userAddress = join(address.provinceName, address.cityName, address.workstageName, address.address);
            BigDecimal total = BigDecimal.ZERO;
            for (Map.Entry<Sku, Integer> entry : cart.entrySet()) {
                Sku sku = entry.getKey();
                Line line = new Line();
                line.id = nextLineId++;
                line.orderId = order.id;
                line.sku = sku;
                line.count = entry.getValue();
                line.price = priceFor(sku, user);
                sku.stockLeft -= line.count;
                order.lines.add(line);
                total = total.add(line.price.multiply(new BigDecimal(line.count)));
            }
            order.totalAmount = total;
            order.couponAmount = discount;
            order.payAmount = total.subtract(discount).max(BigDecimal.ZERO);
            order.addHistory(1, "订单已提交，等待付款");
            orders.add(order);
            String orderIds = String.valueOf(order.id);
            store.openPayableOrder(PAY_KIND, orderIds, user.getId(), order.payAmount);
            // The pay parameters come from the payment area, as productPay/pay gives them.
            Reply pay = routes.find("GET", "productPay/pay")
                    .handle(call.withParam("orderIds", orderIds).withParam("payWay", String.valueOf(payWay)));
            JsonObject envelope = JsonParser.parseString(pay.toJson()).getAsJsonObject();
            if (envelope.get("code").getAsInt() != Reply.SUCCESS) {
                return pay;
            }
            JsonObject payData = envelope.getAsJsonObject("data");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderIds", orderIds);
            for (Map.Entry<String, JsonElement> entry : payData.entrySet()) {
                data.put(entry.getKey(), entry.getValue().getAsString());
            }
            return Reply.ok(data);
        }

        synchronized void orderPaid(int orderId) {
            for (Order order : orders) {
                if (order.id == orderId && order.status == 1) {
                    order.status = 2;
                    order.payTime = System.currentTimeMillis();
                    order.addHistory(2, "订单已支付，等待发货");
                }
            }
        }

        private Order findOrder(Store.User user, int orderId) {
            for (Order order : orders) {
                if (order.id == orderId && order.userId == user.getId()) {
                    return order;
                }
            }
            return null;
        }

        private Map<String, Object> lineVo(Line line) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("orderId", line.orderId);
            vo.put("id", line.id);
            vo.put("orderInfoId", line.id);
            vo.put("spuId", line.sku.product.id);
            vo.put("skuImg", image(line.sku.imagePath));
            vo.put("name", line.sku.product.name);
            vo.put("count", line.count);
            vo.put("isComment", line.isComment);
            vo.put("doComment", line.isComment);
            vo.put("price", line.price);
            vo.put("couponAmountInfo", BigDecimal.ZERO);
            vo.put("status", line.status);
            vo.put("standard", line.sku.standard());
            return vo;
        }

        private List<Map<String, Object>> lineVos(List<Line> lines) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Line line : lines) {
                list.add(lineVo(line));
            }
            return list;
        }

        synchronized Reply orderList(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            int status = call.intParam("status", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                if (order.userId != user.getId() || (status != 0 && order.status != status)) {
                    continue;
                }
                int count = 0;
                for (Line line : order.lines) {
                    count += line.count;
                }
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", order.id);
                vo.put("orderStatus", order.status);
                vo.put("doComment", order.doComment);
                vo.put("count", count);
                vo.put("payAmount", order.payAmount);
                vo.put("list", lineVos(order.lines));
                list.add(vo);
            }
            return Reply.page(list, call.intParam("currentPageNo", 1), call.intParam("pageSize", 10));
        }

        synchronized Reply orderDetail(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Order order = findOrder(user, call.intParam("orderId", 0));
            if (order == null) {
                return Reply.refused("订单不存在");
            }
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("id", order.id);
            vo.put("orderStatus", order.status);
            vo.put("doComment", order.doComment);
            vo.put("totalAmount", order.totalAmount);
            vo.put("couponAmount", order.couponAmount);
            vo.put("payAmount", order.payAmount);
            vo.put("createTime", order.createTime);
            vo.put("payTime", order.payTime);
            vo.put("deliveryTime", order.deliveryTime);
            vo.put("note", order.note);
            vo.put("expressId", order.expressId);
            vo.put("expressName", order.expressName);
            vo.put("userName", order.userName);
            vo.put("userPhone", order.userPhone);
            vo.put("userAddress", order.userAddress);
            vo.put("list", lineVos(order.lines));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", vo);
            data.put("orderHistory", order.history);
            data.put("expressList", order.express);
            return Reply.ok(data);
        }

        synchronized Reply cancel(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Order order = findOrder(user, call.intParam("orderId", 0));
            if (order == null) {
                return Reply.refused("订单不存在");
            }
            int reason = call.intParam("refundReason", 0);
            if (order.status == 1) {
                order.status = 6;
                for (Line line : order.lines) {
                    line.sku.stockLeft += line.count;
                }
                order.addHistory(6, "订单已取消");
            } else if (order.status == 2) {
                // A paid order that has not shipped yet is cancelled by refunding all of it.
                Refund refund = newRefund(user, order, 2, reason, null);
                for (Line line : order.lines) {
                    line.status = 2;
                    refund.lines.add(line);
                }
                refund.amount = order.payAmount;
                order.status = 7;
                order.addHistory(7, "订单已取消，退款审核中");
            } else {
                return Reply.refused("订单当前状态不能取消");
            }
            return Reply.ok(null);
        }

        synchronized Reply receive(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Order order = findOrder(user, call.intParam("orderId", 0));
            if (order == null) {
                return Reply.refused("订单不存在");
            }
            if (order.status != 3) {
                return Reply.refused("订单尚未发货");
            }
            order.status = 4;
            order.doComment = 1;
            order.addHistory(4, "已确认收货");
            return Reply.ok(null);
        }

        synchronized Reply ship(Call call) {
            Order order = null;
            int orderId = call.intParam("orderId", 0);
            for (Order candidate : orders) {
                if (candidate.id == orderId) {
                    order = candidate;
                }
            }
            if (order == null) {
                return Reply.refused("订单不存在");
            }
            if (order.status != 2) {
                return Reply.refused("订单未支付或已发货");
            }
            String expressName = call.param("expressName");
            String expressId = call.param("expressId");
            order.status = 3;
            order.deliveryTime = System.currentTimeMillis();
            order.expressName = expressName == null || expressName.isEmpty() ? "顺丰速运" : expressName;
            order.expressId = expressId == null || expressId.isEmpty() ? "SF" + order.id + order.deliveryTime % 100000 : expressId;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("context", order.expressName + " 已揽收，运单号 " + order.expressId);
            entry.put("time", order.deliveryTime);
            order.express.add(0, entry);
            order.addHistory(3, "商品已发货");
            return Reply.ok(null);
        }

        // ---- comments

        private Map<String, Object> commentVo(Line line) {
            Map<String, Object> vo = new LinkedHashMap<>();
            vo.put("orderId", line.orderId);
            vo.put("skuImg", image(line.sku.imagePath));
            vo.put("name", line.sku.product.name);
            vo.put("spuId", line.sku.product.id);
            vo.put("skuId", line.sku.id);
            vo.put("orderInfoId", line.id);
            return vo;
        }

        synchronized Reply canComment(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                if (order.userId != user.getId() || order.status != 4 || order.doComment != 1) {
                    continue;
                }
                for (Line line : order.lines) {
                    if (line.isComment == 0) {
                        list.add(commentVo(line));
                        break;
                    }
                }
            }
            return Reply.page(list, call.intParam("currentPageNo", 1), call.intParam("pageSize", 10));
        }

        synchronized Reply commentLines(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Order order = findOrder(user, call.intParam("orderId", 0));
            if (order == null) {
                return Reply.refused("订单不存在");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if (order.status == 4) {
                for (Line line : order.lines) {
                    if (line.isComment == 0) {
                        list.add(commentVo(line));
                    }
                }
            }
            return Reply.ok(list);
        }

        synchronized Reply addComments(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            List<String> ids = call.values("orderInfoIds");
            List<String> texts = call.values("comments");
            List<String> scores = call.values("scores");
            if (ids.isEmpty() || ids.size() != texts.size() || ids.size() != scores.size()) {
                return Reply.refused("评价内容不完整");
            }
            List<Line> lines = new ArrayList<>();
            for (int i = 0; i < ids.size(); i++) {
                Line line = findLine(user, Integer.parseInt(ids.get(i)));
                if (line == null) {
                    return Reply.refused("订单商品不存在");
                }
                Order order = findOrder(user, line.orderId);
                if (order.status != 4 || line.isComment != 0) {
                    return Reply.refused("该商品不能评价");
                }
                if (texts.get(i).trim().isEmpty()) {
                    return Reply.refused("请填写评价内容");
                }
                int score = Integer.parseInt(scores.get(i));
                if (score < 1 || score > 5) {
                    return Reply.refused("评分应为1到5分");
                }
                lines.add(line);
            }
            for (int i = 0; i < lines.size(); i++) {
                Line line = lines.get(i);
                line.isComment = 1;
                line.comment = texts.get(i).trim();
                line.score = Integer.parseInt(scores.get(i));
                line.sku.product.commentCount++;
            }
            for (Line line : lines) {
                Order order = findOrder(user, line.orderId);
                boolean all = true;
                for (Line other : order.lines) {
                    all &= other.isComment == 1;
                }
                if (all && order.status == 4) {
                    order.status = 5;
                    order.doComment = 2;
                    order.addHistory(5, "已评价");
                }
            }
            return Reply.ok(null);
        }

        private Line findLine(Store.User user, int lineId) {
            for (Order order : orders) {
                if (order.userId != user.getId()) {
                    continue;
                }
                for (Line line : order.lines) {
                    if (line.id == lineId) {
                        return line;
                    }
                }
            }
            return null;
        }

        // ---- refunds

        private Refund newRefund(Store.User user, Order order, int refundType, int reason, String desc) {
            Refund refund = new Refund();
            refund.id = nextRefundId++;
            refund.userId = user.getId();
            refund.order = order;
            refund.refundType = refundType;
            refund.refundReason = reason;
            refund.refundDesc = desc;
            refund.createTime = System.currentTimeMillis();
            refunds.add(refund);
            return refund;
        }

        synchronized Reply applyRefund(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            Order order = findOrder(user, call.intParam("orderId", 0));
            if (order == null) {
                return Reply.refused("订单不存在");
            }
            if (order.status < 3 || order.status > 5 || order.payAmount.signum() <= 0) {
                return Reply.refused("订单当前状态不能退款");
            }
            int refundType = call.intParam("refundType", 1);
            int reason = call.intParam("refundReason", 0);
            if (reason <= 0) {
                return Reply.refused("请选择退款原因");
            }
            List<Line> lines = new ArrayList<>();
            if (refundType == 2) {
                for (Line line : order.lines) {
                    if (line.status == 1) {
                        lines.add(line);
                    }
                }
            } else {
                Line line = findLine(user, call.intParam("orderInfoId", 0));
                if (line == null || line.orderId != order.id) {
                    return Reply.refused("订单商品不存在");
                }
                if (line.status == 1) {
                    lines.add(line);
                }
            }
            if (lines.isEmpty()) {
                return Reply.refused("已申请过退款");
            }
            Refund refund = newRefund(user, order, refundType == 2 ? 2 : 1, reason, call.param("refundDesc"));
            BigDecimal amount = BigDecimal.ZERO;
            for (Line line : lines) {
                line.status = 2;
                refund.lines.add(line);
                amount = amount.add(line.price.multiply(new BigDecimal(line.count)));
            }
            refund.amount = amount;
            if (refundType == 2) {
                order.status = 7;
                order.addHistory(7, "已申请整单退款");
            }
            return Reply.ok(null);
        }

        synchronized Reply refundList(Call call) {
            Store.User user = call.user(store);
            if (user == null) {
                return Reply.loginNeeded();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = refunds.size() - 1; i >= 0; i--) {
                Refund refund = refunds.get(i);
                if (refund.userId != user.getId()) {
                    continue;
                }
                Map<String, Object> vo = new LinkedHashMap<>();
                vo.put("id", refund.id);
                vo.put("refundStatus", refund.refundStatus);
                vo.put("amount", refund.amount);
                vo.put("refundType", refund.refundType);
                vo.put("createTime", refund.createTime);
                vo.put("orderId", refund.order.id);
                vo.put("orderAmount", refund.order.payAmount);
                vo.put("refundReason", refund.refundReason);
                vo.put("refundDesc", refund.refundDesc);
                vo.put("rejectReason", refund.rejectReason);
                List<Map<String, Object>> lines = lineVos(refund.lines);
                for (Map<String, Object> line : lines) {
                    line.put("refundId", refund.id);
                }
                vo.put("list", lines);
                list.add(vo);
            }
            return Reply.page(list, call.intParam("currentPageNo", 1), 10);
        }

        private static String trim(String text) {
            return text == null ? "" : text.trim();
        }

        private static String join(String... parts) {
            StringBuilder sb = new StringBuilder();
            for (String part : parts) {
                if (part != null && !part.isEmpty() && !"null".equals(part)) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(part);
                }
            }
            return sb.toString();
        }
    }
}
