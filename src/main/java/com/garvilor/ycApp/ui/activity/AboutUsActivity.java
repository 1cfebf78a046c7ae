package com.garvilor.ycApp.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.BasePresenter;
import com.garvilor.ycApp.utils.CommonUtils;

/**
 * 关于我们: a static page with the logo, the app name and version, and a short introduction. No
 * presenter; nothing is loaded from the server.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("关于我们");
        tvVersion.setText("V" + CommonUtils.getVerName(this));
    }
}
