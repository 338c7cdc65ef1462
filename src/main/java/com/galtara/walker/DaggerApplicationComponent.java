/*
 * Wires the walker app's shared services and hands them to activities, fragments, bottom sheets,
 * view models, a location service, a broadcast receiver and manager objects that are not built
 * through constructors here. A Builder collects a required MainModule and an optional RestModule,
 * then creates one component whose initialize step links provider objects into a dependency graph.
 * The application and database feed the DAOs and repositories. The persistent data, content and
 * events managers feed the request, error-correcting and authenticator interceptors, which feed
 * one Retrofit instance behind both the Java and Kotlin API clients. Most providers are wrapped in
 * DoubleCheck, so each such object is created lazily on its first get() and the same instance is
 * returned afterwards for the life of the component. Each public inject overload forwards to a
 * private method that writes fields through MembersInjector helpers, superclass fields first, and
 * returns the same object.
 */
package com.galtara.walker;

import com.google.gson.Gson;
import com.galtara.common.util.deeplink.LinkDispatcherActivity;
import com.galtara.walker.di.DataModule_ProvideDatabaseFactory;
import com.galtara.walker.di.DataModule_ProvideInProgressLocationDaoFactory;
import com.galtara.walker.di.DataModule_ProvideInProgressLocationRepositoryFactory;
import com.galtara.walker.di.DataModule_ProvideRateWagExperienceRepositoryFactory;
import com.galtara.walker.di.DataModule_ProvideWalkIssueDaoFactory;
import com.galtara.walker.di.MainModule;
import com.galtara.walker.di.MainModule_ContentManagerFactory;
import com.galtara.walker.di.MainModule_GetFeatureFlagsManagerFactory;
import com.galtara.walker.di.MainModule_PersistentDataManagerFactory;
import com.galtara.walker.di.MainModule_ProvideApplicationFactory;
import com.galtara.walker.di.MainModule_WagEventsManagerFactory;
import com.galtara.walker.di.RestModule;
import com.galtara.walker.di.RestModule_ApiClientFactory;
import com.galtara.walker.di.RestModule_ApiClientKotlinFactory;
import com.galtara.walker.di.RestModule_GsonFactory;
import com.galtara.walker.di.RestModule_ProvideAuthenticatorInterceptorFactory;
import com.galtara.walker.di.RestModule_ProvideErrorCorrectingInterceptorFactory;
import com.galtara.walker.di.RestModule_RetrofitApiFactory;
import com.galtara.walker.di.RestModule_RetrofitApiKotlinFactory;
import com.galtara.walker.di.RestModule_RetrofitFactory;
import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.NavigationManager_Factory;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.helper.SessionManager_Factory;
import com.galtara.walker.manager.BrazeBroadCastReceiver;
import com.galtara.walker.manager.BrazeBroadCastReceiver_MembersInjector;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.FeatureFlagsManager_MembersInjector;
import com.galtara.walker.manager.SplitClientManager;
import com.galtara.walker.manager.SplitClientManager_MembersInjector;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.manager.WagEventsManager_MembersInjector;
import com.galtara.walker.model.viewmodel.DynamicPricingViewModel;
import com.galtara.walker.model.viewmodel.DynamicPricingViewModel_MembersInjector;
import com.galtara.walker.model.viewmodel.services.ServicesViewModel;
import com.galtara.walker.model.viewmodel.services.ServicesViewModel_MembersInjector;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;
import com.galtara.walker.persistence.repository.RateWagExperienceRepository;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;
import com.galtara.walker.rest.RequestInterceptor;
import com.galtara.walker.rest.RequestInterceptor_Factory;
import com.galtara.walker.rest.RetrofitApiClient;
import com.galtara.walker.rest.RetrofitApiClientKotlin;
import com.galtara.walker.rest.RetrofitApiClientKotlin_Factory;
import com.galtara.walker.rest.RetrofitApiClient_Factory;
import com.galtara.walker.service.InProgressWalkLocationService;
import com.galtara.walker.service.InProgressWalkLocationService_MembersInjector;
import com.galtara.walker.ui.activity.BaseActivity;
import com.galtara.walker.ui.activity.BaseActivity_MembersInjector;
import com.galtara.walker.ui.activity.EmergencyCallActivity;
import com.galtara.walker.ui.activity.EmergencyCallActivity_MembersInjector;
import com.galtara.walker.ui.activity.WalkReportCardActivity;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.galtara.walker.ui.fragment.AutoInstantPaySettingsBottomSheet;
import com.galtara.walker.ui.fragment.AutoInstantPaySettingsBottomSheet_MembersInjector;
import com.galtara.walker.ui.fragment.BaseDialogFragment;
import com.galtara.walker.ui.fragment.BaseDialogFragment_MembersInjector;
import com.galtara.walker.ui.fragment.BaseFragment;
import com.galtara.walker.ui.fragment.BaseFragment_MembersInjector;
import com.galtara.walker.ui.fragment.BookedWalksFragment;
import com.galtara.walker.ui.fragment.BookedWalksFragment_MembersInjector;
import com.galtara.walker.ui.fragment.EndServiceEarlyReasonsFragment;
import com.galtara.walker.ui.fragment.EndServiceEarlyReasonsFragment_MembersInjector;
import com.galtara.walker.ui.fragment.LiveWalkPeePoopBottomSheet;
import com.galtara.walker.ui.fragment.LiveWalkPeePoopBottomSheet_MembersInjector;
import com.galtara.walker.ui.fragment.PayForItBottomSheet;
import com.galtara.walker.ui.fragment.PayForItBottomSheet_MembersInjector;
import com.galtara.walker.ui.fragment.ServiceRequestsFragment;
import com.galtara.walker.ui.fragment.ServiceRequestsFragment_MembersInjector;
import com.galtara.walker.ui.fragment.SubmitEtaDialogFragment;
import com.galtara.walker.ui.fragment.WalkerEarningInstantPayBottomSheet;
import com.galtara.walker.ui.fragment.WalkerEarningInstantPayBottomSheet_MembersInjector;
import com.galtara.walker.ui.fragment.WalkerEtaBottomSheet;
import com.galtara.walker.ui.fragment.WalkerEtaBottomSheet_MembersInjector;
import com.galtara.walker.ui.fragment.dialog.PetParentMatchNotesBottomSheet;
import com.galtara.walker.ui.fragment.dialog.PetParentMatchNotesBottomSheet_MembersInjector;
import com.galtara.walker.view.activity.OnMyWayActivity;
import com.galtara.walker.view.activity.OnMyWayActivity_MembersInjector;
import com.galtara.walker.view.activity.RateWagCategoryDetailsActivity;
import com.galtara.walker.view.activity.RateWagCategoryDetailsActivity_MembersInjector;
import com.galtara.walker.view.activity.RateWagExperienceActivity;
import com.galtara.walker.view.activity.RateWagExperienceActivity_MembersInjector;
import com.galtara.walker.view.fragment.FeedAvailableRequestedFragment;
import com.galtara.walker.view.fragment.FeedAvailableRequestedFragment_MembersInjector;
import com.galtara.walker.view.fragment.FeedBaseFragment;
import com.galtara.walker.view.fragment.FeedBaseFragment_MembersInjector;
import com.galtara.walker.view.fragment.FeedFragment;
import com.galtara.walker.view.fragment.FeedFragment_MembersInjector;
import com.galtara.walker.view.fragment.dialogfragment.Sent1099DocumentConfirmBottomSheetDialog;
import com.galtara.walker.view.fragment.dialogfragment.Sent1099DocumentConfirmBottomSheetDialog_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds no state of its own; all state lives in the ApplicationComponentImpl that build() returns.
 * Separate build() calls therefore produce graphs that share module objects but not cached
 * services.
 */
