package cn.lanlarex.businessbase.webview;

import cn.lanlarex.businessbase.webview.beans.InputTextContentJsVo;

/**
 * What a web page may ask of the screen that shows it (through the JavaScript bridges).
 */
public interface WebPageCallback {

    void shareWebPage(String title, String desc, String url, String thumbnail);

    /** Shows or hides the title bar. */
    void setHeadVisible(boolean isVisible);

    void setShareVisible(boolean isVisible);

    /** Opens the input bar with the page's text and placeholder. */
    void showInput(InputTextContentJsVo vo);

    /** Whether pulling down reloads the page. */
    void setIsRefresh(boolean isRefresh);
}
