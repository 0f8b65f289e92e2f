/*
 * Runs the signup screen, which collects a full name, email, mobile number and referral code. When
 * the button is pressed it validates the fields in order. On success it saves each value and a
 * registered flag in the UserPrefs preferences file, shows a toast, and then opens HomeActivity.
 * It finishes itself afterwards, so Back does not return to this screen.
 */
package com.quanevel.onlinebusiness.android.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.session.UserPrefs;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.myinnoza.onlinebusiness.android.R;

public class SignupActivity extends AppCompatActivity {

    public UserPrefs userPrefs;

    public TextInputEditText fullNameInput, emailInput, mobileInput, refCodeInput;
    public MaterialButton submitButton;

    public String fullName, email, mobile, refCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        userPrefs = new UserPrefs(SignupActivity.this);

        fullNameInput = findViewById(R.id.edit_fullname);
        emailInput = findViewById(R.id.edit_email);
        mobileInput = findViewById(R.id.edit_mobile);
        refCodeInput = findViewById(R.id.edit_ref_code);
        submitButton = findViewById(R.id.btn_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullName = fullNameInput.getText().toString();
                email = emailInput.getText().toString();
                mobile = mobileInput.getText().toString();
                refCode = refCodeInput.getText().toString();

                // The checks stop at the first failing field, so only one error shows per press.
                // For example, "Al" gets "Invalid Full Name!", and an empty email fails the
                // address pattern rather than a separate empty check.
                boolean isCredValid = false;

                if (fullName.isEmpty())
                    fullNameInput.setError("Please enter your Full Name!");
                else if (fullName.length() < 3)
                    fullNameInput.setError("Invalid Full Name!");

                else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
                    emailInput.setError("Invalid Email address!");

                else if (mobile.isEmpty())
                    mobileInput.setError("Please enter Mobile number!");
                else if (mobile.length() < 11)
                    mobileInput.setError("Invalid Mobile number!");

                else if (refCode.isEmpty())
                    refCodeInput.setError("Please enter Referral Code!");

                else
                    isCredValid = true;

                if (isCredValid) {
                    // Each value is committed synchronously right after it is put. The
                    // isRegistered flag is written last, after the four input fields.
                    userPrefs.editor.putString("fullName", fullName);
                    userPrefs.editor.commit();

                    userPrefs.editor.putString("email", email);
                    userPrefs.editor.commit();
                    userPrefs.editor.putString("mobile", mobile);
                    userPrefs.editor.commit();
                    userPrefs.editor.putString("refCode", refCode);
                    userPrefs.editor.commit();
                    userPrefs.editor.putBoolean("isRegistered", true);
                    userPrefs.editor.commit();

                    showToast("Successfully Registered");

                    // The new Handler is bound to the main thread's looper, because onClick runs
                    // there. It waits 1200 ms so the toast is visible before navigation, then
                    // finishes this activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SignupActivity.this, HomeActivity.class));
                            finish();
                        }
                    }, 1200);
                }

            }
        });
    }

    /**
     * Shows a short toast against this activity's context; the signup flow uses it for the success
     * message.
     */
    public final void showToast(String message){
        Toast.makeText(SignupActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
