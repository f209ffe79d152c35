/*
 * Part of the backend stand-in (see StubServer): uploads (HttpUtil.doUploadFile, multipart with a "file" part)
 * are kept and answered with a URL (UploadFileBean, data as plain JSON) that the same server serves back.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

final class FileApi {

    static final String PATH = "/upload/";

    private FileApi() {
    }

    static void register(StubServer s) {
        // the registration screen uploads its avatar before the user exists, so no token is asked
        s.route("/uploadApi/files/uploadFile", StubServer.PUBLIC | StubServer.PLAIN, FileApi::upload);
        s.get(PATH, r -> download(s.state, r));
    }

    static Object upload(Call c) throws StubServer.Fail {
        for (Request.Part p : c.request.parts()) {
            if (p.fileName == null) continue;
            String name = decode(p.fileName);
            String id = c.state().addUpload(name, p.bytes);
            String url = "https://" + c.request.host() + PATH + id;
            JsonObject data = new JsonObject();
            data.addProperty("id", Integer.parseInt(id.substring(0, id.indexOf('-'))));
            data.addProperty("picUrl", url);
            data.addProperty("littlePicUrl", url);
            data.addProperty("picName", name);
            data.addProperty("picNewName", id);
            // with its dot, as the publish screen tells a recording (".amr") or a video (".mp4") by it
            data.addProperty("picType", id.contains(".") ? id.substring(id.lastIndexOf('.')) : "");
            return data;
        }
        throw new StubServer.Fail(1001, "请选择文件");
    }

    static Response download(State state, Request r) {
        String id = r.path.substring(PATH.length());
        State.Upload u = state.upload(id);
        if (u == null) return Response.text(404, "no file " + id);
        String ext = id.substring(id.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = ext.equals("png") || ext.equals("gif") || ext.equals("webp") ? "image/" + ext
                : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("mp3") ? "audio/mpeg" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
        return new Response(200, type, u.bytes);
    }

    private static String decode(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return name;
        }
    }
}
