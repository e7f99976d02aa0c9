/*
 * Produces a SigniUp1MVP.Presenter by resolving a SigniUp1MVP.Model from its provider and handing
 * it to Signi1Module.signPresent, so the presenter gets whatever model that binding supplies.
 */
package telrivio.android.signi_up.sign1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Signi1Module_SignPresentFactory implements Factory<SigniUp1MVP.Presenter> {
  private final Signi1Module module;

  private final Provider<SigniUp1MVP.Model> modelProvider;

  public Signi1Module_SignPresentFactory(Signi1Module module,
      Provider<SigniUp1MVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SigniUp1MVP.Presenter get() {
    // The model is resolved only when get() runs, not when the factory is constructed. A null
    // presenter from the module ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.signPresent(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Signi1Module_SignPresentFactory create(Signi1Module module,
      Provider<SigniUp1MVP.Model> modelProvider) {
    return new Signi1Module_SignPresentFactory(module, modelProvider);
  }

  /**
   * Same null-checked call as get(), for a caller that supplies the model directly.
   */
  public static SigniUp1MVP.Presenter proxySignPresent(Signi1Module instance,
      SigniUp1MVP.Model model) {
    return Preconditions.checkNotNull(
        instance.signPresent(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
