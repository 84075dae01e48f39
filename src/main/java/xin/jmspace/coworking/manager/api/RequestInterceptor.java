package xin.jmspace.coworking.manager.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of the wifi-auth client (HomeManager2). A wifi portal answers the
 * connection test with a redirect to its own page; that address (it carries a query, to which
 * HomeManager2.queryAppUser appends the user name) is kept in HomeManager2.portalUrl, which
 * WifiAuthActivity needs before it can authenticate.
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String location = response.header("Location");
        if (response.isRedirect() && location != null) {
            HomeManager2.portalUrl = location;
        }
        return response;
    }
}
