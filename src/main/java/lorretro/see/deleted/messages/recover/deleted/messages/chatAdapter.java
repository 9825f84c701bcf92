/*
 * Shows chats as rows of name and date taken from NameModel entries. Tapping opens
 * MessageView_Activity with the chat name as the "chatname" extra. A long press asks for
 * confirmation, then removes the row from the list and the chat from DBHelper by name. The name
 * text and the whole row layout carry the same tap and long-press behaviour, so the user gets the
 * same result wherever they touch the row. The list lives in a static field, so every instance
 * shares it, and each new adapter replaces it.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class chatAdapter extends RecyclerView.Adapter<chatAdapter.ViewHolder> {

    /**
     * Static, so constructing a second adapter swaps in its list for every instance, and code
     * elsewhere can read it as chatAdapter.chlist.
     */
    public static List<NameModel> chlist;
    public Context mContext;
    DBHelper dBHelper;


    /**
     * position must lie between 0 and the list size inclusive; otherwise List.add throws
     * IndexOutOfBoundsException.
     */
    public void add(int position, NameModel item){
        chlist.add(position,item);
        notifyItemInserted(position);
    }

    chatAdapter(List<NameModel> chlist, Context mContext){
        chatAdapter.chlist = chlist;
        this.mContext = mContext;
        // One DBHelper per adapter, reused by every delete.
        dBHelper = new DBHelper(mContext);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.single_row,parent,false));

    }

    public void onBindViewHolder(ViewHolder holder, final int pos) {
        // pos is captured for reading only; the delete handlers look up the live position instead.
        final NameModel nameModel = chlist.get(pos);
        holder.demoname.setText(nameModel.getName());
        holder.time.setText(nameModel.getDate());
        holder.demoname.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MessageView_Activity.class);
                intent.putExtra("chatname", nameModel.getName());
                mContext.startActivity(intent);
                // The white background stays on this recycled view, so a holder reused for another
                // chat keeps it until something sets it again.
                holder.linearLayout.setBackgroundColor(Color.WHITE);

            }
        });

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Repeats the name's tap handler, so a tap on any part of the row opens the same
                // chat.
                Intent intent = new Intent(mContext, MessageView_Activity.class);
                intent.putExtra("chatname", nameModel.getName());
                mContext.startActivity(intent);
                holder.linearLayout.setBackgroundColor(Color.WHITE);
            }
        });

        holder.demoname.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {


                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setMessage("Do you want to delete selected chat ? This can not be undone!");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The row's position now, not the one captured at bind time, which is
                        // stale once a row has been added above it.
                        int current = holder.getAdapterPosition();
                        // remove(int) deletes by index, so current must still be in range. After
                        // the row is gone, getAdapterPosition returns -1, and a second
                        // confirmation would throw.
                        chlist.remove(current);
                        notifyItemRemoved(current);
                        // Rebinds the rows from here onward so their handlers capture their new
                        // positions.
                        notifyItemRangeChanged(current, chlist.size());

                        // The database update follows the list update and uses the chat name as
                        // its key.
                        dBHelper.deleteItem(nameModel.getName());
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Closes the dialog and leaves the list and the database unchanged.
                        dialogInterface.cancel();

                    }
                });
                builder.create().show();
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                });
                return true;
            }
        });

        holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {


                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                // Same confirmation flow as the name's long press, so a long press anywhere on the
                // row can delete it.
                builder.setMessage("Do you want to delete selected chat ? This can not be undone!");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int current = holder.getAdapterPosition();
                        chlist.remove(current);
                        notifyItemRemoved(current);
                        notifyItemRangeChanged(current, chlist.size());

                        dBHelper.deleteItem(nameModel.getName());
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();

                    }
                });
                builder.create().show();
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialogInterface) {
                    }
                });
                return true;
            }
        });


    }

    @Override
    public int getItemCount() {
        // Reads the shared static list, so the count reflects changes made through any instance.
        return chlist.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. It caches the name, time and
     * row layout views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View layout;
        TextView time, demoname;
        LinearLayout linearLayout;

        public ViewHolder(View itemView ) {
            super(itemView);

            layout=itemView;
            time = layout.findViewById(R.id.time);

            linearLayout = layout.findViewById(R.id.linearLayout);

            demoname = layout.findViewById(R.id.demoname);




        }
    }

}
