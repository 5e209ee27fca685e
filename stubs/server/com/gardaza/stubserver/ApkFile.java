// Stands in for the app update download (N): the APK that the version file (E) names as apk_url,
// served from the file of stubs/data named like the URL's last path segment.
package com.gardaza.stubserver;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

final class ApkFile {
    // "host/path" of apk_url, for LotteryServer.route
    static String hostPath(LotteryServer s) {
        try {
            String url = new JSONObject(s.read("k3_TV_all.json")).getString("apk_url");
            return url.substring(url.indexOf("//") + 2);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Object answer(LotteryServer.Call c) throws Exception {
        File f = new File(System.getProperty("stub.data", "stubs/data"), c.path.substring(c.path.lastIndexOf('/') + 1));
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }
}
