// Stand-in for Branch's Branch (io.branch.referral; deep-link service, not rebuilt). No Branch service
// is reached: a session's referring parameters are the query parameters of the link that opened the
// activity, with "+clicked_branch_link" true when there was such a link; the callback runs on the
// main thread.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Derives referring parameters from the opening link rather than a server; init posts the parsing
 * to the main looper, which stores them in the shared, lazily created instance before calling
 * back.
 */
public class Branch {
    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;
    private JSONObject latestParams = new JSONObject();

    private Branch() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static synchronized Branch getInstance() {
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    public JSONObject getLatestReferringParams() {
        return latestParams;
    }

    static JSONObject paramsOf(Uri uri) throws JSONException {
        JSONObject params = new JSONObject();
        boolean clicked = uri != null && uri.isHierarchical() && !uri.getQueryParameterNames().isEmpty();
        if (clicked) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
            params.put("~referring_link", uri.toString());
        }
        params.put("+clicked_branch_link", clicked);
        // Always false in this stub, whereas the real Branch SDK reports true on the first session
        // after install.
        params.put("+is_first_session", false);
        return params;
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            final Branch branch = getAutoInstance(activity);
            final Uri uri = data != null ? data : (activity.getIntent() != null ? activity.getIntent().getData() : null);
            new Handler(Looper.getMainLooper()).post(() -> {
                JSONObject params;
                BranchError error = null;
                try {
                    params = paramsOf(uri);
                    branch.latestParams = params;
                } catch (JSONException e) {
                    params = null;
                    error = new BranchError(e.getMessage(), -113);
                }
                if (callback != null) {
                    callback.onInitFinished(params, error);
                }
            });
        }

        public void reInit() {
            init();
        }
    }
}
