/*
 * Selects a dog's name, passable anywhere a (Dog) -> CharSequence function is taken.
 */
package com.galtara.walker.ui.activity

import com.galtara.walker.model.Dog

internal object DogNameSelector : (Dog) -> CharSequence {
    fun extractName (dog: Dog): CharSequence {
       return dog.name
    }

    override fun invoke(dog: Dog): CharSequence = extractName(dog)
}
