/*
 * Blocking HTTP helpers over HttpURLConnection. open gives each request 10 s to connect and 30 s
 * per read. copy streams the body in 4 KB chunks and can report progress to a Handler. The public
 * methods build on both to return bytes, write a file, or return text from a GET or a form POST,
 * and release the connection in finally blocks.
 */
package com.gardaza.newk3;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection {

	private HttpURLConnection open(String urlSpec) throws IOException {
		HttpURLConnection _conn = (HttpURLConnection) new URL(urlSpec).openConnection();
		_conn.setConnectTimeout(10000);
		_conn.setReadTimeout(30000);
		return _conn;
	}

	// 读完内容; h 不为空时发送 5(总长度) 和 6(每次读到的字节数)
	private void copy(HttpURLConnection conn, Handler h, OutputStream out) throws IOException {
		// getContentLength is -1 when the server sends no length, and message 5 passes that value
		// on unchanged.
		if (h != null)
			h.obtainMessage(5, Integer.valueOf(conn.getContentLength())).sendToTarget();
		InputStream _in = conn.getInputStream();
		try {
			byte[] _buf = new byte[4096];
			int _n;
			// read returns -1 at the end of the stream, which ends the loop; each chunk is written
			// before its size is reported.
			while ((_n = _in.read(_buf)) > 0) {
				out.write(_buf, 0, _n);
				if (h != null)
					h.obtainMessage(6, Integer.valueOf(_n)).sendToTarget();
			}
		} finally {
			_in.close();
		}
	}

	// 非200返回 null
	public byte[] getUrlBytes(String urlSpec, Handler h) throws IOException {
		HttpURLConnection _conn = open(urlSpec);
		try {
			if (_conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			ByteArrayOutputStream _out = new ByteArrayOutputStream();
			copy(_conn, h, _out);
			return _out.toByteArray();
		} finally {
			_conn.disconnect();
		}
	}

	// 下载到文件 absPath
	public void getUrlBytesEx(String urlSpec, Handler h, String absPath) throws IOException {
		HttpURLConnection _conn = open(urlSpec);
		try {
			// Unlike getUrlBytes, a non-200 status here throws, with the status and URL in the
			// message, and no file is created.
			if (_conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + _conn.getResponseCode() + " " + urlSpec);
			FileOutputStream _out = new FileOutputStream(absPath);
			try {
				copy(_conn, h, _out);
			} finally {
				_out.close();
			}
		} finally {
			_conn.disconnect();
		}
	}

	public String getUrl(String urlSpec) {
		return getUrl(urlSpec, "UTF-8");
	}

	// GET, 失败返回""
	public String getUrl(String urlSpec, String charset) {
		try {
			byte[] _bytes = getUrlBytes(urlSpec, null);
			// A non-200 status, an I/O error or an unsupported charset all give "", so callers
			// cannot tell an empty body from a failure.
			return _bytes == null ? "" : new String(_bytes, charset);
		} catch (IOException e) {
			return "";
		}
	}

	// 表单 POST, params 为 a=b&c=d, 失败返回""
	public String getUrl(String urlSpec, String params, String charset) {
		try {
			HttpURLConnection _conn = open(urlSpec);
			try {
				_conn.setDoOutput(true);
				_conn.setRequestMethod("POST");
				_conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
				// The body is written and closed before getResponseCode, which sends the request
				// and waits for the reply.
				OutputStream _os = _conn.getOutputStream();
				_os.write(params.getBytes(charset));
				_os.close();
				if (_conn.getResponseCode() != HttpURLConnection.HTTP_OK)
					return "";
				ByteArrayOutputStream _out = new ByteArrayOutputStream();
				copy(_conn, null, _out);
				return new String(_out.toByteArray(), charset);
			} finally {
				_conn.disconnect();
			}
		} catch (IOException e) {
			return "";
		}
	}
}
