/*
 * Opens StartActivity as soon as it is created and then finishes itself, so going back from
 * StartActivity does not return to this screen.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            startActivity(new Intent(this, StartActivity.class));


        finish();

    }
}
