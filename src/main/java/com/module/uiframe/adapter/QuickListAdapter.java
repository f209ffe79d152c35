/*
 * Feeds a RecyclerView from one list while subclasses pick the layout per view type, prepare child
 * views once per holder and bind rows. Each new holder gets the adapter as its root click
 * listener. Each bind tags that root with its holder, which onClick reads back to turn a tap into
 * the item at the holder's current position for the OnItemClickListener. The data methods change
 * the shared datas list and then send the matching notification; writing to the public list
 * directly sends none.
 */
package com.module.uiframe.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.module.uiframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter where subclasses supply the layout per view type, the child view setup and the
 * binding. The adapter itself is the click listener of every row root and finds the clicked item
 * through the view holder tag stored at bind time and its current adapter position.
 */
public abstract class QuickListAdapter<T> extends RecyclerView.Adapter<QuickListAdapter.VH> implements View.OnClickListener {
    public AppCompatActivity activity;
    public List<T> datas;

    public QuickListAdapter(AppCompatActivity activity) {
        this.activity=activity;
        datas= new ArrayList<>();
    }

    /**
     * Keeps the given list itself, so later add, remove and replace calls change the caller's list
     * too.
     */
    public QuickListAdapter(AppCompatActivity activity, List<T> datas) {
        this.activity=activity;
        this.datas = datas;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * A null list is ignored. Otherwise the contents are replaced in place, keeping the same list
     * object, and every row is redrawn.
     */
    public void setDatas(List<T> datas) {
        if(datas==null){
            return;
        }
        synchronized (this){
            this.datas.clear();
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * The size taken before adding is the new item's index: with 3 items the insert is reported at
     * 3.
     */
    public void addData(T data){
        int position=datas.size();
        datas.add(data);
        notifyItemInserted(position);
    }

    /**
     * With 3 items and 2 new ones, rows 3 and 4 are reported both as inserted and as changed.
     */
    public void addDatas(List<T> newDatas){
        int position=datas.size();
        datas.addAll(newDatas);
        notifyItemRangeInserted(position,newDatas.size());
        notifyItemRangeChanged(position,newDatas.size());
    }

    /**
     * indexOf finds the first item equal to data by equals, and that index is both removed and
     * reported.
     */
    public void removeData(T data){
        int position=datas.indexOf(data);
        datas.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH vh = VH.get(parent, getLayoutId(viewType));
        doInitCustomerViews(vh);
        // One listener, this adapter, serves every row; rebinding only changes the tag it reads.
        vh.convertView.setOnClickListener(this);
        return vh;
    }


    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(holder, datas, position);
        // onClick reads this tag back; it holds the row's view holder, whose adapter position is current.
        holder.convertView.setTag(R.id._position,holder);
    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as 0 rows, and any exception is printed and also gives 0.
            return datas == null ? 0 : datas.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        try {
            if(onItemClickListener!=null){
                // NO_POSITION means the holder's row was removed or is awaiting a layout update,
                // so the click is dropped; any exception here is printed and swallowed.
                int position= ((VH) v.getTag(R.id._position)).getAdapterPosition();
                if(position==RecyclerView.NO_POSITION){
                    return;
                }
                onItemClickListener.onItemClick(v,position,datas.get(position));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener onItemClickListener;
    public interface OnItemClickListener<T>{
        void onItemClick(View view,int position,T data);
    }


    /**
     * 初始化子Views，
     *
     */
    public abstract void doInitCustomerViews(@NonNull VH holder);

    /**
     * Receives the full list and the row index rather than a single item.
     */
    public abstract void bind(VH holder, List<T> datas, int position);

    /**
     * Unless a subclass overrides getItemViewType, RecyclerView passes 0 here.
     */
    public abstract int getLayoutId(int viewtype);
    public static class VH extends RecyclerView.ViewHolder{
        public View convertView;
        public SparseArray<View> views;

        public VH(@NonNull View convertView) {
            super(convertView);
            this.convertView=convertView;
            views = new SparseArray<>();
        }

        public static VH get(@NonNull ViewGroup parent, int resId) {
            View convertView= LayoutInflater.from(parent.getContext()).inflate(resId,parent,false);
            return new VH(convertView);
        }

        public <V extends View> V getView(@IdRes int viewId) {
            // Each id is looked up with findViewById once per holder and then served from the
            // SparseArray; the cast to V is unchecked, so asking for the wrong view type fails at
            // the caller's assignment.
            View view = views.get(viewId);
            if (view == null) {
                view = convertView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

        public TextView setText(@IdRes int viewId, String value) {
            TextView r = this.getView(viewId);
            r.setText(value);
            return r;
        }

        public ImageView setImage(@IdRes int viewId, Bitmap bitmap) {
            ImageView r = this.getView(viewId);
            r.setImageBitmap(bitmap);
            return r;
        }

        public ImageView setImageResource(@IdRes int viewId, int resId) {
            ImageView r = this.getView(viewId);
            r.setBackgroundResource(resId);
            return r;
        }

        public CheckBox setChecked(int viewId, boolean isCheck) {
            CheckBox r = this.getView(viewId);
            r.setChecked(isCheck);
            return r;

        }


    }
}
