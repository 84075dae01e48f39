package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.LanlaRexApp;
import xin.jmspace.coworking.order.AppConstants;
import xin.jmspace.coworking.ui.MainActivity;
import xin.jmspace.coworking.ui.group.activity.GroupMainActivity;

public class JumpTogroup extends JumpLanlarexVo{
    @Override
    protected Intent jump(Context context, String url, boolean isLanlarex) {
        setLogin(true);
        // This runs only when getCurrentPage() is null and the jump is isLanlarex. MainActivity is
        // then started here, ahead of anything done with the returned intent, so it lies beneath
        // the group screen.
        if (LanlaRexApp.getInstance().getCurrentPage() == null && isLanlarex) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("ToMain", 1);
            mainIntent.putExtra("ToChild", AppConstants.CHILD_GROUPS);
            // SINGLE_TOP reuses a MainActivity already at the top instead of stacking a second
            // one.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(mainIntent);
        }

        Intent intent = new Intent(context, GroupMainActivity.class);
        // setFlags replaces all flags; CLEAR_TOP finishes activities above an existing
        // GroupMainActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
