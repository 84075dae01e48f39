/*
 * Shows a demand's content as linkified text. When limiting is on, it cuts the text to eight lines
 * and shows an expand label. setTextContent builds the span once and stores it on the DemandVo.
 * After measuring, the cut span and the isMaxLine and isMeasure flags are written back to the same
 * object, so rebinding a recycled row reuses them. Subclasses change behaviour by overriding init,
 * which every constructor calls.
 */
package cn.lanlarex.demand.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanlarex.businessbase.text.LinkTouchListener;
import xin.jmspace.coworking.ui.utility.SpanTouchMovementMethod;
import xin.jmspace.coworking.ui.widget.TextLinkifier;
import xin.jmspace.coworking.utils.ScreenUtils;
import cn.lanlarex.demand.models.DemandVo;
import cn.lanlarex.www.utils.DensityUtils;

import com.lanlarex.router.Router;

/**
 * 需求帖文字视图
 */
public class DemandTextView extends LinearLayout {

    protected Context context;

    protected TextView contentView;

    protected TextView expandView;

    /**
     * True by default. When false, setTextContent skips measuring and keeps expandView hidden.
     */
    private boolean contentLinesLimited = true;

    public DemandTextView(Context context) {
        super(context);
        init(context, null);
    }

    public DemandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DemandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        this.context = context;
        inflate(getContext(), cn.lanlarex.company.R.layout.view_demand_text, this);
        bindViews();
    }

    private void bindViews() {

        contentView = (TextView) findViewById(cn.lanlarex.company.R.id.tv_demand_content);
        expandView = (TextView) findViewById(cn.lanlarex.company.R.id.tv_demand_all);

    }

    public void setContentLinesLimit(boolean limited) {
        this.contentLinesLimited = limited;
    }

    public void setTextContent(final DemandVo demand) {

        // A null demand or empty content hides both the text and the expand label.
        if (demand == null || TextUtils.isEmpty(demand.getContent())) {
            contentView.setVisibility(GONE);
            expandView.setVisibility(GONE);
            return;
        }

        contentView.setVisibility(VISIBLE);

        SpanTouchMovementMethod movementMethod = new SpanTouchMovementMethod();
        contentView.setMovementMethod(movementMethod);

        contentView.getLineCount();

        // The span is built once per DemandVo. Later binds show whatever is stored, including a
        // span that limitLines has already cut.
        if (demand.getContextSpan() == null) {
            demand.setContextSpan(buildSpannable(demand.getContent()));
        }

        contentView.setText(demand.getContextSpan());

        SpanTouchMovementMethod mention = new SpanTouchMovementMethod();
        mention.setOnLinkClickListener(new LinkTouchListener.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                Router.getInstance().open((Activity) context, url);
            }
        });
        // Link taps cast the context to Activity, so this view must live in an Activity.
        contentView.setMovementMethod(mention);

        if (contentLinesLimited) {
            // Caps the view at eight lines whether or not limitLines cut the stored text.
            contentView.setMaxLines(8);

            if (!demand.isMeasure()) {
                // Measuring width is the screen width minus 20dp. At density 3 that is 1080px less
                // 60px, giving 1020px.
                int maxWidth = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(context, 20);
                limitLines(demand, maxWidth);
            }

            // isMaxLine is set true only when the text was cut, so the label shows only for cut
            // content.
            expandView.setVisibility(demand.isMaxLine() ? VISIBLE : GONE);
        } else
            expandView.setVisibility(GONE);
    }

    private SpannableString buildSpannable(String content) {

        SpannableString spannableString = new SpannableString(content);

        TextLinkifier.linkify(spannableString, 0x7F, contentView);

        return spannableString;
    }

    private void limitLines(DemandVo demand, int maxWidth) {

        // measure lays out the text at up to this width with unbounded height, so getLineCount and
        // getLayout reflect it.
        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);

        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        contentView.measure(widthMeasureSpec, heightMeasureSpec);

        if (contentView.getLineCount() > 8) {

            demand.setMaxLine(true);
            demand.setMeasure(true);

            demand.setContextSpan((SpannableString) demand.getContextSpan().subSequence(0,
                    contentView.getLayout().getLineEnd(7)));

            contentView.setText(demand.getContextSpan());
        }

    }

}
