/*
 * Sets activity_personage as the content view when created; it binds no views and handles no
 * input.
 */
package com.teltenex.craftsman.MyModule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.teltenex.craftsman.R;

public class PersonageAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personage);
    }
}
