/*
 * Forwards a swipe-to-refresh to the static refreshStatus of the image or video fragment it was
 * built for, so one class serves both screens.
 */
package com.lorvivia.downloadstatus.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * 0 routes to Whatsapp_Saver_Image_Status and 1, through the default branch, to
     * Whatsapp_Saver_Video_Status. Only the constructors set it.
     */
    public final int type;
    public final Object target;

    public RefreshListener(Whatsapp_Saver_Image_Status whatsapp_Saver_Image_Status) {
        type = 0;
        this.target = whatsapp_Saver_Image_Status;
    }

    public RefreshListener(Whatsapp_Saver_Video_Status whatsappStatusVideoFragment) {
        type = 1;
        this.target = whatsappStatusVideoFragment;
    }

    @Override
    public final void onRefresh() {
        switch (type) {
            case 0:
                Whatsapp_Saver_Image_Status.refreshStatus((Whatsapp_Saver_Image_Status) target);
                return;
            default:
                Whatsapp_Saver_Video_Status.refreshStatus((Whatsapp_Saver_Video_Status) target);
                return;
        }
    }
}
