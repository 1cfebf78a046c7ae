/*
 * Shows the signed-in user's profile card (avatar, alias, points, level icon and a notice row), or
 * a login prompt when nobody is logged in, and sends taps on its rows to other screens. Network
 * work goes through MinePresenter, which answers through the IMineView callbacks here; those
 * callbacks dismiss the loading dialog and update state or views. resetUserInfo paints the card
 * from the cached current user, and it runs in initView, on every onResume, after a fresh profile
 * is saved and after toLogin clears the user. Sign status is held in isSigned, and sharing runs
 * from a dialog that passes a platform index to shareTo.
 */
package com.garvilor.ycApp.ui.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IMineView;
import com.garvilor.ycApp.ui.activity.AboutUsActivity;
import com.garvilor.ycApp.ui.activity.ActivityNoticeActivity;
import com.garvilor.ycApp.ui.activity.LoginActivity;
import com.garvilor.ycApp.ui.activity.PersonInfoActivity;
import com.garvilor.ycApp.ui.activity.PointsRecordActivity;
import com.garvilor.ycApp.ui.activity.RegisterActivity;
import com.garvilor.ycApp.ui.activity.UpdatePwdActivity;
import com.garvilor.ycApp.ui.activity.ViewHistoryActivity;
import com.garvilor.ycApp.ui.bean.PartyUserInfo;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.presenter.MinePresenter;
import com.garvilor.ycApp.utils.CommonUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.PopupWindowUtil;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.utils.UrlConfig;
import com.gcssloop.widget.RCImageView;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartyMineFragment extends BaseFragment<MinePresenter> implements IMineView {
    /**
     * The QR-code icon opens the share dialog, not a QR view.
     */
    @BindView(R.id.iv_qrcode)
    ImageView ivShare;
    @BindView(R.id.iv_head)
    RCImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_leave_points)
    TextView tvLeavePoints;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_et_pwd)
    LinearLayout llEtPwd;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_view_record)
    LinearLayout llViewRecord;
    @BindView(R.id.tv_to_register)
    TextView tvToRegister;
    @BindView(R.id.tv_mine_points)
    TextView tvMinePoints;
    @BindView(R.id.rl_to_view)
    RelativeLayout rlToView;
    @BindView(R.id.ll_version)
    LinearLayout llVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_activity_notice)
    LinearLayout llNotice;

    /**
     * Set by checkSignSuccess, checkSignFail and signSuccess; while it is true, resetUserInfo
     * skips asking the presenter for the sign status again.
     */
    private boolean isSigned = false;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_party_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The version name is shown with a "V" in front, so a version name of 1.2.0 appears as
        // V1.2.0. The views are already bound when initView runs, so the card is painted before
        // the click handlers are attached.
        tvVersion.setText("V" + CommonUtils.getVerName(mActivity));
        resetUserInfo();
        initEvent();
    }

    /**
     * 重置用户数据
     */
    private void resetUserInfo() {
        // The login check chooses between two branches, and each one sets the same group of views,
        // so switching between the logged-in and logged-out states never leaves a stale value on
        // screen.
        if (MyApplication.getInstance().isLogined()) {
            if (!isSigned)
                checkSignStatus();
            // An avatar that contains "http" is used as a full URL. Any other value is treated as
            // a path under UrlConfig.baseUrl, so /upload/a.png becomes baseUrl + /upload/a.png.
            // The default head image is passed to GlideUtil along with it.
            if (MyApplication.getInstance().getCurrentUser().getAvatar().contains("http")) {
                GlideUtil.load(mActivity, R.mipmap.icon_default_head, MyApplication.getInstance().getCurrentUser().getAvatar(), ivHead);
            } else {
                GlideUtil.load(mActivity, R.mipmap.icon_default_head, UrlConfig.baseUrl + MyApplication.getInstance().getCurrentUser().getAvatar(), ivHead);
            }
            icon.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.VISIBLE);
            // A group_id of exactly "7" selects icon_vip2 and also shows the activity notice row
            // (see below). Any other group_id gets icon_vip1 and a hidden notice row.
            icon.setImageResource(MyApplication.getInstance().getCurrentUser().getGroup_id().equals("7") ? R.mipmap.icon_vip2 : R.mipmap.icon_vip1);
            tvToRegister.setVisibility(View.GONE);
            tvUserName.setText(MyApplication.getInstance().getCurrentUser().getAlias());
            tvLeavePoints.setVisibility(View.GONE);
            tvLeavePoints.setText("可用积分：" + MyApplication.getInstance().getCurrentUser().getPoint());
            tvMinePoints.setText(MyApplication.getInstance().getCurrentUser().getPoint() + "积分");
            llNotice.setVisibility(MyApplication.getInstance().getCurrentUser().getGroup_id().equals("7") ? View.VISIBLE : View.GONE);
        } else {
            icon.setVisibility(View.GONE);
            ivSign.setVisibility(View.GONE);
            tvToRegister.setVisibility(View.VISIBLE);
            ivHead.setImageResource(R.mipmap.icon_default_head);
            tvUserName.setText("点击登录");
            tvLeavePoints.setVisibility(View.VISIBLE);
            tvLeavePoints.setText("登录后您可享受更多特权");
            tvMinePoints.setText("");
            llNotice.setVisibility(View.GONE);
        }
    }

    /**
     * 获取签到状态
     */
    private void checkSignStatus() {
        // The answer comes back through checkSignSuccess or checkSignFail, which set isSigned.
        mPresenter.checkSignStatus();
    }

    /**
     * Attaches the tap handlers. The profile, password, sign and points-detail taps open
     * LoginActivity when no user is logged in. About-us, view history, register, version check and
     * the notice row open directly.
     */
    private void initEvent() {
        //分享页面
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        //用户信息页面
        llUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogined()) {
                    startActivity(new Intent(mActivity, PersonInfoActivity.class));
                } else {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });

        //关于我们
        llAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, AboutUsActivity.class));
            }
        });
        //修改密码
        llEtPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogined()) {
                    Intent intent = new Intent(mActivity, UpdatePwdActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //浏览记录
        llViewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ViewHistoryActivity.class));
            }
        });

        //签到
        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogined()) {
                    signQuest();
                } else {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });

        //点击注册
        tvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.actionStar(mActivity);
            }
        });

        //积分明细
        rlToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogined()) {
                    PointsRecordActivity.actionStar(mActivity);
                } else {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });

        //版本检查
        llVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog shown here is dismissed in checkVersionSuccess or
                // checkVersionFail.
                showLoadingDialog("");
                mPresenter.checkVersion();
            }
        });

        //活动通知
        llNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity, ActivityNoticeActivity.class));
            }
        });

    }

    /**
     * 签到
     */
    private void signQuest() {
        // The sign button is disabled before the request, so repeated taps cannot send a second
        // sign while one is still pending. signSuccess and signFail enable it again through
        // resetSign.
        if (null != MyApplication.getInstance().getCurrentUser()) {
            ivSign.setEnabled(false);
            showLoadingDialog("");
            mPresenter.sign(MyApplication.getInstance().getCurrentUser().getUser_id());
        } else {
            startActivity(new Intent(mActivity, LoginActivity.class));
        }

    }

    /**
     * 显示签到dialog
     */
    private void showSignResult() {
        // Shows the sign-success layout with the share animation style; only its close icon
        // dismisses it from code.
        NiceDialog.init().setLayoutId(R.layout.sign_success_layout).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setAnimStyle(R.style.dialog_animation_share)
                .show(getFragmentManager());
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        // Each platform icon first dismisses the dialog and then passes its index to shareTo: QQ
        // is 0, QZone is 1, WeChat is 2 and the friends icon is 3.
        NiceDialog.init().setLayoutId(R.layout.share_dialog_layout).
                setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivQQ = holder.getView(R.id.iv_qq);
                        ImageView ivQQZone = holder.getView(R.id.iv_qzone);
                        ImageView ivFriend = holder.getView(R.id.iv_friends);
                        ImageView ivWx = holder.getView(R.id.iv_wechat);
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivQQ.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                shareTo(0);
                            }
                        });

                        ivQQZone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                shareTo(1);
                            }
                        });

                        ivFriend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                shareTo(3);
                            }
                        });
                        ivWx.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                shareTo(2);
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setAnimStyle(R.style.dialog_animation_share)
                .show(getActivity().getSupportFragmentManager());
    }

    /**
     * Builds one UMImage from bg_share_qrcode, uses it as its own thumbnail, gives it a fixed
     * title and description, and shares fixed text plus that image to the platform picked by the
     * index. The indexes are 0 for QQ, 1 for QZONE, 2 for WEIXIN and 3 for WEIXIN_CIRCLE. Any
     * other index builds the image but shares nothing.
     */
    private void shareTo(int source) {
        UMImage image = new UMImage(mActivity, R.mipmap.bg_share_qrcode);
        image.setTitle("云城文明实践");//缩略图标题
        image.setThumb(image);
        image.setDescription("关注云城文明实践APP,了解云城文明实践文明!");  //缩略图文字描述
        switch (source) {
            case 0:
                new ShareAction(mActivity).withText("云城文明实践").
                        withMedia(image).setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case 1:
                new ShareAction(mActivity).withText("云城文明实践").
                        withMedia(image).setPlatform(SHARE_MEDIA.QZONE).share();
                break;
            case 2:
                new ShareAction(mActivity).withText("云城文明实践").
                        withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case 3:
                new ShareAction(mActivity).withText("云城文明实践").
                        withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
        }
    }

    /**
     * The null check is needed because the binding's unbind sets ivSign to null, so a sign
     * callback that arrives after the views are released does nothing here.
     */
    private void resetSign() {
        if (null != ivSign) {
            ivSign.setEnabled(true);
        }
    }

    /**
     * The result comes back through getUserInfoSuccess or getUserInfoFail.
     */
    private void requestUserInfo() {
        mPresenter.getUserinfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        //当页面重新展示时，重置数据请求
        resetUserInfo();
        //重新请求用户信息
        if (getUserVisibleHint() && MyApplication.getInstance().isLogined()) {
            requestUserInfo();
        }

    }

    @Override
    public void checkSignSuccess(String response) {
        // A null response leaves isSigned unchanged. optInt returns 0 for a missing key, so
        // {"signcheck":0} and a body without signcheck both give true, while {"signcheck":1} gives
        // false. Malformed JSON is printed and leaves isSigned as it was.
        if (null != response) {
            try {
                JSONObject object = new JSONObject(response);
                if (object.optInt("signcheck") == 0) {
                    isSigned = true;
                } else {
                    isSigned = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void checkSignFail() {
        // Resetting to false makes the next resetUserInfo ask for the status again.
        isSigned = false;
    }

    @Override
    public void signSuccess() {
        // The loading dialog is dismissed and the button enabled again before the state is marked
        // signed. The profile is then requested again so the new point total reaches the card, and
        // the result dialog is shown last.
        dissMissDialog();
        resetSign();
        isSigned = true;
        //签到成功重新请求数据重置数据
        requestUserInfo();
        showSignResult();
    }

    @Override
    public void signFail() {
        dissMissDialog();
        resetSign();
    }

    @Override
    public void getUserInfoSuccess(PartyUserInfo info) {
        dissMissDialog();
        // Only status "ok" is applied. The fields are copied onto the cached current user object
        // itself, saved through SPutil, and then painted by resetUserInfo. Any other status leaves
        // both the cache and the views untouched.
        if (info.getStatus().equals("ok")) {
            UserInfo userInfo = MyApplication.getInstance().getCurrentUser();
            userInfo.setMobile(info.getContent().getMobile());
            userInfo.setAvatar(info.getContent().getAvatar());
            userInfo.setAlias(info.getContent().getAlias());
            userInfo.setFullname(info.getContent().getFullname());
            userInfo.setGender(String.valueOf(info.getContent().getGender()));
            userInfo.setHonor(info.getContent().getHonor());
            userInfo.setPoint(info.getContent().getPoint());
            userInfo.setDept_nam(info.getContent().getDept_nam());
            userInfo.setDept_id(info.getContent().getDept_id());
            userInfo.setUser_team(info.getContent().getUser_team());
            userInfo.setTeam_id(info.getContent().getTeam_id());
            userInfo.setSpecialityuser(info.getContent().getSpecialityuser());
            SPutil.getInstance().save(userInfo);
            resetUserInfo();
        }
    }

    @Override
    public void getUserInfoFail() {
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        // Clearing the current user makes isLogined false, so resetUserInfo takes the logged-out
        // branch.
        MyApplication.getInstance().clearUser();
        resetUserInfo();
    }

    @Override
    public void checkVersionSuccess(String response) {
        dissMissDialog();
        // The dialog is dismissed before parsing, so it closes even when the response cannot be
        // parsed.
        paseVersionData(response);
    }

    @Override
    public void checkVersionFail() {
        dissMissDialog();
    }

    /**
     * Reads only the first element of content. version_no is parsed as an int and compared with
     * the local version code: a server value of 12 against a local 11 opens the update popup, and
     * 11 against 11 shows the up-to-date toast. A missing or empty content array also shows that
     * toast. Malformed JSON or a non-numeric version_no is caught and printed, and neither a popup
     * nor a toast appears.
     */
    private void paseVersionData(String response) {
        try {
            JSONObject object = new JSONObject(response);
            JSONArray contentArray = object.optJSONArray("content");
            if (null != contentArray && contentArray.length() > 0) {
                String version_url = contentArray.getJSONObject(0).optString("version_url");
                String version_no = contentArray.getJSONObject(0).optString("version_no");
                String version_name = contentArray.getJSONObject(0).optString("version_name");
                String version_desc = contentArray.getJSONObject(0).optString("version_desc");
                //如果服务器的版本号高于当前版本号就需要更新
                if (Integer.parseInt(version_no) > CommonUtils.getVersionCode(mActivity)) {
                    // The final false argument is passed to PopupWindowUtil.showAppUpdate
                    // unchanged, together with the URL, the description and the name from the
                    // server.
                    PopupWindowUtil.showAppUpdate(getActivity(), version_url, version_desc, version_name, false);
                } else {
                    UIUtils.showToast("已经是最新版本了");
                }
            } else {
                UIUtils.showToast("已经是最新版本了");
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Share resources tied to this activity are released before the fragment's own teardown in
        // super.onDestroy.
        UMShareAPI.get(mActivity).release();
        super.onDestroy();
    }
}
