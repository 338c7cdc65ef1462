package com.galtara.walker.ui.activity.profile.factory

import android.content.Context
import android.content.Intent
import com.galtara.walker.ui.activity.profile.EditAddressProfileActivity
import com.galtara.walker.ui.activity.profile.EditBioProfileActivity
import com.galtara.walker.ui.activity.profile.EditPhotoProfileActivity
import com.galtara.walker.ui.activity.profile.PhotoTipsProfileActivity

/**
 * Factory class that is used to create Walker Profile Managing Activities.
 */
class WalkerProfileUpdateFactory {
    /**
     * Creates an Intent for EditBioProfileActivity Activity which is used to update an authenticated Walkers Bio.
     *
     * @param context the Context to use for the Factory Intent creation.
     * @return the created Walkers Bio Update Activity Intent.
     */
    fun createEditBioProfileActivityIntent(context: Context): Intent {
        return Intent(context, EditBioProfileActivity::class.java)
    }

    /**
     * Creates an Intent for EditPhotoProfileActivity Activity which is used to update an authenticated Walkers Photo.
     *
     * @param context the Context to use for the Factory Intent creation.
     * @return the created Walkers Photo Update Activity Intent.
     */
    fun createEditPhotoProfileActivityIntent(context: Context): Intent {
        return Intent(context, EditPhotoProfileActivity::class.java)
    }

    /**
     * Creates an Intent for PhotoTipsProfileActivity Activity which is used to update an authenticated Walkers Photo.
     *
     * @param context the Context to use for the Factory Intent creation.
     * @return the created Walkers Photo Update Activity Intent.
     */
    fun createPhotoTipsProfileActivityIntent(context: Context): Intent {
        return Intent(context, PhotoTipsProfileActivity::class.java)
    }

    /**
     * Creates an Intent for EditAddressProfileActivity Activity which is used to update an authenticated Walkers Address.
     *
     * @param context the Context to use for the Factory Intent creation.
     * @param address the existing Walkers Address.
     * @return the created Walkers Address Update Activity Intent.
     */
    fun createEditAddressProfileActivityIntent(context: Context, address: String): Intent {
        // Each call builds a new Intent with no flags. The caller chooses how to start it.
        val intent = Intent(context, EditAddressProfileActivity::class.java)
        // The key is private, so a reader of this extra has to use the same literal
        // "walker_address" string.
        intent.putExtra(WALKER_ADDRESS, address)
        return intent
    }

    // Keys
    companion object {
        /**
         * Extra key for the walker's current address, passed to EditAddressProfileActivity.
         */
        private const val WALKER_ADDRESS = "walker_address"
    }
}
