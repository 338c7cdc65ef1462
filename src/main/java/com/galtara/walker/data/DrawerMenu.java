/*
 * Defines the navigation drawer entries as shared static instances, each pairing an icon resource,
 * a string resource and a fragment class. Callers read the three values through the getters. The
 * package-private constructor means only code in this package can create further entries.
 */
package com.galtara.walker.data;

import androidx.annotation.NonNull;

import com.galtara.walker.R;
import com.galtara.walker.ui.fragment.BookedWalksFragment;
import com.galtara.walker.ui.fragment.ReferAndPromoteFragment;
import com.galtara.walker.ui.fragment.ServiceRequestsFragment;
import com.galtara.walker.ui.fragment.SettingsFragment;
import com.galtara.walker.ui.fragment.WalkerEarningInstantPayFragment;
import com.galtara.walker.ui.fragment.WalkerProfileFragment;
import com.galtara.walker.view.fragment.FeedFragment;

public class DrawerMenu {
    public static final DrawerMenu AVAILABLE_SERVICES = new DrawerMenu(R.drawable.ic_home_menu, R.string.services_label, FeedFragment.class);
    /**
     * PROFILE passes 0 instead of an icon resource, so getIconId returns 0 for this entry.
     * AVAILABLE_SERVICES and BOOKED_SERVICES share the same icon.
     */
    public static final DrawerMenu PROFILE = new DrawerMenu(0, R.string.menu_profile, WalkerProfileFragment.class);
    public static final DrawerMenu BOOKED_SERVICES = new DrawerMenu(R.drawable.ic_home_menu, R.string.booked, BookedWalksFragment.class);
    public static final DrawerMenu PAYMENTS = new DrawerMenu(R.mipmap.ic_money,R.string.menu_earnings, WalkerEarningInstantPayFragment.class);
    public static final DrawerMenu REFER_AND_PROMOTE = new DrawerMenu(R.drawable.ic_refer_pet_parents_menu, R.string.menu_refer_and_promote, ReferAndPromoteFragment.class);
    public static final DrawerMenu SETTINGS = new DrawerMenu(R.drawable.ic_settings_menu, R.string.menu_settings, SettingsFragment.class);
    public static final DrawerMenu SERVICE_REQUESTS = new DrawerMenu(R.drawable.ic_service_request_menu, R.string.requests, ServiceRequestsFragment.class);

    private int iconId;
    private int stringId;
    /**
     * Held as a raw Class, so nothing here checks that the class is a fragment.
     */
    private Class fragment;

    DrawerMenu(int iconId, int stringId, Class fragment) {
        this.iconId = iconId;
        this.stringId = stringId;
        this.fragment = fragment;
    }

    public Class getFragment() {
        return fragment;
    }

    public int getIconId() {
        return iconId;
    }

    public int getStringId() {
        return stringId;
    }

    /**
     * The setters change the shared static instances in place, so a change is seen by every user
     * of that constant for the rest of the process.
     */
    public void setFragment(@NonNull Class fragment) {
        this.fragment = fragment;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setStringId(int stringId) {
        this.stringId = stringId;
    }
}
