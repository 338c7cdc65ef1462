/*
 * Prompts for an app review through Play's in-app review API, and otherwise opens the app's Play
 * Store listing. requestForAppReview checks the last request time kept in PersistentDataManager
 * and asks for a ReviewInfo; on success it launches the review flow, and that flow's completion
 * stores a new request time. A recent request or a failed ReviewInfo leads to the store listing
 * unless alwaysShowInApp is set.
 */
package com.galtara.walker.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class PlayStoreManager {
    private val playStoreUrl = "https://play.google.com/store/apps/details?id="
    private val playStorePackage = "com.android.vending"

    /**
     * True when the stored time falls within the last 2592000000 ms (30 days): a request 10 days
     * ago gives true, one 31 days ago false.
     */
    private fun isInAppReviewRequestedRecently(persistentDataManager: PersistentDataManager):Boolean {
         return persistentDataManager.lastInAppReviewRequest >=
                 System.currentTimeMillis() - 2592000000L // 1month in millis.
    }

    private fun onReviewInfoReady(manager: ReviewManager, activity: Activity, alwaysShowInApp:Boolean,
                                  playStoreManager: PlayStoreManager, context: Context,
                                  persistentDataManager: PersistentDataManager,
                                  task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener {
                onReviewFlowCompleted(persistentDataManager,it)
            }
        } else {
            // With alwaysShowInApp set, a failed ReviewInfo request shows nothing at all.
            if (!alwaysShowInApp) {
                playStoreManager.navigateToPlayStore(context)
            }
        }
    }

    private fun onReviewFlowCompleted(persistentDataManager: PersistentDataManager, task: Task<Void>) {
        // The flow's outcome is ignored, so every completed flow restarts the 30-day window.
        persistentDataManager.setLastInAppReviewRequest()
    }

    fun navigateToPlayStore(context: Context) {
        var packageName = context.packageName
        if (!packageName.endsWith(".staging")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(playStoreUrl + packageName)
            intent.setPackage(playStorePackage)
            ContextCompat.startActivity(context, intent, null)
        } else {
            // Removes every ".staging" occurrence, so a build named com.example.staging opens the
            // listing for com.example.
            packageName = packageName.replace(".staging", "")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(playStoreUrl + packageName)
            intent.setPackage(playStorePackage)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    fun requestForAppReview(activity: Activity, context: Context,
                            persistentDataManager: PersistentDataManager,
                            alwaysShowInApp:Boolean) {
        // alwaysShowInApp skips the 30-day check; otherwise a recent request goes straight to the
        // store listing.
        if (!isInAppReviewRequestedRecently(persistentDataManager) || alwaysShowInApp) {
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener {
                onReviewInfoReady(manager,activity,alwaysShowInApp,this,
                    context,persistentDataManager,it)
            }
        } else {
            navigateToPlayStore(context)
        }
    }
}
