// Stands in for the K3 lottery of one province (type 501..514): its draws, their MD5 chain, the
// daily .dat files (A) and the miss-statistics snapshot (C) computed from them.
package com.gardaza.stubserver;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

final class Draws {
    final int type, periodCount, beginTime, addMs;
    final String shortName;
    private final List<int[]> draws = new ArrayList<>(); // {period yyMMddNNN, n1, n2, n3}, ascending
    private String md5;                                  // chain value after the newest draw

    Draws(int type, String shortName, int periodCount, int beginTime, int addMs) {
        this.type = type;
        this.shortName = shortName;
        this.periodCount = periodCount;
        this.beginTime = beginTime;
        this.addMs = addMs;
        md5 = md5("k3-" + type);
    }

    // Three dice, sorted ascending; the same for a given type and period in every run.
    static int[] dice(int type, int period) {
        Random r = new Random((period * 1000L + type) * 0x9E3779B97F4A7C15L);
        int[] d = {r.nextInt(6) + 1, r.nextInt(6) + 1, r.nextInt(6) + 1};
        Arrays.sort(d);
        return d;
    }

    // Draws the next issue of day yyMMdd and returns its socket line "<period>:<n1>,<n2>,<n3>:<md5>".
    synchronized String draw(int day) {
        int period = day * 1000 + count(day) + 1;
        if (period % 1000 > 99) throw new IllegalStateException("day " + day + " is full");
        int[] d = dice(type, period);
        String numbers = d[0] + "," + d[1] + "," + d[2];
        md5 = md5(md5 + numbers);
        draws.add(new int[] {period, d[0], d[1], d[2]});
        return period + ":" + numbers + ":" + md5;
    }

    synchronized int count(int day) {
        int n = 0;
        for (int[] d : draws) if (d[0] / 1000 == day) n++;
        return n;
    }

    synchronized int[] latest() {
        return draws.isEmpty() ? null : draws.get(draws.size() - 1).clone();
    }

    // A: little-endian records (n1*256 + n2*16 + n3) * 100 + issue; null when the day has none.
    synchronized byte[] dayFile(int day) {
        ByteBuffer b = ByteBuffer.allocate(400).order(ByteOrder.LITTLE_ENDIAN);
        for (int[] d : draws)
            if (d[0] / 1000 == day) b.putInt((d[1] * 256 + d[2] * 16 + d[3]) * 100 + d[0] % 1000);
        return b.position() == 0 ? null : Arrays.copyOf(b.array(), b.position());
    }

    // C: 4060 ints: [0] the last period counted, then 99 records of 41 ints (for j 0..9: current
    // and previous miss streaks, the hit period ending each, the ten longest misses ascending
    // and their periods; [40] the longest miss) for the draws up to the end of day yyMMdd.
    synchronized byte[] missFile(int day) {
        int[] s = new int[4060];
        for (int[] d : draws) {
            if (d[0] / 1000 > day) break;
            s[0] = d[0];
            int[] c = new int[7];
            for (int i = 1; i <= 3; i++) c[d[i]]++;
            int r = 0, sum = d[1] + d[2] + d[3];
            for (int v = 1; v <= 6; v++) count(s, r++, d[0], c[v] > 0);                  // 一码
            for (int v = 1; v <= 6; v++) count(s, r++, d[0], c[v] >= 2);                 // 二同号复选
            for (int i = 1; i <= 6; i++)
                for (int j = 1; j <= 6; j++) if (j != i) count(s, r++, d[0], c[i] == 2 && c[j] == 1); // 二同号单选
            for (int i = 1; i <= 6; i++)
                for (int j = i + 1; j <= 6; j++) count(s, r++, d[0], c[i] > 0 && c[j] > 0); // 二不同号
            for (int v = 1; v <= 6; v++) count(s, r++, d[0], c[v] == 3);                 // 三同号
            for (int i = 1; i <= 6; i++)
                for (int j = i + 1; j <= 6; j++)
                    for (int k = j + 1; k <= 6; k++) count(s, r++, d[0], c[i] == 1 && c[j] == 1 && c[k] == 1); // 三不同号
            for (int v = 3; v <= 18; v++) count(s, r++, d[0], sum == v);                 // 和值
        }
        if (s[0] == 0) return null;
        ByteBuffer b = ByteBuffer.allocate(s.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        b.asIntBuffer().put(s);
        return b.array();
    }

    // One draw on record r (at 1 + r*41): a hit ends the current streak, which may enter the top ten.
    private static void count(int[] s, int r, int period, boolean hit) {
        int base = 1 + r * 41;
        if (!hit) {
            s[base]++;
            return;
        }
        int run = s[base];
        if (run > 0) {
            int[][] top = new int[11][];
            for (int j = 0; j < 10; j++) top[j] = new int[] {s[base + 4 * j + 2], s[base + 4 * j + 3]};
            top[10] = new int[] {run, period};
            Arrays.sort(top, Comparator.comparingInt(a -> a[0] == 0 ? Integer.MAX_VALUE : a[0]));
            int from = top[10][0] == 0 ? 0 : 1; // eleven values: drop the smallest
            for (int j = 0; j < 10; j++) {
                s[base + 4 * j + 2] = top[j + from][0];
                s[base + 4 * j + 3] = top[j + from][1];
            }
            s[base + 40] = Math.max(s[base + 40], run);
        }
        for (int j = 9; j >= 1; j--) {
            s[base + 4 * j] = s[base + 4 * (j - 1)];
            s[base + 4 * j + 1] = s[base + 4 * (j - 1) + 1];
        }
        s[base] = 0;
        s[base + 5] = period;
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
