package com.live.tv.mvp.activity;

// Plain stand-in for the map screen: the map is a device, so this shows the
// school's name, address and both positions as text.

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.live.tv.R;

public class InfoWindowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_window);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tvTitle)).setText(intent.getStringExtra("TITLE"));
        ((TextView) findViewById(R.id.tvInfo)).setText("地址：" + intent.getStringExtra("ADDRESS")
                + "\n我的位置：" + intent.getStringExtra("LONGITUDE") + ", " + intent.getStringExtra("LATITUDE")
                + "\n学校位置：" + intent.getStringExtra("XX_LONGITUDE") + ", " + intent.getStringExtra("XX_LATITUDE"));
        findViewById(R.id.ivLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
