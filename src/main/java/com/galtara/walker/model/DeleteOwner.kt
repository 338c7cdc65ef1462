/*
 * Declares an empty interface with no members to implement.
 */
package com.galtara.walker.model

interface DeleteOwner {
}
