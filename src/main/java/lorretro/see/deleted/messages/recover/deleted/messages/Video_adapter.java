/*
 * Lists video files, given as path strings, with a Glide thumbnail, a share button and a
 * tap-to-open action on each row. onCreateViewHolder inflates list_item_video, and
 * onBindViewHolder turns the path at the row's position into a File and wires both listeners.
 * Sharing and opening both convert that File into a content URI through FileProvider under the
 * same authority, and each grants the receiving app read access. show() writes the shared pth
 * field on every tap.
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

public class Video_adapter extends RecyclerView.Adapter<Video_adapter.FileHolder> {
    /**
     * Holds absolute file paths. The caller's list is kept as is, not copied, so later changes to
     * it appear after a notify call.
     */
    public List<String> filesList;
    public Context mContext;
    /**
     * Path of the last file opened through show(). Every row writes to this one field.
     */
    String pth;


    public Video_adapter(List<String> filesList, Context mContext) {
        this.mContext = mContext;
        this.filesList = filesList;


    }


    public int getItemCount() {
        return this.filesList.size();
    }

    public FileHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_video, viewGroup, false);

        return new FileHolder(inflate);
    }

    public void onBindViewHolder(FileHolder viewHolder, int i) {

        // getAdapterPosition() equals i while the row is being bound, so either one selects the
        // same path.
        final File file = new File(this.filesList.get(viewHolder.getAdapterPosition()));
        viewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // The authority must match the provider declared in the manifest. A file
                    // outside that provider's configured roots makes getUriForFile throw
                    // IllegalArgumentException, and the catch below swallows it, so the share does
                    // nothing.
                    Uri contentUri = FileProvider.getUriForFile(mContext, "lorretro.see.deleted.messages.recover.deleted.messages.provider", file);

                    // For example, "/storage/x/clip.mp4" gives the extension "mp4", which the
                    // MimeTypeMap lookup turns into "video/mp4".
                    String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath());
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                    share.putExtra(Intent.EXTRA_STREAM, contentUri);
                    // Lets the app chosen by the user read the content URI it receives.
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    mContext.startActivity(Intent.createChooser(share, "Share using"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e("fdf", file.getAbsolutePath());
        // Glide decodes a frame from the local video file and shows it as the thumbnail.
        Glide.with(mContext).load(file.getAbsolutePath()).into(viewHolder.imageView);
        viewHolder.imageView.setOnClickListener(show(file, 1));


    }

    /**
     * Only type 1 does anything; any other value yields a listener that ignores clicks. The
     * Runnable is run directly, so the work happens synchronously inside the click.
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
                                // The extension is everything after the last dot: "a.b.mp4" gives
                                // "mp4". A path with no dot gives lastIndexOf -1, so the whole
                                // path is looked up, and the MIME type comes back null.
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
     * Caches the thumbnail and share views, both found by id in the inflated row.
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
