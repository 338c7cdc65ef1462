/*
 * Classifies a MissingProfileItem; UNKNOWN is the default a new item gets.
 */
package com.galtara.walker.model

enum class MissingProfileItemType {
    UNKNOWN,
    REQUIRED,
    OPTIONAL
}
