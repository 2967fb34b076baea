/*
 * Retrofit endpoint that POSTs the form fields login and senha to the relative path login,
 * producing a LoginResponse.
 */
package com.talrilix.video.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> fazerLogin(
            @Field("login") String username,
            @Field("senha") String senha
    );
}
