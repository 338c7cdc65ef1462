/*
 * onCreate injects the fields, then builds the location helpers, which need apiClient. Two
 * disposable containers tie Rx work to the lifecycle. addDisposable work is cleared at each pause,
 * and addDisposableOnStopOrDestroy work is cleared at stop and again at destroy. Every dialog
 * helper checks isDying first, so nothing is shown on a finishing or destroyed screen. The alert,
 * error and progress overloads all fold into one full method each, filling in default text and
 * buttons.
 */
package com.galtara.walker.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.messaging.FirebaseMessaging;
import com.newrelic.agent.android.NewRelic;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.gps.LocationManager;
import com.galtara.walker.gps.LocationViewModel;
import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.persistence.repository.InProgressLocationRepository;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.util.NetworkUtil;

import app.image.PhotoCapture;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Every screen's base: injects the app-wide objects in onCreate and offers the shared progress,
 * alert and toast helpers.
 */
@Instrumented
public class BaseActivity extends AppCompatActivity {

    /**
     * Holds the runtime subclass's simple name, not BaseActivity's.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * showProgressDialog keeps at most one open by replacing any earlier dialog.
     */
    protected ProgressDialog progressDialog;
    /**
     * Set at the start of onDestroy and read by isDying.
     */
    protected boolean isDestroyed;

    /**
     * Null until onCreate has run.
     */
    public LocationManager locationManager;
    public LocationViewModel locationViewModel;

    protected PhotoCapture imageUtils;

    /**
     * clear disposes the current items but keeps each container usable, so later adds still work
     * after a pause or stop.
     */
    private CompositeDisposable pauseDisposables = new CompositeDisposable();
    private CompositeDisposable stopDisposables = new CompositeDisposable();

    @Inject
    public NavigationManager navigationManager;

    @Inject
    public SessionManager sessionManager;

    @Inject
    public PersistentDataManager persistentDataManager;

    @Inject
    public ApiClient apiClient;

    @Inject
    public ApiClientKotlin apiClientKotlin;

    @Inject
    public ContentManager contentManager;

    @Inject
    public WagEventsManager eventsManagerBaseActivity;

    @Inject
    public WagEventsManager eventsManager;

    @Inject
    public FeatureFlagsManager featureFlagsManager;

    @Inject
    public InProgressLocationRepository inProgressLocationRepository;

    /**
     * Injection comes before super.onCreate, so the fields are set before anything the superclass
     * starts can read them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ((Application) getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);

        NewRelic.setInteractionName(getClass().getName());

        imageUtils = new PhotoCapture();
        // Must follow injection because it takes the injected apiClient.
        locationManager = new LocationManager(this, apiClient);
        // The factory builds the view model once per screen, and ViewModelProvider returns the
        // same instance after a configuration change.
        locationViewModel = new ViewModelProvider(this, new LocationViewModelFactory(this)).get(LocationViewModel.class);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposes the work added through addDisposable since the last pause.
        pauseDisposables.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopDisposables.clear();
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so any dialog helper called during teardown returns early.
        isDestroyed = true;
        // Closes a still-showing progress dialog before the window goes away.
        dismissProgressDialog();
        super.onDestroy();
        // Clears again to catch work added after onStop.
        stopDisposables.clear();
    }

    /**
     * Leaves the screen; subclasses add their exit transition.
     */
    public void onFinish() {
        finish();
    }

    /**
     * Sets the layout's toolbar, when it has one, as the action bar with an up button.
     */
    protected void setupToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * True once onDestroy has started or finish has been called.
     */
    public boolean isDying() {
        return isDestroyed || isFinishing();
    }

    public void showToast(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showProgressDialog(R.string.wait);
    }

    public void showProgressDialog(boolean cancelable) {
        showProgressDialog(R.string.wait, cancelable);
    }

    public void showProgressDialog(int msgId) {
        showProgressDialog(msgId, false);
    }

