/*
 * Maps each string to a popup row in order; texts must not be null, while null entries become rows
 * with null text.
 */
package com.tt.travel_and.common.utils;

import com.tt.travel_and.common.bean.CommListPopBean;

import java.util.ArrayList;
import java.util.List;

public class RoolibUtils {

    public static List<CommListPopBean> convert2PopBeans(List<String> texts) {
        List<CommListPopBean> beans = new ArrayList<>();
        for (String text : texts) {
            beans.add(new CommListPopBean(text));
        }
        return beans;
    }
}
