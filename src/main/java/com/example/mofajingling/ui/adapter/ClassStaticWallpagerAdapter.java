/*
 * Feeds a RecyclerView with RecommendBean.DataBean.ListBean entries. Each entry is shown as its
 * name, its English name and a rounded image loaded by Glide. The list is held by reference and
 * can be swapped whole through clearData, after which every row is rebound. A tap on a row goes to
 * the OnItemClickListener registered with setOnItemClickListener, together with the adapter's
 * current list.
 */
package com.example.mofajingling.ui.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.RecommendBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class ClassStaticWallpagerAdapter extends RecyclerView.Adapter {
    Activity mActivity;
    List<RecommendBean.DataBean.ListBean> titleList;
    private static MediaPlayer player;
    private SurfaceHolder holders;
    private final int type;

    public ClassStaticWallpagerAdapter(Activity mActivity, List<RecommendBean.DataBean.ListBean> titleList, int type) {
        this.mActivity = mActivity;
        this.titleList = titleList;
        this.type = type;

    }

    /**
     * Caches the three child views of item_class_static, so binding does not search the layout
     * each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RoundImageView class_img;
        TextView name,english_name;
        public ViewHolder(View view) {
            super(view);
            class_img = view.findViewById(R.id.class_img);
            name = view.findViewById(R.id.name);
            english_name = view.findViewById(R.id.english_name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_class_static, parent, false);
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.english_name.setText(titleList.get(position).getEnName());
        viewHolder.name.setText(titleList.get(position).getName());

        viewHolder.class_img.setVisibility(View.VISIBLE);
        // Glide first shows a copy decoded at one tenth of the target size, then replaces it with
        // the full image. The corner radius of 20 is applied to the view on every bind.
        Glide.with(mActivity).load(titleList.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.class_img);
        viewHolder.class_img.setRadius(20);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position this row was bound with, plus the list the adapter
                // currently holds.
                mListener.OnItemClick(position,titleList);

            }
        });

    }

    /**
     * Keeps the given list without copying it, then refreshes every row. getItemCount follows the
     * new list from then on.
     */
    public void clearData(List<RecommendBean.DataBean.ListBean> titleList) {
        this.titleList = titleList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void OnItemClick(int position, List<RecommendBean.DataBean.ListBean> typeData);
    }
    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }


    @Override
    public int getItemCount() {
        // The count is the size of whichever list came last, from the constructor or from
        // clearData.
        return titleList.size();
    }
}
