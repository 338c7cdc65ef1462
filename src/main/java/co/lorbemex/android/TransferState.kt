package co.lorbemex.android

enum class TransferState {
    NONE,
    COLD_TRANSFER_INITIATED,
    TRANSFER_STARTED,
    TRANSFER_FINISHED
}
