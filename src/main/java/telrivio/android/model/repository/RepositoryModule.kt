/*
 * Dagger module that binds each repository interface to its implementation with @Singleton, so
 * every injection of one interface from the same component gets one shared instance. Sign-up,
 * recovery and validation take the TelrivioApiService qualified as "serviceSession", while the
 * init repository takes the unqualified one, so the graph must provide both bindings. Init, user
 * and sign-up also take the SharedPreferences, and user and sign-up share the Gson instance.
 */
package telrivio.android.model.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import telrivio.android.http.TelrivioApiService
import telrivio.android.model.implementation_repository.InitImpRepository
import telrivio.android.model.implementation_repository.RecoveryImpRepository
import telrivio.android.model.implementation_repository.SignUpImpRepository
import telrivio.android.model.implementation_repository.UserImpRepository
import telrivio.android.model.implementation_repository.ValidateImpRepository

@Module
class RepositoryModule {
    @Provides
    @Singleton
    fun initRepo(telrivioApiService: TelrivioApiService, sharedPreferences: SharedPreferences): InitRepository
    { return InitImpRepository(telrivioApiService, sharedPreferences) }

    @Provides
    @Singleton
    fun userRepo(sharedPreferences: SharedPreferences, gson: Gson): UserRepository
    { return UserImpRepository(sharedPreferences, gson) }

    @Provides
    @Singleton
    fun signRepo(@Named("serviceSession")telrivioApiService: TelrivioApiService, sharedPreferences: SharedPreferences, gson: Gson): SignUpRepository
    { return SignUpImpRepository(telrivioApiService, sharedPreferences, gson) }

    @Provides
    @Singleton
    fun recoveryRepo(@Named("serviceSession")telrivioApiService: TelrivioApiService): RecoveryRepository
    { return RecoveryImpRepository(telrivioApiService) }

    @Provides
    @Singleton
    fun ValidationRepo(@Named("serviceSession")telrivioApiService: TelrivioApiService): ValidationRepository
    { return ValidateImpRepository(telrivioApiService) }
}
