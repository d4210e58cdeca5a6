package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;

import unnamed.CompatActivity;

/**
 * The launcher screen. One button opens the frame picker, the other My Album.
 */
public class DU_MainActivity extends CompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.du_activity_main);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_my_album).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                startActivity(new Intent(this, DU_SelectFrameActivity.class));
                break;
            case R.id.btn_my_album:
                startActivity(new Intent(this, DU_MyAlbumActivity.class));
                break;
        }
    }
}
