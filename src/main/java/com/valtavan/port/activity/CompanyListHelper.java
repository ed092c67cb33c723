/*
 * Feeds the company picker's paged list and turns each company into a tappable row. It builds a
 * POST request to the company query URL from the current page, a fixed page size, the activity's
 * city and an optional keyword, and it names the Gson type the reply is parsed into. Rows reuse a
 * ViewHolder kept in the view's tag. The list footer's extra item is shown or hidden through the
 * activity's list view.
 */
package com.valtavan.port.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.louxun.brokerNew.R;
import com.valtavan.app.base.BaseActivity;
import com.valtavan.constant.PortUrls;
import com.valtavan.port.helper.XListViewHelper;
import com.valtavan.port.model.CompanyListResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

class CompanyListHelper extends XListViewHelper<CompanyListResult.CompanyBean.CompanyItem>
{
	final ChooseCompanyActivity activity;

	CompanyListHelper(ChooseCompanyActivity activity, Context context, RequestQueue mQueue, int startPage)
	{
		super(context, mQueue, startPage);
		this.activity = activity;
	}

	@Override
	public String getUrl()
	{
		return BaseActivity.portIp + PortUrls.query_company_url;
	}

	@Override
	public int getMethod()
	{
		return Request.Method.POST;
	}

	@Override
	public Map<String, String> getParam()
	{
		Map<String, String> params = new HashMap<String, String>();
		// pageIndex comes from the helper's current page, and each request asks for 15 rows.
		params.put("pageIndex", String.valueOf(getPage()));
		params.put("pageSize", "15");
		params.put("city", activity.city);
		// The keyword goes into the request only when it is non-empty, so a blank search sends
		// only page and city.
		if (!TextUtils.isEmpty(activity.keyWord))
		{
			params.put("keyword", activity.keyWord);
		}
		return params;
	}

	@Override
	public Type getDefineType()
	{
		// The token subclass captures CompanyListResult as a reflected Type for parsing.
		return new CompanyListTypeToken(this).getType();
	}

	@Override
	public void finishParse()
	{
	}

	@Override
	public boolean isShowEmptyView()
	{
		return false;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent)
	{
		ChooseCompanyActivity.ViewHolder holder = null;
		// A new row gets a holder stored in its tag. A recycled row takes its holder back from the
		// tag and skips inflating.
		if (convertView == null)
		{
			holder = activity.new ViewHolder();
			convertView = LayoutInflater.from(activity.self).inflate(R.layout.common_item_choose, parent, false);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tvItemName);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ChooseCompanyActivity.ViewHolder) convertView.getTag();
		}

		//条目数据
		final CompanyListResult.CompanyBean.CompanyItem item = getItem(position);
		// The listener is replaced on every bind because a recycled row now shows a different
		// company.
		convertView.setOnClickListener(new CompanyItemClickListener(this, item));
		holder.tv_title.setText(item.name);
		return convertView;
	}

	@Override
	public boolean isShowOtherItem()
	{
		return true;
	}

	@Override
	public void showOtherItem()
	{
		activity.listView1.getmFooterView().showOtherItem();
	}

	@Override
	public void hideOtherItem()
	{
		activity.listView1.getmFooterView().hideOtherItem();
	}
}
