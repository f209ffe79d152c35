/*
 * Shows picked picture or video paths plus one add tile in a RecyclerView, and reports taps and
 * delete taps to a registered listener. Each entry is a path string, and the literal "button"
 * marks the add tile. That tile shows only the add icon, and the icon hides once the list holds
 * more than nine entries. Other entries load through ImageLoad, with gif paths sent to the gif
 * loader. The click handlers read mListener when tapped, so setListener may be called before or
 * after binding.
 */
package com.ralrorex.dingding.module.dynamic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.glide.ImageLoad;

import java.util.List;

public class DynamicPublicAdapter extends RecyclerView.Adapter<DynamicPublicAdapter.DynamicPublicViewHolder>{
    private Activity mActivity;
    /**
     * Kept as given, not copied, so getItemCount and binding see the caller's later edits.
     */
    private List<String> mList;
    private onListener mListener;

    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public DynamicPublicAdapter(Activity mActivity,List<String> mList){
        this.mActivity = mActivity;
        this.mList = mList;
    }

    @NonNull
    @Override
    public DynamicPublicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_public_picture_video,parent,false);
        return new DynamicPublicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicPublicViewHolder holder, int position) {
        String path = mList.get(position);
        // Entries must be non-null, since equals is called on them.
        if(path.equals("button")){
            // Nine paths plus the button give a size of 10, so the add icon hides; eight paths
            // plus the button give 9, so it shows.
            if(mList.size() > 9){
                holder.mIvButtonIcon.setVisibility(View.GONE);
            }else{
                holder.mIvButtonIcon.setVisibility(View.VISIBLE);
            }
            holder.mIvPicVideoIcon.setVisibility(View.GONE);

            holder.mIvDelete.setVisibility(View.GONE);
        }else{
            holder.mIvButtonIcon.setVisibility(View.GONE);
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
            holder.mIvDelete.setVisibility(View.VISIBLE);
            // Matches ".gif" anywhere in the path and is case-sensitive.
            if(path.contains(".gif")){
                ImageLoad.loadImagGif(mActivity,path,holder.mIvPicVideoIcon);
            }else{
                ImageLoad.loadImage(mActivity,path,holder.mIvPicVideoIcon);
            }
        }
        // Holders are reused, so both listeners are set again on every bind, capturing this bind's
        // position and path.
        holder.itemView.setOnClickListener(view -> {
            if(mListener != null){
                mListener.onClick(position,path);
            }
        });

        holder.mIvDelete.setOnClickListener(view -> {
            if(mListener != null){
                mListener.deletePicOrVideo(position,path);
            }
        });

        // setRadius takes pixels.
        holder.mCardView.setRadius(15f);
        holder.mCardView.setCardElevation(0f);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class DynamicPublicViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.iv_pic_video_icon)
        ImageView mIvPicVideoIcon;
        @BindView(R.id.iv_button_icon)
        ImageView mIvButtonIcon;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;

        public DynamicPublicViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields, so item_dynamic_public_picture_video must contain
            // all four ids.
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Both callbacks get the position and path captured at bind time; for the add tile the path is
     * "button".
     */
    public interface onListener{
        void onClick(int position,String pathOrText);
        void deletePicOrVideo(int position,String pathOrText);
    }
}
