/*
 * Supplies ViewPager pages for a list of media file paths, one inflated page per path.
 * instantiateItem builds each page, shows a play badge or a headphone image based on substring
 * tests on the path, and wires a tap that opens video in Activity_VideoView or passes audio to
 * another app through a FileProvider URI. The page View itself is the key object handed back to
 * the pager, so isViewFromObject compares by identity and destroyItem removes that View directly.
 */
package com.ellalio.cleaner.phonefast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;

import java.io.File;
import java.util.ArrayList;

public class AdapterPager extends PagerAdapter {
    public ArrayList<String> stringArrayList;
    public FragmentManager fragmentManager;
    public Context context;

    public AdapterPager(ArrayList<String> mstringArrayList, Context mcontext, FragmentManager mfragmentManager) {
        this.stringArrayList=mstringArrayList;
        this.context=mcontext;
        this.fragmentManager=mfragmentManager;
    }

    @Override
    public int getItemPosition(Object object) {
        // Lookup is by equals against the path strings, so any object not in the list gets POSITION_NONE and
        // a listed one keeps its index.
        int index = this.stringArrayList.indexOf(object);
        if (index == -1)
            return POSITION_NONE;
        else
            return index;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        LayoutInflater inflater =(LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.picture_browser_pager,parent, false);
        ImageView img=view.findViewById(R.id.img);
        RelativeLayout rrmain=view.findViewById(R.id.rrmain);
        ImageView playbtn=view.findViewById(R.id.playbtn);

        parent.addView(view);
        // The match is on the substring anywhere in the path, not only the extension, so a path
        // such as "/x/mp4clips/a.jpg" also gets the play badge.
        if (stringArrayList.get(position).contains("mp4") || stringArrayList.get(position).contains("mp3")) {
            playbtn.setVisibility(View.VISIBLE);
        } else {
            playbtn.setVisibility(View.GONE);
        }

         // When the next into() targets the same ImageView, Glide clears this earlier request, so
         // the branch below decides what is finally shown.
         Glide.with(context)
                .load(stringArrayList.get(position))
                .apply(new RequestOptions().fitCenter())
                 .into(img);
         // Audio files show a fixed headphone drawable instead of Glide trying to decode the audio
         // file as an image.
         if (stringArrayList.get(position).contains("mp3")){
            Glide.with(context)
                    .load(R.drawable.headphone)
                    .placeholder(R.drawable.headphone)
                    .apply(new RequestOptions().fitCenter())
                    .into(img);
        } else {
            Glide.with(context)
                    .load(stringArrayList.get(position))
                    .apply(new RequestOptions().fitCenter())
                    .into(img);
        }
        // The listener captures this page's position, and "mp4" is tested before "mp3", so a path
        // containing both opens the video player; a path with neither does nothing on tap.
        rrmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 if (stringArrayList.get(position).contains("mp4")) {
                    if (stringArrayList.size() == 0){
                        return;
                    }
                    Intent intent=new Intent(context, Activity_VideoView.class);
                    // Activity_VideoView receives the file under the "path" extra.
                    intent.putExtra("path",stringArrayList.get(position));
                     context.startActivity(intent);
                }

                 else  if (stringArrayList.get(position).contains("mp3")) {
                    if (stringArrayList.size() == 0) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    File outputFile=new File(stringArrayList.get(position));
                    // The authority is the package name plus ".provider", which has to match a
                    // provider declared in the manifest; getUriForFile throws
                    // IllegalArgumentException for a file outside that provider's configured
                    // paths.
                    Uri uri=  FileProvider.getUriForFile(context,context.getPackageName() + ".provider", outputFile);
                     intent.setDataAndType(uri,"audio/*");
                    // The read grant lets the receiving app open the content URI without its own
                    // storage permission.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                     context.startActivity(intent);
                }


            }
    });
        return view;

}
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned by instantiateItem for this position.
        container.removeView((View)object);

    }
    @Override
    public int getCount() {
        return this.stringArrayList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view==object);
    }
}
