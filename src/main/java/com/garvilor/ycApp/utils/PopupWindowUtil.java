/*
 * Static helpers that build modal dialogs with NiceDialog. Each method picks a layout and looks up
 * and wires its views inside a ViewConvertListener. It then sets an animation, plus bottom gravity
 * for the sheet-style pickers, and shows the dialog on the activity's support FragmentManager.
 * Results go back through the small callback interfaces declared beside each method, and every
 * callback is null-checked before it is called. Most buttons dismiss the dialog and then report.
 * The team and speciality pickers refuse an empty selection with a toast and stay open. The update
 * dialog either hands the URL to a web download or downloads in place and installs the result.
 */
package com.garvilor.ycApp.utils;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.adapter.TeamAdapter;
import com.garvilor.ycApp.ui.bean.SpecialityBean;
import com.garvilor.ycApp.ui.bean.TeamListBean;
import com.garvilor.ycApp.utils.download.DownloadListener;
import com.garvilor.ycApp.utils.download.DownloadUtil;
import com.garvilor.ycApp.utils.download.InstallApkUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PopupWindowUtil {

    /**
     * 输入框弹窗
     *
     * @param activity
     */
    public static void showInputBack(FragmentActivity activity, String titleInfo, BtnClickBack callBack) {
        // Builds a text-input dialog from pop_edit_layout. The title shows titleInfo, and the
        // listeners below capture callBack and the EditText from this single conversion of the
        // view.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_edit_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        TextView mTitle=holder.getView(R.id.tv_info_title);
                        TextView mSure=holder.getView(R.id.tv_sure);
                        TextView mCancel=holder.getView(R.id.tv_cancel);
                        mTitle.setText(titleInfo);
                        EditText mEditText=holder.getView(R.id.et_content);
                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (callBack!=null){
                                    // The text is trimmed first, so input of only spaces reaches
                                    // the callback as an empty string. Here the callback runs
                                    // before dismiss, and the dialog still closes when callBack is
                                    // null.
                                    callBack.click(mEditText.getText().toString().trim());
                                }
                                baseNiceDialog.dismiss();
                            }
                        });
                        mCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the dialog. The caller is not told, so
                                // BtnClickBack.click means confirmation only.
                                baseNiceDialog.dismiss();
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Receives the trimmed EditText content when the confirm button of showInputBack is pressed.
     */
    public interface BtnClickBack {
        void click(String msg);
    }

    /**
     * 底部显示三个不同的按钮
     *  item1Txt=""  不显示 item1
     *
     * @param fragmentActivity
     */
    public static void showSelectedPop(FragmentActivity fragmentActivity,
                                       String item1Txt, String item2Txt, String item3Txt, PopSelectedCallback callBack) {


        // Bottom sheet with up to three option rows and a cancel row. Rows with empty text are
        // hidden, so the same layout serves one, two or three choices.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_seleted_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        LinearLayout ll_item1=holder.getView(R.id.ll_item1);
                        TextView mItem1Msg=holder.getView(R.id.tv_item1);
                        LinearLayout ll_item2=holder.getView(R.id.ll_item2);
                        TextView mItem2Msg=holder.getView(R.id.tv_item2);
                        LinearLayout ll_item3=holder.getView(R.id.ll_item3);
                        TextView mItem3Msg=holder.getView(R.id.tv_item3);
                        LinearLayout ll_cancel=holder.getView(R.id.ll_cancel);
                        // Each row is hidden when StringUtils.isEmpty reports its text empty. For
                        // example, item1Txt "" with two non-empty texts shows rows 2 and 3 only,
                        // and they still report 2 and 3, not 1 and 2.
                        if (StringUtils.isEmpty(item1Txt)){
                            ll_item1.setVisibility(View.GONE);
                        }
                        if (StringUtils.isEmpty(item2Txt)){
                            ll_item2.setVisibility(View.GONE);
                        }
                        if (StringUtils.isEmpty(item3Txt)){
                            ll_item3.setVisibility(View.GONE);
                        }
                        // Text is set on every row, hidden or not. Visibility alone decides what
                        // the user sees.
                        mItem1Msg.setText(item1Txt);
                        mItem2Msg.setText(item2Txt);
                        mItem3Msg.setText(item3Txt);
                        ll_item1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses first, then reports the row number. Rows 2 and 3 below
                                // do the same with 2 and 3.
                                baseNiceDialog.dismiss();
                                if (callBack!=null){
                                    callBack.itemClick(1);
                                }
                            }
                        });
                        ll_item2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                                if (callBack!=null){
                                    callBack.itemClick(2);
                                }
                            }
                        });
                        ll_item3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                                if (callBack!=null){
                                    callBack.itemClick(3);
                                }
                            }
                        });
                        ll_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cancel row closes the sheet without calling itemClick, so no
                                // number is reported for it.
                                baseNiceDialog.dismiss();
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.bottom_anim_style)
                .show(fragmentActivity.getSupportFragmentManager());
    }


    /**
     * type is the fixed 1-based number of the tapped row (1, 2 or 3) as wired in showSelectedPop.
     */
    public interface PopSelectedCallback {
        void itemClick(int type);
    }


    /**
     * Confirm dialog that keeps the layout's own button labels. Passing empty left and right texts
     * makes the full overload skip setText on both buttons.
     */
    public static void showAgainSureDialog(FragmentActivity activity, String info, final SureBtnClick click) {
        showAgainSureDialog(activity,info,"","",click);
    }

    /**
     * Confirm dialog from confirm_dialog. info becomes the title, and left and right optionally
     * relabel the cancel and confirm buttons.
     */
    public static void showAgainSureDialog(FragmentActivity activity, String info, String left, String right, final SureBtnClick click) {
        NiceDialog.init()
                .setLayoutId(R.layout.confirm_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView mTitle=holder.getView(R.id.tv_confirm_title);
                        TextView mCancel=holder.getView(R.id.tv_cancel);
                        TextView mConfirm=holder.getView(R.id.tv_confirm);
                        mTitle.setText(info);
                        // A label replaces the layout text only when it is non-empty, so "" keeps
                        // the default wording of that button.
                        if (!StringUtils.isEmpty(left)) {
                            mCancel.setText(left);
                        }
                        if (!StringUtils.isEmpty(right)) {
                            mConfirm.setText(right);
                        }
                        //点击取消
                        mCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both buttons dismiss before calling back, so the dialog is
                                // already closing when cancelClick or sureClick runs.
                                dialog.dismiss();
                                if (click != null) {
                                    click.cancelClick();
                                }
                            }
                        });
                        //点击确定
                        mConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (click != null) {
                                    click.sureClick();
                                }
                            }
                        });
                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * One method per button of showAgainSureDialog. Each is called after its button dismisses the
     * dialog, and only when a listener was passed.
     */
    public interface SureBtnClick {
        void cancelClick();

        void sureClick();
    }


    /**
     * Registration-type dialog with two selectable rows and two tappable texts.
     */
    public static void showRegisterTypeDialog(FragmentActivity activity, final RegiserClickBack clickBack) {
        NiceDialog.init()
                .setLayoutId(R.layout.register_type_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        LinearLayout ll_nomal = holder.getView(R.id.ll_register_nomal);
                        //志愿者
                        LinearLayout ll_zy = holder.getView(R.id.ll_register_zy);

                        TextView tv_power1 = holder.getView(R.id.tv_power1);
                        TextView tv_power2 = holder.getView(R.id.tv_power2);

                        // The two rows dismiss the dialog and report 0 for ll_register_nomal or 1
                        // for ll_register_zy to registerType.
                        ll_nomal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (clickBack != null) {
                                    clickBack.registerType(0);
                                }
                            }
                        });
                        ll_zy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (clickBack != null) {
                                    clickBack.registerType(1);
                                }
                            }
                        });

                        // The two power texts report 0 or 1 to clickPower but do not dismiss, so
                        // the dialog stays up and a type can still be chosen afterwards.
                        tv_power1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickBack != null) {
                                    clickBack.clickPower(0);
                                }
                            }
                        });

                        tv_power2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickBack != null) {
                                    clickBack.clickPower(1);
                                }
                            }
                        });


                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * registerType gets 0 or 1 from the two rows. clickPower gets 0 or 1 from the two texts, which
     * leave the dialog open.
     */
    public interface RegiserClickBack {
        void registerType(int type);

        void clickPower(int position);
    }

    /**
     * app更新
     */
    public static void showAppUpdate(final FragmentActivity context, final String apkUrl,
                                     String updateContent, final String versionName,
                                     final boolean isDownWeb) {

        // Update dialog with setOutCancel(false), so touching outside does not close it. It closes
        // through the close image, the web branch, or the end of an in-place download.
        NiceDialog.init()
                .setLayoutId(R.layout.view_update_dialog_custom)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        TextView mTitle = holder.getView(R.id.tv_update_title);
                        TextView mContent = holder.getView(R.id.tv_update_content);
                        final TextView tvSure = holder.getView(R.id.btn_update_sure);
                        ImageView ivCancel = holder.getView(R.id.btn_update_cancel);
                        // The title is the fixed prefix followed by versionName. updateContent is
                        // shown as given.
                        mTitle.setText("发现新版本  " + versionName);
                        mContent.setText(updateContent);

                        // A single DownloadUtil is created for this dialog view and used by both
                        // branches of the confirm handler.
                        final DownloadUtil downloadUtil = new DownloadUtil(context);

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // When isDownWeb is true, the dialog is dismissed and the URL goes
                                // to downWeb. Otherwise the file downloads in place and the dialog
                                // stays open so the confirm button can show progress.
                                if (isDownWeb) {
                                    dialog.dismiss();
                                    downloadUtil.downWeb(apkUrl, context);
                                } else {
                                    downloadUtil.downloadFile(apkUrl, new DownloadListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onProgress(final int currentLength) {
                                            // Progress is applied through runOnUiThread because
                                            // the view is touched from the listener. For example,
                                            // currentLength 42 makes the button read 下载中42%.
                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tvSure.setText("下载中" + currentLength + "%");
                                                }
                                            });

                                        }

                                        @Override
                                        public void onFinish(String path) {
                                            // On completion the dialog closes and the reported
                                            // path is wrapped in a File for
                                            // InstallApkUtil.installAll.
                                            dialog.dismiss();
                                            File file = new File(path);
                                            InstallApkUtil.installAll(context, file);
                                        }

                                        @Override
                                        public void onFailure(final String erroInfo, String path) {

                                            context.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The error text is toasted on the UI thread. The
                                                    // dialog stays open, with the button still showing
                                                    // the last progress label.
                                                    UIUtils.showToast(erroInfo);
                                                }
                                            });


                                        }

                                        @Override
                                        public void onHasFinished(boolean hasFile) {

                                        }
                                    });
                                }


                            }
                        });

                    }
                })
                .setAnimStyle(R.style.dialog_animation_share)
                .setOutCancel(false)
                .show(context.getSupportFragmentManager());

    }

    /**
     * 团队选择
     * @param activity
     * @param teamList
     */
    public static void showTeamSelected(FragmentActivity activity, List<TeamListBean> teamList, final TeamSelectedCallback teamSelectedCallback) {

        // Bottom-sheet multi-select of teams. Selection state lives in each TeamListBean's
        // selected flag, read and written through the TeamAdapter's data list.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_team_selected_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                        TextView mCancel=holder.getView(R.id.tv_cancel);
                        TextView mSure=holder.getView(R.id.tv_sure);
                        ListView mListView=holder.getView(R.id.lv);
                        // A divider height of 0 removes the ListView's separators between rows.
                        mListView.setDividerHeight(0);
                        final TeamAdapter teamAdapter=new TeamAdapter(activity);
                        mListView.setAdapter(teamAdapter);
                        teamAdapter.setDataList(teamList);
                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                if (teamAdapter.getDataList()!=null){
                                    // Each tap flips the bean's flag, so tapping a row twice
                                    // deselects it. notifyDataSetChanged then redraws the rows
                                    // from the new flags.
                                    teamAdapter.getDataList().get(position).setSelected(!teamAdapter.getDataList().get(position).isSelected());
                                    teamAdapter.notifyDataSetChanged();
                                }
                            }
                        });

                        mCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Collects flagged beans in list order. If none are flagged, or
                                // the data list is null, a toast is shown and the method returns,
                                // leaving the dialog open. sureCallback is therefore only reached
                                // with at least one team.
                                List<TeamListBean> teamListSelected=new ArrayList<>();
                                if (teamAdapter.getDataList()!=null){
                                    for (TeamListBean bean:teamAdapter.getDataList()) {
                                        if (bean.isSelected()){
                                            teamListSelected.add(bean);
                                        }
                                    }
                                }
                                if (teamListSelected.isEmpty()){
                                    UIUtils.showToast("请至少选择一支服务大队");
                                    return;
                                }

                                baseNiceDialog.dismiss();
                                if (teamSelectedCallback!=null){
                                    teamSelectedCallback.sureCallback(teamListSelected);
                                }
                            }
                        });
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.bottom_anim_style)
                .show(activity.getSupportFragmentManager());


    }

    /**
     * Receives the non-empty list of selected teams when confirm is pressed in showTeamSelected.
     */
    public interface TeamSelectedCallback{
        void sureCallback(List<TeamListBean> selectedList);
    }


    /**
     * 特长选择
     *
     * @param activity
     * @param specialityList
     */
    public static void showSpecialitySelected(FragmentActivity activity, List<SpecialityBean> specialityList,
                                              SpecilitySelectedCallback specilitySelectedCallback) {
        // Bottom-sheet multi-select of specialities shown as tags. Selection is kept in each
        // SpecialityBean's selected flag inside specialityList itself.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_selected_specility_layout)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                        TextView mCancel=holder.getView(R.id.tv_cancel);
                        TextView mSure=holder.getView(R.id.tv_sure);
                        TagFlowLayout mTagFlowLayout=holder.getView(R.id.flowlayout);
                        // Each tag draws its icon from the bean's current flag, so beans already
                        // flagged when the dialog opens appear selected.
                        mTagFlowLayout.setAdapter(new TagAdapter<SpecialityBean>(specialityList) {
                            @Override
                            public View getView(FlowLayout parent, int position, SpecialityBean bean) {
                                // With a null root the inflater does not apply the item root's
                                // layout_ attributes. The FlowLayout lays the returned view out
                                // itself.
                                View view = LayoutInflater.from(activity).inflate(R.layout.item_specility_layout, null);
                                ImageView iv_flag=view.findViewById(R.id.iv_flag);
                                TextView tv_name=view.findViewById(R.id.tv_specility_mame);
                                iv_flag.setImageResource(specialityList.get(position).isSelected()?
                                        R.mipmap.icon_item_selected:R.mipmap.icon_item_unselected);
                                tv_name.setText(specialityList.get(position).getSpecilityName());
                                return view;
                            }
                        });

                        //item 选中切换
                        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                            @Override
                            public boolean onTagClick(View view, int position, FlowLayout parent) {
                                // Flips the bean's flag and swaps only this tag's icon in place,
                                // without asking the adapter to redraw all tags.
                                specialityList.get(position).setSelected(!specialityList.get(position).isSelected());
                                ImageView iv_flag=view.findViewById(R.id.iv_flag);
                                iv_flag.setImageResource(specialityList.get(position).isSelected()?
                                        R.mipmap.icon_item_selected:R.mipmap.icon_item_unselected);
                                return true;
                            }
                        });
                        mCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        mSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Gathers flagged beans in list order. An empty result shows a
                                // toast and returns with the dialog still open, so clickCallback
                                // only gets a non-empty list.
                                List<SpecialityBean> seletedList=new ArrayList<>();
                                for (SpecialityBean bean:specialityList) {
                                    if (bean.isSelected()){
                                        seletedList.add(bean);
                                    }
                                }
                                if (seletedList.isEmpty()){
                                    UIUtils.showToast("请至少选择一项特长");
                                    return;
                                }
                                baseNiceDialog.dismiss();
                                if (specilitySelectedCallback!=null){
                                    specilitySelectedCallback.clickCallback(seletedList);
                                }
                            }
                        });

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(R.style.bottom_anim_style)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * Receives the non-empty list of specialities selected when confirm is pressed in
     * showSpecialitySelected.
     */
    public interface SpecilitySelectedCallback{
        void clickCallback(List<SpecialityBean> selectedList);
    }




}
