/*
 * Maps company authentication status codes 1 to 4 to string resource ids through a map filled once
 * in a static block. Any other code, for example 0 or 5, returns company_auth_gogogo.
 */
package xin.jmspace.coworking.order;

import java.util.HashMap;

import xin.jmspace.coworking.R;

/**
 * 企业认证状态函数
 */
public class CompanyAuthStatus extends BaseConfig{
    private static HashMap<Integer,Integer> statusResMap;
    static {
        statusResMap=new HashMap<Integer,Integer>();
        statusResMap.put(1, R.string.company_auth_status_1);
        statusResMap.put(2,R.string.company_auth_status_2);
        statusResMap.put(3,R.string.company_auth_status_3);
        statusResMap.put(4,R.string.company_auth_status_4);
    }
    public static int getAuthStatusRes(int status){
        if(statusResMap.containsKey(status)){
            return statusResMap.get(status);
        }
        return R.string.company_auth_gogogo;
    }
}
