package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import com.brarevio.loginpersonal.ui.personal.activity.SchoolListActivity;

public class JumpToSchoolList extends JumpLanlarexVo{

    /**
     * Opens SchoolListActivity with setLogin(true) set; the URL and isLanlarex are not read.
     */
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);

        return new Intent(context, SchoolListActivity.class);
    }
}
