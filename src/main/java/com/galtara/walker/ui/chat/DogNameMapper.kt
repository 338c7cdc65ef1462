/*
 * Adds an extension that returns a Dog's name as a CharSequence.
 */
package com.galtara.walker.ui.chat

import com.galtara.walker.model.Dog

fun Dog.dogName(): CharSequence = name
