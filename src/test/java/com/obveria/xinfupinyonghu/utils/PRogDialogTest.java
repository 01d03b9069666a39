/*
 * Checks that a progress dialog shown with showProgressDialog1 dismisses the one opened by
 * showProgressDialog, so only the newest is showing.
 */
package com.obveria.xinfupinyonghu.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.obveria.xinfupinyonghu.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PRogDialogTest {

    @Test
    public void aNewProgressDialogDismissesTheOneShowing() {
        // LoginActivity is used only as a started Activity to host the dialogs.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        PRogDialog.showProgressDialog(a, "正在上传");
        Dialog first = ShadowDialog.getLatestDialog();
        PRogDialog.showProgressDialog1(a, "正在提交");
        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
