/*
 * Lets the user pick local JPEG and PNG images and hands the chosen paths back to the caller. A
 * background thread queries MediaStore and groups paths by parent folder name into mGruopMap, then
 * mHandler builds the folder grid on the main thread. Tapping a folder switches to a picture grid
 * backed by that folder's path list. Checking pictures adds them to selectList and to a bottom
 * strip of thumbnails, kept in step through hashMap. The done button returns selectList under
 * "dataList", the same key the starting intent supplies it under.
 */
package com.obveria.xinfupinyonghu.activity.bangfu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.obveria.xinfupinyonghu.R;
import com.obveria.xinfupinyonghu.adapter.AlbumGridAdapter;
import com.obveria.xinfupinyonghu.adapter.PicGridAdapter;
import com.obveria.xinfupinyonghu.bean.ImageBeanEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AlbumActivitys extends Activity {
	private static final int SCAN_OK = 1;
	private TextView window_head_name;
	private ImageView window_head_left_image;
	private GridView alubm_gridview;
	private GridView album_pics_gridview;
	private LinearLayout album_selected_image_layout;
	private HorizontalScrollView alubm_selected_scrollview;
	private Button aubum_ok_button;
	/**
	 * Maps each selected path to its thumbnail in the bottom strip, so removePath can find the
	 * view to take out.
	 */
	private HashMap<String, ImageView> hashMap = new HashMap<String, ImageView>();
	/**
	 * Works together with the caller's "shuliang" extra: further picks are refused once selectList
	 * holds MAX_IMG_SIZE minus that count.
	 */
	public static final int MAX_IMG_SIZE = 4;
	private ProgressDialog mProgressDialog;
	/**
	 * Filled by the scan thread and read by mHandler and the folder click. The key is only the
	 * parent folder's name, so same-named folders in different places share one list.
	 */
	private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();// 文件夹名，文件夹值
	private List<ImageBeanEntity> Albumlist = new ArrayList<ImageBeanEntity>();
	private AlbumGridAdapter adapter;
	private Context context = this;
	private PicGridAdapter picAdapter;
	/**
	 * Selected paths, received from the caller and returned as the result; the picture adapter is
	 * given this same list object.
	 */
	private List<String> selectList;
	/**
	 * Paths shown in the picture grid; it starts empty and is replaced by a folder's list from
	 * mGruopMap when that folder is tapped.
	 */
	private List<String> picList = new ArrayList<>();

	DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album);
		initView();
		initInfo();
		initLis();
	}

	private void initView() {
		window_head_name = (TextView) findViewById(R.id.window_head_name);
		window_head_left_image = (ImageView) findViewById(R.id.window_head_left_image);
		alubm_gridview = (GridView) findViewById(R.id.alubm_gridview);
		album_pics_gridview = (GridView) findViewById(R.id.album_pics_gridview);
		album_selected_image_layout = (LinearLayout) findViewById(R.id.album_selected_image_layout);
		aubum_ok_button = (Button) findViewById(R.id.aubum_ok_button);
		alubm_selected_scrollview = (HorizontalScrollView) findViewById(R.id.alubm_selected_scrollview);
		
	}

	private void initInfo() {
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_stub).showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheOnDisk(true)
				.build();
		window_head_name.setText(getString(R.string.service_tel));
		window_head_left_image.setImageDrawable(getResources().getDrawable(R.mipmap.navbar_return_no));
		Intent intent = getIntent();
		// Preselected paths from the caller; the picture click handler calls size() on this list,
		// so the extra is expected to be present.
		selectList = (ArrayList<String>) intent.getExtras().getSerializable("dataList");
		// The scan runs asynchronously, so the folder grid gets its adapter later in mHandler,
		// while the picture adapter created next starts on the empty picList.
		getImages();
		picAdapter = new PicGridAdapter(context, picList, album_pics_gridview, selectList);
		album_pics_gridview.setAdapter(picAdapter);
		aubum_ok_button.setText("完成");
		// Rebuilds thumbnails for preselected paths; the null checkBox marks them as not tied to
		// any grid cell.
		if (selectList != null && selectList.size() > 0) {
			for (String path : selectList) {
				addSelectImg(path, null);
			}
		}
	}

	private void initLis() {
		window_head_left_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (album_pics_gridview.getVisibility() == View.VISIBLE) {
					returnAlbumList();
				} else {
					finish();
				}
			}
		});
		alubm_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The list object stored in mGruopMap is assigned to picList, so the grid shows
				// that folder's paths, newest first.
				picList = mGruopMap.get(Albumlist.get(position).getFolderName());
				album_pics_gridview.setVisibility(View.VISIBLE);
				alubm_gridview.setVisibility(View.GONE);
				picAdapter.notifyDataChanged(picList);
			}
		});
		aubum_ok_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putStringArrayList("dataList", (ArrayList<String>) selectList);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		picAdapter.setOnItemClickListener(new PicGridAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(CheckBox checkBox, int position, final String path, boolean isChecked) {
				// Example: with "shuliang" of 1 the cap is 4 - 1 = 3, so once three paths are
				// selected any further tap lands in the first branch.
				int shuliang=Integer.parseInt(getIntent().getStringExtra("shuliang"));
				// The cap is tested before isChecked, so at the limit even an uncheck goes through
				// this branch: the box is cleared and the path removed if selected, otherwise the
				// toast shows.
				if (selectList.size() >= MAX_IMG_SIZE -shuliang) {
					checkBox.setChecked(false);
					if (!removePath(path)) {
						Toast.makeText(AlbumActivitys.this, "只能选择3张图片", 200).show();
					}
				} else if (isChecked) {
					if (!selectList.contains(path)) {
						selectList.add(path);
						addSelectImg(path, checkBox);
						aubum_ok_button.setText("完成");
					}
				} else {
					removePath(path);
				}
			}
		});
	}

	private void addSelectImg(final String path, final CheckBox checkBox) {
		ImageView imageView = (ImageView) LayoutInflater.from(this).inflate(R.layout.album_bottom_choose_imageview, album_selected_image_layout,
				false);
		album_selected_image_layout.addView(imageView);
		// Waits 100 ms so the strip has measured the new child before scrolling to it.
		imageView.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Example: strip content 400 px wide in a 300 px viewport gives off = 100,
				// scrolling to show the newest thumbnail at the right end.
				int off = album_selected_image_layout.getMeasuredWidth() - alubm_selected_scrollview.getWidth();
				if (off > 0) {
					alubm_selected_scrollview.smoothScrollTo(off, 0);
				}
			}
		}, 100);
		hashMap.put(path, imageView);
		ImageLoader.getInstance().displayImage("file://" + path, imageView, options);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				removePath(path);
				if (checkBox != null) {
					checkBox.setChecked(false);
				} else {
					// Preselected thumbnails have no checkbox to clear, so the grid is redrawn
					// from picList to drop the cell's checked state.
					picAdapter.notifyDataChanged(picList);
				}
			}
		});
	}

	private void returnAlbumList() {
		album_pics_gridview.setVisibility(View.GONE);
		alubm_gridview.setVisibility(View.VISIBLE);
	}

	/**
	 * Back first leaves the picture grid for the folder grid and only closes the screen from the
	 * folder grid.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && album_pics_gridview.getVisibility() == View.VISIBLE) {
			returnAlbumList();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns true only when the path was selected; it then removes both the path and its
	 * thumbnail.
	 */
	private boolean removePath(String path) {
		if (selectList.contains(path)) {
			album_selected_image_layout.removeView(hashMap.get(path));
			selectList.remove(path);
			aubum_ok_button.setText("完成");
			return true;
		}
		return false;
	}

	/**
	 * 利用ContentProvider扫描手机中的图片，扫描在子线程中进行，按所在文件夹分组
	 */
	private void getImages() {
		// Without mounted storage no scan runs, no progress dialog is shown and the folder grid
		// gets no adapter.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}
		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");
		new Thread(new Runnable() {
			@Override
			public void run() {

				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = getContentResolver();
				// Rows come ordered by DATE_MODIFIED ascending, oldest first.
				Cursor mCursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
				while (mCursor.moveToNext()) {
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));// xxxx/xxx/xxx.png
					String parentName = new File(path).getParentFile().getName();
					if (!mGruopMap.containsKey(parentName)) {
						List<String> chileList = new ArrayList<String>();
						chileList.add(path);
						mGruopMap.put(parentName, chileList);
					} else {
						// Each later, newer path is inserted at the front, so every folder list
						// ends up newest first.
						mGruopMap.get(parentName).add(0, path);
					}
				}
				mCursor.close();
				mHandler.sendEmptyMessage(SCAN_OK);
			}
		}).start();
	}

	/**
	 * Created while the activity is constructed on the main thread, so SCAN_OK is handled there
	 * and can touch views and dismiss the dialog.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SCAN_OK:
				Albumlist = subGroupOfImage(mGruopMap);
				mProgressDialog.dismiss();
				adapter = new AlbumGridAdapter(context, Albumlist);
				alubm_gridview.setAdapter(adapter);
				break;

			}
		}
	};

	private List<ImageBeanEntity> subGroupOfImage(HashMap<String, List<String>> mGruopMap) {
		// With no images found, null is returned and becomes the list handed to the folder
		// adapter.
		if (mGruopMap.size() == 0) {
			return null;
		}
		List<ImageBeanEntity> list = new ArrayList<ImageBeanEntity>();
		Iterator<Map.Entry<String, List<String>>> it = mGruopMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<String>> entry = it.next();
			ImageBeanEntity mImageBean = new ImageBeanEntity();
			String key = entry.getKey();
			List<String> value = entry.getValue();

			mImageBean.setFolderName(key);
			mImageBean.setImageCounts(value.size());
			// Because of the front insertion during the scan, index 0 is the folder's most
			// recently modified image.
			mImageBean.setTopImagePath(value.get(0));// 获取该组文件夹内的第一个文件
			list.add(mImageBean);
		}
		return list;
	}
}
