/*
 * Describes a role by numeric id, uuid, type and name, all required.
 */
package com.galtara.walker.model.chat

data class UserRole( val id: Long,
                     val uuid: String,
                     val type: String,
                     val name: String)
