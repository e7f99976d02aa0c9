/*
 * Assembles the app's object graph. initialize wires providers for the API services, Context,
 * SharedPreferences, Gson, the repositories and BadgeUtil. Each inject method then hands an
 * activity or service its members. Presenters and their models are built anew on every inject
 * call, while everything behind a DoubleCheck provider is created once per component on first use
 * and then shared. A component comes only from builder(), whose build() requires ApiModule and
 * ApplicationModule and default-constructs the other modules before initialize runs.
 */
package telrivio.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import telrivio.android.http.ApiModule;
import telrivio.android.http.ApiModule_ProvideApiServiceFactory;
import telrivio.android.http.ApiModule_ProvideApiServiceLoginFactory;
import telrivio.android.http.ApiModule_ProvideApiServiceSessionFactory;
import telrivio.android.http.TelrivioApiService;
import telrivio.android.init.InitMVP;
import telrivio.android.init.InitModule;
import telrivio.android.init.InitModule_InitModelFactory;
import telrivio.android.init.InitModule_InitPresenterFactory;
import telrivio.android.init.SplashActivity;
import telrivio.android.init.SplashActivity_MembersInjector;
import telrivio.android.login.LoginActivity;
import telrivio.android.login.LoginActivity_MembersInjector;
import telrivio.android.login.LoginMVP;
import telrivio.android.login.LoginModule;
import telrivio.android.login.LoginModule_LoginModelFactory;
import telrivio.android.login.LoginModule_LoginPresenterFactory;
import telrivio.android.main.MainActivity;
import telrivio.android.main.MainActivity_MembersInjector;
import telrivio.android.main.MainMVP;
import telrivio.android.main.MainModule;
import telrivio.android.main.MainModule_MainModelFactory;
import telrivio.android.main.MainModule_MainPresenteFactory;
import telrivio.android.model.repository.InitRepository;
import telrivio.android.model.repository.RecoveryRepository;
import telrivio.android.model.repository.RepositoryModule;
import telrivio.android.model.repository.RepositoryModule_InitRepoFactory;
import telrivio.android.model.repository.RepositoryModule_RecoveryRepoFactory;
import telrivio.android.model.repository.RepositoryModule_SignRepoFactory;
import telrivio.android.model.repository.RepositoryModule_UserRepoFactory;
import telrivio.android.model.repository.RepositoryModule_ValidationRepoFactory;
import telrivio.android.model.repository.SignUpRepository;
import telrivio.android.model.repository.UserRepository;
import telrivio.android.model.repository.ValidationRepository;
import telrivio.android.notification.NotificationServiceAction;
import telrivio.android.notification.NotificationServiceAction_MembersInjector;
import telrivio.android.recovery.reset_password_step.ResetPasswordActivity;
import telrivio.android.recovery.reset_password_step.ResetPasswordActivity_MembersInjector;
import telrivio.android.recovery.reset_password_step.ResetPasswordMVP;
import telrivio.android.recovery.reset_password_step.ResetPasswordModule;
import telrivio.android.recovery.reset_password_step.ResetPasswordModule_ModelFactory;
import telrivio.android.recovery.reset_password_step.ResetPasswordModule_PresenterFactory;
import telrivio.android.recovery.set_user_step.ForgotPasswordActivity;
import telrivio.android.recovery.set_user_step.ForgotPasswordActivity_MembersInjector;
import telrivio.android.recovery.set_user_step.ForgotPasswordMVP;
import telrivio.android.recovery.set_user_step.ForgotPasswordModule;
import telrivio.android.recovery.set_user_step.ForgotPasswordModule_ModelFactory;
import telrivio.android.recovery.set_user_step.ForgotPasswordModule_PresenterFactory;
import telrivio.android.recovery.validation_step.ValidateActivity;
import telrivio.android.recovery.validation_step.ValidateActivity_MembersInjector;
import telrivio.android.recovery.validation_step.ValidateMVP;
import telrivio.android.recovery.validation_step.ValidationModule;
import telrivio.android.recovery.validation_step.ValidationModule_ModelFactory;
import telrivio.android.recovery.validation_step.ValidationModule_PresenterFactory;
import telrivio.android.signi_up.sign1.SignUpStep1Activity;
import telrivio.android.signi_up.sign1.SignUpStep1Activity_MembersInjector;
import telrivio.android.signi_up.sign1.Signi1Module;
import telrivio.android.signi_up.sign1.Signi1Module_SignModelFactory;
import telrivio.android.signi_up.sign1.Signi1Module_SignPresentFactory;
import telrivio.android.signi_up.sign1.SigniUp1MVP;
import telrivio.android.signi_up.sign2.Sign2Module;
import telrivio.android.signi_up.sign2.Sign2Module_Sign2PresentFactory;
import telrivio.android.signi_up.sign2.SignUpStep2Activity;
import telrivio.android.signi_up.sign2.SignUpStep2Activity_MembersInjector;
import telrivio.android.signi_up.sign2.SigniUp2MVP;
import telrivio.android.webview.WebViewActivity;
import telrivio.android.webview.WebViewActivity_MembersInjector;
import telrivio.android.webview.WebViewAdvancedActivity;
import telrivio.android.webview.WebViewAdvancedActivity_MembersInjector;
import telrivio.android.webview.WebViewMVP;
import telrivio.android.webview.WebViewModule;
import telrivio.android.webview.WebViewModule_WebViewModelFactory;
import telrivio.android.webview.WebViewModule_WebViewPresenterFactory;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Three separate TelrivioApiService providers are kept because three different ApiModule
   * factories back them, each cached on its own. This plain one feeds only InitRepository.
   */
  private Provider<TelrivioApiService> provideApiServiceProvider;

  /**
   * One cached InitRepository is shared by the Init, Main and Login models.
   */
  private Provider<InitRepository> initRepoProvider;

  /**
   * The cached Context is read by the SharedPreferences and BadgeUtil factories.
   */
  private Provider<Context> providerContextProvider;

  /**
   * A single SharedPreferences instance backs InitRepository, UserRepository and SignUpRepository.
   */
  private Provider<SharedPreferences> configPreferenceProvider;

  /**
   * Gson is shared by UserRepository and SignUpRepository.
   */
  private Provider<Gson> gsonProvider;

  /**
   * The cached UserRepository reaches the Init, Login and WebView models and
   * NotificationServiceAction.
   */
  private Provider<UserRepository> userRepoProvider;

  /**
   * This login service goes to the Init and Login presenters and to BadgeUtil.
   */
  private Provider<TelrivioApiService> provideApiServiceLoginProvider;

  /**
   * This session service is used by the sign-up, recovery and validation repositories and is
   * injected directly into NotificationServiceAction.
   */
  private Provider<TelrivioApiService> provideApiServiceSessionProvider;

  private Provider<SignUpRepository> signRepoProvider;

  private Provider<RecoveryRepository> recoveryRepoProvider;

  /**
   * Shared by the sign-up step 1, validate and reset password models.
   */
  private Provider<ValidationRepository> ValidationRepoProvider;

  /**
   * BadgeUtil is read only by the WebView model.
   */
  private Provider<BadgeUtil> badgeProvider;

  /**
   * Screen modules are held as plain instances rather than providers, because their models and
   * presenters are rebuilt through static proxy methods on every inject.
   */
  private InitModule initModule;

  private MainModule mainModule;

  private LoginModule loginModule;

  private Signi1Module signi1Module;

  private Sign2Module sign2Module;

  private WebViewModule webViewModule;

  private ForgotPasswordModule forgotPasswordModule;

  private ValidationModule validationModule;

  private ResetPasswordModule resetPasswordModule;

  /**
   * The constructor is private, so a component comes only from Builder.build, which guarantees
   * that every module field is non-null before initialize reads them.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds a new InitMVP.Model; only the repositories it receives are shared, because
   * their providers cache.
   */
  private InitMVP.Model getModel() {
    return InitModule_InitModelFactory.proxyInitModel(initModule, initRepoProvider.get(), userRepoProvider.get());
  }

  /**
   * The model is built first, so every presenter gets its own model. A null from either module
   * method throws NullPointerException inside the proxy.
   */
  private InitMVP.Presenter getPresenter() {
    return InitModule_InitPresenterFactory.proxyInitPresenter(initModule, getModel(), provideApiServiceLoginProvider.get());
  }

  /**
   * The Main model receives the same cached InitRepository and SignUpRepository that other screens
   * see.
   */
  private MainMVP.Model getModel2() {
    return MainModule_MainModelFactory.proxyMainModel(mainModule, initRepoProvider.get(), signRepoProvider.get());
  }

  private MainMVP.Presenter getPresenter2() {
    return MainModule_MainPresenteFactory.proxyMainPresente(mainModule, getModel2());
  }

  /**
   * The Login model draws on four cached repositories; the first call here may trigger creation of
   * the session service, preferences and Gson behind them.
   */
  private LoginMVP.Model getModel3() {
    return LoginModule_LoginModelFactory.proxyLoginModel(loginModule, userRepoProvider.get(), initRepoProvider.get(), recoveryRepoProvider.get(), signRepoProvider.get());
  }

  private LoginMVP.Presenter getPresenter3() {
    return LoginModule_LoginPresenterFactory.proxyLoginPresenter(loginModule, getModel3(), provideApiServiceLoginProvider.get());
  }

  /**
   * Each call yields a new sign-up model around the shared SignUpRepository and
   * ValidationRepository.
   */
  private SigniUp1MVP.Model getModel4() {
    return Signi1Module_SignModelFactory.proxySignModel(signi1Module, signRepoProvider.get(), ValidationRepoProvider.get());
  }

  private SigniUp1MVP.Presenter getPresenter4() {
    return Signi1Module_SignPresentFactory.proxySignPresent(signi1Module, getModel4());
  }

  /**
   * The step 2 presenter is given a freshly built step 1 model from getModel4, separate from the
   * one held by any step 1 presenter.
   */
  private SigniUp2MVP.Presenter getPresenter5() {
    return Sign2Module_Sign2PresentFactory.proxySign2Present(sign2Module, getModel4());
  }

  /**
   * The first call here creates BadgeUtil, which in turn may create the Context and the login
   * service it needs.
   */
  private WebViewMVP.Model getModel5() {
    return WebViewModule_WebViewModelFactory.proxyWebViewModel(webViewModule, userRepoProvider.get(), badgeProvider.get());
  }

  /**
   * Used for both WebViewActivity and WebViewAdvancedActivity; each inject call still gets its own
   * presenter and model.
   */
  private WebViewMVP.Presenter getPresenter6() {
    return WebViewModule_WebViewPresenterFactory.proxyWebViewPresenter(webViewModule, getModel5());
  }

  /**
   * The forgot-password model depends only on the cached RecoveryRepository.
   */
  private ForgotPasswordMVP.Model getModel6() {
    return ForgotPasswordModule_ModelFactory.proxyModel(forgotPasswordModule, recoveryRepoProvider.get());
  }

  private ForgotPasswordMVP.Presenter getPresenter7() {
    return ForgotPasswordModule_PresenterFactory.proxyPresenter(forgotPasswordModule, getModel6());
  }

  /**
   * The validate and reset password models receive the same ValidationRepository and
   * RecoveryRepository instances.
   */
  private ValidateMVP.Model getModel7() {
    return ValidationModule_ModelFactory.proxyModel(validationModule, ValidationRepoProvider.get(), recoveryRepoProvider.get());
  }

  private ValidateMVP.Presenter getPresenter8() {
    return ValidationModule_PresenterFactory.proxyPresenter(validationModule, getModel7());
  }

  private ResetPasswordMVP.Model getModel8() {
    return ResetPasswordModule_ModelFactory.proxyModel(resetPasswordModule, ValidationRepoProvider.get(), recoveryRepoProvider.get());
  }

  private ResetPasswordMVP.Presenter getPresenter9() {
    return ResetPasswordModule_PresenterFactory.proxyPresenter(resetPasswordModule, getModel8());
  }

  /**
   * Order matters here: each factory receives providers assigned on earlier lines. Moving
   * configPreferenceProvider above providerContextProvider, for example, would hand the factory a
   * null provider, which fails on the first get(). Nothing is instantiated yet; DoubleCheck defers
   * each module call to the first get() and reuses the result afterwards.
   */
  private void initialize(final Builder builder) {
    this.initModule = builder.initModule;
    // The DoubleCheck wrapper turns each binding into a lazily created, per-component single
    // instance.
    this.provideApiServiceProvider = DoubleCheck.provider(ApiModule_ProvideApiServiceFactory.create(builder.apiModule));
    this.providerContextProvider = DoubleCheck.provider(ApplicationModule_ProviderContextFactory.create(builder.applicationModule));
    this.configPreferenceProvider = DoubleCheck.provider(ApplicationModule_ConfigPreferenceFactory.create(builder.applicationModule, providerContextProvider));
    // InitRepository needs the plain API service and the preferences, both assigned just above.
    this.initRepoProvider = DoubleCheck.provider(RepositoryModule_InitRepoFactory.create(builder.repositoryModule, provideApiServiceProvider, configPreferenceProvider));
    this.gsonProvider = DoubleCheck.provider(ApplicationModule_GsonProviderFactory.create(builder.applicationModule));
    this.userRepoProvider = DoubleCheck.provider(RepositoryModule_UserRepoFactory.create(builder.repositoryModule, configPreferenceProvider, gsonProvider));
    this.provideApiServiceLoginProvider = DoubleCheck.provider(ApiModule_ProvideApiServiceLoginFactory.create(builder.apiModule));
    this.mainModule = builder.mainModule;
    this.provideApiServiceSessionProvider = DoubleCheck.provider(ApiModule_ProvideApiServiceSessionFactory.create(builder.apiModule));
    // SignUpRepository needs the session service, preferences and Gson; all three must already be
    // set.
    this.signRepoProvider = DoubleCheck.provider(RepositoryModule_SignRepoFactory.create(builder.repositoryModule, provideApiServiceSessionProvider, configPreferenceProvider, gsonProvider));
    this.loginModule = builder.loginModule;
    this.recoveryRepoProvider = DoubleCheck.provider(RepositoryModule_RecoveryRepoFactory.create(builder.repositoryModule, provideApiServiceSessionProvider));
    this.signi1Module = builder.signi1Module;
    this.ValidationRepoProvider = DoubleCheck.provider(RepositoryModule_ValidationRepoFactory.create(builder.repositoryModule, provideApiServiceSessionProvider));
    this.sign2Module = builder.sign2Module;
    this.webViewModule = builder.webViewModule;
    // BadgeUtil is fed the login service, not the session one.
    this.badgeProvider = DoubleCheck.provider(ApplicationModule_BadgeProviderFactory.create(builder.applicationModule, providerContextProvider, provideApiServiceLoginProvider));
    this.forgotPasswordModule = builder.forgotPasswordModule;
    this.validationModule = builder.validationModule;
    this.resetPasswordModule = builder.resetPasswordModule;
  }

  /**
   * Application receives no members; the body is empty, and the method only fulfils the
   * ApplicationComponent signature.
   */
  @Override
  public void inject(Application target) {
  }

  /**
   * Each inject overload forwards to a private helper that returns the instance; the returned
   * value is ignored here.
   */
  @Override
  public void inject(SplashActivity target) {
    injectSplashActivity(target);
  }

  @Override
  public void inject(MainActivity target) {
    injectMainActivity(target);
  }

  @Override
  public void inject(LoginActivity target) {
    injectLoginActivity(target);
  }

  @Override
  public void inject(SignUpStep1Activity target) {
    injectSignUpStep1Activity(target);
  }

  @Override
  public void inject(SignUpStep2Activity target) {
    injectSignUpStep2Activity(target);
  }

  @Override
  public void inject(WebViewActivity target) {
    injectWebViewActivity(target);
  }

  @Override
  public void inject(ForgotPasswordActivity target) {
    injectForgotPasswordActivity(target);
  }

  @Override
  public void inject(ValidateActivity target) {
    injectValidateActivity(target);
  }

  @Override
  public void inject(ResetPasswordActivity target) {
    injectResetPasswordActivity(target);
  }

  @Override
  public void inject(NotificationServiceAction target) {
    injectNotificationServiceAction(target);
  }

  @Override
  public void inject(WebViewAdvancedActivity target) {
    injectWebViewAdvancedActivity(target);
  }

  /**
   * Every call passes a newly built presenter, so injecting the same activity twice hands it a
   * different presenter and model.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, getPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, getPresenter2());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, getPresenter3());
    return instance;
  }

  private SignUpStep1Activity injectSignUpStep1Activity(SignUpStep1Activity instance) {
    SignUpStep1Activity_MembersInjector.injectPresenter(instance, getPresenter4());
    return instance;
  }

  private SignUpStep2Activity injectSignUpStep2Activity(SignUpStep2Activity instance) {
    SignUpStep2Activity_MembersInjector.injectPresenter(instance, getPresenter5());
    return instance;
  }

  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    WebViewActivity_MembersInjector.injectPresenter(instance, getPresenter6());
    return instance;
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    ForgotPasswordActivity_MembersInjector.injectPresenter(instance, getPresenter7());
    return instance;
  }

  private ValidateActivity injectValidateActivity(ValidateActivity instance) {
    ValidateActivity_MembersInjector.injectPresenter(instance, getPresenter8());
    return instance;
  }

  private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
    ResetPasswordActivity_MembersInjector.injectPresenter(instance, getPresenter9());
    return instance;
  }

  /**
   * NotificationServiceAction gets two cached objects, the session API service and UserRepository,
   * so every injected instance shares them.
   */
  private NotificationServiceAction injectNotificationServiceAction(NotificationServiceAction instance) {
    NotificationServiceAction_MembersInjector.injectTelrivioApiService(instance, provideApiServiceSessionProvider.get());
    NotificationServiceAction_MembersInjector.injectRepository(instance, userRepoProvider.get());
    return instance;
  }

  /**
   * This takes the same presenter path as WebViewActivity, but the instance it receives is
   * separate.
   */
  private WebViewAdvancedActivity injectWebViewAdvancedActivity(WebViewAdvancedActivity instance) {
    WebViewAdvancedActivity_MembersInjector.injectPresenter(instance, getPresenter6());
    return instance;
  }

  /**
   * The Builder collects modules before build(). Setters may be called in any order and more than
   * once, and the last value wins.
   */
  public static final class Builder {
    private ApiModule apiModule;

    private ApplicationModule applicationModule;

    private InitModule initModule;

    private MainModule mainModule;

    private LoginModule loginModule;

    private Signi1Module signi1Module;

    private WebViewModule webViewModule;

    private Sign2Module sign2Module;

    private ForgotPasswordModule forgotPasswordModule;

    private RepositoryModule repositoryModule;

    private ValidationModule validationModule;

    private ResetPasswordModule resetPasswordModule;

    private Builder() {
    }

    /**
     * A missing ApiModule or ApplicationModule makes build throw IllegalStateException naming the
     * class. Any other unset module is default-constructed. Defaults are written back into the
     * builder, so a second build reuses the same modules, yet yields a separate component with its
     * own caches.
     */
    public ApplicationComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are filled in only after both required checks pass, so a failed build leaves the
      // optional fields as they were.
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (initModule == null) {
        this.initModule = new InitModule();
      }
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (signi1Module == null) {
        this.signi1Module = new Signi1Module();
      }
      if (sign2Module == null) {
        this.sign2Module = new Sign2Module();
      }
      if (webViewModule == null) {
        this.webViewModule = new WebViewModule();
      }
      if (forgotPasswordModule == null) {
        this.forgotPasswordModule = new ForgotPasswordModule();
      }
      if (validationModule == null) {
        this.validationModule = new ValidationModule();
      }
      if (resetPasswordModule == null) {
        this.resetPasswordModule = new ResetPasswordModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Null is rejected at once with NullPointerException instead of waiting for build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Supplying a module replaces the default instance that build would otherwise create.
     */
    public Builder initModule(InitModule initModule) {
      this.initModule = Preconditions.checkNotNull(initModule);
      return this;
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder signi1Module(Signi1Module signi1Module) {
      this.signi1Module = Preconditions.checkNotNull(signi1Module);
      return this;
    }

    public Builder webViewModule(WebViewModule webViewModule) {
      this.webViewModule = Preconditions.checkNotNull(webViewModule);
      return this;
    }

    public Builder sign2Module(Sign2Module sign2Module) {
      this.sign2Module = Preconditions.checkNotNull(sign2Module);
      return this;
    }

    public Builder forgotPasswordModule(ForgotPasswordModule forgotPasswordModule) {
      this.forgotPasswordModule = Preconditions.checkNotNull(forgotPasswordModule);
      return this;
    }

    /**
     * RepositoryModule is optional; when omitted, build creates one with its no-argument
     * constructor.
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder validationModule(ValidationModule validationModule) {
      this.validationModule = Preconditions.checkNotNull(validationModule);
      return this;
    }

    public Builder resetPasswordModule(ResetPasswordModule resetPasswordModule) {
      this.resetPasswordModule = Preconditions.checkNotNull(resetPasswordModule);
      return this;
    }
  }
}
