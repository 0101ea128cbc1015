package com.tt.travel_and.route.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 代叫信息（extra "behalf"，EventBus 事件）。
 */
public class BehalfBean extends BaseModel {
}
