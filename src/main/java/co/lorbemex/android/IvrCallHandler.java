package co.lorbemex.android;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.inappivrcall.InAppIvrCallArgs;

import java.util.Map;

/**
 * Entry point for in-app IVR calls. ivrId must be 1 or more, per its IntRange annotation. The last
 * startCall argument, obj, is an optional map that the javadoc does not describe.
 */
public interface IvrCallHandler {

    /**
     * Starts a call.
     *
     * @param ivrId           the IVR ID.
     * @param callback        the callback for the call events.
     * @param userDisplayName the name of the user displayed to the agent.
     * @param hostOptions     the host options.
     * @param customParams    the custom params.
     */
    void startCall(@IntRange(from = 1) int ivrId,
                   @NonNull ChatCallback callback,
                   @NonNull String userDisplayName,
                   @Nullable String hostOptions,
                   @Nullable String customParams,
                   @Nullable Map obj);

    /**
     * Set the arguments for an IVR call.
     *
     * @param args the arguments of the call.
     */
    void setArgs(InAppIvrCallArgs args);

    /**
     * Get the arguments for an IVR call.
     *
     * @return the arguments of the call.
     * @see #setArgs
     */
    InAppIvrCallArgs getArgs();

    /**
     * Ends the call.
     */
    void end();
}
