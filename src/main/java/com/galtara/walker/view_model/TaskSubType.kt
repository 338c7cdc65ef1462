/*
 * A plain enum of task subtypes, with NOT_SET as an explicit value.
 */
package com.galtara.walker.view_model

enum class TaskSubType { NOT_SET, CARE, WALK, TRAINING, VET_QA}
