// Stands in for the account services: the national station login (G, LotteryService.asmx/
// StationLogin_v3), the 安徽 station login (J, index.php?r=api/login) and the socket servers'
// credential check, against the users in stubs/data/users.json.
package com.gardaza.stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Accounts {
    public final JSONObject users; // {"mobile": [...], "stations": [...], "socket": [...]}

    Accounts(JSONObject users) {
        this.users = users;
    }

    // The entry of list whose field key equals value, or null.
    public JSONObject find(String list, String key, String value) {
        JSONArray a = users.optJSONArray(list);
        for (int i = 0; a != null && i < a.length(); i++)
            if (value.equals(a.optJSONObject(i).optString(key))) return a.optJSONObject(i);
        return null;
    }

    // G: "userId,vip,endTime"; userId -1 for an unknown mobile, 0 for a wrong password.
    Object stationLogin(LotteryServer.Call c) {
        JSONObject u = find("mobile", "mobile", c.params.getOrDefault("mobile", ""));
        String reply = u == null ? "-1,0,0" : !u.optString("password").equals(c.params.get("password")) ? "0,0,0"
                : u.optInt("id") + "," + u.optInt("vip") + "," + u.optString("endTime");
        return LotteryServer.asmx("string", reply);
    }

    // J: code 0 with the station's nickname, city and id; 1 wrong password; 2 no such station.
    Object ahLogin(LotteryServer.Call c) throws Exception {
        if (!"api/login".equals(c.params.get("r"))) return null;
        JSONObject s = find("stations", "username", c.params.getOrDefault("username", ""));
        if (s == null) return new JSONObject().put("code", 2).toString();
        if (!s.optString("password").equals(c.params.get("password"))) return new JSONObject().put("code", 1).toString();
        return new JSONObject().put("code", 0).put("user", new JSONObject().put("nickname", s.optString("nickname"))
                .put("city", s.optString("city")).put("id", s.optString("id"))).toString();
    }

    // K: a mobile user's id and password, or a socket account (the 安徽 stations share one).
    boolean socketLogin(String id, String password) {
        JSONObject u = find("mobile", "id", id);
        if (u == null) u = find("socket", "id", id);
        return u != null && u.optString("password").equals(password);
    }
}