    /**
     * Both public overloads end here. showProgressDialog() uses R.string.wait and cannot be
     * cancelled; showProgressDialog(true) uses the same text but can be cancelled. The dialog is
     * indeterminate and has an empty title.
     */
    private void showProgressDialog(int msgId, boolean cancelable) {
        if (isDying()) {
            return;
        }
        if (progressDialog != null) {
            dismissProgressDialog();
            progressDialog = null;
        }
        progressDialog = ProgressDialog.show(this, "", getString(msgId), true, cancelable);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. The field keeps its reference
     * either way.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showAlertDialog(String title, String message) {
        showAlertDialog(title, message, null);
    }

    public void showAlertDialog(String title, String message, @Nullable DialogInterface.OnClickListener listener) {
        showAlertDialog(title, message, getString(R.string.ok), listener, true);
    }

    /**
     * A null listener is replaced by dismissDialog, so the button always closes the dialog.
     */
    public void showAlertDialog(String title, String message, String positiveText,
                                @Nullable DialogInterface.OnClickListener positiveListener, boolean cancelable) {
        if (isDying()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener == null ? BaseActivity::dismissDialog : positiveListener)
                .show();
    }

    /**
     * The two-button form never calls setCancelable, so the builder's default applies. Each null
     * listener falls back to dismissDialog.
     */
    public void showAlertDialog(String title, String message, String positiveText,
                                @Nullable DialogInterface.OnClickListener positiveListener, String negativeText,
                                @Nullable DialogInterface.OnClickListener negativeListener) {
        if (isDying()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener == null ? BaseActivity::dismissDialog : positiveListener)
                .setNegativeButton(negativeText, negativeListener == null ? BaseActivity::dismissDialog : negativeListener)
                .show();
    }

    public void showErrorAlertDialog(String title, String message) {
        showErrorAlertDialog(title, message, null);
    }

    public void showErrorAlertDialog(String title, String message, @Nullable DialogInterface.OnClickListener listener) {
        showErrorAlertDialog(title, message, listener, true, getString(R.string.ok));
    }

    /**
     * Reports the error to analytics, then shows it with one button.
     */
    public void showErrorAlertDialog(String title, String message, @Nullable DialogInterface.OnClickListener listener,
                                     boolean cancelable, String buttonText) {
        if (isDying()) {
            return;
        }
        // Reported only when the dialog is actually shown, because a dying screen returns above.
        eventsManager.sendNewRelicAndSegmentErrorDialogData(getClass().getSimpleName(), title, message);
        showAlertDialog(title, message, buttonText, listener, cancelable);
    }

    /**
     * Shows the connection error when there is no network.
     *
     * @return true when the error was shown
     */
    public boolean displayNetworkErrorIfApplicable() {
        // Returns false without showing anything when a network is available.
        if (NetworkUtil.Companion.isNetworkAvailable(this)) {
            return false;
        }
        showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection));
        return true;
    }

    /**
     * A null disposable is ignored.
     */
    public void addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            pauseDisposables.add(disposable);
        }
    }

    public void addDisposableOnStopOrDestroy(@Nullable Disposable disposable) {
        if (disposable != null) {
            stopDisposables.add(disposable);
        }
    }

    public void launchCameraOrSeekPermission() {
        imageUtils.launchCamera(this);
    }

    /**
     * Stores the device's current push token and registers it with the backend.
     */
    public void updateFCMLatestTokenToServer() {
        // Runs asynchronously. Both steps run only when a token arrives, and a failed lookup
        // changes nothing.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token -> {
            persistentDataManager.saveUserDeviceTokenForFcm(token);
            apiClient.addDevice(token, new RequestListener());
        });
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * An Activity counts as valid until it is destroyed or finishing. Any other non-null context
     * is valid, and null is not.
     */
    public static boolean isValidContextForGlide(android.content.Context context) {
        if (context instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return context != null;
    }
}
