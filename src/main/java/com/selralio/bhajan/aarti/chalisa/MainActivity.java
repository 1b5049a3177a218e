/*
 * Starts the app: it inflates the main layout and makes its toolbar the action bar. On a first
 * start only, it places the home screen in the fragment container.
 */
package com.selralio.bhajan.aarti.chalisa;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selralio.bhajan.aarti.chalisa.ui.home.HomeFragment;

/**
 * The start activity: the toolbar is the support action bar, so each fragment's
 * onCreateOptionsMenu shows or hides it and sets titletext, and HomeFragment fills the container.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The built-in title stays off because each screen writes its own name into titletext
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // After a recreation the fragment manager restores the fragments it held, so adding one
        // here again would put a second HomeFragment in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.idFragmentHome, new HomeFragment()).commit();
        }
    }
}
