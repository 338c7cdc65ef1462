/*
 * Builds and hands out the SDK's shared service objects. Each object is kept in a slot on its own
 * class: some slots hold strong references and keep the first instance for good, while
 * WeakReference slots are rebuilt from the current call's arguments once the old instance has been
 * collected. Providers call one another: the company, menu, IVR and audible-message providers all
 * go through provideApiManager, which pulls in provideAuthenticator, which in turn resolves the
 * use-case executor, end-user storage and phone number provider. UjetConfig.ConfigLoader.load must
 * have run first, because getConfiguration reads a lateinit property.
 */
package co.lorbemex.android.internal

import android.content.Context
import co.lorbemex.android.ApiManager
import co.lorbemex.android.LanguageResolver
import co.lorbemex.android.ApiRequestManager
import co.lorbemex.android.AudibleMessageStore
import co.lorbemex.android.AuthTokenManager
import co.lorbemex.android.ChatSession
import co.lorbemex.android.CompanyCache
import co.lorbemex.android.ConnectChatRequest
import co.lorbemex.android.CachedCompanyRepository
import co.lorbemex.android.EndUserStorage
import co.lorbemex.android.ExecutorHolder
import co.lorbemex.android.SendClientEvent
import co.lorbemex.android.ClientEventSender
import co.lorbemex.android.GetCompany
import co.lorbemex.android.RemoteAudibleMessageRepository
import co.lorbemex.android.RemoteInAppIvrCallStore
import co.lorbemex.android.InAppIvrCallStorage
import co.lorbemex.android.IvrCallFacade
import co.lorbemex.android.CachedAudibleMessageService
import co.lorbemex.android.LocaleUtils
import co.lorbemex.android.LookupHandler
import co.lorbemex.android.MainThreadExecutor
import co.lorbemex.android.MenuFetcher
import co.lorbemex.android.SaveEndUserAction
import co.lorbemex.android.MenuRepositoryImpl
import co.lorbemex.android.PhoneNumberHandler
import co.lorbemex.android.PhoneNumberProvider
import co.lorbemex.android.RemoteCompanyRepository
import co.lorbemex.android.LocalMenuStore
import co.lorbemex.android.SessionPreferences
import co.lorbemex.android.UjetErrorHandler
import co.lorbemex.android.UploadRepository
import co.lorbemex.android.UseCaseExecutor
import co.lorbemex.android.MainThreadTaskDispatcher
import co.lorbemex.android.data.LocalRepository
import co.lorbemex.android.commons.libs.uson.Uson
import co.lorbemex.android.modulemanager.EntryPointFactory
import co.lorbemex.android.modulemanager.entrypoints.configuration.Configuration
import co.lorbemex.android.ui.style.UjetStyle
import java.lang.ref.WeakReference
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Object to contains dependencies
 */
object DependencyProvider {

