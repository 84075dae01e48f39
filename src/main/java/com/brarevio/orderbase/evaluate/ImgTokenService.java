/*
 * Retrofit interface for the image upload token request; every entry in the map becomes a query
 * parameter.
 */
package com.brarevio.orderbase.evaluate;

import request.ApiCall;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface ImgTokenService {

    @GET("getImgToken")
    ApiCall<String> getImgToken(@QueryMap Map<String, String> params);
}
