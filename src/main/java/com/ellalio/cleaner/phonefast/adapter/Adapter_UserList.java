/*
 * Shows trays as rows with the user's full name and a circular profile picture loaded by Glide. A
 * tap on a row's layout is reported to the Interface_UserList given at construction, together with
 * that row's position and tray.
 */
package com.ellalio.cleaner.phonefast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.interfaces.Interface_UserList;
import com.ellalio.cleaner.phonefast.model.story.Model_Tray;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class Adapter_UserList extends RecyclerView.Adapter<Adapter_UserList.ViewHolder> {
    private Context mContext;
    /**
     * Used as given; getItemCount treats null as empty.
     */
    private ArrayList<Model_Tray> mTrayModelArrayList;
    private Interface_UserList mUserListInterface;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rr_RLStoryLayout;
        public CircleImageView mStory_icon;
        public TextView txt_real_name;

        public ViewHolder(View view) {
            super(view);
            this.txt_real_name = (TextView) view.findViewById(R.id.real_name);
            this.mStory_icon = (CircleImageView) view.findViewById(R.id.story_icon);
            this.rr_RLStoryLayout = (RelativeLayout) view.findViewById(R.id.RLStoryLayout);
        }
    }

    public Adapter_UserList(Context context, ArrayList<Model_Tray> arrayList, Interface_UserList interface_UserList) {
        this.mContext = context;
        this.mTrayModelArrayList = arrayList;
        this.mUserListInterface = interface_UserList;
    }

    @Override
    public int getItemCount() {
        return this.mTrayModelArrayList == null ? 0 : this.mTrayModelArrayList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.txt_real_name.setText(this.mTrayModelArrayList.get(position).getUser().getFull_name());
        // thumbnail(0.2f) makes Glide first load the same picture at a fifth of the target size
        // and show it until the full image is ready.
        Glide.with(this.mContext).load(this.mTrayModelArrayList.get(position).getUser().getProfile_pic_url()).thumbnail(0.2f).into(viewHolder.mStory_icon);
        viewHolder.rr_RLStoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time to fetch the tray again, so the callback
                // gets the item that was in that slot when the row was bound.
                Adapter_UserList.this.mUserListInterface.userListClick(position,
                        Adapter_UserList.this.mTrayModelArrayList.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates item_user_list without attaching, leaving RecyclerView to add the row.
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_user_list, viewGroup, false));
    }
}
