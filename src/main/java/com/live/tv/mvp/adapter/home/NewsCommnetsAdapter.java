/*
 * Binds comment records into rows that show the author, avatar, time, reply count and text, each
 * with a nested list of that comment's replies. The outer RecyclerArrayAdapter creates one
 * BBsHomeViewHolder per row, and setData fills the row and attaches a new reply adapter on every
 * bind. Taps on the thumbs-up label and on any reply row go to the OnSelectListener with the outer
 * row's data position, so the host screen decides what to do. The click handlers call the listener
 * directly, so setOnSelectListener must be called before the list can be tapped.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.Comments;
import com.live.tv.util.SpSingleInstance;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NewsCommnetsAdapter extends RecyclerArrayAdapter<Comments.RecordsBean> {
    /**
     * Receives thumbs-up and reply taps from every holder of this adapter. It is shared by all
     * rows, so replacing it changes the target for rows already on screen.
     */
    public OnSelectListener selectListener;

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }


    public NewsCommnetsAdapter(Context context, List<Comments.RecordsBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is not consulted.
        return new BBsHomeViewHolder(parent);
    }

    /**
     * Holds the views of one comment row. The nested reply RecyclerView gets its layout manager
     * once here and a new adapter on each setData.
     */
    public class BBsHomeViewHolder extends BaseViewHolder<Comments.RecordsBean> {
        private TextView time;
        private TextView content;
        private TextView zan;
        private TextView huifu;
        private TextView name;
        private CircleImageView ivAvatar;

        private RecyclerView zi_comments;

        public BBsHomeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_comments);

            time = $(R.id.time);
            content = $(R.id.content);
            zan = $(R.id.zan);
            huifu = $(R.id.huifu);
            name = $(R.id.name);
            ivAvatar = $(R.id.ivAvatar);
            zi_comments = $(R.id.zi_comments);
            // The layout manager is set once because the holder and its inner RecyclerView are
            // reused across binds. Turning off nested scrolling lets the reply list size itself
            // inside the outer list instead of scrolling on its own.
            zi_comments.setLayoutManager(new LinearLayoutManager(getContext()));
            zi_comments.setNestedScrollingEnabled(false);
        }

        @Override
        public void setData(final Comments.RecordsBean comment) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // For a logged-in user whose type is "02", the reply count label is hidden. INVISIBLE
            // keeps its space in the layout, so the row does not shift.
            if (SpSingleInstance.getSpSingleInstance().userBean != null
                    && "02".equals(SpSingleInstance.getSpSingleInstance().userBean.getType())){
                huifu.setVisibility(View.INVISIBLE);
            }

            // TextUtils.isEmpty is true for both null and "", so a missing member name shows the
            // anonymous label.
            if (TextUtils.isEmpty(comment.getMemberName())){
                name.setText("匿名者");
            }else {
                name.setText(comment.getMemberName());
            }
            // The avatar URL is a fixed image host followed by memberLogo. If the load fails, the
            // R.drawable.tx image is shown.
            Glide.with(getContext())
                    .load("http://img.edu-portal.example/" + comment.getMemberLogo())
                    .error(R.drawable.tx)
                    .into(ivAvatar);
            time.setText(comment.getCreateTime());
            // The thumbs-up label shows only its icon, so its text is cleared on every bind.
            zan.setText("");
            // Concatenating with "" turns the int reply count into text, for example 3 becomes
            // "3".
            huifu.setText(comment.getCommentCount() + "");
            content.setText(comment.getContent());

            final List<Comments.RecordsBean.ReplyListBean> responseBeanList = comment.getReplyList();
            // An isThumbup of 0 shows the un-liked icon and 1 shows the liked icon. Any other
            // value leaves the drawable the recycled view already had.
            if (comment.getIsThumbup()==0){
                zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.s_ic_go3x, 0, 0, 0);
            }else if (comment.getIsThumbup() ==1){
                zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.s_ic_go_pre2x, 0, 0, 0);
            }
            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the user taps, not when the row is bound, so it
                    // stays correct after items above this row are inserted or removed.
                    selectListener.OnZan(getDataPosition());
                }
            });

            // A new adapter is built on each bind over this comment's reply list. Each reply row
            // reads "name : content".
            zi_comments.setAdapter(new CommonAdapter<Comments.RecordsBean.ReplyListBean>(getContext(), R.layout.item_zi_comments, responseBeanList) {
                @Override
                protected void convert(ViewHolder holder, Comments.RecordsBean.ReplyListBean data, int position) {
                    if (TextUtils.isEmpty(data.getMemberName())){
                        holder.setText(R.id.comments_tv, "匿名者" + " : " + data.getContent());
                    }else{
                        holder.setText(R.id.comments_tv, data.getMemberName() + " : " + data.getContent());
                    }

                    LinearLayout comm = holder.getView(R.id.comm);
                    comm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // This getDataPosition belongs to the outer comment holder, so tapping
                            // any reply reports the comment's position, not the reply's index.
                            selectListener.OnClick(getDataPosition());
                        }
                    });
                }
            });
        }
    }

    /**
     * Implemented by the host. Both methods receive the comment's data position in the outer
     * adapter.
     */
    public interface OnSelectListener {
        void OnClick(int position);
        void OnZan(int position);
    }


}
