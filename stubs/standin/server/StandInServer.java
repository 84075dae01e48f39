// Stand-in for the app's backend (the coworking server behind ServerUrls / HttpConfig): a small
// HTTP server on 127.0.0.1 that keeps its data in memory and answers in the app's envelope.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the stand-in server on an ephemeral port of 127.0.0.1. Every area registers its endpoints
 * in {@link #AREAS}; all of them share one {@link Store} (users and login sessions).
 */
public class StandInServer {

    /** The personal centre's coupons; the mall and the bookings pay with them. */
    private final PersonalArea personal = new PersonalArea();

    /** The community's feeds; the company area answers a company's feed page from them. */
    private final SocialArea social = new SocialArea();

    /** The companies and their members; the booking area reads them for company leases. */
    private final CompanyArea companies = new CompanyArea(social);

    /**
     * The areas whose endpoints the server answers; an area adds its class here. Each server has
     * its own areas, since an area seeds its records when it registers.
     */
    private final Area[] AREAS = {
            new UserArea(),
            new UploadArea(),
            new PayArea(),
            new ShopArea(personal),
            new BookingArea(companies, personal),
            new HomeArea(),
            companies,
            personal,
            social,
            new DoorArea(),
            new ChatArea(),
            new MapArea(),
    };

    private final Store store = new Store();
    private final AtomicInteger answering = new AtomicInteger();
    private HttpServer server;
    private String baseUrl;

    /**
     * Starts the server and returns its base URL, e.g. "http://127.0.0.1:41234/".
     */
    public synchronized String start() throws IOException {
        final Routes routes = new Routes();
        for (Area area : AREAS) {
            area.register(routes, store);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answering.incrementAndGet();
                try {
                    routes.handle(exchange);
                } finally {
                    answering.decrementAndGet();
                }
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store.setBaseUrl(baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Whether a request is being answered right now (the host waits for it before it settles). */
    public boolean isAnswering() {
        return answering.get() > 0;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public Store getStore() {
        return store;
    }
}
