/*
 * Shows the stored definitions of the walk-issue rating categories in a list and closes when the
 * user taps "got it". The repository is injected on creation, then the list adapter is attached
 * and filled asynchronously from a database query, with the subscription handed to the base
 * activity's addDisposable.
 */
package com.galtara.walker.view.activity

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galtara.walker.Application
import com.galtara.walker.adapters.RateWagCategoryDefinitionAdapter
import com.galtara.walker.databinding.ActivityRateWagCategoryDetailsBinding
import com.galtara.walker.persistence.repository.RateWagExperienceRepository
import com.galtara.walker.ui.activity.ActionBarActivity
import javax.inject.Inject

class RateWagCategoryDetailsActivity : ActionBarActivity() {

    @Inject
    lateinit var rateWagExperienceRepository: RateWagExperienceRepository

    private lateinit var binding: ActivityRateWagCategoryDetailsBinding

    private val adapter = RateWagCategoryDefinitionAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setUpViews, because fetchCategories reads the lateinit
        // repository and would throw if it were still unset.
        binding = ActivityRateWagCategoryDetailsBinding.inflate(layoutInflater)
        (application as Application).component.inject(this)
        setContentView(binding.root)
        setUpViews()
    }

    private fun fetchCategories() {
        // The adapter is attached before the query runs, so the list starts empty and fills in
        // when the database emits.
        binding.walkIssueCategoryRecyclerView.adapter = adapter
        // The query runs on the IO scheduler and results are delivered on the main thread, where
        // updating the adapter is allowed; each emission replaces the adapter's definitions.
        rateWagExperienceRepository.getAllRateWalkIssueFromDb()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { walkIssueCategories ->
                adapter.updateCategoryDefinitions(walkIssueCategories)
            }
            .let {
                addDisposable(it)
            }
    }

    private fun bindGotItButton() {
        binding.gotItButton.setOnClickListener {
            onGotItClicked(it)
        }
    }

    private fun setUpViews() {
        fetchCategories()
        bindGotItButton()
    }

    private fun onGotItClicked(view: View) {
        finish()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(
            context,
            RateWagCategoryDetailsActivity::class.java
        )
    }

}
