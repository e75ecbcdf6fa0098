package com.pelbevio.mikro.zaim;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher screen: hosts PlaceholderFragment, which holds the whole offer list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PlaceholderFragment())
                    .commit();
        }
    }
}
