/*
 * Shows photo tips and, when the read-it button is pressed, opens the edit photo profile screen
 * through a WalkerProfileUpdateFactory created in onCreate.
 */
package com.galtara.walker.ui.activity.profile

import android.os.Bundle
import com.galtara.walker.databinding.ActivityPhotoTipsProfileBinding
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.profile.factory.WalkerProfileUpdateFactory

class PhotoTipsProfileActivity : BaseActivity() {
    private lateinit var binding: ActivityPhotoTipsProfileBinding
    private var profileUpdateFactory: WalkerProfileUpdateFactory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoTipsProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        profileUpdateFactory = WalkerProfileUpdateFactory()
        // This activity is not finished, so backing out of the edit screen returns here.
        binding.readitButton.setOnClickListener {
            startActivity(profileUpdateFactory?.createEditPhotoProfileActivityIntent(this))
        }
    }

    companion object {

        const val PROFILE_HOME: String = "profile_home"
    }
}
