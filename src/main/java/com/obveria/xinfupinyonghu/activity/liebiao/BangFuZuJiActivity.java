/*
 * Shows one server-side list of entries for the id in the pinId1 extra, page by page, in a
 * pull-to-refresh list, and opens the upload screen from the header's right icon. A pull-down
 * clears orderList, resets page to 1 and fetches again; a pull-up raises page and fetches the next
 * page. initData sends page to AppAction, and its handler appends the parsed items to orderList,
 * which is the list the adapter draws from, then ends both refresh indicators.
 */
package com.obveria.xinfupinyonghu.activity.liebiao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zcx.android.widget.activity.CommonActivity;

import com.obveria.network.action.HttpResponseHandler;
import com.obveria.network.entity.BaseJsonEntity;
import com.obveria.network.utils.FastJsonUtils;
import com.obveria.pullrefresh.ui.PullToRefreshBase;
import com.obveria.pullrefresh.ui.PullToRefreshListView;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.FuPinZuJiLieBiaoAdapter;
import com.obveria.xinfupinyonghu.app.AppAction;
import com.obveria.xinfupinyonghu.app.FuPinAppliction;
import com.obveria.xinfupinyonghu.bean.FuPinZuJiLieBiaoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 扶贫足迹列表
 */
public class BangFuZuJiActivity extends CommonActivity<FuPinAppliction> implements
		PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

	private Context context = this;

	public PullToRefreshListView order_list_listview;

	private ListView listView;

	/**
	 * Page number sent with each request, starting at 1; onPullUpToRefresh raises it before
	 * fetching and onPullDownToRefresh puts it back to 1.
	 */
	private int page = 1;


	private FuPinZuJiLieBiaoAdapter adapter;

	/**
	 * The adapter holds this exact list, so it is only cleared and appended to, never replaced; a
	 * new list assigned here would leave the screen showing old rows.
	 */
	private List<FuPinZuJiLieBiaoBean.ListBean> orderList = new ArrayList<>();

	private FuPinZuJiLieBiaoBean fuPinZuJiLieBiaoBean;

	private List<FuPinZuJiLieBiaoBean.ListBean> mlist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bang_fu_zu_ji);
		initInfo();
		initView();
	}

	/**
	 * Requests whatever page holds at the moment of the call, sent as its decimal string, so
	 * callers set page first; results are appended rather than merged, so the list has to be
	 * cleared before page 1 is asked for again.
	 */
	private void initData() {
		AppAction.getInstance().bangFuZuJiLieBiao(context, FuPinAppliction.UserPF.readUserId(),
				FuPinAppliction.UserPF.readSession_Key(), getIntent().getStringExtra("pinId1"), page + "", new HttpResponseHandler() {
					@Override
					public void onResponeseSucess(int code, BaseJsonEntity baseJson) {

                        fuPinZuJiLieBiaoBean = FastJsonUtils.parseObject(baseJson.getObj(), FuPinZuJiLieBiaoBean.class);
						mlist = fuPinZuJiLieBiaoBean.getList();
						// With page 1 and then page 2 loaded, orderList holds page 1's items
						// followed by page 2's.
						orderList.addAll(mlist);
						adapter.notifyDataSetInvalidated();
					}

					@Override
					public void onResponeseFail(Throwable reason, String e) {
						super.onResponeseFail(reason, e);
						// A page that failed to load is asked for again by the next pull-up.
						if (page > 1) page--;
						order_list_listview.onPullDownRefreshComplete();
						order_list_listview.onPullUpRefreshComplete();
					}

					// Stops both indicators and stamps the last-updated label with the current
					// local time.
					@Override
					public void onResponesefinish() {
						order_list_listview.onPullDownRefreshComplete();
						order_list_listview.onPullUpRefreshComplete();
						order_list_listview.setLastUpdatedLabel(new Date().toLocaleString());
					}
				});
	}

	private void initView() {

		order_list_listview = (PullToRefreshListView) this.findViewById(R.id.order_list_listview);
		listView = order_list_listview.getRefreshableView();
		order_list_listview.setScrollLoadEnabled(true);
		order_list_listview.setPullRefreshEnabled(true);
		order_list_listview.setOnRefreshListener(this);
		// Built on orderList itself, so later addAll and clear calls on that list are what change
		// the rows.
		adapter = new FuPinZuJiLieBiaoAdapter(context, orderList);

		listView.setAdapter(adapter);
		order_list_listview.doPullRefreshing(true, 100);

	}

	private void initInfo() {
		((TextView) findViewById(R.id.window_head_name)).setText("扶贫足迹");
		ImageView window_head_left_image = (ImageView) findViewById(R.id.window_head_left_image);
		window_head_left_image.setImageResource(R.drawable.bank_back);
		window_head_left_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ImageView window_head_right_image_one = (ImageView) findViewById(R.id.window_head_right_image_one);
		window_head_right_image_one.setImageResource(R.drawable.bianxie);
		window_head_right_image_one.setVisibility(View.VISIBLE);
		window_head_right_image_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ZuJiShangChuanActivity.class);
				// The upload screen reads this same id under the key pinId2, not pinId1.
				intent.putExtra("pinId2", getIntent().getStringExtra("pinId1"));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Emptying the rows first keeps the new first page from being appended after the old
		// pages.
		orderList.clear();
		adapter.notifyDataSetInvalidated();
		page = 1;
		initData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Raising page before the request is what makes the fetch ask for the next page.
		page++;
		initData();
	}
}
