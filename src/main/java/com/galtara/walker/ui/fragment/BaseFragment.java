package com.galtara.walker.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.gps.LocationManager;
import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;
import com.galtara.walker.ui.activity.BaseActivity;

import app.image.PhotoCapture;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base fragment from which all other fragments can inherit.
 */
@Instrumented
public class BaseFragment extends Fragment {

    // String constant for Tag to debug logging
    protected final String TAG = getClass().getSimpleName();

    /**
     * Holds only the latest dialog from showProgressDialog; a new show replaces this reference.
     */
    private ProgressDialog progressDialog;
    /**
     * Set at the start of onDestroy and never cleared; read by isDying.
     */
    protected boolean isDestroyed;

    // holding instance for LocationManager
    protected LocationManager locationManager;

    // disposables cleared in onPause
    private CompositeDisposable pauseDisposables = new CompositeDisposable();

    // disposables cleared in onStop and onDestroy
    private CompositeDisposable stopDisposables = new CompositeDisposable();
    
    // image utilities, created in onActivityCreated
    protected PhotoCapture imageUtils;

    /**
     * Injected in onAttach, so null before it; onActivityCreated needs it set to build the
     * LocationManager.
     */
    @Inject
    protected ApiClient apiClient;

    @Inject
    public ApiClientKotlin apiClientKotlin;

    // ContentManager instance for retrieving app content data
    @Inject
    protected ContentManager contentManager;

    // NavigationManager instance for navigating to activities and fragments
    @Inject
    protected NavigationManager navigationManager;

    // SessionManager instance for session and authentication data
    @Inject
    protected SessionManager sessionManager;
    
    //PersistentDataManager instance to get items from persistent memory
    @Inject
    public PersistentDataManager persistentDataManager;

    //WagEventsManager instance to track segment events
    @Inject
    public WagEventsManager eventsManager;

    /**
     * Call this method to show a Toast message to the user
     *
     * @param msgId String resource ID of the message
     */
    public void showToast(int msgId) {
        ((BaseActivity) getActivity()).showToast(msgId);
    }

    /**
     * Call this method to show a Toast message to the user
     *
     * @param msg Message string
     */
    public void showToast(String msg) {
        ((BaseActivity) getActivity()).showToast(msg);
    }

    /**
     * Call this method to show an AlertDialog
     */
    protected void showAlertDialog(String title, String message) {
        // ensure the activity is alive and the fragment is added
        if ((getActivity() == null) || getActivity().isFinishing() || (!isAdded())) {
            return;
        }
        // The three-argument overload repeats the same guard, so this early check only saves the
        // call.
        showAlertDialog(title, message, null);
    }

    /**
     * Call this method to show an error AlertDialog
     */
    protected void showErrorAlertDialog(String title, String message) {
        // ensure the activity is alive and the fragment is added
        if ((getActivity() == null) || getActivity().isFinishing() || (!isAdded())) {
            return;
        }
        showErrorAlertDialog(title, message, null);
    }

