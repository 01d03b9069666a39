package com.obveria.network.action;

import com.loopj.android.http.RequestParams;

/**
 * 请求参数; 有文件或流时按 multipart 提交。
 */
public class Base64Prarams extends RequestParams {
}
