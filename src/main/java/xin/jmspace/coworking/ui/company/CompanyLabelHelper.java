/*
 * Static helpers for company labels. One turns a comma-separated string into a list of inflated
 * label views; the other ellipsizes a text to fit a width and appends an inline image after it.
 */
package xin.jmspace.coworking.ui.company;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xin.jmspace.coworking.R;

public class CompanyLabelHelper {

    /**
     * Returns null, not an empty list, when the activity is null or finishing or the text is
     * empty. Splitting drops trailing empty parts, so "a,b," gives two views, while "a,,b" gives
     * three with an empty middle one. The layout must contain a TextView with id company_label.
     */
    public static List<View> createLabelViews(Activity activity, String labelText, int layoutRes){
        if(activity==null||activity.isFinishing()||TextUtils.isEmpty(labelText)){
            return null;
        }
        List<View> viewList=new ArrayList<>();
        String[] labels=null;
        if(labelText.contains(","))
            labels=labelText.split(",");
        else
            labels=new String[]{labelText};
        View labelView;
        for(String label:labels){
            labelView= LayoutInflater.from(activity).inflate(layoutRes,null);
            ((TextView)labelView.findViewById(R.id.company_label)).setText(label);
            viewList.add(labelView);
        }
        return viewList;
    }


    /**
     * 将文本省略处理后在尾部追加一个图片
     * @param context
     * @param textPaint 需要设置给TextView的textPaint
     * @param maxWidth  要进行省略处理的最大长度
     * @param text      要进行显示的文本
     * @param imgSrcId  span要进行显示的图片
     * @return
     */
    public static SpannableStringBuilder buildImageSuffixText(Context context, TextPaint textPaint, int maxWidth, String text, int imgSrcId) {
        //通过ellipsize方法获得进行省略处理后的内容
       String ellipsized= (String) TextUtils.ellipsize(text,textPaint,maxWidth-(int)textPaint.getTextSize()*2, TextUtils.TruncateAt.END);
        //处理完成后另外在其尾部加一个空格
        ellipsized=(String)TextUtils.concat(ellipsized," ");
        //在文本尾部追加占位文字，用来进行图片显示
        int pos=ellipsized.length();
        // The three placeholder characters after the added space carry the image. For "Acme", pos
        // is 5 and the span covers 5 to 8. The cast above applies before the doubling, so a text
        // size of 20.5 reserves 40 pixels, and maxWidth 300 ellipsizes to 260.
        int length=pos+"img".length();
        int flags= Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        //创建构建器
        SpannableStringBuilder builder=new SpannableStringBuilder(ellipsized+"img");
        //为该构建器设置span，使用的是图片
        Resources resources = context.getResources();
        Drawable drawable=resources.getDrawable(imgSrcId);
        // The ImageSpan draws the drawable within its bounds, so they are set to its intrinsic
        // size.
        drawable.setBounds( 0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),pos,length, flags);
        return builder;
    }

}
