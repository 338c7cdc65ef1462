/*
 * One availability entry in which every listed date and service category shares a single
 * walkerServiceStatus.
 */
package com.galtara.walker.model

data class Availability(
    val dates: List<String>,
    val serviceCategories: List<String>,
    val walkerServiceStatus: String
)
