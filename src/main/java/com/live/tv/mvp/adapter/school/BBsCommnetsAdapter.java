/*
 * Renders forum comments, each with author name, avatar, time, like and reply controls, and a
 * nested list of its replies. Every bind rebuilds the nested CommonAdapter from the comment's
 * reply list and re-attaches click handlers that forward to the one public selectListener: OnZan
 * for the like view, and OnClick for the reply view and for any reply row. The reply control is
 * hidden for a logged-in user whose type, read from SpSingleInstance, is "02".
 */
package com.live.tv.mvp.adapter.school;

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

public class BBsCommnetsAdapter extends RecyclerArrayAdapter<Comments.RecordsBean> {

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Both callbacks get the comment and the holder's data position read at the moment of the tap.
     */
    public interface OnSelectListener {
        void OnClick(Comments.RecordsBean comment, int position);
        void OnZan(Comments.RecordsBean comment, int position);

    }

    /**
     * Every click handler calls this without a null check, so it must be set before any row can be
     * tapped.
     */
    public OnSelectListener selectListener;

    public BBsCommnetsAdapter(Context context, List<Comments.RecordsBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BBsHomeViewHolder(parent);
    }

    public class BBsHomeViewHolder extends BaseViewHolder<Comments.RecordsBean> {

        private TextView time = $(R.id.time);
        private TextView content = $(R.id.content);
        private TextView zan = $(R.id.zan);
        private TextView huifu = $(R.id.huifu);
        private TextView name = $(R.id.name);
        private CircleImageView ivAvatar = $(R.id.ivAvatar);
        private RecyclerView zi_comments = $(R.id.zi_comments);

        public BBsHomeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_bbs_comments);
            zi_comments.setLayoutManager(new LinearLayoutManager(getContext()));
            // Nested scrolling is turned off so the inner reply list scrolls with the outer list
            // rather than on its own.
            zi_comments.setNestedScrollingEnabled(false);
        }

        @Override
        public void setData(Comments.RecordsBean comment) {
            Log.i("ViewHolder", "position" + getDataPosition());

            // A null or empty member name shows the anonymous label instead.
            if (TextUtils.isEmpty(comment.getMemberName())) {
                name.setText("匿名者");
            } else {
                name.setText(comment.getMemberName());
            }

            // INVISIBLE hides the reply control but keeps its space, so the row layout does not
            // shift.
            if (SpSingleInstance.getSpSingleInstance().userBean != null
                    && "02".equals(SpSingleInstance.getSpSingleInstance().userBean.getType())) {
                huifu.setVisibility(View.INVISIBLE);
            }

            Glide.with(getContext())
                    .load("http://img.school-app.example/" + comment.getMemberLogo())
                    .error(R.drawable.tx)
                    .into(ivAvatar);
            time.setText(comment.getCreateTime());
            // The like view carries no text, only an icon, while the reply view shows
            // getCommentCount.
            zan.setText("");
            huifu.setText("" + comment.getCommentCount());

            content.setText(comment.getContent());

            List<Comments.RecordsBean.ReplyListBean> responseBeanList = comment.getReplyList();

            // An isThumbup of 0 shows the unliked icon and 1 the liked one; any other value leaves
            // whatever drawable the view already had.
            if (comment.getIsThumbup() == 0) {
                zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.s_ic_go3x, 0, 0, 0);
            } else if (comment.getIsThumbup() == 1) {
                zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.s_ic_go_pre2x, 0, 0, 0);
            }

            zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectListener.OnZan(comment, getDataPosition());
                }
            });

            huifu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectListener.OnClick(comment, getDataPosition());
                }
            });

            // A new nested adapter is built on every bind straight from getReplyList, so the
            // replies always match the bound comment.
            zi_comments.setAdapter(new CommonAdapter<Comments.RecordsBean.ReplyListBean>(getContext(), R.layout.
                    item_zi_comments, responseBeanList) {
                @Override
                protected void convert(ViewHolder holder, Comments.RecordsBean.ReplyListBean data, int position) {

                    if (!TextUtils.isEmpty(data.getMemberName())) {
                        holder.setText(R.id.comments_tv, data.getMemberName() + " : " + data.getContent());
                    } else {
                        holder.setText(R.id.comments_tv, "匿名者 : " + data.getContent());
                    }

                    LinearLayout comm = holder.getView(R.id.comm);
                    // A tap on any reply row reports the parent comment, so the receiver handles
                    // it the same as a tap on the reply control.
                    comm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectListener.OnClick(comment, getDataPosition());
                        }
                    });

                }
            });
        }

    }
}
