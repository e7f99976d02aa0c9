/*
 * Fills SplashActivity's presenter field with an InitMVP.Presenter taken from its provider, once
 * per injectMembers call.
 */
package telrivio.android.init;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<InitMVP.Presenter> presenterProvider;

    public SplashActivity_MembersInjector(Provider<InitMVP.Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<InitMVP.Presenter> presenterProvider) {
        return new SplashActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(SplashActivity instance, InitMVP.Presenter presenter) {
        // Writes the field directly, so presenter must stay visible to this package; making it
        // private would break this assignment.
        instance.presenter = presenter;
    }
}
