package com.lorvivia.downloadstatus.fragment;

import android.content.DialogInterface;

/**
 * One dialog listener for two fragments. The constructor sets type, which decides
 * whether WaFragment or WaVideoFragment receives the click and the button index.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(WaFragment whatsappStatusImageFragment) {
        type = 0;
        this.target = whatsappStatusImageFragment;
    }

    public DialogClickListener(WaVideoFragment whatsappStatusVideoFragment) {
        type = 1;
        this.target = whatsappStatusVideoFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                WaFragment.invokeDialogClick((WaFragment) target, dialog, which);
                return;
            default:
                WaVideoFragment.onPermissionDialogYes((WaVideoFragment) target, dialog, which);
                return;
        }
    }
}
