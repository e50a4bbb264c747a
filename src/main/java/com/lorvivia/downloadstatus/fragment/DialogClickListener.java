package com.lorvivia.downloadstatus.fragment;

import android.content.DialogInterface;

/**
 * One dialog listener for two fragments. The constructor sets dialogswitching_field, which decides
 * whether WaFragment or WaVideoFragment receives the click and the button index.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int dialogswitching_field;
    public final Object target;

    public DialogClickListener(WaFragment whatsappStatusImageFragment) {
        dialogswitching_field = 0;
        this.target = whatsappStatusImageFragment;
    }

    public DialogClickListener(WaVideoFragment whatsappStatusVideoFragment) {
        dialogswitching_field = 1;
        this.target = whatsappStatusVideoFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (dialogswitching_field) {
            case 0:
                WaFragment.invokeDialogClick((WaFragment) target, dialogInterface, i);
                return;
            default:
                WaVideoFragment.onPermissionDialogYes((WaVideoFragment) target, dialogInterface, i);
                return;
        }
    }
}
