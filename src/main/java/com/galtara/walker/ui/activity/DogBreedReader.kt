/*
 * Returns a dog's breed, usable directly wherever a (Dog) -> CharSequence lambda is expected.
 */
package com.galtara.walker.ui.activity

import com.galtara.walker.model.Dog

internal object DogBreedReader : (Dog) -> CharSequence {
    fun extractBreed (dog: Dog): CharSequence {
       return dog.breed
    }

    override fun invoke(dog: Dog): CharSequence = extractBreed(dog)
}
