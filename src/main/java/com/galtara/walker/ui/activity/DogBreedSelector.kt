package com.galtara.walker.ui.activity

import com.galtara.walker.model.Dog

/**
 * Function object mapping a dog to its breed, for (Dog) -> CharSequence parameters.
 */
internal object DogBreedSelector : (Dog) -> CharSequence {
    fun extractBreed (it: Dog): CharSequence {
       return it.breed
    }

    override fun invoke(it: Dog): CharSequence = extractBreed(it)
}