@SuppressWarnings("ALL")
public final class DaggerApplicationComponent {
	/**
	 * Returns a new Builder on each call, so module settings never carry over between components
	 * built from different calls.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Mutable collector for the two modules. Setters return this so calls can be chained, and a
	 * setter called twice keeps only the last module given.
	 */
	public static final class Builder {
		/**
		 * Required: build() fails if this is still null when it runs.
		 */
		private MainModule mainModule;
		/**
		 * Optional: build() supplies a default RestModule when this was never set.
		 */
		private RestModule restModule;

		/**
		 * Private, so a Builder can only be obtained through builder().
		 */
		private Builder() {
		}

		public Builder mainModule(MainModule mainModule) {
			// Rejects null at once with a NullPointerException from Preconditions.checkNotNull,
			// instead of failing later inside a factory on the first get().
			this.mainModule = Preconditions.checkNotNull(mainModule);
			return this;
		}

		public Builder restModule(RestModule restModule) {
			// Same null rejection as mainModule. Passing null does not request the default
			// RestModule; only skipping this call does.
			this.restModule = Preconditions.checkNotNull(restModule);
			return this;
		}

		/**
		 * Validates, fills in defaults and creates the component. The Builder is not reset
		 * afterwards, so calling build() again yields a second, independent component built from
		 * the same module objects.
		 */
		public ApplicationComponent build() {
			// Throws IllegalStateException naming MainModule if mainModule(...) was never called.
			// The application, content, persistent data, events and feature-flag providers all
			// come from that module, so there is no default for it.
			Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
			// The default is stored back on the Builder, so a later build() on the same Builder
			// reuses this exact RestModule instance instead of making another.
			if (restModule == null) {
				this.restModule = new RestModule();
			}
			// The constructor only links providers. No module method runs until some get() is
			// called on a provider, so build() itself cannot fail inside a module.
			return new ApplicationComponentImpl(mainModule, restModule);
		}
	}

