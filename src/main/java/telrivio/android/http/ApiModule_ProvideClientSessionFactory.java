/*
 * Supplies the session OkHttpClient to the dependency graph through
 * ApiModule.provideClientSession. get relies on the module kept since construction and the static
 * proxy on a module passed in, and both reject a null client with a NullPointerException carrying
 * the message below.
 */
package telrivio.android.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideClientSessionFactory implements Factory<OkHttpClient> {
    private final ApiModule module;

    public ApiModule_ProvideClientSessionFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        // Called afresh on each get; whether the same client comes back is up to the module.
        return Preconditions.checkNotNull(
                module.provideClientSession(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiModule_ProvideClientSessionFactory create(ApiModule module) {
        return new ApiModule_ProvideClientSessionFactory(module);
    }

    public static okhttp3.OkHttpClient proxyProvideClientSession(ApiModule instance) {
        return Preconditions.checkNotNull(
                instance.provideClientSession(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
