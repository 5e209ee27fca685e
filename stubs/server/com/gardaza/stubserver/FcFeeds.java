// Stands in for the other lotteries' result feeds (protocol.md part M): 双色球, 25选5, 15选5, 福彩3D, 福彩6+1 and
// 七乐彩, each drawn by its own rules on its draw days; the recent draws are served newest first,
// {"data":[{"no":"yyyyNNN","number":...,"status":3}, ...]}.
package com.gardaza.stubserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class FcFeeds {
    // One finished draw: the issue, the base numbers in drawn order, the special number (-1: none).
    public static final class Draw {
        public final String no;
        public final int[] base;
        public final int special;

        Draw(String no, int[] base, int special) {
            this.no = no;
            this.base = base;
            this.special = special;
        }
    }

    private static final int KEEP = 30;
    private final Map<String, List<Draw>> games = new HashMap<>(); // game -> draws, newest first
    private final Random rnd = new Random();

    FcFeeds(LotteryServer s) {
        feed(s, "api.chart.example", "ssq");
        feed(s, "api.chart.example", "qlc");
        feed(s, "api.chartdata.example", "3D");
        feed(s, "api.chartdata.example", "6j1Anhui");
        feed(s, "iosapi.example", "25x5Anhui");
        feed(s, "iosapi.example", "15x5Anhui");
    }

    // The newest finished draw of a game (its gameNo).
    public Draw latest(String game) {
        return games.get(game).get(0);
    }

    private void feed(LotteryServer s, String host, String game) {
        List<Draw> l = new ArrayList<>();
        for (LocalDate d = LocalDate.now().minusDays(1); l.size() < KEEP; d = d.minusDays(1))
            if (drawDay(game, d)) l.add(draw(game, d));
        games.put(game, l);
        s.route(host + "/issue/result/gameNo/" + game, c -> json(game));
    }

    // ssq Tue/Thu/Sun, qlc Mon/Wed/Fri, 6+1 Mon/Wed/Sat, the others daily.
    private static boolean drawDay(String game, LocalDate d) {
        int w = d.getDayOfWeek().getValue();
        switch (game) {
            case "ssq": return w == 2 || w == 4 || w == 7;
            case "qlc": return w == 1 || w == 3 || w == 5;
            case "6j1Anhui": return w == 1 || w == 3 || w == 6;
            default: return true;
        }
    }

    private Draw draw(String game, LocalDate d) {
        int n = 0; // the issue: draw days of the year so far
        for (LocalDate x = d.withDayOfYear(1); !x.isAfter(d); x = x.plusDays(1))
            if (drawDay(game, x)) n++;
        String no = String.format("%d%03d", d.getYear(), n);
        switch (game) {
            case "ssq": return new Draw(no, pick(6, 33), 1 + rnd.nextInt(16));
            case "qlc": {
                int[] b = pick(8, 30); // 7 base and the special, all different
                int sp = b[rnd.nextInt(8)];
                int[] base = Arrays.stream(b).filter(v -> v != sp).toArray();
                return new Draw(no, base, sp);
            }
            case "25x5Anhui": return new Draw(no, pick(5, 25), -1);
            case "15x5Anhui": return new Draw(no, pick(5, 15), -1);
            case "3D": return new Draw(no, digits(3), -1);
            default: return new Draw(no, digits(6), 1 + rnd.nextInt(12)); // 6+1: 6 digits and a 生肖 1..12
        }
    }

    // k different numbers of 1..max, ascending.
    private int[] pick(int k, int max) {
        return rnd.ints(1, max + 1).distinct().limit(k).sorted().toArray();
    }

    private int[] digits(int k) {
        return rnd.ints(k, 0, 10).toArray();
    }

    private String json(String game) throws JSONException {
        JSONArray data = new JSONArray();
        boolean two = !game.equals("3D") && !game.equals("6j1Anhui");
        for (Draw d : games.get(game)) {
            Object number = balls(d.base, two);
            if (d.special >= 0)
                number = new JSONObject().put("redBalls", number).put("blueBalls", balls(new int[]{d.special}, true));
            data.put(new JSONObject().put("no", d.no).put("number", number).put("status", 3));
        }
        return new JSONObject().put("data", data).toString();
    }

    // ["03","12"] (two digits) or ["3","7"].
    private static JSONArray balls(int[] v, boolean two) {
        JSONArray a = new JSONArray();
        for (int x : v) a.put(two ? String.format("%02d", x) : String.valueOf(x));
        return a;
    }
}
