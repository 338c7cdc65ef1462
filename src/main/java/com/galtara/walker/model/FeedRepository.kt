/*
 * Contract for saving Schedule tasks, observing them as LiveData, and finding one by id.
 */
package com.galtara.walker.model

import androidx.lifecycle.LiveData

import com.galtara.walker.model.viewmodel.feedModel.Schedule

interface FeedRepository {
    val tasks: LiveData<List<Schedule>>
    fun saveTask(item: Schedule)
    fun taskById(taskId:String): Schedule?
}
