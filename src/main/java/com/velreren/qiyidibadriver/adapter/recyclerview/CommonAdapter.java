/*
 * Generic RecyclerView adapter that binds one layout per row by handing each holder and its item
 * to the subclass's convert. Click and long-click listeners are attached once, when a holder is
 * created, not on every bind. They look up the row's current adapter position at tap time, so they
 * stay tied to the right item after rows move or are reused.
 */
package com.velreren.qiyidibadriver.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velreren.qiyidibadriver.adapter.ViewHolder;

import java.util.List;

/**
 * One layout for every row. The adapter shows the list it was given, so callers change that same
 * list and then notify. A tap on a row goes to the OnItemClickListener with the row's item.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private Context mContext;
    private int mLayoutId;
    private List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    public abstract void convert(ViewHolder holder, T t);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position here, rather than capturing the bind position, keeps the
                // tap tied to the row's present item.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null) {
                    // The listener's boolean decides whether the long press counts as handled;
                    // with no listener, false is returned and the press stays unhandled.
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs on every bind, including reuse, so convert must set each view it touches or the
        // previous row's values remain.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
