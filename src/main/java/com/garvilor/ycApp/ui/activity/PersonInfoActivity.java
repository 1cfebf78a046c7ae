/*
 * Shows the logged-in user's profile (nickname, name, gender, avatar, station, team, speciality)
 * and lets each field be changed through popups, the crop flow or a station picker. On resume it
 * fills the views from the cached user in MyApplication and asks the presenter for fresh data.
 * getUserInfoSuccess copies the server fields onto that cached user, saves it with SPutil and
 * redraws. Every edit shows a loading dialog and calls the presenter, and each success callback
 * calls rquestUserInfo again, so the screen ends up showing what the server returns. Team and
 * speciality choices come from lists loaded once in initView and marked from the user's stored
 * comma-separated values before each dialog opens.
 */
package com.garvilor.ycApp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseActivity;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IPersonInfoView;
import com.garvilor.ycApp.ui.bean.NormalResponse;
import com.garvilor.ycApp.ui.bean.PartyUserInfo;
import com.garvilor.ycApp.ui.bean.SpecialityBean;
import com.garvilor.ycApp.ui.bean.TeamListBean;
import com.garvilor.ycApp.ui.bean.UserInfo;
import com.garvilor.ycApp.ui.presenter.PersonInfoPresenter;
import com.garvilor.ycApp.utils.GlideUtil;
import com.garvilor.ycApp.utils.PhotoUtils;
import com.garvilor.ycApp.utils.PopupWindowUtil;
import com.garvilor.ycApp.utils.SPutil;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.utils.UrlConfig;
import com.gcssloop.widget.RCImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener for every editable row, and as the IPersonInfoView that
 * receives every presenter callback. Each request shows a loading dialog, and the matching success
 * or fail callback dismisses it.
 */
public class PersonInfoActivity extends BaseActivity<PersonInfoPresenter> implements View.OnClickListener, IPersonInfoView {
    @BindView(R.id.rl_civhead_userInfo)
    RelativeLayout rl_civ_head;
    @BindView(R.id.ll_nickname_userInfo)
    LinearLayout rl_nickname;
    @BindView(R.id.rl_sex_userInfo)
    RelativeLayout rl_sex;
    @BindView(R.id.ll_username_userInfo)
    LinearLayout rl_username;

    @BindView(R.id.tv_nickname_userInfo)
    TextView tv_nick;
    @BindView(R.id.tv_username_userInfo)
    TextView tv_name;
    @BindView(R.id.tv_sex_userInfo)
    TextView tv_sex;

    @BindView(R.id.civ_head_userInfo)
    RCImageView civ_head;

