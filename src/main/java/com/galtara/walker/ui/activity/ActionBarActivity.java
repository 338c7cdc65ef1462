package com.galtara.walker.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A screen whose layout holds a toolbar: it becomes the action bar, and its up button leaves the
 * screen.
 */
public class ActionBarActivity extends SnackBarActivity {

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupToolBar();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onFinish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
