/*
 * Shows a list of file paths in a RecyclerView, with each file's name and last-modified time, and
 * turns taps into Android intents. Each row's share button sends the file through an ACTION_SEND
 * chooser. Tapping the row image opens the file with ACTION_VIEW. Both paths wrap the file in a
 * content Uri from FileProvider. The adapter reads the caller's list directly, so callers must
 * notify it after changing that list.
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

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Document_adapter extends RecyclerView.Adapter<Document_adapter.FileHolder> {
    public Context mContext;
    public List<String> filesList;
    /**
     * Path of the file last opened through show. It is shared by every row and overwritten on each
     * tap.
     */
    String pth;
    public Document_adapter(List<String> filesList, Context mContext) {
        this.mContext = mContext;
        this.filesList = filesList;
    }
    @Override
    public int getItemCount() {
        return filesList.size();
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_document, parent, false);
        return new FileHolder(view);
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        // Rebuilds a File from the stored path string. The file need not exist; if it doesn't,
        // lastModified returns 0.
        final File file = new File(this.filesList.get(holder.getAdapterPosition()));

        holder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    // getUriForFile throws if the authority or the file's folder is not covered by
                    // the app's FileProvider setup. The catch below then only prints the stack
                    // trace.
                    Uri uri = FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider", file);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is null when the extension is not known to MimeTypeMap.
                        intent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Lets the app that receives the share read the content Uri.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mContext.startActivity(Intent.createChooser(intent, "Share using"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e("fdf",file.getAbsolutePath());
        holder.txt_dname.setText(file.getName());
        holder.imageView.setOnClickListener(show(file,1));

        // lastModified gives milliseconds since the epoch, which is what Date expects.
        Date lastModDate = new Date(file.lastModified());
        // Formats as day/month/year with a 24-hour clock, in the device's default locale and time
        // zone.
        DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String date_modify = formatter.format(lastModDate);
        holder.txt_date.setText(date_modify);
    }

    /**
     * Builds the tap handler for a row image. Only mode 1 acts; any other value gives a listener
     * that ignores taps.
     */
    private View.OnClickListener show(final File path, final int i) {
        return new View.OnClickListener() {
            public void onClick(View view) {
                // The Runnable is called directly through run(), so the work runs at once on the
                // thread that handles the click.
                new  Runnable(){

                    @Override
                    public void run() {
                        if (i == 1){
                            pth = String.valueOf(path);
                            MimeTypeMap mime = MimeTypeMap.getSingleton();
                            Intent newIntent = new Intent(Intent.ACTION_VIEW);
                            try {
                                Uri uri = FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider",
                                        new File(pth));
                                // Takes the text after the last dot, so "/docs/report.pdf" gives
                                // "pdf". With no dot, lastIndexOf returns -1 and the whole path is
                                // used as the extension.
                                String type = mime.getMimeTypeFromExtension(pth.substring(pth.lastIndexOf(".") + 1));
                                newIntent.setDataAndType(uri, type);
                                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                mContext.startActivity(newIntent);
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
     * Looks up a row's views once when the row is inflated, so binding a row needs no further
     * lookups.
     */
    static class FileHolder extends RecyclerView.ViewHolder {
        ImageView imageView,btn_share;
        TextView txt_dname,txt_date;
        FileHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imagem);
            this.btn_share = view.findViewById(R.id.btn_share);
            this.txt_dname = view.findViewById(R.id.txt_dname);
            this.txt_date = view.findViewById(R.id.txt_date);
        }
    }
}
