/*
 * Shows a list of selectable options and reports each tap to a listener as a CommonModel plus its
 * display name. When built with a non-empty gardenId, it requests that garden's buildings from the
 * query endpoint. It then fills the list with a leading "不限" entry followed by the results. The
 * attribute-set constructor never sets gardenId, so such instances only show what setObjects
 * supplies. hide and show do nothing.
 */
package com.valtavan.erp.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.callback.IDisplay;
import com.valtavan.common.adapter.FilterOptionAdater;
import com.valtavan.common.network.QFBaseOkhttpRequest;
import com.valtavan.common.widget.ViewBaseAction;
import com.valtavan.constant.ERPUrls;
import com.valtavan.erp.qenum.CommonQueryType;
import com.valtavan.port.model.ModelWrapper.CommonModel;
import com.valtavan.port.model.PortReturnResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildView extends RelativeLayout implements ViewBaseAction {

	private ListView listView;
	private FilterOptionAdater adatper;
	private Context context;

	private OnSelectListener mOnSelectListener;
	private String gardenId;

	public void setOnSelectListener(OnSelectListener onSelectListener) {
		mOnSelectListener = onSelectListener;
	}

	public BuildView(Context context, String gardenId) {
		super(context);
		// Must be set before init, which checks gardenId to decide whether to load buildings.
		this.gardenId = gardenId;
		init(context);
	}

	public BuildView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.view_popup_huxin, this, true);
		listView = (ListView) findViewById(R.id.lv_popup);
		adatper = new FilterOptionAdater(this.context, 0);
		listView.setAdapter(adatper);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// listview点击实现单选
				adatper.setSelectIndex(position);

				if (mOnSelectListener != null) {
					// Each tapped item is cast to CommonModel, so objects given to setObjects must
					// be CommonModel instances whenever a listener is set.
					IDisplay display = (IDisplay) adatper.getmObjects().get(position);
					mOnSelectListener.onSelectValue((CommonModel) display,
							display.getDisplayName());
				}
			}
		});

		if (!TextUtils.isEmpty(gardenId)) {
			loadBuild();
		}
	}

	public interface OnSelectListener {
		public void onSelectValue(CommonModel buildModel, String value);
	}

	public void setObjects(List<? extends IDisplay> objects) {
		adatper.setmObjects(objects);
	}

	public void setSelectIndex(int position) {
		adatper.setSelectIndex(position);
	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}
	
	private void loadBuild() {
		// The view's context is cast to BaseActivity, so this view must be created with an
		// activity of that type.
		final BaseActivity context = (BaseActivity) this.context;
		String url = BaseActivity.ip + ERPUrls.query_uri;
		QFBaseOkhttpRequest<List<CommonModel>> request = new QFBaseOkhttpRequest<List<CommonModel>>(
				(BaseActivity) this.context, url, 0) {

			@Override
			public Type genParseType() {
				return new TypeToken<PortReturnResult<List<CommonModel>>>() {
				}.getType();
			}

			@Override
			protected void onNormalResult(
					PortReturnResult<List<CommonModel>> data) {
				// data.getData() may be null; buildData still shows the "不限" row in that case.
				buildData(data.getData());
			}

			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// code names the server operation, and params carries the garden filter as a JSON
				// string, e.g. {"gardenId":"12"}.
				params.put("code", "getBuildings");
				params.put("queryType", CommonQueryType.LIST.name());

				Map<String, String> qMap = new HashMap<String, String>();
				qMap.put("gardenId", gardenId);

				Gson gson = new Gson();
				String params2 = gson.toJson(qMap);
				params.put("params", params2);
				return params;
			}
		};
		request.execute();
	}
	
	private void buildData(List<CommonModel> retList) {
		List<CommonModel> allList = new ArrayList<CommonModel>();
		// The unrestricted entry has only its name set and always sits at index 0, so a server
		// list of 3 buildings yields 4 rows, with the k-th building at position k.
		CommonModel unimit = new CommonModel();
		unimit.name = "不限";
		allList.add(unimit);

		if (retList != null && retList.size() > 0) {
			allList.addAll(retList);
		}
		
		adatper.setmObjects(allList);
	}
}