	/**
	 * Concrete graph with one field per binding, each holding the provider that returns that
	 * object. Fields are assigned once, in initialize, and are only read afterwards by apiClient()
	 * and the inject methods.
	 */
	private static final class ApplicationComponentImpl implements ApplicationComponent {
		private final ApplicationComponentImpl applicationComponentImpl = this;
		/**
		 * Cached. It is handed to activities, fragments, bottom sheets, the feature flags manager,
		 * the location service and the rate-experience repository, and it is also returned by
		 * apiClient().
		 */
		private Provider<ApiClient> apiClientProvider;
		/**
		 * Raw Provider of the application object from MainModule. It is the root of the database,
		 * request interceptor and authenticator chains.
		 */
		private Provider applicationProvider;
		private Provider<NavigationManager> navigationManagerProvider;
		/**
		 * Cached SessionManager built from the content manager, persistent data manager and
		 * request interceptor. It therefore holds the same RequestInterceptor instance that the
		 * Retrofit factory receives.
		 */
		private Provider<SessionManager> sessionManagerProvider;
		private Provider<PersistentDataManager> persistentDataManagerProvider;
		private Provider<RateWagExperienceRepository> rateWagExperienceRepositoryProvider;
		private Provider<Gson> provideGsonProvider;
		private Provider<WagEventsManager> wagEventsManagerProvider;
		private Provider<FeatureFlagsManager> featureFlagsManagerProvider;
		private Provider<InProgressLocationRepository> inProgressLocationRepositoryProvider;
		/**
		 * Cached database built from the application. Both DAO providers read from it, so they
		 * share one database object.
		 */
		private Provider provideDatabaseProvider;
		private Provider<ContentManager> contentManagerProvider;
		private Provider provideInProgressLocationDaoProvider;
		private Provider provideErrorCorrectingInterceptorProvider;
		/**
		 * Cached Retrofit instance. The Java and Kotlin API interfaces are both created from it.
		 */
		private Provider provideRetrofitProvider;
		/**
		 * Not wrapped in DoubleCheck, so every get() runs RetrofitApiClient_Factory and returns a
		 * new client. In this class it is read only by the cached apiClientProvider, so through
		 * that path it runs once per component.
		 */
		private Provider<RetrofitApiClient> retrofitApiClientProvider;
		private Provider provideWalkIssueDaoProvider;
		/**
		 * Cached. The same RequestInterceptor goes to SessionManager and to the Retrofit factory.
		 */
		private Provider<RequestInterceptor> requestInterceptorProvider;
		private Provider provideAuthenticatorInterceptorProvider;
		private Provider<ApiClientKotlin> apiClientKotlinProvider;
		private Provider retrofitApiProvider;
		private Provider retrofitApiKotlinProvider;
		/**
		 * Uncached like the Java client provider. Its only reader here is the cached
		 * apiClientKotlinProvider.
		 */
		private Provider<RetrofitApiClientKotlin> retrofitApiClientKotlinProvider;

		/**
		 * Hands all wiring to initialize. The module parameters are not kept as fields; they
		 * survive only inside the factories that captured them.
		 */
		private ApplicationComponentImpl(MainModule mainModuleParam, RestModule restModuleParam) {

			initialize(mainModuleParam, restModuleParam);

		}

