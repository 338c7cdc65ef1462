/*
 * Dagger members injector that fills the dialog's sessionManager field. injectMembers takes one
 * value from the provider on each call and hands it to the static injectSessionManager, which
 * assigns the field directly, so the field has to be visible from this package.
 */
package com.galtara.walker.view.fragment.dialogfragment;

import com.galtara.walker.helper.SessionManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class Sent1099DocumentConfirmBottomSheetDialog_MembersInjector implements MembersInjector<Sent1099DocumentConfirmBottomSheetDialog> {
  private final Provider<SessionManager> sessionManagerProvider;

  public Sent1099DocumentConfirmBottomSheetDialog_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<Sent1099DocumentConfirmBottomSheetDialog> create(Provider<SessionManager> sessionManagerProvider) {
    return new Sent1099DocumentConfirmBottomSheetDialog_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(Sent1099DocumentConfirmBottomSheetDialog instance) {
    // Whether each call gets a new SessionManager depends on how the provider is bound.
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(Sent1099DocumentConfirmBottomSheetDialog instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
