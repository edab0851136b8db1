/*
 * Declares the server endpoints as Retrofit methods. Each returns a Call that the caller runs, for
 * example with enqueue as Login does, and annotated parameters become query parameters or
 * multipart parts. Person and Cure replies are parsed into models, while the others come back as
 * String.
 */
package com.cyvevik.miniEKG.rest;

import com.cyvevik.miniEKG.model.Cure;
import com.cyvevik.miniEKG.model.Person;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    //HASTA BİLGİSİ DÖNER
    @GET("gbzbl")
    Call<Person> GET_PERSON_INFO_URL(@Query("a")String userIdNo);

    /**
     * logId goes in the query string, and the RequestBody is sent as a multipart part named
     * "voice".
     */
    @POST("ecgvoice")
    @Multipart
    Call<String> ECG_VOICE_URL( @Query("logid")Integer logId,@Part("voice") RequestBody voice);

    @POST("pmyiw")
    Call<String> CLOSE_CURE_LOG_URL(@Query("a")Integer cureId,@Query("b")long logTime);

    @GET("xooei")
    Call<Cure> ADD_CURE_LOG_URL(@Query("a")Integer cureId,
                                @Query("b")Integer userPersonId,
                                @Query("c")Integer cureLogId,
                                @Query("e")String outHeartId,
                                @Query("f")String outHeartName,
                                @Query("h")Double HasLatitude,
                                @Query("i")Double HasLongitude);

    @POST("ecglog")
    Call<String> ECG_LOG_URL(@Query("logid")Integer logId,  @Query("log")String log);
}
