package co.lorbemex.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import co.lorbemex.android.activity.UjetActivity
import co.lorbemex.android.internal.DependencyProvider

/**
 * Opening, closing and dressing the SDK's activities.
 */
object ActivityNavigator {

    /**
     * Applies what every SDK activity gets when created: the orientation lock and the coloured
     * navigation bar.
     */
    @JvmStatic
    fun prepare(activity: Activity) {
        lockOrientation(activity)
        colorizeNavigationBar(activity, DependencyProvider.provideUjetStyle(activity).colorPrimaryDark)
    }

    @JvmStatic
    fun attach(activity: Activity) = prepare(activity)

    @JvmStatic
    fun onActivityCreated(activity: Activity) = prepare(activity)

    @JvmStatic
    fun lockOrientation(activity: Activity) {
        if (DependencyProvider.getConfiguration().disableLandscapeOrientation) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    @JvmStatic
    fun colorizeNavigationBar(activity: Activity, color: Int) {
        activity.window?.navigationBarColor = color
    }

    @JvmStatic
    fun close(context: Context?) {
        (context as? Activity)?.finish()
    }

    @JvmStatic
    fun finishCurrent(context: Context?) = close(context)

    /**
     * A call screen may override finish() to come here, so it is closed without calling finish();
     * its task goes with it when it is the task's root.
     */
    @JvmStatic
    fun finishCallActivity(context: Context?) {
        (context as? Activity)?.finishAndRemoveTask()
    }

    @JvmStatic
    fun finishSmartAction(context: Context?) = close(context)

    @JvmStatic
    fun closeSmartActionActivity(context: Context?) = close(context)

    @JvmStatic
    fun onSmartActionDone(context: Context?) = close(context)

    @JvmStatic
    fun closeAll(context: Context?) {
        (context as? Activity)?.finishAffinity()
    }

    /**
     * Leaves the SDK for the host app's last screen.
     */
    @JvmStatic
    fun navigateToHome(context: Context?) {
        val activity = context as? Activity ?: return
        activity.finish()
    }

    @JvmStatic
    fun clearBackStack(context: Context?) {
        val manager = (context as? FragmentActivity)?.supportFragmentManager ?: return
        if (!manager.isStateSaved) {
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    @JvmStatic
    fun openUjetActivity(context: Context?) {
        context ?: return
        val intent = Intent(context, UjetActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        context.startActivity(intent)
    }
}
