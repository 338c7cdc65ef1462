/*
 * Drives the saved-locations screens end to end against the backend. Each test clears the list
 * kept by SavedLocationsActivity's companion, signs in, and reaches the list through the filters
 * screen. Address searches are answered by putting a chosen Address into the Android Geocoder
 * behind the Mapbox GeocoderSearchEngine, which the test reaches by reflection. The first test
 * adds a location, reopens the list, picks the location as the radius origin, renames it and moves
 * it, reading the backend's static_locations after each save. The second checks how a picked place
 * is shown, that a typed address with no pick is refused, and that a save with no network keeps
 * the screen open.
 */
package com.galtara.walker.ui.activity.feedfilters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.galtara.walker.R;
import com.galtara.walker.model.viewmodel.feedModel.settings.locations.WalkerStaticLocationsItem;
import com.google.gson.JsonObject;
import com.mapbox.search.GeocoderSearchEngine;
import com.mapbox.search.ui.view.SearchResultsView;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

public class SavedLocationsTest extends FeedFiltersTest {

  /** Signs in and opens the saved locations from the filters, once their list has loaded. */
  private SavedLocationsActivity openSavedLocations() throws InterruptedException {
    // As in a new process: the list the screen keeps for the next time it opens is not there yet.
    SavedLocationsActivity.Companion.setWalkerStaticLocations(null);
    signIn();
    AvailableServicesFiltersActivity filters = openFilters();
    tap(filters.findViewById(R.id.services_near_text));
    SavedLocationsActivity list =
        Robolectric.buildActivity(SavedLocationsActivity.class, shadowOf(filters).getNextStartedActivity()).setup().get();
    // Cleared above, the companion list becomes non-null again once the screen has filled it,
    // which marks the end of loading.
    idleUntil(() -> SavedLocationsActivity.Companion.getWalkerStaticLocations() != null);
    return list;
  }

  @Test
  public void anAddressFoundPickedAndSavedComesBackInTheList() throws Exception {
    SavedLocationsActivity list = openSavedLocations();
    // Kept so the list can be reopened later with the same extras.
    Intent saved = list.getIntent();
    tap(list.findViewById(R.id.feedFilterDistanceFromAddressAddFab));
    AddSavedLocationsActivity add =
        Robolectric.buildActivity(AddSavedLocationsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

    // The private field names differ by screen: the add screen keeps its search adapter in
    // searchEngineUiAdapter and the edit screen in searchEngineAdapter, and both hold the engine
    // in searchEngine.
    Object engine = ReflectionHelpers.getField(ReflectionHelpers.getField(add, "searchEngineUiAdapter"), "searchEngine");
    Geocoder geocoder = ((GeocoderSearchEngine) engine).getGeocoder();
    Address found = new Address(Locale.US);
    found.setSubThoroughfare("12");
    found.setThoroughfare("Main St");
    found.setLocality("Springfield");
    found.setCountryCode("US");
    found.setLatitude(39.8);
    found.setLongitude(-89.65);
    // The shadow geocoder now answers with this one address, so the results list below settles at
    // exactly one item.
    shadowOf(geocoder).setFromLocation(List.of(found));

    add.binding.locationNameTextInputEditText.setText("Gym");
    add.binding.editLocationAddressTextInputEditText.setText("12 Main");
    SearchResultsView results = add.binding.searchResultsView;
    idleUntil(() -> results.getItems().size() == 1);
    // Calls the results view's click listener with the row's payload, as a tap on the row would.
    results.getOnItemClick().onClick(results.getItems().get(0).getPayload());
    // startsWith lets the filled-in address carry more text after the town.
    idleUntil(() -> add.binding.editLocationAddressTextInputEditText.getText().toString().startsWith("12 Main St, Springfield"));
    add.binding.editSavedLocationListSave.performClick();
    idleUntil(add::isFinishing);
    assertTrue(add.isFinishing());
    JsonObject posted = backend.state().getAsJsonArray("static_locations").get(0).getAsJsonObject();
    // The longitude comes from the picked Address, not from the typed text.
    assertEquals(-89.65, posted.get("longitude").getAsDouble(), 0);

    SavedLocationsActivity again = Robolectric.buildActivity(SavedLocationsActivity.class, saved).setup().get();
    // A fresh screen on the saved intent loads the list again, now with the new entry in it.
    idleUntil(() -> SavedLocationsActivity.Companion.getWalkerStaticLocations().size() > 1);
    // Position 2 is the row used for the new location here and in the row lookups below.
    WalkerStaticLocationsItem shown = SavedLocationsActivity.Companion.getWalkerStaticLocations().get(2);
    assertEquals("Gym", shown.getName());
    assertEquals("12 Main St, Springfield", shown.getAddress());

    RecyclerView rows = again.findViewById(R.id.feedFilterDistanceFromAddressList);
    ((CompoundButton) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.feedFilterAddressRowButton)).setChecked(true);
    // Checking the row's button gives the backend's settings a static_location_id, which must
    // equal the id the backend gave the new location.
    idleUntil(() -> settings().has("static_location_id"));
    assertEquals(posted.get("id").getAsString(), settings().get("static_location_id").getAsString());
    rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.home_header_text).performClick();
    // This intent is reused below to open the edit screen a second time.
    Intent editing = shadowOf(again).getNextStartedActivity();
    EditSavedLocationsActivity edit = Robolectric.buildActivity(EditSavedLocationsActivity.class, editing).setup().get();
    ((EditText) edit.findViewById(R.id.locationNameTextInputEditText)).setText("Pool");
    edit.findViewById(R.id.editSavedLocationListSave).performClick();
    idleUntil(edit::isFinishing);
    JsonObject edited = backend.state().getAsJsonArray("static_locations").get(0).getAsJsonObject();
    assertEquals("Pool", edited.get("name").getAsString());
    // A rename leaves the coordinates as they were picked.
    assertEquals(39.8, edited.get("latitude").getAsDouble(), 0);

