/*
 * Creates app-wide helpers that need only the Application held by the module instance. It also
 * creates the edit-walk presenter, which takes its API client and data manager as arguments
 * instead. The @Singleton methods are instance methods that read the stored Application; the
 * presenter method is static and keeps no state.
 */
package com.galtara.walker.di;

import android.app.Application;

import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.ui.editwalk.EditWalkPresenterImpl;
import com.galtara.walker.ui.editwalk.EditWalkScreen;

import javax.inject.Singleton;

public class MainModule {

	/**
	 * Set once at construction and shared by every manager this module creates.
	 */
	private final Application application;

	public MainModule(Application application) {
		this.application = application;
	}

	@Singleton
	public FeatureFlagsManager getFeatureFlagsManager() {
		return new FeatureFlagsManager(application);
	}

	@Singleton
	public Application provideApplication() {
		return this.application;
	}

	@Singleton
	public PersistentDataManager persistentDataManager() {
		return new PersistentDataManager(application);
	}

	@Singleton
	public ContentManager contentManager() {
		return new ContentManager();
	}

	@Singleton
	public WagEventsManager wagEventsManager() {
    return new WagEventsManager(application);
	}

	/**
	 * Returns the presenter as an EditWalkScreen.Presenter, so callers depend only on the
	 * interface and not on EditWalkPresenterImpl.
	 */
	static EditWalkScreen.Presenter createEditWalkPresenter(ApiClient apiClient, PersistentDataManager persistentDataManager) {
		return new EditWalkPresenterImpl(apiClient, persistentDataManager);
	}
}
