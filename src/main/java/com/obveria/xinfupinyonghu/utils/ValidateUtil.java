/*
 * Checks EditText contents and reports a failure in one of two ways: with setError on the field,
 * or by posting a MyEvent to the default EventBus. On failure each method returns false and moves
 * focus to the first field it checks. The empty, mobile-number and phone-or-landline checks
 * delegate to MatcherUtils; the rest compare lengths or strings directly.
 */
package com.obveria.xinfupinyonghu.utils;

import android.widget.EditText;

import de.greenrobot.event.EventBus;

/**
 * 验证工具类
 */
public class ValidateUtil {

	/**
	 * Reports emptiness through EventBus rather than setError, so the field shows no inline error.
	 */
	public static boolean inNotNull(EditText mEditText, String text) {
		boolean valid = true;
		String strContent = mEditText.getText().toString();
		if (MatcherUtils.isEmpty(strContent)) {
			EventBus.getDefault().post(new MyEvent("提示"));
			mEditText.setFocusable(true);
			mEditText.requestFocus();
			valid = false;
		}
		return valid;
	}
	public static boolean inMiMa(EditText mEditText, String text) {
		boolean valid = true;
		String strContent = mEditText.getText().toString();
		// Counts characters only: "12345" (length 5) fails, and "abcdef" passes.
		if (strContent.length()<6) {
			mEditText.setError(text + "密码不能小于六位数");
			mEditText.setFocusable(true);
			mEditText.requestFocus();
			valid = false;
		}
		return valid;
	}

	public static boolean isPhoneNum(EditText mEditText) {
		boolean valid = true;
		String strContent = mEditText.getText().toString();
		if (!MatcherUtils.isMobileNO(strContent)) {
			mEditText.setError("请正确输入手机号");
			mEditText.setFocusable(true);
			mEditText.requestFocus();
			valid = false;
		}
		return valid;
	}
	public static boolean verify(EditText mEditText, String okStr, String text) {
		boolean valid = true;
		String strContent = mEditText.getText().toString();
		// Requires an exact, case-sensitive match: with okStr "Ab12", the input "ab12" is
		// rejected.
		if (strContent != null && !strContent.equals(okStr)) {
			EventBus.getDefault().post(new MyEvent("提示错误"));
			mEditText.setFocusable(true);
			mEditText.requestFocus();
			valid = false;
		}
		return valid;
	}

	public static boolean iszuoPhone(EditText mEditText) {
		boolean valid = true;
		String strContent = mEditText.getText().toString();
		if (!MatcherUtils.isPhoneOrTelNumberValid(strContent)) {
			mEditText.setError("请输入正确联系方式");
			mEditText.setFocusable(true);
			mEditText.requestFocus();
			valid = false;
		}
		return valid;
	}

	/**
	 * When the two texts differ, the error and the focus go to the first field. Two empty strings
	 * count as equal and pass.
	 */
	public static boolean OKPassword(EditText mEditText,
			EditText mEditText2,String text) {
		boolean valid = true;
		String strContent2 = mEditText.getText().toString();
		String strContent3 = mEditText2.getText().toString();
		if (strContent2 != null && strContent3 != null) {
			if (!strContent2.equals(strContent3)) {
				mEditText.setError(text+"不一致");
				mEditText.setFocusable(true);
				mEditText.requestFocus();
				valid = false;
			}
		}
		return valid;
	}
	/**
	 * The inverse of OKPassword: it fails when the two fields hold identical text, including when
	 * both are empty.
	 */
	public static boolean KO_phone_name(EditText mEditText,
			EditText mEditText2,String text) {
		boolean valid = true;
		String strContent2 = mEditText.getText().toString();
		String strContent3 = mEditText2.getText().toString();
		if (strContent2.equals(strContent3)) {
			mEditText.setError(text+"注册手机号不能与推荐人一样");
			mEditText.setFocusable(true);
			mEditText.requestFocus();
			valid = false;
		}
		return valid;
	}

}
