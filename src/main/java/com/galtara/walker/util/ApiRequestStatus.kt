package com.galtara.walker.util

/**
 * A generic class that holds a value with its loading API request status.
 */
sealed class ApiRequestStatus<out T> {
    data class Success<out T>(val data: T): ApiRequestStatus<T>()
    /**
     * Nothing as the type lets Error, Loading and NetworkNotAvailable stand for any
     * ApiRequestStatus<T>.
     */
    data class Error(val statusCode: Int, val errorJSONResponse: String?): ApiRequestStatus<Nothing>()
    object Loading: ApiRequestStatus<Nothing>()
    object NetworkNotAvailable: ApiRequestStatus<Nothing>()
}
