/*
 * Subclass of the push library's common service with no members; all behavior is inherited.
 */
package com.cyrelor.word.modules.main.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
