/*
 * Holds the argument key shared by newInstance and onViewCreated.
 */
package com.galtara.walker.view.fragment

internal const val ARG_DOG = "ARG_DOG"
