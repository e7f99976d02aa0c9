/*
 * Produces the main presenter from a main model through MainModule.mainPresente, keeping the
 * module and a model provider fixed at construction. get fetches the model on each call, and
 * proxyMainPresente takes one supplied by the caller.
 */
package telrivio.android.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_MainPresenteFactory implements Factory<MainMVP.Presenter> {
  private final MainModule module;

  private final Provider<MainMVP.Model> modelProvider;

  public MainModule_MainPresenteFactory(MainModule module, Provider<MainMVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MainMVP.Presenter get() {
    // checkNotNull turns a null presenter from mainPresente into a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNull(
        module.mainPresente(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_MainPresenteFactory create(
      MainModule module, Provider<MainMVP.Model> modelProvider) {
    return new MainModule_MainPresenteFactory(module, modelProvider);
  }

  /** Proxies {@link MainModule#mainPresente(MainMVP.Model)}. */
  public static MainMVP.Presenter proxyMainPresente(MainModule instance, MainMVP.Model model) {
    return Preconditions.checkNotNull(
        instance.mainPresente(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
