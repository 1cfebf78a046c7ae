/*
 * Runs the app's home screen: five fragments in a NoScrollViewPager, switched by a bottom tab bar,
 * with a shared header whose title, left button and search icon change per tab. initView builds
 * the fragment list before the adapter, links the bar to the pager and asks the presenter for the
 * latest version. That request returns through checkVersionSuccess to paseVersionData, which may
 * show an update popup. Tapping the left header sends a sign request, and the button stays
 * disabled until the presenter calls back with success, failure or relogin.
 */
package com.garvilor.ycApp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chaychan.library.BottomBarItem;
import com.chaychan.library.BottomBarLayout;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IHomeView;
import com.garvilor.ycApp.ui.adapter.HomePageAdapter;
import com.garvilor.ycApp.ui.fragments.PartyActivityFragment;
import com.garvilor.ycApp.ui.fragments.PartyCourseFragment;
import com.garvilor.ycApp.ui.fragments.PartyMineFragment;
import com.garvilor.ycApp.ui.fragments.PartyOrderFragment;
import com.garvilor.ycApp.ui.fragments.PartyTrendsFragment;
import com.garvilor.ycApp.ui.presenter.HomePresenter;
import com.garvilor.ycApp.utils.CommonUtils;
import com.garvilor.ycApp.utils.DBUtil;
import com.garvilor.ycApp.utils.PopupWindowUtil;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.download.InstallApkUtil;
import com.garvilor.ycApp.widget.NoScrollViewPager;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.UMShareAPI;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<HomePresenter> implements IHomeView {
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_left_title)
    LinearLayout llLeft;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.tv_activity_title)
    TextView tvTitle;
    @BindView(R.id.viewpager)
    NoScrollViewPager homePager;
    @BindView(R.id.bottom_tab)
    BottomBarLayout bottomTab;
    /**
     * Position in this list is the tab index: switchTitle's cases and the jump to item 3 in
     * initFragments both depend on this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomePageAdapter homePageAdapter;
    private PartyTrendsFragment partyTrendsFragment;
    private String hdId = "";

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        super.initView();
        setToolBarVisible(false);
        // Must run before the adapter is built below, because HomePageAdapter is given this list.
        initFragments();
        Eyes.setStatusBarFullTransparent(this);
        //检查版本更新
        mPresenter.checkVersion();
        // Matches the title of case 0 in switchTitle, since no selection callback fires for the
        // starting tab.
        tvTitle.setText("云城文明实践");
        // Keeps up to three pages on each side of the current one alive; from tab 0 that keeps
        // pages 0 to 3, and from tab 2 it keeps all five.
        homePager.setOffscreenPageLimit(3);
        homePageAdapter = new HomePageAdapter(getSupportFragmentManager(), fragments);
        homePager.setAdapter(homePageAdapter);
        bottomTab.setViewPager(homePager);
        // Tab taps jump straight to the page with no sliding animation.
        bottomTab.setSmoothScroll(false);
        bottomTab.setOnItemSelectedListener(new BottomBarLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition) {
                switchTitle(currentPosition);
            }
        });

        // Only runs while no version code is stored, so the table is dropped once and the current
        // code is saved as text (code 12 is stored as "12").
        if (StringUtils.isEmpty(SPutil.getInstance().getStringValue("app_version_code"))) {
            clearData();
            SPutil.getInstance().setStringValue("app_version_code", CommonUtils.getVersionCode(this) + "");
        }
    }

    /**
     * Index is the pager position from the bottom bar; an index outside 0 to 4 leaves the header
     * unchanged.
     */
    private void switchTitle(int index) {
        switch (index) {
            case 0:
                tvTitle.setText("云城文明实践");
                llLeft.setVisibility(View.VISIBLE);
                llTitle.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
                break;
            case 1:
                tvTitle.setText("活动");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("视频");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
                break;
            case 3:
                tvTitle.setText("群众点单");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.GONE);
                break;
            case 4:
                tvTitle.setText("我的");
                llLeft.setVisibility(View.GONE);
                llTitle.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                break;
        }
    }

    private void initFragments() {
        partyTrendsFragment = new PartyTrendsFragment();
        // Lets the trends fragment switch the home screen to tab 3; the null check covers a click
        // arriving after the view binding has cleared bottomTab.
        partyTrendsFragment.setMainTabClick(new PartyTrendsFragment.MainTabClick() {
            @Override
            public void click() {
                if (bottomTab != null) {
                    bottomTab.setCurrentItem(3);
                }
            }
        });
        fragments.add(partyTrendsFragment);
        fragments.add(new PartyActivityFragment());
        fragments.add(new PartyCourseFragment());
        fragments.add(new PartyOrderFragment());
        fragments.add(new PartyMineFragment());
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signing needs a logged-in user; otherwise the login screen opens instead.
                if (MyApplication.getInstance().isLogined()) {
                    signQuest();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
    }

    private void clearData() {
        new DBUtil(this).deleteTable("PARTYBUILDING");
    }

    private void signQuest() {
        // Disabled so repeated taps send no duplicate requests; signSuccess, signFail and
        // toRelogin each enable it again.
        llLeft.setEnabled(false);
        showLoadingDialog("");
        // The request goes out only when a current user exists.
        if (MyApplication.getInstance().getCurrentUser() != null) {
            mPresenter.sign(MyApplication.getInstance().getCurrentUser().getUser_id());
        }

    }

    private void showSignResult() {
        // Shows the sign-success layout as a dialog whose close icon dismisses it.
        NiceDialog.init()
                .setLayoutId(R.layout.sign_success_layout)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });
                    }

                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(getSupportFragmentManager());
    }


    @Override
    public void signSuccess() {
        // Each outcome callback first hides the loading dialog that signQuest opened.
        dissMissDialog();
        llLeft.setEnabled(true);
        showSignResult();
    }

    @Override
    public void signFail() {
        dissMissDialog();
        llLeft.setEnabled(true);
    }

    @Override
    public void toRelogin() {
        dissMissDialog();
        llLeft.setEnabled(true);
    }

    @Override
    public void checkVersionSuccess(String json) {
        paseVersionData(json);
    }

    @Override
    public void checkVersionFail() {

    }

    /**
     * Reads only the first entry of the "content" array; a missing or empty array does nothing.
     * optString gives "" for an absent key, so a missing version_no makes parseInt throw
     * NumberFormatException, which is caught along with bad JSON and shows no popup.
     */
    private void paseVersionData(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("content");
            if (jsonArray != null && jsonArray.length() > 0) {
                String versionUrl = jsonArray.getJSONObject(0).optString("version_url");
                String version_no = jsonArray.getJSONObject(0).optString("version_no");
                String version_name = jsonArray.getJSONObject(0).optString("version_name");
                String version_desc = jsonArray.getJSONObject(0).optString("version_desc");
                // Example: server version_no "15" against installed code 14 shows the update
                // popup; "14" or lower shows nothing.
                if (Integer.parseInt(version_no) > CommonUtils.getVersionCode(this)) {
                    PopupWindowUtil.showAppUpdate(this, versionUrl, version_desc, version_name, false);
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // State is deliberately not saved
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install-permission request goes on to install the downloaded APK. Every other result
        // is passed to UMShareAPI so its callbacks are delivered.
        if (requestCode == InstallApkUtil.REQUEST_INSTALL_PERMISSION) {
            // After the install-permission screen returns, installation of the APK held in
            // InstallApkUtil.downApk starts whatever resultCode says.
            InstallApkUtil.installApk(InstallApkUtil.downApk, mContext);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }
}
