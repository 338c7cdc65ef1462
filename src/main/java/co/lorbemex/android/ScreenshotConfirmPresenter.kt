package co.lorbemex.android

/**
 * Presenter of [ScreenshotConfirmView]; the dialog's buttons act on the view through it.
 */
class ScreenshotConfirmPresenter(val view: ScreenshotConfirmView)
