package com.elsazo.luckyomp.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Root of the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
