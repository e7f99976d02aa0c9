package telrivio.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import telrivio.android.http.TelrivioApiService

/**
 * Holds the Application instance, so it cannot be built without one and must be passed in
 * explicitly.
 */
@Module
class ApplicationModule(
        private val application: Application) {

    @Provides
    @Singleton
    fun providerContext(): Context = application

    /**
     * All consumers share the one private "TelrivioConfig" preferences file.
     */
    @Provides
    @Singleton
    fun configPreference(context: Context): SharedPreferences =
            context.getSharedPreferences("TelrivioConfig", Context.MODE_PRIVATE)

    @Provides
    @Singleton
    fun gsonProvider(): Gson  = Gson()


    /**
     * The service is the one qualified as "serviceLogin"; a different binding of
     * TelrivioApiService would not satisfy this.
     */
    @Provides
    @Singleton
    fun badgeProvider(context: Context,
                      @Named("serviceLogin")telrivioApiService: TelrivioApiService)= BadgeUtil(context, telrivioApiService)
}