		/**
		 * Builds the provider graph in dependency order. Each create(...) call captures the
		 * provider objects passed to it, so every field must already be assigned before any line
		 * that passes it on. Moving a line above one of its inputs would hand a null provider to a
		 * factory, and the first get() through that factory would fail. Nothing here creates a
		 * service: DoubleCheck only wraps each factory so that the first get() builds and caches
		 * the value and later calls return it.
		 */
		@SuppressWarnings("unchecked")
		private void initialize(final MainModule mainModuleParam, final RestModule restModuleParam) {
			// Root of the chain: the application from MainModule. It is cached, so the database,
			// request interceptor and authenticator all see the same object.
			this.applicationProvider = DoubleCheck.provider(MainModule_ProvideApplicationFactory.create(mainModuleParam));
			// The database depends only on the application, so it must come after it.
			this.provideDatabaseProvider = DoubleCheck.provider(DataModule_ProvideDatabaseFactory.create(applicationProvider));
			// DAO for in-progress locations, built from the cached database.
			this.provideInProgressLocationDaoProvider = DoubleCheck.provider(DataModule_ProvideInProgressLocationDaoFactory.create(provideDatabaseProvider));
			// Repository over that DAO. A first get() here builds the application, database, DAO
			// and repository in that order and caches each one, so a later DAO request reuses
			// them.
			this.inProgressLocationRepositoryProvider = DoubleCheck.provider(DataModule_ProvideInProgressLocationRepositoryFactory.create(provideInProgressLocationDaoProvider));
			// The content and persistent data managers come straight from MainModule with no
			// providers as inputs. They still have to be assigned before the request interceptor
			// and session manager below, which read them.
			this.contentManagerProvider = DoubleCheck.provider(MainModule_ContentManagerFactory.create(mainModuleParam));
			this.persistentDataManagerProvider = DoubleCheck.provider(MainModule_PersistentDataManagerFactory.create(mainModuleParam));
			// The request interceptor needs the application and persistent data manager, so it
			// comes after both. SessionManager and Retrofit both read this cached instance.
			this.requestInterceptorProvider = DoubleCheck.provider(RequestInterceptor_Factory.create(applicationProvider, persistentDataManagerProvider));
			// Gson from RestModule, cached so the error-correcting interceptor, Retrofit and
			// FeatureFlagsManager share one instance.
			this.provideGsonProvider = DoubleCheck.provider(RestModule_GsonFactory.create(restModuleParam));
			// The events manager comes from MainModule. Its cached instance goes to the
			// error-correcting interceptor and to every class that receives an events manager
			// below.
			this.wagEventsManagerProvider = DoubleCheck.provider(MainModule_WagEventsManagerFactory.create(mainModuleParam));
			// The error-correcting interceptor depends on the events manager and Gson, which are
			// both assigned just above.
			this.provideErrorCorrectingInterceptorProvider = DoubleCheck.provider(RestModule_ProvideErrorCorrectingInterceptorFactory.create(wagEventsManagerProvider, provideGsonProvider));
			// SessionManager must follow the three providers it is built from. It must also come
			// before the authenticator on the next line, which reads it.
			this.sessionManagerProvider = DoubleCheck.provider(SessionManager_Factory.create(contentManagerProvider, persistentDataManagerProvider, requestInterceptorProvider));
			// The authenticator needs the application, persistent data manager and session
			// manager, so getting it for the first time can also build the request interceptor
			// through the session manager.
			this.provideAuthenticatorInterceptorProvider = DoubleCheck.provider(RestModule_ProvideAuthenticatorInterceptorFactory.create(applicationProvider, persistentDataManagerProvider, sessionManagerProvider));
			// Retrofit joins the request, error-correcting and authenticator interceptors with
			// Gson. It is the last shared network piece, so both API interfaces are created after
			// it. Its first get() builds all four inputs and, through the authenticator, the
			// session manager as well.
			this.provideRetrofitProvider = DoubleCheck.provider(RestModule_RetrofitFactory.create(restModuleParam, requestInterceptorProvider, provideGsonProvider, provideErrorCorrectingInterceptorProvider, provideAuthenticatorInterceptorProvider));
			// Java API interface created from the shared Retrofit instance.
			this.retrofitApiProvider = DoubleCheck.provider(RestModule_RetrofitApiFactory.create(restModuleParam, provideRetrofitProvider));
			// Worked trace of the first apiClient() call: the cached provider on the next line
			// asks this factory for a client. The factory pulls the content manager, the API
			// interface (and so Retrofit and its interceptors), the session manager and the
			// persistent data manager. A second call returns the cached ApiClient without touching
			// any factory.
			this.retrofitApiClientProvider = RetrofitApiClient_Factory.create(contentManagerProvider, retrofitApiProvider, sessionManagerProvider, persistentDataManagerProvider);
			this.apiClientProvider = DoubleCheck.provider(RestModule_ApiClientFactory.create(restModuleParam, retrofitApiClientProvider));
			// NavigationManager has no inputs, so its position is free. It is still cached, so
			// every screen shares one instance.
			this.navigationManagerProvider = DoubleCheck.provider(NavigationManager_Factory.create());
			// Kotlin API interface built from the same Retrofit as the Java one, so both send
			// requests through the same interceptors and Gson.
			this.retrofitApiKotlinProvider = DoubleCheck.provider(RestModule_RetrofitApiKotlinFactory.create(restModuleParam, provideRetrofitProvider));
			// Mirrors the Java client: it is uncached and takes the same content, session and
			// persistent data providers with the Kotlin API interface.
			this.retrofitApiClientKotlinProvider = RetrofitApiClientKotlin_Factory.create(contentManagerProvider, retrofitApiKotlinProvider, sessionManagerProvider, persistentDataManagerProvider);
			this.apiClientKotlinProvider = DoubleCheck.provider(RestModule_ApiClientKotlinFactory.create(restModuleParam, retrofitApiClientKotlinProvider));
			// Feature flags manager from MainModule. This binding is only the instance the module
			// supplies; the fields on a FeatureFlagsManager object are set by
			// injectFeatureFlagsManager when it is passed to inject.
			this.featureFlagsManagerProvider = DoubleCheck.provider(MainModule_GetFeatureFlagsManagerFactory.create(mainModuleParam));
			// Second DAO, read from the same cached database as the in-progress location DAO.
			this.provideWalkIssueDaoProvider = DoubleCheck.provider(DataModule_ProvideWalkIssueDaoFactory.create(provideDatabaseProvider));
			// Placed last because it needs both the cached ApiClient and the walk issue DAO.
			// Getting it for the first time therefore builds the whole network stack and the
			// database.
			this.rateWagExperienceRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRateWagExperienceRepositoryFactory.create(apiClientProvider, provideWalkIssueDaoProvider));
		}

