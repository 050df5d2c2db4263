/*
 * Shows Teacher items as circular avatars, each with an optional subject label and the teacher's
 * name. The avatar path is appended to a fixed image host, and the subject label is hidden when
 * there is no subject. The adapter starts without a list, and items are added afterwards.
 */
package com.live.tv.mvp.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.Teacher;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeTopTeacherAdapter extends RecyclerArrayAdapter<Teacher> {

    public String type;

    public HomeTopTeacherAdapter(Context context) {
        super(context);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<Teacher> {
        private CircleImageView ivAvatar;
        private TextView type;
        private TextView name;


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_teacher);
            ivAvatar = $(R.id.ivAvatar);
            type = $(R.id.type);
            name = $(R.id.name);

        }

        @Override
        public void setData(Teacher person) {

            Log.i(ViewHolder.class.getSimpleName(), "position" + getDataPosition());
            // The tx drawable replaces the avatar only when the load fails. No placeholder is set
            // while it loads.
            Glide.with(getContext())
                    .load("http://images.example-edu.example" + person.getPath())
                    .error(R.drawable.tx)
                    .into(ivAvatar);
            // An empty or null subject hides the label with INVISIBLE, which keeps its space in
            // the layout. The VISIBLE branch restores the label on recycled rows that hid it
            // earlier.
            if (TextUtils.isEmpty(person.getSUBJECT())) {
                type.setVisibility(View.INVISIBLE);
            } else {
                type.setVisibility(View.VISIBLE);
                type.setText(person.getSUBJECT());
            }
            name.setText(person.getNAME());
        }
    }
}
