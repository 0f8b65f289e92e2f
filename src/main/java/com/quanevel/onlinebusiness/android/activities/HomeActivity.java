package com.quanevel.onlinebusiness.android.activities;

import androidx.appcompat.app.AppCompatActivity;

/** Home screen, opened by SignupActivity after a good sign-up. */
public class HomeActivity extends AppCompatActivity {
}
