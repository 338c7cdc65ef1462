/*
 * Pairs a home-access title with an answer value of any type.
 */
package com.galtara.walker.model.htgi

class HomeAccessAnswers (
    var title: String,
    var value: Any
)
