/*
 * Builds picker option lists for age, height, weight and income, maps from each lower bound to its
 * allowed upper bounds, and masked display forms of names, ID numbers, phones and WeChat ids. Each
 * map builder parses labels in the format the matching list builder makes, and both treat "不限制" as
 * a no-limit entry mapped only to itself.
 */
package com.cyrirex.makefriends.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FriendsUtil {

    /**
     * Null and empty tokens both count as logged out, and any other stored value counts as logged
     * in.
     */
    public static boolean isLogin() {
        String userToken = SpUserUtils.getUserToken();
        if (TextUtils.isEmpty(userToken)) {
            return false;
        } else {
            return true;
        }
    }


    /*******************获取年龄数据**********************/
    //获取choose年龄的数据
    public static List<String> getSxYears(boolean isHasBxz) {
        List<String> datas = new ArrayList<>();

        if (isHasBxz) {
            datas.add("不限制");
        }
        for (int i = 18; i <= 80; i++) {
            datas.add(i + "岁");
        }
        return datas;
    }

    /**
     * Parses the first two characters as the age, so labels must be two-digit ages as getSxYears
     * makes them. "30岁" maps to 31岁 through 80岁, and 80岁, having no larger age, maps to itself so
     * that no list is empty.
     */
    public static LinkedHashMap<String, ArrayList<String>> getSxYearsMap(List<String> years) {
        LinkedHashMap<String, ArrayList<String>> listLinkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < years.size(); i++) {
            if ("不限制".equals(years.get(i))) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("不限制");
                listLinkedHashMap.put("不限制", arrayList);
            } else {
                int year = Integer.valueOf(years.get(i).substring(0, 2));
                ArrayList<String> arrayList = new ArrayList<>();
                if (year == 80) {
                    arrayList.add("80岁");
                } else {
                    for (int j = year + 1; j <= 80; j++) {
                        arrayList.add(j + "岁");
                    }
                }
                listLinkedHashMap.put(years.get(i), arrayList);
            }
        }
        return listLinkedHashMap;
    }


    /*******************获取身高数据**********************/

    //获取choose身高的数据
    public static List<String> getShenGao(boolean isHasBxz) {
        List<String> datas = new ArrayList<>();
        if (isHasBxz) {
            datas.add("不限制");
        }
        for (int i = 100; i <= 240; i++) {
            datas.add(i + "cm");
        }
        return datas;
    }

    /**
     * Same scheme with three-digit heights: "150cm" maps to 151cm through 240cm, and 240cm maps to
     * itself. Labels need a three-digit number first, as getShenGao makes them.
     */
    public static LinkedHashMap<String, ArrayList<String>> getSxShenGaoMap(List<String> heights) {
        LinkedHashMap<String, ArrayList<String>> listLinkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < heights.size(); i++) {
            if ("不限制".equals(heights.get(i))) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("不限制");
                listLinkedHashMap.put("不限制", arrayList);
            } else {
                int height = Integer.valueOf(heights.get(i).substring(0, 3));
                ArrayList<String> arrayList = new ArrayList<>();
                if (height == 240) {
                    arrayList.add("240cm");
                } else {
                    for (int j = height + 1; j <= 240; j++) {
                        arrayList.add(j + "cm");
                    }
                }
                listLinkedHashMap.put(heights.get(i), arrayList);
            }
        }
        return listLinkedHashMap;
    }

    /*******************获取体重数据**********************/
    //获取choose体重的数据
    public static List<String> getWeight(boolean isHasBxz) {
        List<String> datas = new ArrayList<>();
        if (isHasBxz) {
            datas.add("不限制");
        }
        for (int i = 40; i <= 150; i++) {
            // The last of the 111 values gets an open-ended "and above" label instead of a plain
            // 150kg.
            if (i != 150) {
                datas.add(i + "kg");
            } else {
                datas.add("150kg及以上");
            }
        }
        return datas;
    }

    /*******************获取月收入数据**********************/

    public static List<String> getMineMonthSr() {
        List<String> datas = new ArrayList<>();
        datas.add("2千元以下");
        datas.add("2千~5千元");
        datas.add("5千~1万元");
        datas.add("1万~2万元");
        datas.add("2万~3万元");
        datas.add("3万~4万元");
        datas.add("4万~5万元");
        datas.add("5万~6万元");
        datas.add("6万~7万元");
        datas.add("7万~8万元");
        datas.add("8万~10万元");
        datas.add("10万元以上");
        return datas;
    }

    //获取choose月收入的数据
    public static List<String> getMonthSr(boolean isHasBxz) {
        // Bare digit amounts, so getMoney can format them; only the final open-ended entry is not
        // numeric.
        List<String> datas = new ArrayList<>();
        if (isHasBxz) {
            datas.add("不限制");
        }
        datas.add("2000");
        datas.add("5000");
        datas.add("10000");
        datas.add("20000");
        datas.add("30000");
        datas.add("40000");
        datas.add("50000");
        datas.add("60000");
        datas.add("70000");
        datas.add("80000");
        datas.add("90000");
        datas.add("100000");
        datas.add("10万以上");
        return datas;
    }

    /**
     * Upper bounds are found by position, not value: each entry maps to every entry after it, so
     * the list must be ascending as getMonthSr returns it. With no-limit first, "2000" at index 1
     * maps to "5000" through "10万以上".
     */
    public static LinkedHashMap<String, ArrayList<String>> getYueSrMap(List<String> incomes) {
        LinkedHashMap<String, ArrayList<String>> listLinkedHashMap = new LinkedHashMap<>();
        for (int i = 0; i < incomes.size(); i++) {
            if ("不限制".equals(incomes.get(i))) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("不限制");
                listLinkedHashMap.put("不限制", arrayList);
            } else if ("10万以上".equals(incomes.get(i))) {
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("10万以上");
                listLinkedHashMap.put("10万以上", arrayList);
            } else {
                ArrayList<String> arrayList = new ArrayList<>();
                for (int j = i + 1; j < incomes.size(); j++) {
                    arrayList.add(incomes.get(j));
                }
                listLinkedHashMap.put(incomes.get(i), arrayList);
            }
        }
        return listLinkedHashMap;
    }

    /*******************分割姓名数据**********************/

    public static String getName(String name) {
        // Keeps the first character and stars the rest, so "ABC" becomes "A**". Single characters
        // and the one listed official name are returned unchanged, and null or empty becomes "".
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            if (name.length() != 1&&!"靠谱相亲官方".equals(name)) {
                String givenName = name.substring(1, name.length());
                String stars = "";
                for (int i = 0; i < givenName.length(); i++) {
                    stars = "*" + stars;
                }
                name = name.substring(0, 1) + stars;
            }
        }
        return name;
    }


    /*******************分割身份证数据**********************/
    public static String getIdCard(String idCard) {
        // For non-empty input this yields the first three characters, twelve stars and the last
        // three, so an 18-character ID stays 18 long. Non-empty input under three characters makes
        // substring throw.
        return TextUtils.isEmpty(idCard) ?
                "" : idCard.substring(0, 3) + "************" + idCard.substring(idCard.length() - 3, idCard.length());
    }

    /*******************分割手机号数据**********************/
    public static final String getYinSiPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        } else {
            // Only 11-character values are masked, as the first three, six stars and the last two:
            // "abcdefghijk" becomes "abc******jk". Other lengths are returned unchanged.
            if (phone.length() == 11) {
                phone = phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2, phone.length());
            }
        }
        return phone;
    }

    /*******************分割微信号数据**********************/
    public static final String getYinsiWeixin(String weixin) {
        if (TextUtils.isEmpty(weixin)) {
            weixin = "";
        } else {
            // Three or more characters become the first, six stars and the last, so "abcd" gives
            // "a******d". One or two characters are returned unchanged.
            if (weixin.length() >= 3) {
                weixin = weixin.substring(0, 1) + "******" + weixin.substring(weixin.length() - 1, weixin.length());
            }
        }
        return weixin;
    }


    /*******************月收入数据**********************/
    public static String getMoney(String money) {
        // Formats by first digit: "5000" gives "5千元" and "20000" gives "2万元". "100000" and the
        // open-ended entry pass through unchanged, and a null argument throws here.
        if (money.length() == 4) {
            money = money.substring(0, 1) + "千元";
        } else if (money.length() == 5) {
            money = money.substring(0, 1) + "万元";
        }
        return money;
    }
}
