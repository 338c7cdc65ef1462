package com.galtara.walker.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import java.util.HashMap

import timber.log.Timber

import com.galtara.walker.model.viewmodel.feedModel.Schedule

class FeedRepositoryMock : FeedRepository {
    override fun saveTask(item: Schedule) {
        Timber.d("Saving task ${item.walkTypeId}")
        // An equal walkTypeId overwrites the earlier item, and tasks is reposted.
        tasksMutableMap[item.walkTypeId.toString()] = item
        tasksMutableLiveData.postValue(tasksMutableMap.values.toList())
    }

    override fun taskById(taskId: String) = tasksMutableMap[taskId]

    constructor()
    private val tasksMutableMap = HashMap<String, Schedule>()
    private val tasksMutableLiveData = MutableLiveData<List<Schedule>>()
    override val tasks: LiveData<List<Schedule>> = tasksMutableLiveData

    init {
        // The properties above are already set here, so the first posted list is empty.
        tasksMutableLiveData.postValue(tasksMutableMap.values.toList())
    }
}
