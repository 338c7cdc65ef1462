package co.lorbemex.android

/**
 * Body of the reply to a rating PUT. Callers read only the status code.
 */
class RatingResponse
