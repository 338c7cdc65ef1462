package com.galtara.walker.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.helper.ContentManager;
import com.galtara.walker.helper.NavigationManager;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.SessionManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.rest.ApiClientKotlin;
import com.galtara.walker.ui.activity.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Base dialog fragment from which other dialog fragments can inherit.
 */
@Instrumented
public class BaseDialogFragment extends DialogFragment {

    // String TAG constant for logging
    protected final String TAG = getClass().getSimpleName();

    // ApiClient instance for the REST API
    @Inject
    protected ApiClient apiClient;
    
    /**
     * Set in onDestroy and never reset, so a destroyed instance stays marked; read by isDying.
     */
    protected boolean isDestroyed;

    // disposables cleared in onPause
    private CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    protected ApiClientKotlin apiClientKotlin;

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
    protected PersistentDataManager persistentDataManager;

    //WagEventsManager instance to track segment events
    @Inject
    protected WagEventsManager eventsManager;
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
     * Call this method to show an error AlertDialog
     */
    public void showErrorAlertDialog(String title, String message, DialogInterface.OnClickListener listener) {
        // Without an attached activity there is no context to build the dialog, so nothing is
        // shown.
        if (getActivity() == null) {
            return;
        }
        // A null listener falls back to an OK button that only dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), listener == null ? (dialog, which) -> dismissDialog(dialog, which) : listener)
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void addDisposable(@NonNull Disposable disposable) {
        if (null != disposable) {
            disposables.add(disposable);
        }
    }

    /**
     * True once onDestroy has run or while the fragment is not attached; late async callbacks
     * should check it before touching views or the activity.
     */
    protected boolean isDying() {
        return isDestroyed || !isAdded();
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear() disposes everything added so far but keeps the container usable, so disposables
        // added after the next resume are tracked again.
        disposables.clear();
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Injection happens after this call, later than onCreate, so subclasses must not read
        // injected fields before onViewCreated.
        super.onViewCreated(view, savedInstanceState);

        // Use dagger to inject dependencies into the platform!
        ((Application)getActivity().getApplication()).getComponent().inject(this);
    }

}
