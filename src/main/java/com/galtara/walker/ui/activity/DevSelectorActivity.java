/*
 * A developer screen for choosing which server endpoint the app talks to. The two environment
 * buttons, the server-details screen result and the typed address each write the chosen URL to
 * persistent data under "dev_endpoint". The Login button then refreshes the application component
 * and moves to LoginActivity. The address field's text watcher and the buttons' selected state
 * decide which path Login takes, so the order of setText and setSelected calls matters.
 */
package com.galtara.walker.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galtara.walker.Application;
import com.galtara.walker.R;
import com.galtara.walker.data.EndPoint;
import com.galtara.walker.databinding.ActivityDevselectorBinding;
import com.galtara.walker.view.activity.ServerDeployDetailsActivity;

import timber.log.Timber;
public class DevSelectorActivity extends BaseActivity {
  public static final String TAG = "Test_GCM";

  private EditText customAddressField;
  private TextView developButton;
  private TextView prodButton;
  private TextView versionTextView;
  private String selectedServerUrl;

  /**
   * Identifies the ServerDeployDetailsActivity result in onActivityResult; the URL comes back
   * under SERVERS_DEPLOY_DEV_SELECTOR_URL_KEY.
   */
  private final static int SERVERS_DEPLOY_DETAILS_REQUEST_CODE = 901;
  public static final String SERVERS_DEPLOY_DEV_SELECTOR_URL_KEY = "SERVERS_DEPLOY_DEV_SELECTOR_URL_KEY";

  private ActivityDevselectorBinding binding;

  private void handleClick(View v) {
    final int id = v.getId();
    switch (id) {
      case R.id.servers_selector_button:
        Timber.d("Clicked Servers Selector Button");
        Intent serversDeployDetailsIntent = new Intent(DevSelectorActivity.this, ServerDeployDetailsActivity.class);
        startActivityForResult(serversDeployDetailsIntent, SERVERS_DEPLOY_DETAILS_REQUEST_CODE);
        break;
      case R.id.splash_login:

        // A selected button means its own handler already stored the endpoint, so nothing is
        // written here.
        if (developButton.isSelected() || prodButton.isSelected()) {
          // launch selected environment
        } else if (customAddressField.getText().toString().isEmpty()) {
          // no env was selected, and the typed in field is empty
          showToast(getString(R.string.Please_select_or_enter_a_server_address));
          // Leaving the switch here skips the component refresh and navigation, so the user stays
          // on this screen.
          break;
        } else {
          // no env selected, set to typed value
          String theUrl = customAddressField.getText().toString();
          if (!theUrl.contains("http://") && !theUrl.contains("https://")) {
            theUrl = "http://" + theUrl;
          }
          persistentDataManager.setString("dev_endpoint", theUrl);
        }

        ((Application) getApplication()).updateComponent();
        navigationManager.startActivityAndCloseCurrent(this, LoginActivity.class);
        break;
      case R.id.env_develop_button:
        // setText fires the text watcher, which deselects both buttons, so this button can only be
        // selected afterwards.
        customAddressField.setText(EndPoint.STAGING.url);
        deselectEnvironmentButtons();
        developButton.setSelected(true);
        persistentDataManager.setString("dev_endpoint", EndPoint.STAGING.url);
        showToast(String.format(getString(R.string.env_toast), EndPoint.STAGING.toString()));
        break;
      case R.id.env_prod_button:
        customAddressField.setText(EndPoint.PROD.url);
        deselectEnvironmentButtons();
        prodButton.setSelected(true);
        persistentDataManager.setString("dev_endpoint", EndPoint.PROD.url);
        showToast(String.format(getString(R.string.env_toast), EndPoint.PROD.toString()));
        break;
    }

  }

  private void bindViews() {
    versionTextView = binding.devVersionTextview;
    developButton = binding.envDevelopButton;
    prodButton = binding.envProdButton;
    customAddressField = binding.devCustomAddress;
  }

  private void setClickListeners() {
    binding.serversSelectorButton.setOnClickListener(this::handleClick);
    binding.splashLogin.setOnClickListener(this::handleClick);
    binding.envDevelopButton.setOnClickListener(this::handleClick);
    binding.envProdButton.setOnClickListener(this::handleClick);
    // The address field matches no case in handleClick, so tapping it does nothing beyond
    // focusing.
    binding.devCustomAddress.setOnClickListener(this::handleClick);
  }

  private void deselectEnvironmentButtons() {
    developButton.setSelected(false);
    prodButton.setSelected(false);
  }

  private final TextWatcher addressTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // do nothing

    }

    @Override
    public void afterTextChanged(Editable editable) {
      // Any non-empty change clears both buttons, so a typed or returned address makes Login use
      // the field's text. Emptying the field leaves the selection as it is.
      if (editable.length() > 0) {
        deselectEnvironmentButtons();
      }
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == SERVERS_DEPLOY_DETAILS_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
      selectedServerUrl = data.getStringExtra(SERVERS_DEPLOY_DEV_SELECTOR_URL_KEY);
      persistentDataManager.setString("dev_endpoint", selectedServerUrl);
      customAddressField.setText(selectedServerUrl);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityDevselectorBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    bindViews();
    setClickListeners();

    customAddressField.clearFocus();
    // Registered after bindViews, which assigns customAddressField.
    customAddressField.addTextChangedListener(addressTextWatcher);

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    String version;
    try {
      PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      // Shows versionName followed by versionCode in parentheses; if the package lookup fails, the
      // label gets an empty version.
      version = String.format("%s (%s)", packageInfo.versionName, packageInfo.versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      Timber.e(e);
      version = "";
    }
    versionTextView.setText(getString(R.string.settings_version, version));
  }
}
