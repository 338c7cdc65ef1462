/*
 * Wraps a menu's pre-session smart action setting. The field stays null unless the serialized data
 * sets it, so callers must check the getter's result.
 */
package co.lorbemex.android.clean.entity.menu;

import androidx.annotation.Nullable;

import co.lorbemex.android.clean.entity.psa.PreSessionSmartActionSetting;
import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.io.Serializable;

/**
 * The SDK-side settings of a menu.
 */
public class SdkMenuSetting implements Serializable {
    @SerializedName("pre_session_smart_action_setting")
    private PreSessionSmartActionSetting preSessionSmartActionSetting;

    @Nullable
    public PreSessionSmartActionSetting getPreSessionSmartActionSetting() {
        return preSessionSmartActionSetting;
    }
}
