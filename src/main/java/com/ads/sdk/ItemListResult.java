/*
 * An ApiResult2 whose payload is a list of ReportReason entries.
 */
package com.ads.sdk;

import java.util.List;

public class ItemListResult extends ApiResult2<List<ReportReason>> {

}
