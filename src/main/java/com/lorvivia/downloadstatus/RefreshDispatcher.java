/*
 * Lets one object serve both as the completion listener of a Task<ReviewInfo> and as the
 * swipe-to-refresh listener for several screens. The constructor chosen fixes type and target
 * together: 0 for Home, and 1 to 3 for the three status lists. onComplete passes the task to the
 * Home target. onRefresh casts target back to the class that type names and calls that class's
 * static refresh.
 */
package com.lorvivia.downloadstatus;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorvivia.downloadstatus.bussineswhatsapp.Whatsapp_Saver_Video_Status;
import com.lorvivia.downloadstatus.savestatus.Save_Whatsapp_Saver_Image_Status;
import com.lorvivia.downloadstatus.savestatus.Save_Whatsapp_Saver_Video_Status;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class RefreshDispatcher implements OnCompleteListener<ReviewInfo>, SwipeRefreshLayout.OnRefreshListener {
    public final int type;
    public final Object target;

    public RefreshDispatcher(Home target) {
        this.type = 0;
        this.target = target;
    }

    public RefreshDispatcher(Whatsapp_Saver_Video_Status target) {
        this.type = 1;
        this.target = target;
    }

    public RefreshDispatcher(Save_Whatsapp_Saver_Image_Status target) {
        this.type = 2;
        this.target = target;
    }

    public RefreshDispatcher(Save_Whatsapp_Saver_Video_Status target) {
        this.type = 3;
        this.target = target;
    }

    /**
     * Casts target to Home, so only a dispatcher built with the Home constructor works as this
     * listener.
     */
    @Override
    public void onComplete(Task<ReviewInfo> task) {
        ((Home) this.target).handleReviewResult(task);
    }

    @Override
    public void onRefresh() {
        switch (type) {
            case 1:
                Whatsapp_Saver_Video_Status.refresh((Whatsapp_Saver_Video_Status) target);
                return;
            case 2:
                Save_Whatsapp_Saver_Image_Status.refresh((Save_Whatsapp_Saver_Image_Status) target);
                return;
            // Type 3 reaches this default branch.
            default:
                Save_Whatsapp_Saver_Video_Status.refresh((Save_Whatsapp_Saver_Video_Status) target);
                return;
        }
    }
}
