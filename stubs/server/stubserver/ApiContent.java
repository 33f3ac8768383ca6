/*
 * Part of the replacement server: ads and other content endpoints.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiContent {

    private ApiContent() {
    }

    /** The ads seeded or added at a position, in the order they were added. */
    static List<Map<String, Object>> adsAt(Store store, String position) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> ad : store.ads) {
            if (position.equals(ad.get("position"))) {
                list.add(ad);
            }
        }
        return list;
    }

    static void register(KpServer server) {
        Store store = server.store;
        // ads of a position; an ad with a city shows only there, one with a topic only on its page
        server.on("/apiNew/getAds", req -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> ad : adsAt(store, req.get("position"))) {
                String city = (String) ad.get("location_city");
                Object topic = ad.get("topic_id");
                if ((city.isEmpty() || city.equals(req.get("location_city"))) && (topic == null || topic.equals(req.get("topic_id")))) {
                    result.add(ad);
                }
            }
            return result;
        });
        // the cities the filter offers, by the first letter of their pinyin
        String[][] cities = {{"B", "北京市"}, {"C", "成都市", "重庆市"}, {"G", "广州市"}, {"H", "杭州市"},
                {"N", "南京市"}, {"S", "上海市", "深圳市", "苏州市"}, {"T", "天津市"}};
        server.on("/apiNew/getAllCity", req -> {
            ApiAccount.auth(store, req);
            Map<String, List<Map<String, Object>>> byLetter = new LinkedHashMap<>();
            int id = 1;
            for (String[] letter : cities) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 1; i < letter.length; i++) {
                    Map<String, Object> city = new HashMap<>();
                    city.put("city_id", String.valueOf(id++));
                    city.put("name", letter[i]);
                    list.add(city);
                }
                byLetter.put(letter[0], list);
            }
            return byLetter;
        });
        String[][] texts = {
                {"/api/my/getIntroduction", "<h3>平台介绍</h3><p>一个真实、认真的婚恋交友平台。</p>"},
                {"/api/my/getUseInstruction", "<h3>使用说明</h3><p>完善资料、上传照片、实名认证后即可匹配。</p>"},
                {"/api/getUserAgreement", "<h3>用户协议及隐私政策</h3><p>请遵守法律法规，真诚交友。</p>"},
                {"/api/my/getAuthCertificate", "<h3>个人信息授权书</h3><p>您同意平台为认证目的使用您提交的信息。</p>"},
        };
        for (String[] text : texts) {
            server.on(text[0], req -> text[1]);
        }
    }
}
