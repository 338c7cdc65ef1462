/*
 * Lets a walker pick phone contacts and text them a referral invite. onCreate reads the referral
 * bundle and the walker-to-walker extras, then loads device contacts off the main thread.
 * onContactsLoaded installs the adapter and first-letter section headers; the search box filters
 * that adapter, and each selection toggle swaps in an updated list and relabels the send button.
 * Pressing send builds one message, reports the selected contact ids to the server through
 * apiClient.markInviteSent, and opens an SMS to each selected contact's first phone number. The
 * message is chosen from the walker link, the referral link or the promo code, checked in that
 * order.
 */
package com.galtara.walker.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;

import com.galtara.walker.R;
import com.galtara.walker.adapters.ReferralContactListAdapter;
import com.galtara.walker.databinding.RefferalListviewBinding;
import com.galtara.walker.model.ContactsByFirstLetterResponse;
import com.galtara.walker.model.MarkInvitesSentResponse;
import com.galtara.walker.model.request.MarkInvitesSentRequest;
import com.galtara.walker.rest.RequestListener;
import com.galtara.walker.ui.fragment.IncompleteDialogFragment;
import com.galtara.walker.util.DeviceContacts;
import com.galtara.walker.util.SMSManager;
import com.galtara.walker.view.item.RecyclerSectionItemDecoration;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReferralContactsListActivity extends ActionBarActivity implements ReferralContactListAdapter.ReferralContactListener {

    /**
     * Intent extras read at the end of onCreate; an empty or missing link keeps the general
     * referral header.
     */
    public static final String ARG_WALKER_TO_WALKER_BONUS_AMOUNT = "ARG_WALKER_TO_WALKER_BONUS_AMOUNT";
    public static final String ARG_WALKER_TO_WALKER_REFERRAL_LINK = "ARG_WALKER_TO_WALKER_REFERRAL_LINK";

    private IndexFastScrollRecyclerView contactListRecyclerView;
    private SearchView contactSearchView;
    private TextView searchHintTextView;
    private Button sendInvitesButton;
    private View headerBannerView;

    private LinearLayout walkerReferralLayout;
    /**
     * Set by setReferralData; when non-null it takes priority over referralLink and promoCode in
     * buildInviteMessage.
     */
    private String walkerReferralLink;
    /**
     * buildInviteMessage replaces an empty value with "100" and stores it here.
     */
    private String bonusAmount;

    /**
     * Filled from the bundle's promo credits entry with String.valueOf, so a value of any type
     * becomes text.
     */
    private String promoCredits;

    /**
     * Null until contacts load; the handlers that use it check for null first.
     */
    private ReferralContactListAdapter adapter;
    private final List contacts = new ArrayList<>();

    private RefferalListviewBinding binding;

    private String referralLink = null;
    private String promoCode = null;

    public int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews creates binding, so it must run before the click listener is attached.
        bindViews();

        binding.sendInvites.setOnClickListener(this::onSendInvitesClicked);

        // Each bundle entry is optional; a missing key leaves its field null, and
        // buildInviteMessage uses those nulls to choose the message.
        Bundle referral = getIntent().getBundleExtra("referral");
        if (referral != null) {
            if (referral.get("promo credits") != null) {
                promoCredits = String.valueOf(referral.get("promo credits"));
            }
            if (referral.getString("referral_link") != null) {
                referralLink = referral.getString("referral_link");
            }
            if (referral.get("promo code") != null) {
                // Cast directly, so a non-String value under this key throws ClassCastException.
                promoCode = (String) referral.get("promo code");
            }
        }

        // These calls use the views bound by bindViews. Results arrive later on the main thread,
        // after onCreate has returned.
        loadContacts();
        configureIndexBar();
        setupSearchFocusListener();
        setupSearchClickListener();
        setupSearchQueryListener();

        if (getIntent() != null) {
            // Sets the header and title while the contact load is still pending.
            setReferralData(getIntent().getStringExtra(ARG_WALKER_TO_WALKER_REFERRAL_LINK), getIntent().getStringExtra(ARG_WALKER_TO_WALKER_BONUS_AMOUNT));
        }
    }

    private void setupSearchFocusListener() {
        contactSearchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChanged);
    }

    private void setupSearchClickListener() {
        contactSearchView.setOnClickListener(this::expandSearchView);
    }

    private void setupSearchQueryListener() {

        contactSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to SearchView's default handling; filtering
                // already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing before contacts load does nothing, and that text is not applied to the
                // adapter created later.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
                return false;
            }
        });
    }

    private void loadContacts() {
        // fetchContactList runs on the computation scheduler and results are delivered on the main
        // thread, so both callbacks may touch views.
        Disposable disposable = new DeviceContacts(this).fetchContactList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .subscribe(this::onContactsLoaded, this::onContactsError);

        // Passed to addDisposable rather than dropped, so the subscription stays reachable.
        addDisposable(disposable);
    }

    /**
     * The Disposable parameter only matches the doOnSubscribe callback type and is ignored. The
     * progress dialog opens when the subscription starts, before any contact arrives.
     */
    private void showLoading(Disposable disposable) {
        showProgressDialog();
    }


    /**
     * Uses the first source present: walker link, then referral link, then promo code, and throws
     * NullPointerException when none is set. Example: with a walker link and an empty bonus, it
     * stores "100" in bonusAmount and formats the walker copy with ("100", link).
     */
    private String buildInviteMessage() {

        if (walkerReferralLink != null) {
            if (TextUtils.isEmpty(bonusAmount)) {
                bonusAmount = "100";
            }

            return String.format(getString(R.string.walker_to_walker_referral_sms_copy), bonusAmount, walkerReferralLink);
        } else if (referralLink != null) {
            String inviteMessage = getString(R.string.referral_with_link);

            // The preferred-walker flag swaps only the template; the arguments stay (promoCredits,
            // referralLink).
            if (featureFlagsManager.canWalkerSee("referral.preferred.walker")) {
                inviteMessage = getString(R.string.share_link_message_for_preferred_walker_referral);
            }

            return String.format(inviteMessage, promoCredits, referralLink);
        } else if (promoCode != null) {
           // Argument order here is (promoCode, promoCredits), the reverse of the link branch.
           return String.format(getString(R.string.referral), promoCode, promoCredits);
        } else {
            throw new NullPointerException("This activity requires a referral link or a promo code passed in the bundle");
        }
    }

    /**
     * Closes the progress dialog opened by showLoading before building the list.
     */
    private void onContactsLoaded(List contactList) {
        dismissProgressDialog();

        Resources r = getResources();
        int height = r.getDimensionPixelSize(R.dimen.recycler_section_header_height);
        // The section callback reads headers from this loaded list, using a header height taken
        // from the dimension resource.
        RecyclerSectionItemDecoration sectionItemDecoration =
                new RecyclerSectionItemDecoration(height,
                        true,
                        createSectionCallback(contactList));
        contactListRecyclerView.addItemDecoration(sectionItemDecoration);

        adapter = new ReferralContactListAdapter(contactList, ReferralContactsListActivity.this);
        contactListRecyclerView.setAdapter(adapter);
        // An empty result hides the list entirely.
        contactListRecyclerView.setVisibility(contactList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void onContactsError(Throwable throwable) {
        Timber.e(throwable);
        dismissProgressDialog();
        showErrorAlertDialog(getString(R.string.error), getString(R.string.retry, "1014-1"));
    }


    private RecyclerSectionItemDecoration.SectionCallback createSectionCallback(final List contactList) {
        return new RecyclerSectionItemDecoration.SectionCallback() {

            @Override
            public boolean isSection(int position) {
                // A header starts wherever the upper-cased header letter changes, so "adam" then
                // "Amy" share one "A" header. An empty
                // first_name throws here.
                return position == 0
                        || !TextUtils.equals(getSectionHeader(position), getSectionHeader(position - 1));
            }

            @Override
            public CharSequence getSectionHeader(int position) {
                // Every element must be a ServerContact. Locale.US keeps the upper-casing the same
                // whatever the device language.
                return ((ContactsByFirstLetterResponse.ServerContact) contactList.get(position)).first_name.subSequence(0, 1).toString().toUpperCase(Locale.US);
            }
        };
    }

    /**
     * The hint is hidden while the search field has focus and shown again when it loses focus.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        searchHintTextView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
    }

    private void onSendInvitesClicked(View v) {
        onViewClicked();
    }

    private void expandSearchView(View v) {
        // setIconified(false) expands the collapsed SearchView, so a tap anywhere on it opens the
        // field.
        contactSearchView.setIconified(false);
    }

    /**
     * Builds a new list on each call from the adapter's current list, keeping items whose
     * isSelectedItem is true. Returns an empty list before contacts load.
     */
    private List getSelectedContacts() {
        List selectedList = new ArrayList<>();
        if (adapter == null) {
            return selectedList;
        }
        for (ContactsByFirstLetterResponse.ServerContact item : adapter.getContactList()) {
            if (item.isSelectedItem) {
                selectedList.add(item);
            }
        }
        return selectedList;
    }

    @Override
    public void onToggleInvites(ContactsByFirstLetterResponse.ServerContact serverContact, int position) {
        // Rebuilds the adapter list with the item at position replaced by serverContact; for
        // example, [a, b, c] with position 1 becomes [a, serverContact, c]. A position outside the
        // list replaces nothing.
        if (adapter != null) {
            List<ContactsByFirstLetterResponse.ServerContact> serverContactList = adapter.getContactList();
            List<ContactsByFirstLetterResponse.ServerContact> updateList = new ArrayList<>();
            for (int i = 0; i < serverContactList.size(); i++) {
                if (position == i) {
                    updateList.add(serverContact);
                } else {
                    updateList.add(serverContactList.get(i));
                }
            }
            adapter.setContactList(updateList);
            // Passing the contact as payload redraws just that row, and the send label is then
            // recounted from the new list.
            adapter.notifyItemChanged(position, serverContact);
            toggleInvites(getSelectedContacts().size());
        }
    }

    /**
     * The message is built before the selection check, so a missing link and code throws even when
     * nothing is selected. With no selection, IncompleteDialogFragment is shown instead of
     * sending.
     */
    public void onViewClicked() {
        Timber.d("click on text invite button");
        if (adapter == null) {
            return;
        }
        List<String> phoneArrayList = new ArrayList<>();
        List<Long> contactIdList = new ArrayList<>();

        String message = buildInviteMessage();

        if (getSelectedContacts().size() == 0) {
            showIncompleteDialog();
            return;
        }

        if (contacts != null) {
            List<ContactsByFirstLetterResponse.ServerContact> serverContactList = getSelectedContacts();
            for (ContactsByFirstLetterResponse.ServerContact item : serverContactList) {
                // Contacts without phone numbers are left out of both the server report and the
                // SMS, and only the first number of each contact is used.
                if (item != null
                        && item.phone_numbers != null
                        && item.phone_numbers.size() > 0) {
                    phoneArrayList.add(item.phone_numbers.get(0));
                    Timber.d(String.format("contact ids: %d", item.id));
                    contactIdList.add(item.id);
                }
            }
            // The server is called only when at least one id was collected, and
            // inviteRequestListener only logs the result.
            if (!contactIdList.isEmpty()) {
                // sessionManager comes from the base activity; the request carries the walker id,
                // the chosen contact ids and a fixed source tag.
                MarkInvitesSentRequest markSentRequest = new MarkInvitesSentRequest(sessionManager.getWalker().id, contactIdList, "earn-referrals");
                apiClient.markInviteSent(markSentRequest, inviteRequestListener);
            }

        }
        String[] phoneArray = phoneArrayList.toArray(new String[phoneArrayList.size()]);
        Timber.d("phoneArray: " + TextUtils.join(",", phoneArray));
        // The SMS opens only when at least one number was collected, so choosing only contacts
        // without numbers sends nothing.
        if (phoneArray.length > 0) {
            SMSManager.sendSmsMessage(this, phoneArray, message);
        }
    }

    /**
     * 0 shows the default label, 1 the singular label, and any larger count is formatted into
     * send_invites; a count of 3 gives that string with 3.
     */
    public void toggleInvites(int size) {
        if (size == 0) {
            sendInvitesButton.setText(R.string.send_invite_default);
        } else if (size == 1) {
            sendInvitesButton.setText(R.string.send_invite);
        } else {
            String sendIntviteString = String.format(getString(R.string.send_invites), size);
            sendInvitesButton.setText(sendIntviteString);
        }
    }


    /**
     * Errors go only to the base RequestListener. On success the result is cast to
     * MarkInvitesSentResponse and its success field is logged.
     */
    private final RequestListener inviteRequestListener = new RequestListener() {

        @Override
        public void onError(Object error) {
            super.onError(error);
        }

        @Override
        public void onSuccess(Object obj) {
            super.onSuccess(obj);
            Timber.i("mark invite sent " + ((MarkInvitesSentResponse) obj).success);
        }
    };

    private void showIncompleteDialog() {
        new IncompleteDialogFragment().show(getSupportFragmentManager(), "FLASH_SALES_DIALOG");
    }

    /**
     * The index bar colour is passed as a colour resource id, and the bar is drawn with a
     * transparency value of 0.1.
     */
    private void configureIndexBar() {
        contactListRecyclerView.setIndexBarTextColor(R.color.c14);
        contactListRecyclerView.setIndexBarTransparentValue((float) 0.1);
    }

    /**
     * Inflates and sets the content view, then copies the binding's views into the fields the
     * other methods use.
     */
    private void bindViews() {
        binding = RefferalListviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        sendInvitesButton = binding.sendInvites;
        contactListRecyclerView = binding.contactListRecyclerView;
        contactSearchView = binding.contactSearchView;
        searchHintTextView = binding.searchHintTextView;
        headerBannerView = binding.headerBannerView;
        walkerReferralLayout = binding.walkerReferralLinearLayout;
    }


    /**
     * A null or empty walker link shows the general header banner and keeps the
     * invite_friends_header title. A non-empty link shows the walker referral layout and the
     * refer_walkers title. The title is applied only when an action bar exists.
     */
    private void setReferralData(String referralLink, String bonusAmount) {
        this.walkerReferralLink = referralLink;
        this.bonusAmount = bonusAmount;

        ActionBar actionBar = getSupportActionBar();
        String title = getString(R.string.invite_friends_header);
        if (TextUtils.isEmpty(referralLink)) {
            headerBannerView.setVisibility(View.VISIBLE);
            walkerReferralLayout.setVisibility(View.GONE);
        } else {
            walkerReferralLayout.setVisibility(View.VISIBLE);
            headerBannerView.setVisibility(View.GONE);
            title = getString(R.string.refer_walkers);
        }
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
