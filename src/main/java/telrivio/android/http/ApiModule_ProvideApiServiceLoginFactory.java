/*
 * Supplies the login TelrivioApiService to the dependency graph by calling
 * ApiModule.provideApiServiceLogin. get uses the module held since construction, while the static
 * proxy takes the module as an argument; both throw a NullPointerException with the message below
 * if the module returns null.
 */
package telrivio.android.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideApiServiceLoginFactory implements Factory<TelrivioApiService> {
    private final ApiModule module;

    public ApiModule_ProvideApiServiceLoginFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public TelrivioApiService get() {
        // The module method runs on every get; this factory keeps no instance of its own.
        return Preconditions.checkNotNull(
                module.provideApiServiceLogin(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ApiModule_ProvideApiServiceLoginFactory create(ApiModule module) {
        return new ApiModule_ProvideApiServiceLoginFactory(module);
    }

    public static TelrivioApiService proxyProvideApiServiceLogin(ApiModule instance) {
        return Preconditions.checkNotNull(
                instance.provideApiServiceLogin(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
