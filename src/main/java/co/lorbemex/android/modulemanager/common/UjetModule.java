package co.lorbemex.android.modulemanager.common;

/**
 * A module present in the build; its name is sent at sign-in.
 */
public interface UjetModule {
    String getModuleName();
}
