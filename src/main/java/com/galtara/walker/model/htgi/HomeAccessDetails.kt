/*
 * Groups a home-access title and value with its list of answers.
 */
package com.galtara.walker.model.htgi

class HomeAccessDetails(
    var title: String,
    var value: String,
    var answers: List<HomeAccessAnswers>
)
