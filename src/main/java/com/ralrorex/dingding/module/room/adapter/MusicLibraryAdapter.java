/*
 * Lists the songs of a room's music library in one of two modes chosen by type. Type 1 shows an
 * upload button and the duration for each song; any other value shows the uploader details and an
 * add button. Adding a song hides its button and marks the bean as added. When a callback is
 * registered, it also receives a request carrying the current user, the song and the room taken
 * from NewRoomManager. Upload clicks go straight to the hosting RoomMusicNativeActivity, and the
 * caller's bean list is written to whenever a song is added.
 */
package com.ralrorex.dingding.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.module.room.NewRoomManager;
import com.ralrorex.dingding.module.room.RoomMusicNativeActivity;
import com.ralrorex.dingding.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.ralrorex.dingding.network.bean.RoomMusicLibraryBean;

import java.util.List;

public class MusicLibraryAdapter extends RecyclerView.Adapter<MusicLibraryAdapter.MusicLibraryViewHolder> {
    private Context mContext;
    private List<RoomMusicLibraryBean.DataBean.ListBean> mBeanList;
    /**
     * Optional receiver for add requests; if none is set, an add still hides the button and marks
     * the bean.
     */
    public MusicLibraryAdapterCallBack mManageCallBack;
    /**
     * A value of 1 selects the upload mode; the two-argument constructor leaves it at 0, which is
     * the add mode.
     */
    private int type;
    public interface MusicLibraryAdapterCallBack {
        void roomAddOrDeleteMusic(RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean);
    }

    public void setMusicLibraryAdapterCallBack(MusicLibraryAdapterCallBack manageCallBack) {
        mManageCallBack = manageCallBack;
    }

    public MusicLibraryAdapter(Context context, List<RoomMusicLibraryBean.DataBean.ListBean> beanList) {
        mBeanList = beanList;
        mContext = context;
    }
    public MusicLibraryAdapter(Context context, List<RoomMusicLibraryBean.DataBean.ListBean> beanList,int type) {
        mBeanList = beanList;
        mContext = context;
        this.type = type;
    }



    @NonNull
    @Override
    public MusicLibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MusicLibraryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_music_library, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicLibraryViewHolder holder, final int position) {
        holder.mTvSongName.setText(mBeanList.get(position).getMusicName());
        holder.mTvSinger.setText(mBeanList.get(position).getMusicSinger());
        // The uploader line is a fixed prefix followed by the bean's user name.
        holder.mTvUploader.setText("上传："+mBeanList.get(position).getUserName());

        if (type==1){
            holder.ll_detail.setVisibility(View.GONE);
            holder.mIvAdd.setVisibility(View.GONE);
            holder.iv_upload.setVisibility(View.VISIBLE);
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(mBeanList.get(position).getDurationTime());
        }else{
            // A missing user name makes the detail block INVISIBLE rather than GONE, so the row
            // keeps its layout space.
            if (mBeanList.get(position).getUserName()==null){
                holder.ll_detail.setVisibility(View.INVISIBLE);
            }else{
                holder.ll_detail.setVisibility(View.VISIBLE);
            }
            holder.mIvAdd.setVisibility(View.VISIBLE);
            holder.iv_upload.setVisibility(View.GONE);
            holder.tv_time.setVisibility(View.GONE);

            // isAdd 0 means the song is not yet added and shows the button; any other value hides
            // it, overriding the VISIBLE set just above.
            if (mBeanList.get(position).getIsAdd() == 0) {
                holder.mIvAdd.setVisibility(View.VISIBLE);
            } else {
                holder.mIvAdd.setVisibility(View.GONE);
            }
        }

        // The listeners are set again on every bind, so a recycled holder acts on the position it
        // was last bound to.
        holder.mIvAdd.setOnClickListener(view -> {
            holder.mIvAdd.setVisibility(View.GONE);
            // Marking the bean keeps the button hidden when this row is bound again later.
            mBeanList.get(position).setIsAdd(1);
            if (mManageCallBack != null) {
                RoomAddOrDeleteMusicWriteBean roomAddOrDeleteMusicWriteBean = new RoomAddOrDeleteMusicWriteBean();
                // Concatenating with "" turns the numeric user id into the string the request
                // expects.
                roomAddOrDeleteMusicWriteBean.setUserId(UserCache.userId + "");
                roomAddOrDeleteMusicWriteBean.setMusicId(mBeanList.get(position).getMusicId());
                roomAddOrDeleteMusicWriteBean.setRoomId(NewRoomManager.getInstance().getRoomId());
                mManageCallBack.roomAddOrDeleteMusic(roomAddOrDeleteMusicWriteBean);
            }
        });

        // This cast needs the context to be a RoomMusicNativeActivity; any other context throws
        // ClassCastException when the upload button is clicked.
        holder.iv_upload.setOnClickListener(v -> {
            ((RoomMusicNativeActivity)mContext).uploadMusic(mBeanList.get(position));
        });

    }

    @Override
    public int getItemCount() {
        return mBeanList == null ? 0 : mBeanList.size();
    }

    class MusicLibraryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_song_name)
        TextView mTvSongName;
        @BindView(R.id.tv_singer)
        TextView mTvSinger;
        @BindView(R.id.tv_uploader)
        TextView mTvUploader;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.iv_add)
        ImageView mIvAdd;
        @BindView(R.id.iv_upload)
        ImageView iv_upload;
        @BindView(R.id.ll_detail)
        LinearLayout ll_detail;

        MusicLibraryViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the matching ViewBinding class, which
            // throws if item_music_library lacks any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
