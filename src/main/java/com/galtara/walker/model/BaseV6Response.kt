/*
 * Wraps one page of items of any type with paging counts.
 */
package com.galtara.walker.model

data class BaseV6Response<T>(
    val items: List<T>,
    val total: Int,
    val lastPage: Int,
    val page: Int,
    val perPage: Int
)
