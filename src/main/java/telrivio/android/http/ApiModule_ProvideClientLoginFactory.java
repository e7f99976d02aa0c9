/*
 * Supplies the login OkHttpClient to the dependency graph by calling ApiModule.provideClientLogin.
 * get uses the stored module, while the static proxy accepts one as an argument; a null result
 * from the module makes either path throw a NullPointerException with the message below.
 */
package telrivio.android.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideClientLoginFactory implements Factory<OkHttpClient> {
    private final ApiModule module;

    public ApiModule_ProvideClientLoginFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        // No client is cached here; every get asks the module for one.
        return Preconditions.checkNotNull(
                module.provideClientLogin(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiModule_ProvideClientLoginFactory create(ApiModule module) {
        return new ApiModule_ProvideClientLoginFactory(module);
    }

    public static okhttp3.OkHttpClient proxyProvideClientLogin(ApiModule instance) {
        return Preconditions.checkNotNull(
                instance.provideClientLogin(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
