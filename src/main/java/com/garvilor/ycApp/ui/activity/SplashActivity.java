/*
 * Runs a splash screen that counts down and then opens MainActivity, fetching an ad image along
 * the way. Once the base class invokes the permission callback, the label shows the seconds left
 * and message 1 is posted every second. The handler lowers durtion on each tick, asks the
 * presenter for an ad at 2 and navigates at 0. Tapping the label skips ahead. Pausing stops the
 * countdown, so coming back jumps straight to MainActivity.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.ui.IView.IGetADView;
import com.garvilor.ycApp.ui.presenter.GetADPresenter;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.StringUtils;

import flyn.Eyes;

public class SplashActivity extends BaseActivity<GetADPresenter> implements IGetADView {
    @BindView(R.id.wel_tv)
    TextView tvNext;
    @BindView(R.id.iv_splash)
    ImageView ivAd;

    /**
     * Seconds left. It starts at 4 and is decremented before it is checked, so the ticks show 3, 2
     * and 1, and the fourth tick navigates about four seconds after doNext.
     */
    private int durtion = 4;
    /**
     * Set in onPause so that onResume skips the rest of the countdown instead of restarting it.
     */
    private boolean isRestar = false;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (--durtion == 0) {
                        goToMainActivity();
                    } else {
                        // Runs once, on the second tick, so the ad has about two seconds to load
                        // before navigation.
                        if (durtion == 2){
                            mPresenter.getAD();
                        }
                        tvNext.setText(durtion + "s 跳过");
                        // Each tick schedules the next, so removing message 1 stops the whole
                        // chain.
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    };
    private SPutil sPutil;

    @Override
    protected GetADPresenter createPresenter() {
        return new GetADPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Constant.APP_LIVE_FLAG = 0;
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarFullTransparent(this);
        setToolBarVisible(false);
        setNeedPermissionCallBack(new PermissionCallBack() {
            @Override
            public void doNext() {
                // The countdown starts only from this callback, never from onCreate directly.
                tvNext.setText(durtion + "s 跳过");
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        });
    }


    @Override
    protected void initEvent() {
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMainActivity();
            }
        });
    }

    private void goToMainActivity() {
        // Clears queued ticks so a tick already pending cannot call this again and start
        // MainActivity twice.
        handler.removeMessages(1);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRestar)
            goToMainActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRestar = true;
        tvNext.setVisibility(View.GONE);
        handler.removeMessages(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
            handler.removeMessages(1);
    }

    @Override
    public void getADSuccess(String url) {
        // An empty URL leaves the image view as laid out.
        if (!StringUtils.isEmpty(url))
        GlideUtil.loadNoHolder(this,url,ivAd);
    }

    @Override
    public void getADFail() {

    }
}
