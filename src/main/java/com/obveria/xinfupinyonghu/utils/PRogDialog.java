package com.obveria.xinfupinyonghu.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class PRogDialog {
	/**
	 * One static slot. Each show call dismisses the dialog in it and replaces it with a new one, so
	 * dismiss acts only on the latest one.
	 */
	private static ProgressDialog progDialog = null;

	public static void showProgressDialog(Context context, String Message) {
		if (progDialog == null)
			progDialog = new ProgressDialog(context);
		else {
			progDialog.dismiss();
			progDialog = new ProgressDialog(context);
		}

		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		progDialog.setCancelable(true);
		progDialog.setMessage(Message);
		progDialog.show();
		progDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Call only after a show method, because progDialog is null until then.
	 */
	public static void ProgressDialogDismiss() {
		progDialog.dismiss();
	}

	public static void showProgressDialog1(Context context, String Message) {
		if (progDialog == null)
			progDialog = new ProgressDialog(context);
		else {
			progDialog.dismiss();
			progDialog = new ProgressDialog(context);
		}

		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setIndeterminate(false);
		// Unlike showProgressDialog, the back key cannot cancel this dialog. Close it with
		// ProgressDialogDismiss.
		progDialog.setCancelable(false);
		progDialog.setMessage(Message);
		progDialog.show();
		progDialog.setCanceledOnTouchOutside(false);
	}

}
