/*
 * Retrofit interface for the backend's index.php endpoint. Each call picks a server action through
 * task, option and format values, sent either in the query string or as form fields. Results come
 * back as RxJava Singles parsed by Gson. The one exception is the Google Places call, which goes
 * to an absolute URL.
 */
package telrivio.android.http

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import telrivio.android.model.api_model.Init
import telrivio.android.model.api_model.InitRecovery
import telrivio.android.model.api_model.Response
import telrivio.android.model.api_model.ResponseGoogle
import telrivio.android.model.api_model.SignUpInit

/**
 * The Api Service for Telrivio
 */
interface TelrivioApiService {


    /**
     * The query string is fixed in the path, and Retrofit resolves it against the client's base
     * URL.
     */
    @GET("index.php?task=start.appInit&option=com_wsinit&format=raw&view=app")
    fun getAppInit(): Single<Init>

    /**
     * Form-encoded. Thanks to the Kotlin defaults, callers such as InitPresenter pass only the
     * device name, token, username and password.
     */
    @FormUrlEncoded
    @POST("index.php?task=user.login&option=com_users&format=raw")
    fun login(@Field("modelName") modelName: String,
              @Field("deviceToken") deviceToken: String,
              @Field("username") username: String,
              @Field("password") password: String,
              @Field("isNotificheAttive") isNotificheAttive: Int = 1,
              @Field("platform") platform: String = "Android"): Single<Response>

    /**
     * Here task, option and format go as form fields rather than in the query string, and the
     * defaults select the badge task.
     */
    @FormUrlEncoded
    @POST("index.php")
    fun getBadge(@Field("task") task: String = "app.getBadge",
                 @Field("option") option: String = "com_telrivio",
                 @Field("format") format: String = "raw"): Single<Response>

    /**
     * Sends any map the caller builds as the form body to index.php, so the map must include its
     * own task and option fields.
     */
    @FormUrlEncoded
    @POST("index.php")
    fun post(@FieldMap fields: Map<String, String>): Single<Response>

    /**
     * The absolute URL overrides the base URL, but the request still runs through whichever client
     * built this service, including its interceptors and cookie jar.
     */
    @GET("https://maps.googleapis.com/maps/api/place/details/json")
    fun getPlaceGoogle(@Query("placeid") placeId: String,
                       @Query("key") key: String): Single<ResponseGoogle>

    @GET("index.php?task=signup.appInitRegistrazione&option=com_wsinit&format=raw")
    fun getAppSignUpInit(): Single<SignUpInit>

    @GET("index.php?task=passwordreset.appInitRecuperaPassword&option=com_wsinit&format=raw&view=app")
    fun initRecovery(): Single<InitRecovery>

    /**
     * Same form shape as getBadge, with the default task set to app.getAppToken.
     */
    @FormUrlEncoded
    @POST("index.php")
    fun getFormToken(@Field("task") task: String = "app.getAppToken",
                     @Field("option") option: String = "com_telrivio",
                     @Field("format") format: String = "raw"): Single<Response>
}
