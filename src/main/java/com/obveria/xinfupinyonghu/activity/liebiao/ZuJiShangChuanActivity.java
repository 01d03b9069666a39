/*
 * Lets the user write a text entry, attach photos from the camera or an album picker, and publish
 * them together with the current location for the id in the pinId2 extra. A location client
 * delivers a fix every 30 seconds into myLat, myLng and mLocation, which the publish button reads
 * at tap time. orderList drives the photo grid and always ends with the DEFAULT_ADD tile, while
 * picPathList holds the paths that are uploaded; each add or delete updates both. Publishing is
 * refused while picPathList is empty.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obveria.xinfupinyonghu.utils.ToastUtil;
import cn.zcx.android.widget.activity.PictureHandlerActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.activity.bangfu.AlbumActivitys;
import com.obveria.xinfupinyonghu.adapter.ZuJiShangChuanAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZuJiShangChuanActivity extends PictureHandlerActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final int MAX_IMG_SIZE = 3;
	/**
	 * Request code onActivityResult matches to recognise the album picker's result.
	 */
	public static final int REQUESTCODE = 11;
	private Context context = this;

	private TextView tv_jiankong_num;

	private EditText et_neirong;


	private int index;

	/**
	 * 选中的图片地址
	 */
	private ArrayList<String> picPathList = new ArrayList<String>();

	/**
	 * Camera-captured paths; an album result drops any entry the picker's returned list no longer
	 * contains.
	 */
	private ArrayList<String> cameraPathList = new ArrayList<String>();

	/**
	 * Backing list for the photo grid: chosen paths in order, then DEFAULT_ADD as the last tile,
	 * so with two photos it is [path1, path2, DEFAULT_ADD].
	 */
	private ArrayList<String> orderList = new ArrayList<String>();

	private TextView tv_dizhi;
	//连续上传图片
	private GridView feed_send_imgs_gridview;
	private ZuJiShangChuanAdapter chatImageAdapter;
	private ImageView chat_expand_tape_iv, chat_expand_delete_iv;
	/**
	 * Sentinel entry for the add tile; the grid's click handler compares against it to choose
	 * between adding and deleting.
	 */
	public final static String DEFAULT_ADD = "camera_default";
	/**
	 * Stays at zero until the first fix arrives, so a publish before then sends 0.0 for both
	 * coordinates and an empty address.
	 */
	private Double myLat = 0.0;//緯度
	private Double myLng = 0.0;
	private String mLocation = "";
	private LocationClientOption.LocationMode mCurrentMode;
	LocationClient mLocClient;
	private MyLocationListenner myListener = new MyLocationListenner();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zu_ji_shang_chuan);
		mCurrentMode = LocationClientOption.LocationMode.Hight_Accuracy;

		// Started here and stopped in onDestroy, so fixes keep arriving for as long as the screen
		// exists.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		// Coordinates come back in the bd09ll system, so myLat and myLng are in that system rather
		// than plain GPS values.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);

		option.setLocationMode(mCurrentMode);
		// Asks for a fix every 30000 ms, that is every 30 seconds, each one overwriting the stored
		// coordinates and address.
		option.setScanSpan(30000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		initView();
		initData();
		initInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the periodic location updates once the screen is gone.
		mLocClient.stop();
	}

	private void initInfo() {

		((TextView) findViewById(R.id.window_head_name)).setText("填写足迹");
		TextView window_head_right_textview = (TextView) this.findViewById(R.id.window_head_right_textview);
		window_head_right_textview.setText("发布");
		window_head_right_textview.setVisibility(View.VISIBLE);
		window_head_right_textview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (picPathList != null && picPathList.size() > 0) {
					// Sends the trimmed text, longitude before latitude, the last known address
					// and every path in picPathList; the screen closes only on success, while a
					// failure shows the server's message and keeps the entry for another try.
					AppAction.getInstance().bangFuZuJi(context, FuPinAppliction.UserPF.readUserId(),
							FuPinAppliction.UserPF.readSession_Key(), getIntent().getStringExtra("pinId2"), GetEditStr(et_neirong), FuPinAppliction.UserPF.readUserId(), myLng, myLat, mLocation, picPathList, new HttpResponseHandler() {
								@Override
								public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
									Toast.makeText(ZuJiShangChuanActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
									finish();
								}

								@Override
								public void onResponeseFail(Throwable reason, String e) {
									super.onResponeseFail(reason, e);
									ToastUtil.Show(context, e);
								}
							});
				} else {
					ToastUtil.Show(context, "请上传图片");
				}
			}
		});
		ImageView head_left_img = (ImageView) this.findViewById(R.id.window_head_left_image);
		head_left_img.setImageResource(R.mipmap.navbar_return_no);
		head_left_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	private void initData() {
		this.feed_send_imgs_gridview = (GridView) this.findViewById(R.id.feed_send_imgs_gridview);
		orderList.add(DEFAULT_ADD);//首先加入一个默认的。

		setApdapterForGrideView();
		feed_send_imgs_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				index = position;
				// Tapping the add tile offers camera or album; tapping any photo tile asks whether
				// to delete it.
				if (orderList.get(position).equals(DEFAULT_ADD)) {
					new AlertDialog.Builder(ZuJiShangChuanActivity.this)
							.setTitle("图片")
							.setItems(
									new String[]{"拍照", "相册"},
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											if (which == 0) {
												feed_send_imgs_gridview.setVisibility(View.VISIBLE);
												if (getIntentArrayList(orderList).size() >= MAX_IMG_SIZE) {
													ToastUtil.Show(context, "最多只能上传" + MAX_IMG_SIZE + "张");
												} else {
													startCamera(null);
												}
											} else if (which == 1) {
												if (getIntentArrayList(orderList).size() >= MAX_IMG_SIZE) {
													ToastUtil.Show(context, "最多只能上传" + MAX_IMG_SIZE + "张");
												} else {
													feed_send_imgs_gridview.setVisibility(View.VISIBLE);
													Intent intent = new Intent(ZuJiShangChuanActivity.this, AlbumActivitys.class);
													Bundle bundle = new Bundle();
													// Counts the add tile too, so with two photos chosen
													// the picker receives "3".
													intent.putExtra("shuliang", orderList.size() + "");
													bundle.putStringArrayList("dataList", getIntentArrayList(picPathList));
													intent.putExtras(bundle);
													startActivityForResult(intent,
															REQUESTCODE);
												}
											}
											dialog.dismiss();
										}
									})
							.setNegativeButton("取消", null).show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(ZuJiShangChuanActivity.this);
					builder.setMessage("确认删除该图片吗？");
					builder.setTitle("提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// orderList.remove(int) returns the removed path and
							// picPathList.remove(Object) then drops the first equal path; tapping
							// position 1 of [a, b, DEFAULT_ADD] leaves [a, DEFAULT_ADD] and
							// removes b from picPathList.
							picPathList.remove(orderList.remove(position));
							chatImageAdapter.notifyDataSetChanged();
							setApdapterForGrideView();
							dialog.dismiss();
						}
					});
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();

				}
			}
		});
	}

	@Override
	protected String getCameraAbsolutePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath().toString();
	}

	@Override
	protected String getVideoAbsolutePath() {
		return null;
	}

	private void initView() {

		et_neirong = (EditText) this.findViewById(R.id.et_neirong);
		tv_jiankong_num = (TextView) this.findViewById(R.id.tv_jiankong_num);
		et_neirong.addTextChangedListener(mTextWatcher);


	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
		ArrayList<String> tDataList = new ArrayList<String>();
		return tDataList;
	}

	/**
	 * Adds the captured path to picPathList, takes the trailing add tile off orderList, appends
	 * the path and puts the tile back so it stays last; the path is also kept in cameraPathList.
	 */
	@Override
	protected void resultPhotoPath(ImageView view, String photoPath) {
		List<String> temp = getIntentArrayList(picPathList);
		temp.add(photoPath);
		picPathList.addAll(temp);
		if (orderList.size() > 0) {
			orderList.remove(orderList.size() - 1);
		}
		orderList.addAll(temp);
		orderList.add(DEFAULT_ADD);
		setApdapterForGrideView();
		cameraPathList.add(photoPath);
	}


	/**
	 * 设定GrideView Adapter
	 */
	private void setApdapterForGrideView() {
		// A fresh adapter is set after every change to orderList, so the grid redraws from the
		// current list.
		chatImageAdapter = new ZuJiShangChuanAdapter(ZuJiShangChuanActivity.this, orderList);
		feed_send_imgs_gridview.setAdapter(chatImageAdapter);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result is ignored entirely, including the base class handling below.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == REQUESTCODE) {
				ArrayList<String> tDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
				if (tDataList != null) {
					// Keeps only camera paths the picker still returned; camera [c1, c2] with a
					// returned [c2, x] leaves [c2].
					Iterator<String> iterator = cameraPathList.iterator();
					while (iterator.hasNext()) {
						if (!tDataList.contains(iterator.next())) {
							iterator.remove();
						}
					}
					// Returned paths are appended to both lists, and the add tile is moved back to
					// the end of orderList.
					picPathList.addAll(tDataList);
					if (orderList.size() > 0) {
						orderList.remove(orderList.size() - 1);
					}
					orderList.addAll(tDataList);
					orderList.add(DEFAULT_ADD);
					setApdapterForGrideView();
				}
			}
			// Every non-cancelled result, whatever its request code, is passed on to the base
			// class after the album handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Trimmed, so leading and trailing spaces are not part of what is sent.
	 */
	public String GetEditStr(EditText editText) {
		return editText.getText().toString().trim();
	}

	/**
	 * Writes the typed character count into tv_jiankong_num and holds the text to 255 characters.
	 */
	TextWatcher mTextWatcher = new TextWatcher() {
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			temp = s;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		public void afterTextChanged(Editable s) {
			editStart = et_neirong.getSelectionStart();
			editEnd = et_neirong.getSelectionEnd();
			tv_jiankong_num.setText(temp.length() + "");
			// Past 255, the character just before the cursor is removed and the shortened text is
			// put back into the field.
			if (temp.length() > 255) {
				Toast.makeText(ZuJiShangChuanActivity.this,
						"你输入的字数已经超过了限制", Toast.LENGTH_SHORT)
						.show();
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				et_neirong.setText(s);
				et_neirong.setSelection(tempSelection);
			}
		}
	};

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Each fix overwrites the latitude, longitude and address that publish reads, and logs
			// them.
			try {
				myLat = location.getLatitude();
				myLng = location.getLongitude();
				String address = location.getAddrStr();
				mLocation = address;
				Log.d("MapActivity1", myLat + "----------" + myLng);
				Log.d("MapActivity1", address + "----------");
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						// 方向信息，顺时针0-360
						.direction(100).latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();

				// Only the first fix writes the address into tv_dizhi; later fixes update the
				// stored fields but leave the label unchanged.
				if (isFirstLoc) {
					isFirstLoc = false;
					popupInfo(address);
					LatLng ll = new LatLng(location.getLatitude(),
							location.getLongitude());
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				}
			} catch (Exception e) {
			}
		}

		protected void popupInfo(String addr) {
			tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
			tv_dizhi.setText(addr);
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * Cleared by the first fix handled; as an instance field it starts true again for each new
	 * screen.
	 */
	boolean isFirstLoc = true;// 是否首次定位
}
