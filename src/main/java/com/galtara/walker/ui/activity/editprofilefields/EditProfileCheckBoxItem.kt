/*
 * Holds one check box row: the shown label, its checked state and the slug that is sent back on
 * save.
 */
package com.galtara.walker.ui.activity.editprofilefields

data class EditProfileCheckBoxItem(val label: String, var isChecked: Boolean, val slug: String)
