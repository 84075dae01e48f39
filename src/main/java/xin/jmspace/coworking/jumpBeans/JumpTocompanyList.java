package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.company.activity.CompanyListActivity;

/**
 * 跳转到企业列表
 */
public class JumpTocompanyList extends JumpLanlarexVo {

    /**
     * Opens the company list with setLogin(true) set; the URL and isLanlarex are not read.
     */
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);
        return new Intent(context,CompanyListActivity.class);
    }
}
