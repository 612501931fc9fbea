/*
 * BaseAdapter for image urls that inflates item_classify_img only when no view is offered for
 * reuse and keeps its image view in a holder stored as the view's tag. Each cell loads its string
 * with Glide, and the entry "full" keeps its cell invisible. refreshData swaps in a new list and
 * redraws.
 */
package com.example.mofajingling.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.example.mofajingling.R;
import com.example.mofajingling.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends BaseAdapter {

    private Context context;
    List<String> imglist = new ArrayList<String>();
    public  MyAdapter(Context context, List<String> imglist){
        this.context = context;
        this.imglist = imglist;
    }

    public void refreshData(List<String> imglist){
        this.imglist = imglist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imglist.size();
    }

    @Override
    public Object getItem(int position) {
        return imglist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so layout params from the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classify_img, null);
            holder.video_img=convertView.findViewById(R.id.video_img);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for every entry, "full" included; entries must be non-null because equals is called
        // on them next.
        Glide.with(context).load(imglist.get(position)).thumbnail(0.1f).into(holder.video_img);

        // "full" marks a placeholder cell that stays hidden
        if (imglist.get(position).equals("full")){
            convertView.setVisibility(View.INVISIBLE);
        }else {
            // A reused view may have been hidden by an earlier "full" entry, so visibility is set
            // back on each bind.
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private class ViewHolder{
        RoundImageView video_img;
    }
}