    // A new address picked from the search is saved at the place found.
    EditSavedLocationsActivity move = Robolectric.buildActivity(EditSavedLocationsActivity.class, editing).setup().get();
    Object moveEngine = ReflectionHelpers.getField(ReflectionHelpers.getField(move, "searchEngineAdapter"), "searchEngine");
    Address other = new Address(Locale.US);
    other.setSubThoroughfare("40");
    other.setThoroughfare("Oak Ave");
    other.setLocality("Springfield");
    other.setCountryCode("US");
    other.setLatitude(39.75);
    other.setLongitude(-89.6);
    // As on the add screen, the edit screen's geocoder is made to return only the new address.
    shadowOf(((GeocoderSearchEngine) moveEngine).getGeocoder()).setFromLocation(List.of(other));
    EditText address = move.findViewById(R.id.editLocationAddressTextInputEditText);
    tap(address);
    address.setText("40 Oak");
    SearchResultsView choices = move.findViewById(R.id.search_results_view);
    idleUntil(() -> choices.getItems().size() == 1);
    choices.getOnItemClick().onClick(choices.getItems().get(0).getPayload());
    idleUntil(() -> address.getText().toString().startsWith("40 Oak Ave, Springfield"));
    move.findViewById(R.id.editSavedLocationListSave).performClick();
    idleUntil(move::isFinishing);
    JsonObject moved = backend.state().getAsJsonArray("static_locations").get(0).getAsJsonObject();
    assertEquals(39.75, moved.get("latitude").getAsDouble(), 0);
    // Both coordinates follow the newly picked place.
    assertEquals(-89.6, moved.get("longitude").getAsDouble(), 0);
  }

  @Test
  public void aPlacePickedShowsOnlyItsOwnPartsAndIsSavedOnlyAtItsPlaceAndOnline() throws Exception {
    SavedLocationsActivity list = openSavedLocations();
    tap(list.findViewById(R.id.feedFilterDistanceFromAddressAddFab));
    AddSavedLocationsActivity add =
        Robolectric.buildActivity(AddSavedLocationsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    // The number of stored locations before any save, compared again after the refused save.
    int before = backend.state().getAsJsonArray("static_locations").size();

    // A place found with no town shows its street alone.
    Object engine = ReflectionHelpers.getField(ReflectionHelpers.getField(add, "searchEngineUiAdapter"), "searchEngine");
    Address found = new Address(Locale.US);
    found.setSubThoroughfare("9");
    found.setThoroughfare("Elm St");
    found.setCountryCode("US");
    found.setLatitude(39.7);
    found.setLongitude(-89.6);
    shadowOf(((GeocoderSearchEngine) engine).getGeocoder()).setFromLocation(List.of(found));
    add.binding.locationNameTextInputEditText.setText("Park");
    add.binding.editLocationAddressTextInputEditText.setText("9 Elm");
    SearchResultsView results = add.binding.searchResultsView;
    idleUntil(() -> results.getItems().size() == 1);
    results.getOnItemClick().onClick(results.getItems().get(0).getPayload());
    idleUntil(() -> add.binding.editLocationAddressTextInputEditText.getText().toString().startsWith("9 Elm St"));
    // Exact equality: with no locality the field holds the street part and nothing after it.
    assertEquals("9 Elm St", add.binding.editLocationAddressTextInputEditText.getText().toString());

    // Another address typed in its place, with no place picked for it, is not saved at the first place.
    tap(add.binding.editLocationAddressTextInputEditText);
    add.binding.editLocationAddressTextInputEditText.setText("40 Oak Ave");
    tap(add.binding.editSavedLocationListSave);
    idle();
    // Saving text that differs from the picked place brings up a dialog asking for a new address
    // instead of saving.
    assertEquals(app.getString(R.string.please_enter_new_address),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    assertFalse(add.isFinishing());
    // The refused save added nothing to the backend.
    assertEquals(before, backend.state().getAsJsonArray("static_locations").size());

    // Saved with no connection, the place picked again stays on the screen, with the error.
    idleUntil(() -> results.getItems().size() == 1);
    results.getOnItemClick().onClick(results.getItems().get(0).getPayload());
    // Picking the same place again restores exactly the earlier text.
    idleUntil(() -> add.binding.editLocationAddressTextInputEditText.getText().toString().equals("9 Elm St"));
    ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
    // An empty NetworkCapabilities on the active network leaves the app with no usable connection.
    shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    tap(add.binding.editSavedLocationListSave);
    // The expected error text is the error_body string formatted with this phrase.
    String offline = app.getString(R.string.error_body, "process your service filter");
    idleUntil(() -> offline.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
    assertEquals(offline, ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    // The failed save keeps the add screen open.
    assertFalse(add.isFinishing());
  }

  /**
   * Reads the settings document nested under docs in the backend's state.
   */
  private JsonObject settings() {
    return backend.state().getAsJsonObject("docs").getAsJsonObject("settings").getAsJsonObject("settings");
  }
}
