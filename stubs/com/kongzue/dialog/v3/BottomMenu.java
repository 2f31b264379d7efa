/*
 * Stand-in for Kongzue DialogV3's BottomMenu (not served by any registry): an AlertDialog listing
 * the items with a "取消" button. An item click dismisses and calls the listener (text, index);
 * cancel calls the cancel listener and dismisses unless it answers true.
 */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;

public class BottomMenu {
    public interface OnMenuItemClickListener {
        void onClick(String text, int index);
    }

    public interface OnDialogButtonClickListener {
        boolean onClick(BottomMenu dialog, View v);
    }

    private final AlertDialog dialog;
    private OnDialogButtonClickListener cancelListener;

    private BottomMenu(AppCompatActivity activity, final String[] items, final OnMenuItemClickListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setItems(items, (d, which) -> {
                    d.dismiss();
                    if (listener != null) listener.onClick(items[which], which);
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu menu = new BottomMenu(activity, items, listener);
        menu.dialog.show();
        Button cancel = menu.dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel.setOnClickListener(v -> {
            if (menu.cancelListener == null || !menu.cancelListener.onClick(menu, v)) menu.dialog.dismiss();
        });
        return menu;
    }

    public BottomMenu setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomMenu setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
