/*
 * Serves as the app's process-wide entry point: it owns the Dagger component, sets up notification
 * channels at startup and tracks whether any activity is visible. The component is built on first
 * access to component, and the inject call in onCreate forces that build before any activity runs.
 * The foreground flag is written by process lifecycle callbacks and can be read by other code
 * through the application instance.
 */
package telrivio.android

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ProcessLifecycleOwner
import android.util.Log
import telrivio.android.http.ApiModule
import telrivio.android.init.InitModule
import telrivio.android.main.MainModule
import telrivio.android.model.repository.RepositoryModule
import telrivio.android.notification.NotificationUtil
import telrivio.android.recovery.reset_password_step.ResetPasswordModule
import telrivio.android.recovery.set_user_step.ForgotPasswordModule
import telrivio.android.recovery.validation_step.ValidationModule
import telrivio.android.signi_up.sign1.Signi1Module
import telrivio.android.signi_up.sign2.Sign2Module
import telrivio.android.webview.WebViewModule

class TelrivioApplication : Application(), LifecycleObserver {
    /**
     * Every module the component declares is given an instance here. build() fails at runtime if a
     * module that needs constructor arguments, such as ApplicationModule or ApiModule, is left
     * out.
     */
    val component : ApplicationComponent by lazy{
        DaggerApplicationComponent
                .builder()
                .applicationModule(ApplicationModule(this))
                .repositoryModule(RepositoryModule())
                .apiModule(ApiModule(this))
                .initModule(InitModule())
                .mainModule(MainModule())
                .signi1Module(Signi1Module())
                .sign2Module(Sign2Module())
                .webViewModule(WebViewModule())
                .forgotPasswordModule(ForgotPasswordModule())
                .validationModule(ValidationModule())
                .resetPasswordModule(ResetPasswordModule())
                .build()
    }

    override fun onCreate() {
        super.onCreate()
        NotificationUtil.createChannels(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        this.component.inject(this)
    }

    /**
     * Starts false and becomes true on the process's first ON_START. ProcessLifecycleOwner emits
     * ON_STOP only after the last activity stops, so switching between activities does not flip
     * it.
     */
    var foreground = false

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        foreground = false
        Log.d("OnLifecycleEvent", "App in background")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        foreground = true
        Log.d("OnLifecycleEvent", "App in foreground")
    }

}
