/*
 * Builds and submits a volunteer-service order from a form: service type, township site, phone and
 * activity need. When the view is set up, the presenter fetches the service types.
 * getServiceTypeSuccess fills typeList and the parallel serviceTypes name list that
 * SingleSelectorView shows, and the position the picker returns indexes back into typeList to get
 * the type id. The site is chosen in AllVillageActivity and comes back as an EventBus UnitBean,
 * which updateUnit accepts only after a click on the site field. Submitting validates the form,
 * checks login, disables the button and shows a loading dialog; commitSuccess, commitFail and
 * toLogin each dismiss the dialog and enable the button again.
 */
package com.garvilor.ycApp.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garvilor.ycApp.R;
import com.garvilor.ycApp.base.BaseFragment;
import com.garvilor.ycApp.base.MyApplication;
import com.garvilor.ycApp.ui.IView.IOrderView;
import com.garvilor.ycApp.ui.activity.AllVillageActivity;
import com.garvilor.ycApp.ui.activity.LoginActivity;
import com.garvilor.ycApp.ui.bean.ServiceTypeBean;
import com.garvilor.ycApp.ui.bean.UnitBean;
import com.garvilor.ycApp.ui.presenter.OrederPresenter;
import com.garvilor.ycApp.utils.SoftKeyboardUtils;
import com.garvilor.ycApp.utils.StringUtils;
import com.garvilor.ycApp.utils.UIUtils;
import com.garvilor.ycApp.widget.SingleSelectorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点单
 */
