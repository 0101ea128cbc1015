package com.tt.travel_and.common.net.listener;

/**
 * "data" 按 T 解析；T 取自监听器类实现的 NetBeanListener&lt;T&gt;，所以必须写成具体类型（匿名类或实现类）。
 */
public interface NetBeanListener<T> extends NetListener {
    /** data 为空时 bean 为 null */
    void onSuc(T bean);
}
