package co.lorbemex.android

/**
 * The device a communication was started from, as the server reports it.
 */
class Device
