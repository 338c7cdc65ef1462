/*
 * Shows the profile items a walker still has to fill in and offers a button that sends them to
 * their profile. newInstance tags each item REQUIRED or OPTIONAL, joins them with required items
 * first and stores the list as a JSON string extra. onCreate parses that extra back with Gson and
 * hands the list to MissingProfileItemAdapter. The update button returns RESULT_OK with the
 * PROFILE drawer fragment in the result and closes the screen.
 */
package com.galtara.walker.ui.activity.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtara.walker.databinding.ActivityMissingProfileInfoBinding
import com.galtara.walker.model.MissingProfileItem
import com.galtara.walker.model.MissingProfileItemType
import com.galtara.walker.ui.activity.BaseActivity
import com.galtara.walker.ui.activity.DrawerActivity

class MissingProfileInfoActivity : BaseActivity() {

    private lateinit var binding: ActivityMissingProfileInfoBinding

    val adapter = MissingProfileItemAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMissingProfileInfoBinding.inflate(layoutInflater)

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        setContentView(binding.root)
        setMissingItemsInAdapter()
        setUpdateProfileListener()
    }

    private fun setUpdateProfileListener(){
        binding.updateProfileButton.setOnClickListener {
            // The caller reads FRAGMENT_ENUM from this result to decide which drawer screen to
            // show.
            val intent = Intent().putExtra("FRAGMENT_ENUM", DrawerActivity.FragmentEnum.PROFILE)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun setMissingItemsInAdapter(){
        binding.missingItemsRecyclerView.adapter = adapter
        binding.missingItemsRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // A missing extra yields null, which Gson parses to null and the elvis below turns into an
        // empty list.
        val jsonIds = intent.getStringExtra(BUNDLE_MISSING_ITEMS_LIST)
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic List<MissingProfileItem> type that
        // erasure would otherwise lose.
        val typeToken = object : TypeToken<List<MissingProfileItem>>() {}.type
        val missingItems = gson.fromJson<List<MissingProfileItem>?>(
            jsonIds,
            typeToken
        ) ?: emptyList()
        adapter.missingItems = missingItems
        // The whole list is replaced, so a full refresh is needed; the adapter does not notify on
        // assignment.
        adapter.notifyDataSetChanged()
    }

    companion object {

        fun newInstance(context: Context, missingRequiredProfileItems: List<MissingProfileItem>? = emptyList(), missingOptionalProfileItems: List<MissingProfileItem>? = emptyList()): Intent {
            val intent = Intent(context, MissingProfileInfoActivity::class.java)

            // Tags mutate the caller's item objects. Null lists count as empty.
            missingRequiredProfileItems?.forEach { it.type = MissingProfileItemType.REQUIRED }
            missingOptionalProfileItems?.forEach { it.type = MissingProfileItemType.OPTIONAL }

            // Example: two required and one optional item give a three-item list, the required two
            // first.
            val intentMissingList: MutableList<MissingProfileItem> = ArrayList()
            missingRequiredProfileItems?.forEach { intentMissingList.add(it) }
            missingOptionalProfileItems?.forEach { intentMissingList.add(it) }
            val gson = Gson()
            val jsonIds = gson.toJson(intentMissingList)
            intent.putExtra(BUNDLE_MISSING_ITEMS_LIST, jsonIds)
            return intent
        }

        const val BUNDLE_MISSING_ITEMS_LIST = "BUNDLE_MISSING_ITEMS_LIST"

    }
}
