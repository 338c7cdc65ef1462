/*
 * Reads a dog's name as a function object of type (Dog) -> CharSequence.
 */
package com.galtara.walker.ui.activity

import com.galtara.walker.model.Dog

internal object DogNameReader : (Dog) -> CharSequence {
    fun extractName (dog: Dog): CharSequence {
       return dog.name
    }

    override fun invoke(dog: Dog): CharSequence = extractName(dog)
}
