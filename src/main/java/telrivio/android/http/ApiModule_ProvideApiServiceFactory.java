/*
 * Dagger factory that asks the ApiModule for its service on every get and turns a null result into
 * an error.
 */
package telrivio.android.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the unnamed API service, the one without a cookie jar, from the module.
 */
public final class ApiModule_ProvideApiServiceFactory implements Factory<TelrivioApiService> {
    private final ApiModule module;

    public ApiModule_ProvideApiServiceFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public TelrivioApiService get() {
        // checkNotNull throws NullPointerException with this message when provideApiService
        // returns null, so callers never receive null.
        return Preconditions.checkNotNull(
                module.provideApiService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * create only wraps the module; the service is built on each get.
     */
    public static ApiModule_ProvideApiServiceFactory create(ApiModule module) {
        return new ApiModule_ProvideApiServiceFactory(module);
    }

    /**
     * Makes the same checked call on a module passed in, without building a factory.
     */
    public static TelrivioApiService proxyProvideApiService(ApiModule instance) {
        return Preconditions.checkNotNull(
                instance.provideApiService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
