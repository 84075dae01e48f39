/*
 * Retrofit interface whose calls return raw response bodies as Observable<String>: a connectivity
 * test GET with query parameters, a GET to any full URL, and a form-encoded POST.
 */
package xin.jmspace.coworking.manager.api;

import rx.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ConnectionApi {

    @GET("http://c.ndkey.com/amcloud/rest/connection/test")
    Observable<String> testConnection(@QueryMap Map<String, String> params);


    @GET
    Observable<String> fetchUrl(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, String> params);

}
