/*
 * Lets the user pick a city and returns it to the caller as the extras "cityname" and "cityid",
 * also storing it in MyApplication.city and MyApplication.cityId. The cities come from a local
 * region database, sorted by pinyin, and are shown in a list. A search box narrows the list to
 * names that start with the typed text, and a letter bar jumps the unfiltered list to the first
 * city of a letter. At the same time a location client runs until it reports a city name, which
 * then becomes a one-tap choice. The back key either just closes the screen or returns the city
 * kept in preferences, depending on the launching intent.
 */
package com.teltenex.craftsman.HomeModule;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.teltenex.craftsman.R;
import com.teltenex.craftsman.adapter.CityAdapter;
import com.teltenex.craftsman.app.MyApplication;
import com.teltenex.craftsman.app.TitleFragment;
import com.teltenex.craftsman.db.DBHelper;
import com.teltenex.craftsman.db.MyDBHelper;
import com.teltenex.craftsman.views.MyLetterListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListActivity extends FragmentActivity implements View.OnClickListener{
	/**
	 * Full city list in pinyin order; the letter indexer positions and unfiltered list clicks
	 * refer to this list.
	 */
	ArrayList<CitymMobile> list;
	CityAdapter myadapter = null;
	/**
	 * Id and name of the located city, set by the location listener and returned by the
	 * located-city button.
	 */
	int cityid;
	String cityname;
	@Bind(R.id.list_view)
	ListView mlv;
	@Bind(R.id.edit)
	EditText met;
	HashMap<String,Integer> alphaIndexer;
	/**
	 * Sized to the whole list but filled only at the first index of each letter; every other slot
	 * stays null.
	 */
	String[] sections;
	ProgressBar mpb;
	Button mbt;
	TitleFragment titleFragment;  //对应标题栏
	@Bind(R.id.citylistactivity_tv)
	TextView mtvlocation;
	@Bind(R.id.title_text)
	TextView mtvtitle;
	@Bind(R.id.title_left)
	RelativeLayout mrlback;
	LocationClient mLocationClient;
	BDLocationListener myListener ;
	@Bind(R.id.title_left_show)
	TextView tv_back;
	@Bind(R.id.MyLetterListView01)
	MyLetterListView letterListView;
	@Bind(R.id.dialog)
	TextView mtv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_citylist_activity);
		// Binding must follow setContentView, because the bound views are looked up in the layout
		// it inflates.
		ButterKnife.bind(this);
		getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		// Order matters: initcitydata builds the list that its indexer reads, and initlocation
		// starts callbacks that use mpb and mbt, which initview finds.
		initview();
                initcitydata();
                initlocation();
	}
	
	private void initview() {
		titleFragment = (TitleFragment) getSupportFragmentManager()
				.findFragmentById(R.id.title_city);
		letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		letterListView.setTextView(mtv);
		met.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String filterStr = s.toString();
			    filterData(filterStr);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The title fragment is looked up at the start of initview and is used from here on; with
		// no fragment under R.id.title_city these calls throw.
		titleFragment.setTitleText("切换城市");
		mpb = (ProgressBar) findViewById(R.id.citylistactivity_pb);
		mbt = (Button) findViewById(R.id.citylistactivity_bt);
		mbt.setOnClickListener(this);
		mrlback.setOnClickListener(this);
		titleFragment.setLeftImage(R.drawable.back);
		titleFragment.setLeftOnClick(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initcitydata() {
		// Opens the region database at a fixed app-private path; createDataBase runs before the
		// first query.
		DBHelper dbHelper = new DBHelper(CityListActivity.this, "/data/data/com.teltenex.craftsman/databases/region.db", null, 1);
		SQLiteDatabase db = null;
		String sql = "select * from sys_region where levelType=2 order by pinyin";
		list = new ArrayList<CitymMobile>();
		try {
			dbHelper.createDataBase();
			db = dbHelper.getWritableDatabase();
			Cursor cursor = db.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				// Builds each city from columns 4, 3 and 0 of the row, with column 0 read as the
				// integer city id.
				CitymMobile cit = new CitymMobile(cursor.getString(4),cursor.getString(3), cursor.getInt(0));
				System.out.println(cit.toString());
				list.add(cit);
			}
			cursor.close();
			db.close();
			
		} catch (IOException e) {
			// On a read failure the list stays empty but the adapter, click listener and indexer
			// are still set up, so the screen shows no cities.
			e.printStackTrace();
			Toast.makeText(this, "地区数据读取失败", Toast.LENGTH_SHORT).show();
		}
		myadapter = new CityAdapter(CityListActivity.this, list);
		mlv.setAdapter(myadapter);
		mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// filterDateList is null until the search box first changes, so a click before
				// that indexes the full list. After any change the position indexes the list the
				// adapter was last given.
				if (filterDateList!=null) {
					MyApplication.city = filterDateList.get(position).getCityname();
					MyApplication.cityId = "" + filterDateList.get(position).getCityid();
					Intent intent = new Intent();
					intent.putExtra("cityname", filterDateList.get(position).getCityname());
					intent.putExtra("cityid", filterDateList.get(position).getCityid());
					setResult(RESULT_OK, intent);
					finish();
				}else {
					if (list!=null) {
						MyApplication.city = list.get(position).getCityname();
						MyApplication.cityId = "" + list.get(position).getCityid();
						Intent intent = new Intent();
						intent.putExtra("cityname", list.get(position).getCityname());
						intent.putExtra("cityid", list.get(position).getCityid());
						setResult(RESULT_OK, intent);
						finish();
					}
				}
				
				
			}
		});
		initIndexer();
	}
	private void initIndexer() {
        alphaIndexer = new HashMap<String,Integer>();
        // Pinyin first letters are compared between neighbours, so each city's pinyin must be
        // non-empty. For pinyin "anshan", "baoding", "beijing" the indexer ends as a→0, b→1.
        sections = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            //当前汉语拼音首字母
            String currentStr = list.get(i).getPinyin().substring(0, 1);
            //上一个汉语拼音首字母，如果不存在为“ ”
            String previewStr = (i - 1) >= 0 ? list.get(i - 1).getPinyin().substring(0, 1) : " ";
            if (!previewStr.equals(currentStr)) {
                String name =  list.get(i).getPinyin().substring(0, 1);
                alphaIndexer.put(name,i);
                Log.i("name",name);
                sections[i] = name;
            }
        }
    }
	/**
	 * Matches by prefix of the city name: typing "沈" keeps "沈阳" but not a name with "沈" later in
	 * it. Empty text hands back the full list itself, not a copy.
	 */
	private void filterData(String filterStr) {
	       
		filterDateList = new ArrayList<CitymMobile>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = list;
        } else {
            filterDateList.clear();
            for (CitymMobile citybean : list) {
                String name = citybean.getCityname();
                if (name.indexOf(filterStr.toString()) == 0) {
                   filterDateList.add(citybean);
                }
            }
        }
        // The adapter receives the new list; the click listener and the letter listener read the
        // same filterDateList field.
        myadapter.updateListView(filterDateList);
    }
	/**
	 * Set only by filterData; the letter listener compares it to list by identity to tell whether
	 * a filter is active.
	 */
	List<CitymMobile> filterDateList;// 过滤后的数据
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// This button is shown only after a city was located, so cityid and cityname already hold
		// that city when it is clicked.
		case R.id.citylistactivity_bt:
			MyApplication.cityId = "" +cityid;
			MyApplication.city = cityname;
			Intent intent = new Intent();
			intent.putExtra("cityname", cityname);
			intent.putExtra("cityid", cityid);
			setResult(RESULT_OK, intent);
			finish();
			break;
		// The back area closes the screen without setting a result.
		case R.id.title_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void initlocation() {
		myListener = new MyLocationListener();
		mLocationClient = new LocationClient(getApplicationContext( ));
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式为高精度
		// Asks for a new fix every 3000 ms, with address details, until the listener stops the
		// client.
		int span=3000;
		option.setScanSpan(span); //每3000毫秒发起一次定位请求
		option.setIsNeedAddress(true); //需要地址信息
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(myListener); //注册
		mLocationClient.start( );
		}
	 private class MyLocationListener implements BDLocationListener {
			@Override
			public void onReceiveLocation(BDLocation location) {
				cityname = location.getCity();
				// A fix without a city name is ignored, and the client keeps asking on its 3000 ms
				// cycle.
				if (cityname != null) {
					mtvlocation.setText("当前定位城市");
					mpb.setVisibility(View.GONE);
					mbt.setVisibility(View.VISIBLE);
					mbt.setText(cityname);
					// The city id is looked up by name in the database and parsed as an int; the
					// client stops after the first named fix.
					cityid = Integer.valueOf(MyDBHelper.findIdByName(CityListActivity.this,cityname));
					mLocationClient.stop();
				}
			}
	    }

	 /**
	  * Stops location updates while the screen is hidden; onRestart starts them again.
	  */
	 @Override
	protected void onStop() {
		mLocationClient.stop();
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onStop stopped the client; locate again on coming back.
		mLocationClient.start();
	}

	 private class LetterListViewListener implements MyLetterListView.OnTouchingLetterChangedListener{

	        @Override
	        public void onTouchingLetterChanged(String s) {
	            // Lower-cased because the indexer keys are pinyin first letters; a letter with no
	            // city is ignored, and so is any letter while a filter shows other rows than the
	            // full list the indexer was built from.
	            String letter = s.toLowerCase();
	            if (alphaIndexer.get(letter)!=null && (filterDateList == null || filterDateList == list)) {
	            	 Log.i("listview", "change");
	                 int position = alphaIndexer.get(letter);
	                 mlv.setSelection(position);
				}
	           
	        }
	    }
	 /**
	  * Removes this screen's listener from the client when the screen is destroyed.
	  */
	 @Override
	protected void onDestroy() {
		mLocationClient.unRegisterLocationListener(myListener);
		super.onDestroy();
	}

	/**
	 * Sets cityid to the id column of the region row whose shortName equals str. With several
	 * matches the last row wins; with none, or on a read failure, cityid keeps its old value.
	 */
	private void findCityid(String str) {
		 DBHelper dbHelper = new DBHelper(CityListActivity.this, "/data/data/com.teltenex.craftsman/databases/region.db", null, 1);
			SQLiteDatabase db = null;
			try {
				dbHelper.createDataBase();
				db = dbHelper.getWritableDatabase();
				Cursor cursor = db.rawQuery("select * from sys_region where shortName = ?", new String[]{String.valueOf(str)});
				while (cursor.moveToNext()) {
					cityid = cursor.getInt(0);
				}
				cursor.close();
				db.close();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
	 }
	 /**
	  * The back key is consumed in both branches. A launching intent without "from", or with 0,
	  * just closes the screen. Any other value returns the city name and id saved in the "sports"
	  * preferences, or fixed fallbacks when they are unset.
	  */
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (getIntent().getIntExtra("from",0) == 0) {
					finish();
				}else {
					Intent intent = new Intent();
					intent.putExtra("cityname", getSharedPreferences("sports",MODE_PRIVATE).getString("cityname","沈阳"));
					intent.putExtra("cityid", getSharedPreferences("sports",MODE_PRIVATE).getInt("cityid", 210100));
					setResult(RESULT_OK, intent);
					finish();
				}
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
}
