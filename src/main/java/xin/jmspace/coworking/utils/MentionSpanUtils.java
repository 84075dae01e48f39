package xin.jmspace.coworking.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import cn.lanlarex.businessbase.notice.NoticeVo;
import cn.lanlarex.businessbase.user.beans.UserVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xin.jmspace.coworking.R;
import xin.jmspace.coworking.ui.buy.models.OrderMeetDetailsVO;
import xin.jmspace.coworking.ui.feed.vo.FeedLabelVo;
import xin.jmspace.coworking.ui.utility.InlineTextViewSpan;
import xin.jmspace.coworking.ui.utility.UserSpan;

import com.lanlarex.router.Router;

/**
 * 展示人员信息的Spnan 工具类
 */

public class MentionSpanUtils {

    /**
     * set span text color
     * @param text text content
     * @param start start
     * @param end end
     * @param color span color
     */
    public static CharSequence setColorSpan(CharSequence text, int start, int end, int color){

        // The text is copied into a new builder, so the input is left unchanged.
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the end of the range take the color too.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spannable.setSpan(span,start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannable;
    }

    public static int safeIndexOf(String content, String key){
        // Returns 0 for null content, while a key that is absent from non-null content gives -1
        // from indexOf.
        int result = 0;
        if(content!=null){
            result = content.indexOf(key);
        }
        return result;
    }

    /**
     * 格式化Decimal 保留两位小数
     */
    public static String formatDecimal(BigDecimal decimal){
        if(decimal!=null){
            // Rounds half up to two decimals. Example: 1.5 becomes "1.50".
            return  decimal.setScale(2, RoundingMode.HALF_UP).toString();
        }
        return "";
    }

    private static final String mContentPreText = "|||";
    private static final String mContentEndText = "|||";

    /**
     * 远端格式 |||jmspace://{用户标签}?userId=***&userName=***&mobile=******|||
     */
    private static final String mContentRegex = "\\|\\|\\|jmspace://(atUser|replyUser)(.*?)\\|\\|\\|";

    /**
     * 解析内容中的 Mention 标签
     */
    public static ArrayList<FeedLabelVo> parseMentions(CharSequence content){

        final ArrayList<FeedLabelVo> mentionList = new ArrayList<>();

        Pattern mentionPatern = Pattern.compile(mContentRegex);
        Matcher matcher = mentionPatern.matcher(content);
        while (matcher.find()){

            FeedLabelVo label = new FeedLabelVo();
            label.setTitle(matcher.group());
            label.setMinCount(matcher.start());
            label.setMaxCount(matcher.end());
            mentionList.add(label);
        }

        return mentionList;
    }

    public static ArrayList<FeedLabelVo> parseReplyMentions(CharSequence content){
        final ArrayList<FeedLabelVo> mentionList = new ArrayList<>();

        // Same scan as parseMentions, but only replyUser tags match.
        Pattern mentionPatern = Pattern.compile("\\|\\|\\|jmspace://(replyUser)(.*?)\\|\\|\\|");
        Matcher matcher = mentionPatern.matcher(content);
        while (matcher.find()){

            FeedLabelVo label = new FeedLabelVo();
            label.setTitle(matcher.group());
            label.setMinCount(matcher.start());
            label.setMaxCount(matcher.end());
            mentionList.add(label);
        }

        return mentionList;
    }

    /**
     * 解析 |||jmspace://***?userId=***&userName=***&mobile=******||| 内容 替换为Span
     * 默认只设置第一个Span
     * @param editable 编辑的文本内容
     * @param context  content
     * @param text 全部内容
     * @param start start
     * @param end end
     */
    public static void applyFirstMentionSpan(final Editable editable, final Context context, final CharSequence text, final int start, final int end) {

        // Only the first tag found in text is used, and its span goes at the caller's start and
        // end, not at the offsets the match found.
        final ArrayList<FeedLabelVo> mentionList = parseMentions(text);
        if(!mentionList.isEmpty()){
            addUserSpan(editable, context, mentionList.get(0).getTitle(), start, end);
        }
    }

    public static void applyMentionSpans(SpannableString text, final Context context, final CharSequence content, final int displayStart, final int displayEnd){

        final ArrayList<FeedLabelVo> mentionList = parseMentions(content);

        if(!mentionList.isEmpty()){
            for(int i = 0; i<mentionList.size(); i++){
                // The match offsets come from content but are applied to text, so both must hold
                // the tags at the same positions. The display range is only passed on to the span.
                applyMentionSpan(text, context, mentionList.get(i).getTitle(), mentionList.get(i).getMinCount(), mentionList.get(i).getMaxCount(), displayStart, displayEnd );

            }
        }
    }

    private static void addUserSpan(Editable editable, final Context context, String tag, int start, int end) {

        // 去掉首尾的 ||| 后解析参数
        String tempTag = tag.substring(mContentPreText.length());
        tempTag = tempTag.substring(0, tempTag.length() - mContentEndText.length());
        Router router = Router.getInstance();
        HashMap<String, String> data = router.parseParams(tempTag);
        final UserVo user = new UserVo();
        if(data.containsKey("userId")){
            user.setId( Integer.valueOf(data.get("userId")));
        }
        if(data.containsKey("mobile")){
            user.setMobile( data.get("mobile"));
        }
        if(data.containsKey("userName")){
            user.setRealname( data.get("userName"));
        }

        // add span
        UserSpan userSpan = new UserSpan(context, user);
        userSpan.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 个人中心
                Intent intent = new Intent();
                intent.putExtra("uid", user.getId());
                Router.getInstance().open(context, "profile", intent);
            }
        });
        editable.setSpan(userSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 根据userId，userName，mobile三个参数信息，生成Mention标签
     * @param user 用户
     * @return mention tag string
     */
    public static String buildAtUserTag(UserVo user) {
        if (user == null || user.getId()<=0) {
            return "";
        }

        return mContentPreText + "jmspace://atUser?userId=" + user.getId()
                + "&userName=" + (user.getRealname() == null ? "" : user.getRealname())
        + "&mobile=" + user.getMobile() + mContentEndText;
    }

    public static void applyMentionSpan(Spannable spannable, final Context context, String tag, final int mentionStart, final int mentionEnd, int displayStart, int displayEnd) {

        // 去掉首尾的 ||| 后解析参数
        String tempTag = tag.substring(mContentPreText.length());
        tempTag = tempTag.substring(0, tempTag.length() - mContentEndText.length());
        final Router router = Router.getInstance();
        HashMap<String, String> data = router.parseParams(tempTag);
        final UserVo user = new UserVo();
        if(data.containsKey("userId")){
            user.setId( Integer.valueOf(data.get("userId")));
        }
        if(data.containsKey("mobile")){
            user.setMobile( data.get("mobile"));
        }
        if(data.containsKey("userName")){
            user.setRealname( data.get("userName"));
        }

        // atUser is tested first. A tag containing neither marker gets no span, but its parameters
        // are still parsed.
        if(tempTag.contains("atUser")){
            // add span
            UserSpan userSpan = new UserSpan(context, user, displayStart, displayEnd);
            userSpan.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 个人中心
                    Intent intent = new Intent();
                    intent.putExtra("uid", user.getId());
                    Router.getInstance().open(context, "profile", intent);
                }
            });
            spannable.setSpan(userSpan, mentionStart, mentionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else if(tempTag.contains("replyUser")){
            // A reply mention shows the parsed userName as inline text, which is null when the tag
            // has none.
            InlineTextViewSpan textSpan = new InlineTextViewSpan(context, user.getRealname(), displayStart, displayEnd);
            textSpan.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 个人中心
                    Intent intent = new Intent();
                    intent.putExtra("uid", user.getId());
                    Router.getInstance().open(context, "profile", intent);
                }
            });
            spannable.setSpan(textSpan, mentionStart, mentionEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    /**
     * 保留首尾字符，中间替换为 *
     */
    public static String maskName(String value) {
        if (TextUtils.isEmpty(value))
            return "";
        // Values of three characters or fewer are returned unmasked. Longer values keep their
        // first and last characters, so "abcdef" becomes "a****f".
        if (value.length() <= 3)
            return value;

        StringBuilder buff = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (i>=1 && i < value.length()-1) {
                buff.append('*');
            } else {
                buff.append(ch);
            }
        }
        return buff.toString();
    }
    /**
     * 得到显示的名称
     * @param user
     * @return  统一显示 且脱敏的用户名
     */
    public static String getDisplayName(UserVo user) {
        if (user == null) {
            return "";
        }

        // The real name is preferred; without one, the masked mobile is shown, and a missing
        // mobile gives "".
        if (TextUtils.isEmpty(user.getRealname())) {
            return maskName(user.getMobile());
        }
        return user.getRealname();
    }

    public static String getDisplayNameUnmasked(UserVo user) {
        if (user != null) {
            if (TextUtils.isEmpty(user.getRealname())) {
                return user.getMobile();
            }
            return user.getRealname();
        }
        return "";
    }

    public static String getSenderDisplayName(NoticeVo.MessageUserBean entity) {
        if (entity != null) {
            if (TextUtils.isEmpty(entity.getRealname())) {
                return maskName(entity.getMobile());
            }
            return entity.getRealname();
        }
        return "";
    }

    public static String buildOrderPeopleText(OrderMeetDetailsVO item, Context context){
        // Names and mobiles are comma-separated lists paired by index. Each name gets its mobile
        // formatted through a string resource, and the last one uses the "_last" variant. A name
        // with no mobile at its index gets a bare newline. For names "A,B" and mobiles "1", the
        // result is A plus the formatted "1", then B plus "\n".
        String[] usrNames = item.getName()!=null?item.getName().split(","):null;
        String[] usrMobiles = item.getMobile()!=null?item.getMobile().split(","):null;
        StringBuffer usrInfoStringBuffer = null;
        int peopleCount = 0;
        String peopleInfoText = null;
        if(usrNames!=null){
            usrInfoStringBuffer = new StringBuffer();
            for (int i = 0; i < usrNames.length; i++) {
                if (i == usrNames.length - 1) {
                    usrInfoStringBuffer.append(usrNames[i]);
                    usrInfoStringBuffer.append(usrMobiles!=null && i < usrMobiles.length && usrMobiles[i]!=null?context.getString(R.string.rent_hour_order_people_last, usrMobiles[i]):"\n");
                } else {
                    usrInfoStringBuffer.append(usrNames[i]);
                    usrInfoStringBuffer.append(usrMobiles!=null && i < usrMobiles.length && usrMobiles[i]!=null?context.getString(R.string.rent_hour_order_people, usrMobiles[i]):"\n");
                }
            }
        }

        peopleCount = usrNames!=null?usrNames.length:peopleCount;
        if(!TextUtils.isEmpty(usrInfoStringBuffer) && peopleCount!=0){
            peopleInfoText = usrInfoStringBuffer.toString();
        }

        // Null when the order has no names.
        return peopleInfoText;
    }

    /**
     * 正负数格式化
     * @param value -XX
     * @return  负数B 输出
     */
    public static String formatSignedNumber(int value){
        // Non-negative values print as they are; negatives drop the sign and get a "B" prefix, so
        // -5 becomes "B5".
        return value >= 0 ? (value + "") : ("B" + Math.abs(value));
    }

    /**
     * 一个为null、另一个为空时返回true
     */
    public static boolean isEqualIgnoreEmpty(CharSequence charSequence1, CharSequence charSequence2){

        // Only one side is null here: the pair counts as equal exactly when the other side is
        // empty. Two nulls reach TextUtils.equals, which treats them as equal.
        if (charSequence1 == null && charSequence2 != null) {
            return charSequence2.length() == 0 ? true : false;
        }

        if (charSequence2 == null && charSequence1 != null) {
            return charSequence1.length() == 0 ? true : false;
        }

        return TextUtils.equals(charSequence1, charSequence2);
    }

    public static SpannableStringBuilder ellipsizeWithIcon(Context context, TextPaint textpaint, int displayWidth, String text, int iconRes){
        // The text is ellipsized to the display width minus twice the text size, which leaves room
        // for the icon. With a width of 500 and a text size of 40, that is 420 px. A space is then
        // appended.
        final String newString = (String) TextUtils.concat(
                (String) TextUtils.ellipsize(text, textpaint, displayWidth- 2*(int)textpaint.getTextSize(), TextUtils.TruncateAt.END), " ");

        int endStart = newString.length();
        // The three characters of "img" are placeholders that the ImageSpan draws over. The span
        // runs from the end of the ellipsized text to three characters after it.
        int endEnd = endStart + "img".length();
        String sufffix = "img";
        SpannableStringBuilder builder =  new SpannableStringBuilder(newString+sufffix);
        Drawable d = context.getResources().getDrawable(iconRes);
        // The drawable must have bounds to be drawn; its intrinsic size is used.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        builder.setSpan(span, endStart, endEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 找第一个图片路径
     */
    public static String findFirstImagePath(String[] mPictrues) {
        if(mPictrues==null ){
            return "";
        }
        for (int i = 0; i < mPictrues.length; i++) {
            // A null entry ends the search with "", even if a later entry would match.
            if(mPictrues[i] == null){
                return "";
            }
            // Extensions are compared case-insensitively, so "A.JPG" matches.
            if(mPictrues[i].toLowerCase().endsWith(".png") || mPictrues[i].toLowerCase().endsWith(".jpg") || mPictrues[i].toLowerCase().endsWith(".jpeg")
                    ||  mPictrues[i].toLowerCase().endsWith(".gif") ||  mPictrues[i].toLowerCase().endsWith(".bmp")
                    ||  mPictrues[i].toLowerCase().endsWith(".webp") )
                return mPictrues[i];
        }
        return "";
    }
}
