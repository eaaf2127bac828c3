package com.base.component;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activity base. */
public class BaseActivity extends AppCompatActivity {
}
