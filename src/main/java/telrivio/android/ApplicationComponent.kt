/*
 * Declares the Dagger graph for the whole app. The listed modules supply the bindings, and the
 * generated DaggerApplicationComponent builds them into one component, which TelrivioApplication
 * creates lazily and keeps. Because the component is marked @Singleton, each @Singleton provider
 * in those modules yields one shared instance for as long as that component lives. Screens and the
 * notification receiver get their dependencies by calling the matching inject overload with
 * themselves.
 */
package telrivio.android

import android.app.Application
import dagger.Component
import javax.inject.Singleton
import telrivio.android.http.ApiModule
import telrivio.android.init.InitModule
import telrivio.android.init.SplashActivity
import telrivio.android.login.LoginActivity
import telrivio.android.login.LoginModule
import telrivio.android.main.MainActivity
import telrivio.android.main.MainModule
import telrivio.android.model.repository.RepositoryModule
import telrivio.android.notification.NotificationServiceAction
import telrivio.android.recovery.reset_password_step.ResetPasswordActivity
import telrivio.android.recovery.reset_password_step.ResetPasswordModule
import telrivio.android.recovery.set_user_step.ForgotPasswordActivity
import telrivio.android.recovery.set_user_step.ForgotPasswordModule
import telrivio.android.recovery.validation_step.ValidateActivity
import telrivio.android.recovery.validation_step.ValidationModule
import telrivio.android.signi_up.sign1.SignUpStep1Activity
import telrivio.android.signi_up.sign1.Signi1Module
import telrivio.android.signi_up.sign2.Sign2Module
import telrivio.android.signi_up.sign2.SignUpStep2Activity
import telrivio.android.webview.WebViewActivity
import telrivio.android.webview.WebViewAdvancedActivity
import telrivio.android.webview.WebViewModule

/**
 * Each module listed here has to be given an instance in the builder inside TelrivioApplication,
 * so adding a module means updating both places.
 */
@Component(modules = [
    ApplicationModule::class,
    ApiModule::class,
    InitModule::class,
    MainModule::class,
    LoginModule::class,
    Signi1Module::class,
    WebViewModule::class,
    Sign2Module::class,
    ForgotPasswordModule::class,
    RepositoryModule::class,
    ValidationModule::class,
    ResetPasswordModule::class
])
@Singleton
interface ApplicationComponent {
    /**
     * Dagger chooses the members-injection code from the declared parameter type, so each class
     * that needs injected fields must have its own overload here. Passing a subclass to a
     * supertype's overload does not fill fields declared on the subclass.
     */
    fun inject(application : Application)
    fun inject(activity : SplashActivity)
    fun inject(activity : LoginActivity)
    fun inject(activity : MainActivity)
    fun inject(receiver : NotificationServiceAction)
    fun inject(activity : ResetPasswordActivity)
    fun inject(activity : ForgotPasswordActivity)
    fun inject(activity : ValidateActivity)
    fun inject(activity : SignUpStep1Activity)
    fun inject(activity : SignUpStep2Activity)
    fun inject(activity : WebViewActivity)
    fun inject(activity : WebViewAdvancedActivity)
}
