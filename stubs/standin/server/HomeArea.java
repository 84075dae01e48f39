// Stand-in for the app's backend: the home tab. The launch advert, the news list and its pages,
// the home web page and the images they show, kept in memory.
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * GET appCommon/adv.html: the current launch advert as the app's AdvertVo reads it ({advID,
 * showType, showSec, createDate, type, itemList: [{imageUrl, action}]}; the action is a route the
 * app opens on a click). GET news/getnewslistpageJsonByApp (currentPageNo): one page of the news,
 * newest first, each {title, image, userName, createTime, detailsUrl}. GET news/detail (id): the
 * news item's web page. GET "" (the home URL, ServerUrls.homeUrl): the home web page. GET
 * images/home/{name}.png: the PNG images the advert and the news point at.
 */
public class HomeArea implements Area {

    private static final int NEWS_PAGE_SIZE = 10;

    /** One news item; detailsUrl is built from the id once the server's address is known. */
    static class News {
        transient int id;
        String title;
        String image;
        String userName;
        String createTime;
        String detailsUrl;
        transient String content;
    }

    private final List<News> news = new ArrayList<>();
    private final Map<String, Color> images = new LinkedHashMap<>();

    public HomeArea() {
        images.put("advert", new Color(0x2E7D32));
        images.put("news", new Color(0x1565C0));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        String[] titles = {"社区开放日报名开启", "共享办公的一天", "本周会议室优惠", "新社区即将开业",
                "创业者沙龙回顾", "工位预订指南", "咖啡角上新", "会员权益升级", "门禁使用说明",
                "夏季活动预告", "企业服务上线", "社区图书角"};
        for (int i = 0; i < titles.length; i++) {
            News item = new News();
            item.id = i + 1;
            item.title = titles[i];
            item.userName = i % 2 == 0 ? "社区小编" : "运营中心";
            // the newest first, one day apart
            item.createTime = format.format(new Date(now - i * 24L * 3600 * 1000));
            item.content = titles[i] + "。详情请到社区前台咨询。";
            news.add(item);
        }
    }

    @Override
    public void register(Routes routes, final Store store) {
        routes.get("appCommon/adv.html", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return Reply.ok(advert(store));
            }
        });
        routes.get("news/getnewslistpageJsonByApp", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return Reply.page(newsPage(store), call.intParam("currentPageNo", 1), NEWS_PAGE_SIZE);
            }
        });
        routes.get("news/detail", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return newsDetail(call.intParam("id", 0));
            }
        });
        routes.get("", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                return homePage(store);
            }
        });
        routes.get("images/home/{}", new Endpoint() {
            @Override
            public Reply handle(Call call) {
                String file = call.getPath().substring(call.getPath().lastIndexOf('/') + 1);
                Color color = file.endsWith(".png") ? images.get(file.substring(0, file.length() - 4)) : null;
                if (color == null) {
                    return Reply.error(404, "no image " + file);
                }
                return Reply.raw("image/png", png(color));
            }
        });
    }

    private Map<String, Object> advert(Store store) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("imageUrl", store.getBaseUrl() + "images/home/advert.png");
        item.put("action", "newsList");
        List<Object> items = new ArrayList<>();
        items.add(item);
        Map<String, Object> advert = new LinkedHashMap<>();
        advert.put("advID", "adv-1");
        advert.put("showType", 0);
        advert.put("showSec", 3);
        advert.put("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        advert.put("type", 1);
        advert.put("itemList", items);
        return advert;
    }

    private synchronized List<News> newsPage(Store store) {
        for (News item : news) {
            item.image = store.getBaseUrl() + "images/home/news.png";
            item.detailsUrl = store.getBaseUrl() + "news/detail?id=" + item.id;
        }
        return new ArrayList<>(news);
    }

    private synchronized Reply newsDetail(int id) {
        for (News item : news) {
            if (item.id == id) {
                return html("<h1>" + item.title + "</h1><p>" + item.userName + " " + item.createTime
                        + "</p><p>" + item.content + "</p>");
            }
        }
        return Reply.error(404, "no news " + id);
    }

    /** The home page: links to a product, the member centre, the news list and an outside site. */
    private Reply homePage(Store store) {
        String base = store.getBaseUrl();
        return html("<h1>首页</h1><ul>"
                + "<li><a href=\"" + base + "product/getProduct?spuId=1\">精选商品</a></li>"
                + "<li><a href=\"" + base + "member/vip\">会员中心</a></li>"
                + "<li><a href=\"jmspacenewsList\">精彩资讯</a></li>"
                + "<li><a href=\"https://www.example.com/\">合作伙伴</a></li>"
                + "</ul>");
    }

    /** The plainest HTML page around body, as the app's web pages are served. */
    static Reply html(String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
        return Reply.raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
