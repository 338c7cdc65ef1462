/*
 * Maps API status slugs to statuses and their display labels.
 */
package com.galtara.walker.view_model

enum class TaskServiceStatus(val apiSlug: String, val brandedDisplay: String) {
    COMPLETED("completed", "Completed"),
    IN_PROGRESS("started", "In Progress"),
    /**
     * CONFIRMED and ENGAGED share the label "Upcoming".
     */
    CONFIRMED("confirmed", "Upcoming"),
    ENGAGED("engaged", "Upcoming"),
    NONE("none", "");

    companion object {

        /**
         * Matches ignoring case, so "STARTED" gives IN_PROGRESS. An unmatched or empty slug falls
         * back to NONE.
         */
        fun getTypeFromSlug(slug: String): TaskServiceStatus {
            values().forEach {
                if (it.apiSlug.equals(slug, ignoreCase = true)) {
                    return it
                }
            }
            return NONE
        }
    }
}
