/*
 * Closes itself and all activities below it in the task that share its affinity, as soon as it is
 * created.
 */
package com.veldebex.voicelocation.firebase;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class LL_ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
