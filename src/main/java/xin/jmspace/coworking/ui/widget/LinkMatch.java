package xin.jmspace.coworking.ui.widget;

/**
 * One link found by TextLinkifier: its target url, its range [start, end) in the text and its
 * type (TextLinkifier's TYPE_* constants).
 */
class LinkMatch {
    String url;
    int start;
    int end;
    int type;
}
