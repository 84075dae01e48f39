package com.brarevio.loginpersonal.ui.personal.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    /**
     * 构建一个AlertDialog
     *
     * @param context      上下文对象
     * @param msg          对话框提示消息
     * @param strNoText    取消按钮显示文字
     * @param strYesText   确认按钮显示文字
     * @param noClick      取消点击事件
     * @param yesClick     确定点击事件
     * @param titleResId   dialog titile 的string资源id
     * @return AlertDialog 返回构建的对象
     */
    public static AlertDialog buildAlertDialog(Context context, int titleResId, String msg, String strNoText, String strYesText, DialogInterface.OnClickListener noClick,
                                               DialogInterface.OnClickListener yesClick){
        // The deprecated setButton2 fills the negative slot and setButton the positive one. Null
        // listeners are passed on unchanged.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(titleResId);
        // The back key and outside touches cannot dismiss it. The user must tap one of the two
        // buttons.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(msg);
        alertDialog.setButton2(strNoText, noClick);
        alertDialog.setButton(strYesText, yesClick);
        return alertDialog;
    }
}
