/*
 * Shows the messages of one chat, each row showing a ChatModel's text and time. A long press turns
 * the row gray and asks for confirmation: "Yes" removes the message from the list and from
 * DBHelper by its text, "No" restores the black1 background. A plain tap also sets black1. The
 * selectedItems array is only ever cleared, by clearSelections, which also forces a full rebind.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class msgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    public Context mContext;

    /**
     * The caller's list is used without a copy, so insertions through add() also change it.
     */
    public List<ChatModel> mmsgList;

    /**
     * Maps adapter positions to selection flags; no shown code sets entries, and only
     * clearSelections empties it.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();




    public msgAdapter(List<ChatModel> msgList, Context context){
        this.mmsgList = msgList;
        this.mContext = context;
        Log.d("msglog","vv ");
    }


    /**
     * position must be between 0 and the current size inclusive, or List.add throws.
     */
    public void add(int position, ChatModel item){
        mmsgList.add(position,item);
        notifyItemInserted(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new smsViewholder(LayoutInflater.from(mContext).inflate(R.layout.single_row_chat,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Log.d("msglog","bind ");
        // The cast holds because onCreateViewHolder only creates smsViewholder instances.
        final smsViewholder holder = (smsViewholder)viewHolder;
        final ChatModel chatModel = mmsgList.get(position);

        holder.demochat.setText(chatModel.getMessage());
        holder.mtime.setText(chatModel.getMtime());
        Log.d("msglog","msg " + chatModel.getMessage());




        holder.chatRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Gray marks the row while the confirmation dialog is open.
                holder.chatRow.setBackgroundColor(Color.GRAY);

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Do you want to delete selected message ? This can not be undone!");
                builder.setCancelable(true);

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        DBHelper helper = new DBHelper(mContext);
                        // Removes the element at the row's current position, which stays right
                        // when rows are added above it after binding.
                        int current = holder.getAdapterPosition();
                        // remove(Object) deletes the first element equal to the one at current; if
                        // an equal entry sits earlier in the list, that earlier entry is removed
                        // instead.
                        mmsgList.remove(mmsgList.get(current));
                        notifyItemRemoved(current);
                        notifyItemRangeChanged(current, mmsgList.size());
                        // A new DBHelper is created for each confirmation, and the message text is
                        // the delete key.
                        helper.deletemItem(chatModel.getMessage());



                    }
                });

                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Restores the row's normal color before the dialog closes.
                        holder.chatRow.setBackgroundColor(mContext.getResources().getColor(R.color.black1));

                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        //on cancel of dialogue change backgorund color to white
                        holder.chatRow.setBackgroundColor(Color.WHITE);

                    }
                });
                return true;
            }
        });

        holder.chatRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same color as the "No" branch, so a tap clears any gray left on the row.
                holder.chatRow.setBackgroundColor(mContext.getResources().getColor(R.color.black1));

            }
        });



}



    @Override
    public int getItemCount() {
        Log.d("msglog",String.valueOf(mmsgList.size()));
        return this.mmsgList.size();
    }


    /**
     * Empties the selection flags and rebinds every row through notifyDataSetChanged.
     */
    public void clearSelections(){
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Caches the message, time and row views. It also acts as the long-click listener of the
     * item's root view.
     */
    public class smsViewholder extends RecyclerView.ViewHolder implements View.OnLongClickListener {

        public View layout;
        TextView dateTxtV,mtime;
        LinearLayout chatRow;



        TextView demochat;

        public smsViewholder(View itemView) {
            super(itemView);
            layout = itemView;
            demochat = layout.findViewById(R.id.demochat);
            mtime = layout.findViewById(R.id.mtime);
            // Returns false from onLongClick, so nothing is consumed here. If chat_row is the root
            // view itself, the listener set in onBindViewHolder replaces this one.
            layout.setOnLongClickListener(this);
            chatRow = layout.findViewById(R.id.chat_row);
        }

        @Override
        public boolean onLongClick(View view) {

            return false;
        }
    }


}
