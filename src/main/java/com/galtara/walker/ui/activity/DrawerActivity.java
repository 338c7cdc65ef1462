/*
 * Runs the walker's main screen: a toolbar, a navigation drawer header and a bottom navigation
 * bar, with fragments stacked in the drawer_content container and other destinations opened as
 * separate activities. onCreate binds views, builds the view models, starts walker polling and
 * reads schedule ids from extras or the URI query; restoreState then routes to the requested
 * FragmentEnum through gotoFragment, and onNewIntent repeats the parsing when an existing instance
 * gets a new intent. Each polled walker goes to handleWalkerResponse, which fills the drawer
 * header and asks whether a walk is in progress. When none is, the force-upgrade answer triggers
 * the Stripe check and staggered, delayed PCP, terms and missing-profile checks. Intent extras
 * such as navigate_to, schedule ids and push flags are shared by several steps, so each consumer
 * removes its extra once it has been handled.
 */
package com.galtara.walker.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.TextViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.request.RequestOptions;
import com.braze.models.inappmessage.IInAppMessage;
import com.braze.models.inappmessage.MessageButton;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.InAppMessageCloser;
import com.braze.ui.inappmessage.InAppMessageOperation;
import com.braze.ui.inappmessage.listeners.IInAppMessageManagerListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.twilio.conversations.Conversation;
import com.twilio.conversations.ConversationsClient;
import com.twilio.conversations.ConversationsClientListener;
import com.twilio.conversations.User;
import com.twilio.util.ErrorInfo;
import com.galtara.chatlibrary.BasicChatClient;
import com.galtara.chatlibrary.manager.WAGChatLoggingSource;
import com.galtara.chatlibrary.manager.WagChatErrorLogger;
import com.galtara.chatlibrary.manager.WagChatLogging;
import com.galtara.chatlibrary.manager.WagChatPerformance;
import com.galtara.chatlibrary.model.ChatTokenResponse;
import com.galtara.walker.Application;
import com.galtara.walker.GlideApp;
import com.galtara.walker.R;
import com.galtara.walker.constant.Constants;
import com.galtara.walker.data.DrawerMenu;
import com.galtara.walker.databinding.ActivityDrawerBinding;
import com.galtara.walker.helper.PersistentDataManager;
import com.galtara.walker.helper.PlayStoreManager;
import com.galtara.walker.manager.BranchManager;
import com.galtara.walker.manager.SplitClientManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.model.AccountDeletionResponse;
import com.galtara.walker.model.AccountDeletionResponseError;
import com.galtara.walker.model.NewWalkerProfileResponse;
import com.galtara.walker.model.PayToPromoteResponse;
import com.galtara.walker.model.WalkInProgress;
import com.galtara.walker.model.Walker;
import com.galtara.walker.model.chat.viewmodel.WagWalkerChatClientViewModel;
import com.galtara.walker.model.stripe.WalkerProResponse;
import com.galtara.walker.model.viewmodel.PayToPromoteViewModel;
import com.galtara.walker.model.viewmodel.PayToPromoteViewModelFactory;
import com.galtara.walker.model.viewmodel.ServiceRequestViewModel;
import com.galtara.walker.model.viewmodel.TermsOfServiceViewModel;
import com.galtara.walker.model.viewmodel.feedModel.Schedule;
import com.galtara.walker.model.viewmodel.feedModel.ScheduleDetails;
import com.galtara.walker.model.viewmodel.forceupgrade.ForceUpgradeViewModel;
import com.galtara.walker.model.viewmodel.services.ServicesViewModel;
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesViewModel;
import com.galtara.walker.model.viewmodel.specialty.services.SpecialtyServicesViewModelFactory;
import com.galtara.walker.model.walker_status.WalkerServiceStatusResponse;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.service.PollingSingleton;
import com.galtara.walker.ui.activity.caregiverreferral.CaregiverReferralActivity;
import com.galtara.walker.ui.activity.craigslist.CraiglistIntroActivity;
import com.galtara.walker.ui.activity.dynamicpricing.DynamicPricingFragment;
import com.galtara.walker.ui.activity.feedfilters.AvailableServicesFiltersActivity;
import com.galtara.walker.ui.activity.legal.pcp.PcpAgreementActivity;
import com.galtara.walker.ui.activity.legal.tos.TosAgreementActivity;
import com.galtara.walker.ui.activity.profile.MissingProfileInfoActivity;
import com.galtara.walker.ui.chat.ChatInboxFragment;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.galtara.walker.ui.earnings.PastServicesEarningsActivity;
import com.galtara.walker.ui.fragment.BookedWalksFragment;
import com.galtara.walker.ui.fragment.EmergencyContactWelcomeFragment;
import com.galtara.walker.ui.fragment.FontSizeChangedDialogFragment;
import com.galtara.walker.ui.fragment.NewEarningsWelcomeFragment;
import com.galtara.walker.ui.fragment.ServiceRequestsFragment;
import com.galtara.walker.ui.fragment.SettingsFragment;
import com.galtara.walker.ui.fragment.TermsOfUseDialogFragment;
import com.galtara.walker.ui.fragment.WalkerEarningInstantPayFragment;
import com.galtara.walker.ui.fragment.WalkerProfileFragment;
import com.galtara.walker.util.ApiRequestStatus;
import com.galtara.walker.util.BlockPetParentUtil;
import com.galtara.walker.util.BundleUtil;
import com.galtara.walker.util.DateUtil;
import com.galtara.walker.util.FeatureLoggingSource;
import com.galtara.walker.util.NewRelicErrorLogger;
import com.galtara.walker.util.StripeUtil;
import com.galtara.walker.util.WagHelpUtilKt;
import com.galtara.walker.view.activity.BrowseAndBookActivity;
import com.galtara.walker.view.activity.BrowseLocalPupsActivity;
import com.galtara.walker.view.activity.DropInVisitActivity;
import com.galtara.walker.view.activity.FeedTaskDetailActivity;
import com.galtara.walker.view.activity.PromoteYourProfileActivity;
import com.galtara.walker.view.activity.PromotedProfileActivity;
import com.galtara.walker.view.activity.RecommendationsActivity;
import com.galtara.walker.view.activity.WagProActivity;
import com.galtara.walker.view.activity.WalkerServiceStatusSetupActivity;
import com.galtara.walker.view.activity.specialty.services.CustomServiceInProgressActivity;
import com.galtara.walker.view.activity.trusted_contact.AddTrustedContactActivity;
import com.galtara.walker.view.fragment.FeedAvailableRequestedFragment;
import com.galtara.walker.view.fragment.FeedFragment;
import com.galtara.walker.view_model.ConversationViewModel;
import com.galtara.walker.view_model.NewWalkerProfileViewModel;
import com.galtara.walker.view_model.SettingsViewModel;
import com.galtara.walker.view_model.SettingsViewModelFactory;
import com.galtara.walker.view_model.StripePaymentViewModel;
import com.galtara.walker.view_model.StripePaymentViewModelFactory;
import com.galtara.walker.view_model.TaskType;
import com.galtara.walker.view_model.WalkerProfileLiveData;
import com.galtara.walker.view_model.WalkerServiceStatusViewModel;
import com.galtara.walker.view_model.WalkerTrustedContactViewModel;

import app.deeplink.DeepLinkHandler;
import app.image.Dialogs;
import app.util2.SourceType;

import de.greenrobot.event.EventBus;

import org.parceler.Parcels;

import pub.devrel.easypermissions.EasyPermissions;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.HttpException;

import io.reactivex.schedulers.Schedulers;

