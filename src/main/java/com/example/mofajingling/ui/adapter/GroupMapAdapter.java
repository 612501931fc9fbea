/*
 * Lists groups, and each row shows the group name, an image count and a horizontal strip of that
 * group's images drawn by a nested GroupMapItemAdapter. A red marker is shown while the group's
 * isSee flag is false. Tapping the re_group area hands the group bean and its position to the
 * EventT set through setEvent. The backing list is the caller's own object. clearData swaps in a
 * new list, while setData appends into the current one, so the caller sees the additions too.
 */
package com.example.mofajingling.ui.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mofajingling.R;
import com.example.mofajingling.bean.EmotListBean;
import com.example.mofajingling.bean.MyGroupListBean;

import java.util.List;

public class GroupMapAdapter extends RecyclerView.Adapter {
    Activity mActivity;
    List<MyGroupListBean.DataBean> list;
    /**
     * Receives row taps. setEvent returns the adapter, so the call can be chained right after
     * construction.
     */
    private EventT event;

    public GroupMapAdapter(Activity mActivity, List<MyGroupListBean.DataBean> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    public void clearData(List<MyGroupListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView gropu_name, group_num;
        RelativeLayout re_group;
        ImageView red_circle;
        private RecyclerView group_item_recycle;

        public ViewHolder(View view) {
            super(view);
            gropu_name = view.findViewById(R.id.gropu_name);
            group_num = view.findViewById(R.id.group_num);
            group_item_recycle = view.findViewById(R.id.group_item_recycle);
            re_group = view.findViewById(R.id.re_group);
            red_circle = view.findViewById(R.id.red_circle);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给ViewHolder设置布局文件
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_gropu_map, parent, false);
        return new ViewHolder(view);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.gropu_name.setText(list.get(position).getName());
        List<MyGroupListBean.DataBean.ImgListBean> img_list = list.get(position).getImg_list();
        // A new nested adapter and a new horizontal LinearLayoutManager are built on every bind,
        // so a recycled row never keeps the previous group's images.
        GroupMapItemAdapter groupMapItemAdapter = new GroupMapItemAdapter(mActivity, img_list);
        viewHolder.group_item_recycle.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        viewHolder.group_item_recycle.setAdapter(groupMapItemAdapter);
        // The text reads 共N张, so a group whose getNum() is 12 shows 共12张.
        viewHolder.group_num.setText("共" + list.get(position).getNum() + "张");

        viewHolder.re_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is read from the list at click time, using the position captured when
                // the row was bound.
                MyGroupListBean.DataBean bean = list.get(position);
                event.joinClass(bean, position);
            }
        });
        // Both branches set visibility, because a recycled row may still carry the other state.
        if (!list.get(position).isSee()){
            viewHolder.red_circle.setVisibility(View.VISIBLE);
        }else {
            viewHolder.red_circle.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position, List<MyGroupListBean.DataBean> typeData);
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface EventT {
        void joinClass(MyGroupListBean.DataBean bean, int position);
    }

    public GroupMapAdapter setEvent(EventT event) {
        this.event = event;
        return this;
    }

    /**
     * Returns the inner list of an EmotListBean, or null when its data part is null.
     */
    private List<EmotListBean.DataBean.ListBean> setTypeList(EmotListBean data) {
        EmotListBean.DataBean dataBean = data.getData();
        if (dataBean != null) {
            return dataBean.getList();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends in place to the list object last given to the constructor or to clearData, then
     * rebinds every row.
     */
    public void setData(List<MyGroupListBean.DataBean> imglist) {
        this.list.addAll(imglist);
        notifyDataSetChanged();
    }

    /**
     * Each row's id equals its position.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
