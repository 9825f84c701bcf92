/*
 * Binds status file paths to a grid in which each cell has a Glide thumbnail, a play marker for
 * .mp4 files, a save button and a share button. Save taps and thumbnail taps share one listener
 * factory, downloadMediaItem. Its mode picks between copying the file into
 * SeeDeletedMessages/Video on external storage and opening it in a viewer through a FileProvider
 * URI, and copyFile does the copy with file channels. Sharing sends the same kind of URI with a
 * MIME type guessed from the extension.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.List;

public class Video_Status_Adapter extends RecyclerView.Adapter<Video_Status_Adapter.FileHolder> {

    private final String DIR_SAVE = "/Status Saver";
    /**
     * Kept as passed in, and its size is read on every getItemCount call, so changes to it need an
     * adapter notification.
     */
    private List<String> filesList;
    public Context mContext;
    int check = 0;
    /**
     * Path of the file last opened, set on each thumbnail tap before the viewer intent is built.
     */
    String pth;

    @Override
    public int getItemCount() {
        return filesList.size();
    }

    static class FileHolder extends RecyclerView.ViewHolder {

        ImageView imageView, video_View;
        ImageView btn_save, btn_share;

        FileHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView2);
            video_View = itemView.findViewById(R.id.imageView3);
            btn_save = itemView.findViewById(R.id.btn_save);
            btn_share = itemView.findViewById(R.id.btn_share);
        }

    }

    public Video_Status_Adapter(List<String> filesList, Context mContext) {
        this.mContext = mContext;
        this.filesList = filesList;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int i) {
        // Uses the bind position directly. Listeners are replaced on every bind, so a recycled
        // holder acts on the current file.
        final File file = new File(filesList.get(i));
        holder.btn_save.setOnClickListener(downloadMediaItem(file, 0));
        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri photoURI = FileProvider.getUriForFile(mContext,
                            "lorretro.see.deleted.messages.recover.deleted.messages.provider", file);
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(mimetype);
                    share.putExtra(Intent.EXTRA_STREAM, photoURI);
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(Intent.createChooser(share, "Share using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // INVISIBLE rather than GONE keeps the marker's space in the layout, so every cell has the
        // same arrangement.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            holder.video_View.setVisibility(View.VISIBLE);
        } else {
            holder.video_View.setVisibility(View.INVISIBLE);
        }

        Log.e("fdf", file.getAbsolutePath());
        Glide.with(mContext).load(file.getAbsolutePath()).into(holder.imageView);
        holder.imageView.setOnClickListener(downloadMediaItem(file, 1));

    }

    // mode 0 saves the file to the gallery folder, any other mode opens it in a viewer
    private View.OnClickListener downloadMediaItem(final File file, final int mode) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Runnable runs at once on the click's thread, so the copy and the toast
                // happen synchronously during the tap.
                new Runnable() {
                    public void run() {
                        try {
                            // The target folder is created before the mode is checked, so it also
                            // appears when a file is only opened.
                            File folder = new File(Environment.getExternalStorageDirectory() + "/SeeDeletedMessages/Video/");
                            folder.mkdirs();
                            if (mode == 0) {
                                {
                                    // The copy keeps the source file name, so saving the same
                                    // status again overwrites the earlier copy.
                                    File destination = new File(folder, file.getName());
                                    copyFile(file, destination);

                                    // The scan request and the broadcast below both ask the media
                                    // store to index the new copy so that gallery apps list it;
                                    // the scan callback does nothing.
                                    MediaScannerConnection.scanFile(mContext, new String[]{destination.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String s, Uri uri) {
                                        }
                                    });
                                    Toast.makeText(mContext, "Saved to gallery", Toast.LENGTH_SHORT).show();
                                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(destination)));
                                }
                            } else {
                                pth = String.valueOf(file);
                                MimeTypeMap mime = MimeTypeMap.getSingleton();
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                try {
                                    // The extension is the text after the last dot. If no viewer
                                    // handles the type, the exception is caught and a toast says so.
                                    intent.setDataAndType(FileProvider.getUriForFile(mContext,
                                            "lorretro.see.deleted.messages.recover.deleted.messages.provider", new File(pth)), mime.getMimeTypeFromExtension(pth.substring(pth.lastIndexOf(".") + 1)));
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    mContext.startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(mContext, "No Application Found!", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (IOException ex) {
                            // An IOException from the copy is shown to the user as its text; other
                            // exception types are not caught here.
                            ex.printStackTrace();
                            Toast.makeText(mContext, ex.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }.run();
            }
        };
    }

    /**
     * Creates the parent folders and an empty target if they are missing, then copies the whole
     * source starting at position 0. FileOutputStream truncates an existing target first, so a
     * longer older copy leaves no trailing bytes. try-with-resources closes both channels even
     * when the transfer throws.
     */
    public void copyFile(File src, File des) throws IOException {
        if (!des.getParentFile().exists()) {
            des.getParentFile().mkdirs();
        }
        if (!des.exists()) {
            des.createNewFile();
        }
        try (FileChannel source = new FileInputStream(src).getChannel();
             FileChannel destination = new FileOutputStream(des).getChannel()) {
            destination.transferFrom(source, 0, source.size());
        }
    }
}