    /**
     * ApiRequestManager and ApiManager are built only on the first call. On later calls the
     * context, authenticator and error handler resolved here are discarded. provideAuthenticator
     * still runs every time, so a new SaveEndUserAction and PhoneNumberHandler are constructed on each
     * call.
     */
    fun provideApiManager(context: Context): ApiManager {
        // config and configuration below both read the same UjetConfig.instance, which throws
        // UninitializedPropertyAccessException if load has not assigned it yet.
        val config = getConfiguration()
        // The ExecutorHolder is created lazily and kept strongly. The same check is repeated
        // before service, so executors and service refer to one holder.
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder()
        }
        val executors = ExecutorHolder.instance
        val serializer = provideSerializer()
        val configuration = getConfiguration()
        val serializer2 = provideSerializer()
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder()
        }
        val service = ExecutorHolder.instance
        // On the first call this also creates the use-case executor, end-user storage and phone
        // number provider, as side effects of building the authenticator.
        val authenticator = provideAuthenticator(context)
        val callback = UjetInternal.getUjetErrorCallback()
        val listener = UjetInternal.getUjetErrorListener()
        val cache = CompanyCache.getInstance(context, provideSerializer())
        val ujetErrorHandler = UjetErrorHandler(callback, listener, context, cache)
        // The two slots are checked separately. If ApiManager.INSTANCE is already set while
        // ApiRequestManager.instance is null, a request manager is built and stored, but the
        // returned ApiManager does not receive it.
        var requestManager = ApiRequestManager.instance
        if (requestManager == null) {
            requestManager = ApiRequestManager(configuration, serializer2, service, authenticator, ujetErrorHandler)
            ApiRequestManager.instance = requestManager
        }
        var apiClient = ApiManager.INSTANCE
        if (apiClient == null) {
            apiClient = ApiManager(config, executors, serializer, requestManager)
            ApiManager.INSTANCE = apiClient
        }
        return apiClient
    }

    /**
     * Returns whatever ConfigLoader.load last stored. Calling this before load throws, because
     * instance is lateinit.
     */
    fun getConfiguration(): UjetConfig {
        return UjetConfig.instance
    }

    /**
     * Every provider gets the serializer it passes to storages and repositories from here.
     */
    fun provideSerializer(): Uson {
        return Uson.getInstance()
    }

    fun provideUseCaseHandler(): UseCaseExecutor {
        if (UseCaseExecutor.instance == null) {
            // Worked trace of the pool: tasks 1 to 4 start the core threads, tasks 5 to 8 wait in
            // the 4-slot queue, and tasks 9 to 12 add threads up to the maximum of 8. A 13th
            // concurrent task is rejected under ThreadPoolExecutor's default abort policy. Threads
            // above the core 4 end after 30 seconds idle.
            val threadPoolExecutor = ThreadPoolExecutor(4, 8, 30, TimeUnit.SECONDS, ArrayBlockingQueue(4))
            UseCaseExecutor.instance = UseCaseExecutor(MainThreadTaskDispatcher(threadPoolExecutor), MainThreadExecutor())
        }
        return UseCaseExecutor.instance
    }

    fun provideAudibleMessageService(context: Context): CachedAudibleMessageService {
        val uson = provideSerializer()
        // The store sits in a weak slot. After garbage collection get() returns null, and a new
        // store is built from this call's context.
        var store = AudibleMessageStore.instance?.get()
        if (store == null) {
            store = AudibleMessageStore(context, uson)
            AudibleMessageStore.instance = WeakReference(store)
        }

        // On first use this may build the whole API stack, including the authenticator.
        val apiClient = provideApiManager(context)
        var client = RemoteAudibleMessageRepository.instance?.get()
        if (client == null) {
            client = RemoteAudibleMessageRepository(apiClient)
            RemoteAudibleMessageRepository.instance = WeakReference(client)
        }

        // An existing CachedAudibleMessageService keeps its original store and client. The ones
        // resolved above matter only when a new service is built.
        var audibleMessageService = CachedAudibleMessageService.instance?.get()
        if (audibleMessageService == null) {
            audibleMessageService = CachedAudibleMessageService(store, client)
            CachedAudibleMessageService.instance = WeakReference(audibleMessageService)
        }
        return audibleMessageService
    }

    /**
     * Returns the single strongly held AuthTokenManager. The SaveEndUserAction and
     * PhoneNumberHandler built below are used only on the call that creates it.
     */
    fun provideAuthenticator(context: Context): AuthTokenManager {
        val configuration = getConfiguration()
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder()
        }
        val executors = ExecutorHolder.instance
        val uson = provideSerializer()
        val useCaseHandler = provideUseCaseHandler()
        val storage = provideEndUserStorage(context)
        val saveEndUser = SaveEndUserAction(storage)
        val getPhoneNumber = PhoneNumberHandler(providePhoneNumberProvider(context))
        var authenticator = AuthTokenManager.instance
        if (authenticator == null) {
            authenticator = AuthTokenManager(configuration, context, executors, uson, useCaseHandler, saveEndUser, getPhoneNumber)
            AuthTokenManager.instance = authenticator
        }
        return authenticator
    }

    fun provideCompanyRepository(context: Context): CachedCompanyRepository {
        val cache = CompanyCache.getInstance(context, provideSerializer())
        val client = provideApiManager(context)
        // The company cache is fetched on every call, but only a newly built CachedCompanyRepository
        // takes it. A live one keeps its original cache and repository.
        var repository = RemoteCompanyRepository.instance?.get()
        // The remote repository is resolved before the cached one, so that a newly built
        // CachedCompanyRepository wraps the current remote repository.
        if (repository == null) {
            repository = RemoteCompanyRepository(client)
            RemoteCompanyRepository.instance = WeakReference(repository)
        }
        var companyRepository = CachedCompanyRepository.instance?.get()
        if (companyRepository == null) {
            companyRepository = CachedCompanyRepository(cache, repository)
            CachedCompanyRepository.instance = WeakReference(companyRepository)
        }
        return companyRepository
    }

    fun provideChatSession(context: Context): ChatSession {
        val sessionPreferences = provideSessionPreferences(context)
        val useCaseHandler = provideUseCaseHandler()
        val client = provideApiManager(context)
        // ClientEventSender is held strongly and is built once, from the ApiManager available on
        // the first call.
        if (ClientEventSender.instance == null) {
            ClientEventSender.instance = ClientEventSender(client)
        }
        // SendClientEvent is new on each call but wraps the one shared ClientEventSender.
        val sendClientEvent = SendClientEvent(ClientEventSender.instance)
        val serviceClient = provideMenuRepository(context)
        // LookupHandler is new on each call and wraps the menu repository resolved just above.
        val lookupHandler = LookupHandler(serviceClient)
        // provideUserRepository calls provideCompanyRepository itself, so the company repository
        // is resolved twice on each call here.
        val repository = provideUserRepository(context)
        val connectChatRequest = ConnectChatRequest(repository)
        val companyRepository = provideCompanyRepository(context)
        val getCompany = GetCompany(companyRepository)
        // ChatSession is kept strongly and built once. On later calls everything resolved above,
        // including a new LanguageResolver from provideUserRepository, goes unused.
        if (ChatSession.instance == null) {
            ChatSession.instance = ChatSession(sessionPreferences, useCaseHandler, sendClientEvent, lookupHandler, connectChatRequest, getCompany)
        }
        return ChatSession.instance
    }

    fun providePhoneNumberProvider(context: Context): PhoneNumberProvider {
        val uson = provideSerializer()
        // Weak slot: the phone number provider is rebuilt from this context once the previous one
        // has been collected.
        var provider = PhoneNumberProvider.instanceRef?.get()
        if (provider == null) {
            provider = PhoneNumberProvider(context, uson)
            PhoneNumberProvider.instanceRef = WeakReference(provider)
        }
        return provider
    }

    fun provideEndUserStorage(context: Context): EndUserStorage {
        val uson = provideSerializer()
        // The slot is strong, so the context and serializer from the first call go into the one
        // EndUserStorage. Contexts passed later are ignored.
        if (EndUserStorage.instance == null) {
            EndUserStorage.instance = EndUserStorage(context, uson)
        }
        return EndUserStorage.instance
    }

    /**
     * Resolves local IVR call storage and the remote IVR store, each in a weak slot, and then the
     * facade that combines them.
     */
    fun provideIvrCallHandler(context: Context): IvrCallFacade {
        val uson = provideSerializer()
        var callStorage = InAppIvrCallStorage.instance?.get()
        if (callStorage == null) {
            callStorage = InAppIvrCallStorage(context, uson)
            InAppIvrCallStorage.instance = WeakReference(callStorage)
        }
        val client = provideApiManager(context)
        var remoteStore = RemoteInAppIvrCallStore.instance?.get()
        if (remoteStore == null) {
            remoteStore = RemoteInAppIvrCallStore(client)
            RemoteInAppIvrCallStore.instance = WeakReference(remoteStore)
        }
        // The facade keeps the storage and remote store it was built with for as long as it stays
        // reachable.
        var facade = IvrCallFacade.instance?.get()
        if (facade == null) {
            facade = IvrCallFacade(callStorage, remoteStore)
            IvrCallFacade.instance = WeakReference(facade)
        }
        return facade
    }

    /**
     * Not cached: each call returns a new LanguageResolver with the locale read at that moment.
     */
    fun provideUserRepository(context: Context): LanguageResolver {
        // The locale is read from the given context at call time, so a locale change shows up in
        // the next resolver.
        val locale = LocaleUtils.getLocale(context)
        val configuration = getConfiguration()
        val companyRepository = provideCompanyRepository(context)
        val endUserStorage = provideEndUserStorage(context)
        val phoneNumberProvider = providePhoneNumberProvider(context)
        val localRepository = provideLocalRepository(context)
        return LanguageResolver(locale, configuration, companyRepository, endUserStorage, phoneNumberProvider, localRepository)
    }

    fun provideLocalRepository(context: Context): LocalRepository {
        val config = getConfiguration()
        // Any caching here is left to LocalRepository.getInstance, which receives the current
        // configuration.
        return LocalRepository.getInstance(context, config)
    }

    fun provideMenuRepository(context: Context): MenuRepositoryImpl {
        val uson = provideSerializer()
        // The local menu store and the fetcher sit in separate weak slots, so either one may be
        // rebuilt on its own after collection.
        var localMenuStore = LocalMenuStore.instanceRef?.get()
        if (localMenuStore == null) {
            localMenuStore = LocalMenuStore(context, uson)
            LocalMenuStore.instanceRef = WeakReference(localMenuStore)
        }
        val client = provideApiManager(context)
        var menuFetcher = MenuFetcher.instance?.get()
        if (menuFetcher == null) {
            menuFetcher = MenuFetcher(client)
            MenuFetcher.instance = WeakReference(menuFetcher)
        }
        // A live MenuRepositoryImpl keeps the LocalMenuStore and MenuFetcher it was built with.
        var menuRepository = MenuRepositoryImpl.instanceRef?.get()
        if (menuRepository == null) {
            menuRepository = MenuRepositoryImpl(localMenuStore, menuFetcher)
            MenuRepositoryImpl.instanceRef = WeakReference(menuRepository)
        }
        return menuRepository
    }

    fun provideSessionPreferences(context: Context): SessionPreferences {
        // Strong slot: the SessionPreferences built with the first call's context is kept for
        // good.
        if (SessionPreferences.instance == null) {
            SessionPreferences.instance = SessionPreferences(context)
        }
        return SessionPreferences.instance
    }

    fun provideUjetStyle(context: Context): UjetStyle {
        // The style is resolved against whatever Configuration is registered with
        // EntryPointFactory. ConfigLoader.load registers its UjetConfig there.
        return UjetStyle.getInstance(context, EntryPointFactory.provideEntryPoint(Configuration::class.java))
    }

    fun provideUploadRepository(context: Context): UploadRepository {
        // Weak slot: a new UploadRepository is built from this call's context once the old one has
        // been collected.
        var repository = UploadRepository.instance?.get()
        if (repository == null) {
            repository = UploadRepository(context)
            UploadRepository.instance = WeakReference(repository)
        }
        return repository
    }
}
