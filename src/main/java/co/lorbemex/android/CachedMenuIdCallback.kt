package co.lorbemex.android

import co.lorbemex.android.service.UjetCallService

/**
 * Callback that stores the cached menu id on the call service
 */
class CachedMenuIdCallback(private val service: UjetCallService) : UseCase.ResponseCallback<LookupHandler.IdResult> {
    override fun onSuccess(data: LookupHandler.IdResult?) {
        val result = data as LookupHandler.IdResult
        // The response must be a LookupHandler.IdResult; on error menuId is left unchanged.
        service.menuId = result.requestId
    }

    override fun onError() {
        AppLogger.logWarningMessage("Couldn't get cached menu id")
    }
}
