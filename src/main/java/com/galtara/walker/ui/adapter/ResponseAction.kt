/*
 * Names the two kinds of change a response can request.
 */
package com.galtara.walker.ui.adapter

enum class ResponseAction{
    UPDATE, DELETE
}
