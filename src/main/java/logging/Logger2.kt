package logging

import timber.log.Timber

/**
 * The app's static logger; every call goes to Timber. tag(x) names the next call's tag.
 */
object Logger2 {
    @JvmField val Default: Logger2 = this
    @JvmField val instance: Logger2 = this

    @JvmStatic fun tag(tag: String?): Logger2 {
        if (tag != null) Timber.tag(tag)
        return this
    }

    @JvmStatic fun v(msg: Any?, vararg args: Any?) = Timber.v(msg?.toString(), *args)
    @JvmStatic fun d(msg: Any?, vararg args: Any?) = Timber.d(msg?.toString(), *args)
    @JvmStatic fun d(t: Throwable?) = Timber.d(t)
    @JvmStatic fun i(msg: Any?, vararg args: Any?) = Timber.i(msg?.toString(), *args)
    @JvmStatic fun w(msg: Any?, vararg args: Any?) = Timber.w(msg?.toString(), *args)
    @JvmStatic fun w(t: Throwable?) = Timber.w(t)
    @JvmStatic fun e(msg: Any?, vararg args: Any?) = Timber.e(msg?.toString(), *args)
    @JvmStatic fun e(t: Throwable?) = Timber.e(t)
    @JvmStatic fun e(t: Throwable?, msg: String?, vararg args: Any?) = Timber.e(t, msg, *args)

    @JvmStatic fun verbose(msg: Any?, vararg args: Any?) = v(msg, *args)
    @JvmStatic fun debug(msg: Any?, vararg args: Any?) = d(msg, *args)
    @JvmStatic fun debugWithTag(tag: String?, msg: Any?) = this.tag(tag).d(msg)
    @JvmStatic fun log(msg: Any?, vararg args: Any?) = d(msg, *args)
    @JvmStatic fun logd(msg: Any?, vararg args: Any?) = d(msg, *args)
    @JvmStatic fun logDebug(msg: Any?, vararg args: Any?) = d(msg, *args)
    @JvmStatic fun logMessage(msg: Any?, vararg args: Any?) = d(msg, *args)
    @JvmStatic fun b(msg: Any?, vararg args: Any?) = d(msg, *args)
    @JvmStatic fun g(msg: Any?, vararg args: Any?) = d(msg, *args)
    @JvmStatic fun fabricLogd(t: Throwable?) = d(t)
    @JvmStatic fun info(msg: Any?, vararg args: Any?) = i(msg, *args)
    @JvmStatic fun logInfo(msg: Any?, vararg args: Any?) = i(msg, *args)
    @JvmStatic fun warn(msg: Any?, vararg args: Any?) = w(msg, *args)
    @JvmStatic fun warn(t: Throwable?) = w(t)

    @JvmStatic fun error(msg: Any?, vararg args: Any?) = e(msg, *args)
    @JvmStatic fun error(t: Throwable?) = e(t)
    @JvmStatic fun error(t: Throwable?, msg: String?, vararg args: Any?) = e(t, msg, *args)
    @JvmStatic fun error(tag: String?, msg: String?, t: Throwable?) = this.tag(tag).e(t, msg)
    @JvmStatic fun logError(msg: Any?, vararg args: Any?) = e(msg, *args)
    @JvmStatic fun logError(t: Throwable?) = e(t)
    @JvmStatic fun logError(t: Throwable?, msg: String?, vararg args: Any?) = e(t, msg, *args)
    @JvmStatic fun exception(t: Throwable?) = e(t)
    @JvmStatic fun exception(t: Throwable?, msg: String?, vararg args: Any?) = e(t, msg, *args)
    @JvmStatic fun logException(t: Throwable?) = e(t)
    @JvmStatic fun logException(t: Throwable?, msg: String?, vararg args: Any?) = e(t, msg, *args)
    @JvmStatic fun logThrowable(t: Throwable?) = e(t)
    @JvmStatic fun failure(t: Throwable?, msg: String?, vararg args: Any?) = e(t, msg, *args)
    @JvmStatic fun f(t: Throwable?, msg: String?, vararg args: Any?) = e(t, msg, *args)
}
