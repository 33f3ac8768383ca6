/*
 * Subclasses JCommonService from the push library without adding any behavior.
 */
package com.cyrirex.makefriends.reciver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
