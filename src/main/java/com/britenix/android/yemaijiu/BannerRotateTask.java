/*
 * Timer task that cycles through a list of BulletinItem2 entries, storing the current title in
 * lastActivityName and the entry as noticeText's tag, then sending message 0 so the handler can
 * set the text on its own thread.
 */
package com.britenix.android.yemaijiu;

import android.os.Handler;

import com.britenix.android.yemaijiu.data.BulletinItem2;

import java.util.ArrayList;
import java.util.TimerTask;

final class BannerRotateTask
extends TimerTask {
    private final ArrayList items;
    private final Handler handler;
    final IndexActivity activity;

    BannerRotateTask(IndexActivity activity, ArrayList items, Handler handler) {
        this.activity = activity;
        this.items = items;
        this.handler = handler;
    }

    public final void run() {
        String textContent = ((BulletinItem2)this.items.get(this.activity.noticeIndex % this.items.size())).title;
        this.activity.lastActivityName = textContent;
        // noticeIndex is read here and incremented afterwards, so both lookups use the same item:
        // with 3 items and index 4, item 1 is used and noticeIndex becomes 5. The list must be
        // non-empty, since its size is the divisor.
        this.activity.noticeText.setTag(this.items.get(this.activity.noticeIndex++ % this.items.size()));
        this.handler.sendMessage(this.handler.obtainMessage(0));
    }
}
