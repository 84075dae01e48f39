/*
 * Finds links in a Spannable and attaches spans to them for a given TextView. linkify reads a bit
 * mask. The in-app mention, reply and link bits (32, 64, 16) are matched with patterns built from
 * the router's base URL and spanned at once. Web URLs, email addresses, phone numbers and map
 * addresses are then gathered into one list of LinkMatch items, trimmed by removeOverlaps and
 * spanned as URLSpans. linkify passes noOverlapFilter to every collector, so a range that already
 * carries a clickable, URL or image span is not linked again.
 */
package xin.jmspace.coworking.ui.widget;

import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberMatch;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.lanlarex.router.Router;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.lanlarex.www.utils.DensityUtils;
import xin.jmspace.coworking.utils.MentionSpanUtils;

public class TextLinkifier {

    /**
     * Mask bits for the in-app link, mention and reply passes; they sit above Linkify's own
     * WEB_URLS, EMAIL_ADDRESSES, PHONE_NUMBERS and MAP_ADDRESSES bits (1, 2, 4, 8), so one mask
     * can carry both kinds.
     */
    private static final int TYPE_LINK = 16;
    private static final int TYPE_AT = 32;
    private static final int TYPE_REPLY = 64;
    /**
     * Rejects a range that already intersects any ClickableSpan, URLSpan or DynamicDrawableSpan,
     * so text that is already a link or an image is not linked a second time; a null or empty
     * result from getSpans counts as no span.
     */
    public static final SpanFilter noOverlapFilter = new SpanFilter() {
        @Override
        public final boolean accept(Spannable s, int start, int end) {
            ClickableSpan[] clickableSpans = s.getSpans(start, end, ClickableSpan.class);
            URLSpan[] urlSpans = s.getSpans(start, end, URLSpan.class);
            DynamicDrawableSpan[] imageSpans = s.getSpans(start, end, DynamicDrawableSpan.class);
            if ((clickableSpans != null && clickableSpans.length != 0) ||
                    (urlSpans != null && urlSpans.length != 0) ||
                    (imageSpans != null && imageSpans.length != 0)) {
                if (start > 0 && s.charAt(start - 1) == '@') {//提防性处理
                    return false;
                }
                return false;
            }
            return true;
        }
    };

