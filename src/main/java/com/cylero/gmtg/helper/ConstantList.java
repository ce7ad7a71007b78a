package com.cylero.gmtg.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The labels of the people filter drawer. Each call returns a new list the caller may change.
 */
public final class ConstantList {

    private ConstantList() {
    }

    /**
     * 性别, sent as xb.
     */
    public static List<String> getSexlist() {
        return list("男", "女");
    }

    /**
     * 人员类别; each chosen label switches on its own filter.
     */
    public static List<String> getPeopleTypelist() {
        return list("退役军人", "上青户", "退休职工", "从医", "从教", "军转干部", "劳模", "孤老", "精神病", "失独", "失能", "失智");
    }

    /**
     * 困难类型; each chosen label switches on its own filter.
     */
    public static List<String> getHardTypelist() {
        return list("五一帮困", "国庆帮困", "上青户综合帮困", "上青户房贴", "定帮", "双大病", "三十二种大病");
    }

    /**
     * 政治面貌, sent as zzmm.
     */
    public static List<String> getZzmmlist() {
        return list("党员", "非党员");
    }

    /**
     * 走访情况.
     */
    public static List<String> getZfmmlist() {
        return list("未走访", "已走访");
    }

    /**
     * 礼品发放情况.
     */
    public static List<String> getLbmmlist() {
        return list("未发放", "已发放");
    }

    private static List<String> list(String... labels) {
        return new ArrayList<>(Arrays.asList(labels));
    }
}
