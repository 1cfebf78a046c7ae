/*
 * Looks up the nine views of an HDDetailActivity layout by id and stores them in the activity's
 * fields, then clears those fields again on unbind. unbind drops the target reference first, so a
 * second call throws instead of clearing twice.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class HDDetailActivity_ViewBinding implements Unbinder {
    private HDDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    @UiThread
    public HDDetailActivity_ViewBinding(HDDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id or a view of another type makes the lookup throw, with the quoted field name in
     * the message.
     */
    @UiThread
    public HDDetailActivity_ViewBinding(HDDetailActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_hd_title, "field 'tvTitle'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
        target.tvJoinPerson = Utils.findRequiredViewAsType(source, R.id.tv_join_person, "field 'tvJoinPerson'", TextView.class);
        target.tvContractPerson = Utils.findRequiredViewAsType(source, R.id.tv_contract_person, "field 'tvContractPerson'", TextView.class);
        // The phone field is bound to the view with id tv_phone, not to an id that matches the
        // field name.
        target.tvContractPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvContractPhone'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvPlace = null;
        target.tvJoinPerson = null;
        target.tvContractPerson = null;
        target.tvContractPhone = null;
        target.tvContent = null;
    }
}
