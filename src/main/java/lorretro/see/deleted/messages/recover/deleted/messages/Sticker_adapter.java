/*
 * Binds a list of file paths to a grid of thumbnails, each with a share button. Glide loads each
 * thumbnail from its path. The share button sends the file as a FileProvider content URI with read
 * permission, and tapping the thumbnail opens the file in a viewer app. Both actions use the same
 * provider authority, so the file must lie in a path that provider exposes, or getUriForFile
 * throws.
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class Sticker_adapter extends RecyclerView.Adapter<Sticker_adapter.FileHolder>{
    /**
     * The list is kept as passed in and read at bind time, so a caller that changes it must notify
     * the adapter.
     */
    public List<String> filesList;
    public Context mContext;
    /**
     * Path of the thumbnail last tapped; each tap overwrites it and reads it only within that tap.
     */
    String pth;


    static class FileHolder extends RecyclerView.ViewHolder {
        ImageView btn_share;
        ImageView imageView;

        FileHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.imagem);
            this.btn_share = itemView.findViewById(R.id.btn_share);
        }
    }

    public int getItemCount() {
        return this.filesList.size();
    }

    public Sticker_adapter(List<String> filesList, Context mContext) {
        this.mContext = mContext;
        this.filesList = filesList;
    }

    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sticker, parent, false));
    }

    public void onBindViewHolder(FileHolder holder, int position) {
        // Reads the path at the holder's current adapter position. Each bind replaces both click
        // listeners, so a recycled holder never acts on an old file.
        final File file = new File(this.filesList.get(holder.getAdapterPosition()));
        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Uri photoURI = FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider", file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The MIME type comes from the extension: for example, /a/b.webp gives webp
                    // and then image/webp. An unknown extension gives a null type.
                    share.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath())));
                    share.putExtra(Intent.EXTRA_STREAM, photoURI);
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(Intent.createChooser(share, "Share using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e("fdf", file.getAbsolutePath());
        Glide.with(mContext).load(file.getAbsolutePath()).into(holder.imageView);
        holder.imageView.setOnClickListener(show(file, 1));
    }

    /**
     * Builds the thumbnail click listener. The Runnable runs at once on the click's thread, and
     * only mode 1, the value passed from onBindViewHolder, opens the file.
     */
    private View.OnClickListener show(final File file, final int mode) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                new Runnable() {
                    public void run() {
                        if (mode == 1) {
                            pth = String.valueOf(file);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            try {
                                // The extension is everything after the last dot. With no dot,
                                // lastIndexOf gives -1 and the whole path is looked up. If no
                                // viewer app exists, the toast below is shown.
                                intent.setDataAndType(FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider", new File(pth)), mime.getMimeTypeFromExtension(pth.substring(pth.lastIndexOf(".") + 1)));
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

}