    /**
     * Accepts a match as soon as it has counted five digits, so "12-34" (four digits) is rejected
     * and "123-45" is accepted.
     */
    public static final Linkify.MatchFilter phoneMatchFilter = new Linkify.MatchFilter() {
        @Override
        public final boolean acceptMatch(CharSequence s, int start, int end) {
            int digitCharCount = 0;
            for (int i = start; i < end; i++) {
                if (Character.isDigit(s.charAt(i)) && ++digitCharCount >= 5) {
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Reduces the matched text to its digits and plus signs, e.g. "+1 (555) 010" becomes
     * "+1555010".
     */
    public static final Linkify.TransformFilter digitsTransform = new Linkify.TransformFilter() {
        @Override
        public final String transformUrl(Matcher match, String scheme) {
            return Patterns.digitsAndPlusOnly(match);
        }
    };

    /**
     * Sets a plain URLSpan: 127 is neither TYPE_AT nor TYPE_REPLY, so applySpan takes its URLSpan
     * branch and never reads tv.
     */
    private static final void addSpan(String url, int start, int end,
                                      Spannable s, TextView tv) {
        applySpan(url, start, end,s, 127,tv);
    }

    /**
     * Any type other than TYPE_AT or TYPE_REPLY gets a URLSpan over [start, end); the two mention
     * types go to MentionSpanUtils with the TextView's text size converted from px to sp, so tv
     * must be non-null for them.
     */
    private static final void applySpan(String url, int start, int end,
                                        Spannable s, int type, TextView tv) {
        if(type != TYPE_AT&&type != TYPE_REPLY ){
            s.setSpan(new URLSpan(url),start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        MentionSpanUtils.applyMentionSpan(s, tv.getContext(), url, start, end, DensityUtils.px2sp(tv.getContext(),tv.getTextSize()),-1);
    }

    private static final String prependScheme(String url,String[] prefixes, Matcher m, Linkify.TransformFilter filter) {
        if (filter != null) {
            url = filter.transformUrl(m, url);
        }
        boolean hasPrefix = false;

        for(int i=0; i<prefixes.length; i++) {
            if (url.regionMatches(true, 0, prefixes[i], 0, prefixes[i].length())) {
                hasPrefix = true;

                if (!url.regionMatches(false, 0, prefixes[i], 0, prefixes[i].length())) {
                    url = prefixes[i] + url.substring(prefixes[i].length());
                }

                break;
            }
        }

        if (!hasPrefix) {
            url = prefixes[0] + url;
        }
        return url;
    }

    /**
     * Adds one LinkMatch per pattern match that passes spanFilter, with its URL completed by
     * prependScheme; the type field is not set here.
     */
    private static final void collectMatches(ArrayList<LinkMatch> matches,
                                             Spannable s,
                                             Pattern linkPattern, String[] schemes,
                                             SpanFilter spanFilter,
                                             Linkify.TransformFilter transformFilter) {
        Matcher m = linkPattern.matcher(s);

        while (m.find()) {
            int start = m.start();
            int end = m.end();

            if (spanFilter != null && !spanFilter.accept(s, start, end)) {
                continue;
            }

            LinkMatch item = new LinkMatch();
            final String url = m.group(0);

            item.url = prependScheme(url,schemes, m, transformFilter);
            item.start = start;
            item.end = end;

            matches.add(item);
        }
    }
    /**类型 32：at  64：reply  16：link*/
    private static final void collectTypedMatches(ArrayList<LinkMatch> matches,
                                             Spannable s,
                                             Pattern linkPattern,
                                                  String[] schemes,
                                             SpanFilter spanFilter, int type) {
        // Unlike collectMatches, the matched text is stored as the URL unchanged, with no scheme
        // added, and the given type is recorded; schemes is not read.
        Matcher m = linkPattern.matcher(s);

        while (m.find()) {
            int start = m.start();
            int end = m.end();

            if (spanFilter != null && !spanFilter.accept(s, start, end)) {
                continue;
            }

            LinkMatch item = new LinkMatch();
            final String url = m.group(0);
            item.type = type;
            item.url = url;
            item.start = start;
            item.end = end;

            matches.add(item);
        }
    }
    /**
     * Runs libphonenumber over the whole text with the device locale's country as the default
     * region and POSSIBLE leniency, the loosest validity check; Long.MAX_VALUE removes the cap on
     * attempts.
     */
    private static final void collectPhoneNumbers(ArrayList<LinkMatch> matchInfos, Spannable s,
                                                  SpanFilter spanFilter) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        String country = Locale.getDefault().getCountry();
        Iterable<PhoneNumberMatch> matches =
                phoneUtil.findNumbers(s.toString(), country, PhoneNumberUtil.Leniency.POSSIBLE, Long.MAX_VALUE);
        for (PhoneNumberMatch match : matches) {
            LinkMatch item = new LinkMatch();
            // On API 21 and above PhoneNumberUtils.normalizeNumber strips formatting from the raw
            // text before it goes into the tel: URL; below that the text is used as written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                item.url = "tel:" + PhoneNumberUtils.normalizeNumber(match.rawString());
            } else {
                item.url = "tel:" + match.rawString();
            }
            item.start = match.start();
            item.end = match.end();
            if (spanFilter == null || spanFilter.accept(s, item.start, item.end)) {
                matchInfos.add(item);
            }
        }
    }

    /**
     * WebView.findAddress returns only the text of the first address it finds, so the loop locates
     * it with indexOf, cuts the content after it and searches again; lastMatchLength holds how far
     * into the original text the cut content begins.
     */
    private static final void collectAddresses(ArrayList<LinkMatch> matchInfos, Spannable s,
                                               SpanFilter spanFilter) {
        String content = s.toString();
        String address;
        int lastMatchLength = 0;
        try {
            while ((address = WebView.findAddress(content)) != null) {
                int start = content.indexOf(address);
                if (start < 0) {
                    break;
                }
                LinkMatch item = new LinkMatch();
                int length = address.length();
                int end = start + length;
                // Turns the position in the cut content into one in s. E.g. with content "at ADDR,
                // then ADDR2": the first hit at 3 with length 4 gives [3, 7) and lastMatchLength
                // 7; the next search runs on ", then ADDR2", where a hit at 7 becomes 7 + 7 = 14.
                item.start = lastMatchLength + start;
                lastMatchLength += end;
                item.end = lastMatchLength;
                // The content is cut before the encoding step, so the continue on an encoding
                // failure still moves the search past this address.
                content = content.substring(end);
                String encodeAddress;
                try {
                    encodeAddress = URLEncoder.encode(address, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    continue;
                }
                // Builds a geo URI that searches for the URL-encoded address text, with 0,0 as the
                // coordinates.
                item.url = "geo:0,0?q=" + encodeAddress;
                if (spanFilter == null || spanFilter.accept(s, item.start, item.end)) {
                    matchInfos.add(item);
                }
            }
        } catch (UnsupportedOperationException ex) {
            // findAddress may throw an unsupported exception.
            // In this case, we simply don't recognize the address.
            return;
        }
    }

    /**
     * Sorts by start ascending and, for equal starts, puts the longer match first, then walks
     * neighbouring pairs. When the first of a pair overlaps the second, the one nested inside or
     * the shorter one is removed and the same index is checked again, since a new neighbour has
     * moved up. E.g. [0, 10) and [5, 12) have lengths 10 and 7, so [5, 12) goes. Overlapping
     * matches of equal length are both kept.
     */
    private static final void removeOverlaps(ArrayList<LinkMatch> matches) {
        Collections.sort(matches, new Comparator<LinkMatch>() {
            @Override
            public int compare(LinkMatch m1, LinkMatch m2) {
                if (m1.start < m2.start) {
                    return -1;
                }

                if (m1.start > m2.start) {
                    return 1;
                }

                if (m1.end < m2.end) {
                    return 1;
                }

                if (m1.end > m2.end) {
                    return -1;
                }

                return 0;
            }
        });

        int index = 0;
        int size = matches.size();

        while (index < size - 1) {
            LinkMatch m1 = matches.get(index);
            LinkMatch m2 = matches.get(index + 1);

            int remove = -1;

            if (m1.start <= m2.start && m1.end > m2.start) {
                if (m2.end <= m1.end) {
                    remove = index + 1;
                } else if (m1.end - m1.start > m2.end - m2.start) {
                    remove = index + 1;
                } else if (m1.end - m1.start < m2.end - m2.start){
                    remove = index;
                }

                if (remove != -1) {
                    matches.remove(remove);
                    size--;
                    continue;
                }
            }

            index++;
        }
    }

    /**
     * Returns false at once for a zero mask, and otherwise true only when the web, email, phone or
     * address passes found at least one match; spans from the mention, reply and in-app link
     * passes are added to text but do not affect the result.
     */
    public static final boolean linkify(Spannable text,int mask, TextView tv) {
        if (mask == 0) {
            return false;
        }

        ArrayList<LinkMatch> matches = new ArrayList<LinkMatch>();

        // Each mention match spans the whole delimited text, the "|||" markers included, and that
        // text is handed to MentionSpanUtils as its URL.
        if ((mask & TYPE_AT) != 0) {
            ArrayList<LinkMatch> ats = new ArrayList<>();
            collectTypedMatches(ats, text, Pattern.compile("\\|\\|\\|" + Router.getInstance().getBaseUrl() + "(atUser)(.*?)\\|\\|\\|"),null ,noOverlapFilter, TYPE_AT);
            for (LinkMatch match:
                 ats) {
                applySpan(match.url, match.start, match.end, text, TYPE_AT, tv);
            }

        }
        if ((mask & TYPE_REPLY) != 0) {
            ArrayList<LinkMatch> ats = new ArrayList<>();
            collectTypedMatches(ats, text, Pattern.compile("\\|\\|\\|" + Router.getInstance().getBaseUrl() + "(replyUser)(.*?)\\|\\|\\|"),null ,noOverlapFilter,TYPE_REPLY);
            for (LinkMatch match:
                    ats) {
                applySpan(match.url, match.start, match.end, text, TYPE_REPLY, tv);
            }
        }

        // In-app links get URLSpans here, before the web URL pass, so noOverlapFilter then drops
        // web URL matches over the same characters instead of linking them twice.
        if ((mask & TYPE_LINK) != 0) {
            ArrayList<LinkMatch> linkMatches = new ArrayList<>();
            collectTypedMatches(linkMatches, text, Pattern.compile(Router.getInstance().getBaseUrl() + "([a-zA-Z0-9\\\\&%_\\\\./-~-]*)?"),null ,noOverlapFilter,TYPE_LINK);
            for (LinkMatch match:
                    linkMatches) {
                applySpan(match.url, match.start, match.end, text, TYPE_LINK, tv);
            }

        }
        if ((mask & Linkify.WEB_URLS) != 0) {
            collectMatches(matches, text, Patterns.WEB_URL,
                    new String[]{"http://", "https://", "rtsp://"},
                    noOverlapFilter, null);
        }

        if ((mask & Linkify.EMAIL_ADDRESSES) != 0) {
            collectMatches(matches, text, Patterns.EMAIL_ADDRESS,
                    new String[]{"mailto:"}, noOverlapFilter, null);
        }
        if ((mask & Linkify.PHONE_NUMBERS) != 0) {
            collectPhoneNumbers(matches, text, noOverlapFilter);
        }
        if ((mask & Linkify.MAP_ADDRESSES) != 0) {
            collectAddresses(matches, text, noOverlapFilter);
        }
        // Only the matches from the four Linkify passes are trimmed here; the mention, reply and
        // in-app link spans were already set on the text.
        removeOverlaps(matches);

        if (matches.size() == 0) {
            return false;
        }

        for (LinkMatch m : matches) {
            addSpan(m.url, m.start,m.end,text, tv);
        }



        return true;
    }



    /**
     * Decides whether the range [start, end) of s may receive a link; returning false drops the
     * match.
     */
    public interface SpanFilter {

        public boolean accept(Spannable s, int start, int end);
    }
}
