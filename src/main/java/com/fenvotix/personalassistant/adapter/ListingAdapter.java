/*
 * A RecyclerView adapter that lists the JSON entries of one category, showing each entry's "title"
 * with an icon chosen by the category. A tap sends the entry to ListingActivity.onItemClick in
 * VIEW mode. A long press opens an Edit/Delete dialog, which forwards to onItemClick in EDIT mode
 * or to onItemDelete. Every callback casts the context, so the adapter must be created with a
 * ListingActivity. The array is only read here, never changed.
 */
package com.fenvotix.personalassistant.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvotix.personalassistant.R;
import com.fenvotix.personalassistant.activity.ListingActivity;
import com.fenvotix.personalassistant.util.CategoryType;
import com.fenvotix.personalassistant.util.Mode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListingAdapter extends RecyclerView.Adapter{
    Context context;
    LayoutInflater inflater;
    JSONArray array;
    /**
     * Selects the row icon and is passed back to the activity with every callback.
     */
    CategoryType type;

    public ListingAdapter(JSONArray array,Context context,CategoryType type) {
        this.array = array;
        this.context = context;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the category.
        View view=inflater.inflate(R.layout.listing_cell_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // An entry without "title" throws, is logged, and leaves the recycled row showing
            // whatever text it had before.
            JSONObject object=array.getJSONObject(position);
            ((ViewHolder) holder).txt_title.setText(object.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per array element, with no header or footer.
        return array.length();
    }

    /**
     * The position is fixed when the dialog opens and used later to fetch the entry.
     */
    private void showOptionMenu(final int position){
        final CharSequence options[] =new String[]{"Edit" , "Delete"};
        final AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choices are matched by label, so index 0 ("Edit") opens the entry in EDIT mode
                // and index 1 ("Delete") asks the activity to delete it.
                if (options[which].equals(options[0])){
                    try {
                        ((ListingActivity)context).onItemClick(array.getJSONObject(position),type, Mode.EDIT);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if (options[which].equals(options[1])){
                    try {
                        ((ListingActivity)context).onItemDelete(array.getJSONObject(position), type);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.show();
    }
    private class ViewHolder extends  RecyclerView.ViewHolder {
        TextView txt_title;
        public ViewHolder(View itemView) {
            super(itemView);
            txt_title=(TextView)itemView.findViewById(R.id.txt_title);
            // Puts the category icon at the start side of the title. Categories not listed here
            // get no icon.
            if (type== CategoryType.BankDetails){
                txt_title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bank_detail_dark,0,0,0);
            }else if (type==CategoryType.Cards){
                txt_title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.cards_dark,0,0,0);
            }
            else if (type==CategoryType.PasswordManager){
                txt_title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.password_manager_dark,0,0,0);
            }
            else if (type==CategoryType.SecretNotes){
                txt_title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.secret_notes_dark,0,0,0);
            }
            else if (type==CategoryType.Document){
                txt_title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.doc_dark,0,0,0);
            }
            else if (type==CategoryType.BusinessCard){
                txt_title.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.business_card_dark,0,0,0);
            }

            // getAdapterPosition() is read at tap time, so the click maps to the row's current
            // position rather than the one it was bound with.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ((ListingActivity)context).onItemClick(array.getJSONObject(getAdapterPosition()), type, Mode.VIEW);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // A long press opens the Edit/Delete dialog for this row's current position.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showOptionMenu(getAdapterPosition());
                    // Consumed, so lifting the finger does not also open the entry.
                    return true;
                }
            });
        }
    }


}
