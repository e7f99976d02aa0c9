/*
 * Fills the two injectable fields of an already-built NotificationServiceAction from Dagger
 * providers. The providers are stored once, either through the constructor or through create.
 * injectMembers then pulls one value from each provider and passes it to a static setter. Each
 * setter assigns the field directly, so the target fields must be reachable from this package.
 */
package telrivio.android.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import telrivio.android.http.TelrivioApiService;
import telrivio.android.model.repository.UserRepository;

public final class NotificationServiceAction_MembersInjector implements MembersInjector<NotificationServiceAction> {
  private final Provider<TelrivioApiService> telrivioApiServiceProvider;

  private final Provider<UserRepository> repositoryProvider;

  public NotificationServiceAction_MembersInjector(Provider<TelrivioApiService> telrivioApiServiceProvider, Provider<UserRepository> repositoryProvider) {
    this.telrivioApiServiceProvider = telrivioApiServiceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<NotificationServiceAction> create(Provider<TelrivioApiService> telrivioApiServiceProvider, Provider<UserRepository> repositoryProvider) {
    return new NotificationServiceAction_MembersInjector(telrivioApiServiceProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(NotificationServiceAction instance) {
    // The API service is set before the repository. Each call to injectMembers asks both providers
    // again, so whether repeated injections share instances depends on how those providers are
    // scoped.
    injectTelrivioApiService(instance, telrivioApiServiceProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * This static setter lets a caller that already holds a service assign it without going through
   * a provider.
   */
  public static void injectTelrivioApiService(NotificationServiceAction instance, TelrivioApiService telrivioApiService) {
    instance.telrivioApiService = telrivioApiService;
  }

  public static void injectRepository(NotificationServiceAction instance, UserRepository repository) {
    instance.repository = repository;
  }
}
