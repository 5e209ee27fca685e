package com.gardaza.lotterysocket;

import android.os.Handler;

import com.gardaza.newk3.SocketConnection;
import com.gardaza.others.MyApplication;

// The live-draw socket of SocketService: logs in with one line "LOGIN <userId> <lotteryType> <password>"
// (reply "OK", anything else refuses), then waits for draw lines until the stream ends.
public class LotterySocket {
	private static LotterySocket sLotterySocket = null;

	public static LotterySocket get() {
		if (sLotterySocket == null) {
			sLotterySocket = new LotterySocket();
		}
		return sLotterySocket;
	}

	// Blocks. Returns 0 when the session ended (reconnect at once), 1 when there was no session
	// (no user, no server, login refused: message 7).
	public int connect(Handler h, int userId, String password, int n, int lotteryType, String url) {
		if (userId == 0) {
			return 1;
		}
		SocketConnection connection = new SocketConnection(h, MyApplication.getInstance().getApplication());
		try {
			connection.connectServer(n);
		} catch (Exception e) {
			return 1;
		}
		connection.sendMessage("LOGIN " + userId + " " + lotteryType + " " + password);
		String reply = connection.receiveMessage();
		if (reply == null) {
			connection.close();
			return 0;
		}
		if (!reply.equals("OK")) {
			connection.close();
			h.obtainMessage(7, null).sendToTarget();
			return 1;
		}
		connection.waitLottery();
		connection.close();
		return 0;
	}
}
