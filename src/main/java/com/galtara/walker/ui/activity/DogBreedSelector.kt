/*
 * Maps a dog to its breed, usable as a (Dog) -> CharSequence function value.
 */
package com.galtara.walker.ui.activity

import com.galtara.walker.model.Dog

internal object DogBreedSelector : (Dog) -> CharSequence {
    fun extractBreed (dog: Dog): CharSequence {
       return dog.breed
    }

    override fun invoke(dog: Dog): CharSequence = extractBreed(dog)
}
