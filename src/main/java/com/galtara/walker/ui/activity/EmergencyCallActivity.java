/*
 * Shows the walker a list of emergency options and turns each tap into a contact dialog, a cover
 * warning or a new screen. DebouncingEmergencyOptions maps the tapped row position to an action
 * and records a menuKey. onCallTrustTeamClicked later passes that key to Ujet when the walker
 * chooses the trust team in the dialog. loadFragment hides the menu group and shows a fragment in
 * its place, and sets shouldReset so the next back or up press pops the whole back stack and shows
 * the menu again instead of finishing. When launched with the go-home flag, back and up start the
 * home drawer screen instead.
 */
package com.galtara.walker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import co.lorbemex.android.Ujet;

import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.databinding.ActivityEmergencyCallBinding;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.model.EmergencyCallItem;
import com.galtara.walker.ui.adapter.EmergencyCallAdapter;
import com.galtara.walker.ui.fragment.EmergencyContactDialog;
import com.galtara.walker.ui.fragment.covers.CoversWarningDialogFragment;
import com.galtara.walker.view.activity.trusted_contact.AddTrustedContactActivity;
import com.galtara.walker.view_model.BookedType;

import java.io.Serializable;

import timber.log.Timber;

/**
 * Implements EmergencyContactInterface so the contact dialogs shown here report their button
 * presses to the four callbacks below.
 */
public class EmergencyCallActivity extends ActionBarActivity implements EmergencyContactDialog.EmergencyContactInterface {

    /**
     * A null here can only bind to the BookedType overload, since a boolean cannot be null, so the
     * go-home extra is left unset and onCreate reads it as false.
     */
    public static Intent createIntent(@Nullable Context context) {
        return createIntent(context, null);
    }

    /**
     * Sets only the go-home extra, so bookedType stays null after onCreate and the cover row
     * depends on the feature flag alone.
     */
    public static Intent createIntent(@Nullable Context context, boolean goHomeOnBackPressed) {
        Intent intent = new Intent(context, EmergencyCallActivity.class);
        intent.putExtra("ARG_GO_HOME_ON_BACK_PRESSED", goHomeOnBackPressed);
        return intent;
    }

    private ActivityEmergencyCallBinding binding;
    /**
     * Set by injection, but onCreate overwrites it with a new instance built on this activity.
     */
    WagEventsManager eventsManager;
    /**
     * Read by isCoverFlowEnabled during populateItems, so it must be injected before onCreate
     * builds the list.
     */
    FeatureFlagsManager featureFlagsManager;

    public static Intent createIntent(@Nullable Context context, @Nullable BookedType bookedType) {
        Intent intent = new Intent(context, EmergencyCallActivity.class);
        intent.putExtra("ARG_BOOKED_TYPE", bookedType);
        return intent;
    }

    RecyclerView recyclerView;
    /**
     * Null unless the launching intent carried a BookedType; null counts as any type other than
     * IN_HOME_TRAINING when the cover row is decided.
     */
    BookedType bookedType;
    boolean goHomeOnBackPressed = false;

    private Fragment currentFragment;

    /**
     * Written just before each contact dialog is shown and read when that dialog's trust-team
     * button is pressed.
     */
    private String menuKey = "";
    /**
     * True while a fragment from loadFragment covers the menu; back and up then pop it and clear
     * this flag instead of finishing.
     */
    boolean shouldReset = false;

    /**
     * One instance serves every row, so the lock applies across rows: a tap on any row within 1000
     * ms of the last accepted tap is dropped.
     */
    public class DebouncingEmergencyOptions implements EmergencyCallAdapter.OnEmergencyItemClicked {
        boolean clickAllowed = true;

        private final Runnable resetClickRunnable = new Runnable() {
            @Override
            public void run() {
                clickAllowed = true;
            }
        };