public class OrderSheetFragment extends BaseFragment<OrederPresenter> implements IOrderView {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_zhendi)
    EditText etZhendi;
    @BindView(R.id.et_activity_type)
    EditText etActivity;
    @BindView(R.id.et_suggestion)
    EditText etSuggestion;
    @BindView(R.id.et_liuyan)
    EditText etLiuYan;
    @BindView(R.id.tv_sumit)
    TextView tvSumit;
    /**
     * Created in initView over the serviceTypes list instance, so refilling that list and calling
     * notifyBindArrayList updates what the picker shows.
     */
    private SingleSelectorView singleSelectorView;
    /**
     * Kept index-aligned with typeList: entry i here is the name of typeList entry i, which the
     * selector callback relies on to turn a picked position into a type id.
     */
    private List<String> serviceTypes = new ArrayList<>();
    private List<ServiceTypeBean> typeList = new ArrayList<>();
    /**
     * Set on each click of the site field and cleared by updateUnit and onResume, so a UnitBean is
     * applied only if it arrives between that click and the next resume.
     */
    private boolean isEtUnitClick = false;
    /**
     * Set on each click of the type field; getServiceTypeSuccess checks it to open the picker as
     * soon as a list arrives.
     */
    private boolean isEtActivityTypeClick = false;
    //选择的服务类型
    private int selectedServiceTypeId = -1;
    //乡镇站点id
    private int stationId = -1;

    @Override
    protected OrederPresenter createPresenter() {
        return new OrederPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_order_sheet;
    }

    /**
     * Empty: the only request this screen needs, the service-type list, is made from initView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so updateUnit can receive UnitBean
        // events while AllVillageActivity is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // ADJUST_PAN is set on the host activity's window, so the window pans to keep the focused
        // field visible instead of resizing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        singleSelectorView = new SingleSelectorView(mActivity, serviceTypes);
        initEvent();
        getConditionListData();
    }

    /**
     * 获取服务类型数据  单选类目
     */
    private void getConditionListData() {
        mPresenter.getServiceType();
    }

    @Override
    public void onResume() {
        super.onResume();
        isEtUnitClick = false;
    }

    private void initEvent() {
        singleSelectorView.setSelectCallBack(new SingleSelectorView.selectorCallBack() {
            @Override
            public void selectCondition(String value, int id) {
                etActivity.setText(value);
                // The picker's id is used as a position: picking the third name gives id 2, and
                // typeList.get(2).getId() is stored.
                selectedServiceTypeId = typeList.get(id).getId();

            }
        });
        //选择地点
        etUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEtUnitClick = true;
                Intent intent = new Intent(mActivity, AllVillageActivity.class);
                startActivity(intent);
            }
        });

        etZhendi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The town field only hides the keyboard; nothing else responds to its click.
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
            }
        });

        etActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftKeyboardUtils.hideSoftKeyboard(getActivity());
                isEtActivityTypeClick = true;
                //选择活动类型
                if (serviceTypes.isEmpty()) {
                    getConditionListData();

                } else {
                    if (singleSelectorView != null) {
                        singleSelectorView.showConditionalSelectorView();
                    }
                }
            }
        });

        etSuggestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.et_suggestion) {
                    //如果多行则防止ScrollView的滚动
                    if (canVerticalScroll(etSuggestion)) {
                        // While the text box has content to scroll, its parent may not intercept
                        // the drag; the lock is released on ACTION_UP. Returning false still lets
                        // the EditText handle the touch.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // Same scroll handling as the suggestion box, for the message box.
        etLiuYan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.et_liuyan) {
                    //如果多行则防止ScrollView的滚动
                    if (canVerticalScroll(etLiuYan)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });

        //点单
        tvSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs before the login check; a user who is not logged in is sent to
                // LoginActivity and nothing is submitted.
                if (!isInputEmpty()) {

                    if (MyApplication.getInstance().isLogined()) {
                        sumit();
                    } else {
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                }


            }
        });
    }


    /**
     * Returns true after a toast for the first failed check, in this order: type, site, phone
     * format, activity need. The name and message fields are not checked.
     */
    private boolean isInputEmpty() {
        if (StringUtils.isEmpty(etActivity.getText().toString().trim())) {
            UIUtils.showToast("请选择志愿服务需求类型");
            return true;
        }

        if (StringUtils.isEmpty(etUnit.getText().toString().trim())) {
            UIUtils.showToast("请选择乡镇站点");
            return true;
        }


        if (!StringUtils.isPhone(etPhone.getText().toString().trim())) {
            UIUtils.showToast("电话号码格式不正确");
            return true;
        }


        if (StringUtils.isEmpty(etSuggestion.getText().toString().trim())) {
            UIUtils.showToast("请输入活动需求");
            return true;
        }


        return false;
    }

    private void sumit() {
        // The button stays disabled until commitSuccess, commitFail or toLogin enables it again,
        // which blocks a duplicate submit while the request is pending.
        tvSumit.setEnabled(false);
        showLoadingDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("peoplePhone", etPhone.getText().toString().trim());
        map.put("siteId", stationId);
        map.put("serviceTypeId", selectedServiceTypeId);
        map.put("activeNeed", etSuggestion.getText().toString().trim());
        // peopleId is added only when a current user exists; otherwise the key is left out of the
        // map.
        if (MyApplication.getInstance().getCurrentUser() != null) {
            map.put("peopleId", MyApplication.getInstance().getCurrentUser().getUser_id());
        }

        mPresenter.commitOrder(map);
    }

    /**
     * Called only after a successful commit, so a failed submit keeps the user's input; both ids
     * return to their unset value of -1.
     */
    private void clearData() {
        etName.setText("");
        etPhone.setText("");
        etUnit.setText("");
        etActivity.setText("");
        etSuggestion.setText("");
        etLiuYan.setText("");
        selectedServiceTypeId = -1;
        stationId = -1;
    }

    @Override
    public void initData() {
        super.initData();

    }

    private boolean canVerticalScroll(EditText editText) {
        // Checks -1 (up) and 1 (down): true whenever the content is taller than the box, whatever
        // the current scroll position.
        return editText.canScrollVertically(-1) || editText.canScrollVertically(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUnit(UnitBean bean) {
        // etUnit is null once the views are unbound, so an event arriving after that is dropped.
        if (bean != null && etUnit != null && isEtUnitClick) {
            isEtUnitClick = false;
            // The shown site gets a fixed district prefix, and the bean's parentId, not its own
            // id, becomes the siteId sent by sumit.
            etUnit.setText("云城区" + bean.getUnitName());
            stationId = bean.getParentId();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void commitSuccess() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        UIUtils.showToast("点单成功，请耐心等待工作人员反馈");
        clearData();

    }

    @Override
    public void commitFail() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        UIUtils.showToast("提交失败");
    }

    @Override
    public void toLogin() {
        dissMissDialog();
        tvSumit.setEnabled(true);
        startActivity(new Intent(mActivity, LoginActivity.class));
    }

    @Override
    public void getConditionSuccess(String s) {

    }

    @Override
    public void getConditionFail() {

    }

    @Override
    public void getServiceTypeSuccess(String data) {
        dissMissDialog();
        // An empty reply leaves both lists as they were.
        if (!StringUtils.isEmpty(data)) {
            try {
                // Both lists are cleared before refilling so picker positions map onto the new data.
                typeList.clear();
                serviceTypes.clear();
                // Expects an object whose "data" field is a JSON array of ServiceTypeBean; names
                // are then copied in the same order to keep both lists aligned.
                typeList.addAll(JSON.parseArray(JSONObject.parseObject(data).getString("data"), ServiceTypeBean.class));

                for (ServiceTypeBean typeBean : typeList) {
                    serviceTypes.add(typeBean.getServiceName());
                }
                singleSelectorView.notifyBindArrayList(serviceTypes);
                if (isEtActivityTypeClick) {
                    singleSelectorView.showConditionalSelectorView();
                }

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void getServiceTypeFail() {
        dissMissDialog();
    }
}
