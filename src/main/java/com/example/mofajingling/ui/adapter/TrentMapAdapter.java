/*
 * Shows wallpaper items in a RecyclerView, each row with a rounded image, a name and a count taken
 * from the shared list. Images load through Glide, which shows a one-tenth-size thumbnail first
 * and then the full picture. The adapter keeps the caller's list itself: setData appends into it,
 * clearData swaps in another list, and both redraw every row. Taps on an image go to the
 * registered OnItemClickListener with the position and the whole list.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.bean.DymicWallpagerBean;
import com.example.mofajingling.view.RoundImageView;

import java.util.List;

public class TrentMapAdapter extends RecyclerView.Adapter {

    Activity       mActivity;
    /**
     * Assigned by reference in the constructor, so items that setData adds also appear in the
     * caller's list.
     */
    List<DymicWallpagerBean.DataBean.ListBean> imglist;

    private OnItemClickListener mListener;





    public TrentMapAdapter(Activity activity, List<DymicWallpagerBean.DataBean.ListBean> imglist) {
        mActivity = activity;
        this.imglist = imglist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_trent_map, viewGroup, false);


        return new ViewHolder(view);
    }




    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.name.setText(imglist.get(position).getName());

        // thumbnail(0.1f) shows a version at one tenth of full size until the full image finishes
        // loading.
        Glide.with(mActivity).load(imglist.get(position).getUrl()).thumbnail(0.1f).into(viewHolder.trent_img);
        viewHolder.trent_img.setRadius(22);
        viewHolder.trent_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound; the list passed is
                // whatever imglist holds at tap time.
                mListener.OnItemClick(position,imglist);
            }
        });
        // Appending "" makes a String, so the CharSequence overload of setText is used and not the
        // int overload, which expects a string resource id.
        viewHolder.num.setText(imglist.get(position).getNum()+"");

    }


    @Override
    public int getItemCount() {
        return imglist.size();
    }

    /**
     * Appends to the current backing list, which is the list last given to clearData if that was
     * called.
     */
    public void setData(List<DymicWallpagerBean.DataBean.ListBean> list) {
        imglist.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData(List<DymicWallpagerBean.DataBean.ListBean> list){
        // Replaces the reference rather than emptying the old list, so the passed list becomes the
        // one setData appends to.
        this.imglist = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void OnItemClick(int postion, List<DymicWallpagerBean.DataBean.ListBean> listBeans);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mListener = l;
    }

    /**
     * The id is simply the row index, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Looks up the three child views once per inflated row so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        private RoundImageView trent_img;
        TextView num;
        TextView name;

        public ViewHolder(final View view) {
            super(view);
            trent_img = view.findViewById(R.id.trent_img);
            num = view.findViewById(R.id.num);
            name = view.findViewById(R.id.name);

        }


    }
}
