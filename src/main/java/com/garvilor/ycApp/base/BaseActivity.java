/*
 * Base for the app's screens. On create it registers with EventBus and, when
 * Constant.APP_LIVE_FLAG is -1, sends the user to MainActivity and finishes. Otherwise it loads
 * the shared layout_base frame, joins MyApplication.mActivities, builds the presenter, inflates
 * the subclass layout into the container and wires the title-bar clicks. Subclasses supply
 * createPresenter and getContentViewId and override hooks such as loadData, busEvent and the click
 * handlers. It also keeps paging state for SmartRefreshLayout, runs a permission request that ends
 * in PermissionCallBack.doNext, and asks for a second back press before leaving the main screen.
 */
package com.garvilor.ycApp.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.MainActivity;
import com.garvilor.ycApp.ui.bean.EventMessage;
import com.garvilor.ycApp.utils.Constant;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.widget.LoadingDialog;
import com.garvilor.ycApp.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T is the presenter type; onDestroy detaches whatever createPresenter returned.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    /**
     * Static and so shared by all screens: set in onResume and cleared in onPause, it holds the
     * foreground BaseActivity or null, and onBackPressed reads it.
     */
    private static Activity mCurrentActivity;
    /**
     * Time of the last back press on the main screen, starting at 0 and static so it lasts across
     * instances.
     */
    private static long mPreTime;

    protected Context mContext;
    protected T mPresenter;
    /**
     * Null until a subclass calls bindLoadingView.
     */
    protected LoadingLayout mLoading;
    protected LinearLayout mLlContainer;
    private RelativeLayout rlTitle;
    private View toolBar;
    private TextView tvSpace;
    protected ImageView ivLeft, mIvRight;
    private LinearLayout mLlLeft;
    private TextView mTvTitle, mTvRight;
    private boolean isFull = false;
    private LoadingDialog loadingDialog;

    // 分页
    protected int currentPage = 1;
    /**
     * Subclasses set this from the server reply. While it stays 0, the first load-more moves
     * currentPage to 2, which is over 0, so it reports no more data.
     */
    protected int totalPage = 0;
    /**
     * True for pull-to-refresh, which resets the page to 1, and false for load-more;
     * finishRefreshLoad callers and pageLoadFailed depend on it.
     */
    protected boolean isRefresh = true;

    // 权限申请相关
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Default set checked by setNeedPermissionCallBack; a subclass may assign another array before
     * calling it.
     */
    protected String[] needPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private PermissionCallBack permissionCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Registration comes before the flag check so that onDestroy's unregister always has a
        // matching register, even on the early finish path. EventBus accepts this class because
        // onReceiveEvent carries @Subscribe.
        EventBus.getDefault().register(this);
        // 应用未处于运行标记状态时回到主页，否则正常初始化
        if (Constant.APP_LIVE_FLAG == -1) {
            // On this path init never runs, so the views, loadingDialog and mPresenter all stay
            // null.
            protectApp();
            // Not initialised, with no content view, this screen does not stay behind.
            finish();
        } else {
            init();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Unlike onCreate, this path starts MainActivity without finishing the current screen.
        if (Constant.APP_LIVE_FLAG == -1) {
            protectApp();
        }
        super.onNewIntent(intent);
    }

    /**
     * Order matters: findViewById needs the content view set first, the dialog and presenter exist
     * before initView so subclass view code can use them, and initEvent comes last because it
     * dereferences the title views.
     */
    private void init() {
        //所有layout的顶层视图
        setContentView(R.layout.layout_base);
        Eyes.setStatusBarFullTransparent(this);
        // Locked on the list itself, as onDestroy does when removing.
        synchronized (MyApplication.mActivities) {        //加入activities管理器
            MyApplication.mActivities.add(this);
        }
        loadingDialog = new LoadingDialog(this);
        mPresenter = createPresenter();
        initView();
        initEvent();
    }

    //回到主页
    protected void protectApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // finished and it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected abstract T createPresenter();

    protected abstract int getContentViewId();

    /**
     * Call only after initView, since the id is looked up in the inflated layout.
     */
    protected void bindLoadingView(int viewId) {
        mLoading = LoadingLayout.wrap(findViewById(viewId));
    }

    /**
     * A subclass override should call super first, or the title fields stay null and initEvent
     * throws.
     */
    protected void initView() {
        tvSpace = findViewById(R.id.tv_space);
        rlTitle = findViewById(R.id.rl_tool_bar);
        toolBar = findViewById(R.id.view_title_bar);
        ivLeft = findViewById(R.id.iv_title_left);
        mTvTitle = findViewById(R.id.tv_title);
        mIvRight = findViewById(R.id.iv_title_right);
        mTvRight = findViewById(R.id.tv_title_right);
        mLlContainer = findViewById(R.id.layout_container);
        initContentView();
    }

    protected void initEvent() {
        // Unlike the setters below, these calls do not check for null, so layout_base must contain
        // all three views.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onIvLeftClick();
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIvRightClick();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTvRightClick();
            }
        });
    }

    private void initContentView() {
        // An id of 0 means the screen has no body of its own, and the container is hidden.
        if (getContentViewId() != 0) {
            // Inflating with a null parent drops the root layout params from the XML, so
            // MATCH_PARENT in both directions is given here.
            mLlContainer.addView(getLayoutInflater().inflate(getContentViewId(), null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            mLlContainer.setVisibility(View.GONE);
        }
        // ButterKnife looks up the annotated fields inside mLlContainer only.
        ButterKnife.bind(this, mLlContainer);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T FindViewById(int id) {
        return (T) findViewById(id);
    }

    /** 设置标题 */
    protected void setTitleTxt(String title) {
        if (mTvTitle != null ) {
            mTvTitle.setText(title);
        }
    }

    protected void setTitleTxtColor(int color) {
        if (mTvTitle != null) {
            // color is a color resource id, resolved here, not a color value.
            mTvTitle.setTextColor(getResources().getColor(color));
        }
    }

    /** 设置占位 */
    protected void setSpaceVisible(boolean isVisible, int colorId) {
        if (tvSpace != null) {
            tvSpace.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            // The background is set even when the view is being hidden; colorId must be a valid
            // color resource.
            tvSpace.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /** 左边图片 */
    protected void setLeftImg(int drawableId) {
        if (ivLeft != null ) {
            ivLeft.setImageResource(drawableId);
        }
    }

    /** 右边图片 */
    protected void setRightImg(int drawableId) {
        if (mIvRight!= null ) {
            mIvRight.setImageResource(drawableId);
            // Setting an image also shows the view, and no method here hides it again.
            mIvRight.setVisibility(View.VISIBLE);
        }
    }

    /** 右边文字 */
    protected void setTvRight(String title) {
        if (mTvRight != null ) {
            mTvRight.setText(title);
            mTvRight.setVisibility(View.VISIBLE);
        }
    }

    protected void onIvLeftClick() {
        finish();
    }

    protected void onIvRightClick() {

    }

    protected void onTvRightClick() {

    }

    protected void showLoadingDialog(String msg) {
        if (loadingDialog != null) loadingDialog.showDialog(msg);
    }

    protected void dissMissDialog() {
        if (loadingDialog != null) loadingDialog.dissMissDialog();
    }

    //设置刷新和加载事件
    protected void setRefreshAndLoad(final SmartRefreshLayout refreshLayout){
        // Example: with totalPage 3 and currentPage 3, a load-more makes currentPage 4, which is
        // over 3, so it shows the toast, marks no more data and stops the footer without calling
        // loadData. Refresh always restarts from page 1.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(final RefreshLayout refreshlayout) {
                isRefresh = false;
                currentPage++;
                if(currentPage > totalPage){
                    UIUtils.showToast(getString(R.string.no_more_data));
                    refreshLayout.setNoMoreData(true);
                    finishRefreshLoad(refreshLayout, isRefresh);
                } else {
                    loadData();
                }
            }
            @Override public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                currentPage = 1;
                loadData();
            }
        });
    }
    /**完成刷新和加载*/
    protected void finishRefreshLoad(SmartRefreshLayout refreshLayout, boolean isRefresh){
        // Safe to call with null, for example after the view is gone.
        if(refreshLayout != null){
            if(isRefresh){
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
    /** After a failed load, a load-more asks for the same page again next time. */
    protected void pageLoadFailed() {
        // A failed refresh leaves currentPage at 1.
        if (!isRefresh) {
            currentPage--;
        }
    }



    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Called right after starting, so the open and close animations apply to this transition.
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
    }

    @Override
    public void finish() {
        super.finish();
    }


    protected void loadData() {
    }

    protected void setToolBarBg(int colorId) {
        if (rlTitle != null) {
            rlTitle.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    protected void setToolBarVisible(boolean isVisible) {
        if (toolBar != null) {
            toolBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This sets the static reference that onBackPressed checks.
        mCurrentActivity = this;
        // Resume and pause calls are paired so the analytics agent can measure time on each
        // screen.
        MobclickAgent.onResume(this);    //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCurrentActivity = null;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the registration done at the very start of onCreate.
        EventBus.getDefault().unregister(this);
        synchronized (MyApplication.mActivities) {
            MyApplication.mActivities.remove(this);
        }

        // mPresenter is null when init never ran or createPresenter returned null.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }

    /**
     * doNext runs at once if nothing needs requesting, otherwise only after every requested
     * permission is granted in onRequestPermissionsResult.
     */
    protected void setNeedPermissionCallBack(PermissionCallBack permissionCallBack){
        this.permissionCallBack = permissionCallBack;
        checkPermissions(needPermissions);
    }

    /**
     * ask for permission
     * @param needPermissions
     */
    private void checkPermissions(String... needPermissions) {
        List<String> needRequestPermissonList = findDeniedPermissions(needPermissions);
        if (needRequestPermissonList!=null && needRequestPermissonList.size() > 0) {

            // Request code 0 routes the answer to onRequestPermissionsResult below.
            ActivityCompat.requestPermissions(this,
                    needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        } else {
            if(permissionCallBack != null){
                permissionCallBack.doNext();
            }
        }
    }

    /**
     * get all the denied permission
     * @param permissions
     * @return
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is requested when it is not granted, or when the system says a
            // rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * verify the permission
     * @param grantResults
     * @return
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Any single denial returns false; an empty array returns true.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 显示提示对话框
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(R.string.notifyMsg);

        // 拒绝, 关闭当前页面
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Either button finishes the screen: Cancel at once, Settings after
                        // opening the system page.
                        finish();
                    }
                });
        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                        finish();
                    }
                });

        // Not cancelable, so the user must pick one of the two buttons.
        builder.setCancelable(false);

        builder.show();
    }


    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package scheme opens this app's own detail page in system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Other request codes are ignored here, so a subclass handling its own requests should
        // still call super.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
            } else {
                if(permissionCallBack != null){
                    permissionCallBack.doNext();
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        //判断是否为主页面，双击退出
        if (mCurrentActivity instanceof MainActivity) {
            if ((System.currentTimeMillis() - mPreTime) > 2000) {
                mPreTime = System.currentTimeMillis();
                UIUtils.showToast("再点击一次退出");
                return;
            }
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event){
        busEvent(event);
    }

    /**
     * The default ignores every event; a subclass overrides it to react.
     */
    protected void busEvent(EventMessage event){

    }

    /**
     * Callback run once the needed permissions are all granted.
     */
    public interface PermissionCallBack{
        void doNext();
    }
}
