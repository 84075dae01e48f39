/*
 * Compound view that inflates a content TextView and an "all" TextView and shows linked text. When
 * limitLines is on, the text is capped at 8 lines and the second view appears if the text was cut.
 * The InfoVo path caches the linked span and the overflow result on the InfoVo, while the String
 * path rebuilds and measures again on every call. setContentLinesLimit must be called before
 * setTextContent to take effect.
 */
package com.brarevio.infoflow.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.businessbase.text.LinkTouchListener;
import xin.jmspace.coworking.ui.widget.TextLinkifier;
import cn.lanlarex.www.utils.DensityUtils;

import com.brarevio.infoflow.R;
import com.brarevio.infoflow.models.InfoVo;
import com.lanlarex.router.Router;

public class InfoTextView extends LinearLayout {

    /**
     * Kept for link routing and dp conversion; protected so subclasses can use it.
     */
    protected Context context;
    protected TextView contentView, expandView;
    private boolean limitLines = true;
    public InfoTextView(Context context) {
        super(context);
        initView(context,null);
    }

    public InfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public InfoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Called from every constructor; subclasses that override it must call super first, since it
     * inflates the layout and finds the child views.
     */
    protected void initView(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(getContext(), R.layout.view_info_text,this);
        initViews();
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.tv_info_content);
        expandView = (TextView) findViewById(R.id.tv_info_all);
    }

    public void setContentLinesLimit(boolean limit) {
        this.limitLines = limit;
    }

    public void setTextContent(InfoVo infoVo) {
        if(infoVo == null || TextUtils.isEmpty(infoVo.getContent())) {
            contentView.setVisibility(GONE);
            expandView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
            contentView.getLineCount();

            // The cached span is reused so linkify runs only once per InfoVo.
            SpannableString s = infoVo.getContextSpan();
            if(s == null) {
                s = buildSpannable(infoVo.getContent());
                infoVo.setContextSpan(s);
            }
            contentView.setText(infoVo.getContextSpan(), TextView.BufferType.SPANNABLE);
            LinkTouchListener touchListener = new LinkTouchListener();
            touchListener.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
                @Override
                public void onLinkClick(String result) {
                    Router.getInstance().open((Activity) context, result);
                }
            });
            contentView.setOnTouchListener(touchListener);
            if(limitLines) {
                contentView.setMaxLines(8);
                // setMeasure receives the overflow result, so only items that were cut are marked
                // measured; short items are measured again on each bind.
                if(!infoVo.isMeasure()) {
                    checkMeasure(infoVo);
                }
                expandView.setVisibility(infoVo.isMaxLine() ? VISIBLE : GONE);
            } else {
                // 999 lines acts as no limit, undoing an earlier cap of 8 on a reused view.
                contentView.setMaxLines(999);
                expandView.setVisibility(GONE);
            }
        }
    }

    public void setTextContent(String content) {
        if(TextUtils.isEmpty(content)) {
            contentView.setVisibility(GONE);
            expandView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
            contentView.getLineCount();

            SpannableString s = buildSpannable(content);

            contentView.setText(s, TextView.BufferType.SPANNABLE);
            LinkTouchListener touchListener = new LinkTouchListener();
            touchListener.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
                @Override
                public void onLinkClick(String result) {
                    Router.getInstance().open((Activity) context, result);
                }
            });
            contentView.setOnTouchListener(touchListener);
            // When the limit is off this path leaves maxLines at whatever it was before.
            if(limitLines) {
                contentView.setMaxLines(8);
                boolean maxLine = exceedsLineLimit(s);
                expandView.setVisibility(maxLine ? VISIBLE : GONE);
            } else {
                expandView.setVisibility(GONE);
            }
        }
    }

    private SpannableString buildSpannable(String spContent) {
        SpannableString spannableString = new SpannableString(spContent);
        TextLinkifier.linkify(spannableString, 127, contentView);
        return spannableString;
    }

    // Measures the text at screen width; if it runs past 8 lines, cuts it to the first 8.
    private boolean exceedsLineLimit(SpannableString s) {
        // The view is measured at screen width minus 20dp. An UNSPECIFIED height makes the
        // TextView lay out every line, so getLineCount sees the full length.
        int w = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 20), View.MeasureSpec.AT_MOST);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        contentView.measure(w, h);
        if(contentView.getLineCount() > 8) {
            contentView.setText(s.subSequence(0, contentView.getLayout().getLineEnd(7)));
            return true;
        }
        return false;
    }

    /**
     * After a cut, the truncated text becomes the cached span, so later binds show the short text
     * directly without measuring again.
     */
    private void checkMeasure(InfoVo infoVo) {
        boolean max = exceedsLineLimit(infoVo.getContextSpan());
        infoVo.setMaxLine(max);
        infoVo.setMeasure(max);
        if(max) {
            infoVo.setContextSpan(new SpannableString(contentView.getText()));
        }
    }
}
