/*
 * Keeps shopping carts as strings in per-user preference files named CartCookieFile plus the user
 * id, with each cart under its own key. Each change loads the string, parses it into an
 * id-to-count SparseArray, edits it, formats it back and saves it. For the key cart the new string
 * is also written into the web cookie for the server base url. The format is id_count pairs joined
 * by '-', such as 12_3-7_1.
 */
package xin.jmspace.coworking.manager;

import android.text.TextUtils;
import android.util.SparseArray;

import cn.lanlarex.businessbase.user.beans.UserVo;
import cn.lanlarex.www.utils.SpUtils;

import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.manager.api.UserManager;
import xin.jmspace.coworking.order.ServerUrls;

/**
 * 购物车列表
 */
public class CartManager {

    public static CartManager instance;

    /**
     * Lazy creation inside the class lock, so concurrent first calls share one instance.
     */
    public static CartManager getInstance(){
        synchronized (CartManager.class){
            if(instance == null)
                instance = new CartManager();
            return instance;
        }
    }

    /**
     * 解析购物车
     * @param value
     * @return
     */
    public SparseArray<Integer> parseCartItems(String value) {
        // Example: 12_3-7_1 gives {12:3, 7:1}. Pieces with no '_' are skipped, fields past the
        // second are ignored, a repeated id keeps its last count, and a non-numeric field throws
        // NumberFormatException.
        SparseArray<Integer> mCartItems = new SparseArray<>();
        if (!TextUtils.isEmpty(value)) {
            String[] split = value.split("-");
            for (String s1 : split) {
                if (!TextUtils.isEmpty(s1)) {
                    String[] split1 = s1.split("_");
                    if (split1 != null && split1.length > 1) {
                        mCartItems.put(Integer.valueOf(split1[0]), Integer.valueOf(split1[1]));
                    }
                }
            }

        }
        return mCartItems;
    }

    /**
     * 转化成购物车字符串
     * @param mCartItems
     * @return
     */
    public String formatCartItems(SparseArray mCartItems){
        // SparseArray keeps its keys ascending, so {12:3, 7:1} formats as 7_1-12_3, and an empty
        // array gives an empty string.
        StringBuilder sb = new StringBuilder();
        int size = mCartItems.size();
        for (int i = 0; i < size; i++) {
            int spuId = mCartItems.keyAt(i);
            int cou = (Integer) mCartItems.get(spuId);
            sb.append(spuId);
            sb.append("_");
            sb.append(cou);
            if (i != size - 1)
                sb.append("-");

        }
        return sb.toString();
    }

    public void saveCartString(String key, String value){
        int user = getUserId();
        SpUtils.put(LanlaRexApp.getInstance(),"CartCookieFile"+user, key, value);
    }

    public String loadCartString(String key){
        int user = getUserId();
        return (String) SpUtils.get(LanlaRexApp.getInstance(),"CartCookieFile"+user, key, "");
    }

    public int getUserId(){
        // The stored uid wins. When it is 0 the loaded user's id is used, with negatives clamped
        // to 0, and with no user at all the cart files fall back to CartCookieFile0.
        int userId = (Integer) SpUtils.get(LanlaRexApp.getInstance(), "USER_INFO", "USER_INFO_UID", 0);
        if(userId==0){
            UserVo userVo=UserManager.getInstance().loadUserInfo();
            if(userVo==null)
                return 0;
            return Math.max(userVo.getId(),0);
        }
        return userId;
    }

    public void addItem(String key, int id, int number){
        String cartString=loadCartString(key);
        SparseArray<Integer> cartItems = parseCartItems(cartString);
        // Removing the old entry first lets the new count replace it and keeps the id from
        // appearing twice.
        boolean exsist=cartItems.indexOfKey(id)>=0;
        if(exsist)
            cartItems.remove(id);
        String c=formatCartItems(cartItems);
        // The new item goes in front: adding 5 with count 2 to 3_1-9_4 saves 5_2-3_1-9_4, and the
        // next parse and format sorts it back by id.
        String newC=String.valueOf(id)+ "_" + number;
        if(!TextUtils.isEmpty(c)){
            newC=TextUtils.concat(newC, "-", c).toString();
        }
        saveCartString(key, newC);
        // Only the "cart" key is mirrored into the web cookie, here and in removeItem and
        // clearCart.
        if("cart".equals(key))
            CookieHelper.getInstance().setCookie(LanlaRexApp.getInstance(), ServerUrls.baseUrl, "cart", newC);
    }

    public boolean hasItem(String key, int spId){
        String cartString=loadCartString(key);
        SparseArray<Integer> cartItems = parseCartItems(cartString);
        return cartItems.indexOfKey(spId)>=0;
    }

    public void  removeItem(String key, int id){
        SparseArray<Integer> cartItems = parseCartItems(loadCartString(key));
        cartItems.remove(id);
        String c=formatCartItems(cartItems);
        saveCartString(key, c);
        if("cart".equals(key))
            CookieHelper.getInstance().setCookie(LanlaRexApp.getInstance(), ServerUrls.baseUrl, "cart", c);
    }

    public void  clearCart(String key){
        int user = getUserId();
        SpUtils.remove(LanlaRexApp.getInstance(), "CartCookieFile"+user, key);
        if("cart".equals(key))
            CookieHelper.getInstance().setCookie(LanlaRexApp.getInstance(), ServerUrls.baseUrl, "cart", "");
    }

    /**
     * 获取购物车商品数量
     * @param key
     * @return 商品总数
     */
    public int getTotalCount(String key){
        SparseArray<Integer> cartItems = parseCartItems(loadCartString(key));
        int number=0;
        for (int i = 0; i < cartItems.size(); i++) {
            // Sums the counts, not the distinct ids, so 7_1-12_3 gives 4.
            number+=cartItems.valueAt(i);
        }
        return number;
    }

    /**
     * 获取指定产品SPUID的数量
     * @param key
     * @param id 产品SPUID
     * @return 0代表没有
     */
    public int getItemCount(String key, int id){
        SparseArray<Integer> cartItems = parseCartItems(loadCartString(key));
        return cartItems.get(id)==null?0:cartItems.get(id);
    }
}
