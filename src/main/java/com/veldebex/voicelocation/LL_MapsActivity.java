/*
 * An activity with no code of its own; the start button opens it.
 */
package com.veldebex.voicelocation;

import android.support.v7.app.AppCompatActivity;

public class LL_MapsActivity extends AppCompatActivity {
}
