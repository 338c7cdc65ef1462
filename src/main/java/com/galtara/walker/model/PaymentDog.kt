/*
 * All three fields are nullable and defaulted, so a no-argument construction works, with id
 * starting at 0.
 */
package com.galtara.walker.model

data class PaymentDog(
    val id: Int? = 0,
    val picture: String? = null,
    val name: String? = null
)
