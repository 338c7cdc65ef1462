package com.galtara.walker.ui.activity

import com.galtara.walker.model.Dog

/**
 * Maps a dog to its name as a (Dog) -> CharSequence function object.
 */
internal object DogNameMapper : (Dog) -> CharSequence {
    fun extractName (it: Dog): CharSequence {
       return it.name
    }

    override fun invoke(it: Dog): CharSequence = extractName(it)
}
