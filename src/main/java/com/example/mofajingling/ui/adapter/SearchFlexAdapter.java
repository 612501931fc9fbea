/*
 * Lists search tag strings and lets the last row switch between a short tag list and a long one.
 * The adapter starts on tagList. The more control on the final row flips isExpand and calls
 * setData with morelist or tagList, which replaces norList and redraws. Tapping a tag's text
 * reports its position and the list shown at that moment.
 */
package com.example.mofajingling.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mofajingling.R;

import java.util.List;

public class SearchFlexAdapter extends RecyclerView.Adapter {
    List<String> norList;
    Activity mActivity;
    private OnItemClickListener mListener;
    List<String> tagList;
    private List<String> morelist;
    /**
     * False while tagList is shown and true while morelist is shown; it starts false to match
     * norList starting as tagList.
     */
    boolean isExpand = false;

    public SearchFlexAdapter(Activity mActivity, List<String> tagList, List<String> morelist) {
        this.mActivity = mActivity;
        this.tagList = tagList;
        this.morelist = morelist;
        this.norList = tagList;
    }

    public void setData(List<String> list) {
        norList = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHoder = (ViewHolder) holder;
        mHoder.tag_text.setText(norList.get(position));

        // Only the last row carries the toggle: with 5 short tags it sits on row 4, and after
        // expanding to 12 tags it moves to row 11.
        if (position == norList.size() - 1) {
            mHoder.re_more.setVisibility(View.VISIBLE);
            mHoder.re_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isExpand) {
                        isExpand = false;
                        setData(tagList);

                    } else {
                        isExpand = true;
                        setData(morelist);
                    }
                }
            });
        } else {
            // Hiding is needed because a recycled holder that last showed the final row would
            // otherwise keep its toggle visible.
            mHoder.re_more.setVisibility(View.GONE);
        }

        mHoder.tag_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // norList is read at tap time, so the list reported is whichever of the two lists
                // is showing then.
                mListener.OnItemClick(position, norList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return norList.size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tag_text;
        private RelativeLayout re_more;


        public ViewHolder(View inflate) {
            super(inflate);
            tag_text = inflate.findViewById(R.id.tag_text);
            re_more = inflate.findViewById(R.id.re_more);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int posion, List<String> imglist);

    }

}
