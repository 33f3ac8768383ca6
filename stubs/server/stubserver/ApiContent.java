/*
 * Part of the replacement server: ads and other content endpoints.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ApiContent {

    private ApiContent() {
    }

    static void register(KpServer server) {
        Store store = server.store;
        // ads of a position; an ad with a city shows only there
        server.on("/apiNew/getAds", req -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> ad : store.ads) {
                String city = (String) ad.get("location_city");
                if (req.get("position").equals(ad.get("position")) && (city.isEmpty() || city.equals(req.get("location_city")))) {
                    result.add(ad);
                }
            }
            return result;
        });
    }
}
