/*
 * Maps a dog to its name, usable as a (Dog) -> CharSequence function value.
 */
package com.galtara.walker.ui.activity

import com.galtara.walker.model.Dog

internal object DogNameMapper : (Dog) -> CharSequence {
    fun extractName (dog: Dog): CharSequence {
       return dog.name
    }

    override fun invoke(dog: Dog): CharSequence = extractName(dog)
}
