/*
 * Fetches report card guidelines for sittings and walks from an ApiClient and exposes each result
 * as LiveData. Each getter builds a new LiveData subclass and starts its request at once, so the
 * caller observes the returned object for the outcome. Requests run on the io scheduler and
 * deliver on the main thread, which is why the observers can assign value directly.
 */
package com.galtara.walker.view_model

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

import com.galtara.walker.model.ReportCardGuidelines
import com.galtara.walker.rest.ApiClient

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import io.reactivex.Observer

class ReportCardViewModel : ViewModel() {

	/**
	 * Both inner classes add their subscriptions here, so onCleared can stop the requests they
	 * started; clear disposes them but leaves the container usable.
	 */
	private val disposables = CompositeDisposable()

	override fun onCleared() {
		disposables.clear()
		super.onCleared()
	}

	fun getSittingGuidelines(apiClient: ApiClient): SittingGuidelines {
		val sittingGuidelines = SittingGuidelines(apiClient)
		sittingGuidelines.getSittingGuidelines()
		return sittingGuidelines
	}

	fun getWalkGuidelines(apiClient: ApiClient): WalkGuidelines {
		val walkGuidelines = WalkGuidelines(apiClient)
		walkGuidelines.getWalkGuidelines()
		return walkGuidelines
	}

	/**
	 * This is an inner class so it can add its subscription to the outer disposables. A failed
	 * request logs the error and sets null, so observers must handle a null value.
	 */
	inner class SittingGuidelines(val apiClient: ApiClient) : MutableLiveData<ReportCardGuidelines>() {
		fun getSittingGuidelines() {
			apiClient.sittingGuidelines
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(object : Observer<ReportCardGuidelines> {
						override fun onSubscribe(d: Disposable) {
							disposables.add(d)
						}

						override fun onNext(response: ReportCardGuidelines) {
							value = response
						}

						override fun onError(e: Throwable) {
							timber.log.Timber.e(e)
							value = null
						}

						override fun onComplete() {}
					})
		}
	}

	inner class WalkGuidelines(val apiClient: ApiClient) : MutableLiveData<ReportCardGuidelines>() {
		fun getWalkGuidelines() {
			apiClient.reportCardGuidelines
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(object : Observer<ReportCardGuidelines> {
						override fun onSubscribe(d: Disposable) {
							disposables.add(d)
						}

						override fun onNext(response: ReportCardGuidelines) {
							value = response
						}

						override fun onError(e: Throwable) {
							timber.log.Timber.e(e)
							value = null
						}

						override fun onComplete() {}
					})
		}
	}
}