@Instrumented
public class DrawerActivity extends SnackBarActivity implements EmergencyContactWelcomeFragment.OnOkGotItClicked, EasyPermissions.PermissionCallbacks, NewEarningsWelcomeFragment.OnEarningScreenDismissed, BasicChatClient.LoginListener,
        ConversationsClientListener, TermsOfUseDialogFragment.TermsOfUseDialogFragmentInterface {

    /**
     * Only the presence of this extra matters: onNewIntent checks for it, plays the
     * slide-from-right transition and then removes it so a later redelivery doesn't animate again.
     */
    public static final String ANIMATION_SLIDE_IN_RIGHT = "ANIMIATION_SLIDE_IN_RIGHT";
    /**
     * Result extra read by the activityResultLauncher callback; an activity launched through that
     * launcher returns a FragmentEnum under this key to choose the screen shown after it closes.
     */
    public static final String FRAGMENT_ENUM = "FRAGMENT_ENUM";
    /**
     * Set by getScheduleIdIntent and read in onCreate, onNewIntent and processUserResponse; a
     * non-empty value triggers fetchScheduleDetails with SourceType.SMS, and the first two callers
     * remove it once they have fetched.
     */
    public static final String INTENT_KEY_DEEP_LINK_SCHEDULE_ID = "deep_link_schedule_id";
    /**
     * When true, handleDeleteAccountExtra removes it and opens the account deletion dialog; that
     * handler is reached from onNewIntent only.
     */
    public static final String INTENT_KEY_DELETE_ACCOUNT = "delete_account";
    /**
     * Boolean argument on the profile fragment. loadFragment checks it when switching to
     * AVAILABLE_SERVICES and restarts this activity instead of stacking the feed on top of that
     * profile.
     */
    public static final String SHOULD_SHOW_EMERGENCY_CONTACT = "should_show_emergency_contact";
    /**
     * Static, so the value outlives any single instance; inside this class it is read and written
     * only through isClearNeeded and setClearNeeded, which both log the value.
     */
    private static boolean clearNeeded;
    /**
     * Static flag with the same lifetime as clearNeeded, read and written through
     * isPromoteClickedFromDrawer and setPromoteClickedFromDrawer.
     */
    private static boolean promoteClickedFromDrawer;
    /**
     * Latest walker delivered by polling, or null before the first response. checkPcpAgreement and
     * checkTosAgreement do nothing while it is null, and checkStripeUpgrade then treats the walker
     * as not first-time.
     */
    Walker currentWalker;
    WagEventsManager eventsManager;
    TextView toolbarTitle;
    NavigationView navigationView;
    BottomNavigationView bottomNavigationView;
    ConstraintLayout referAWalkerLayout;
    Context context;
    /**
     * scheduleId holds the schedule being fetched and is reset to an empty string when the fetch
     * succeeds or fails; the other strings are filled from extras or from the data URI query in
     * onCreate and onNewIntent.
     */
    String scheduleId, scheduleIdText, walkerId, rebookRequestId, category, tip;
    public static final String INTENT_KEY_NAVIGATE_TO_CRAIGSLIST_PROMO = "navigate_to_craigslist_promo";
    /**
     * Opened in the in-app web view by handlePromoteResponse when the walker is neither promoted
     * nor allowed to be promoted.
     */
    public static final String PAY_TO_PROMOTE_INFO_URL = "https://support.petcare.example/en_us/how-can-i-promote-my-profile";
    /**
     * Numeric schedule id read from the schedule_id extra; 0 means none and the value is reset to
     * 0 at the start of each onCreate and onNewIntent pass.
     */
    int scheduleIdValue = 0;
    private String source;
    private PollingSingleton pollingSingleton;
    /**
     * Destination taken from the navigate_to extra when an intent arrives.
     * isReadyToDisplayInAppMessagePopUp reads it and clears it on every call, so it gates only the
     * first in-app message check after that intent.
     */
    private FragmentEnum pendingFragment;
    private WalkerServiceStatusViewModel walkerStatusViewModel;
    private WalkerTrustedContactViewModel trustedContactViewModel;
    private ServiceRequestViewModel serviceRequestViewModel;
    private ForceUpgradeViewModel forceUpgradeViewModel;
    private ConversationViewModel conversationViewModel;
    private SettingsViewModel settingsViewModel;
    private NewWalkerProfileViewModel walkerProfileViewModel;
    private ServicesViewModel servicesViewModel;
    private List missingOptionalItems;
    private List missingRequiredItems;
    private PayToPromoteViewModel payToPromoteViewModel;
    private StripePaymentViewModel stripePaymentViewModel;
    private WalkerProfileLiveData walkerProfileLiveData;
    private SpecialtyServicesViewModel specialtyServicesViewModel;
    private ActivityDrawerBinding binding;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. handleMissingProfile launches MissingProfileInfoActivity
     * through it, and an OK result carrying FRAGMENT_ENUM is routed to gotoFragment.
     */
    ActivityResultLauncher activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Cancelled results and OK results without data leave the current screen
                    // untouched.
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            FragmentEnum fragmentEnum = (FragmentEnum) data.getSerializableExtra(DrawerActivity.FRAGMENT_ENUM);
                            data.removeExtra(DrawerActivity.FRAGMENT_ENUM);
                            gotoFragment(fragmentEnum);
                        }
                    }
                }
            });
    /**
     * Feature key passed to featureFlagsManager.canWalkerSee in getServiceRequest; the answer
     * decides which inbox variant the service request call asks for.
     */
    private String inboxFeatureName = "walker_inbox_v2";
    /**
     * Last unread chat count from the conversation view model; only its sign matters, since
     * updateIndicatorVisibility shows the badge for any value above zero.
     */
    private long unreadCount;
    private WagWalkerChatClientViewModel chatClientViewModel;
    /**
     * Set to an empty immutable list in onCreate and handed to every new ChatInboxFragment created
     * by showChatMessages.
     */
    private List chatInboxItems;
    private ActionBarDrawerToggle drawerToggle;
    private TextView toolbarTitleView;
    private DrawerLayout drawerLayout;
    /**
     * Collects the schedule-detail subscriptions added in onScheduleDetailsRequested; onDestroy
     * clears it so a response can't reach handleScheduleDetails after the activity is gone.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One of the two flags that make updateBottomNavVisibility hide the bottom bar; onBackPressed
     * resets it to false before recomputing visibility.
     */
    private boolean backPressed = false;
    /**
     * Set by forceUpgradeListener after a feature flag fetch succeeds. While it is false, every
     * walker response triggers another feature fetch and a Segment user update.
     */
    private boolean walkerResponded = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. Message 1, posted by schedulePcpCheck after 200 ms, runs
     * checkPcpAgreement unless the application object says the PCP agreement should be skipped.
     */
    private Handler pcpAgreementHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!application.notShowPcpAgreement()) {
                    checkPcpAgreement();
                }
            }
        }
    };
    /**
     * Bound explicitly to the main looper. Message 1 is posted by scheduleMissingProfileCheck
     * after 800 ms, the last of the three staggered post-upgrade checks.
     */
    private Handler missingProfileHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!application.notShowMissingProfile()) {
                    checkProfileMissingItems();
                }
            }
        }
    };
    /**
     * Message 1 is posted by scheduleTosCheck after 400 ms, between the PCP check at 200 ms and
     * the missing-profile check at 800 ms.
     */
    private Handler tosAgreementHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!application.notShowTosAgreement()) {
                    checkTosAgreement();
                }
            }
        }
    };
    /**
     * Posted 2000 ms after a walker response arrives on an intent carrying twilio_push; it
     * dismisses the progress dialog shown at that time and then opens the pushed conversation.
     */
    private Handler chatInitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dismissProgressDialog();
                openChatFromPush();
            }
        }
    };

    /**
     * Assigned in onCreate. The three agreement handlers dereference it, which works because their
     * messages are only posted after onCreate has run.
     */
    private Application application;
    /**
     * Passed to fetchWalkerFeatures only through the weak featureFlagsListenerRef, so this final
     * field is the strong reference that keeps the listener reachable for as long as the activity
     * lives.
     */
    private final RequestListener forceUpgradeListener = new RequestListener() {
        @Override
        public void onSuccess(Object response) {
            if (isDying()) {
                return;
            }
            walkerResponded = true;
        }
    };
    private boolean missingItemsChecked = false;
    /**
     * True once a last known location has been delivered; checkLocationPermission skips fetching
     * while it is true, and fetchLocation resets it whenever permission or the location setting is
     * missing.
     */
    private boolean locationTracking = false;
    /**
     * Badge view attached to the chat tab by addNewMessageIndicator; it is null until then, so
     * every method that changes its visibility checks for null first.
     */
    private View newMessageIndicator;
    /**
     * Both fine and coarse location are required together; EasyPermissions.hasPermissions returns
     * true only when every listed permission is granted.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Requested through permissionLauncher only on API levels above S_V2, where posting
     * notifications is a runtime permission.
     */
    private static final String[] NOTIFICATION_PERMISSIONS = {
            Manifest.permission.POST_NOTIFICATIONS
    };
    /**
     * Also registered at construction time, for the same lifecycle reason as
     * activityResultLauncher. Its result goes to onNotificationPermissionResult, not to
     * EasyPermissions.
     */
    private ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
            isGranted -> onNotificationPermissionResult(isGranted));

    /**
     * Builds an intent whose navigate_to extra is consumed by restoreState. NEW_TASK together with
     * CLEAR_TOP clears anything above an existing instance in its task; whether that instance gets
     * onNewIntent or is recreated depends on its launch mode.
     */
    @NonNull
    public static Intent createIntent(@Nullable Context context, @NonNull FragmentEnum fe) {
        Intent intent = new Intent(context, DrawerActivity.class);
        intent.putExtra("navigate_to", fe);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Same as the two-argument overload with no fragment arguments.
     */
    public void loadFragment(DrawerMenu drawerMenu) {
        loadFragment(drawerMenu, null);
    }
    /**
     * Builds and stacks the fragment for a DrawerMenu entry, shows the bottom bar only for the
     * four menus that have a tab, and sets the toolbar title from the menu's string id.
     */
    public void loadFragment(DrawerMenu drawerMenu, Bundle bundle) {
        // The bar is hidden first so that every other menu ends up without it; the four tab menus
        // turn it back on.
        bottomNavigationView.setVisibility(View.GONE);
        if (drawerMenu == DrawerMenu.AVAILABLE_SERVICES
                || drawerMenu == DrawerMenu.BOOKED_SERVICES
                || drawerMenu == DrawerMenu.PAYMENTS
                || drawerMenu == DrawerMenu.SERVICE_REQUESTS) {
            bottomNavigationView.setVisibility(View.VISIBLE);
        }

        try {
            // toolbarTitleView is assigned in setupToggle, so this method must run after
            // restoreState has called setupToggle; restoreState does that before it calls
            // gotoFragment.
            setToolbarTitle(drawerMenu.getStringId());
            // The class name is used as both tag and back-stack name in commitFragment, which lets
            // the PROFILE lookup below find the profile fragment by tag.
            String className = drawerMenu.getFragment().getName();

            // Reflection requires a public no-argument constructor; if instantiation fails, the
            // catch below only logs and nothing is committed.
            Fragment fragment = (Fragment) drawerMenu.getFragment().newInstance();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }

            // For PAYMENTS the reflective instance is discarded and the factory builds the
            // fragment from the same bundle, which can carry SHOW_STRIPE_DASHBOARD or
            // SHOW_AUTO_INSTANT_PAY from gotoFragment.
            if (drawerMenu.equals(DrawerMenu.PAYMENTS)) {
                fragment = WalkerEarningInstantPayFragment.Companion.newInstance(bundle);
                missingItemsChecked = true;
            }
            // PROFILE uses its factory only while the session holds a walker; without one, the
            // reflective instance with the bundle attached is used.
            if(drawerMenu.equals(DrawerMenu.PROFILE) && sessionManager.getWalker() != null) {
                fragment = WalkerProfileFragment.Companion.createInstance(bundle);
            }
            FragmentManager fm = getSupportFragmentManager();
            // If the stacked profile fragment was opened with SHOULD_SHOW_EMERGENCY_CONTACT set to
            // true, returning to available services restarts the activity with a fade instead of
            // adding the feed on top of it.
            if (drawerMenu.equals(DrawerMenu.AVAILABLE_SERVICES) && fm.findFragmentByTag(DrawerMenu.PROFILE.getFragment().getName()) != null) {
                Fragment currentFragment = fm.findFragmentByTag(DrawerMenu.PROFILE.getFragment().getName());
                if (currentFragment.getArguments() != null &&
                        currentFragment.getArguments().containsKey(DrawerActivity.SHOULD_SHOW_EMERGENCY_CONTACT) &&
                        currentFragment.getArguments().getBoolean(DrawerActivity.SHOULD_SHOW_EMERGENCY_CONTACT, false)) {

                    // The restart intent carries no extras, so restoreState in the new instance
                    // falls through to FragmentEnum.HOME; the return stops any commit on this
                    // finishing instance.
                    startActivity(new Intent(this, DrawerActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                    return;
                }
            }
            commitFragment(className, fragment, fm);
        } catch (Exception ex) {
            // Reflection failures and fragment transaction errors end here and are only logged; by
            // this point the bottom bar visibility and the toolbar title may already have changed.
            Timber.e(ex, "loadFragment");
        }
    }

    /**
     * The flags are set only when clearBackStack is true. Without FLAG_ACTIVITY_NEW_TASK, the
     * intent should be started from an Activity context rather than an application context.
     */
    @NonNull
    public static Intent createIntent(@Nullable Context context, @NonNull FragmentEnum fe, boolean clearBackStack) {
        Intent intent = new Intent(context, DrawerActivity.class);
        intent.putExtra("navigate_to", fe);
        if (clearBackStack) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return intent;
    }

    /**
     * Carries no navigate_to extra, so a fresh instance lands on HOME through restoreState.
     */
    @NonNull
    public static Intent createIntent(@Nullable Context context) {
        Intent intent = new Intent(context, DrawerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * A fragment that has not been added yet has a null tag, so fragments passed here are usually
     * added untagged and with a null back-stack name; they are then found only through
     * getCurrentFragment.
     */
    public void loadFragment(Fragment fragment) {
        try {
            commitFragment(fragment.getTag(), fragment, getSupportFragmentManager());
        } catch (Exception e) {
            Timber.e(e, "loadFragment");
        }
    }

    /**
     * Records the source type before the request so the detail flow can read how the schedule was
     * opened. The call runs on the io scheduler and its results come back on the main thread.
     * doOnSubscribe stores the disposable and shows progress, and success and failure each dismiss
     * that progress in their handlers.
     */
    private void fetchScheduleDetails(String scheduleId, SourceType sourceType) {
        Timber.d("getScheduleIdInformation: " + scheduleId);
        persistentDataManager.saveSourceTypeForRequestScheduleAndOptIn(sourceType);
        apiClient.getScheduleDetails(scheduleId, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> onScheduleDetailsRequested(scheduleId, disposable))
                .subscribe(scheduleDetails -> handleScheduleDetails(scheduleId, scheduleDetails),
                        throwable -> handleScheduleError(throwable));
    }

    /**
     * Every view model is scoped to this activity, so the same instances survive configuration
     * changes. This must run before onCreate touches pollingSingleton, and the last four view
     * models need factories because their constructors take apiClientKotlin.
     */
    private void initViewModels() {
        walkerStatusViewModel = new ViewModelProvider(this).get(WalkerServiceStatusViewModel.class);
        trustedContactViewModel = new ViewModelProvider(this).get(WalkerTrustedContactViewModel.class);
        termsOfServiceViewModel = new ViewModelProvider(this).get(TermsOfServiceViewModel.class);
        serviceRequestViewModel = new ViewModelProvider(this).get(ServiceRequestViewModel.class);
        pollingSingleton = new ViewModelProvider(this).get(PollingSingleton.class);
        forceUpgradeViewModel = new ViewModelProvider(this).get(ForceUpgradeViewModel.class);
        conversationViewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        walkerProfileViewModel = new ViewModelProvider(this).get(NewWalkerProfileViewModel.class);
        servicesViewModel = new ViewModelProvider(this).get(ServicesViewModel.class);
        payToPromoteViewModel = new ViewModelProvider(this,
                new PayToPromoteViewModelFactory(apiClientKotlin, persistentDataManager)
        ).get(PayToPromoteViewModel.class);
        settingsViewModel = new ViewModelProvider(this, new SettingsViewModelFactory(apiClientKotlin)).get(SettingsViewModel.class);
        specialtyServicesViewModel = new ViewModelProvider(this,
                new SpecialtyServicesViewModelFactory(apiClientKotlin)).get(SpecialtyServicesViewModel.class);
        stripePaymentViewModel = new ViewModelProvider(this, new StripePaymentViewModelFactory(apiClientKotlin)).get(StripePaymentViewModel.class);
    }

    /**
     * Reached only from onNewIntent. The extra is removed before the dialog is shown, so the same
     * intent cannot open the dialog a second time.
     */
    private void handleDeleteAccountExtra() {
        if(getIntent() != null &&
                getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey(INTENT_KEY_DELETE_ACCOUNT) &&
                getIntent().getBooleanExtra(INTENT_KEY_DELETE_ACCOUNT, false)) {
            getIntent().removeExtra(INTENT_KEY_DELETE_ACCOUNT);
            showDeleteAccountDialog();
            Timber.d("user flagged delete account");
        }
    }

    /**
     * The observer is tied to this activity's lifecycle, so status updates stop after onDestroy
     * without any explicit removal.
     */
    private void observeWalkerStatus(ImageView walkerStatusImageView, TextView walkerStatusTextView) {
        walkerStatusViewModel.getWalkerServiceStatusInfo().observe(this,
                apiRequestStatus -> updateWalkerStatus(walkerStatusImageView, walkerStatusTextView, apiRequestStatus));
    }

    /**
     * Wraps the string in a bare intent carrying only the data URI and hands it to
     * DeepLinkHandler; a parse or handling error is logged and leaves the current screen as it is.
     */
    private void handleDeepLink(String deepLink) {
        try {
            Uri uri = Uri.parse(deepLink);
            Timber.d("deep link uri: " + uri);
            DeepLinkHandler deepLinkHandler = new DeepLinkHandler(this);
            deepLinkHandler.handleIntent(new Intent().setData(uri), sessionManager, eventsManager);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
    /**
     * The flag lives on a shared singleton and is cleared before the dialog is shown, so each time
     * it is set the chat-ended dialog appears once.
     */
    private void showBlockPetParentError() {
        if (BlockPetParentUtil.INSTANCE.isBlockPetParentChat()) {
            BlockPetParentUtil.INSTANCE.setBlockPetParentChat(false);
            showErrorAlertDialog(getString(R.string.chat_ended), getString(R.string.chat_help_section));
        }
    }

    /**
     * The deep-link extra is removed before it is handled so that a later onNewIntent or
     * recreation with the same intent does not handle it again.
     */
    private void handleDeepLinkExtra() {
        if (getIntent() != null) {
            String deepLink = getIntent().getStringExtra("deep-link");
            if (!TextUtils.isEmpty(deepLink)) {
                getIntent().removeExtra("deep-link");
                handleDeepLink(deepLink);
            }
        }
    }

    private void showFontSizeDialog() {
        Dialogs.showFragment(this, FontSizeChangedDialogFragment.Companion.newInstance());
    }

    /**
     * A stored skip time of -1 means the walker never skipped the Stripe setup, so it is due at
     * once. Otherwise the skip time, the current time and 86,400,000 ms (24 × 60 × 60 × 1000, one
     * day) go to DateUtil.timeDifferenceGreaterThan, and the setup is due again only when it
     * reports that window as exceeded.
     */
    private boolean shouldShowStripeSetup() {
        long skipTime = persistentDataManager.getUserSkippedStripeSetup();
        if (skipTime == -1) {
            return true;
        } else {
            Date currentTime = Calendar.getInstance().getTime();
            if (DateUtil.timeDifferenceGreaterThan(skipTime, currentTime.getTime(), 24 * 60 * 60 * 1000)) {
                return true;
            }
        }
        return false;
    }

    private void scheduleMissingProfileCheck() {
        missingProfileHandler.sendEmptyMessageDelayed(1, 800);
    }

    /**
     * Runs each time the force-upgrade LiveData emits. When checkUpgrade shows the blocking update
     * dialog, the Stripe, PCP, terms and missing-profile checks are all skipped. A
     * NameNotFoundException from the package lookup is logged, and the checks are skipped in that
     * case as well.
     */
    private void handleForceUpgradeResponse(String version) {
        Timber.d("force upgrade response: " + version);
        try {
            boolean isUpgrading = checkUpgrade(version);
            if (!isUpgrading) {
                checkStripeUpgrade();
                // The three checks are posted at 200, 400 and 800 ms so that their screens are not
                // started in the same frame, and their handlers are cleared in onDestroy.
                schedulePcpCheck();
                scheduleTosCheck();
                scheduleMissingProfileCheck();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * True when at least five minutes (300,000 ms) have passed since the last recorded check. With
     * a last check at 1,000,000 ms, a time of 1,250,000 gives 950,000 < 1,000,000, which is false;
     * a time of 1,300,000 gives exactly 1,000,000, which is true.
     */
    private boolean shouldCheckProfileMissingItems() {
        long lastProfileCheck = persistentDataManager.getLastProfileMissingItemsCheck();
        return System.currentTimeMillis() - 5 * 60 * 1000 >= lastProfileCheck;
    }

    /**
     * Result of the terms query started in observeTermsOfService; when the walker has not
     * accepted, the non-cancelable terms dialog is shown, and acceptance comes back through
     * acceptedTerms.
     */
    private void onTermsResponse(Boolean hasAcceptedTerms) {
        if (!hasAcceptedTerms) {
            showTermsOfUseDialog();
        }
    }

    private void schedulePcpCheck() {
        pcpAgreementHandler.sendEmptyMessageDelayed(1, 200);
    }

    /**
     * Has the DialogInterface.OnClickListener shape so checkUpgrade can pass it as the update
     * button's action; both arguments are ignored.
     */
    private void openPlayStore(DialogInterface dialog, int which) {
        new PlayStoreManager().navigateToPlayStore(this);
    }

    /**
     * Skipped while the activity is finishing, because a dialog attached to a finishing window
     * can't be shown.
     */
    private void showProgress() {
        if (!isFinishing()) {
            showProgressDialog();
        }
    }

    /**
     * Requires a stored walker with an id; the outcome arrives on the two deletion LiveData
     * streams observed in observeAccountDeletion.
     */
    private void deleteWalkerAccount(DialogInterface dialog, int which) {
        if (persistentDataManager.getWalker() != null && persistentDataManager.getWalker().id != null) {
            settingsViewModel.deleteWalker(persistentDataManager.getWalker().id);
        }
    }

    /**
     * Looks only at the topmost fragment in drawer_content, so a profile fragment covered by
     * another stacked fragment counts as not showing.
     */
    private boolean isWalkerProfileShowing() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.isVisible()) {
            return currentFragment instanceof WalkerProfileFragment;
        }
        return false;
    }

    /**
     * Static because it only dismisses the dialog it is given; used for the cancel button of the
     * deletion dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Made non-cancelable so neither the back key nor an outside tap dismisses it; the dialog
     * reports acceptance through the acceptedTerms callback.
     */
    private void showTermsOfUseDialog() {
        TermsOfUseDialogFragment termsOfUseFragment = TermsOfUseDialogFragment.Companion.newInstance();
        termsOfUseFragment.setCancelable(false);
        termsOfUseFragment.show(getSupportFragmentManager(), "TermsOfUseDialogFragment");
    }

    /**
     * Only HTTP 400 responses that carry an error type produce a message; every other deletion
     * error passes silently.
     */
    private void handleDeletionError(AccountDeletionResponseError errorResponse) {
        if (errorResponse.getStatus() == 400 && errorResponse.getType() != null) {
            showAccountError(errorResponse.getType());
        }
    }

    private void scheduleTosCheck() {
        tosAgreementHandler.sendEmptyMessageDelayed(1, 400);
    }

    /**
     * verified and review are shown as errors through settingsViewModel's message mapping;
     * inProgress and initiated open the identity session page when it has a URL. Any other status
     * does nothing, and initiated falls through to the end of the switch without a break.
     */
    private void handleDeletionResponse(AccountDeletionResponse accountDeletionResponse) {
        switch (accountDeletionResponse.getStatus()) {
            case "verified":
            case "review":
                showAccountError(accountDeletionResponse.getStatus());
                break;
            case "inProgress":
            case "initiated":
                if (accountDeletionResponse.getIdentitySession() != null && accountDeletionResponse.getIdentitySession().getUrl() != null) {
                    openWebPageWithLink(accountDeletionResponse.getIdentitySession().getUrl(), getString(R.string.delete_account_header));
                }
        }
    }

    /**
     * The Wag Pro menu item appears only over a visible profile fragment and only when the stored
     * eligibility flag is set.
     */
    private boolean shouldShowWagPro() {
        return isWalkerProfileShowing() && persistentDataManager.getWagProEligible();
    }

    /**
     * Clears the pending schedule id and the progress dialog. Only an HTTP 404 produces a
     * user-facing message; every other failure is logged.
     */
    private void handleScheduleError(Throwable throwable) {
        scheduleId = "";
        dismissProgressDialog();
        if (throwable != null && throwable.getMessage() != null) {
            Timber.d("REQUEST fail: " + throwable.getMessage());
        }
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                showErrorAlertDialog(getString(R.string.error), getString(com.galtara.walker.R.string.schedule_already_requested));
            }
        }
    }

    /**
     * Fetches only when location is on and tracking has not started yet. When location is off it
     * shows the enable-location alert, and when it is on and already tracking it does nothing.
     */
    private void checkLocationPermission() {
        if (locationManager != null) {
            if (locationManager.isLocationEnabled(this) && !locationTracking) {
                fetchLocation();
            } else if (!locationManager.isLocationEnabled(this)) {
                locationManager.showEnableLocationAlert(this);
            }
        }
    }

    /**
     * Runs as the subscription starts, on the subscribing thread, so the disposable is registered
     * before any result can arrive.
     */
    private void onScheduleDetailsRequested(String scheduleId, Disposable disposable) {
        disposables.add(disposable);
        Timber.d("getScheduleDetails: " + scheduleId);
        showProgress();
    }

    /**
     * The bar is shown first and then hidden again while the terms dialog flag or the backPressed
     * flag is set.
     */
    private void updateBottomNavVisibility(BottomNavigationView bottomNavigationView) {
        bottomNavigationView.setVisibility(View.VISIBLE);
        if (termsDialogShowing || backPressed) {
            bottomNavigationView.setVisibility(View.GONE);
        }
    }

    /**
     * Progress is dismissed before the isDying check so that no dialog stays up when the activity
     * is going away. A VET_QA schedule goes to the home feed; any other schedule opens
     * FeedTaskDetailActivity with its task type, walk type and detail bundle. A failed or empty
     * response shows the already-requested error.
     */
    private void handleScheduleDetails(final String scheduleId, ScheduleDetails scheduleDetails) {
        dismissProgressDialog();
        this.scheduleId = "";
        if (isDying()) {
            Timber.d("EXIT isDying getScheduleDetails: " + scheduleId);
            return;
        }
        if (scheduleDetails != null && scheduleDetails.getSuccess() && scheduleDetails.getSchedule() != null) {
            Schedule schedule = scheduleDetails.getSchedule();
            Timber.d("start FeedTaskDetailActivity");
            if (schedule.getWalkTypeId() == TaskType.VET_QA.getId()) {
                gotoFragment(FragmentEnum.HOME);
            } else {
                startActivity(FeedTaskDetailActivity.Companion.newIntent(this,
                        schedule.getTaskType(), schedule.getWalkType(), schedule.getScheduleDetailBundle(this), schedule));
            }
        } else {
            Timber.d("RESPONSE scheduleDetails fail or missing");
            dismissProgressDialog();
            showErrorAlertDialog(getString(R.string.error), getString(R.string.schedule_already_requested));
        }
    }

    /**
     * Shown at most once per install: for example, a font scale of 1.15 shows the dialog and sets
     * has_seen_font_size_dialog, and later resumes skip it. Unlike this, onConfigurationChanged
     * shows the dialog on every change to a non-default scale.
     */
    private void maybeShowFontSizeDialog() {
        float currentFontScale = getResources().getConfiguration().fontScale;
        if (!persistentDataManager.getBoolean("has_seen_font_size_dialog", false) && currentFontScale != 1f) {
            Timber.d("current font scale" + currentFontScale);
            showFontSizeDialog();
            persistentDataManager.setBoolean("has_seen_font_size_dialog", true);
        }
    }

    /**
     * The Integer is unboxed into the long field and then boxed again as a Long for
     * updateIndicatorVisibility.
     */
    private void updateUnreadIndicator(Integer value) {
        unreadCount = value;
        updateIndicatorVisibility(unreadCount);
    }

    /**
     * Needs the permissions, the location setting and a locationViewModel. If permissions are
     * granted but location is off, requestLocationPermission finds the permissions present and
     * does nothing, so only tracking is reset; if locationViewModel is null, nothing happens at
     * all.
     */
    private void fetchLocation() {
        if (EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
            if (locationManager != null && locationManager.isLocationEnabled(this)) {
                if (locationViewModel != null) {
                    Task lastLocation = locationManager.fetchLastLocation(locationViewModel);
                    // requireNonNull throws if fetchLastLocation returns no task. The success
                    // listener starts tracking and forwards the location, and the failure listener
                    // only logs.
                    Objects.requireNonNull(lastLocation).addOnFailureListener(e -> DrawerActivity.this.onLocationFailure(e)).addOnSuccessListener(loc -> DrawerActivity.this.onLocationSuccess((Location) loc));
                }
            } else {
                locationTracking = false;
                requestLocationPermission();
            }
        } else {
            locationTracking = false;
            requestLocationPermission();
        }
    }

    /**
     * Same update as updateUnreadIndicator; loadUnreadCount uses this one when the count was
     * loaded by stored user id rather than by the walker's id.
     */
    private void updateUnreadIndicatorForPeer(Integer value) {
        unreadCount = value;
        updateIndicatorVisibility(unreadCount);
    }

    /**
     * The walker status views live in the first navigation header, so they exist only after
     * bindViews has inflated the drawer.
     */
    private void setupWalkerStatusHeader() {
        if (navigationView != null) {
            View headerView = navigationView.getHeaderView(0);
            if (headerView != null) {
                ImageView walkerStatusIndicatorImageView = headerView.findViewById(R.id.walkerStatusIndicatorImageView);
                TextView walkerStatusTextView = headerView.findViewById(R.id.walkerStatusTextView);
                View walkerStatusLinearLayout = headerView.findViewById(R.id.walkerStatusLinearLayout);
                setupStatusClick(walkerStatusLinearLayout);
                observeWalkerStatus(walkerStatusIndicatorImageView, walkerStatusTextView);
            }
        }
    }

    /**
     * Prefers the polled walker's id and falls back to the stored user id. With neither available
     * it logs a chat error and leaves the badge unchanged. Each successful call starts a load and
     * attaches an observer to the unread-count LiveData.
     */
    private void loadUnreadCount() {
        if (currentWalker != null && currentWalker.id != null) {
            Timber.d("getConversationsLiveData Unread Messages for " + currentWalker.id);
            conversationViewModel.getUnreadMessagesLiveData(apiClientKotlin, currentWalker.id);
            conversationViewModel.getUnreadMessageCountLiveData().observe(this, this::updateUnreadIndicator);
        } else if (persistentDataManager.getUserId() != null) {
            Timber.d("getConversationsLiveData Unread Messages for " + persistentDataManager.getUserId());
            conversationViewModel.getUnreadMessagesLiveData(apiClientKotlin, persistentDataManager.getUserId());
            conversationViewModel.getUnreadMessageCountLiveData().observe(this, this::updateUnreadIndicatorForPeer);
        } else {
            WagChatLogging.logError(WAGChatLoggingSource.FRONTEND,
                    "DrawerActivity",
                    "getUnreadCount",
                    "No Walker Id",
                    "Failed to get unread messages no walker id");
            Timber.e("getConversationsLiveData FAILED, NO WALKER ID?");
        }
    }

    /**
     * A tap on the status row in the drawer header opens the service status setup screen.
     */
    private void setupStatusClick(View walkerStatusLinearLayout) {
        walkerStatusLinearLayout.setOnClickListener(view -> openWalkerStatusSetup(view));
    }

    /**
     * Handles a single status answer: after the first result its observers are removed, so the
     * refresh requested in onResume cannot open the promote screens again.
     */
    private void handlePayToPromote(PayToPromoteResponse payToPromoteResponse) {
        handlePromoteResponse(payToPromoteResponse);
        payToPromoteViewModel.getPayToPromoteStatusChange().removeObservers(this);
    }

    /**
     * Eligible walkers go to the Wag Pro screen; for everyone else the feed is shown again.
     */
    private void handleWagPro(WalkerProResponse walkerProResponse) {
        if (walkerProResponse.isEligible()) {
            startActivity(WagProActivity.createIntent(DrawerActivity.this));
        } else {
            showHomeFragment();
        }
    }

    /**
     * Both missing lists are read from the profile; if either is non-empty, the check time is
     * recorded before launching, which starts the five-minute wait of
     * shouldCheckProfileMissingItems. The progress dialog is dismissed whether or not anything is
     * missing.
     */
    private void handleMissingProfile(NewWalkerProfileResponse profileResponse) {
        if (profileResponse != null && profileResponse.profile != null) {
            missingOptionalItems = profileResponse.profile.missingOptional;
            missingRequiredItems = profileResponse.profile.missingRequired;
            if (!missingOptionalItems.isEmpty() || !missingRequiredItems.isEmpty()) {
                Intent intent = MissingProfileInfoActivity.Companion.newInstance(DrawerActivity.this
                , missingRequiredItems, missingOptionalItems
                );
                persistentDataManager.setLastProfileMissingItemsCheck();
                activityResultLauncher.launch(intent);
            }
        }
        dismissProgressDialog();
    }

    /**
     * Static because it only logs the outcome; nothing else changes on denial.
     */
    private static void onNotificationPermissionResult(Boolean isGranted) {
        if (isGranted) {
            Timber.d("Manifest.permission.POST_NOTIFICATIONS granted.");
        } else {
            Timber.d("Manifest.permission.POST_NOTIFICATIONS denied.");
        }
    }

    /**
     * Stores the token on the shared chat client and logs in with the session walker's id, with
     * this activity as LoginListener, so onLoginFinished or onLoginError dismisses the progress
     * dialog. A null response only dismisses the progress dialog shown by initChatToken.
     */
    private void handleChatToken(ChatTokenResponse chatTokenResponse) {
        dismissProgressDialog();
        if (chatTokenResponse != null) {
            Timber.i("chat token response received");
            Application.getBasicChatClient().setAccessToken(chatTokenResponse.getToken());
            Application.getBasicChatClient().login(sessionManager.getWalker().id, true, "us1", "", DrawerActivity.this);
        }
    }

    /**
     * Called for every walker emitted by polling. It refreshes the options menu and the drawer
     * header, opens a pushed chat after a delay and handles a navigate_to extra still left on the
     * intent.
     */
    private void handleWalkerResponse(Walker walker) {
        Timber.i("walker response: " + new Gson().toJson(walker));
        currentWalker = walker;
        if (currentWalker != null) {
            // Feature flags and Segment data are refreshed on each walker response until a feature
            // fetch succeeds and sets walkerResponded.
            if (!walkerResponded) {
                fetchWalkerFeatures();
                if (sessionManager != null) {
                    sessionManager.setSegmentUserData();
                }
            }
            invalidateOptionsMenu();
            processUserResponse(currentWalker);
            // openChatFromPush checks for twilio_push again when the delayed message runs, because
            // the intent may have been replaced during the 2000 ms wait.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("twilio_push")) {
                showProgress();
                chatInitHandler.sendEmptyMessageDelayed(1, 2000);
            }
            referAWalkerLayout.setVisibility(View.GONE);
            // restoreState removes every navigate_to value except INVITE_CONTACTS, so this branch
            // mostly handles INVITE_CONTACTS once the walker's promo code is available; any other
            // value still present goes through gotoFragment.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("navigate_to")) {
                FragmentEnum value = (FragmentEnum) getIntent().getExtras().getSerializable("navigate_to");
                getIntent().removeExtra("navigate_to");
                if (value == FragmentEnum.INVITE_CONTACTS) {
                    switch (value) {
                        case INVITE_CONTACTS:
                            Intent intent = new Intent(context, ReferralContactsListActivity.class);
                            intent.putExtra("referral", BundleUtil.putRefferralLink(null, currentWalker.promoCodeValue));
                            startActivity(intent);
                            break;
                    }
                    // Polling stops here because this branch skips gotoFragment, which would
                    // otherwise stop it.
                    pollingSingleton.stopPolling();
                } else {
                    gotoFragment(value);
                }
            }
        }
    }

    /**
     * Removing the listener before adding it keeps one registration however often this runs, from
     * onResume, tab switches and showHomeFragment. Clearing the first-time flag makes later chat
     * delays in scheduleChatClientInit and getUnreadCount drop from 100 ms to 0.
     */
    private void registerChatListener() {
        if (Application.getBasicChatClient().getConversationsClient() != null) {
            persistentDataManager.setChatClientCalledFirstTime(false);
            Application.getBasicChatClient().getConversationsClient().removeListener(DrawerActivity.this);
            Application.getBasicChatClient().getConversationsClient().addListener(DrawerActivity.this);
        }
    }

    /**
     * The toolbar's navigation button is routed here by setupToggle instead of opening the locked
     * drawer.
     */
    private void onToolbarNavigationClick(View view) {
        DrawerActivity.this.handleBackNavigation();
    }

    /**
     * Does nothing until both header views exist. Loading hides the status dot and shows the
     * prompt text, NetworkNotAvailable shows a connection error, and Success shows the returned
     * description; any other state leaves the views as they are.
     */
    private void updateWalkerStatus(ImageView walkerStatusImageView, TextView walkerStatusTextView, ApiRequestStatus apiRequestStatus) {
        if (walkerStatusImageView != null && walkerStatusTextView != null) {
            walkerStatusTextView.getPaint().setUnderlineText(true);
            if (apiRequestStatus instanceof ApiRequestStatus.Loading) {
                walkerStatusImageView.setVisibility(View.GONE);
                walkerStatusTextView.setText(getString(R.string.set_a_status));
            } else if (apiRequestStatus instanceof ApiRequestStatus.NetworkNotAvailable) {
                dismissProgressDialog();
                showErrorAlertDialog(getString(R.string.error_title), getString(R.string.error_connection));
            } else if (apiRequestStatus instanceof ApiRequestStatus.Success) {
                dismissProgressDialog();
                WalkerServiceStatusResponse statusResponse = (WalkerServiceStatusResponse) ((ApiRequestStatus.Success) apiRequestStatus).getData();
                if (statusResponse != null) {
                    String description;
                    description = statusResponse.getDescription();
                    walkerStatusImageView.setVisibility(View.VISIBLE);
                    walkerStatusTextView.setText(description);
                }
            }
        }
    }

    /**
     * Only logs; locationTracking stays false, so the next checkLocationPermission tries again.
     */
    private void onLocationFailure(Exception e) {
        Timber.e(TAG + e.getMessage());
    }

    /**
     * Marks tracking as started so that checkLocationPermission on later resumes skips the fetch,
     * then hands the location to locationManager.
     */
    private void onLocationSuccess(Location loc) {
        locationTracking = true;
        Timber.d("location tracking started");
        Timber.d("manuallyLocationUpdateToBe" + loc);
        locationManager.manuallyLocationUpdateToBe(loc);
    }

    private void openWalkerStatusSetup(View view) {
        startActivity(WalkerServiceStatusSetupActivity.createIntent(DrawerActivity.this));
    }

    /**
     * Removes both push extras before starting the chat so that a later resume or recreation
     * cannot reopen it. REORDER_TO_FRONT brings an existing ChatMessageActivity in the task
     * forward instead of stacking a second one.
     */
    private void openChatFromPush() {
        final WagChatPerformance logger = new WagChatPerformance();
        final WagChatPerformance.ChatPerformanceType logType = WagChatPerformance.ChatPerformanceType.OPEN_CHAT_FROM_NOTIFICATION;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("twilio_push")) {
            logger.logStart(logType);
            String channelId = getIntent().getExtras().getString("channel_id");
            getIntent().removeExtra("channel_id");
            getIntent().removeExtra("twilio_push");
            Intent intent = new Intent(DrawerActivity.this, ChatMessageActivity.class)
                    .putExtra("twilio_push", "from_push_notification")
                    .putExtra("channel_id", channelId);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            logger.endLog(logType);
        }
    }

    /**
     * All four conditions must hold: a stored walker, a profile flagged incomplete, five minutes
     * since the last check, and a completed-walk count equal to the string "0". A walker with one
     * finished walk (count "1") is never prompted here.
     */
    private void checkProfileMissingItems() {
        Walker walker = persistentDataManager.getWalker();
        if (walker != null && walker.isProfileIncomplete &&
        shouldCheckProfileMissingItems() &&
        Objects.equals(walker.walkCompletedCount, "0")) {
            walkerProfileLiveData.observe(DrawerActivity.this, DrawerActivity.this::handleMissingProfile);
        }
    }

    /**
     * Sets no flags, so the caller's launch context decides whether a new task is used.
     */
    public static Intent getScheduleIdIntent(Context context, String scheduleId) {
        Intent intent = new Intent(context, DrawerActivity.class);
        intent.putExtra(INTENT_KEY_DEEP_LINK_SCHEDULE_ID, scheduleId);
        return intent;
    }

    /**
     * A forced agreement always opens the agreement screen. A merely required one opens it only
     * when DateUtil reports that twelve hours have passed since the stored skip time. Without
     * agreement data nothing happens.
     */
    private void checkPcpAgreement() {
        if (currentWalker != null) {
            if (currentWalker.pcpAgreements != null && currentWalker.pcpAgreements.petCareProvider != null) {
                if (currentWalker.pcpAgreements.petCareProvider.force) {
                    Timber.i("hello sign url: " + currentWalker.pcpAgreements.petCareProvider.url);
                    startActivity(PcpAgreementActivity.Companion.createPcpAgreementActivityIntent(context));
                }
                else if (currentWalker.pcpAgreements.petCareProvider.require) {
                    if (DateUtil.has12HoursPassedSinceSkip(persistentDataManager.getSkipPcpAgreementTime())) {
                        startActivity(PcpAgreementActivity.Companion.createPcpAgreementActivityIntent(context));
                    }
                }
            }
        }
    }

    /**
     * Same decision as checkPcpAgreement, using the terms-of-service entry and its own stored skip
     * time.
     */
    private void checkTosAgreement() {
        if (currentWalker != null) {
           if (currentWalker.pcpAgreements != null && currentWalker.pcpAgreements.termsOfService != null) {
               if (currentWalker.pcpAgreements.termsOfService.force) {
                   Timber.i("tos url: " + currentWalker.pcpAgreements.termsOfService.url);
                   startActivity(TosAgreementActivity.Companion.createTosAgreementActivityIntent(context));
               } else if (currentWalker.pcpAgreements.termsOfService.require) {
                   if (DateUtil.has12HoursPassedSinceSkip(persistentDataManager.getSkipTosAgreementTime())) {
                       startActivity(TosAgreementActivity.Companion.createTosAgreementActivityIntent(context));
                   }
               }
           }
        }
    }

    public static boolean isClearNeeded() {
        Timber.i("isClearNeeded: " + clearNeeded);
        return clearNeeded;
    }

    public static boolean isPromoteClickedFromDrawer() {
        return promoteClickedFromDrawer;
    }

    /**
     * Emissions come after walkInProgressListener finds no walk running and calls
     * checkForceUpgrade, so the post-upgrade checks start only when the walker is not mid-walk.
     */
    private void observeForceUpgrade() {
        forceUpgradeViewModel.getForceUpgradeLiveData().observe(this, forceUpgradeVersion -> handleForceUpgradeResponse(forceUpgradeVersion));
    }

    /**
     * Shows the bar, stacks a new feed fragment with the services title and schedules the chat
     * listener registration. Each call adds another fragment to the back stack rather than
     * replacing the current one.
     */
    private void showHomeFragment() {
        bottomNavigationView.setVisibility(View.VISIBLE);
        Fragment feedFragment = createFeedFragment();
        toolbarTitle.setText(R.string.services_label);
        TextViewCompat.setTextAppearance(toolbarTitle, R.style.TitleTextStyle);
        loadFragment(feedFragment);
        scheduleChatClientInit();
    }

    /**
     * Writes the stored flag only when it differs from the split, which avoids a storage write on
     * every launch.
     */
    private void syncOvernightDirectBookingEdits() {
        boolean isOvernightPcgOnForOverallUser = isSplitOn("EDIT_PENDING_DB_OVERNIGHT_PCG");
        if (persistentDataManager.getOvernightDirectBookingEdits() != isOvernightPcgOnForOverallUser) {
            persistentDataManager.setOvernightDirectBookingEdits(isOvernightPcgOnForOverallUser);
        }
    }

    /**
     * Uses the older request-code API; the result comes back through onActivityResult, which
     * reacts only to the extra_goto_settings extra.
     */
    private void openBrowseAndBook() {
        startActivityForResult(BrowseAndBookActivity.Companion.createIntent(this), BrowseAndBookActivity.BROWSE_AND_BOOK_TAKE_OVER_REQUEST_CODE);
    }

    /**
     * Unlike the other split sync methods, this one writes the stored value on every call.
     */
    private void syncPayToPromoteSplit() {
        boolean isPayToPromoteOn = isSplitOn("PROFILE_PROMOTE");
        persistentDataManager.setPayToPromoteSplit(isPayToPromoteOn);
    }

    /**
     * Each call creates a new inbox with the shared item list, stacks it, and checks the chat tab
     * so the bar shows the right selection.
     */
    private void showChatMessages() {
        ChatInboxFragment inboxFragment = new ChatInboxFragment();
        ((ChatInboxFragment) inboxFragment).initChatInboxItems(chatInboxItems);
        Bundle b = new Bundle();
        inboxFragment.setArguments(b);
        toolbarTitle.setText(R.string.chat_messages);
        loadFragment(inboxFragment);
        bottomNavigationView.getMenu().findItem(R.id.action_chat_messages).setChecked(true);
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    /**
     * Destinations carried as Serializable under navigate_to and FRAGMENT_ENUM and mapped by
     * gotoFragment. Enum constants serialize by name, so renaming one breaks intents built with
     * the old name. NOTIFICATION and INVITE_CONTACTS have no case in gotoFragment; INVITE_CONTACTS
     * is handled in handleWalkerResponse instead.
     */
    public enum FragmentEnum {
        PROFILE,
        HOME,
        PAYMENT,
        SCHEDULE,
        NOTIFICATION,
        REFERRAL,
        HELP,
        SETTINGS,
        BOOKED_SERVICES,
        INVITE_CONTACTS,
        DIRECT_BOOKING,
        WAG_INTRO,
        SERVICE_REQUESTS,
        CRAIGSLIST,
        DYNAMIC_PRICING,
        AVAILABLE_SERVICE_FILTERS,
        TRUSTED_CONTACT,
        WALKER_STATUS,
        REFER_PROMOTE,
        BROWSE_AND_BOOK,
        RECOMMENDATIONS,
        PROFILE_SHARE,
        CAREGIVER_REFERRAL,
        PAST_PAYMENT,
        STRIPE_DASHBOARD,
        EMERGENCY,
        FEEDBACK,
        IN_PROGRESS_WALK,
        AUTO_INSTANT_PAY,
        APP_REVIEW,
        PAY_TO_PROMOTE,
        MESSAGES,
        PAST_SERVICES,
        WAG_PRO,
        EARNINGS,
        CALENDAR
    }

    public static final String USER_LOCPREF = "user_location_search";
    public static final String USER_RECURRING_PREF = "user_recurring_pref";
    /**
     * Set in onCreate when a schedule id from the extras or URI has been dispatched. onNewIntent
     * skips its own schedule parsing while it is set, and onPause clears it, so only an intent
     * arriving before the first pause is affected.
     */
    private boolean deepLinkHandled = false;
    /**
     * While true, updateBottomNavVisibility keeps the bar hidden; onEarningScreenDismissed resets
     * it.
     */
    private boolean termsDialogShowing = false;
    /**
     * Mirrors the review replies split into persistent storage, writing only on change.
     */
    private void syncReviewReplies() {
        boolean isReviewRepliesOnForOverallUser = isSplitOn("REVIEW_REPLIES_PCG");
        if (persistentDataManager.getReviewReplies() != isReviewRepliesOnForOverallUser) {
            persistentDataManager.setReviewReplies(isReviewRepliesOnForOverallUser);
        }
    }

    /**
     * Checks the pricing tab first because the bottom menu may not contain it; without the tab the
     * fragment is still stacked but the bar visibility is left as it was.
     */
    private void showDynamicPricing() {
        Fragment dynamicPricingFragment = new DynamicPricingFragment();
        Bundle b = new Bundle();
        dynamicPricingFragment.setArguments(b);
        toolbarTitle.setText(com.galtara.walker.R.string.dynamic_pricing_title);
        loadFragment(dynamicPricingFragment);
        if (bottomNavigationView != null && bottomNavigationView
                .getMenu().findItem(R.id.action_pricing) != null) {
            bottomNavigationView.getMenu()
                    .findItem(R.id.action_pricing).setChecked(true);
            bottomNavigationView.setVisibility(View.VISIBLE);
        }
        invalidateOptionsMenu();
    }

    /**
     * Runs once in onCreate and copies four split flags into persistentDataManager; onDestroy
     * shuts the split client down.
     */
    private void syncFeatureFlags() {
        syncPcgVideoMessages();
        syncPayToPromoteSplit();
        syncReviewReplies();
        syncOvernightDirectBookingEdits();
    }

    /**
     * Notifications count as off when the system has them disabled or the walker muted them in app
     * storage. For example, system enabled and walker muted gives true, and system disabled alone
     * also gives true. Without a context the answer is false.
     */
    private boolean checkNotificationsOff() {
        if (context != null) {
            boolean notificationsOff = false;
            boolean grantedPermissionPrompt = NotificationManagerCompat.from(context).areNotificationsEnabled();
            PersistentDataManager dataManager = new PersistentDataManager(context);
            boolean walkerMuteNotifications = dataManager.getNotificationsTurnedOff();
            if (!grantedPermissionPrompt) {
                walkerMuteNotifications = true;
            }
            notificationsOff = walkerMuteNotifications;
            return notificationsOff;
        }
        return false;
    }

    /**
     * A soft upgrade whose setup is due starts the Stripe landing screen with true as the last
     * argument; a hard upgrade starts it with false. When both apply, the soft case wins because
     * it is checked first.
     */
    private void checkStripeUpgrade() {
        boolean isFirstTime = currentWalker != null && "0".equals(currentWalker.walkCompletedCount);
        if (StripeUtil.isStripeSoftUpgrade(featureFlagsManager) && shouldShowStripeSetup()) {
            startActivity(StripeConnectLandingActivity.newInstance(DrawerActivity.this
                    , isFirstTime, true));
        } else if (StripeUtil.isStripeHardUpgrade(featureFlagsManager)) {
            startActivity(StripeConnectLandingActivity.newInstance(DrawerActivity.this
                    , isFirstTime, false));
        }
    }

    /**
     * Does nothing when the feature flag is off, so the WAG_INTRO destination then only hides the
     * bottom bar and stops polling.
     */
    private void openWagIntro() {
        if (featureFlagsManager.isWagIntroEnabled()) {
            startActivity(BrowseLocalPupsActivity.createIntent(this));
        }
    }

    /**
     * Assigned in initViewModels with the other view models even though it is declared here.
     */
    private TermsOfServiceViewModel termsOfServiceViewModel;

    /**
     * The observer is attached before the check is started so that the result cannot be emitted
     * before anyone is listening.
     */
    private void observeTermsOfService() {
        termsOfServiceViewModel.getHasWalkerAcceptedTermsOfService().observe(this, DrawerActivity.this::onTermsResponse);
        termsOfServiceViewModel.checkWalkerTermsOfService(persistentDataManager.getUserId(), apiClientKotlin);
    }

    /**
     * The client LiveData is configured before its token LiveData is read, and a null token
     * LiveData simply leaves chat without a token observer.
     */
    private void initChatClient() {
        chatClientViewModel = new ViewModelProvider(this).get(WagWalkerChatClientViewModel.class);
        chatClientViewModel.setWagWalkerChatClientLiveData(apiClient, sessionManager);
        if (chatClientViewModel.getChatTokenLiveData() != null) {
            chatClientViewModel.getChatTokenLiveData().observe(this, DrawerActivity.this::handleChatToken);
        }
    }

    /**
     * Mirrors the chat video attachment split, writing only on change.
     */
    private void syncPcgVideoMessages() {
        boolean isPCGVideoChatMessagesOn = isSplitOn("CHAT_VIDEO_ATTACHMENT_PCG");
        if (persistentDataManager.getPCGVideoMessages() != isPCGVideoChatMessagesOn) {
            persistentDataManager.setPCGVideoMessages(isPCGVideoChatMessagesOn);
        }
    }

    /**
     * Promoted walkers see their promoted profile, eligible walkers see the promote screen, and
     * everyone else gets the promotion help article in the web view.
     */
    private void handlePromoteResponse(PayToPromoteResponse payToPromoteResponse) {
        if (payToPromoteResponse.isPromoted()) {
            startActivity(PromotedProfileActivity.createIntent(this));
        } else {
            if (payToPromoteResponse.getCanBePromoted()) {
                startActivity(PromoteYourProfileActivity.createIntent(this));
            } else {
                openWebPageWithLink(PAY_TO_PROMOTE_INFO_URL, getString(R.string.promote_your_profile));
            }
        }
    }

    /**
     * The confirm button runs deleteWalkerAccount and the cancel button only dismisses the dialog.
     */
    private void showDeleteAccountDialog() {
        showAlertDialog(getString(R.string.delete_wag_account_header)
                , getString(R.string.delete_wag_account_body)
                , getString(R.string.delete_confirmation),
                (dialog, which) -> DrawerActivity.this.deleteWalkerAccount(dialog,which),
                getString(R.string.cancel),
                (dialog, which) -> dismissDialog(dialog, which)
        );
    }

    /**
     * Asks only when a permission is missing; the request code passed here is the one checked in
     * onPermissionsGranted and onPermissionsDenied.
     */
    private void requestLocationPermission() {
        if (!EasyPermissions.hasPermissions(this, LOCATION_PERMISSIONS)) {
            EasyPermissions.requestPermissions(
                    DrawerActivity.this,
                    getString(R.string.location_permission_rationale_message),
                    9091,
                    LOCATION_PERMISSIONS);
        }
    }

    /**
     * Adds rather than replaces, with a back-stack entry each time, so earlier fragments stay
     * underneath and findFragmentById returns the newest one. commit is asynchronous and throws
     * after state has been saved, which the loadFragment wrappers catch.
     */
    private void commitFragment(String className, Fragment fragment, FragmentManager fm) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        ft.add(R.id.drawer_content, fragment, className)
                .addToBackStack(className).commit();
    }

    /**
     * settingsViewModel maps the status or error type to a string resource shown under the generic
     * error title.
     */
    private void showAccountError(String errorType) {
        String errorMessage = getString(settingsViewModel.getErrorMessage(errorType));
        showErrorAlertDialog(getString(R.string.error_title), errorMessage);
    }

    /**
     * Requests only on API levels above S_V2 and only when the permission is not already held.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (!EasyPermissions.hasPermissions(this, NOTIFICATION_PERMISSIONS)) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    public static void setClearNeeded(boolean clearNeeded) {
        Timber.i("set isClearNeeded to: " + clearNeeded);
        DrawerActivity.clearNeeded = clearNeeded;
    }

    public static void setPromoteClickedFromDrawer(boolean promotedClicked) {
        DrawerActivity.promoteClickedFromDrawer = promotedClicked;
    }

    /**
     * Runs from restoreState on every onCreate and onNewIntent, so the action bar is set again and
     * a new toggle replaces the old one. The drawer is locked closed, so it can't be swiped open,
     * and the navigation button calls handleBackNavigation instead of toggling.
     */
    private void setupToggle() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbarTitleView = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       toolbar.setNavigationOnClickListener(DrawerActivity.this::onToolbarNavigationClick);
    }

    private boolean isSplitOn(String split) {
        return SplitClientManager.Companion.isSplitOn(split);
    }

    /**
     * Errors and normal responses come on separate LiveData streams; the streams outlive
     * configuration changes, but the observers are bound to this lifecycle.
     */
    private void observeAccountDeletion() {
        settingsViewModel.getDeleteWalkerErrorLiveData().observe(DrawerActivity.this, accountDeletionResponseError -> handleDeletionError(accountDeletionResponseError));
        settingsViewModel.getDeleteWalkerLiveData().observe(DrawerActivity.this, accountDeletionResponse -> handleDeletionResponse(accountDeletionResponse));
    }

    /**
     * Waits 100 ms while the chat client's first-time flag is set, and 0 ms afterwards. The
     * WeakReference is dereferenced immediately, and the handler's message queue then holds the
     * runnable strongly until it runs or onDestroy clears it.
     */
    private void scheduleChatClientInit() {
        long delay = 0;
        if (persistentDataManager.isChatClientCalledFirstTime()) {
            delay = 100;
        }
        Reference<Runnable> tokenRegisterRunnable = new WeakReference<>(() -> DrawerActivity.this.registerChatListener());
        handler.postDelayed(tokenRegisterRunnable.get(), delay);
    }

    /**
     * Called only for configuration changes this activity handles itself; the toggle must be
     * updated too. Any non-default font scale shows the dialog every time, without the once-only
     * flag used by maybeShowFontSizeDialog.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
        float fontScale = newConfig.fontScale;
        if (fontScale != 1) {
            Timber.d("user changed font scale to non-default: " + fontScale);
            showFontSizeDialog();
        }
    }

    /**
     * For destinations that open another activity or a prompt, the feed is stacked first so the
     * drawer shows a real screen behind them.
     */
    private void handleFragmentNavigation(FragmentEnum fe) {
        if (fe == FragmentEnum.AVAILABLE_SERVICE_FILTERS ||
                fe == FragmentEnum.CRAIGSLIST ||
        fe == FragmentEnum.BROWSE_AND_BOOK ||
        fe == FragmentEnum.FEEDBACK || fe == FragmentEnum.DIRECT_BOOKING ||
        fe == FragmentEnum.REFERRAL ||
        fe == FragmentEnum.TRUSTED_CONTACT ||
        fe == FragmentEnum.WALKER_STATUS ||
        fe == FragmentEnum.APP_REVIEW ||
        fe == FragmentEnum.PAY_TO_PROMOTE) {
            showHomeFragment();
        }
    }

    /**
     * Registered in onResume and unregistered in onPause, so in-app messages can only appear while
     * this activity is resumed; one listener serves as both the regular and the custom control
     * listener.
     */
    private void registerInAppMessages() {
        final BrazeInAppMessageManager inAppMessageManager = BrazeInAppMessageManager.getInstance();
        inAppMessageManager.registerInAppMessageManager(this);
        inAppMessageManager.setCustomInAppMessageManagerListener(inAppMessageListener);
        inAppMessageManager.setCustomControlInAppMessageManagerListener(inAppMessageListener);
    }

    /**
     * Uses the weak listener reference; forceUpgradeListener sets walkerResponded on success.
     */
    private void fetchWalkerFeatures() {
        featureFlagsManager.fetchWalkerFeatures(true, featureFlagsListenerRef);
    }

    /**
     * A null count or a value of zero hides the badge; any positive count shows it.
     */
    private void updateIndicatorVisibility(Long unreadCount) {
        if (newMessageIndicator != null) {
            newMessageIndicator.setVisibility(unreadCount != null && unreadCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Requests walks only when none are cached in contentManager; the bare RequestListener means
     * the response is not handled in this activity.
     */
    private void loadWalks() {
        if (contentManager != null) {
            if (contentManager.walks == null) {
                apiClient.getWalks(new RequestListener());
            }
        }
    }

    /**
     * Must run before anything reads a view field; setContentView comes last, once the fields have
     * been taken from the binding.
     */
    private void bindViews() {
        binding = ActivityDrawerBinding.inflate(getLayoutInflater());
        toolbarTitle = binding.toolbar.toolbarTitle;
        navigationView = binding.drawerNavigationView;
        bottomNavigationView = binding.bottomNavigation;
        referAWalkerLayout = binding.referAWalkerConstraintLayout;
        setContentView(binding.getRoot());
    }

    private Fragment createFeedFragment() {
        return FeedAvailableRequestedFragment.newInstance();
    }

    /**
     * Relies on the menu view being the first child of the bottom navigation and on the chat tab
     * being the fourth item (index 3); reordering the menu puts the badge on a different tab.
     */
    private void addNewMessageIndicator() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(3);

        View badge = LayoutInflater.from(this)
                .inflate(R.layout.new_chat_message_indicator, menuView, false);

        newMessageIndicator = badge.findViewById(R.id.new_message_indicator);
        itemView.addView(badge);
    }

    /**
     * Fetches a token only when the shared client has none, showing progress that handleChatToken
     * dismisses when the token arrives.
     */
    private void initChatToken() {
        if (Application.getBasicChatClient().getAccessToken() == null &&
                chatClientViewModel.getChatTokenLiveData() != null) {
            showProgress();
            chatClientViewModel.getChatTokenLiveData().getChatToken();
        }
    }

    private void setupAccountObservers() {
        observeAccountDeletion();
    }

    private String getHelpUrl() {
        return "https://help.petcare.example/setting-your-service-rates";
    }

    /**
     * The client must be set up first because initChatToken reads chatClientViewModel.
     */
    private void initChat() {
        initChatClient();
        initChatToken();
    }

    /**
     * Called by the terms dialog once the walker accepts; the acceptance is sent with the stored
     * user id.
     */
    @Override
    public void acceptedTerms() {
        termsOfServiceViewModel.acceptWalkerTermsOfService(persistentDataManager.getUserId(),
                apiClientKotlin);
    }

    public void checkBottomNav(@IdRes int id) {
        bottomNavigationView.getMenu().findItem(id).setChecked(true);
    }

    public void checkIfWalkInProgress() {
        apiClient.getWalkInProgress(walkInProgressListener);
    }

    /**
     * Returns true and shows the non-cancelable update dialog when versionCompare ranks minVersion
     * above the installed versionName. An empty minVersion always returns false, so the
     * post-upgrade checks run.
     */
    public boolean checkUpgrade(@NonNull final String minVersion) throws PackageManager.NameNotFoundException {
        String appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        if (!TextUtils.isEmpty(minVersion) && Constants.versionCompare(minVersion, appVersion) > 0) {
            showAlertDialog(getString(R.string.app_update_title), getString(R.string.app_update_message)
                    , getString(R.string.update)
                    , (dialog, which) -> openPlayStore(dialog, which), false);
            return true;
        }
        return false;
    }

    /**
     * Returns the fragment added last to drawer_content, since commitFragment stacks every
     * fragment there.
     */
    @Nullable
    public Fragment getCurrentFragment() {
        return getSupportFragmentManager() != null ? getSupportFragmentManager().
                findFragmentById(R.id.drawer_content) : null;
    }

    /**
     * Needs a walker in the session whose id parses as an int; a non-numeric id throws
     * NumberFormatException out of onResume.
     */
    public void getServiceRequest() {
            int walkerId = Integer.parseInt(sessionManager.getWalker().id);
            boolean canShowNewInbox = featureFlagsManager.canWalkerSee(inboxFeatureName);
            serviceRequestViewModel.getServiceRequests(apiClient,walkerId, canShowNewInbox);
    }

    /**
     * The Handler binds to the calling thread's looper, and the delay follows the same first-time
     * rule as scheduleChatClientInit.
     */
    public void getUnreadCount() {
        long delay = 0;
        if (persistentDataManager.isChatClientCalledFirstTime()) {
            delay = 100;
        }
        new Handler().postDelayed(() -> loadUnreadCount(), delay);

    }

    /**
     * Central router for FragmentEnum values: it hides the bar, stacks the feed first for activity
     * destinations, runs the case for the value and stops polling at the end. Values without a
     * case, such as NOTIFICATION, only hide the bar and stop polling.
     */
    public void gotoFragment(FragmentEnum fe) {
        bottomNavigationView.setVisibility(View.GONE);
        handleFragmentNavigation(fe);
        switch (fe) {
            case HOME:
                showHomeFragment();
                break;
            case AVAILABLE_SERVICE_FILTERS:
                AvailableServicesFiltersActivity.Companion.newInstance(this);
                break;
            case SCHEDULE:
                loadFragment(DrawerMenu.BOOKED_SERVICES);
                break;
            case PAYMENT:
                loadFragment(DrawerMenu.PAYMENTS);
                break;
            case PROFILE:
                loadFragment(DrawerMenu.PROFILE);
                break;
            case SETTINGS:
                loadFragment(DrawerMenu.SETTINGS);
                break;
            case REFERRAL:
                ReferPetParentActivity.Companion.newInstance(this);
                break;
            case BOOKED_SERVICES:
                // The title style is reset here because another destination may have changed it,
                // and loadFragment sets only the text.
                TextViewCompat.setTextAppearance(toolbarTitle, R.style.TitleTextStyle);
                loadFragment(DrawerMenu.BOOKED_SERVICES);
                break;
            case WAG_INTRO:
                openWagIntro();
                break;
            case DIRECT_BOOKING:
                DirectBookingActivity.Companion.newInstance(this);
                break;
            case SERVICE_REQUESTS:
                loadFragment(DrawerMenu.SERVICE_REQUESTS);
                break;
            case CRAIGSLIST:
                CraiglistIntroActivity.Companion.newInstance(this);
                break;
            case DYNAMIC_PRICING:
                showDynamicPricing();
                break;
            case TRUSTED_CONTACT:
                startActivity(AddTrustedContactActivity.createIntent(this));
                break;
            case WALKER_STATUS:
                startActivity(WalkerServiceStatusSetupActivity.createIntent(this));
                break;
            case REFER_PROMOTE:
                loadFragment(DrawerMenu.REFER_AND_PROMOTE);
                break;
            case BROWSE_AND_BOOK:
                openBrowseAndBook();
                break;
            case RECOMMENDATIONS:
                startActivity(RecommendationsActivity.createIntent(this));
                break;
            case PROFILE_SHARE:
                // show_social_sharing travels in the fragment arguments, which loadFragment hands
                // to the profile factory.
                Bundle b = new Bundle();
                b.putBoolean("show_social_sharing", true);
                loadFragment(DrawerMenu.PROFILE, b);
                break;
            case CAREGIVER_REFERRAL:
                CaregiverReferralActivity.Companion.newInstance(this, true);
                break;
            case PAST_PAYMENT:
                startActivity(WalkerEarningPastPayActivity.Companion.createIntent(this));
                break;
            case MESSAGES:
                showChatMessages();
                showBlockPetParentError();
                break;
            case STRIPE_DASHBOARD:
                Bundle args = new Bundle();
                args.putBoolean("SHOW_STRIPE_DASHBOARD", true);
                loadFragment(DrawerMenu.PAYMENTS, args);
                break;
            case AUTO_INSTANT_PAY:
                Bundle bundle = new Bundle();
                bundle.putBoolean("SHOW_AUTO_INSTANT_PAY", true);
                loadFragment(DrawerMenu.PAYMENTS, bundle);
                break;
            // With the split off the method returns at once, so polling is not stopped for this
            // value. A cached status is acted on directly; otherwise the status is fetched and the
            // one-shot handlePayToPromote observer reacts to it.
            case PAY_TO_PROMOTE:
                if (!persistentDataManager.getPayToPromoteSplit()) {
                    return;
                }
                PayToPromoteResponse promoteStatus = persistentDataManager.getPayToPromoteStatus();
                if (promoteStatus != null) {
                    handlePromoteResponse(promoteStatus);
                } else {
                    payToPromoteViewModel.getPayToPromoteStatusChange().observe(DrawerActivity.this, DrawerActivity.this::handlePayToPromote);
                    payToPromoteViewModel.getPayToPromoteState(persistentDataManager.getUserId());
                }
                break;
            case APP_REVIEW:
                new PlayStoreManager().requestForAppReview(this, this, persistentDataManager, false);
                break;
            case EMERGENCY:
                startActivity(EmergencyCallActivity.createIntent(this, true));
                break;
            case HELP:
                // The feed is stacked first so that it is showing when the help activity closes.
                showHomeFragment();
                WagHelpUtilKt.startHelpActivity(this);
                break;
            case FEEDBACK:
                startActivity(SubmitTipsActivity.createIntent(this));
                break;
            case IN_PROGRESS_WALK:
                // The flag lets walkInProgressListener open the running walk screen when the check
                // comes back.
                inProgressWalkPending = true;
                NewRelicErrorLogger.Companion.logSuccess(
                        FeatureLoggingSource.FOREGROUND_LOCATION_TRACKING,
                        "DrawerActivity",
                        "gotoFragment",
                        "Foreground Notification Clicked",
                        "Used deep link for in progress walk");
                checkIfWalkInProgress();
                break;
            case EARNINGS:
                loadFragment(DrawerMenu.PAYMENTS);
                break;
            case CALENDAR:
                startActivity(OvernightAvailabilityActivity.Companion.createIntent(this, true));
                break;
            case PAST_SERVICES:
                startActivity(PastServicesEarningsActivity.Companion.createIntent(this));
                break;
            case WAG_PRO:
                // Eligibility cached in storage opens Wag Pro at once. Otherwise earlier observers
                // are removed before adding one, so a single handleWagPro runs per fetch; without
                // a user id nothing is fetched.
                showHomeFragment();
                if (persistentDataManager.getWagProEligible()) {
                    startActivity(WagProActivity.createIntent(this));
                    break;
                } else {
                    if (persistentDataManager != null && persistentDataManager.getUserId() != null) {
                        stripePaymentViewModel.getWagProStatusLiveData().removeObservers(DrawerActivity.this);
                        stripePaymentViewModel.getWagProStatusLiveData().observe(DrawerActivity.this, DrawerActivity.this::handleWagPro);
                        stripePaymentViewModel.getWagProStatus(persistentDataManager.getUserId(), persistentDataManager);
                        break;
                    }
                }
        }
        // Polling resumes in onResume; every value that reaches the end of the switch stops it
        // here.
        pollingSingleton.stopPolling();
    }

    /**
     * True only when no destination is pending or the pending one is HOME or BOOKED_SERVICES, and
     * the visible top fragment is a feed or booked list. pendingFragment is cleared on every call,
     * so after an intent naming SETTINGS the first check answers false and later checks depend
     * only on the visible fragment.
     */
    public boolean isReadyToDisplayInAppMessagePopUp() {
        Fragment currentFragment = getCurrentFragment();
        boolean isReadyToDisplay = false;
        if (pendingFragment == null || pendingFragment == FragmentEnum.HOME
                || pendingFragment == FragmentEnum.BOOKED_SERVICES) {
            if (currentFragment != null && currentFragment.isVisible() && (currentFragment instanceof FeedFragment
                    || currentFragment instanceof BookedWalksFragment
                    || currentFragment instanceof FeedAvailableRequestedFragment)) {
                isReadyToDisplay = true;
            }
        }
        pendingFragment = null;
        return isReadyToDisplay;
    }

    /**
     * Puts the menu icon on the toolbar and clears its title; setupToggle keeps the navigation
     * click behavior.
     */
    public void maninNavigation() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_grey_24dp);
        toolbar.setTitle("");
    }

    /**
     * Selecting the item fires the bottom navigation listener set in onCreate, which shows the
     * home feed.
     */
    public void navigateToToggleAvailableWalksFragment() {
        bottomNavigationView.setSelectedItemId(R.id.action_available);
    }

    /**
     * Handles results from the request-code launches (browse and book, and the in-progress walk
     * screens); any result carrying extra_goto_settings opens settings, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && data.getSerializableExtra("extra_goto_settings") != null) {
            loadFragment(DrawerMenu.SETTINGS);
        }
    }

    @Override
    public void onAddedToConversationNotification(String conversationSid) {

    }

    /**
     * On the task root, back stacks the home feed instead of leaving the app. Otherwise the
     * activity finishes when one back-stack entry remains, and super then pops or closes as usual.
     */
    @Override
    public void onBackPressed() {
        backPressed = false;
        updateBottomNavVisibility(bottomNavigationView);
        if (isTaskRoot()) {
            gotoFragment(FragmentEnum.HOME);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                DrawerActivity.this.finish();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClientSynchronization(ConversationsClient.SynchronizationStatus synchronizationStatus) {

    }

    @Override
    public void onConnectionStateChange(ConversationsClient.ConnectionState connectionState) {

    }

    @Override
    public void onConversationAdded(Conversation conversation) {

    }

    @Override
    public void onConversationDeleted(Conversation conversation) {

    }

    @Override
    public void onConversationSynchronizationChange(Conversation conversation) {
    }

    /**
     * Turns the badge on when a conversation's last message changes; this callback does not hide
     * it, that happens through updateIndicatorVisibility when an unread count arrives.
     */
    @Override
    public void onConversationUpdated(Conversation conversation, Conversation.UpdateReason updateReason) {
        if (updateReason == Conversation.UpdateReason.LAST_MESSAGE && newMessageIndicator != null && newMessageIndicator.getVisibility() != View.VISIBLE) {
            newMessageIndicator.setVisibility(View.VISIBLE);
            Timber.d("show new chat message indicator");
        }
    }

    /**
     * Order matters: views and view models must exist before polling is wired, and the login check
     * must come before any schedule or navigation handling. restoreState then decides the first
     * screen, and the remaining calls start chat, header status, terms, profile and upgrade
     * observers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initViewModels();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing navigate_to leaves pendingFragment null, which the in-app message gate
            // treats like HOME.
            pendingFragment = (FragmentEnum) getIntent().getExtras().getSerializable("navigate_to");
            if (pendingFragment == FragmentEnum.IN_PROGRESS_WALK) {
                inProgressWalkPending = true;
            }
        }
        // Resets the recorded source to FEED so that only a later schedule fetch from SMS or a
        // push changes it.
        persistentDataManager.saveSourceTypeForRequestScheduleAndOptIn(SourceType.FEED);
        eventsManager = new WagEventsManager(this);
        // context and application are used by the handlers and listeners, so they are set before
        // any delayed work is posted.
        context = this;
        application = (Application) getApplication();
        syncFeatureFlags();
        chatInboxItems = List.of();
        // Runs before any walker has arrived, so the unread count is normally loaded through the
        // stored user id.
        getUnreadCount();
        pollingSingleton.setApiClient(apiClient);
        pollingSingleton.getWalkerLiveData().observe(DrawerActivity.this, DrawerActivity.this::handleWalkerResponse);
        // Shows a persistent snackbar when there is no network or it is not connecting; the rest
        // of the setup continues anyway.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnectedOrConnecting()) {
            showSnackBar(getString(R.string.error_connection), true, getString(R.string.OK), Snackbar.LENGTH_INDEFINITE);
        }
        // A logged-out session goes to login and closes this screen, skipping all the setup below.
        if (!sessionManager.isLoggedIn()) {
            navigationManager.startActivityAndCloseCurrent(this, LoginActivity.class);
        } else {
            pollingSingleton.startPolling();
            Uri data = getIntent().getData();
            Bundle extras = getIntent().getExtras();
            String deepLinkScheduleId = null;
            scheduleIdValue = 0;
            scheduleIdText = null;
            rebookRequestId = null;
            if (extras != null) {
                // Bundle.getInt returns 0 when the key is missing or holds another type, so a
                // string id is parsed as a fallback: "4711" becomes 4711, while "abc" throws, is
                // logged, and leaves the value at 0.
                scheduleIdValue = extras.getInt("schedule_id");
                if (scheduleIdValue == 0) {
                    try {
                        String scheduleIdStr = extras.getString("schedule_id");
                        if (!TextUtils.isEmpty(scheduleIdStr)) {
                            scheduleIdValue = Integer.parseInt(scheduleIdStr);
                        }
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }
                category = extras.getString("category");
                walkerId = extras.getString("walker_id");
                deepLinkScheduleId = extras.getString(DrawerActivity.INTENT_KEY_DEEP_LINK_SCHEDULE_ID);
                tip = extras.getString("tip");
                // A tip value of exactly "true" queues the PAYMENT destination, which restoreState
                // consumes a few steps later.
                if (tip != null && tip.matches("true")) {
                    getIntent().putExtra("navigate_to", FragmentEnum.PAYMENT);
                }
            }
            if (!TextUtils.isEmpty(deepLinkScheduleId)) {
                getIntent().removeExtra(DrawerActivity.INTENT_KEY_DEEP_LINK_SCHEDULE_ID);
                // Trigger fetch schedule details and open task detail step
                fetchScheduleDetails(deepLinkScheduleId, SourceType.SMS);
            }
            // A numeric id from the extras takes priority over the data URI and sets
            // deepLinkHandled so that a quick onNewIntent does not fetch the same schedule again.
            if (scheduleIdValue > 0) {
                getIntent().removeExtra("schedule_id");
                scheduleId = String.valueOf(scheduleIdValue);
                deepLinkHandled = true;
                scheduleId = String.valueOf(scheduleIdValue);
                fetchScheduleDetails(String.valueOf(scheduleIdValue), SourceType.PUSH);
            } else if (data != null) {
                String query = data.getQuery();
                if (query != null && !query.isEmpty()) {
                    // Splits on any &, ? or = so keys and values alternate. For
                    // schedule_id=42&source=sms the result is [schedule_id, 42, source, sms],
                    // giving scheduleId 42 and source sms; a key at the end with no value is
                    // skipped by the bounds checks.
                    String[] params = query.split("[&?=]");
                    if (params.length > 0) {
                        for (int i = 0; i < params.length; i++) {
                            if (params[i].matches("schedule_id")) {
                                if (i + 1 < params.length) {
                                    scheduleId = params[i + 1];
                                }
                            } else if (params[i].matches("category")) {
                                if (i + 1 < params.length) {
                                    category = params[i + 1];
                                }
                            } else if (params[i].matches("walker_id")) {
                                if (i + 1 < params.length) {
                                    walkerId = params[i + 1];
                                }
                            } else if (params[i].matches("source")) {
                                if (i + 1 < params.length) {
                                    source = params[i + 1];
                                }
                            }
                        }
                        // The data URI is cleared before fetching so that the same intent cannot
                        // fetch again after recreation.
                        if (!TextUtils.isEmpty(scheduleId)) {
                            deepLinkHandled = true;
                            getIntent().setData(null);
                            fetchScheduleDetails(String.valueOf(scheduleId), SourceType.SMS);
                        }
                    }
                }
            }
            handleDeepLinkExtra();
            // restoreState sets up the toolbar and chooses the first screen; it also finishes the
            // activity when the session holds no user.
            restoreState(savedInstanceState);
            // The available tab starts checked whatever screen restoreState chose.
            bottomNavigationView.getMenu().findItem(R.id.action_available).setChecked(true);
            // The badge is attached only after the menu views exist, which is why this runs after
            // the bottom bar is bound.
            addNewMessageIndicator();
            bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Each tab case returns true so the bar marks the item as selected; unknown
                    // ids return false and leave the selection unchanged.
                    switch (item.getItemId()) {
                        case R.id.action_available:
                            showHomeFragment();
                            return true;
                        case R.id.action_booked:
                            Fragment bookedWalksFragment = new BookedWalksFragment();
                            TextViewCompat.setTextAppearance(toolbarTitle, R.style.TitleTextStyle);
                            toolbarTitle.setText(R.string.booked);
                            loadFragment(bookedWalksFragment);
                            scheduleChatClientInit();
                            return true;
                        case R.id.action_pricing:
                            showDynamicPricing();
                            scheduleChatClientInit();
                            return true;
                        case R.id.action_service_requests:
                            // The item is checked explicitly because loadFragment does not touch
                            // the bar's selection.
                            bottomNavigationView.getMenu().findItem(R.id.action_service_requests).setChecked(true);
                            loadFragment(DrawerMenu.SERVICE_REQUESTS);
                            return true;
                        case R.id.action_chat_messages:
                            showChatMessages();
                            return true;
                    }
                    return false;
                }
            });

            initChat();
            setupWalkerStatusHeader();
            loadWalks();
            observeTermsOfService();
            // walkerProfileLiveData is assigned before observeForceUpgrade, because
            // checkProfileMissingItems, scheduled after the upgrade answer, observes it.
            walkerProfileLiveData = walkerProfileViewModel.getWalkerProfile(apiClient, persistentDataManager);
            walkerProfileViewModel.getWalkerProfileViaVSix(apiClientKotlin, sessionManager, persistentDataManager);
            observeForceUpgrade();
            setupAccountObservers();
            servicesViewModel.getBookedServicesIfRefreshNeeded(false);
            requestNotificationPermission();
        }
    }

    /**
     * The filter icon is set in code; onPrepareOptionsMenu decides which items are visible.
     */
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.walks_menu, menu);
        MenuItem item = menu.findItem(com.galtara.walker.R.id.walk_feed_filter);
        item.setIcon(R.drawable.ic_filter_settings);
        return true;
    }

    /**
     * Stops everything started by this activity: polling, pending schedule fetches, the split
     * client, and every delayed message on the four handlers and the chat handler. The
     * conversation listener is removed last so the shared chat client holds no reference to this
     * instance.
     */
    @Override
    protected void onDestroy() {
        isDestroyed = true;
        EventBus.getDefault().unregister(this);
        pollingSingleton.stopPolling();
        disposables.clear();
        SplitClientManager splitClientManager = SplitClientManager.Companion.getInstance();
        splitClientManager.shutdownSplitClient();
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        pcpAgreementHandler.removeCallbacksAndMessages(null);
        missingProfileHandler.removeCallbacksAndMessages(null);
        tosAgreementHandler.removeCallbacksAndMessages(null);
        chatInitHandler.removeCallbacksAndMessages(null);
        if (Application.getBasicChatClient().getConversationsClient() != null) {
            Application.getBasicChatClient().getConversationsClient().removeListener(DrawerActivity.this);
        }
    }

    /**
     * Clears the terms flag so the bar can show again, then fetches feature flags with a new
     * listener.
     */
    @Override
    public void onEarningScreenDismissed() {
        termsDialogShowing = false;
        if (bottomNavigationView != null) {
            updateBottomNavVisibility(bottomNavigationView);
        }
        featureFlagsManager.fetchWalkerFeatures(true, new WeakReference<RequestListener>(new RequestListener()));
    }

    /**
     * Reports a chat client error to both chat logging helpers; no state changes.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        WagChatLogging.logError(WAGChatLoggingSource.TWILIO,
                "DrawerActivity",
                "onError",
                "noConversations",
                "noConversations");
        WagChatErrorLogger.recordCustomEvent(errorInfo, "",
                "DrawerActivity", "onError");
    }

    /**
     * A failed login only clears the progress dialog; no retry is scheduled here.
     */
    @Override
    public void onLoginError(@NonNull String error) {
        dismissProgressDialog();
    }

    /**
     * Reloads unread counts now that the chat client is logged in.
     */
    @Override
    public void onLoginFinished() {
        getUnreadCount();
        dismissProgressDialog();
        Timber.d("twilio client login finished");
    }

    @Override
    public void onLoginStarted() {

    }

    @Override
    public void onLogoutFinished() {
        Timber.d("Twilio Logout finished");
    }

    /**
     * Handles a new intent for a running instance. It stores the intent, records its destination,
     * parses schedule ids from the extras, a raw id string or the data URI, handles deep-link and
     * delete extras, and routes through restoreState(null).
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra(DrawerActivity.ANIMATION_SLIDE_IN_RIGHT)) {
            overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            intent.removeExtra(DrawerActivity.ANIMATION_SLIDE_IN_RIGHT);
        }
        persistentDataManager.saveSourceTypeForRequestScheduleAndOptIn(SourceType.FEED);
        // setIntent must come first, because every later getIntent call, including in
        // restoreState, has to see the new intent.
        setIntent(intent);
        Uri data = getIntent().getData();
        Bundle extras = getIntent().getExtras();
        if (getIntent() != null && getIntent().getExtras() != null) {
            pendingFragment = (FragmentEnum) getIntent().getExtras().getSerializable("navigate_to");
        }
        scheduleIdValue = 0;
        scheduleIdText = null;
        rebookRequestId = null;
        String deepLinkScheduleId = null;
        if (extras != null) {
            scheduleIdValue = extras.getInt("schedule_id");
            if (scheduleIdValue == 0) {
                try {
                    String scheduleIdStr = extras.getString("schedule_id");
                    if (!TextUtils.isEmpty(scheduleIdStr)) {
                        scheduleIdValue = Integer.parseInt(scheduleIdStr);
                    }
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
            category = extras.getString("category");
            walkerId = extras.getString("walker_id");
            // getString returns null when schedule_id was stored as an int, so scheduleIdText is
            // set only for string ids; a non-numeric string such as "abc" still reaches
            // fetchScheduleDetails through it.
            scheduleIdText = extras.getString("schedule_id");
            rebookRequestId = extras.getString("rebook_request_id");
            tip = extras.getString("tip");
            deepLinkScheduleId = extras.getString(DrawerActivity.INTENT_KEY_DEEP_LINK_SCHEDULE_ID);
        }
        if (!TextUtils.isEmpty(deepLinkScheduleId)) {
            getIntent().removeExtra(DrawerActivity.INTENT_KEY_DEEP_LINK_SCHEDULE_ID);
            // Trigger fetch schedule details and open task detail step
            fetchScheduleDetails(deepLinkScheduleId, SourceType.SMS);
        }
        // A tip of "true" queues PAYMENT and skips all schedule handling for this intent.
        if (tip != null && !tip.isEmpty() && tip.matches("true")) {
            getIntent().putExtra("navigate_to", FragmentEnum.PAYMENT);
        } else {
            // Every schedule branch is skipped while deepLinkHandled is set, so an id already
            // fetched in onCreate is not fetched again before the first pause.
            if (scheduleIdValue > 0 && !deepLinkHandled) {
                getIntent().removeExtra("schedule_id");
                fetchScheduleDetails(String.valueOf(scheduleIdValue), SourceType.PUSH);
                scheduleId = String.valueOf(scheduleIdValue);
            } else if (scheduleIdText != null && !scheduleIdText.isEmpty() && !deepLinkHandled) {
                getIntent().removeExtra("schedule_id");
                fetchScheduleDetails(String.valueOf(scheduleIdText), SourceType.PUSH);
            } else if (!deepLinkHandled && data != null) {
                String query = data.getQuery();
                if (query != null && !query.isEmpty()) {
                    // This alternation splits on the same three characters as the character class
                    // used in onCreate, so both paths read the query the same way.
                    String[] params = query.split("&|\\?|=");
                    if (params.length > 0) {
                        for (int i = 0; i < params.length; i++) {
                            if (params[i].matches("schedule_id")) {
                                if (i + 1 < params.length) {
                                    scheduleId = params[i + 1];
                                }
                            } else if (params[i].matches("category")) {
                                if (i + 1 < params.length) {
                                    category = params[i + 1];
                                }
                            } else if (params[i].matches("walker_id")) {
                                if (i + 1 < params.length) {
                                    walkerId = params[i + 1];
                                }
                            } else if (params[i].matches("source")) {
                                if (i + 1 < params.length) {
                                    source = params[i + 1];
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(scheduleId) && !deepLinkHandled) {
                            getIntent().setData(null);
                            fetchScheduleDetails(String.valueOf(scheduleId), SourceType.SMS);
                        }
                    }
                }
            }
        }
        handleDeepLinkExtra();
        handleDeleteAccountExtra();
        // Passing null makes restoreState route from the new intent's extras instead of restoring
        // the saved title.
        restoreState(null);
    }

    @Override
    public void onNewMessageNotification(String conversationSid, String messageSid, long messageIndex) {

    }

    /**
     * Reports a failed push registration for chat; nothing else changes.
     */
    @Override
    public void onNotificationFailed(ErrorInfo errorInfo) {
        WagChatLogging.logError(WAGChatLoggingSource.TWILIO,
                "DrawerActivity",
                "onNotificationFailed",
                "noNotification",
                "Walker Chat");
        WagChatErrorLogger.recordCustomEvent(errorInfo, "",
                "DrawerActivity",
                "onNotificationFailed");
    }

    @Override
    public void onNotificationSubscribed() {

    }

    /**
     * Refreshes feature flags after the emergency contact welcome is acknowledged.
     */
    @Override
    public void onOkGotIt(View snackBarView) {
        featureFlagsManager.fetchWalkerFeatures(true, new WeakReference<RequestListener>(new RequestListener()));
    }

    /**
     * The home item and the pricing help icon both open the same help page in the web view; the
     * filter item opens the filter screen, and unknown items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(WebViewActivity.createIntent(this, getHelpUrl(), ""));
                return true;
            case R.id.dynamic_pricing_icon:
                startActivity(WebViewActivity.createIntent(this, getHelpUrl(), ""));
                return true;
            case R.id.walk_feed_filter:
                AvailableServicesFiltersActivity.Companion.newInstance(this);
                return true;
            case R.id.delete_account:
                showDeleteAccountDialog();
                return true;
            case R.id.emergency_call:
                startActivity(EmergencyCallActivity.createIntent(this));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only beforeInAppMessageDisplayed decides anything: messages show now when the feed or booked
     * list is on top, and are deferred otherwise. Returning false from the click callbacks leaves
     * click handling to the SDK's default behavior.
     */
    private IInAppMessageManagerListener inAppMessageListener = new IInAppMessageManagerListener() {
        @Override
        public InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage) {
            return isReadyToDisplayInAppMessagePopUp() ? InAppMessageOperation.DISPLAY_NOW : InAppMessageOperation.DISPLAY_LATER;
        }

        @Override
        public void afterInAppMessageViewOpened(View inAppMessageView, IInAppMessage inAppMessage) {

        }

        @Override
        public void afterInAppMessageViewClosed(IInAppMessage inAppMessage) {

        }

        @Override
        public boolean onInAppMessageButtonClicked(IInAppMessage inAppMessage, MessageButton button, InAppMessageCloser inAppMessageCloser) {
            return false;
        }

        @Override
        public void beforeInAppMessageViewOpened(View inAppMessageView, IInAppMessage inAppMessage) {
        }

        @Override
        public void beforeInAppMessageViewClosed(View inAppMessageView, IInAppMessage inAppMessage) {
        }

        @Override
        public boolean onInAppMessageClicked(IInAppMessage inAppMessage, InAppMessageCloser inAppMessageCloser) {
            return false;
        }

        @Override
        public void onInAppMessageDismissed(IInAppMessage inAppMessage) {
        }
    };
    /**
     * Runs the delayed chat listener registration and is cleared in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * Set by gotoFragment or onCreate for IN_PROGRESS_WALK and consumed by walkInProgressListener,
     * which opens the walk screen once and resets it.
     */
    boolean inProgressWalkPending = false;

    /**
     * Clears deepLinkHandled so that intents arriving after a pause are parsed again. Polling and
     * in-app messages stop here and restart in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        deepLinkHandled = false;
        pollingSingleton.stopPolling();
        BrazeInAppMessageManager.getInstance().unregisterInAppMessageManager(this);
    }

    /**
     * Denials for other request codes are ignored; a location denial is logged.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        if (requestCode == 9091) {
            Timber.i("Permission denied" + list);
        }
    }

    /**
     * A location grant immediately retries the fetch.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        if (requestCode == 9091) {
            Timber.i("Permission accepted" + list);
            fetchLocation();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Each item's visibility follows the top fragment's type; walks_menu must contain every id
     * used here, since findItem returns null for a missing one.
     */
    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        Fragment currentFragment = getCurrentFragment();
        menu.findItem(com.galtara.walker.R.id.emergency_call).setVisible(currentFragment instanceof BookedWalksFragment);
        menu.findItem(com.galtara.walker.R.id.walk_feed_filter).setVisible(currentFragment instanceof FeedAvailableRequestedFragment);
        menu.findItem(com.galtara.walker.R.id.stripe_connect_button).setVisible(currentFragment instanceof WalkerEarningInstantPayFragment);
        menu.findItem(com.galtara.walker.R.id.delete_account).setVisible(currentFragment instanceof SettingsFragment);
        menu.findItem(com.galtara.walker.R.id.wag_pro).setVisible(shouldShowWagPro());
        menu.findItem(com.galtara.walker.R.id.social_sharing).setVisible(isWalkerProfileShowing());
        menu.findItem(com.galtara.walker.R.id.dynamic_pricing_icon).setVisible(currentFragment instanceof DynamicPricingFragment);
        return true;
    }

    @Override
    public void onRemovedFromConversationNotification(String conversationSid) {

    }

    /**
     * Forwards results to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied; the notification request uses permissionLauncher and is not handled
     * here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Refreshes state on every resume: menu, in-app messages, polling, service requests, walker
     * status, location, booked services and pay-to-promote status. The chat listener registration
     * is skipped while the chat tab is checked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        invalidateOptionsMenu();
        registerInAppMessages();
        pollingSingleton.startPolling();
        if (bottomNavigationView != null) {
            if (bottomNavigationView.getMenu().findItem(R.id.action_chat_messages) == null ||
                    bottomNavigationView.getMenu().findItem(R.id.action_chat_messages)
                            .isChecked() == false) {
                scheduleChatClientInit();
            }
        }
        maybeShowFontSizeDialog();
        getServiceRequest();
        walkerStatusViewModel.fetchWalkerServiceStatusInfo(this, persistentDataManager.getUserId(), apiClient);
        checkLocationPermission();
        servicesViewModel.getBookedServicesIfRefreshNeeded(true);
        payToPromoteViewModel.getPayToPromoteState(persistentDataManager.getUserId());
        // Because of ||, the session walker's uuid is read only when a stored uuid exists; a
        // missing uuid on either side triggers a profile reload.
        if (persistentDataManager.getWalkerUuid() == null || sessionManager.getWalker().uuid == null) {
            walkerProfileViewModel.getWalkerProfileViaVSix(apiClientKotlin, sessionManager, persistentDataManager);
        }
    }

    /**
     * Saves the session walker and the toolbar title; restoreState puts the title back and uses
     * the saved bundle when looking up the user.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("user", Parcels.wrap(sessionManager.getWalker()));
        outState.putString("title", toolbarTitleView.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Sets the extra on the current intent before each BranchManager session build.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getIntent().putExtra("branch_force_new_session", true);
        new BranchManager(this, sessionManager, eventsManager).buildSessionFromOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Token renewal is delegated to the shared chat client.
     */
    @Override
    public void onTokenAboutToExpire() {
        Application.getBasicChatClient().onTokenAboutToExpire();
    }

    /**
     * Token expiry is also delegated to the shared chat client.
     */
    @Override
    public void onTokenExpired() {
        Application.getBasicChatClient().onTokenExpired();
    }

    @Override
    public void onUserSubscribed(User user) {

    }

    @Override
    public void onUserUnsubscribed(User user) {

    }

    @Override
    public void onUserUpdated(User user, User.UpdateReason updateReason) {

    }

    /**
     * Shows the page in the in-app web view with the given title.
     */
    public void openWebPageWithLink(@NonNull final String url, @NonNull final String title) {
        startActivity(WebViewActivity.createIntent(this, url, title));
    }

    /**
     * Runs for every polled walker. It syncs the Braze profile, asks for a walk in progress, which
     * then leads to the force-upgrade check, and refreshes the drawer header. A deep-link schedule
     * extra still on the intent is fetched again; onCreate and onNewIntent remove that extra once
     * they have fetched it.
     */
    public void processUserResponse(Walker walker) {
        currentWalker = walker;
        if (currentWalker != null) {
            String firstName = currentWalker.firstName;
            String lastName = currentWalker.lastName;
            String thumbUrl = currentWalker.thumb;
            eventsManager.syncBrazeWalkerProfile(walker);
            checkIfWalkInProgress();
            navigationView.invalidate();
            View headerLayout = navigationView.getHeaderView(0);
            ImageView profilePictureImageView = headerLayout.findViewById(R.id.drawer_menu_profile_picture);
            TextView nameTextView = headerLayout.findViewById(R.id.drawer_menu_profile_name);
            // Without a thumbnail URL the default user icon is loaded, with the same circle crop
            // as a real photo.
            if (TextUtils.isEmpty(thumbUrl)) {
                GlideApp.with(context).load(R.mipmap.ic_user)
                        .apply(new RequestOptions().circleCrop()).into(profilePictureImageView);
            } else {
                GlideApp.with(context).load(thumbUrl).apply(new RequestOptions().circleCrop()).into(profilePictureImageView);
            }
            // The name is updated only when a first name exists; a missing last name is formatted
            // as the string null.
            if (!TextUtils.isEmpty(firstName)) {
                nameTextView.setText(String.format("%s %s", firstName, lastName));
            }
            checkNotificationsOff();
            if (getIntent() != null && getIntent().getExtras() != null) {
                String deepLinkScheduleId = getIntent().getExtras().getString(DrawerActivity.INTENT_KEY_DEEP_LINK_SCHEDULE_ID);
                if (!TextUtils.isEmpty(deepLinkScheduleId)) {
                    fetchScheduleDetails(deepLinkScheduleId, SourceType.SMS);
                }
            }
        }
    }

    public void setToolbarTitle(int stringId) {
        toolbarTitleView.setText(stringId);
    }

    /**
     * Shows the back-arrow icon and clears the toolbar title; clicks still go through
     * handleBackNavigation.
     */
    public void upNavigation() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.android_flavor_green_back_arrow);
        toolbar.setTitle("");
    }

    /**
     * Without a saved state the screen comes from navigate_to, or HOME if there is none. With one,
     * only the title is restored, and the fragment manager restores the stacked fragments on its
     * own.
     */
    private void restoreState(Bundle savedInstanceState) {
        // setupToggle must run first because toolbarTitleView, set there, is used by loadFragment
        // and by the title restore below.
        setupToggle();
        if (sessionManager.getUser(savedInstanceState) == null) {
            DrawerActivity.this.finish(); // User isn't logged in, Close this screen
            return;
        }
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("navigate_to")) {
                FragmentEnum fe = (FragmentEnum) getIntent().getExtras().getSerializable("navigate_to");
                // INVITE_CONTACTS needs the walker's promo code, so handleWalkerResponse opens it
                // once the walker arrives; the feed is shown until then.
                gotoFragment(fe == FragmentEnum.INVITE_CONTACTS ? FragmentEnum.HOME : fe);
                if (fe != FragmentEnum.INVITE_CONTACTS) {
                    getIntent().removeExtra("navigate_to");
                }
            } else {
                gotoFragment(FragmentEnum.HOME);
            }
        } else {
            toolbarTitleView.setText(savedInstanceState.getString("title"));
        }
    }

    /**
     * On the five tab root fragments the navigation button opens NavigationActivity sliding in
     * from the left and switches the icon to the menu icon; on any other fragment it acts as back,
     * or shows home when this is the task root.
     */
    private void handleBackNavigation() {
        Fragment currentFragment = getCurrentFragment();
        if (!(currentFragment instanceof FeedAvailableRequestedFragment)
                && !(currentFragment instanceof BookedWalksFragment)
                && !(currentFragment instanceof DynamicPricingFragment)
                && !(currentFragment instanceof ChatInboxFragment)
                && !(currentFragment instanceof ServiceRequestsFragment)) {
            if (isTaskRoot()) {
                gotoFragment(FragmentEnum.HOME);
            } else {
                onBackPressed();
            }
        } else {
            Timber.d("Live service in progress");
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_menu_grey_24dp);
            Timber.d("New Navigation launching");
            startActivity(NavigationActivity.Companion.createIntent(this)
                    .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            overridePendingTransition(R.anim.slide_in_from_left,
                    R.anim.slide_out_to_right);
        }
    }

    /**
     * Weak by design of the feature-flag API; forceUpgradeListener's own field keeps the target
     * reachable.
     */
    private final WeakReference<RequestListener> featureFlagsListenerRef = new WeakReference<>(forceUpgradeListener);

    /**
     * Handles the walk-in-progress answer. A walkId of "false" means no walk, so the force-upgrade
     * check runs and location tracking stops. Any other id opens the matching walk screen when one
     * is pending.
     */
    private final RequestListener walkInProgressListener = new RequestListener() {
        // Responses arriving after the activity started dying are dropped.
        @Override
        public void onSuccess(Object response) {
            if (isDying()) {
                return;
            }
            try {
                WalkInProgress walkInProgress = (WalkInProgress) response;
                if (walkInProgress != null) {
                    if (walkInProgress.walkId.matches("false")) {
                        forceUpgradeViewModel.checkForceUpgrade(apiClientKotlin);
                        stopLocationServiceIfNeeded();
                    } else {
                        // Only an explicit IN_PROGRESS_WALK request opens the walk screen; routine
                        // checks from processUserResponse just log.
                        if (inProgressWalkPending) {
                            inProgressWalkPending = false;
                            TaskType task = TaskType.Companion.fromValue(walkInProgress.walkTypeId);
                            // Drop-in types open the drop-in visit screen, specialty services open
                            // the custom service screen, and every other type opens the walk
                            // screen, all with the same request code.
                            if (task != null && task.isDropIn()) {
                                startActivityForResult(DropInVisitActivity.createIntent(context, walkInProgress.walkId),
                                        3000);
                            } else if (walkInProgress.walkTypeId == TaskType.SPECIALITY_SERVICES.getId()) {
                                startActivityForResult(CustomServiceInProgressActivity.createIntent(context, walkInProgress.walkId),
                                        3000);
                            } else {
                                navigationManager.startActivityForResult(context, WalkActivity.class, BundleUtil.getWalkAndMeetBundle(walkInProgress.walkId, false, walkInProgress.walkTypeId), 3000);
                            }
                        }
                        Timber.v("WALK IN PROGRESS");
                    }
                } else {
                    stopLocationServiceIfNeeded();
                }
            } catch (Exception e) {
                Timber.e(e, e.getLocalizedMessage());
            }
        }

        // Any failure stops the location service; the log line is written only when the activity
        // is already going away.
        @Override
        public void onError(Object error) {
            stopLocationServiceIfNeeded();
            if (isDying()) {
                Timber.v("walk in progress: ERROR");
            }
        }

        // Stops the service only when it is running and the app is in the foreground, using the
        // activity stored in context.
        private void stopLocationServiceIfNeeded() {
            if (locationViewModel != null &&
                    locationViewModel.isLocationServiceRunning() &&
                    (BaseActivity) context != null &&
                    Application.getInstance().getIsInForeground()) {
                locationViewModel.stopService((BaseActivity) context);
            }
        }
    };
}
