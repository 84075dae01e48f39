/*
 * Opens CompanyPermissionActivity. It copies the companyId query parameter, parsed from the URL by
 * the router, into an extra of the same name.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.lanlarex.router.Router;

import java.util.HashMap;

import xin.jmspace.coworking.ui.company.activity.CompanyPermissionActivity;

public class JumpTocompany_accountAuth extends JumpLanlarexVo{

    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        HashMap<String,String> params = Router.getInstance().parseParams(url);
        Intent intent =new Intent(context,CompanyPermissionActivity.class);
        // When the URL has no companyId, get returns null, so the extra is a null string.
        intent.putExtra("companyId",params.get("companyId"));
        return intent;
    }
}
