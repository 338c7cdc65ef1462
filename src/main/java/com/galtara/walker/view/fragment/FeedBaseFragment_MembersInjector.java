/*
 * Supplies a FeedBaseFragment with its five dependencies and exposes the per-member steps that
 * subclass injectors reuse. injectMembers pulls a value from each stored provider and passes it to
 * one of five public static methods. Each of those methods calls the matching setter on the
 * fragment. FeedAvailableRequestedFragment_MembersInjector and FeedFragment_MembersInjector call
 * these same static methods before setting their own members.
 */
package com.galtara.walker.view.fragment;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FeedBaseFragment_MembersInjector implements MembersInjector<FeedBaseFragment> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiClientKotlin> apiClientKotlinProvider;

  private final Provider<ContentManager> contentManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<PersistentDataManager> persistentDataManagerProvider;

  /**
   * Stores the five providers. No dependency is fetched until injectMembers runs.
   */
  public FeedBaseFragment_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiClientKotlinProvider = apiClientKotlinProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.persistentDataManagerProvider = persistentDataManagerProvider;
  }

  /**
   * Factory that forwards its arguments unchanged, in the same order, to the constructor.
   */
  public static MembersInjector<FeedBaseFragment> create(Provider<ApiClient> apiClientProvider,
      Provider<ApiClientKotlin> apiClientKotlinProvider,
      Provider<ContentManager> contentManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<PersistentDataManager> persistentDataManagerProvider) {
    return new FeedBaseFragment_MembersInjector(apiClientProvider, apiClientKotlinProvider, contentManagerProvider, navigationManagerProvider, persistentDataManagerProvider);
  }

  @Override
  public void injectMembers(FeedBaseFragment instance) {
    // Each value is obtained with get() just before its setter runs. A failing provider therefore
    // stops injection, and the setters after it are not called.
    injectSetApiClient(instance, apiClientProvider.get());
    injectSetApiClientKotlin(instance, apiClientKotlinProvider.get());
    injectSetContentManager(instance, contentManagerProvider.get());
    injectSetNavigationManager(instance, navigationManagerProvider.get());
    injectSetPersistentDataManager(instance, persistentDataManagerProvider.get());
  }

  /**
   * Goes through the setter instead of a field, so any logic in setApiClient runs during
   * injection. The subclass injectors call this method with their own fragment instances.
   */
  public static void injectSetApiClient(FeedBaseFragment instance, ApiClient apiClient) {
    instance.setApiClient(apiClient);
  }

  public static void injectSetApiClientKotlin(FeedBaseFragment instance,
      ApiClientKotlin apiClientKotlin) {
    instance.setApiClientKotlin(apiClientKotlin);
  }

  public static void injectSetContentManager(FeedBaseFragment instance,
      ContentManager contentManager) {
    instance.setContentManager(contentManager);
  }

  public static void injectSetNavigationManager(FeedBaseFragment instance,
      NavigationManager navigationManager) {
    instance.setNavigationManager(navigationManager);
  }

  public static void injectSetPersistentDataManager(FeedBaseFragment instance,
      PersistentDataManager persistentDataManager) {
    instance.setPersistentDataManager(persistentDataManager);
  }
}
