package com.galtara.walker.view_model

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Counts down from a given length, posting the time left on every tick and 0 when it finishes.
 * Starting again replaces the running timer.
 */
class CountDownTimerViewModel : ViewModel() {

    private val _currentTimeLiveData = MutableLiveData<Long>()
    val currentTimeLiveData: LiveData<Long> = _currentTimeLiveData

    private var timer: CountDownTimer? = null

    fun startTimer(millisInFuture: Long, countDownInterval: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                _currentTimeLiveData.value = millisUntilFinished
            }

            override fun onFinish() {
                _currentTimeLiveData.value = 0L
            }
        }.start()
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }
}
