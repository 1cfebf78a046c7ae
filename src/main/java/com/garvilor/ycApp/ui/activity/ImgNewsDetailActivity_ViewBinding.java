/*
 * Attaches the six views of an ImgNewsDetailActivity layout to its fields by id, and detaches them
 * on unbind. Binding with only the activity searches its window's decor view. unbind drops the
 * stored target before nulling the fields, so a second call throws.
 */
package com.garvilor.ycApp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvilor.ycApp.R;

public class ImgNewsDetailActivity_ViewBinding implements Unbinder {
    private ImgNewsDetailActivity target;

    @UiThread
    public ImgNewsDetailActivity_ViewBinding(ImgNewsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, naming the quoted field, if the id is absent or the view is not
     * of the requested type, so the layout must contain all six ids.
     */
    @UiThread
    public ImgNewsDetailActivity_ViewBinding(ImgNewsDetailActivity target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rootView'", RelativeLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
        // The ViewPager type comes from the support library, so the layout must use that class for
        // the cast to succeed.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_imgs, "field 'viewPager'", ViewPager.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvImgContent = Utils.findRequiredViewAsType(source, R.id.tv_img_content, "field 'tvImgContent'", TextView.class);
        target.tvInditor = Utils.findRequiredViewAsType(source, R.id.tv_inditor, "field 'tvInditor'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImgNewsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.ivBack = null;
        target.viewPager = null;
        target.llBottom = null;
        target.tvImgContent = null;
        target.tvInditor = null;
    }
}
