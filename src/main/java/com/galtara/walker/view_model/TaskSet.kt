/*
 * A two-valued enum, ONE or MULTIPLE, with no data or behaviour.
 */
package com.galtara.walker.view_model

enum class TaskSet { ONE, MULTIPLE }