		/**
		 * Each inject overload is chosen at compile time by the declared type of its argument.
		 * Passing a RateWagExperienceActivity through a BaseActivity-typed reference runs only the
		 * base wiring and leaves its repository field unset.
		 */
		@Override
		public void inject(final BaseActivity baseActivity) {
			injectBaseActivity(baseActivity);
		}

		@Override
		public void inject(final ChatMessageActivity chatMessageActivity) {
			injectChatMessageActivity(chatMessageActivity);
		}

		@Override
		public void inject(final EmergencyCallActivity emergencyCallActivity) {
			injectEmergencyCallActivity(emergencyCallActivity);
		}

		@Override
		public void inject(final WalkReportCardActivity walkReportCardActivity) {
			injectWalkReportCardActivity(walkReportCardActivity);
		}

		/**
		 * The dispatcher activity from the common deeplink package receives the full base activity
		 * set.
		 */
		@Override
		public void inject(final LinkDispatcherActivity linkDispatcherActivity) {
			injectLinkDispatcherActivity(linkDispatcherActivity);
		}

		@Override
		public void inject(final RateWagExperienceActivity rateWagExperienceActivity) {
			injectRateWagExperienceActivity(rateWagExperienceActivity);
		}

		@Override
		public void inject(final RateWagCategoryDetailsActivity rateWagCategoryDetailsActivity) {
			injectRateWagCategoryDetailsActivity(rateWagCategoryDetailsActivity);
		}

		@Override
		public void inject(final OnMyWayActivity onMyWayActivity) {
			injectOnMyWayActivity(onMyWayActivity);
		}

		@Override
		public void inject(final BaseFragment baseFragment) {
			injectBaseFragment(baseFragment);
		}

		@Override
		public void inject(final BaseDialogFragment baseDialogFragment) {
			injectBaseDialogFragment(baseDialogFragment);
		}

		@Override
		public void inject(final SubmitEtaDialogFragment submitEtaDialogFragment) {
			injectSubmitEtaDialogFragment(submitEtaDialogFragment);
		}

		@Override
		public void inject(final ServiceRequestsFragment serviceRequestsFragment) {
			injectServiceRequestsFragment(serviceRequestsFragment);
		}

		@Override
		public void inject(final BookedWalksFragment bookedWalksFragment) {
			injectBookedWalksFragment(bookedWalksFragment);
		}

		@Override
		public void inject(final FeedBaseFragment feedBaseFragment) {
			injectFeedBaseFragment(feedBaseFragment);
		}

		@Override
		public void inject(final FeedAvailableRequestedFragment feedAvailableRequestedFragment) {
			injectFeedAvailableRequestedFragment(feedAvailableRequestedFragment);
		}

		@Override
		public void inject(final FeedFragment feedFragment) {
			injectFeedFragment(feedFragment);
		}

		@Override
		public void inject(final WalkerEarningInstantPayBottomSheet walkerEarningInstantPayBottomSheet) {
			injectWalkerEarningInstantPayBottomSheet(walkerEarningInstantPayBottomSheet);
		}

		@Override
		public void inject(final WalkerEtaBottomSheet walkerEtaBottomSheet) {
			injectWalkerEtaBottomSheet(walkerEtaBottomSheet);
		}

		@Override
		public void inject(final LiveWalkPeePoopBottomSheet liveWalkPeePoopBottomSheet) {
			injectLiveWalkPeePoopBottomSheet(liveWalkPeePoopBottomSheet);
		}

		@Override
		public void inject(final Sent1099DocumentConfirmBottomSheetDialog sent1099DocumentConfirmBottomSheetDialog) {
			injectSent1099DocumentConfirmBottomSheetDialog(sent1099DocumentConfirmBottomSheetDialog);
		}

		@Override
		public void inject(final EndServiceEarlyReasonsFragment endServiceEarlyReasonsFragment) {
			injectEndServiceEarlyReasonsFragment(endServiceEarlyReasonsFragment);
		}

		@Override
		public void inject(final PayForItBottomSheet payForItBottomSheet) {
			injectPayForItBottomSheet(payForItBottomSheet);
		}

		@Override
		public void inject(final AutoInstantPaySettingsBottomSheet autoInstantPaySettingsBottomSheet) {
			injectAutoInstantPaySettingsBottomSheet(autoInstantPaySettingsBottomSheet);
		}

		@Override
		public void inject(final PetParentMatchNotesBottomSheet petParentMatchNotesBottomSheet) {
			injectPetParentMatchNotesBottomSheet(petParentMatchNotesBottomSheet);
		}

		@Override
		public void inject(final BrazeBroadCastReceiver brazeBroadCastReceiver) {
			injectBrazeBroadCastReceiver(brazeBroadCastReceiver);
		}

		@Override
		public void inject(final WagEventsManager wagEventsManager) {
			injectWagEventsManager(wagEventsManager);
		}

