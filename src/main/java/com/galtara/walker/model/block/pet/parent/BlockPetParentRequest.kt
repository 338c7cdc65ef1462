package com.galtara.walker.model.block.pet.parent

/*
 *
 * Use this class to send request to block selected pet parent
 *
 */
data class BlockPetParentRequest(
    val id: String
)
