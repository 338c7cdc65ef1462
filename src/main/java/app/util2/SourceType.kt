package app.util2

/**
 * How the user reached a schedule request; value is what PersistentDataManager stores.
 */
enum class SourceType(val value: String) {
	FEED("feed"),
	PUSH("push"),
	SMS("sms")
}
