/*
 * Picks one user under a given store from a searchable list and returns it to the caller. onCreate
 * reads STORE_ID from the intent, attaches an empty UserAdapter and an empty-state view, and runs
 * the adapter's filter from both the search button and every text edit. It then requests the
 * store's users with DrugstoreApi.getStoreStatus and a UserListCallback holding this activity. A
 * tap returns the row under "RESULT_MODEL" with RESULT_OK and closes the screen.
 */
package cn.pelrino.salesman.component.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.cert.audit.UserAdapter;
import app.drugstore.api.DrugstoreApi;
import app.model.store.StoreBrief;
import app.ui.base.BaseActivity;
import app.ui.store.UserListCallback;

import cn.pelrino.salesman.R;
import cn.pelrino.salesman.base.widgets.SearchViewBar;
import cn.pelrino.salesman.base.widgets.YSBNavigationBar;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.ArrayList;
import java.util.List;

public class ChooseUnderStoreUserInfoActivity extends BaseActivity {
	
	public SearchViewBar searchBar;
	public ListView userListView;
	public UserAdapter userAdapter;

	
	public YSBNavigationBar navigationBar;
	/**
	 * Stays 0 when the intent has no extras or no "STORE_ID" key, since Bundle.getInt defaults to
	 * 0. That 0 is then sent as the store id.
	 */
	public int storeId=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startTraceActivity(ChooseUnderStoreUserInfoActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_under_store_userinfo);
		Intent intent = getIntent();
		if(intent != null){
			Bundle extras = intent.getExtras();
			if(extras != null){
				storeId=extras.getInt("STORE_ID");
			}
		}
		navigationBar = findViewById(R.id.yp_nbar);
        userListView = findViewById(R.id.employee_lv);
		searchBar = findViewById(R.id.sv_search);
		
        userAdapter = new UserAdapter(this, new ArrayList<>());
        userListView.setAdapter(userAdapter);

        Drawable drawable = getResources().getDrawable(R.color.bg_gray);
        userListView.setDivider(drawable);
        userListView.setDividerHeight(1);
		// The empty layout shows whenever the adapter has no rows, including before the request
		// returns.
		userListView.setEmptyView(findViewById(R.id.empty_layout));

        List<StoreBrief> list = new ArrayList<>();
        userAdapter.dataList.addAll(list);
        userAdapter.notifyDataSetChanged();

		// Only names are searched here, so the hint names just that field.
		searchBar.setHintMSG("姓名");
		searchBar.setClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, ChooseUnderStoreUserInfoActivity.class);
				String key = searchBar.getInputedSearchKey();
				// A null or empty key filters with "".
				if (!TextUtils.isEmpty(key)) {
					userAdapter.getFilter().filter(key);
				} else {
					userAdapter.getFilter().filter("");
				}
				MethodInfo.onClickEventEnd();
			}
		});
		// Filtering on every edit keeps the list in step with the text without pressing search.
		searchBar.getEt_seachKey().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
					userAdapter.getFilter().filter(keyword);
                } else {
					userAdapter.getFilter().filter("");
				}
            }
        });
		
        /*item点击事件*/
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, ChooseUnderStoreUserInfoActivity.class);
				// The tapped row is looked up in dataList by its position.
				StoreBrief storeBrief = userAdapter.dataList.get(position);
                Intent intent = new Intent();
				// For a null entry the screen still returns RESULT_OK but without a "RESULT_MODEL"
				// extra, so the caller has to cope with that extra being absent.
				if (null != storeBrief) {
					intent.putExtra("RESULT_MODEL", storeBrief);
				}
                setResult(Activity.RESULT_OK, intent);
                finish();
				MethodInfo.onItemClickEnd();
            }
        });

		// The user list is requested with storeId, and UserListCallback receives the rows.
		DrugstoreApi.getStoreStatus(storeId, new UserListCallback(this));
		ActivityInfo.endTraceActivity(ChooseUnderStoreUserInfoActivity.class.getName());
    }
}
