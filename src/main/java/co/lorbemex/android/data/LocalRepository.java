/*
 * Stores session state in a private SharedPreferences file. Call, Chat and Company go in as Uson
 * JSON under fixed keys, and flags and strings go in directly. The ongoing smart action is spread
 * across three keys that are written and removed together. Call and chat preferences share that
 * file, and rate preferences use their own. Every write goes through apply, so later reads see it
 * at once while the disk write happens in the background. getInstance keeps one instance and swaps
 * it for a new one when it is handed a different UjetConfig.
 */
package co.lorbemex.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.lorbemex.android.Call;
import co.lorbemex.android.CallPrefs;
import co.lorbemex.android.ChatPreferences;
import co.lorbemex.android.Communication;
import co.lorbemex.android.Company;
import co.lorbemex.android.Device;
import co.lorbemex.android.RatePreferences;
import co.lorbemex.android.SmartActionType;
import co.lorbemex.android.commons.libs.uson.Uson;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.internal.UjetConfig;

import java.io.File;

/**
 * The SDK's session state on disk: the current call or chat, the company, the ongoing smart
 * action or pre-session smart action, and the end user's choices. Objects are kept as JSON.
 */
public final class LocalRepository {
    private static LocalRepository instance;

    private final Context context;
    private final UjetConfig config;
    private final SharedPreferences preferences;
    private final Uson uson = Uson.getInstance();
    private final RatePreferences rateRepository;
    private final CallPrefs callRepository;
    private final ChatPreferences chatRepository;

    public static synchronized LocalRepository getInstance(@NonNull Context context, @NonNull UjetConfig config) {
        // Config is compared by identity, so a distinct but equal UjetConfig also builds a new
        // repository.
        if (instance == null || instance.config != config) {
            // The application context is stored so the shared instance does not keep an Activity
            // alive.
            instance = new LocalRepository(context.getApplicationContext(), config);
        }
        return instance;
    }

    private LocalRepository(Context context, UjetConfig config) {
        this.context = context;
        this.config = config;
        this.preferences = context.getSharedPreferences("co.lorbemex.android.data.local", Context.MODE_PRIVATE);
        this.rateRepository = new RatePreferences(
                context.getSharedPreferences("co.lorbemex.android.data.rate", Context.MODE_PRIVATE), uson);
        // Call and chat preferences write into this class's own file, which is why
        // clearSessionData can edit call keys through callRepository.
        this.callRepository = new CallPrefs(preferences);
        this.chatRepository = new ChatPreferences(preferences);
    }

    public RatePreferences getRateRepository() {
        return rateRepository;
    }

    public CallPrefs getCallRepository() {
        return callRepository;
    }

    public ChatPreferences getChatRepository() {
        return chatRepository;
    }

    @Nullable
    public Call getCall() {
        // Null when the key is missing or empty, or when its JSON cannot be parsed as a Call.
        return uson.deserialize(preferences.getString("call", null), Call.class);
    }

    public void setCall(@Nullable Call call) {
        // A null call serializes to null, and putString with null removes the key, so
        // setCall(null) clears the stored call.
        preferences.edit().putString("call", uson.serialize(call)).apply();
    }

    @Nullable
    public Chat getChat() {
        return uson.deserialize(preferences.getString("chat", null), Chat.class);
    }

    public void setChat(@Nullable Chat chat) {
        preferences.edit().putString("chat", uson.serialize(chat)).apply();
    }

    /**
     * The device the stored chat was started from, or an empty one.
     */
    @NonNull
    public Device getDevice() {
        Chat chat = getChat();
        // Each call parses the stored chat JSON again.
        Device device = chat != null ? chat.getDevice() : null;
        return device != null ? device : new Device();
    }

    /**
     * The call if there is one, else the chat.
     */
    @Nullable
    public Communication getOngoingCommunication() {
        Call call = getCall();
        // A stored call wins even when a chat is stored too.
        return call != null ? call : getChat();
    }

    @Nullable
    public Company getCompany() {
        return uson.deserialize(preferences.getString("company", null), Company.class);
    }

