/*
 * Shows a list of file paths in a RecyclerView, one row per path, each row giving the file name
 * and last-modified time. Rows are inflated from list_item_audio, and their views are cached in
 * FileHolder. Binding wires a share button, which sends the file through a FileProvider content
 * URI, and an image click, which opens the file for viewing through the same provider. The
 * constructor keeps the caller's list itself, so changes to it must be followed by an adapter
 * notification.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Audio_adapter extends RecyclerView.Adapter<Audio_adapter.FileHolder> {

    /**
     * getItemCount returns this list's size, and binding turns each entry into a File.
     */
    public List<String> filesList;
    public Context mContext;
    /**
     * Holds the path of the last file opened from any row; it is shared across all rows.
     */
    String pth;
    ConstraintLayout constraintLayout;

    public Audio_adapter(List<String> filesList, Context mContext) {
        this.mContext = mContext;
        this.filesList = filesList;
    }

    @Override
    public int getItemCount() {
        return filesList.size();
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_audio, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int i) {
        // Reads the path by the holder's adapter position; both click listeners below capture this
        // File.
        final File file = new File(filesList.get(holder.getAdapterPosition()));
        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The authority string must match the FileProvider declared for this app, or
                    // getUriForFile throws and the exception is only printed.
                    Uri uri = FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider", file);
                    // The MIME type comes from the extension; for example, "clip.mp3" gives "mp3".
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Grants the receiving app read access to the content URI.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mContext.startActivity(Intent.createChooser(intent, "Share using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Log.e("fdf", file.getAbsolutePath());
        holder.imageView.setOnClickListener(show(file, 1));
        holder.txt_dname.setText(file.getName());

        Date lastModDate = new Date(file.lastModified());
        // Formats as day/month/year with 24-hour time in the default time zone. A missing file has
        // lastModified 0, so it shows the epoch in local time.
        String date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(lastModDate);

        holder.txt_date.setText(date);
    }

    /**
     * Builds the image click listener; only mode 1 does anything, opening the file with
     * ACTION_VIEW. The Runnable is run at once, on the thread that delivers the click.
     */
    private View.OnClickListener show(final File file, final int i) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Runnable r = new Runnable() {
                    public void run() {
                        if (i == 1) {
                            pth = String.valueOf(file);
                            MimeTypeMap myMime = MimeTypeMap.getSingleton();
                            Intent newIntent = new Intent(Intent.ACTION_VIEW);
                            try {
                                Uri uri = FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider", new File(pth));
                                // The extension is the text after the last dot; for example,
                                // "/x/rec.amr" gives "amr". With no dot, lastIndexOf returns -1,
                                // so the whole path is used.
                                String mimeType = myMime.getMimeTypeFromExtension(pth.substring(pth.lastIndexOf(".") + 1));
                                newIntent.setDataAndType(uri, mimeType);
                                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                mContext.startActivity(newIntent);

                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(mContext, "No Application Found!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };
                r.run();
            }
        };
    }

    /**
     * Caches the four row views, looked up by id once per inflated row.
     */
    static class FileHolder extends RecyclerView.ViewHolder {
        ImageView btn_share;
        TextView txt_dname;
        TextView txt_date;

        ImageView imageView;

        FileHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imagem);
            btn_share = itemView.findViewById(R.id.btn_share);
            txt_dname = itemView.findViewById(R.id.txt_dname);
            txt_date = itemView.findViewById(R.id.txt_date);
        }
    }
}
