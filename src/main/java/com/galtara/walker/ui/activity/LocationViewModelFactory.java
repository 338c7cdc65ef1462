/*
 * Supplies LocationViewModel instances built from the application and two dependencies held by a
 * BaseActivity.
 */
package com.galtara.walker.ui.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galtara.walker.Application;
import com.galtara.walker.gps.LocationViewModel;

class LocationViewModelFactory implements ViewModelProvider.Factory {

    BaseActivity outerActivity;

    LocationViewModelFactory(BaseActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    /**
     * Ignores modelClass and always builds a LocationViewModel, cast unchecked to T. The
     * activity's fields are read at this point, so injection must already have finished.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new LocationViewModel(Application.getInstance(), outerActivity.apiClientKotlin, outerActivity.inProgressLocationRepository);
    }

}
