/*
 * Static, stateless helpers for company screens. They turn a comma-separated label string into
 * inflated label views, fit text plus a trailing icon into a fixed width, choose a display name
 * with a masked mobile fallback, and format timestamps. The only call between them is
 * getDisplayName falling back to maskMobile.
 */
package cn.lanlarex.company;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.lanlarex.businessbase.user.beans.UserVo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompanyUtils {

    /**
     * 填充标签/类型流式布局
     *
     * @param companyLabel 标签字符串
     * @param layoutId     标签布局
     */
    public static List<View> inflateLabelViews(Activity activity, String companyLabel, int layoutId) {
        // Returns null, not an empty list, when the activity is null or finishing or the label
        // string is null or empty.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(companyLabel)) return null;
        List<View> labelViews = new ArrayList<>();
        String[] strings;
        // String.split drops trailing empty pieces, so "A,B," gives two views but ",A" gives an
        // empty first label. Every layoutId layout must contain a TextView with id company_label.
        if (companyLabel.contains(",")) {
            strings = companyLabel.split(",");
            for (String label : strings) {
                View view = LayoutInflater.from(activity).inflate(layoutId, null);
                TextView tv_company_label = (TextView) view.findViewById(R.id.company_label);//单个标签页面
                tv_company_label.setText(label);
                labelViews.add(view);
            }
        } else {
            strings = new String[]{companyLabel};
            for (String label : strings) {
                View view = LayoutInflater.from(activity).inflate(layoutId, null);
                TextView tv_company_label = (TextView) view.findViewById(R.id.company_label);//单个标签页面
                tv_company_label.setText(label);
                labelViews.add(view);
            }
        }
        return labelViews;
    }

    public static SpannableStringBuilder buildImageSpanText(Context context, TextPaint paint, int maxWidth, String original, int resId) {
        int ELLIPSIZE_LENGTH = 2;
        int paintTextSize;
        paintTextSize = (int) paint.getTextSize();
        // Reserves two text-size widths for the space and the icon. For example, maxWidth 300 with
        // a 30 px text size leaves 240 px before the text is cut with an ellipsis.
        int maxTextWidth = maxWidth - paintTextSize * ELLIPSIZE_LENGTH;
        String textResult = (String) TextUtils.ellipsize(original, paint, maxTextWidth, TextUtils.TruncateAt.END);
        textResult = (String) TextUtils.concat(textResult, " ");
        // The three "img" characters are placeholders that the ImageSpan draws over. With text
        // "Acme", the builder holds "Acme img" and the span covers indices 5 to 8.
        int resultStart = textResult.length();
        String imageResult = "img";
        int resultEnd = resultStart + imageResult.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(textResult + imageResult);
        Drawable imageDrawable = context.getResources().getDrawable(resId);
        // A drawable draws nothing at size zero, so its bounds are set to its intrinsic width and
        // height before it goes into the span.
        imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(imageSpan, resultStart, resultEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static String getDisplayName(UserVo userVo) {
        if (userVo == null) {
            return "";
        }
        if (TextUtils.isEmpty(userVo.getRealname())) {
            return maskMobile(userVo.getMobile());
        }
        return userVo.getRealname();
    }

    public static String maskMobile(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        // Values of six characters or fewer come back unmasked. Longer values keep only the first
        // and last character, so "1234567" becomes "1*****7".
        if (mobile.length() <= 6) {
            return mobile;
        }
        StringBuilder builder = new StringBuilder();
        char ch;
        for (int i = 0; i < mobile.length(); i++) {
            ch = mobile.charAt(i);
            if (i < 1 || i >= mobile.length() - 1) {
                builder.append(ch);
            } else {
                builder.append('*');
            }
        }
        return builder.toString();
    }

    public static String formatDate(long date) {
        // date is in epoch milliseconds and is formatted in the device's default time zone, with a
        // new formatter made on each call.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(date));
    }
}