		@Override
		public void inject(final FeatureFlagsManager featureFlagsManager) {
			injectFeatureFlagsManager(featureFlagsManager);
		}

		/**
		 * Application here resolves to the class of that name in this package, since no other
		 * Application type is imported.
		 */
		@Override
		public void inject(final Application application) {
			injectApplication(application);
		}

		@Override
		public void inject(final SplitClientManager splitClientManager) {
			injectSplitClientManager(splitClientManager);
		}

		@Override
		public void inject(final ServicesViewModel servicesViewModel) {
			injectServicesViewModel(servicesViewModel);
		}

		@Override
		public void inject(final DynamicPricingViewModel dynamicPricingViewModel) {
			injectDynamicPricingViewModel(dynamicPricingViewModel);
		}

		@Override
		public void inject(final InProgressWalkLocationService inProgressWalkLocationService) {
			injectInProgressWalkLocationService(inProgressWalkLocationService);
		}

		/**
		 * Exposes the cached ApiClient to code outside the inject methods. The first call builds
		 * the network stack; later calls return the same object.
		 */
		@Override
		public ApiClient apiClient() {
			return apiClientProvider.get();
		}

		/**
		 * Writes the ten base activity fields. Each get() on a cached provider returns the
		 * component-wide instance, so two activities injected here share the same managers and
		 * clients.
		 */
		private BaseActivity injectBaseActivity(final BaseActivity instance) {
			BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			// Two fields receive the same cached WagEventsManager, one through each setter.
			BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			// On the first injection of any activity, this builds the database, location DAO and
			// repository if no earlier caller did.
			BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
			return instance;
		}

		/**
		 * Writes the same ten base fields as BaseActivity through the base helpers, which accept
		 * this type. No class-specific field is written.
		 */
		private ChatMessageActivity injectChatMessageActivity(final ChatMessageActivity instance) {
			BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
			return instance;
		}

		/**
		 * Base fields are written first, then the two class setters. Those setters receive the
		 * same events and feature-flag instances already written through the base setters.
		 */
		private EmergencyCallActivity injectEmergencyCallActivity(final EmergencyCallActivity instance) {
			BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
			EmergencyCallActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			EmergencyCallActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			return instance;
		}

		/**
		 * Only the base activity set is written; no class setter is called.
		 */
		private WalkReportCardActivity injectWalkReportCardActivity(final WalkReportCardActivity instance) {
			BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
			return instance;
		}

		private LinkDispatcherActivity injectLinkDispatcherActivity(final LinkDispatcherActivity instance) {
			BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
			return instance;
		}

		/**
		 * Adds the rate-experience repository after the base fields. This is the first point on
		 * the activity path that needs the walk issue DAO.
		 */
		private RateWagExperienceActivity injectRateWagExperienceActivity(final RateWagExperienceActivity instance) {
			BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
			RateWagExperienceActivity_MembersInjector.injectRateWagExperienceRepository(instance, rateWagExperienceRepositoryProvider.get());
			return instance;
		}

		/**
		 * Receives the same cached repository instance as RateWagExperienceActivity, written after
		 * the base fields.
		 */
		private RateWagCategoryDetailsActivity injectRateWagCategoryDetailsActivity(final RateWagCategoryDetailsActivity instance) {
			BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
			RateWagCategoryDetailsActivity_MembersInjector.injectRateWagExperienceRepository(instance, rateWagExperienceRepositoryProvider.get());
			return instance;
		}

