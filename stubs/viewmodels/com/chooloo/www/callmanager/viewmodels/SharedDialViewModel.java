package com.chooloo.www.callmanager.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Stand-in for an outside library's view model that no registry serves: the number typed on the
 * dial pad, shared by the screens of one activity.
 */
public class SharedDialViewModel extends ViewModel {
    private final MutableLiveData<String> number = new MutableLiveData<>();

    public MutableLiveData<String> getNumber() {
        return number;
    }

    public void setNumber(String value) {
        number.setValue(value);
    }
}