    /**
     * Call this method to show an AlertDialog and handle the OK button click
     */
    protected void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // ensure the activity is alive and the fragment is added
        if ((getActivity() == null) || getActivity().isFinishing() || (!isAdded())) {
            return;
        }
        // build and show the dialog
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), listener == null ? new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } : listener)
                .show();
    }

    /**
     * Call this method to show an error AlertDialog
     */
    protected void showErrorAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // if the activity is not valid return
        // ensure the activity is alive and the fragment is added
        if ((getActivity() == null) || getActivity().isFinishing() || (!isAdded())) {
            return;
        }
        // The error is reported before the dialog is built and only when the guard passed, so
        // suppressed dialogs are never reported.
        reportErrorDialog(title, message);
        // build and show the dialog
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), listener == null ? new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                } : listener)
                .show();
    }

    public void showSnackBar(@NonNull View view, @NonNull String message, boolean dismissible, @Nullable String dismissText, int length) {
        // length goes straight to Snackbar.make, so it takes the Snackbar length constants or a
        // duration in milliseconds.
        Snackbar snackbar = Snackbar.make(view, message, length);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.wag_white));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.snackbar_text));
        // The action button appears only when dismissible is true and text is given; otherwise no
        // action is shown.
        if (dismissible && dismissText != null) {
            snackbar.setAction(dismissText, (v) -> dismissSnackbar(snackbar, v));
        }

        snackbar.show();

    }

    private static void dismissSnackbar(Snackbar snackbar, View v) {
        snackbar.dismiss();
    }

    /**
     * Sends the runtime subclass name with the title and message, so reports identify which
     * fragment showed the dialog.
     */
    private void reportErrorDialog(String title, String message) {

        String className = getClass().getSimpleName();
        eventsManager.sendNewRelicAndSegmentErrorDialogData(className, title, message);
    }

    /**
     * Null is ignored. These disposables live until the next onPause.
     */
    public void addDisposable(@Nullable Disposable disposable) {
        if (null != disposable) {
            pauseDisposables.add(disposable);
        }
    }

    /**
     * Null is ignored. These disposables live until onStop or onDestroy, whichever comes first.
     */
    public void addDisposableOnStopOrDestory(@Nullable Disposable disposable) {
        if (null != disposable) {
            stopDisposables.add(disposable);
        }
    }

    /**
     * Call this method to dismiss the progress dialog
     */
    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            //dismissing the progress dialog while activity is destroyed will throw the crash:
            // IllegalArgumentException
            // View not attached to window manager
            // apparently ok to not dismiss PD at this point
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            progressDialog.dismiss();
        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, and the cast
     * assumes an AppCompatActivity host.
     */
    public ActionBar getActionBar() {
        return ((AppCompatActivity) requireActivity()).getSupportActionBar();
    }

    @NonNull
    public ApiClient getApiClient() {
        return apiClient;
    }

    /**
     * Null views are ignored here and in the other view helpers, so callers can pass views that
     * may not be bound yet.
     */
    public void hideVisibility(@Nullable View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * True from onDestroy on and while not attached; late callbacks should check it before using
     * views or the activity.
     */
    protected boolean isDying() {
        return isDestroyed || !isAdded();
    }

    /**
     * Override to set the interaction name and init the image utils
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // NewRelic - set the interaction name
        NewRelic.setInteractionName(getClass().getName());

        // create the image utils
        imageUtils = new PhotoCapture();

        // initiate the location manager
        if (getContext() != null) {
            // Uses apiClient, which onAttach injected earlier in the lifecycle; without a context
            // locationManager stays null.
            locationManager = new LocationManager(getContext(), apiClient);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Use dagger to inject dependencies into the platform!
        if (getActivity() != null) {
            ((Application) getActivity().getApplication()).getComponent().inject(this);
        }

        // Injection runs before super.onAttach, so fields are set when this call returns. If
        // getActivity() is null, nothing is injected and every @Inject field stays null.
        super.onAttach(context);
    }
    @Override
    public void onDestroy() {
        // Set before super.onDestroy, so isDying already reports true during teardown.
        isDestroyed = true;
        super.onDestroy();
        // Also cleared in onStop. A second clear on an empty container does nothing, and this one
        // catches anything added after onStop.
        stopDisposables.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() disposes the current set but keeps the container usable for the next resume,
        // unlike dispose().
        pauseDisposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopDisposables.clear();
    }

    public void setViewEnabled(@Nullable View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public void setViewText(@Nullable TextView textView, int stringId) {
        if (textView != null) {
            textView.setText(stringId);
        }
    }

    /**
     * Call this method from the Activity to show the progress dialog
     *
     * @param msgId String Message ID
     */
    protected void showProgressDialog(int msgId) {
        // if the activity is not valid return
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // The previous dialog is dismissed before the reference is replaced so it does not stay on
        // screen without a handle. The new one has an empty title, is indeterminate and cannot be
        // cancelled.
        if (progressDialog != null) {
            dismissProgressDialog();
            progressDialog = null;
        }
        // build and show the dialog
        progressDialog = ProgressDialog.show(getActivity(), "", getString(msgId), true, false);
    }

    public void showVisibility(@Nullable View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

}
