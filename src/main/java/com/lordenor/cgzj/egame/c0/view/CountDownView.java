/*
 * Round countdown badge that counts down from 3 and then leaves the host activity for the one
 * named in the manifest meta-data "PSTART". add2Layout builds it, starts the timer and pins it
 * 35dp square at the top right of a RelativeLayout. runTimer reposts itself once a second, and
 * both the last tick and a tap call finish, which mFinished guards so the jump happens once.
 */
package com.lordenor.cgzj.egame.c0.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenor.cgzj.egame.c0.utils.DisplayUtils;

public class CountDownView extends TextView {

    private Paint mPaint;
    private int mIndex;
    /** Set by the first finish; a later tap or a pending tick then does nothing. */
    private boolean mFinished;

    public CountDownView(Context context) {
        super(context);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(Color.LTGRAY);

        setGravity(Gravity.CENTER);
        setTextSize(14);
        setTextColor(getResources().getColor(android.R.color.white));
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // 在中心画一个圆
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2,mPaint);
        canvas.restore();
        // The circle is drawn before super.onDraw so the text lands on top of it; its radius is
        // half the width, so it fills a square view.
        super.onDraw(canvas);
    }

    public static final CountDownView add2Layout(Context context, ViewGroup viewGroup) {
        CountDownView closeView = new CountDownView(context);
        closeView.mIndex = 3;
        // Delay 0 posts the first tick at once: "3s" at 0 ms, "2s" at 1000, "1s" at 2000, "0s" at
        // 3000, and finish runs in that last tick.
        closeView.runTimer(closeView.mIndex, 0);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dip2px(context, 35), DisplayUtils.dip2px(context, 35));
        params.rightMargin = DisplayUtils.dip2px(context, 25);
        params.topMargin = DisplayUtils.dip2px(context, 25);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        viewGroup.addView(closeView, params);

        return closeView;
    }

    private void runTimer(final int index, long delayTime) {
        postDelayed(new Runnable() {
            public void run() {
                // Stops the chain once a tap has already finished, so no further text update or
                // second launch happens.
                if (mFinished) {
                    return;
                }
                mIndex = index;
                setText(index + "s");

                if (index > 0) {
                    runTimer(index - 1, 1000);
                } else {
                    finish();
                }
            }
        }, delayTime);
    }

    private void finish() {
        if (mFinished) {
            return;
        }
        // Set before the launch so a tap arriving while the last tick runs cannot start the target
        // twice.
        mFinished = true;
        String className="";
        try {
            ApplicationInfo appInfo = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA
                   );
            //获得  meta-data 的信息
            Bundle metaData=appInfo.metaData;
            //获得要启动的Activity类名
            className = metaData.getString("PSTART");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }     
        
        // The target is resolved by class name within this app's package; the host context is cast
        // to Activity below, so the view must sit in an Activity.
        Intent intent=new Intent();    
        intent.setClassName(getContext(),className);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);               
        getContext().startActivity(intent);
        ((Activity) getContext()).finish();
    }
}
