/*
 * Dagger module that reads the server base URL from resources and builds OkHttp clients, Retrofit
 * instances and TelrivioApiService instances from it. There are three service bindings: an unnamed
 * one with no cookie jar, "serviceLogin" whose client uses CookieJarLogin, and "serviceSession"
 * whose client uses CookieJarSession. Every client logs traffic through a BASIC
 * HttpLoggingInterceptor. The service providers call the client and Retrofit providers directly,
 * so each service is built on its own client and Retrofit instance.
 */
package telrivio.android.http

import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import telrivio.android.R

@Module
class ApiModule(context: Context) {

    /**
     * Read once when the module is constructed. Every Retrofit instance built by the service
     * providers uses it as the base URL.
     */
    private val BASEURL: String = context.getString(R.string.base_url)

    @Provides
    @Singleton
    fun provideClient(): OkHttpClient {

        val interceptor = HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, not headers or bodies.
        interceptor.level = HttpLoggingInterceptor.Level.BASIC

        return OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build()
    }

    @Provides
    @Singleton
    fun provideClientLogin(): OkHttpClient {

        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC


        return OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .cookieJar(CookieJarLogin())
                .build()
    }

    @Provides
    @Singleton
    fun provideClientSession(): OkHttpClient {

        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BASIC


        return OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .cookieJar(CookieJarSession())
                .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(baseURL: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    @Provides
    @Singleton
    fun provideApiService(): TelrivioApiService {
        // Calling the providers as plain methods builds a new client and a new Retrofit for this
        // service instead of reusing ones from the graph.
        return provideRetrofit(BASEURL, provideClient()).create(TelrivioApiService::class.java)
    }

    @Provides
    @Named("serviceLogin")
    @Singleton
    fun provideApiServiceLogin(): TelrivioApiService {
        // InitModule injects this binding, so the start-up login runs through the CookieJarLogin
        // client.
        return provideRetrofit(BASEURL, provideClientLogin()).create(TelrivioApiService::class.java)
    }

    @Provides
    @Named("serviceSession")
    @Singleton
    fun provideApiServiceSession(): TelrivioApiService {
        return provideRetrofit(BASEURL, provideClientSession()).create(TelrivioApiService::class.java)
    }
}