    @BindView(R.id.tv_logut)
    TextView tvLogut;
    @BindView(R.id.tv_station)
    TextView tvStation;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_speciality)
    TextView tvSpeciality;
    @BindView(R.id.rl_team)
    RelativeLayout rlTeam;
    @BindView(R.id.rl_station)
    RelativeLayout rlStation;
    @BindView(R.id.rl_speciality)
    RelativeLayout rlSpeciality;

    /**
     * Filled by getAllTeamSuccess and reused by every team dialog, so selected flags set by
     * resetTeamList stay on the same objects between openings.
     */
    private List<TeamListBean> allTeams = new ArrayList<>();
    /**
     * Built in getSpecialitysSuccess from a plain string array, each entry starting unselected.
     */
    private List<SpecialityBean> allSpecialtiys = new ArrayList<>();

    /**
     * Request code for AllVillageActivity, matched in onActivityResult to start the station-change
     * confirmation.
     */
    private final int UPDATE_STATION_QUESTCODE = 0X90;

    //	拍照获取的图片
    protected static final int TAKE_PICTURE = 1;
    /**
     * Set by uploadPic to the saved cropped image before it is uploaded.
     */
    public File headFile = null;        //上传的头像文件
    protected static final int CHOOSE_PICTURE = 0;//从图库获取的图片

    private final int REQUEST_SELECT_IMAGES_CODE = 102;
    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person_info;
    }

    /**
     * Wires the listeners first, then starts both list requests. The dialogs read whatever part of
     * the lists has arrived by the time they open.
     */
    @Override
    protected void initView() {
        super.initView();
        setTitleTxt("个人信息");
        initEvent();
        getTeamSpecialityInfo();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        rl_civ_head.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        rl_username.setOnClickListener(this);
        rlStation.setOnClickListener(this);
        rlTeam.setOnClickListener(this);
        tvTeam.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rlSpeciality.setOnClickListener(this);
        tvSpeciality.setOnClickListener(this);
        tvLogut.setOnClickListener(this);
    }

    /**
     * Runs on every return to this screen, including after AllVillageActivity and the image
     * pickers. It runs only when logged in because setView reads the cached user, and it draws
     * cached data at once before the fresh request returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.getInstance().isLogined()) {
            setView(MyApplication.getInstance().getCurrentUser());
            rquestUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // The team and speciality rows and their text views map to the same dialogs, so tapping
        // either part of a row works.
        switch (v.getId()) {
            // 头像
            case R.id.rl_civhead_userInfo:
                showPhotoDialog2();
                break;

            case R.id.ll_nickname_userInfo:
                submitNickName();
                break;
            case R.id.ll_username_userInfo:
                // Sends field type 2 with the entered text as it is, with no empty check, unlike
                // the nickname path.
                PopupWindowUtil.showInputBack(this, "", new PopupWindowUtil.BtnClickBack() {
                    @Override
                    public void click(String entry) {
                        modifyUserInfo(2, entry);
                    }
                });
                break;
            case R.id.tv_logut:
                showLogOutDialog();
                break;
            case R.id.rl_team:
            case R.id.tv_team:
                showTeamDialog();
                break;
            case R.id.rl_sex_userInfo:
                showSexDialog();
                break;
            case R.id.tv_speciality:
            case R.id.rl_speciality:
                showSpecialityDialog();
                break;
            case R.id.rl_station:
                toSelectedStation();
                break;
            default:
                break;
        }
    }

    /**
     * Two independent requests whose results arrive through getAllTeamSuccess and
     * getSpecialitysSuccess in either order.
     */
    private void getTeamSpecialityInfo() {
        mPresenter.getAllTeam();
        mPresenter.getSpecialityList();

    }

    /**
     * 昵称
     */

    private void submitNickName() {
        PopupWindowUtil.showInputBack(this, "", new PopupWindowUtil.BtnClickBack() {
            @Override
            public void click(String entry) {
                // An empty nickname stops here with a toast and sends nothing; otherwise it is
                // sent as field type 1.
                if (StringUtils.isEmpty(entry)) {
                    UIUtils.showToast("请输入昵称");
                    return;
                }
                modifyUserInfo(1, entry);
            }
        });
    }

    /**
     * 选择站点
     */
    private void toSelectedStation() {
        // The result comes back with param1 used as the station name and param2 as its id.
        startActivityForResult(new Intent(PersonInfoActivity.this, AllVillageActivity.class), UPDATE_STATION_QUESTCODE);
    }

    /**
     * 选择队伍
     */
    private void showTeamDialog() {
        /**
         * 重置上次选择
         */
        resetTeamList();
        // Joins the chosen teams' ids and names with commas, for example ids 3 and 7 named A and B
        // give "3,7" and "A,B". An empty selection sends two empty strings.
        PopupWindowUtil.showTeamSelected(this, allTeams, new PopupWindowUtil.TeamSelectedCallback() {
            @Override
            public void sureCallback(List<TeamListBean> selectedTeams) {
                String teamIds = "";
                String teamName = "";
                if (!selectedTeams.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbName = new StringBuilder();
                    for (TeamListBean teamListBean : selectedTeams) {
                        sb.append(teamListBean.getDeptId() + ",");
                        sbName.append(teamListBean.getName() + ",");
                    }
                    // Cuts the trailing comma left by the loop, so "3,7," becomes "3,7".
                    teamIds = sb.toString().substring(0, sb.toString().length() - 1);
                    teamName = sbName.toString().substring(0, sbName.toString().length() - 1);

                }

                showLoadingDialog("");

                // Routed by the c and f keys; the user id always comes from the cached user.
                Map<String, String> params = new HashMap<>();
                params.put("c", "usercp");
                params.put("f", "change_usercpTeam");
                params.put("user_team", teamName);
                params.put("team_id", teamIds);
                params.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
                mPresenter.updateTeamStationSpecility(params);
            }
        });

    }

    /**
     * For each id in the user's team_id, for example "3,7", marks the first team whose deptId
     * equals it. It only sets flags to true and never clears them. A piece that is not a number
     * makes Integer.parseInt throw NumberFormatException.
     */
    private void resetTeamList() {
        if (!StringUtils.isEmpty(MyApplication.getInstance().getCurrentUser().getTeam_id())) {
            String[] teamIds = MyApplication.getInstance().getCurrentUser().getTeam_id().split(",");
            for (int i = 0; i < teamIds.length; i++) {
                for (TeamListBean teamListBean : allTeams) {
                    if (teamListBean.getDeptId() == Integer.parseInt(teamIds[i])) {
                        teamListBean.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    /*
    专长
     */
    private void showSpecialityDialog() {
        /**
         * 重置上次选择
         */
        resetSpecialityList();
        // Joins the chosen speciality names with commas in the same way as the team dialog. It
        // sends the cached station id and name along with them, so this change_usercpInfo request
        // carries the current station.
        PopupWindowUtil.showSpecialitySelected(this, allSpecialtiys, new PopupWindowUtil.SpecilitySelectedCallback() {
            @Override
            public void clickCallback(List<SpecialityBean> selectedSpecialitys) {
                String specialityNames = "";
                if (!selectedSpecialitys.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (SpecialityBean specialityBean : selectedSpecialitys) {
                        sb.append(specialityBean.getSpecilityName() + ",");
                    }
                    specialityNames = sb.toString().substring(0, sb.toString().length() - 1);

                }

                showLoadingDialog("");

                Map<String, String> params = new HashMap<>();
                params.put("c", "usercp");
                params.put("f", "change_usercpInfo");
                params.put("specialityuser", specialityNames);
                params.put("deptId", MyApplication.getInstance().getCurrentUser().getDept_id());
                params.put("deptNam", MyApplication.getInstance().getCurrentUser().getDept_nam());
                params.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
                mPresenter.updateTeamStationSpecility(params);
            }
        });

    }

    /**
     * Marks specialities by exact name match against the user's comma-separated specialityuser
     * string; the inner break stops at the first match.
     */
    private void resetSpecialityList() {
        if (!StringUtils.isEmpty(MyApplication.getInstance().getCurrentUser().getSpecialityuser())) {
            String[] specialityNames = MyApplication.getInstance().getCurrentUser().getSpecialityuser().split(",");
            for (int i = 0; i < specialityNames.length; i++) {
                for (SpecialityBean specialityBean : allSpecialtiys) {
                    if (specialityBean.getSpecilityName().equals(specialityNames[i])) {
                        specialityBean.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    private void showSexDialog() {
        // Item indexes 1, 2 and 3 send gender codes "1", "0" and "3". These are the codes setView
        // reads back, where any value other than "1" or "0" shows as 保密. The label changes before
        // the server answers and is redrawn after rquestUserInfo succeeds.
        PopupWindowUtil.showSelectedPop(this, "男", "女", "保密", new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int index) {
                switch (index) {
                    case 1: {
                        tv_sex.setText("男");
                        modifyUserInfo(3, "1");
                    }
                    break;
                    case 2: {
                        tv_sex.setText("女");
                        modifyUserInfo(3, "0");
                    }
                    break;
                    case 3: {
                        tv_sex.setText("保密");
                        modifyUserInfo(3, "3");
                    }
                    break;
                }
            }
        });
    }

    /**
     * 弹出头像选择框
     */

    private void showPhotoDialog() {
        // The gallery opens only if READ_EXTERNAL_STORAGE was already granted when tapped;
        // otherwise this only asks for the permission with request code 1002. The camera path goes
        // through checkPerm.
        PopupWindowUtil.showSelectedPop(this, "相册", "拍照", "", new PopupWindowUtil.PopSelectedCallback() {
            @Override
            public void itemClick(int index) {
                switch (index) {
                    case 1: {
                        //相册
                        if (ContextCompat.checkSelfPermission(mContext,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(
                                    PersonInfoActivity.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    1002);

                        } else {
                            selectPhoto();
                        }
                    }
                    break;
                    case 2: {
                        //拍照
                        checkPerm();
                    }
                    break;
                }
            }
        });
    }


    /**
     * 弹出头像选择框
     */

    private void showPhotoDialog2() {
        // Single-image picker with camera, free-style crop and compression. Its result arrives in
        // onActivityResult under request code 188, where the cropped file path is read.
        PictureSelector.create(PersonInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isZoomAnim(true)              // 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)
                .synOrAsy(true) //同步true或异步false 压缩 默认同步
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .previewImage(false)
                .isCamera(true)
                .imageFormat(".png")
                .selectionMode(PictureConfig.SINGLE)
                .showCropGrid(false)
                .openClickSound(true)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(188);
    }

    private void selectPhoto() {
        // The chosen image's Uri comes back as the result data for CHOOSE_PICTURE and is passed to
        // startPhotoZoom.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * 检查权限
     */

    private void checkPerm() {
        // Only CAMERA decides the branch, but three permissions are requested together under code
        // 1001. When CAMERA is already granted, the camera starts.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                    1001);

        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 根据版本号不同使用不同的Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tempUri = FileProvider.getUriForFile(
                        mContext,
                        mContext.getPackageName() + ".fileprovider",
                        new File(Environment.getExternalStorageDirectory(),
                                "image.jpg"));
            } else {
                tempUri = Uri.fromFile(new File(
                        Environment.getExternalStorageDirectory(),
                        "image.jpg"));
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 下面这句指定调用相机拍照后的照片存储的路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            startActivityForResult(intent, TAKE_PICTURE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled pickers do nothing. The camera and gallery
        // results go to cropping, and the crop result carries the bitmap.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    startPhotoZoom(tempUri);
                    break;
                case CHOOSE_PICTURE:
                    startPhotoZoom(data.getData());
                    break;
                case CROP_SMALL_PICTURE:
                    if (data != null) {
                        setImageToView(data);
                    }
                    break;

                case UPDATE_STATION_QUESTCODE: {
                    // param1 is shown in the prompt and sent as deptNam, and param2 is sent as
                    // deptId.
                    String param1 = data.getStringExtra("param1");
                    String param2 = data.getStringExtra("param2");
                    PopupWindowUtil.showAgainSureDialog(this, "确定修改志愿站点为" + param1 + "?", new PopupWindowUtil.SureBtnClick() {
                        @Override
                        public void sureClick() {
                            showLoadingDialog("");

                            Map<String, String> params = new HashMap<>();
                            params.put("c", "usercp");
                            params.put("f", "change_usercpInfo");
                            // Sends the cached speciality string unchanged alongside the new
                            // station, because this request carries both.
                            params.put("specialityuser", MyApplication.getInstance().getCurrentUser().getSpecialityuser());
                            params.put("deptId", param2);
                            params.put("deptNam", param1);
                            params.put("user_id", MyApplication.getInstance().getCurrentUser().getUser_id());
                            mPresenter.updateTeamStationSpecility(params);
                        }

                        @Override
                        public void cancelClick() {

                        }
                    });
                }
                break;

                case 188:
                    // Only the first selected item is used; it needs a crop path because cropping
                    // is on, and without one it returns after a toast.
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList != null && !resultList.isEmpty()) {
                        if (StringUtils.isEmpty(resultList.get(0).getCutPath())) {
                            UIUtils.showToast("图片地址无效");
                            return;
                        }
                        upHeadImage(new File(resultList.get(0).getCutPath()));
                    }
                    break;

            }
        }
    }

    /**
     * Static, so it is shared across instances. checkPerm and startPhotoZoom write it, and
     * onActivityResult and setImageToView read it.
     */
    protected static Uri tempUri;

    private static final int CROP_SMALL_PICTURE = 2;

    /**
     * Launches the system crop action on the Uri with a 1:1 aspect and a 150 by 150 output.
     * Because return-data is true, the cropped bitmap comes back in the result extras under
     * "data", which setImageToView reads.
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;

        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.setDataAndType(uri, "image/*");
        // 可裁剪
        intent.putExtra("corp", "true");
        // aspectX aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 保存裁剪之后的图片数据
     *
     * @param data
     */
    protected void setImageToView(Intent data) {
        // Reads the cropped bitmap from the "data" extra and rounds it with PhotoUtils together
        // with tempUri before uploading. Missing extras mean nothing is uploaded.
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            uploadPic(PhotoUtils.toRoundBitmap(photo, tempUri));
        }
    }

    /**
     * 上传用户头像,将bitmap转化成file并压缩
     *
     * @param bitmap
     */
    private void uploadPic(Bitmap bitmap) {
        // 将处理过的图片Bitmap转化为File，后再将上传
        String imagePath = PhotoUtils.savePhoto(bitmap, Environment
                        .getExternalStorageDirectory().getAbsolutePath(),
                String.valueOf(System.currentTimeMillis()));
        // Saves the bitmap under the external storage root with the current millisecond time as
        // its name. A null path stops the upload.
        Log.e("imagePath", imagePath + "");
        if (imagePath != null) {
            // 拿着imagePath上传了
            headFile = new File(imagePath);
            if (headFile != null) {
                showLoadingDialog("");
                upHeadImage(headFile);
            }
        }


    }

    //上传头像
    private void upHeadImage(File file) {
        // Both avatar paths end here, the PictureSelector crop file and the legacy crop bitmap
        // saved to file.
        showLoadingDialog("");
        mPresenter.updateHeadImg(file);
    }


    //修改个人信息
    private void modifyUserInfo(int type, String value) {
        // type selects the field: 1 nickname, 2 name, 3 gender, as used by the callers.
        showLoadingDialog("");
        mPresenter.updatePersonInfo(type, value);
    }

    //请求用户信息
    public void rquestUserInfo() {
        // Public so the success callbacks can reuse it. getUserInfoSuccess or getUserInfoFail
        // dismisses the dialog.
        showLoadingDialog("");
        mPresenter.getUserinfo();
    }

    //页面赋值
    private void setView(UserInfo info) {
        // Empty or missing nickname and name fall back to placeholder texts.
        if (info.getAlias() != null && !info.getAlias().equals("")) {
            tv_nick.setText(info.getAlias());
        } else {
            tv_nick.setText("暂无昵称");
        }
        if (info.getFullname() != null && !info.getFullname().equals("")) {
            tv_name.setText(info.getFullname());
        } else {
            tv_name.setText("暂无签名");
        }
        if (info.getGender().equals("1")) {
            tv_sex.setText("男");
        } else if (info.getGender().equals("0")) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("保密");
        }
        // An avatar containing "http" loads as given; otherwise it is treated as relative, so
        // "/a.png" loads from UrlConfig.baseUrl followed by "/a.png".
        if (info.getAvatar().contains("http")) {
            GlideUtil.load(this, info.getAvatar(), civ_head);
        } else {
            GlideUtil.load(this, UrlConfig.baseUrl + info.getAvatar(), civ_head);
        }
        tvStation.setText(!StringUtils.isEmpty(info.getDept_nam()) ? info.getDept_nam() : "");
        tvTeam.setText(!StringUtils.isEmpty(info.getUser_team()) ? info.getUser_team() : "");
        tvSpeciality.setText(!StringUtils.isEmpty(info.getSpecialityuser()) ? info.getSpecialityuser() : "");
    }

    //退出
    private void showLogOutDialog() {
        // Logs out only after confirmation; cancelling does nothing.
        PopupWindowUtil.showAgainSureDialog(this, "退出登录?", new PopupWindowUtil.SureBtnClick() {

            @Override
            public void sureClick() {
                logoutUserInfo();
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    private void logoutUserInfo() {
        showLoadingDialog("");
        mPresenter.logout();
    }

    @Override
    public void updateHeadSuccess(String resp) {
        dissMissDialog();
        // The raw response is parsed into NormalResponse, and only a status of "ok" triggers a
        // refetch so the new avatar is shown.
        NormalResponse response = JSON.parseObject(resp, NormalResponse.class);
        if (response.getStatus().equals("ok")) {
            UIUtils.showToast("上传成功");
            rquestUserInfo();
        } else {
            UIUtils.showToast("上传失败");
        }
    }

    @Override
    public void updateHeadFail() {
        dissMissDialog();
    }

    @Override
    public void updatePersonInfoSuccess(NormalResponse response) {
        dissMissDialog();
        // Only a status of "ok" counts as success and triggers a refetch.
        if (response.getStatus().equals("ok")) {
            UIUtils.showToast("修改成功");
            rquestUserInfo();
        } else {
            UIUtils.showToast("修改失败");
        }
    }

    @Override
    public void updatePersonInfoFail() {
        dissMissDialog();
    }

    @Override
    public void getUserInfoSuccess(PartyUserInfo info) {
        dissMissDialog();
        // Updates the object MyApplication holds in place rather than replacing it, then persists
        // it. Gender is stored as a string because setView compares strings.
        UserInfo user = MyApplication.getInstance().getCurrentUser();
        user.setMobile(info.getContent().getMobile());
        user.setAvatar(info.getContent().getAvatar());
        user.setAlias(info.getContent().getAlias());
        user.setFullname(info.getContent().getFullname());
        user.setGender(String.valueOf(info.getContent().getGender()));
        user.setHonor(info.getContent().getHonor());
        user.setPoint(info.getContent().getPoint());
        user.setDept_id(info.getContent().getDept_id());
        user.setDept_nam(info.getContent().getDept_nam());
        user.setUser_team(info.getContent().getUser_team());
        user.setTeam_id(info.getContent().getTeam_id());
        user.setSpecialityuser(info.getContent().getSpecialityuser());
        SPutil.getInstance().save(user);
        setView(user);
    }

    @Override
    public void getUserInfoFail() {
        dissMissDialog();
    }

    @Override
    public void toLogin() {
        // Clears the cached user and opens login without finishing this activity.
        MyApplication.getInstance().clearUser();
        startActivity(new Intent(mContext, LoginActivity.class));
    }

    @Override
    public void logoutSuccess(String resp) {
        // The response text is not checked; any success callback clears the user and closes the
        // screen.
        dissMissDialog();
        MyApplication.getInstance().clearUser();
        finish();
    }

    @Override
    public void logoutFail() {
        dissMissDialog();
    }

    @Override
    public void getAllTeamSuccess(String resp) {
        try {
            // Teams are read from the "data" key and appended, so a second successful call would
            // add duplicates. Parse errors are swallowed and leave the list as it was.
            JSONObject jsonObject = JSONObject.parseObject(resp);
            String data = jsonObject.getString("data");
            List<TeamListBean> teamListBeans = JSONObject.parseArray(data, TeamListBean.class);
            if (teamListBeans != null && !teamListBeans.isEmpty()) {
                allTeams.addAll(teamListBeans);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void getAllTeamFail() {

    }

    @Override
    public void getSpecialitysSuccess(String resp) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(resp);
            // Specialities are read from the "content" key, and each array element's string form
            // becomes one name.
            String data = jsonObject.getString("content");
            JSONArray datas = JSONObject.parseArray(data);
            if (datas != null && !datas.isEmpty()) {
                for (int i = 0; i < datas.size(); i++) {
                    SpecialityBean bean = new SpecialityBean(datas.get(i).toString(), false);
                    allSpecialtiys.add(bean);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void getSpecialitysFail() {

    }

    @Override
    public void updateTeamStationSpecialitySuccess(String resp) {
        /**
         * 重新请求用户信息
         */
        Log.i("PersonInfo", "resp>>" + resp);
        // The response is only logged. A refetch follows either way, so the display reflects
        // whatever the server stored.
        dissMissDialog();
        rquestUserInfo();
    }

    @Override
    public void updateTeamStationSpecialityFail() {
        // Only closes the loading dialog; the labels keep their previous values.
        dissMissDialog();
    }
}
