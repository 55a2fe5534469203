/*
 * Shows the activity_test layout, binds its text view and button through ButterKnife, and fills
 * the text view with fixed lines in which every location field reads "unknown". Binding has to
 * follow setContentView, because ButterKnife looks the ids up in the content that call installs.
 * Its onClick reads the clicked view's id and does nothing more.
 */
package com.elvifen.dcjzfp.supportpoor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

public class TestActivity extends AppCompatActivity implements View.OnClickListener{


    @Bind(R.id.testview)
    TextView mTestview;
    @Bind(R.id.btn_showdialog)
    Button mBtnShowdialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);

        String temp = "lastLatitude: unknown\nlastLongitude: unknown\nlatitude: unknown\nlongitude: unknown"
                + "\ngetCountryName: unknown\ngetLocality: unknown\ngetStreet: unknown";

        mTestview.setText(temp);


    }





    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
    }
}
