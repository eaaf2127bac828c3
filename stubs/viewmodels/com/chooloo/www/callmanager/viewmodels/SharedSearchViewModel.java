package com.chooloo.www.callmanager.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Stand-in for an outside library's view model that no registry serves: the text typed in the
 * search bar, shared by the screens of one activity.
 */
public class SharedSearchViewModel extends ViewModel {
    private final MutableLiveData<String> text = new MutableLiveData<>();

    public MutableLiveData<String> getText() {
        return text;
    }

    public void setText(String value) {
        text.setValue(value);
    }
}
