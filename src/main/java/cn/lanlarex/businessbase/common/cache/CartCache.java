package cn.lanlarex.businessbase.common.cache;

import android.content.Context;
import android.util.SparseArray;

import cn.lanlarex.businessbase.http.HttpConfig;
import cn.lanlarex.www.utils.SpUtils;

import xin.jmspace.coworking.manager.CartManager;

/**
 * The shopping cart strings ("cart", "cartSelect", "cartHttp") as CartManager keeps them: one
 * preferences file per user ("CartCookieFile" + user id). get/save work on the logged-in user's
 * file; getTemp/clear on the file of the cart filled before login (user id 0), which login and
 * registration merge into the user's cart.
 */
public class CartCache {
    private static final String TEMP_FILE = "CartCookieFile0";
    private static CartCache instance;

    public static synchronized CartCache getInstance() {
        if (instance == null) {
            instance = new CartCache();
        }
        return instance;
    }

    public String get(String key) {
        return CartManager.getInstance().loadCartString(key);
    }

    public void save(String key, String value) {
        CartManager.getInstance().saveCartString(key, value);
    }

    public String getTemp(String key) {
        return (String) SpUtils.get(context(), TEMP_FILE, key, "");
    }

    public void clear(String key) {
        SpUtils.remove(context(), TEMP_FILE, key);
    }

    /**
     * Joins two cart strings ("spuId_count-spuId_count"); for an item in both, the count in
     * second wins.
     */
    public String merge(String first, String second) {
        CartManager manager = CartManager.getInstance();
        SparseArray<Integer> items = manager.parseCartItems(first);
        SparseArray<Integer> others = manager.parseCartItems(second);
        for (int i = 0; i < others.size(); i++) {
            items.put(others.keyAt(i), others.valueAt(i));
        }
        return manager.formatCartItems(items);
    }

    private Context context() {
        return HttpConfig.getInstance().getContext();
    }
}
