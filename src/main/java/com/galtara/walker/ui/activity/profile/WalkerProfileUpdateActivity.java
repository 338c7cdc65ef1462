/*
 * Base screen for editing parts of a walker's profile. It inflates the shared layout and exposes
 * its views and a resolved green colour to subclasses, which hide the parts they don't use.
 * onCreate binds the views before calling the overridable setupToolBar. It then wires the address
 * field to Mapbox search and prefills the field from the walker_address intent extra. Typing
 * starts a search only after a subclass has created the search adapter with
 * initAutoCompleteClient. Request code 399 copies addressToBeSaved into the field, and the help
 * menu item opens a help page in a web view.
 */
package com.galtara.walker.ui.activity.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mapbox.search.ui.view.SearchResultsView;
import com.galtara.walker.R;
import com.galtara.walker.databinding.WalkerUpdateActivityBinding;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.ui.activity.BaseActivity;
import com.galtara.walker.ui.activity.WebViewActivity;
import com.galtara.walker.util.AutoCompleteUtilKt;

import com.mapbox.search.ui.adapter.engines.SearchEngineUiAdapter;

public abstract class WalkerProfileUpdateActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Resolved once in initViews and used by subclasses as the border colour of the circular
     * profile images.
     */
    @ColorInt
    protected int backgroundGreen;
    protected WagEventsManager eventsManager;
    /**
     * Starts empty. onCreate replaces it with the walker_address extra when the intent carries
     * extras.
     */
    protected String addressToBeSaved = "";
    protected LinearLayout addressLayout;
    protected AppCompatImageView walkerProfileImage;
    protected AppCompatButton saveChangesButton;
    protected TextInputLayout editBioLayout;
    protected TextInputEditText editBio;
    protected TextInputEditText editAddress;
    protected AppCompatButton submitPhoto;
    protected AppCompatTextView profileChangePhoto;
    protected AppCompatTextView profilePhotoPending;
    protected TextView title;
    protected Toolbar toolbar;
    protected WalkerUpdateActivityBinding binding;
    protected SearchResultsView mapBoxSearchResultsView;
    /**
     * Stays null until initAutoCompleteClient runs, and while it is null the address watcher
     * searches nothing.
     */
    protected SearchEngineUiAdapter searchEngineUiAdapter = null;

    /**
     * The returned Intent is not read. On success the field shows addressToBeSaved as it stands,
     * and any other result changes nothing.
     */
    private void onAddressPickerResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            editAddress.setText(addressToBeSaved);
        }
    }

    private void initViews() {
        // The binding must be inflated and set as content before the view fields below are taken
        // from it.
        binding = WalkerUpdateActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar.getRoot();
        title = binding.toolbar.wagToolbarTitleTextView;
        editBioLayout = binding.editBioLayout;
        editBio = binding.editBio;
        addressLayout = binding.addressLayout;
        walkerProfileImage = binding.walkerProfileImage;
        saveChangesButton = binding.saveChangesButton;
        submitPhoto = binding.profileSubmitPhoto;
        profileChangePhoto = binding.profileChangePhoto;
        profilePhotoPending = binding.profilePhotoPending;
        editAddress = binding.locationAddressTextInputEditText;
        mapBoxSearchResultsView = binding.searchResultsView;
        backgroundGreen = ContextCompat.getColor(this, R.color.background_green);
    }

    /**
     * Simple name of the runtime subclass, e.g. EditPhotoProfileActivity.
     */
    protected String getClassName() {
        return getClass().getSimpleName();
    }

    @NonNull
    protected String getMethodName() {
        // getEnclosingMethod is non-null only for a local or anonymous class declared inside a
        // method, so a normal activity subclass gets an empty string.
        return getClass().getEnclosingMethod() != null
                ? getClass().getEnclosingMethod().getName()
                : "";
    }

    @NonNull
    protected SearchEngineUiAdapter getSearchEngineUIAdapter() {
        // Builds a new adapter bound to the search results view on every call.
        return AutoCompleteUtilKt.initSearchEngineUiAdapter(this, mapBoxSearchResultsView);
    }

    protected void initAutoCompleteClient() {
        searchEngineUiAdapter = getSearchEngineUIAdapter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 399 is handled here and never reaches the superclass; every other code is
        // forwarded.
        if (requestCode == 399) {
            onAddressPickerResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setupToolBar, which needs toolbar and, in subclasses, title.
        initViews();
        setupToolBar();
        eventsManager = new WagEventsManager(this);

        editAddress.addTextChangedListener(new TextWatcher() {
            // Searches only with a non-empty query and an existing adapter, then reveals the
            // results list that onResume hides.
            private void searchAddress(CharSequence text) {
                if (searchEngineUiAdapter != null && !TextUtils.isEmpty(text)) {
                    searchEngineUiAdapter
                            .search(
                                    text.toString(),
                                    AutoCompleteUtilKt.getSearchOptions()
                            );
                    mapBoxSearchResultsView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start,
                    int before, int count) {
                runOnUiThread(() -> searchAddress(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Setting the prefilled text fires the watcher, but no search starts unless the adapter
        // already exists.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            addressToBeSaved = extras.getString("walker_address");
            editAddress.setText(addressToBeSaved);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(@Nullable Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.help_menu, menu);
        return true;
    }

    @Override
    public void onItemClick(@NonNull AdapterView<?> parent, @NonNull View view, int position, long id) {
        // Expects the clicked item to be a String and echoes it in a short toast.
        Toast.makeText(this, (String) parent.getItemAtPosition(position), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        if (item.getItemId() == R.id.action_help) {
            openWebPageWithLink(getString(R.string.profile_help_link), "");
        }
        // The two checks above are independent, and the superclass result is returned even for
        // items handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapBoxSearchResultsView != null) {
            // Hides search results left visible from earlier typing whenever the screen comes back
            // to the foreground.
            mapBoxSearchResultsView.setVisibility(View.GONE);
        }
    }

    public void openWebPageWithLink(@NonNull String link, @NonNull String webpageTitle) {
        startActivity(WebViewActivity.createIntent(this, link, webpageTitle));
    }

    @SuppressLint("RestrictedApi")
    protected void setupToolBar() {
        // The action bar's own title is hidden because the toolbar layout has its own title view.
        // The remaining calls show a green back arrow as the home button, which
        // onOptionsItemSelected turns into back navigation.
        setSupportActionBar(toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.android_flavor_green_back_arrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
