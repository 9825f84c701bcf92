/*
 * Starts the MyNotiListener service each time this receiver gets a broadcast, whatever action it
 * carries; if starting fails, the exception is logged under tag "ch" and otherwise ignored.
 */
package lorretro.see.deleted.messages.recover.deleted.messages;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class autostart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            context.startService(new Intent(context, MyNotiListener.class));
        }
        catch (Exception e){
            Log.d("ch", e.toString());
        }
    }
}