        @Override
        public void onEmergencyClicked(View view, int position) {
            if (!clickAllowed) {
                return;
            }
            // Cleared before the action runs, so a second tap arriving while the dialog is opening
            // is ignored until the delayed reset sets it back to true.
            clickAllowed = false;
            view.postDelayed(resetClickRunnable, 1000);

            // Positions follow the add order in populateItems: 0 off leash, 1 dog injury, 2 walker
            // injury, 3 in danger, 4 request cover. default sits above cases 4 and 5 but only
            // catches positions with no case of their own, such as 3.
            switch (position) {
                case 0:
                    menuKey = "Emergency_Dog_Off_Leash";
                    EmergencyContactDialog
                            .newInstance(
                                    getString(R.string.off_leash_dog_title),
                                    getString(R.string.off_leash_dog_body),
                                    getString(R.string.contact_trust_safety),
                                    "Dog Off Leash",
                                    "dog_off_leash"
                            )
                            .show(getSupportFragmentManager(), EmergencyContactDialog.Companion.getTAG());
                    break;
                case 1:
                    menuKey = "Emergency_Dog_Injury";
                    EmergencyContactDialog
                            .newInstance(
                                    getString(R.string.dog_injured_title),
                                    getString(R.string.dog_injured_body),
                                    getString(R.string.contact_trust_safety),
                                    "Dog Injury",
                                    "dog_injury"
                            )
                            .show(getSupportFragmentManager(), EmergencyContactDialog.Companion.getTAG());
                    break;
                case 2:
                    menuKey = "Emergency_Human_Injury";
                    EmergencyContactDialog
                            .newInstance(
                                    getString(R.string.walker_injured_title),
                                    getString(R.string.walker_injured),
                                    getString(R.string.contact_trust_safety),
                                    "Walker Injury",
                                    "walker_injury"
                            )
                            .show(getSupportFragmentManager(), EmergencyContactDialog.Companion.getTAG());
                    break;
                default:
                    // Unlike the other three dialogs, the in-danger dialog also gets
                    // R.string.call_911 as an extra argument.
                    menuKey = "Emergency_In_Danger";
                    EmergencyContactDialog
                            .newInstance(
                                    getString(R.string.in_danger_title),
                                    getString(R.string.in_danger_body),
                                    getString(R.string.call_trust_safety_team),
                                    "Walker In Danger",
                                    "in_danger",
                                    R.string.call_911
                            )
                            .show(getSupportFragmentManager(), EmergencyContactDialog.Companion.getTAG());
                    break;
                case 4:
                    getString(R.string.request_cover);
                    new CoversWarningDialogFragment()
                            .show(getSupportFragmentManager(), CoversWarningDialogFragment.Companion.getTAG());
                    break;
                case 5:
                    startActivity(AddTrustedContactActivity.createIntent(view.getContext()));
                    break;
            }
        }
    }

    /**
     * The order of the add calls fixes each row's position and so which switch case it triggers.
     * The cover row comes last, so rows 0 to 3 never move. Example: flag on and bookedType null
     * gives five rows; flag off gives four.
     */
    private void populateItems() {
        EmergencyCallAdapter adapter = new EmergencyCallAdapter(new EmergencyCallActivity.DebouncingEmergencyOptions());
        recyclerView.setAdapter(adapter);

        adapter.add(new EmergencyCallItem(R.drawable.ic_off_leash, R.string.dog_off_lesh));
        adapter.add(new EmergencyCallItem(R.drawable.ic_pet_injury, R.string.dog_injury));
        adapter.add(new EmergencyCallItem(R.drawable.ic_pcg_injury, R.string.walker_injury));
        adapter.add(new EmergencyCallItem(R.drawable.ic_danger, R.string.in_danger));
        if (isCoverFlowEnabled() && bookedType != BookedType.IN_HOME_TRAINING) {
            adapter.add(new EmergencyCallItem(R.drawable.ic_request_a_cancellation, R.string.request_cover));
        }
    }

    /**
     * Shared by back and up when go-home is off: it pops a loaded fragment if there is one,
     * otherwise it finishes the activity.
     */
    private void handleBack() {
        if (shouldReset) {
            shouldReset = false;
            popEmergencyFragment();
        } else {
            finish();
        }
    }

