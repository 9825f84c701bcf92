/*
 * Lists image files, given as path strings, showing each one through Glide along with a share
 * button and a tap-to-open action. onCreateViewHolder inflates list_item_image, and
 * onBindViewHolder builds a File from the row's path and attaches both listeners. Both actions
 * turn the File into a content URI through one FileProvider authority, and each grants the target
 * app read permission. show() stores each opened path in the pth field shared by all rows.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class gif_adapter extends RecyclerView.Adapter<gif_adapter.FileHolder> {
    /**
     * Absolute paths of the images. The caller's list is used directly, so changes appear once the
     * adapter is notified.
     */
    public List<String> filesList;
    public Context mContext;
    /**
     * Written on each tap by show(); holds the most recently opened path.
     */
    String pth;
    ConstraintLayout constraintLayout;


    public gif_adapter(List<String> filesList, Context mContext) {
        this.mContext = mContext;
        this.filesList = filesList;


    }


    public int getItemCount() {
        return this.filesList.size();
    }

    public FileHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_image, viewGroup, false);

        return new FileHolder(inflate);
    }

    public void onBindViewHolder(FileHolder viewHolder, int i) {

        // During binding, getAdapterPosition() and i refer to the same row.
        final File file = new File(this.filesList.get(viewHolder.getAdapterPosition()));
        viewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Throws IllegalArgumentException if the file sits outside the roots
                    // configured for this authority; the catch-all below then only prints the
                    // stack trace.
                    Uri contentUri = FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider", file);

                    // "/x/anim.gif" yields "gif", and MimeTypeMap maps that to "image/gif".
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                    // Without this grant, the app that receives the share could not open the
                    // content URI.
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    mContext.startActivity(Intent.createChooser(share, "Share using"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e("fdf", file.getAbsolutePath());
        // Glide loads the file by its absolute path and fits it into the row's image view.
        Glide.with(mContext).load(file.getAbsolutePath()).into(viewHolder.imageView);
        viewHolder.imageView.setOnClickListener(show(file, 1));


    }

    /**
     * Builds the tap handler for one file. Any type other than 1 gives a listener that does
     * nothing, and the Runnable runs synchronously inside the click.
     */
    private View.OnClickListener show(final File file, final int type) {
        return new View.OnClickListener() {
            public void onClick(View view) {
                new Runnable() {
                    public void run() {
                        if (type == 1) {
                            pth = String.valueOf(file);
                            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            try {
                                Uri uri = FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider", new File(pth));
                                // The text after the last dot is used as the extension, so
                                // "p.x.gif" gives "gif". A path without a dot passes the whole
                                // path, and the lookup returns null.
                                intent.setDataAndType(uri, mimeTypeMap.getMimeTypeFromExtension(pth.substring(pth.lastIndexOf(".") + 1)));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(mContext, "No Application Found!", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                }.run();
            }
        };
    }

    /**
     * Holds the image and share views looked up by id in each row.
     */
    static class FileHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView btn_share;

        FileHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imagem);
            this.btn_share = view.findViewById(R.id.btn_share);

        }
    }
}
