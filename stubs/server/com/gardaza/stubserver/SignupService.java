// Stands in for the SMS sign-up and password services (StationSignup1/2, StationForget1/2), and for
// the pay page. The SMS service is not rebuilt: a code it "sends" is written to the server's log.
// A sign-up adds the mobile user that StationLogin_v3 then accepts. Billing is not rebuilt either:
// the pay page only reports that nothing has been paid.
package com.gardaza.stubserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class SignupService {
    static final String PAY_PAGE = "<html><body><h1>付款页面</h1><p>支付状态：未支付</p></body></html>";
    private final Accounts accounts;
    private final Map<String, String> codes = new ConcurrentHashMap<>(); // mobile -> code sent
    private final Random random = new Random();
    volatile String lastCode; // the code of the last SMS sent

    SignupService(Accounts accounts) {
        this.accounts = accounts;
    }

    // StationSignup1?mobile=: 0 code sent, -1 already registered.
    // StationSignup2 mobile, rndKey, password: 0 registered, -1 wrong code.
    Object signup(LotteryServer.Call c) throws Exception {
        String mobile = c.params.getOrDefault("mobile", "");
        synchronized (accounts) {
            if (c.path.endsWith("1"))
                return LotteryServer.asmx("int", accounts.find("mobile", "mobile", mobile) != null ? -1 : send(mobile));
            if (!codeMatches(mobile, c.params.get("rndKey")) || accounts.find("mobile", "mobile", mobile) != null)
                return LotteryServer.asmx("int", -1);
            codes.remove(mobile);
            int id = 2001 + accounts.users.getJSONArray("mobile").length();
            accounts.users.getJSONArray("mobile").put(new JSONObject().put("mobile", mobile)
                    .put("password", c.params.get("password")).put("id", id).put("vip", 0).put("endTime", "00-01-01"));
            return LotteryServer.asmx("int", 0);
        }
    }

    // StationForget1?mobile=: 0 code sent, -1 not registered, -2 signed up but never activated.
    // StationForget2 mobile, key, password: 0 password reset, -1 not registered, -3 wrong code.
    Object forget(LotteryServer.Call c) throws Exception {
        String mobile = c.params.getOrDefault("mobile", "");
        synchronized (accounts) {
            JSONObject user = accounts.find("mobile", "mobile", mobile);
            if (user == null)
                return LotteryServer.asmx("int", codes.containsKey(mobile) ? -2 : -1);
            if (c.path.endsWith("1"))
                return LotteryServer.asmx("int", send(mobile));
            if (!codeMatches(mobile, c.params.get("key")))
                return LotteryServer.asmx("int", -3);
            codes.remove(mobile);
            user.put("password", c.params.get("password"));
            return LotteryServer.asmx("int", 0);
        }
    }

    private int send(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        lastCode = code;
        System.out.println("stub server: SMS to " + mobile + ": 验证码 " + code);
        return 0;
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }
}
