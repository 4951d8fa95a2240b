/*
 * Builds the welcome screen in code: a RelativeLayout with the welcome drawable as its background,
 * into which CountDownView.add2Layout places its countdown before the layout becomes the content
 * view.
 */
package com.lordenor.cgzj.egame.c0.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.lordenor.cgzj.egame.c0.R;
import com.lordenor.cgzj.egame.c0.view.CountDownView;

/**
 * 欢迎界面：显示欢迎图片，右上角的倒计时结束后进入游戏
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundResource(R.drawable.welcome);
        CountDownView.add2Layout(this, layout);
        setContentView(layout);
    }
}
