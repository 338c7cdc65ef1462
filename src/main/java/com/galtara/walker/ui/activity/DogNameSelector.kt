package com.galtara.walker.ui.activity

import com.galtara.walker.model.Dog

/**
 * Function object mapping a dog to its name, for (Dog) -> CharSequence parameters.
 */
internal object DogNameSelector : (Dog) -> CharSequence {
    fun extractName (it: Dog): CharSequence {
       return it.name
    }

    override fun invoke(it: Dog): CharSequence = extractName(it)
}
