/*
 * Supplies the session TelrivioApiService to the dependency graph through
 * ApiModule.provideApiServiceSession. get works from the module stored at construction and the
 * static proxy from a module passed in; either one throws a NullPointerException carrying the
 * message below when the result is null.
 */
package telrivio.android.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideApiServiceSessionFactory
        implements Factory<TelrivioApiService> {
    private final ApiModule module;

    public ApiModule_ProvideApiServiceSessionFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public TelrivioApiService get() {
        // Each call reaches the module again, so any reuse of the service depends on the module,
        // not on this factory.
        return Preconditions.checkNotNull(
                module.provideApiServiceSession(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiModule_ProvideApiServiceSessionFactory create(ApiModule module) {
        return new ApiModule_ProvideApiServiceSessionFactory(module);
    }

    public static TelrivioApiService proxyProvideApiServiceSession(ApiModule instance) {
        return Preconditions.checkNotNull(
                instance.provideApiServiceSession(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
