/*
 * Supplies the edit-walk presenter. It fetches an API client and a persistent data manager from
 * their providers and passes both to the static MainModule.createEditWalkPresenter, so no module
 * instance is held.
 */
package com.galtara.walker.di;

import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.ui.editwalk.EditWalkScreen;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideEditWalkPresenterFactory implements Factory {
  private final Provider<ApiClient> clientProvider;

  private final Provider<PersistentDataManager> managerProvider;

  public MainModule_ProvideEditWalkPresenterFactory(Provider<ApiClient> clientProvider,
      Provider<PersistentDataManager> managerProvider) {
    this.clientProvider = clientProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public EditWalkScreen.Presenter get() {
    // Both dependencies are fetched on each call and a new presenter is built each time. Separate
    // requests therefore never share one presenter object through this factory.
    return provideEditWalkPresenter(clientProvider.get(), managerProvider.get());
  }

  public static MainModule_ProvideEditWalkPresenterFactory create(
      Provider<ApiClient> clientProvider, Provider<PersistentDataManager> managerProvider) {
    return new MainModule_ProvideEditWalkPresenterFactory(clientProvider, managerProvider);
  }

  public static EditWalkScreen.Presenter provideEditWalkPresenter(ApiClient apiClient,
      PersistentDataManager persistentDataManager) {
    // If MainModule returns a null presenter, a NullPointerException is thrown.
    return (EditWalkScreen.Presenter) Preconditions.checkNotNullFromProvides(MainModule.createEditWalkPresenter(apiClient, persistentDataManager));
  }
}
