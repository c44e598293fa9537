// Stand-in for the myTracker SDK (com.my.tracker), which can't be had here: only the members this project calls.
package com.my.tracker.campaign;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The tracker's install-referrer service; it does no work here. */
public class CampaignService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