    public void setCompany(@Nullable Company company) {
        preferences.edit().putString("company", uson.serialize(company)).apply();
    }

    public int getOngoingSmartActionId() {
        // 0 when no smart action id is stored.
        return preferences.getInt("ongoing_smart_action_id", 0);
    }

    /**
     * The type of the smart action in progress, parsed from its stored name, or null.
     */
    @Nullable
    public SmartActionType getOngoingSmartAction() {
        String name = preferences.getString("ongoing_smart_action_type", null);
        // valueOf throws IllegalArgumentException if the stored name is not a SmartActionType
        // constant.
        return name != null ? SmartActionType.valueOf(name) : null;
    }

    public void setOngoingSmartAction(int id, @NonNull Object type, boolean agentRequest) {
        // All three values go in one edit, so they are written together.
        preferences.edit()
                .putInt("ongoing_smart_action_id", id)
                .putString("ongoing_smart_action_type", type.toString())
                .putBoolean("ongoing_smart_action_agent_request", agentRequest)
                .apply();
    }

    public boolean isOngoingSmartActionAgentRequest() {
        // The agent-request flag counts only while a smart action type is stored.
        return getOngoingSmartAction() != null
                && preferences.getBoolean("ongoing_smart_action_agent_request", false);
    }

    public void clearOngoingSmartAction() {
        preferences.edit()
                .remove("ongoing_smart_action_id")
                .remove("ongoing_smart_action_type")
                .remove("ongoing_smart_action_agent_request")
                .apply();
    }

    public boolean isOngoingPsa() {
        return preferences.getBoolean("ongoing_psa", false);
    }

    public void setOngoingPsa(boolean ongoing) {
        preferences.edit().putBoolean("ongoing_psa", ongoing).apply();
    }

    public boolean isPendingPsaResultsSent() {
        return preferences.getBoolean("pending_psa_results_sent", false);
    }

    public void setPendingPsaResultsSent(boolean sent) {
        preferences.edit().putBoolean("pending_psa_results_sent", sent).apply();
    }

    @Nullable
    public String getPreferredVoipProvider() {
        return preferences.getString("preferred_voip_provider", null);
    }

    public void setPreferredVoipProvider(@Nullable String provider) {
        preferences.edit().putString("preferred_voip_provider", provider).apply();
    }

    @Nullable
    public String getUserPreferredLanguage() {
        return preferences.getString("user_preferred_language", null);
    }

    public void setUserPreferredLanguage(@Nullable String language) {
        preferences.edit().putString("user_preferred_language", language).apply();
    }

    @Nullable
    public String getSavedMenuKey() {
        return preferences.getString("saved_menu_key", null);
    }

    public void setSavedMenuKey(@Nullable String menuKey) {
        preferences.edit().putString("saved_menu_key", menuKey).apply();
    }

    @Nullable
    public String getKVS(@NonNull Object key) {
        // Each key is stored as "kvs_" plus key.toString().
        return preferences.getString("kvs_" + key, null);
    }

    public void setKVS(@NonNull Object key, @Nullable String value) {
        preferences.edit().putString("kvs_" + key, value).apply();
    }

    @Nullable
    public String getSubdomain() {
        // The subdomain comes from a separate config preferences file, not from this class's file.
        return context.getSharedPreferences("co.lorbemex.android.internal.config", Context.MODE_PRIVATE)
                .getString("subdomain", null);
    }

    public File getCacheDir() {
        return context.getCacheDir();
    }

    /**
     * Forgets the communication of the last session; the company, language and smart action
     * state stay.
     */
    public void clearSessionData() {
        // The saved menu key, the KVS values and the PSA flags also stay.
        preferences.edit()
                .remove("call")
                .remove("chat")
                .remove("preferred_voip_provider")
                .apply();
        // The call wait time is removed in a second edit, under the call preferences' key prefix.
        callRepository.preferences.edit().remove(callRepository.keyPrefix + "call_wait_time").apply();
    }
}
