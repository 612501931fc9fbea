/*
 * Shows meme images from EmotListBean items in item_meme rows, each loaded by Glide through a
 * tenth-size thumbnail and drawn with rounded corners. setData appends to the held list and
 * clearData replaces the reference; both refresh all rows. A click passes the bound position and
 * the current list to OnItemClickListener, which has to be registered before rows are tapped.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class MemeAdapter extends RecyclerView.Adapter
{
    Activity mActivity;
    List<EmotListBean.DataBean.ListBean> imglist;

    public MemeAdapter(Activity mActivity,List<EmotListBean.DataBean.ListBean> imglist)
    {
        this.mActivity = mActivity;
        this.imglist=imglist;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_meme,parent,false);
        return new ViewHolder(view);
    }
    //然后将数据添加到当前页面即可
    public void setData(List<EmotListBean.DataBean.ListBean> list){

        // The list is the caller's object from the constructor or clearData, so the caller sees
        // the appended items too.
        imglist.addAll(list);

        notifyDataSetChanged();

    }
    /**
     * 清除数据
     * @param imglist
     */
    public void clearData(List<EmotListBean.DataBean.ListBean> imglist){

        // Takes the given list as is; an empty list gives zero rows.
        this.imglist=imglist;

        notifyDataSetChanged();

    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.wall_img);
        viewHolder.wall_img.setRadius(20);
        //点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position from bind time and the list field as it is at click time.
                mListener.OnItemClick(position,imglist);
            }
        });
    }
    @Override
    public int getItemCount() {
        return imglist.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView wall_img;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            wall_img=itemView.findViewById(R.id.wall_img);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void OnItemClick(int pos,List<EmotListBean.DataBean.ListBean> imglist);
    }
}
