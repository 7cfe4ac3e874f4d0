/*
 * Collects caller-defined info entries keyed by id in two capped maps, one for session-scoped
 * entries and one for persistent ones. Each map has a key list that records insertion order for
 * eviction. A repeated entry for the same id appends a new content item to the existing bean
 * instead of replacing it. getAllInfos returns the session entries, clearing them, followed by a
 * copy of the persistent entries, which stay in place. The user id and user info JSON are plain
 * stored values.
 */
package com.welvilio.agent.custom;

import com.welvilio.agent.android.business.entity.DefinedContentBean;
import com.welvilio.agent.android.business.entity.DefinedInfoBean;
import com.welvilio.agent.util.NonNullConcurrentMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义数据模块 - 自定义信息
 */
public final class DefinedInfoManager {
	public final static int MAX_DEFINED_INFO = 200;

	public final Map<String, DefinedInfoBean> infoMap = new NonNullConcurrentMap<String, DefinedInfoBean>();
	public final Map<String, DefinedInfoBean> sessionInfoMap = new NonNullConcurrentMap<String, DefinedInfoBean>();

	public String userInfoJson;
	public String userId;
	public List<String> infoKeys;
	public List<String> sessionInfoKeys;

	public DefinedInfoManager() {
		infoKeys = new ArrayList<String>();
		sessionInfoKeys = new ArrayList<String>();
	}

	/**
	 * The order of keys matches the insertion order of new ids. Example with a full map of 200:
	 * the new id is appended to keys, the first key is removed from both the map and the list, and
	 * then the bean is put, leaving 200 entries. Eviction only happens when keys is non-null and
	 * non-empty.
	 */
	public static void addInfoToMap(String id, String info, Map<String, DefinedInfoBean> infoMap, List<String> keys) {
		DefinedInfoBean info2 = infoMap.get(id);
		if (info2 == null) {
			DefinedInfoBean bean = new DefinedInfoBean();
			bean.mCustomerUniqueFlag = id;

			List<DefinedContentBean> definedContentBeans = new ArrayList<DefinedContentBean>();
			DefinedContentBean definedContentBean = new DefinedContentBean();
			definedContentBean.mBusniessContent = info;
			definedContentBeans.add(definedContentBean);
			if (null != keys) {
				keys.add(id);
			}

			bean.mDefinedContentBeans = definedContentBeans;
			if (infoMap.size() >= MAX_DEFINED_INFO && null != keys && keys.size() > 0) {
				infoMap.remove(keys.get(0));
				keys.remove(0);
			}

			infoMap.put(id, bean);
		} else {
			// An existing id keeps its bean and gets another content item; the cap does not apply
			// to these items.
			List<DefinedContentBean> definedContentBeans = info2.mDefinedContentBeans;

			DefinedContentBean definedContentBean = new DefinedContentBean();
			definedContentBean.mBusniessContent = info;
			definedContentBeans.add(definedContentBean);
		}
	}

	public static String toJsonString(Map<String, Object> map) {
		if (null == map) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		JSONObject ob = new JSONObject();
		Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = it.next();
			String key = entry.getKey();
			Object value = entry.getValue();

			// Values that are neither String nor Number are stored as their toString text, e.g.
			// Boolean true becomes the string "true".
			if (key != null && value != null && !(value instanceof String) && !(value instanceof Number)) {
				value = value.toString();
			}

			// A put that throws JSONException is skipped, which leaves that entry out of the
			// result.
			try {
				ob.put(key, value);
			} catch (JSONException e) {
			}
		}
		sb.append(ob.toString());

		return sb.toString();
	}

	private List<DefinedInfoBean> drainSessionInfos() {
		List<DefinedInfoBean> dup;

		synchronized (sessionInfoMap) {
			dup = new ArrayList<DefinedInfoBean>(sessionInfoMap.values());
			sessionInfoMap.clear();
			sessionInfoKeys.clear();
		}

		return dup;
	}

	private List<DefinedInfoBean> drainInfos() {
		List<DefinedInfoBean> dup;

		synchronized (infoMap) {
			// Unlike the session copy, the persistent map is copied but not cleared, so its
			// entries come back on every call.
			dup = new ArrayList<DefinedInfoBean>(infoMap.values());
		}

		return dup;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}

	public final void addInfo(String id, String info, boolean isSession) {
		if (id == null || info == null) {
			return;
		}
		Map<String, DefinedInfoBean> infoMap;
		List<String> keys;
		if (isSession) {
			infoMap = sessionInfoMap;
			keys = sessionInfoKeys;
		} else {
			infoMap = this.infoMap;
			keys = infoKeys;
		}
		addInfoToMap(id, info, infoMap, keys);
	}

	public final void setUserInfo(Map<String, Object> map) {
		this.userInfoJson = DefinedInfoManager.toJsonString(map);
	}

	public final String getUserInfoJson() {
		return userInfoJson;
	}

	public final void setUserInfoJson(String userInfoJson) {
		this.userInfoJson = userInfoJson;
	}

	public final List<DefinedInfoBean> getAllInfos() {
		List<DefinedInfoBean> dup = drainSessionInfos();
		dup.addAll(drainInfos());

		return dup;
	}

	public final void clearInfos() {
		if (sessionInfoMap.size() > 0) {
			sessionInfoMap.clear();
		}
		if (infoMap.size() > 0) {
			infoMap.clear();
		}
		sessionInfoKeys.clear();
		infoKeys.clear();
	}

}
