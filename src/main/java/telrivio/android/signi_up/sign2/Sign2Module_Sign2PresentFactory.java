/*
 * Produces a SigniUp2MVP.Presenter through Sign2Module.sign2Present, feeding it a
 * SigniUp1MVP.Model. This is the same model type that the step-one presenter takes, so the
 * step-two presenter depends on the sign1 model interface. get() resolves that model lazily;
 * proxySign2Present takes one already built.
 */
package telrivio.android.signi_up.sign2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.signi_up.sign1.SigniUp1MVP;

public final class Sign2Module_Sign2PresentFactory implements Factory<SigniUp2MVP.Presenter> {
  private final Sign2Module module;

  private final Provider<SigniUp1MVP.Model> modelProvider;

  public Sign2Module_Sign2PresentFactory(Sign2Module module,
      Provider<SigniUp1MVP.Model> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public SigniUp2MVP.Presenter get() {
    // A null return from sign2Present is turned into a NullPointerException here instead of being
    // handed to SignUpStep2Activity.
    return Preconditions.checkNotNull(
        module.sign2Present(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Sign2Module_Sign2PresentFactory create(Sign2Module module,
      Provider<SigniUp1MVP.Model> modelProvider) {
    return new Sign2Module_Sign2PresentFactory(module, modelProvider);
  }

  /**
   * Bypasses the provider; the caller owns the module and model instances passed in.
   */
  public static SigniUp2MVP.Presenter proxySign2Present(Sign2Module instance,
      SigniUp1MVP.Model model) {
    return Preconditions.checkNotNull(
        instance.sign2Present(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
