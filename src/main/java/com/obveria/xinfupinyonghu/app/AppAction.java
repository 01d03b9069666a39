/*
 * Wraps each server call of the app in one method on a shared AppAction instance. Every method
 * takes the same path: it passes a fixed endpoint key to BaseAction.getRequestUrl, and only when
 * that lookup's onSuccess delivers a URL does it fill a Base64Prarams with form fields and hand
 * them, with the caller's HttpResponseHandler, to BaseHttpUtil.post. If the lookup fails, onFail
 * runs the base behaviour and then forwards the throwable and message to the same handler, so a
 * caller listens in one place for both stages. Upload methods also read local image paths through
 * ImageCompressUtil and attach the bytes as indexed stream fields, and two of them can attach a
 * voice file.
 */
package com.obveria.xinfupinyonghu.app;

import android.content.Context;
import android.util.Log;

import cn.zcx.android.widget.util.ImageCompressUtil;

import com.obveria.network.action.Base64Prarams;
import com.obveria.network.action.BaseAction;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.action.OnGetRequestUrl;
import com.obveria.network.utils.BaseHttpUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * Holds no per-request state, only constant endpoint keys, so one shared instance from getInstance
 * serves every caller; each request's inputs live only in the final parameters its anonymous
 * callback captures.
 */
public class AppAction {

	/**
	 * volatile is what makes the double-checked locking in getInstance hold: without it another
	 * thread could read a non-null reference before it sees the object's construction finished.
	 */
	private static volatile AppAction INSTANCE = null;

	/** 是否有新版本 */
	private final String IS_UPDATE = "banben";

	/** 发送验证码 */
	private final String SEND_CODE = "send_code";

	/** 用户注册 */
	private final String YZ_REG = "yz_reg";

	/** 用户登录 */
	private final String YZ_LOGIN = "yz_login";

	/** 帮扶对象：传入工作人员的ID,获取帮扶对象列表 */
	private final String HELP_OBJECT = "help_object";

	/** 添加跟进记录 */
	private final String FOOT_ACTION = "foot_action";

	/** 提交帮扶日志 */
	private final String HELP_LOG_ADD = "help_log_add";

	/** 添加任务 */
	private final String TASK_ADD = "task_add";

	/** 档案上传 */
	private final String ARCHIVES_UPLOADS = "archives_uploads";

	/** 档案政策搜索/档案列表 */
	private final String ARCHIVES_LIST = "archives_list";

	/** 信息反馈 */
	private final String INFO_FEEDBACK = "info_feedback";

	/** 首页 */
	private final String INDEX_ACTION = "index_action";

	/** 修改密码 */
	private final String YZ_EDIT_PASS = "yz_edit_pass";

	/** 三下乡签到 */
	private final String USER_SGIN = "user_sgin";

	/** 签到记录: */
	private final String USER_SGIN_LIST = "user_sgin_list";

	/** 帮扶跟进：传递参数：id（帮扶id） */
	private final String FOOT_LIST = "foot_list";

	/** 县乡镇 */
	private final String CITY_LD = "city_ld";

	/** 村：参数：p_id */
	private final String CITY_LD_VILLAGE = "city_ld_village";

	/** 政策搜索 */
	private final String ZCTX_SEARCH = "zctx_search";
	/** 获取用户信息 */
	private final String USER_INFOS = "user_infos";
	/** 实名认证 */
	private final String RZ_USER = "rz_user";
	/** 上传图片 */
	private final String YZ_UPLOAD_PICS = "yz_upload_pics";

	/** 帮扶记录列表 */
	private final String HELP_LOG_LIST = "help_log_list";
	/** 精准帮扶：参数：id：专家ID */
	private final String HELP_LOG_LIST_TWO = "help_log_list_two";

	/**帮扶送政列表 */
	private final String XFP_TASK_BF = "xfp_task_bf";

	/**帮扶对象列表：参数：id：专家id */
	private final String BFDX_LIST = "bfdx_list";

