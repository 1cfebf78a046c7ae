/*
 * Lists picture-set news in a RecyclerView with a single row layout: each row shows the title, the
 * source with a formatted date, and up to two preview thumbnails with a picture count.
 * onBindViewHolder reads fields straight from the shared list by position and sets visibility on
 * every path, so a recycled row never keeps the previous item's pictures. Tapping a row opens
 * ImgNewsDetailActivity with that item's bean.
 */
package com.garvilor.ycApp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvilor.ycApp.R;
import com.garvilor.ycApp.ui.activity.ImgNewsDetailActivity;
import com.garvilor.ycApp.ui.bean.ImgNewsBean;
import com.garvilor.ycApp.utils.DateUtils;
import com.garvilor.ycApp.utils.GlideUtil;
import com.gcssloop.widget.RCImageView;

import java.util.List;

/**
 * <pre>
 *     desc   : 组图news  adapter
 * </pre>
 */

public class ImgNewsItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<ImgNewsBean.ContentBean.RslistBean> imgNewsList;
    
    public ImgNewsItemAdapter(Context context, List<ImgNewsBean.ContentBean.RslistBean> imgNewsList) {
        mContext = context;
        this.imgNewsList = imgNewsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent through View.inflate; RecyclerView supplies default layout
        // params when it adds the row.
        View view = getView(R.layout.item_imgnews_layout);
        return new ImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ImgViewHolder imgHolder = (ImgViewHolder) holder;
        imgHolder.tvTitle.setText(imgNewsList.get(position).getTitle());
        // Source and formatted date share one text view, separated by a fixed run of spaces.
        imgHolder.tvSrc.setText(imgNewsList.get(position).getSource() + "      " + DateUtils.timeStampDate_year(imgNewsList.get(position).getDateline()));
        // When the picture list is null, the image row (pictures and count) is hidden, as for an empty list.
        if (imgNewsList.get(position).getPicstatarrays() != null) {
            // The count is the full list size, e.g. 5 pictures show "5图" even though at most two
            // thumbnails appear.
            imgHolder.tvImgNums.setText(imgNewsList.get(position).getPicstatarrays().size() + "图");
            if(imgNewsList.get(position).getPicstatarrays().isEmpty()){
                imgHolder.llImgs.setVisibility(View.GONE);
            }else{
                imgHolder.llImgs.setVisibility(View.VISIBLE);
                GlideUtil.load(mContext, imgNewsList.get(position)
                    .getPicstatarrays().get(0).getThumbs(), imgHolder.img1);
                // Trace: 1 picture loads img1 and sets img2 and the count INVISIBLE, keeping their
                // space; 3 pictures load img1 and img2 and show "3图".
                if(imgNewsList.get(position).getPicstatarrays().size()>1){

                    imgHolder.img2.setVisibility(View.VISIBLE);
                    imgHolder.tvImgNums.setVisibility(View.VISIBLE);
                    GlideUtil.load(mContext, imgNewsList.get(position)
                        .getPicstatarrays().get(1).getThumbs(), imgHolder.img2);

                }else{
                    imgHolder.img2.setVisibility(View.INVISIBLE);
                    imgHolder.tvImgNums.setVisibility(View.INVISIBLE);
                }


            }

        } else {
            imgHolder.llImgs.setVisibility(View.GONE);
        }

        // position is the value from this bind; the listener is replaced on each bind, so it opens
        // the item last bound to this row.
        imgHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgNewsDetailActivity.actionStart(mContext,imgNewsList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {

        // Requires a non-null list; the constructor's list is kept as given, so the caller's
        // changes appear after a notify call.
        return imgNewsList.size();
    }

    private View getView(int layoutResID){
        return View.inflate(mContext,layoutResID,null);
    }

    /**
     * Holds the row's views; onBindViewHolder toggles img2 and tvImgNums together.
     */
    public static class ImgViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        TextView tvSrc;
        TextView tvImgNums;
        RCImageView img1;
        RCImageView img2;
        LinearLayout llImgs ;

        public ImgViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_news_title);
            tvSrc = itemView.findViewById(R.id.tv_news_src);
            img1 = itemView.findViewById(R.id.iv_img1);
            img2 = itemView.findViewById(R.id.iv_img2);
            tvImgNums = itemView.findViewById(R.id.tv_img_nums);
            llImgs = itemView.findViewById(R.id.ll_imgs);



        }
    }
}
