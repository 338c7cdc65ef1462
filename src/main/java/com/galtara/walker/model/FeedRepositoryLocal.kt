package com.galtara.walker.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.HashMap

import timber.log.Timber

import com.galtara.walker.model.viewmodel.feedModel.Schedule

class FeedRepositoryLocal : FeedRepository {
    private val tasksMutableMap = HashMap<String, Schedule>()
    private var tasksMutableLiveData = MutableLiveData<List<Schedule>>()
    override val tasks: LiveData<List<Schedule>>

    override fun saveTask(item: Schedule) {
        Timber.d("Saving task ${item.walkTypeId}")
        // Keyed by walkTypeId text, so an equal walkTypeId replaces the earlier item; tasks is
        // reposted.
        tasksMutableMap[item.walkTypeId.toString()] = item
        tasksMutableLiveData.postValue(tasksMutableMap.values.toList())
    }

    override fun taskById(taskId: String) = tasksMutableMap[taskId]

    init {
        // First posted while the map is still empty.
        tasksMutableLiveData.postValue(tasksMutableMap.values.toList())
        tasks = tasksMutableLiveData
    }
}
