/*
 * Check-in screen that combines periodic device location with a server-side check-in list.
 * onCreate starts a location client that reports every 30 s. The listener keeps the latest
 * coordinates and address in fields and shows the address only on the first fix. The list is
 * fetched into a shared ArrayList that the adapter displays. Tapping the check-in image sends the
 * latest address with the stored user id and session key, then refetches the list. onDestroy stops
 * the location client.
 */
package com.obveria.xinfupinyonghu.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obveria.xinfupinyonghu.utils.ToastUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.QianDaoAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.base.BaseActivity;
import com.obveria.xinfupinyonghu.bean.QianDaoLieBiaoBean;

import java.util.ArrayList;
import java.util.List;

public class QianDaoActivity extends BaseActivity implements View.OnClickListener{
	private ListView listView;
	private QianDaoAdapter qianDaoAdapter;
	/**
	 * The same list instance is handed to the adapter, so refreshing it in place is what updates
	 * the view.
	 */
	private List<QianDaoLieBiaoBean> orderList = new ArrayList<QianDaoLieBiaoBean>();
	private Context context = this;
	private ImageView iv_qiandao;
	private TextView tv_dizhi;
	private Double myLat = 0.0;
	boolean isFirstLoc = true;// 是否首次定位
	private Double myLng = 0.0;
	private LocationClientOption.LocationMode mCurrentMode;
	/**
	 * Starts empty, so tapping check-in before any location fix only shows the prompt to enable
	 * location.
	 */
	private String mLocation = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qian_dao);
		mCurrentMode = LocationClientOption.LocationMode.Hight_Accuracy;
		mLocClient = new LocationClient(this);
		// myListener is created when its field is declared, before onCreate runs, so it is never
		// null here.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setIsNeedAddress(true);
		option.setLocationMode(mCurrentMode);
		// 30000 ms means a new fix, and new field values, about every 30 seconds until stop() in
		// onDestroy.
		option.setScanSpan(30000);// 设置发起定位请求的间隔时间为30000ms
		mLocClient.setLocOption(option);
		mLocClient.start();
		initInfo();
		// initView must run before any list response arrives, because the success callback uses
		// qianDaoAdapter.
		initView();
		initData();
	}
	private void initData() {
		AppAction.getInstance().qianDaoLieBiao(context, FuPinAppliction.UserPF.readUserId(),
				FuPinAppliction.UserPF.readSession_Key(), new HttpResponseHandler() {

					@Override
					public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
						List<QianDaoLieBiaoBean> mlist = FastJsonUtils
								.getObjectsList(baseJson.getObj(),
										QianDaoLieBiaoBean.class);
						// The list is cleared and refilled rather than replaced, because the
						// adapter keeps a reference to this exact list.
						orderList.clear();
						orderList.addAll(mlist);
						qianDaoAdapter.notifyDataSetInvalidated();
					}
				});
	}

	private void initView() {
		listView = (ListView) findViewById(R.id.home_listview);
		iv_qiandao = (ImageView) findViewById(R.id.iv_qiandao);
		iv_qiandao.setOnClickListener(this);
		qianDaoAdapter = new QianDaoAdapter(context, orderList);
		listView.setAdapter(qianDaoAdapter);
	}

	private void initInfo() {
		setHeadName("签到");
		bindExit();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the periodic location updates once the screen is gone.
		mLocClient.stop();
	}

	// 定位：
	LocationClient mLocClient;
	private MyLocationListenner myListener = new MyLocationListenner();

	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Any exception is swallowed. A null location throws on the first line, before any
			// field changes.
			try {
				myLat = location.getLatitude();
				myLng = location.getLongitude();
				String address = location.getAddrStr();
                // getAddrStr can yield null; the check-in handler treats null like an empty
                // address.
                mLocation = address;
				Log.d("MapActivity1", String.valueOf(myLat) + "----------"
						+ String.valueOf(myLng));
				Log.d("MapActivity1", address + "----------");

				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.direction(100)
						.latitude(location.getLatitude())
						.longitude(location.getLongitude())
						.build();
				// Only the first fix writes the address to the screen. Later fixes refresh
				// mLocation silently, so a check-in can send a newer address than the one shown.
				if (isFirstLoc) {
					isFirstLoc = false;
					popupInfo(address);
					LatLng ll = new LatLng(location.getLatitude(),
							location.getLongitude());
					MapStatusUpdateFactory.newLatLng(ll);
				}

			} catch (Exception e) {
			}

		}

		protected void popupInfo(String add) {
			// The view is looked up on each call; because of the first-fix flag, that happens once
			// per screen.
			tv_dizhi = (TextView) findViewById(R.id.tv_dizhi);
			tv_dizhi.setText(add);

		}

		public void onReceivePoi(BDLocation poiLocation) {
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_qiandao://签到
			
			// Guards against both the initial empty value and a null address from the location
			// result.
			if(mLocation== null || "".equals(mLocation)){
				ToastUtil.Show(context, "请去设置打开位置信息");
				return;
			}
			AppAction.getInstance().qianDao(context, FuPinAppliction.UserPF.readUserId(), mLocation, FuPinAppliction.UserPF.readSession_Key(), new HttpResponseHandler() {
				@Override
				public void onResponeseSucess(int code, BaseJsonEntity baseJson) {
					ToastUtil.Show(context, baseJson.getMessage());
					// Refetches the list so the new check-in appears without leaving the screen.
					initData();
				}
				@Override
				public void onResponeseFail(Throwable reason, String e) {
					super.onResponeseFail(reason, e);
					ToastUtil.Show(context, e);
				}
			});
			
			break;

		default:
			break;
		}
		
	}
	

}