    private void popEmergencyFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so several fragments loaded
        // one after another all go at once.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Group group = findViewById(R.id.group_emergency);
        group.setVisibility(View.VISIBLE);
        shouldReset = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((Application) getApplication()).getComponent().inject(this);
        // Injection has already run on the line above, so this replaces the injected events
        // manager. Injection also comes before super.onCreate, so featureFlagsManager is set when
        // populateItems runs.
        eventsManager = new WagEventsManager(this);
        super.onCreate(savedInstanceState);

        binding = ActivityEmergencyCallBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        recyclerView = binding.recyclerview;

        if (getIntent() != null) {
            goHomeOnBackPressed = getIntent().getBooleanExtra("ARG_GO_HOME_ON_BACK_PRESSED", false);
            // The instanceof check turns a missing extra or a value of another type into a null
            // bookedType.
            Serializable extra = getIntent().getSerializableExtra("ARG_BOOKED_TYPE");
            if (extra instanceof BookedType) {
                this.bookedType = (BookedType) extra;
            }
        }

        // Needs recyclerView and bookedType, so it runs after both are set above.
        populateItems();

        eventsManager.postSegmentEvent("View Contact Support");
    }

    private boolean isCoverFlowEnabled() {
        return featureFlagsManager.canWalkerSee("show_cover_flow", true);
    }

    public void loadFragment(Fragment fragment) {
        // Set before the try, so if the transaction throws the flag stays true and the next back
        // press still runs popEmergencyFragment and shows the menu group again.
        shouldReset = true;
        try {
            Group group = findViewById(R.id.group_emergency);
            group.setVisibility(View.GONE);

            currentFragment = fragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    android.R.animator.fade_in,
                    android.R.animator.fade_out
            );

            // replace swaps out whatever is in emergency_call_content, and addToBackStack lets
            // popEmergencyFragment undo it.
            transaction.replace(R.id.emergency_call_content, fragment)
                    .addToBackStack(null)
                    .commit();
        } catch (Exception e) {
            Timber.e(e, "loadFragment: ");
            currentFragment = null;
        }
    }

    @Override
    public void onBackPressed() {
        Timber.d("GoBackHome - " + goHomeOnBackPressed);
        // Starts the home screen without finishing this activity.
        if (goHomeOnBackPressed) {
            startActivity(DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.HOME));
        } else {
            handleBack();
        }
    }

    @Override
    public void onCallTrustTeamClicked(EmergencyContactDialog dialog, String callCascadingContactsCta, String chatCta) {
        // dismissAllowingStateLoss lets the dialog close even after the activity's state has been
        // saved.
        dialog.dismissAllowingStateLoss();

        // Uses the key stored by the menu row that opened this dialog.
        Ujet.startWithMenuKey(menuKey);
    }

    @Override
    public void onCallbackClicked(EmergencyContactDialog dialog, String callbackCta, String notNowCta) {
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onCancelClicked(EmergencyContactDialog dialog, String notNowCta, String callCascadingContactsCta) {
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onEmergencyClicked(EmergencyContactDialog dialog, String emergencyCta, String callTrustServicesCta) {
        // Opens the dialer with 911 and leaves the dialog open. navigationManager is a
        // base-activity field set through BaseActivity_MembersInjector.
        navigationManager.startDialer(this, "911");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Only the toolbar home item is handled here. It takes the same branch as onBackPressed
        // and returns true to consume the event.
        if (itemId == android.R.id.home) {
            if (goHomeOnBackPressed) {
                startActivity(DrawerActivity.createIntent(this, DrawerActivity.FragmentEnum.HOME));
            } else {
                handleBack();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lets other code change the flag that handleBack reads, for example clearing it so the next
     * back press finishes instead of popping.
     */
    public void setShouldReset(boolean shouldReset) {
        this.shouldReset = shouldReset;
    }
}
