/*
 * Sends the user back to MainActivity with ToMain 2 and ToChild 0. FLAG_ACTIVITY_CLEAR_TOP
 * finishes any activities stacked above an existing MainActivity in the task.
 */
package xin.jmspace.coworking.jumpBeans;

import android.content.Context;
import android.content.Intent;

import xin.jmspace.coworking.ui.MainActivity;

public class JumpToactivityList extends JumpLanlarexVo{
    @Override
    protected Intent jump(Context context,String url,boolean isLanlarex) {
        Intent intent=new Intent(context,MainActivity.class);
        intent.putExtra("ToMain",2);
        intent.putExtra("ToChild",0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
