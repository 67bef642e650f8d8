/*
 * Plain holder for two ranked ad lists and one process-info list; setters keep the given reference
 * and getters return it, null until set.
 */
package com.ads.sdk;

import java.util.List;

public class ResultHolder {
	public List<RankedAdItem> primaryList;
	public List<ProcessInfo> detailList;
	public List<RankedAdItem> secondaryList;

	public List<ProcessInfo> getDetailList() {
		return detailList;
	}

	public void setPrimaryList(List<RankedAdItem> list) {
		this.primaryList = list;
	}

	public List<RankedAdItem> getSecondaryList() {
		return secondaryList;
	}

	public void setDetailList(List<ProcessInfo> list) {
		this.detailList = list;
	}

	public List<RankedAdItem> getPrimaryList() {
		return primaryList;
	}

	public void setSecondaryList(List<RankedAdItem> list) {
		this.secondaryList = list;
	}
}
