/*
 * Serves the rate-walk issue list from the local Room table when it has rows, and otherwise from
 * the API, writing the API results back to the table. Writes run on the io scheduler in their own
 * fire-and-forget subscription.
 */
package com.galtara.walker.persistence.repository

import com.galtara.walker.model.rateWag.RateWalkIssueData
import com.galtara.walker.persistence.RateWalkIssueDao
import com.galtara.walker.rest.ApiClient

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class RateWagExperienceRepository(private val apiClient: ApiClient, private val rateWalkIssueDao: RateWalkIssueDao) {

    private fun getRateWalkIssuesFromApi() = apiClient.rateWagIssue
        .doOnNext { Timber.d("Getting rate service issues from API") }
        .map { response ->
            val rateWalkIssuesList: List<RateWalkIssueData>
            val data = response.data
            // Null or empty data becomes an empty list rather than an error, and the save is
            // skipped here.
            if (!data.isNullOrEmpty()) {
                rateWalkIssuesList = data
                saveIssuesAsync(rateWalkIssuesList)
            } else {
                rateWalkIssuesList = mutableListOf()
            }
            rateWalkIssuesList
        }

    private fun saveIssuesAsync(rateWalkIssueDataList: List<RateWalkIssueData>) {
        Observable.fromCallable { rateWalkIssueDao.insertAndReplaceOldData(rateWalkIssueDataList) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { Timber.d("Successfully inserted $rateWalkIssueDataList into DB") }
                .subscribe()
    }

    fun getAllRateWalkIssueFromDb(): Observable<List<RateWalkIssueData>> = rateWalkIssueDao.getAllRateWalkIssue()
            .map { rateWalkIssueList ->
                rateWalkIssueList
            }
            .toObservable()
            .doOnNext { Timber.d("Getting rate service issues from DB") }

    fun getWalkRateIssuesDbOrApi(): Observable<List<RateWalkIssueData>> {
        // The Room stream never completes on its own, so without take(1) switchIfEmpty would never
        // fall back. An empty first list is filtered out: for example, an empty table yields no
        // item, the stream completes, and the API is called.
        val fromDb = getAllRateWalkIssueFromDb().take(1).filter { !it.isEmpty() } //Terminating the db observable after the first one.
        val fromApiWithSave = getRateWalkIssuesFromApi().doOnNext { saveIssuesAsync(it)  }
        return fromDb.switchIfEmpty(fromApiWithSave)
    }
}
