/*
 * Part of the backend stand-in (see StubServer): uploads (HttpUtil.doUploadFile, multipart with a "file" part)
 * are kept and answered with a URL (UploadFileBean, data as plain JSON) that the same server serves back.
 * Placeholder icons (badges, member privileges): /icon/RRGGBB.png is a small solid disc of that colour.
 */
package com.ralrorex.stubserver;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

import javax.imageio.ImageIO;

final class FileApi {

    static final String PATH = "/upload/";
    static final String ICONS = "/icon/";

    private FileApi() {
    }

    static void register(StubServer s) {
        // the registration screen uploads its avatar before the user exists, so no token is asked
        s.route("/uploadApi/files/uploadFile", StubServer.PUBLIC | StubServer.PLAIN, FileApi::upload);
        s.get(PATH, r -> download(s.state, r));
        s.get(ICONS, FileApi::icon);
    }

    /** The URL of the placeholder icon of a colour ("#RRGGBB"). */
    static String icon(String colour) {
        return "https://api.voice.example" + ICONS + colour.substring(1) + ".png";
    }

    static Response icon(Request r) {
        int rgb;
        try {
            rgb = Integer.parseInt(r.path.substring(ICONS.length(), r.path.lastIndexOf('.')), 16);
        } catch (RuntimeException e) {
            return Response.text(404, "no icon " + r.path);
        }
        int size = 48;
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int dx = 2 * x + 1 - size, dy = 2 * y + 1 - size;
                if (dx * dx + dy * dy <= size * size) image.setRGB(x, y, 0xFF000000 | rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Response(200, "image/png", out.toByteArray());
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
