/*
 * A RecyclerView adapter that shows image files as thumbnails, with an optional leading header
 * cell. When isHeaderView is true, position 0 is the header, whose tap asks DocumentActivity to
 * pick an image. Every file then sits one position later than its list index. Item cells load the
 * file with Picasso, open ImageViewerActivity with the file's absolute path on tap, and in header
 * mode offer a cancel icon that removes the file from the list. The same offset rule is applied in
 * binding, getModel, getItemCount and removal.
 */
package com.fenvotix.personalassistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.activity.DocumentActivity;
import com.fenvotix.personalassistant.activity.ImageViewerActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter{
    Context context;
    /**
     * Stores the caller's list reference, so removals made by the cancel icon change that same
     * list.
     */
    ArrayList<File>list;

    final int HEADER=1,ITEM=2;
    /**
     * Header mode is on unless isHeaderView(false) is called.
     */
    boolean isHeaderView=true;
    LayoutInflater inflater;

    public DocumentAdapter(Context context, ArrayList<File> list) {
        this.context = context;
        this.list = list;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataChange(ArrayList<File> list){
        this.list=list;
        // Swaps in the new list and redraws every cell.
        notifyDataSetChanged();
    }

    public void isHeaderView(boolean isHeaderView){
        // This does not notify the adapter. Holders already created also keep the cancel
        // visibility chosen when they were built.
        this.isHeaderView=isHeaderView;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        if(viewType== ITEM){
            View view=inflater.inflate(R.layout.document_cell,parent,false);
            holder=new ViewHolder(view);

        }else if (viewType==HEADER){
            View view=inflater.inflate(R.layout.document_header_cell,parent,false);
            holder=new Header(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder){
            File file;
            // The header takes position 0, so adapter position 3 maps to list index 2.
            if (isHeaderView){
                file=list.get(position-1);
            }else {
                file = list.get(position);
            }
            Picasso.with(context).load(file).into(((ViewHolder) holder).imageView);
        }
    }
    public int getItemViewType(int position){
        if (isHeaderView){
            // The size check holds for any list, so the header is shown at position 0 even when
            // the list is empty.
            if (list.size()>=0){
                if (position==0) {
                    return HEADER;
                }
            }
        }
        return ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; an empty list in header mode still yields 1 cell.
        return isHeaderView?list.size()+1:list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView,img_cancel;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView) itemView.findViewById(R.id.imageView);
            img_cancel=(ImageView)itemView.findViewById(R.id.img_cancel) ;
            // The cancel icon is shown only in header mode.
            if (!isHeaderView){
                img_cancel.setVisibility(View.GONE);
            }else {
                img_cancel.setVisibility(View.VISIBLE);
            }

            img_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus one matches the header offset, since cancel is only visible in
                    // header mode; adapter position 2 removes list index 1.
                    list.remove(getAdapterPosition()-1);
                    notifyDataSetChanged();
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context, ImageViewerActivity.class);
                    // getModel applies the same header offset to find the tapped file.
                    intent.putExtra("FILE_NAME",getModel(getAdapterPosition()).getAbsolutePath());
                    context.startActivity(intent);
                }
            });
        }
    }

    class Header extends RecyclerView.ViewHolder{
        ImageView imageView;
        public Header(View itemView) {
            super(itemView);
            imageView=(ImageView) itemView.findViewById(R.id.imageView);
            // The cast requires the adapter's context to be a DocumentActivity; any other context
            // throws ClassCastException on tap.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((DocumentActivity) context).pickImage();
                }
            });
        }
    }
    /**
     * Maps an adapter position to a file, subtracting one for the header when it is shown.
     */
    public File getModel(int position){
        if (isHeaderView){
            return list.get(position-1);
        }else {
            return list.get(position);
        }
    }
}