		/**
		 * Feature flags are written twice, through the base and class setters, both times with the
		 * same instance.
		 */
		private OnMyWayActivity injectOnMyWayActivity(final OnMyWayActivity instance) {
			BaseActivity_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseActivity_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseActivity_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseActivity_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseActivity_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseActivity_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManagerBaseActivity(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BaseActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			BaseActivity_MembersInjector.injectInProgressLocationRepository(instance, inProgressLocationRepositoryProvider.get());
			OnMyWayActivity_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			return instance;
		}

		/**
		 * Fragment base set: seven fields, without the feature flags manager or the location
		 * repository that activities receive.
		 */
		private BaseFragment injectBaseFragment(final BaseFragment instance) {
			BaseFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseFragment_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseFragment_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseFragment_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseFragment_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			return instance;
		}

		/**
		 * The dialog fragment base set mirrors the fragment set field for field, through its own
		 * helper class.
		 */
		private BaseDialogFragment injectBaseDialogFragment(final BaseDialogFragment instance) {
			BaseDialogFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseDialogFragment_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseDialogFragment_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseDialogFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseDialogFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseDialogFragment_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseDialogFragment_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			return instance;
		}

		/**
		 * Receives only the dialog base set; no class setter is called.
		 */
		private SubmitEtaDialogFragment injectSubmitEtaDialogFragment(final SubmitEtaDialogFragment instance) {
			BaseDialogFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseDialogFragment_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseDialogFragment_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseDialogFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseDialogFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseDialogFragment_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseDialogFragment_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			return instance;
		}

		/**
		 * Adds feature flags, which the fragment base set does not include.
		 */
		private ServiceRequestsFragment injectServiceRequestsFragment(final ServiceRequestsFragment instance) {
			BaseFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseFragment_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseFragment_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseFragment_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseFragment_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			ServiceRequestsFragment_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			return instance;
		}

		/**
		 * The session manager and ApiClient are written twice, through the base and class setters,
		 * both times with the same cached objects.
		 */
		private BookedWalksFragment injectBookedWalksFragment(final BookedWalksFragment instance) {
			BaseFragment_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			BaseFragment_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			BaseFragment_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			BaseFragment_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			BaseFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			BaseFragment_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			BaseFragment_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			BookedWalksFragment_MembersInjector.injectSessionManagerForBookedWalksFragment(instance, sessionManagerProvider.get());
			BookedWalksFragment_MembersInjector.injectApiClientForBookedWalksFragment(instance, apiClientProvider.get());
			return instance;
		}

		/**
		 * Feed base wiring uses its own setter helpers and writes five fields. Unlike
		 * BaseFragment, it gets no session or events manager.
		 */
		private FeedBaseFragment injectFeedBaseFragment(final FeedBaseFragment instance) {
			FeedBaseFragment_MembersInjector.injectSetApiClient(instance, apiClientProvider.get());
			FeedBaseFragment_MembersInjector.injectSetApiClientKotlin(instance, apiClientKotlinProvider.get());
			FeedBaseFragment_MembersInjector.injectSetContentManager(instance, contentManagerProvider.get());
			FeedBaseFragment_MembersInjector.injectSetNavigationManager(instance, navigationManagerProvider.get());
			FeedBaseFragment_MembersInjector.injectSetPersistentDataManager(instance, persistentDataManagerProvider.get());
			return instance;
		}

		/**
		 * Adds a session manager and a second Kotlin client field, holding the same cached
		 * instances written elsewhere.
		 */
		private FeedAvailableRequestedFragment injectFeedAvailableRequestedFragment(final FeedAvailableRequestedFragment instance) {
			FeedBaseFragment_MembersInjector.injectSetApiClient(instance, apiClientProvider.get());
			FeedBaseFragment_MembersInjector.injectSetApiClientKotlin(instance, apiClientKotlinProvider.get());
			FeedBaseFragment_MembersInjector.injectSetContentManager(instance, contentManagerProvider.get());
			FeedBaseFragment_MembersInjector.injectSetNavigationManager(instance, navigationManagerProvider.get());
			FeedBaseFragment_MembersInjector.injectSetPersistentDataManager(instance, persistentDataManagerProvider.get());
			FeedAvailableRequestedFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			FeedAvailableRequestedFragment_MembersInjector.injectApiClientKotlins(instance, apiClientKotlinProvider.get());
			return instance;
		}

		/**
		 * Adds the session manager, events manager and feature flags on top of the five feed base
		 * fields.
		 */
		private FeedFragment injectFeedFragment(final FeedFragment instance) {
			FeedBaseFragment_MembersInjector.injectSetApiClient(instance, apiClientProvider.get());
			FeedBaseFragment_MembersInjector.injectSetApiClientKotlin(instance, apiClientKotlinProvider.get());
			FeedBaseFragment_MembersInjector.injectSetContentManager(instance, contentManagerProvider.get());
			FeedBaseFragment_MembersInjector.injectSetNavigationManager(instance, navigationManagerProvider.get());
			FeedBaseFragment_MembersInjector.injectSetPersistentDataManager(instance, persistentDataManagerProvider.get());
			FeedFragment_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			FeedFragment_MembersInjector.injectSetEventsManager(instance, wagEventsManagerProvider.get());
			FeedFragment_MembersInjector.injectSetFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			return instance;
		}

		/**
		 * Bottom sheets from here on share no base set; each receives only the fields its own
		 * helper writes.
		 */
		private WalkerEarningInstantPayBottomSheet injectWalkerEarningInstantPayBottomSheet(final WalkerEarningInstantPayBottomSheet instance) {
			WalkerEarningInstantPayBottomSheet_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			WalkerEarningInstantPayBottomSheet_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			return instance;
		}

		/**
		 * Writes the ApiClient, navigation manager and persistent data manager; no session manager
		 * is set.
		 */
		private WalkerEtaBottomSheet injectWalkerEtaBottomSheet(final WalkerEtaBottomSheet instance) {
			WalkerEtaBottomSheet_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			WalkerEtaBottomSheet_MembersInjector.injectNavigationManager(instance, navigationManagerProvider.get());
			WalkerEtaBottomSheet_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			return instance;
		}

		/**
		 * Two fields only, so injecting it does not build the session manager unless the ApiClient
		 * chain builds it first.
		 */
		private LiveWalkPeePoopBottomSheet injectLiveWalkPeePoopBottomSheet(final LiveWalkPeePoopBottomSheet instance) {
			LiveWalkPeePoopBottomSheet_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			LiveWalkPeePoopBottomSheet_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			return instance;
		}

		/**
		 * A single field: the cached session manager.
		 */
		private Sent1099DocumentConfirmBottomSheetDialog injectSent1099DocumentConfirmBottomSheetDialog(
				final Sent1099DocumentConfirmBottomSheetDialog instance) {
			Sent1099DocumentConfirmBottomSheetDialog_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			return instance;
		}

		/**
		 * Only the Kotlin client is written, so the first injection here builds the shared
		 * Retrofit stack if it is not cached yet.
		 */
		private EndServiceEarlyReasonsFragment injectEndServiceEarlyReasonsFragment(final EndServiceEarlyReasonsFragment instance) {
			EndServiceEarlyReasonsFragment_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			return instance;
		}

		/**
		 * Writes the Kotlin client and persistent data manager.
		 */
		private PayForItBottomSheet injectPayForItBottomSheet(final PayForItBottomSheet instance) {
			PayForItBottomSheet_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			PayForItBottomSheet_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			return instance;
		}

		/**
		 * Writes the Kotlin client and session manager.
		 */
		private AutoInstantPaySettingsBottomSheet injectAutoInstantPaySettingsBottomSheet(final AutoInstantPaySettingsBottomSheet instance) {
			AutoInstantPaySettingsBottomSheet_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			AutoInstantPaySettingsBottomSheet_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			return instance;
		}

		/**
		 * Writes the Kotlin client, session manager and persistent data manager.
		 */
		private PetParentMatchNotesBottomSheet injectPetParentMatchNotesBottomSheet(final PetParentMatchNotesBottomSheet instance) {
			PetParentMatchNotesBottomSheet_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			PetParentMatchNotesBottomSheet_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			PetParentMatchNotesBottomSheet_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			return instance;
		}

		/**
		 * The receiver gets the same cached events manager that activities and fragments receive.
		 */
		private BrazeBroadCastReceiver injectBrazeBroadCastReceiver(final BrazeBroadCastReceiver instance) {
			BrazeBroadCastReceiver_MembersInjector.injectWagEventsManager(instance, wagEventsManagerProvider.get());
			return instance;
		}

		/**
		 * Only the persistent data manager is set on the passed events manager; nothing else is
		 * written.
		 */
		private WagEventsManager injectWagEventsManager(final WagEventsManager instance) {
			WagEventsManager_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			return instance;
		}

		/**
		 * Needs the ApiClient, so the first FeatureFlagsManager injection builds the whole network
		 * stack, including SessionManager and Gson.
		 */
		private FeatureFlagsManager injectFeatureFlagsManager(final FeatureFlagsManager instance) {
			FeatureFlagsManager_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			FeatureFlagsManager_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			FeatureFlagsManager_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			FeatureFlagsManager_MembersInjector.injectGson(instance, provideGsonProvider.get());
			return instance;
		}

		/**
		 * Sets four fields on the app object. Getting the session manager builds the content
		 * manager, persistent data manager and request interceptor if they are not cached yet.
		 */
		private Application injectApplication(final Application instance) {
			Application_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			Application_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			Application_MembersInjector.injectEventsManager(instance, wagEventsManagerProvider.get());
			Application_MembersInjector.injectFeatureFlagsManager(instance, featureFlagsManagerProvider.get());
			return instance;
		}

		/**
		 * Writes the session and persistent data managers only.
		 */
		private SplitClientManager injectSplitClientManager(final SplitClientManager instance) {
			SplitClientManager_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
			SplitClientManager_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			return instance;
		}

		/**
		 * The view model receives the content manager, the Kotlin client and the persistent data
		 * manager from the same caches as the screens.
		 */
		private ServicesViewModel injectServicesViewModel(final ServicesViewModel instance) {
			ServicesViewModel_MembersInjector.injectContentManager(instance, contentManagerProvider.get());
			ServicesViewModel_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			ServicesViewModel_MembersInjector.injectPersistentDataManager(instance, persistentDataManagerProvider.get());
			return instance;
		}

		/**
		 * Only the Kotlin client is written.
		 */
		private DynamicPricingViewModel injectDynamicPricingViewModel(final DynamicPricingViewModel instance) {
			DynamicPricingViewModel_MembersInjector.injectApiClientKotlin(instance, apiClientKotlinProvider.get());
			return instance;
		}

		/**
		 * The first injection reaches into the database through the location repository, then
		 * builds the Java network stack through the ApiClient.
		 */
		private InProgressWalkLocationService injectInProgressWalkLocationService(final InProgressWalkLocationService instance) {
			InProgressWalkLocationService_MembersInjector.injectRepository(instance, inProgressLocationRepositoryProvider.get());
			InProgressWalkLocationService_MembersInjector.injectApiClient(instance, apiClientProvider.get());
			InProgressWalkLocationService_MembersInjector.injectPersistentDataManger(instance, persistentDataManagerProvider.get());
			return instance;
		}
	}
}
