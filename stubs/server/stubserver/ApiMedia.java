/*
 * Part of the replacement server: uploads (kept and served back under /files/), the avatar and
 * photo album, and reports.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ApiMedia {

    private ApiMedia() {
    }

    private static List<String> keep(KpServer server, KpServer.Request req, String field) throws KpServer.ApiError {
        List<byte[]> files = req.files.get(field);
        if (files == null || files.isEmpty()) {
            throw new KpServer.ApiError(ApiAccount.FAIL, "请选择文件");
        }
        List<String> urls = new ArrayList<>();
        for (byte[] content : files) {
            urls.add(server.keepFile(req.fileNames.get(field), content));
        }
        return urls;
    }

    static void register(KpServer server) {
        Store store = server.store;
        server.on("/apiNew/uploadOneImage", req -> {
            ApiAccount.auth(store, req);
            String url = keep(server, req, "image").get(0);
            Map<String, Object> image = new HashMap<>();
            image.put("image_url", url);
            image.put("img_url", url);
            return image;
        });
        server.on("/apiNew/uploadManyImage", req -> {
            ApiAccount.auth(store, req);
            Map<String, Object> images = new HashMap<>();
            images.put("image_url", keep(server, req, "images[]"));
            return images;
        });
        // a video and a still of it to show before it plays
        server.on("/apiNew/uploadOneVideo", req -> {
            ApiAccount.auth(store, req);
            Map<String, Object> video = new HashMap<>();
            video.put("video_url", keep(server, req, "video").get(0));
            video.put("screenshot_url", server.keepFile("still.png", Images.png("video")));
            return video;
        });
        server.on("/apiNew/my/avatarSave", req -> {
            Store.User me = ApiAccount.auth(store, req);
            String url = keep(server, req, "image").get(0);
            me.info.put("avatar", url);
            Map<String, Object> image = new HashMap<>();
            image.put("image_url", url);
            return image;
        });
        // the album is the comma list of image URLs given
        server.on("/apiNew/my/photoSave", req -> {
            Store.User me = ApiAccount.auth(store, req);
            me.info.put("imgs", req.get("imgs"));
            return new KpServer.Message("保存成功", null);
        });
        server.on("/apiNew/user/addReport", req -> {
            Store.User me = ApiAccount.auth(store, req);
            if (req.get("rpt_content").isEmpty()) {
                throw new KpServer.ApiError(ApiAccount.FAIL, "请输入举报内容");
            }
            Map<String, Object> report = new HashMap<>();
            report.put("from", me.id());
            report.put("user", req.get("rpt_other_user_id"));
            report.put("img", req.get("rpt_img"));
            report.put("content", req.get("rpt_content"));
            store.reports.add(report);
            return new KpServer.Message("举报成功，我们会尽快处理", null);
        });
    }
}
