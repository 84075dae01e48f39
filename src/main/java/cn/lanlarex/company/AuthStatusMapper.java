/*
 * Maps a numeric company authentication status to the string resource that describes it, with a
 * fallback string for any other value.
 */
package cn.lanlarex.company;


import java.util.HashMap;

public class AuthStatusMapper {
    private static HashMap<Integer, Integer> statusMap;

    static {
        statusMap = new HashMap<Integer, Integer>();
        statusMap.put(1, R.string.company_auth_status_1);
        statusMap.put(2, R.string.company_auth_status_2);
        statusMap.put(3, R.string.company_auth_status_3);
        statusMap.put(4, R.string.company_auth_status_4);
    }

    public static int getStatusResId(int status) {
        if (statusMap.containsKey(status)) {
            return statusMap.get(status);
        }
        // Any status outside 1 to 4, such as 0 or 5, gets this fallback resource.
        return R.string.company_auth_gogogo;
    }


}