	/**认证状态：：参数：id：用户id */
	private final String USER_USER1 = "user_user1";

	/**审批列表：参数：用户id */
	private final String APPROVAL_LIST = "approval_list";

	/**忘记密码 */
	private final  String W_PASS = "w_pass";

	/**后台图标 */
	private final  String INDEX_ICON = "index_icon";
	/**
	 * The first null check skips the lock once the instance exists. The second, taken inside the
	 * lock, stops two threads that both saw null from each building an instance.
	 */
	public static AppAction getInstance() {
		if (INSTANCE == null) {
			synchronized (AppAction.class) {
				if (INSTANCE == null) {
					INSTANCE = new AppAction();
				}
			}
		}
		// Every call after the first returns the same object.
		return INSTANCE;
	}

	/**获取图标 */
	public void iconSY(final Context context, final String id,
								final HttpResponseHandler handler) {
		// The parameters are built inside onSuccess because the URL is only known once
		// getRequestUrl calls back. Here the single field is id.
		BaseAction.getInstance().getRequestUrl(context, INDEX_ICON,
				new OnGetRequestUrl() {
					@Override
					public void onSuccess(String url) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);

						BaseHttpUtil.post(url, prarams, handler);
					}

					@Override
					public void onFail(Throwable throwable, String s) {
						// The base onFail runs before the handler hears of the failure, and the
						// handler gets the same throwable and message the lookup reported.
						super.onFail(throwable, s);
						handler.onResponeseFail(throwable, s);
					}
				});
	}
	/**是否需要更新 */
	public void is_Update(final Context context,final HttpResponseHandler handler) {
		// Posts an empty Base64Prarams, so the endpoint key alone decides what is asked for.
		BaseAction.getInstance().getRequestUrl(context,IS_UPDATE
				,new OnGetRequestUrl() {
					@Override
					public void onSuccess(String url) {
						Base64Prarams prarams = new Base64Prarams();

						BaseHttpUtil.post(url, prarams, handler);
					}

					@Override
					public void onFail(Throwable throwable, String s) {
						super.onFail(throwable, s);
						handler.onResponeseFail(throwable, s);
					}
				});
	}

	/**精准帮扶*/
	public void gBangFuLieBiao(final Context context,final  String id,final String session_key,
								final String page,final String pk_id,final HttpResponseHandler handler){
		// Sends four string fields, id, session_key, page and pk_id. page goes out as text, so a
		// caller wanting the first page passes "1", not an int.
		BaseAction.getInstance().getRequestUrl(context,HELP_LOG_LIST_TWO,new OnGetRequestUrl(){

			@Override
			public void onSuccess(String urlString) {
				Base64Prarams prarams = new Base64Prarams();
				prarams.put("id",id);
				prarams.put("session_key", session_key);
				prarams.put("page", page);
				prarams.put("pk_id",pk_id);

				BaseHttpUtil.post(urlString, prarams, handler);

			}
			@Override
			public void onFail(Throwable throwable, String s) {
				super.onFail(throwable,s);
				handler.onResponeseFail(throwable, s);
			}
		});
	}


	/**认证状态 */
	public void renZhengZhuangTai(final Context context,final String id,final HttpResponseHandler handler){
		// Only the id is sent. No session_key goes with it, unlike most calls that take a user id.
		BaseAction.getInstance().getRequestUrl(context,USER_USER1,new OnGetRequestUrl() {
			@Override
			public void onSuccess(String url) {
				Base64Prarams prarams = new Base64Prarams();
				prarams.put("id", id);

				BaseHttpUtil.post(url, prarams, handler);
			}

			@Override
			public void onFail(Throwable throwable,String s) {
				super.onFail(throwable, s);
				handler.onResponeseFail(throwable, s);
			}
		});
	}

	/**帮扶对象列表*/
	public void bangFuLieBiaoG(final Context context,final String id,final String session_key,
								final String page,final HttpResponseHandler handler ){
		// Sends the same three fields as bangFuLieBiao, but under the BFDX_LIST key, so the two
		// differ only in the URL requested.
		BaseAction.getInstance().getRequestUrl(context,BFDX_LIST, new OnGetRequestUrl() {
			@Override
			public void onSuccess(String url) {
				Base64Prarams prarams = new Base64Prarams();
				prarams.put("id", id);
				prarams.put("session_key", session_key);
				prarams.put("page", page);


				BaseHttpUtil.post(url, prarams, handler);
			}

			@Override
			public void onFail(Throwable throwable,String s) {
				super.onFail(throwable, s);
				handler.onResponeseFail(throwable, s);
			}
		});
	}

	/**我的审批*/
	public void woDeShenPi(final Context context,final String id ,final String session_key,
								final HttpResponseHandler lis){
		// The handler is named lis here, but it plays the same role: it gets the post's response
		// or the lookup failure.
		BaseAction.getInstance().getRequestUrl(context,APPROVAL_LIST,new OnGetRequestUrl() {
			@Override
			public void onSuccess(String urlString) {
				Base64Prarams prarams = new Base64Prarams();
				prarams.put("id", id);
				prarams.put("session_key", session_key);
				BaseHttpUtil.post(urlString, prarams, lis);
			}

			@Override
			public void onFail(Throwable throwable,String s) {
				super.onFail(throwable, s);
				lis.onResponeseFail(throwable, s);
			}
		});
	}


	/**忘记密码*/
	public void wangJiMiMa(final Context context,final  String user_name,final String user_pass,
								final String code, final HttpResponseHandler lis){
		// Sends three plain string fields under a key of its own. Nothing here checks or
		// transforms them before the post.
		BaseAction.getInstance().getRequestUrl(context,W_PASS,new OnGetRequestUrl() {
			@Override
			public void onSuccess(String urlString) {
				Base64Prarams prarams = new Base64Prarams();
				// The values go out as plain form fields under the same names that registration
				// and login use; the server checks the code against the one it sent to user_name.
				prarams.put("user_name", user_name);
				prarams.put("user_pass", user_pass);
				prarams.put("code", code);
				BaseHttpUtil.post(urlString, prarams, lis);
			}

			@Override
			public void onFail(Throwable throwable,String s) {
				super.onFail(throwable, s);
				lis.onResponeseFail(throwable, s);
			}
		});
	}




	/** 信息反馈 */
	public void xinXiFanKui(final Context context, final String id,
								 final String session_key, final String say,
								 final ArrayList<String> feedback, final int say_time,
								 final String title,final String address,final String feed_desc,
								 final HttpResponseHandler lis) {
		// Takes ten inputs. Only say and feedback get special handling; the rest go straight into
		// the form.
		BaseAction.getInstance().getRequestUrl(context, INFO_FEEDBACK,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						// say is optional: null or an empty string skips the voice field
						// altogether instead of passing a bad path on.
						if (!(say == null || "".equals(say))) {
							File sayFile = new File(say);
							try {
								// put with a File declares FileNotFoundException. Catching it only
								// logs, so the feedback is still posted without audio rather than
								// failing the whole request.
								prarams.put("say", sayFile);
							} catch (FileNotFoundException e) {
								Log.e("AppAction", "语音不存在" + "：" + say);
								e.printStackTrace();
							}
						}
						// feedback must not be null, or size() throws inside onSuccess. Each path
						// is compressed to bytes and sent as feedback[i]. An image that fails is
						// logged and skipped without renumbering, so if the second of three fails,
						// the fields sent are feedback[0] and feedback[2].
						for (int i = 0; i < feedback.size(); i++) {
							String path = feedback.get(i);
							try {
								byte[] b = ImageCompressUtil.bitmapToByte(path);
								prarams.put("feedback[" + (i) + "]", new ByteArrayInputStream(b));
							} catch (Exception e) {
								Log.e("slg", "图片不存在" + "：" + path);
								e.printStackTrace();
							}
						}
						// say_time is the one int field here; every other value is a String.
						prarams.put("say_time", say_time);
						prarams.put("title", title);
						prarams.put("address", address);
						prarams.put("feed_desc", feed_desc);
						// Reached whether or not any attachment failed, so a partial upload still
						// counts as a normal request to the handler.
						BaseHttpUtil.post(urlString, prarams, lis);
					}


					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 添加任务 */
	public void addRenWu(final Context context, final String id,
			final String session_key, final String rw_id, final String text,
			final String object,final String num,
			final HttpResponseHandler lis) {
		// Sends id and session_key for the caller plus the four task fields rw_id, text, object
		// and num, all as strings forwarded unchanged.
		BaseAction.getInstance().getRequestUrl(context, TASK_ADD,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						prarams.put("rw_id", rw_id);
						prarams.put("text", text);
						prarams.put("object", object);
						prarams.put("num", num);
						BaseHttpUtil.post(urlString, prarams, lis);
					}


					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 档案政策搜索/档案列表 */
	public void dangAnLieBiao(final Context context, final String id,
			final String session_key, final String type, final String keywords,
			final String county, final String town, final String village,
			final String page,final HttpResponseHandler lis) {
		// One endpoint serves both search and listing: type, keywords, county, town and village
		// are forwarded unchanged along with id, session_key and page, and this method makes no
		// choice between the two uses.
		BaseAction.getInstance().getRequestUrl(context, ARCHIVES_LIST,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						prarams.put("type", type);
						prarams.put("keywords", keywords);
						prarams.put("county", county);
						prarams.put("town", town);
						prarams.put("village", village);
						prarams.put("page", page);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override

					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
						lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 档案上传 */
	public void dangAnShangChuan(final Context context, final String title,
			final String text, final String county, final String town,
			final String village, final ArrayList<String> path, final String id,
			final String session_key,final HttpResponseHandler lis) {
		// The text fields go in first, but they are only posted if every image in path converts.
		BaseAction.getInstance().getRequestUrl(context, ARCHIVES_UPLOADS,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("title", title);
						prarams.put("text", text);
						prarams.put("county", county);
						prarams.put("town", town);
						prarams.put("village", village);
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						// path must not be null, or the loop throws inside onSuccess. An unreadable
						// image goes to the handler's failure and nothing is posted.
						for (int i = 0; i < path.size(); i++) {
							String paths = path.get(i);
							try {
								byte[] b = ImageCompressUtil.bitmapToByte(paths);
								// Images are named path[0], path[1] and so on in list order. An
								// empty list posts the text fields with no images.
								prarams.put("path[" + (i) + "]", new ByteArrayInputStream(b));
							} catch (Exception e) {
								Log.e("slg", "图片不存在" + "：" + paths);
								e.printStackTrace();
								lis.onResponeseFail(e, "图片不存在" + "：" + paths);
								return;
							}
						}
						// Reached only after the loop finished without an exception, so a failed
						// upload never also produces a post.
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 县乡镇 ,参数：p_id（1，县；传递县id,显示镇，：传递镇id,显示村） */
	public void cun(final Context context, final String p_id,
			final HttpResponseHandler lis) {
		// Works as a pair with xianXiang: that call fetches the top list with no fields, and this
		// one fetches each lower level when given the chosen parent's id as p_id.
		BaseAction.getInstance().getRequestUrl(context, CITY_LD_VILLAGE,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("p_id", p_id);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
						lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 县乡镇 */
	public void xianXiang(final Context context, final HttpResponseHandler lis) {
		// Has no parameters besides context and handler; the request body stays empty.
		BaseAction.getInstance().getRequestUrl(context, CITY_LD,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						// An empty parameter set, the same as is_Update and shiMingRenZheng.
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
						lis.onResponeseFail(throwable, s);
					}
				});
	}

	/**添加任务下拉列表  */
	public void tianJiaRenWuXL(final Context context,final String type,
			final HttpResponseHandler lis) {
		// Sends only type, so which list comes back rests wholly on that value.
		BaseAction.getInstance().getRequestUrl(context, XFP_TASK_BF,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("type", type);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
						lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 签到记录 */
	public void qianDaoLieBiao(final Context context, final String id,
			final String session_key, final HttpResponseHandler lis) {
		// Sends the caller's id and session_key and nothing else.
		BaseAction.getInstance().getRequestUrl(context, USER_SGIN_LIST,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override

					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 三下乡签到 */
	public void qianDao(final Context context, final String user_id,
			final String sign_address, final String session_key,
			final HttpResponseHandler lis) {
		// The caller is sent as user_id, not id as in qianDaoLieBiao, so the two calls cannot
		// share field names even for the same user.
		BaseAction.getInstance().getRequestUrl(context, USER_SGIN,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("user_id", user_id);
						prarams.put("sign_address", sign_address);
						prarams.put("session_key", session_key);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 帮扶足迹：传参：id（帮扶id），session_key（登录key），pk_id，page（页码） */
	public void bangFuZuJiLieBiao(final Context context, final String id,
			final String session_key, final String pk_id, final String page,
			final HttpResponseHandler lis) {
		// Sends id, session_key, pk_id and page, all as strings; page again is text such as "1".
		BaseAction.getInstance().getRequestUrl(context, FOOT_LIST,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						prarams.put("pk_id", pk_id);
						prarams.put("page", page);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 帮扶足迹 */
	public void bangFuZuJi(final Context context, final String id,
			final String session_key, final String pk_id, final String content,
			final String user_id, final Double lng, final Double lat,
			final String address, final ArrayList<String> picture,
			final HttpResponseHandler lis) {
		// Combines text fields, a location and an indexed list of images in one post.
		BaseAction.getInstance().getRequestUrl(context, FOOT_ACTION,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						prarams.put("pk_id", pk_id);
						prarams.put("content", content);
						prarams.put("user_id", user_id);
						// lng and lat are boxed Doubles. A null one makes doubleValue throw inside
						// onSuccess, and nothing in this method then reports it to the handler or
						// sends the request.
						prarams.put("lng", lng.doubleValue());
						prarams.put("lat", lat.doubleValue());
						prarams.put("address", address);
						// picture must not be null. Images are sent as picture[i]; one that fails
						// is logged and skipped without renumbering, so a failure at index 0 of
						// two leaves only picture[1].
						for (int i = 0; i < picture.size(); i++) {
							String path = picture.get(i);
							try {
								byte[] b = ImageCompressUtil.bitmapToByte(path);
								prarams.put("picture[" + (i) + "]", new ByteArrayInputStream(b));
							} catch (Exception e) {
								Log.e("slg", "图片不存在" + "：" + path);
								e.printStackTrace();
							}
						}
						// Posts even if every image failed, so the server can get a record with no
						// pictures.
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/**
	 * 帮扶对象
	 */
	public void bangFuDuiXiang(final Context context, final String id,
			final String session_key, final HttpResponseHandler lis) {
		// Sends the two fields every session-bound call here shares, id and session_key.
		BaseAction.getInstance().getRequestUrl(context, HELP_OBJECT,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 政策搜索 */

	public void souSuo(final Context context, final String keywords,
			final HttpResponseHandler lis) {

		// Sends only keywords; no user id or session_key travels with a search.
		BaseAction.getInstance().getRequestUrl(context, ZCTX_SEARCH,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("keywords", keywords);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 首页 */
	public void shouYeLieBiao(final Context context, final String id,
			final HttpResponseHandler lis) {
		// Sends only id, with no session_key.
		BaseAction.getInstance().getRequestUrl(context, INDEX_ACTION,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 上传头像 */
	public void uploadHeadImg(final Context ctx, final String us_id,
			final String session_key, final String xfp_tel, final String pic,
			final HttpResponseHandler lis) {
		// Unlike the list uploads, one failed image here aborts the whole request.
		BaseAction.getInstance().getRequestUrl(ctx, YZ_UPLOAD_PICS,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {

						Base64Prarams prarams = new Base64Prarams();
						prarams.put("us_id", us_id);

						prarams.put("session_key", session_key);

						prarams.put("xfp_tel", xfp_tel);
						// The existence check only logs. A pic that cannot be read or converted goes
						// to the handler's failure and nothing is posted.
						try {
							// new File(null) throws NullPointerException, which the catch below
							// also turns into a handler failure, so a null pic is reported rather
							// than posted.
							File picFile = new File(pic);
							if (picFile.exists()) {
								Log.i("-------------", "存在");
							} else {
								Log.i("-------------", "不存在");
							}
							byte[] b = ImageCompressUtil.bitmapToByte(pic);
							// Sends a single stream under the fixed name pic, not an indexed name
							// as the list uploads use.
							prarams.put("pic", new ByteArrayInputStream(b));
						} catch (Exception e) {
							e.printStackTrace();
							lis.onResponeseFail(e, "图片不存在" + "：" + pic);
							return;
						}
						BaseHttpUtil.post(urlString,prarams ,lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/**
	 * 获取个人资料
	 */
	public void geRenXinXi(final Context ctx, final String id,
			final String session_key, final HttpResponseHandler lis){
		// Sends id and session_key; the handler gets the post's response unchanged.
		BaseAction.getInstance().getRequestUrl(ctx, USER_INFOS,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 修改密码 */
	public void xiuGaiMiMa(final Context ctx, final String user_p,
			final String user_pass, final String user_pass2,
			final String u_id, final HttpResponseHandler lis) {
		// The caller is sent as u_id. user_pass and user_pass2 are both forwarded as given, and
		// this method does not compare them.
		BaseAction.getInstance().getRequestUrl(ctx, YZ_EDIT_PASS,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("user_p", user_p);
						prarams.put("user_pass", user_pass);
						prarams.put("user_pass2", user_pass2);
						prarams.put("u_id", u_id);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/** 提交帮扶日志 */
	public void bangFuTiJiao(final Context context, final String id,
			final String session_key, final String say,
			final ArrayList<String> picture, final Double lat,
			final Double lng, final int say_time, final String title,
			final String pk_id, final String content, final String address,
			final HttpResponseHandler lis) {
		// Takes twelve inputs. The voice file and image list follow the same rules as xinXiFanKui:
		// missing audio is logged and left out, and failed images leave gaps in the picture[i]
		// numbering.
		BaseAction.getInstance().getRequestUrl(context, HELP_LOG_ADD,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("id", id);
						prarams.put("session_key", session_key);
						// Null or empty say sends no voice field.
						if (!(say == null || "".equals(say))) {
							File sayFile = new File(say);
							try {
								prarams.put("say", sayFile);
							} catch (FileNotFoundException e) {
								Log.e("AppAction", "语音不存在" + "：" + say);
								e.printStackTrace();
							}
						}
						// picture must not be null, or size() throws before any request is made.
						for (int i = 0; i < picture.size(); i++) {
							String path = picture.get(i);
							try {
								byte[] b = ImageCompressUtil.bitmapToByte(path);
								prarams.put("picture[" + (i) + "]", new ByteArrayInputStream(b));
							} catch (Exception e) {
								Log.e("slg", "图片不存在" + "：" + path);
								e.printStackTrace();
							}
						}
						// lat and lng must be non-null, as in bangFuZuJi, or doubleValue throws
						// here after the attachments were already added.
						prarams.put("lat", lat.doubleValue());
						prarams.put("lng", lng.doubleValue());
						// say_time is sent as an int, in the same way as in xinXiFanKui.
						prarams.put("say_time", say_time);
						prarams.put("title", title);
						prarams.put("pk_id", pk_id);
						prarams.put("content", content);
						prarams.put("address", address);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
						lis.onResponeseFail(throwable, s);
					}
				});
	}

	/**
	 * 获得验证码
	 * 
	 * @param user_name
	 *            手机号
	 * @param type
	 *            类型
	 */
	public void getAuthCode(final Context ctx, final String user_name,
			final String type, final HttpResponseHandler lis) {
		// Sends user_name and type, unchanged, to the SEND_CODE key.
		BaseAction.getInstance().getRequestUrl(ctx, SEND_CODE,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("user_name", user_name);
						prarams.put("type", type);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
						lis.onResponeseFail(throwable, s);
					}
				});
	}

	/**
	 * 用户注册
	 * 
	 * @param user_name
	 *            帐号：手机号
	 * @param user_pass
	 *            密码
	 * @param reg_type
	 *            注册类型
	 * @param code
	 *            发到该手机号的验证码，由服务器核对
	 */
	public void postRegister(final Context ctx, final String user_name,
			final String user_pass, final String reg_type, final String code, final HttpResponseHandler lis) {
		// Sends four string fields: user_name, user_pass, reg_type and code.
		BaseAction.getInstance().getRequestUrl(ctx, YZ_REG,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("user_name", user_name);
						prarams.put("user_pass", user_pass);
						prarams.put("reg_type", reg_type);
						prarams.put("code", code);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/**
	 * 用户登录
	 * 
	 * @param user_name
	 *            帐号：手机号
	 * @param user_pass
	 *            密码
	 * @param reg_type
	 *            注册类型
	 */
	public void postLogin(final Context ctx, final String user_name,
						  final String user_pass, final String reg_type, final HttpResponseHandler lis) {
		// Sends the same fields as postRegister minus code, so no code travels with a login.
		BaseAction.getInstance().getRequestUrl(ctx, YZ_LOGIN,
				new OnGetRequestUrl() {

					@Override
					public void onSuccess(String urlString) {
						Base64Prarams prarams = new Base64Prarams();
						prarams.put("user_name", user_name);
						prarams.put("user_pass", user_pass);
						prarams.put("reg_type", reg_type);
						BaseHttpUtil.post(urlString, prarams, lis);
					}

					@Override
					public void onFail(Throwable throwable,String s) {
						super.onFail(throwable, s);
							lis.onResponeseFail(throwable, s);
					}
				});
	}

	/**
	 *
	 *帮扶记录
	 */
	public void bangFuLieBiao(final Context context,final  String id,final String session_key,
							  final String page,final HttpResponseHandler handler){
		// Sends the same three fields as bangFuLieBiaoG, but under the HELP_LOG_LIST key.
		BaseAction.getInstance().getRequestUrl(context,HELP_LOG_LIST,new OnGetRequestUrl() {
			@Override
			public void onSuccess(String url) {

				Base64Prarams prarams = new Base64Prarams();
				prarams.put("id", id);
				prarams.put("session_key", session_key);
				prarams.put("page", page);
				BaseHttpUtil.post(url, prarams, handler);
			}

			@Override
			public void onFail(Throwable throwable,String s) {
				super.onFail(throwable, s);
				handler.onResponeseFail(throwable, s);
			}
		});
	}
	/**
	 *
	 *实名认证
	 */
	public void shiMingRenZheng(final Context context,final HttpResponseHandler handler){
		// Posts no fields at all, not even a user id, so the request carries only what
		// BaseHttpUtil.post itself adds.
		BaseAction.getInstance().getRequestUrl(context, RZ_USER,new OnGetRequestUrl() {

			@Override
			public void onSuccess(String url) {
				Base64Prarams prarams = new Base64Prarams();
				BaseHttpUtil.post(url, prarams, handler);
			}

			@Override
			public void onFail(Throwable throwable,String s) {
				super.onFail(throwable, s);
				handler.onResponeseFail(throwable, s);
			}
		});
	}
}
